/*
 * Abstract view holder for the fragment_zhi_wen_choose layout. It exposes the layout's views, an
 * XRecyclerView among them, together with the included back-button-and-title binding as final
 * fields. Every static inflate and bind overload resolves to ViewDataBinding with
 * R.layout.fragment_zhi_wen_choose, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). FragmentZhiWenChooseBindingImpl is the subclass that
 * fills these fields from the mapped view tree.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentZhiWenChooseBinding extends ViewDataBinding {

    public final TextView btnSure;

    public final LinearLayout layoutNoFileData;

    public final LinearLayout layoutSearch;

    public final IncludeBackButtonAndTitleBinding layoutTitle;

    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList;

    protected FragmentZhiWenChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSure, LinearLayout layoutNoFileData, LinearLayout layoutSearch, IncludeBackButtonAndTitleBinding layoutTitle, com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.layoutNoFileData = layoutNoFileData;
        this.layoutSearch = layoutSearch;
        this.layoutTitle = layoutTitle;
        // Marks the included title binding as contained by this one, so the title rebinds when
        // this binding executes; it needs the field assigned first.
        setContainedBinding(this.layoutTitle);
        this.rvFileList = rvFileList;
    }

    public static FragmentZhiWenChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentZhiWenChooseBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_choose, root, attachToRoot, component);
    }

    public static FragmentZhiWenChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenChooseBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attaching, so the returned root has no parent layout
        // params until the caller adds it somewhere.
        return ViewDataBinding.<FragmentZhiWenChooseBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_choose, null, false, component);
    }

    public static FragmentZhiWenChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenChooseBinding bind(View view, Object component) {
        // The cast relies on the layout id matching this class; a view from another layout is not
        // this binding type.
        return (FragmentZhiWenChooseBinding)bind(component, view, R.layout.fragment_zhi_wen_choose);
    }
}

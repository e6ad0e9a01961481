/*
 * View holder for fragment_zhi_wen_save, giving final-field access to its sections, an
 * XRecyclerView list, two TextViews and the included title binding. Every static entry point ends
 * in ViewDataBinding with R.layout.fragment_zhi_wen_save, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). A subclass passes the mapped views to the protected
 * constructor, which also registers the title binding as contained.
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

public abstract class FragmentZhiWenSaveBinding extends ViewDataBinding {

    public final LinearLayout layoutNoFileData;

    public final LinearLayout layoutSearch;

    public final IncludeBackButtonAndTitleBinding layoutTitle;

    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList;

    public final TextView tvCreateNewFile;

    public final TextView tvSaveThisFile;

    protected FragmentZhiWenSaveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutNoFileData, LinearLayout layoutSearch, IncludeBackButtonAndTitleBinding layoutTitle, com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList, TextView tvCreateNewFile, TextView tvSaveThisFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoFileData = layoutNoFileData;
        this.layoutSearch = layoutSearch;
        this.layoutTitle = layoutTitle;
        // Links the included title binding to this one right after it is stored, so its rebinds go
        // through this binding.
        setContainedBinding(this.layoutTitle);
        this.rvFileList = rvFileList;
        this.tvCreateNewFile = tvCreateNewFile;
        this.tvSaveThisFile = tvSaveThisFile;
    }

    public static FragmentZhiWenSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component; only the component
        // differs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentZhiWenSaveBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_save, root, attachToRoot, component);
    }

    public static FragmentZhiWenSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSaveBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attach, so the root is returned detached and without
        // parent layout params.
        return ViewDataBinding.<FragmentZhiWenSaveBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_save, null, false, component);
    }

    public static FragmentZhiWenSaveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSaveBinding bind(View view, Object component) {
        // The cast holds because the library is asked for the fragment_zhi_wen_save layout, which
        // this class represents.
        return (FragmentZhiWenSaveBinding)bind(component, view, R.layout.fragment_zhi_wen_save);
    }
}

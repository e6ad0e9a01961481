/*
 * View holder for the fragment_zhi_wen_search layout, exposing its TextViews, its RelativeLayout
 * and LinearLayout sections, and an XRecyclerView as final fields. Unlike the sibling layouts, it
 * has no included binding, so the protected constructor only stores the views it receives. The
 * static inflate and bind overloads each reach ViewDataBinding with
 * R.layout.fragment_zhi_wen_search, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentZhiWenSearchBinding extends ViewDataBinding {

    public final TextView btnSure;

    public final RelativeLayout layoutBottom;

    public final LinearLayout layoutContentContainer;

    public final LinearLayout layoutNoData;

    public final LinearLayout layoutSearch;

    public final LinearLayout layoutSearchContent;

    public final com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList;

    public final TextView tvClearHistory;

    public final TextView tvNoData;

    protected FragmentZhiWenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSure, RelativeLayout layoutBottom, LinearLayout layoutContentContainer, LinearLayout layoutNoData, LinearLayout layoutSearch, LinearLayout layoutSearchContent, com.jcodecraeer.xrecyclerview.XRecyclerView rvFileList, TextView tvClearHistory, TextView tvNoData) {
        // The local field count comes from the subclass; with no include there is no contained
        // binding to register after these assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.layoutBottom = layoutBottom;
        this.layoutContentContainer = layoutContentContainer;
        this.layoutNoData = layoutNoData;
        this.layoutSearch = layoutSearch;
        this.layoutSearchContent = layoutSearchContent;
        this.rvFileList = rvFileList;
        this.tvClearHistory = tvClearHistory;
        this.tvNoData = tvNoData;
    }

    public static FragmentZhiWenSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, supplying the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentZhiWenSearchBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_search, root, attachToRoot, component);
    }

    public static FragmentZhiWenSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSearchBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent with attach false: the root is returned unattached and has no parent layout
        // params.
        return ViewDataBinding.<FragmentZhiWenSearchBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_search, null, false, component);
    }

    public static FragmentZhiWenSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenSearchBinding bind(View view, Object component) {
        // The returned ViewDataBinding is cast to this type, which is valid because the layout id
        // is fragment_zhi_wen_search.
        return (FragmentZhiWenSearchBinding)bind(component, view, R.layout.fragment_zhi_wen_search);
    }
}

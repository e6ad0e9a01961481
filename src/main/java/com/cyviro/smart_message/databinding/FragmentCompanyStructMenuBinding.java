/*
 * Typed entry point for the fragment_company_struct_menu layout. Its id-mapped views, three of
 * them RecyclerViews, are public final fields, and the included title bar is exposed as a nested
 * binding. The constructor stores what the implementation hands over and makes this binding the
 * title's container. The inflate overloads create the tree and the bind overloads wrap an existing
 * one, each form without a component argument using DataBindingUtil's default component.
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

public abstract class FragmentCompanyStructMenuBinding extends ViewDataBinding {

    public final LinearLayout layoutSearch;

    public final RelativeLayout layoutSearchBtnBack;

    public final RelativeLayout layoutSearchView;

    /**
     * Holds the included title layout's binding object rather than a view.
     */
    public final IncludeBackButtonAndTitleBinding layoutTitle;

    public final LinearLayout pageSearch;

    public final android.support.v7.widget.RecyclerView rcSearchList;

    public final android.support.v7.widget.RecyclerView rvDepartItem;

    public final android.support.v7.widget.RecyclerView rvTitleList;

    public final LinearLayout searchDataView;

    public final LinearLayout searchNoDataView;

    public final TextView tvNoSearchData;

    /**
     * Parameters come in field-name order; the implementation passes the title from slot 1 in
     * fourth place.
     */
    protected FragmentCompanyStructMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSearch, RelativeLayout layoutSearchBtnBack, RelativeLayout layoutSearchView, IncludeBackButtonAndTitleBinding layoutTitle, LinearLayout pageSearch, android.support.v7.widget.RecyclerView rcSearchList, android.support.v7.widget.RecyclerView rvDepartItem, android.support.v7.widget.RecyclerView rvTitleList, LinearLayout searchDataView, LinearLayout searchNoDataView, TextView tvNoSearchData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.layoutSearchBtnBack = layoutSearchBtnBack;
        this.layoutSearchView = layoutSearchView;
        this.layoutTitle = layoutTitle;
        // Registering the title as contained routes its rebind requests through this binding.
        setContainedBinding(this.layoutTitle);
        this.pageSearch = pageSearch;
        this.rcSearchList = rcSearchList;
        this.rvDepartItem = rvDepartItem;
        this.rvTitleList = rvTitleList;
        this.searchDataView = searchDataView;
        this.searchNoDataView = searchNoDataView;
        this.tvNoSearchData = tvNoSearchData;
    }

    public static FragmentCompanyStructMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyStructMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Attaches to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentCompanyStructMenuBinding>inflateInternal(inflater, R.layout.fragment_company_struct_menu, root, attachToRoot, component);
    }

    public static FragmentCompanyStructMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyStructMenuBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with no attach gives a detached tree.
        return ViewDataBinding.<FragmentCompanyStructMenuBinding>inflateInternal(inflater, R.layout.fragment_company_struct_menu, null, false, component);
    }

    public static FragmentCompanyStructMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyStructMenuBinding bind(View view, Object component) {
        // The layout id decides which binding class the lookup builds, and the result is cast to
        // this type.
        return (FragmentCompanyStructMenuBinding)bind(component, view, R.layout.fragment_company_struct_menu);
    }
}

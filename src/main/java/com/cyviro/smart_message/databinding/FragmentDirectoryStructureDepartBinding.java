/*
 * Gives typed access to the views of the fragment_directory_structure_depart layout, three
 * RecyclerViews among them, and to the binding of its included title layout. The protected
 * constructor only stores what the subclass resolves and registers the included binding. The
 * static inflate methods build the binding from a fresh inflation, and bind builds it from an
 * existing view. The overloads without a component use DataBindingUtil's default
 * DataBindingComponent.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentDirectoryStructureDepartBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBtnBack;
    @NonNull
    public final android.widget.LinearLayout layoutMemberView;
    @NonNull
    public final android.widget.LinearLayout layoutSearch;
    @NonNull
    public final android.widget.RelativeLayout layoutSearchBack;
    @NonNull
    public final android.widget.RelativeLayout layoutSearchView;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View pageSearch;
    /**
     * This is the binding of the included title layout, not a view; its own views are reached
     * through its fields.
     */
    @NonNull
    public final com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding pageTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcSearchList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcyMemberItem;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcyTitle;
    @NonNull
    public final android.widget.LinearLayout searchDataView;
    @NonNull
    public final android.widget.LinearLayout searchNoDataView;
    @NonNull
    public final android.widget.TextView tvNoSearchDate;
    /**
     * The parameters come in the same order as the fields, and the subclass fills them from its
     * bindings array, so reordering them here means changing every cast there as well.
     */
    protected FragmentDirectoryStructureDepartBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imgBtnBack
        , android.widget.LinearLayout layoutMemberView
        , android.widget.LinearLayout layoutSearch
        , android.widget.RelativeLayout layoutSearchBack
        , android.widget.RelativeLayout layoutSearchView
        , android.view.View pageSearch
        , com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding pageTitle
        , android.support.v7.widget.RecyclerView rcSearchList
        , android.support.v7.widget.RecyclerView rcyMemberItem
        , android.support.v7.widget.RecyclerView rcyTitle
        , android.widget.LinearLayout searchDataView
        , android.widget.LinearLayout searchNoDataView
        , android.widget.TextView tvNoSearchDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnBack = imgBtnBack;
        this.layoutMemberView = layoutMemberView;
        this.layoutSearch = layoutSearch;
        this.layoutSearchBack = layoutSearchBack;
        this.layoutSearchView = layoutSearchView;
        this.pageSearch = pageSearch;
        this.pageTitle = pageTitle;
        // Makes this binding the container of pageTitle, so rebind requests from the included
        // layout are routed through this binding.
        setContainedBinding(this.pageTitle);
        this.rcSearchList = rcSearchList;
        this.rcyMemberItem = rcyMemberItem;
        this.rcyTitle = rcyTitle;
        this.searchDataView = searchDataView;
        this.searchNoDataView = searchNoDataView;
        this.tvNoSearchDate = tvNoSearchDate;
    }
    @NonNull
    public static FragmentDirectoryStructureDepartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDirectoryStructureDepartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout resource and casts the result to this type; attachToRoot decides
        // whether the new tree is added to root.
        return (FragmentDirectoryStructureDepartBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_directory_structure_depart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDirectoryStructureDepartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDirectoryStructureDepartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root view is detached and
        // takes no layout params from a parent.
        return (FragmentDirectoryStructureDepartBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_directory_structure_depart, null, false, bindingComponent);
    }
    public static FragmentDirectoryStructureDepartBinding bind(@NonNull android.view.View view) {
        // Binds a view tree that was already inflated from this layout rather than inflating a new
        // one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDirectoryStructureDepartBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentDirectoryStructureDepartBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_directory_structure_depart);
    }
}

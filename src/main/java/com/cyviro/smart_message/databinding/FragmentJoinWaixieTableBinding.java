/*
 * Declares the join-waixie-table layout's fields: a contained title-bar binding and a support
 * RecyclerView. The inflate overloads build R.layout.fragment_join_waixie_table, and the bind
 * overloads wrap an existing view. Calls without a component use
 * DataBindingUtil.getDefaultComponent(), and the subclass fills the fields through the protected
 * constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentJoinWaixieTableBinding extends ViewDataBinding {

    public final IncludeBackButtonAndTitleBinding layoutTitle;

    public final android.support.v7.widget.RecyclerView rvList;

    protected FragmentJoinWaixieTableBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeBackButtonAndTitleBinding layoutTitle, android.support.v7.widget.RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        // This links the included binding to this one as its container, so the call must follow
        // the field assignment.
        setContainedBinding(this.layoutTitle);
        this.rvList = rvList;
    }

    public static FragmentJoinWaixieTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinWaixieTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot false, root only lends layout parameters.
        return ViewDataBinding.<FragmentJoinWaixieTableBinding>inflateInternal(inflater, R.layout.fragment_join_waixie_table, root, attachToRoot, component);
    }

    public static FragmentJoinWaixieTableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinWaixieTableBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentJoinWaixieTableBinding>inflateInternal(inflater, R.layout.fragment_join_waixie_table, null, false, component);
    }

    public static FragmentJoinWaixieTableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinWaixieTableBinding bind(View view, Object component) {
        // The cast holds only when the view comes from fragment_join_waixie_table.
        return (FragmentJoinWaixieTableBinding)bind(component, view, R.layout.fragment_join_waixie_table);
    }
}

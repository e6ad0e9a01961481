/*
 * Declares the view handles for the create-group remove member layout, including a nested binding
 * for an included title bar. It also provides the static inflate and bind entry points for
 * R.layout.fragment_create_group_remove_member. The subclass constructs it with the views already
 * cast, and the constructor stores them and links the nested title binding to this one.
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

public abstract class FragmentCreateGroupRemoveMemberBinding extends ViewDataBinding {

    public final TextView btnSure;

    public final LinearLayout layoutNoSearchData;

    public final LinearLayout pageSearch;

    public final android.support.v7.widget.RecyclerView rvMember;

    /**
     * A binding rather than a view: it wraps the included include_back_button_and_title layout and
     * has its own fields and rebind cycle.
     */
    public final IncludeBackButtonAndTitleBinding title;

    public final TextView tvMemberCount;

    public final TextView tvNoSearchData;

    /**
     * Parameter order must match the subclass's casts; title arrives fifth even though its slot is
     * 1.
     */
    protected FragmentCreateGroupRemoveMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSure, LinearLayout layoutNoSearchData, LinearLayout pageSearch, android.support.v7.widget.RecyclerView rvMember, IncludeBackButtonAndTitleBinding title, TextView tvMemberCount, TextView tvNoSearchData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.layoutNoSearchData = layoutNoSearchData;
        this.pageSearch = pageSearch;
        this.rvMember = rvMember;
        this.title = title;
        // Registers this binding as the container of title, so title's rebind requests go through
        // this binding instead of being scheduled on their own. It must run after title is
        // assigned.
        setContainedBinding(this.title);
        this.tvMemberCount = tvMemberCount;
        this.tvNoSearchData = tvNoSearchData;
    }

    public static FragmentCreateGroupRemoveMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreateGroupRemoveMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentCreateGroupRemoveMemberBinding>inflateInternal(inflater, R.layout.fragment_create_group_remove_member, root, attachToRoot, component);
    }

    public static FragmentCreateGroupRemoveMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreateGroupRemoveMemberBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent; the caller attaches the root later.
        return ViewDataBinding.<FragmentCreateGroupRemoveMemberBinding>inflateInternal(inflater, R.layout.fragment_create_group_remove_member, null, false, component);
    }

    public static FragmentCreateGroupRemoveMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreateGroupRemoveMemberBinding bind(View view, Object component) {
        // Binds a view tree already inflated from this layout.
        return (FragmentCreateGroupRemoveMemberBinding)bind(component, view, R.layout.fragment_create_group_remove_member);
    }
}

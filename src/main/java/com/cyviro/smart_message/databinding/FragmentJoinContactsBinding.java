/*
 * Holds typed handles to the views of the join-contacts layout, including two RecyclerViews, a
 * SideBar and an included back-button-and-title binding, and offers static inflate and bind entry
 * points for that layout. The constructor assigns each handle once from arguments that a subclass
 * supplies in a fixed order, and it registers the included binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_join_contacts, and every bind overload
 * ends in ViewDataBinding.bind with the same layout. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.jointeam.SideBar;

public abstract class FragmentJoinContactsBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivTopArrow;

    /**
     * This is the child binding for the included title layout, not a view, so invalidation and
     * lifecycle calls must be forwarded to it separately.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final RelativeLayout rlDept;

    @NonNull
    public final RecyclerView rvChooseName;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SideBar sbRight;

    @NonNull
    public final TextView tvChooseName;

    @NonNull
    public final TextView tvChooseResult;

    @NonNull
    public final TextView tvJoinName;

    @NonNull
    public final TextView tvSelectNum;

    /**
     * Parameters are in alphabetical order of field name, and a subclass maps its slots onto them
     * by position. Swapping two views of the same type, such as rvChooseName and rvList, would
     * compile but bind the wrong view.
     */
    protected FragmentJoinContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnOk, ImageView ivSelect, ImageView ivTopArrow,
        IncludeBackButtonAndTitleBinding layoutAboutTile, RelativeLayout layoutBottom,
        RelativeLayout rlDept, RecyclerView rvChooseName, RecyclerView rvList, SideBar sbRight,
        TextView tvChooseName, TextView tvChooseResult, TextView tvJoinName, TextView tvSelectNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.ivSelect = ivSelect;
        this.ivTopArrow = ivTopArrow;
        this.layoutAboutTile = layoutAboutTile;
        // Makes this binding the container of layoutAboutTile, so rebind requests from the
        // included layout go through this binding.
        setContainedBinding(this.layoutAboutTile);
        this.layoutBottom = layoutBottom;
        this.rlDept = rlDept;
        this.rvChooseName = rvChooseName;
        this.rvList = rvList;
        this.sbRight = sbRight;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvJoinName = tvJoinName;
        this.tvSelectNum = tvSelectNum;
    }

    @NonNull
    public static FragmentJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters; when it is true, the
        // inflated view is also added to root.
        return ViewDataBinding.<FragmentJoinContactsBinding>inflateInternal(inflater, R.layout.fragment_join_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
        return ViewDataBinding.<FragmentJoinContactsBinding>inflateInternal(inflater, R.layout.fragment_join_contacts, null, false, component);
    }

    public static FragmentJoinContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from fragment_join_contacts; the
        // cast holds only for that layout.
        return (FragmentJoinContactsBinding)bind(component, view, R.layout.fragment_join_contacts);
    }
}

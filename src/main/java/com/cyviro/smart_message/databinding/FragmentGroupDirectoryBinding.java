/*
 * Exposes the views of the group directory layout as public final fields and offers static
 * factories that inflate R.layout.fragment_group_directory or bind an already inflated view,
 * casting the returned binding to this type. Each short overload supplies DataBindingUtil's
 * default component and forwards to its component-taking twin.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar;

public abstract class FragmentGroupDirectoryBinding extends ViewDataBinding {
    public final ImageView ivAdd;
    public final ImageView ivAddArrow;
    public final ImageView ivEmptyBg;
    public final ImageView ivGroupArrow;
    public final ImageView ivGroupLogo;
    public final LinearLayout llNo;
    public final ChrysanthemumProgressBar progressChat;
    public final RelativeLayout rlAdd;
    public final RelativeLayout rlGroup;
    public final RecyclerView rvList;
    public final TextView tvAddName;
    public final TextView tvDesc;
    public final TextView tvGroup;
    /**
     * Receives each view already resolved by the subclass and stores it; _localFieldCount tells
     * the base class how many observed fields to track, which FragmentGroupDirectoryBindingImpl
     * passes as 0.
     */
    protected FragmentGroupDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdd
        , ImageView ivAddArrow
        , ImageView ivEmptyBg
        , ImageView ivGroupArrow
        , ImageView ivGroupLogo
        , LinearLayout llNo
        , ChrysanthemumProgressBar progressChat
        , RelativeLayout rlAdd
        , RelativeLayout rlGroup
        , RecyclerView rvList
        , TextView tvAddName
        , TextView tvDesc
        , TextView tvGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivAddArrow = ivAddArrow;
        this.ivEmptyBg = ivEmptyBg;
        this.ivGroupArrow = ivGroupArrow;
        this.ivGroupLogo = ivGroupLogo;
        this.llNo = llNo;
        this.progressChat = progressChat;
        this.rlAdd = rlAdd;
        this.rlGroup = rlGroup;
        this.rvList = rvList;
        this.tvAddName = tvAddName;
        this.tvDesc = tvDesc;
        this.tvGroup = tvGroup;
    }

    public static FragmentGroupDirectoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated tree takes layout params from root but is not added
        // to it; the caller must add it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupDirectoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the fixed layout id, so any view tree passed through here is
        // always fragment_group_directory.
        return (FragmentGroupDirectoryBinding)ViewDataBinding.<FragmentGroupDirectoryBinding>inflateInternal(inflater, R.layout.fragment_group_directory, root, attachToRoot, component);
    }
    public static FragmentGroupDirectoryBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout attributes have no parent
        // to be resolved against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupDirectoryBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentGroupDirectoryBinding)ViewDataBinding.<FragmentGroupDirectoryBinding>inflateInternal(inflater, R.layout.fragment_group_directory, null, false, component);
    }
    public static FragmentGroupDirectoryBinding bind(View view) {
        // For a view that was already inflated from this layout; the default component is filled
        // in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupDirectoryBinding bind(View view, Object component) {
        // Passes the layout id so the base can create the binding class that matches this layout
        // for the given view.
        return (FragmentGroupDirectoryBinding)bind(component, view, R.layout.fragment_group_directory);
    }
}

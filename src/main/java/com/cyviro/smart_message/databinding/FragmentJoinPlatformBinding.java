/*
 * Declares the typed view fields of the join-platform layout and the static entry points that
 * produce them. The inflate methods build R.layout.fragment_join_platform, and the bind methods
 * attach to a view that is already inflated. Both go through library calls that return a subclass,
 * which fills these fields through the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentJoinPlatformBinding extends ViewDataBinding {

    public final ImageView ivBack;

    public final ImageView ivCorpPic;

    public final RelativeLayout rlTitle;

    public final TextView tvCorpName;

    public final TextView tvDesc;

    public final TextView tvHistory;

    public final TextView tvJoinAuth;

    public final TextView tvJoinOrdinary;

    public final TextView tvLevel;

    /**
     * Each view is stored once in a final field, so the references stay fixed for the binding's
     * lifetime. _localFieldCount tells the superclass how many observed fields to track.
     */
    protected FragmentJoinPlatformBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivCorpPic, RelativeLayout rlTitle, TextView tvCorpName, TextView tvDesc, TextView tvHistory, TextView tvJoinAuth, TextView tvJoinOrdinary, TextView tvLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivCorpPic = ivCorpPic;
        this.rlTitle = rlTitle;
        this.tvCorpName = tvCorpName;
        this.tvDesc = tvDesc;
        this.tvHistory = tvHistory;
        this.tvJoinAuth = tvJoinAuth;
        this.tvJoinOrdinary = tvJoinOrdinary;
        this.tvLevel = tvLevel;
    }

    public static FragmentJoinPlatformBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinPlatformBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentJoinPlatformBinding>inflateInternal(inflater, R.layout.fragment_join_platform, root, attachToRoot, component);
    }

    public static FragmentJoinPlatformBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinPlatformBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the view is neither attached nor given a parent's layout
        // parameters.
        return ViewDataBinding.<FragmentJoinPlatformBinding>inflateInternal(inflater, R.layout.fragment_join_platform, null, false, component);
    }

    public static FragmentJoinPlatformBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinPlatformBinding bind(View view, Object component) {
        // The cast assumes the view comes from fragment_join_platform.
        return (FragmentJoinPlatformBinding)bind(component, view, R.layout.fragment_join_platform);
    }
}

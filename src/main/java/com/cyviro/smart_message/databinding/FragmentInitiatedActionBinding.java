/*
 * Gives typed access to nineteen views of the fragment_initiated_action layout, among them a
 * SmartRefreshLayout, a SwipeRecyclerView, a plain RecyclerView and an EaseImageView. The rest are
 * LinearLayouts and TextViews. Each view is set once in the constructor and held in a final field,
 * so callers can keep references for the life of the binding. Every inflate and bind overload ends
 * in the data binding base class with R.layout.fragment_initiated_action and casts the result. The
 * overloads without a component argument pass DataBindingUtil's default component, which is null
 * unless the app has set one. This layout includes no other layout, so no child binding is
 * registered.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.actioncenter.widget.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class FragmentInitiatedActionBinding extends ViewDataBinding {
    @NonNull
    public final EaseImageView ivPic;
    @NonNull
    public final LinearLayout layoutToTop;
    @NonNull
    public final LinearLayout llAbbHandle;
    @NonNull
    public final LinearLayout llAbbProgress;
    @NonNull
    public final LinearLayout llAbbreviation;
    @NonNull
    public final LinearLayout llCeiling;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRecyclerView rvList;
    @NonNull
    public final RecyclerView rvMicro;
    @NonNull
    public final TextView tvAbbDesc;
    @NonNull
    public final TextView tvAbbHandleNum;
    @NonNull
    public final TextView tvAbbHandleValue;
    @NonNull
    public final TextView tvAbbLeft;
    @NonNull
    public final TextView tvAbbProgressNum;
    @NonNull
    public final TextView tvAbbProgressValue;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMicroName;
    @NonNull
    public final TextView tvTime;
    /**
     * The subclass must pass views in exactly this order. Five parameters are LinearLayout and
     * nine are TextView, so swapping two of the same type would still compile and quietly point a
     * field at the wrong view.
     */
    protected FragmentInitiatedActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EaseImageView ivPic
        , LinearLayout layoutToTop
        , LinearLayout llAbbHandle
        , LinearLayout llAbbProgress
        , LinearLayout llAbbreviation
        , LinearLayout llCeiling
        , SmartRefreshLayout refreshLayout
        , SwipeRecyclerView rvList
        , RecyclerView rvMicro
        , TextView tvAbbDesc
        , TextView tvAbbHandleNum
        , TextView tvAbbHandleValue
        , TextView tvAbbLeft
        , TextView tvAbbProgressNum
        , TextView tvAbbProgressValue
        , TextView tvClose
        , TextView tvContent
        , TextView tvMicroName
        , TextView tvTime
        ) {
        // No included layout exists here, so unlike the sibling bindings nothing is passed to
        // setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.layoutToTop = layoutToTop;
        this.llAbbHandle = llAbbHandle;
        this.llAbbProgress = llAbbProgress;
        this.llAbbreviation = llAbbreviation;
        this.llCeiling = llCeiling;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.rvMicro = rvMicro;
        this.tvAbbDesc = tvAbbDesc;
        this.tvAbbHandleNum = tvAbbHandleNum;
        this.tvAbbHandleValue = tvAbbHandleValue;
        this.tvAbbLeft = tvAbbLeft;
        this.tvAbbProgressNum = tvAbbProgressNum;
        this.tvAbbProgressValue = tvAbbProgressValue;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvMicroName = tvMicroName;
        this.tvTime = tvTime;
    }
    @NonNull
    public static FragmentInitiatedActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInitiatedActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (FragmentInitiatedActionBinding) inflateInternal(inflater, R.layout.fragment_initiated_action, root,
                attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInitiatedActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so the caller only needs an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInitiatedActionBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the view is detached and has no parent layout
        // parameters until it is added somewhere.
        return (FragmentInitiatedActionBinding) inflateInternal(inflater, R.layout.fragment_initiated_action, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentInitiatedActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInitiatedActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from fragment_initiated_action; the base class builds or looks
        // up the binding for that layout id.
        return (FragmentInitiatedActionBinding)bind(bindingComponent, view, R.layout.fragment_initiated_action);
    }
}

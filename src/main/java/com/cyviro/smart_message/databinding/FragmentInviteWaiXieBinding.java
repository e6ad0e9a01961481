/*
 * Gives typed access to fifteen views of fragment_invite_wai_xie: three ImageViews, two
 * LinearLayouts, nine TextViews and the included back-button-and-title layout, which is held as
 * its own binding in layoutTitle. The constructor stores each view once in a final field and
 * registers the included binding as a child. Every inflate and bind overload ends in the data
 * binding base class with R.layout.fragment_invite_wai_xie and casts the result. The overloads
 * without a component argument supply DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentInviteWaiXieBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgQrCode;
    @NonNull
    public final ImageView ivEmptyBg;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayout layoutChooseTable;
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutTitle;
    @NonNull
    public final LinearLayout llNo;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvJoinOrganize;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvTableChooseStyle;
    @NonNull
    public final TextView tvTitleTip;
    @NonNull
    public final TextView tvToSave;
    @NonNull
    public final TextView tvToShare;
    /**
     * The subclass must follow this order exactly; the nine TextView parameters share one type, so
     * a swap would compile and attach a field to the wrong view.
     */
    protected FragmentInviteWaiXieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgQrCode
        , ImageView ivEmptyBg
        , ImageView ivSelect
        , LinearLayout layoutChooseTable
        , IncludeBackButtonAndTitleBinding layoutTitle
        , LinearLayout llNo
        , TextView tvCompanyName
        , TextView tvDesc
        , TextView tvJoinOrganize
        , TextView tvLink
        , TextView tvRefresh
        , TextView tvTableChooseStyle
        , TextView tvTitleTip
        , TextView tvToSave
        , TextView tvToShare
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgQrCode = imgQrCode;
        this.ivEmptyBg = ivEmptyBg;
        this.ivSelect = ivSelect;
        this.layoutChooseTable = layoutChooseTable;
        this.layoutTitle = layoutTitle;
        // Makes layoutTitle a child of this binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.layoutTitle);
        this.llNo = llNo;
        this.tvCompanyName = tvCompanyName;
        this.tvDesc = tvDesc;
        this.tvJoinOrganize = tvJoinOrganize;
        this.tvLink = tvLink;
        this.tvRefresh = tvRefresh;
        this.tvTableChooseStyle = tvTableChooseStyle;
        this.tvTitleTip = tvTitleTip;
        this.tvToSave = tvToSave;
        this.tvToShare = tvToShare;
    }
    @NonNull
    public static FragmentInviteWaiXieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteWaiXieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (FragmentInviteWaiXieBinding) inflateInternal(inflater, R.layout.fragment_invite_wai_xie, root,
                attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInviteWaiXieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteWaiXieBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // A null parent and no attach leave the view detached and without parent layout
        // parameters.
        return (FragmentInviteWaiXieBinding) inflateInternal(inflater, R.layout.fragment_invite_wai_xie, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentInviteWaiXieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteWaiXieBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from fragment_invite_wai_xie; the base class builds or looks up
        // the binding for that layout id.
        return (FragmentInviteWaiXieBinding)bind(bindingComponent, view, R.layout.fragment_invite_wai_xie);
    }
}

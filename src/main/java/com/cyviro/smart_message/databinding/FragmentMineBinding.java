/*
 * Holds typed references to the 33 views of the fragment_mine layout, among them an EaseImageView
 * and an UnReadCountTextView. It also offers static factories that inflate that layout or wrap an
 * existing view from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it, which call
 * ViewDataBinding with R.layout.fragment_mine. The class finds no views itself: a subclass locates
 * them and passes them to the protected constructor in its exact parameter order.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.widge.UnReadCountTextView;
import com.zg.android_utils.util_common.EaseImageView;

/**
 * The fields are public and final and are assigned once in the constructor, so callers reach each
 * view directly from the binding after inflate or bind.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    public final ImageView colleagueUnreadPot;
    public final ImageView ivFreeLabel;
    public final ImageView ivHight;
    public final ImageView ivJoinXiehui;
    public final ImageView ivPerson;
    public final ImageView ivPersonRight;
    public final ImageView ivRealNameStatus;
    public final EaseImageView ivUserAvatar;
    public final ImageView ivVipStatus;
    public final ImageView ivWaixieRight;
    public final LinearLayout layoutAbout;
    public final LinearLayout layoutColleague;
    public final LinearLayout layoutExit;
    public final LinearLayout layoutHelp;
    public final LinearLayout layoutJoinOrganize;
    public final RelativeLayout layoutJoinXiehui;
    public final RelativeLayout layoutPerson;
    public final LinearLayout layoutSecurity;
    public final LinearLayout layoutSetMessage;
    public final LinearLayout llIndustryPoint;
    public final LinearLayout llStatusFree;
    public final LinearLayout llUpgradeContent;
    public final LinearLayout llVipStatus;
    public final UnReadCountTextView rcUnreadCount;
    public final RelativeLayout rlUpgrade;
    public final TextView tvColleague;
    public final TextView tvCompany;
    public final TextView tvFreeStatusTxt;
    public final TextView tvPromptLocal;
    public final TextView tvUpgradeNow;
    public final TextView tvUserName;
    public final TextView tvVipPoint;
    public final TextView tvVipStatus;

    /**
     * The first three arguments go to ViewDataBinding. The 33 views then map one-to-one onto the
     * fields of the same name. Many share a type (nine ImageViews, eleven LinearLayouts, three
     * RelativeLayouts and eight TextViews), so a swapped argument still compiles but wires the
     * wrong view.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView colleagueUnreadPot, ImageView ivFreeLabel, ImageView ivHight
        , ImageView ivJoinXiehui, ImageView ivPerson, ImageView ivPersonRight
        , ImageView ivRealNameStatus, EaseImageView ivUserAvatar, ImageView ivVipStatus
        , ImageView ivWaixieRight, LinearLayout layoutAbout, LinearLayout layoutColleague
        , LinearLayout layoutExit, LinearLayout layoutHelp, LinearLayout layoutJoinOrganize
        , RelativeLayout layoutJoinXiehui, RelativeLayout layoutPerson, LinearLayout layoutSecurity
        , LinearLayout layoutSetMessage, LinearLayout llIndustryPoint, LinearLayout llStatusFree
        , LinearLayout llUpgradeContent, LinearLayout llVipStatus, UnReadCountTextView rcUnreadCount
        , RelativeLayout rlUpgrade, TextView tvColleague, TextView tvCompany
        , TextView tvFreeStatusTxt, TextView tvPromptLocal, TextView tvUpgradeNow
        , TextView tvUserName, TextView tvVipPoint, TextView tvVipStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colleagueUnreadPot = colleagueUnreadPot;
        this.ivFreeLabel = ivFreeLabel;
        this.ivHight = ivHight;
        this.ivJoinXiehui = ivJoinXiehui;
        this.ivPerson = ivPerson;
        this.ivPersonRight = ivPersonRight;
        this.ivRealNameStatus = ivRealNameStatus;
        this.ivUserAvatar = ivUserAvatar;
        this.ivVipStatus = ivVipStatus;
        this.ivWaixieRight = ivWaixieRight;
        this.layoutAbout = layoutAbout;
        this.layoutColleague = layoutColleague;
        this.layoutExit = layoutExit;
        this.layoutHelp = layoutHelp;
        this.layoutJoinOrganize = layoutJoinOrganize;
        this.layoutJoinXiehui = layoutJoinXiehui;
        this.layoutPerson = layoutPerson;
        this.layoutSecurity = layoutSecurity;
        this.layoutSetMessage = layoutSetMessage;
        this.llIndustryPoint = llIndustryPoint;
        this.llStatusFree = llStatusFree;
        this.llUpgradeContent = llUpgradeContent;
        this.llVipStatus = llVipStatus;
        this.rcUnreadCount = rcUnreadCount;
        this.rlUpgrade = rlUpgrade;
        this.tvColleague = tvColleague;
        this.tvCompany = tvCompany;
        this.tvFreeStatusTxt = tvFreeStatusTxt;
        this.tvPromptLocal = tvPromptLocal;
        this.tvUpgradeNow = tvUpgradeNow;
        this.tvUserName = tvUserName;
        this.tvVipPoint = tvVipPoint;
        this.tvVipStatus = tvVipStatus;
    }

    /**
     * Inflates without a parent by going through the two-argument overload with the default
     * component.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot to the inflater unchanged and adds the default component. With
     * attachToRoot false, root only supplies layout parameters.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater
                                              , ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding inflate(LayoutInflater inflater
                                              , ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_mine and returns its binding, typed as
        // FragmentMineBinding by the explicit type argument.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMineBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the four-argument overload with a null root and attachToRoot set to false, so
        // the returned root view has no parent yet.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    /**
     * For a view already inflated from fragment_mine; uses the default component.
     */
    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(View view, Object component) {
        // Resolves the binding by the fragment_mine layout id. The cast relies on view belonging
        // to that layout.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}

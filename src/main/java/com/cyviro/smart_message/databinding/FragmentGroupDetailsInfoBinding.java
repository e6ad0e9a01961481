/*
 * Holds typed references to the id-bearing views of the group details layout, plus the included
 * page-title binding, and offers static factories that inflate or bind that layout. The
 * constructor takes every view in one fixed argument order and stores each in its public final
 * field, so a subclass must pass them in exactly that order. The factories all end in
 * inflateInternal or the inherited bind with the fragment_group_details_info layout id, with the
 * non-deprecated forms supplying DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class FragmentGroupDetailsInfoBinding extends ViewDataBinding {
    /**
     * Each field is set once in the constructor and never reassigned; the views belong to the root
     * passed in as _root.
     */
    @NonNull
    public final TextView btnExitGroup;
    @NonNull
    public final ImageView imgChangeGroupName;
    @NonNull
    public final ImageView imgFanWeiJiantou;
    @NonNull
    public final ImageView imgGroupManage;
    @NonNull
    public final ImageView imgGroupMemberSize;
    @NonNull
    public final ImageView imgShuXingIcon;
    @NonNull
    public final ImageView imgShuXingJiantou;
    @NonNull
    public final ImageView imgZhuShouJiantou;
    /**
     * Held by its exact class, so callers reach its own methods without a cast.
     */
    @NonNull
    public final EaseImageView ivAvatar;
    @NonNull
    public final LinearLayout layoutCanAddCorp;
    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references, so a
     * section is shown or hidden through the group rather than view by view.
     */
    @NonNull
    public final Group layoutGroupBelong;
    @NonNull
    public final Group layoutGroupFanWei;
    @NonNull
    public final Group layoutGroupFanWeiCompanyView;
    @NonNull
    public final Group layoutGroupManager;
    /**
     * A GridLayout container; none of its children have fields here, so code that fills it must
     * add and find them itself.
     */
    @NonNull
    public final GridLayout layoutMembers;
    /**
     * A binding for the included title layout, not a View; its own views are reached through it.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutPageTitle;
    /**
     * The line and margin entries are plain Views: only their ids are mapped, so no subtype
     * methods are available without a cast the layout must support.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line11;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final View line5;
    @NonNull
    public final View line6;
    @NonNull
    public final View lineCorpFanWei;
    @NonNull
    public final View margin1;
    @NonNull
    public final View margin2;
    @NonNull
    public final View margin3;
    @NonNull
    public final View margin4;
    @NonNull
    public final View margin5;
    @NonNull
    public final View margin6;
    @NonNull
    public final View margin7;
    @NonNull
    public final View margin8;
    /**
     * ToggleButton keeps its checked state itself; nothing in this class reads or writes that
     * state.
     */
    @NonNull
    public final ToggleButton tbDisturb;
    @NonNull
    public final ToggleButton tbSetTopDialog;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvCompanyName2;
    @NonNull
    public final TextView tvDisturbTip;
    @NonNull
    public final TextView tvGroupBelongDesc;
    @NonNull
    public final TextView tvGroupBelongTip;
    @NonNull
    public final TextView tvGroupChatContent;
    @NonNull
    public final TextView tvGroupFanWei;
    @NonNull
    public final TextView tvGroupFanWeiManage;
    @NonNull
    public final TextView tvGroupFanweiDesc;
    @NonNull
    public final TextView tvGroupFanweiTip;
    @NonNull
    public final TextView tvGroupManager;
    @NonNull
    public final TextView tvGroupMemberSize;
    @NonNull
    public final TextView tvGroupMemberTip;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final TextView tvGroupName2;
    @NonNull
    public final TextView tvGroupNameTip;
    @NonNull
    public final TextView tvGroupShuXing;
    @NonNull
    public final TextView tvGroupShuxingDesc;
    @NonNull
    public final TextView tvGroupShuxingTip;
    @NonNull
    public final TextView tvGroupZhuShou;
    @NonNull
    public final TextView tvGroupZhuShouCount;
    @NonNull
    public final TextView tvTopTip;
    @NonNull
    public final TextView tvTouSu;
    /**
     * Parameters arrive in the same order as the fields; since many share TextView, View or
     * ImageView, a misordered argument still compiles and only shows up as the wrong view in a
     * field.
     */
    protected FragmentGroupDetailsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnExitGroup, ImageView imgChangeGroupName, ImageView imgFanWeiJiantou
        , ImageView imgGroupManage, ImageView imgGroupMemberSize, ImageView imgShuXingIcon
        , ImageView imgShuXingJiantou, ImageView imgZhuShouJiantou, EaseImageView ivAvatar
        , LinearLayout layoutCanAddCorp, Group layoutGroupBelong, Group layoutGroupFanWei
        , Group layoutGroupFanWeiCompanyView, Group layoutGroupManager, GridLayout layoutMembers
        , IncludeBackButtonAndTitleBinding layoutPageTitle, View line1, View line11
        , View line2, View line3, View line4, View line5
        , View line6, View lineCorpFanWei, View margin1, View margin2
        , View margin3, View margin4, View margin5, View margin6
        , View margin7, View margin8, ToggleButton tbDisturb, ToggleButton tbSetTopDialog
        , TextView tvClear, TextView tvCompanyName, TextView tvCompanyName2
        , TextView tvDisturbTip, TextView tvGroupBelongDesc, TextView tvGroupBelongTip
        , TextView tvGroupChatContent, TextView tvGroupFanWei, TextView tvGroupFanWeiManage
        , TextView tvGroupFanweiDesc, TextView tvGroupFanweiTip, TextView tvGroupManager
        , TextView tvGroupMemberSize, TextView tvGroupMemberTip, TextView tvGroupName
        , TextView tvGroupName2, TextView tvGroupNameTip, TextView tvGroupShuXing
        , TextView tvGroupShuxingDesc, TextView tvGroupShuxingTip, TextView tvGroupZhuShou
        , TextView tvGroupZhuShouCount, TextView tvTopTip, TextView tvTouSu
        ) {
        // _localFieldCount comes from the subclass and sizes the base class's table of observed
        // local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExitGroup = btnExitGroup;
        this.imgChangeGroupName = imgChangeGroupName;
        this.imgFanWeiJiantou = imgFanWeiJiantou;
        this.imgGroupManage = imgGroupManage;
        this.imgGroupMemberSize = imgGroupMemberSize;
        this.imgShuXingIcon = imgShuXingIcon;
        this.imgShuXingJiantou = imgShuXingJiantou;
        this.imgZhuShouJiantou = imgZhuShouJiantou;
        this.ivAvatar = ivAvatar;
        this.layoutCanAddCorp = layoutCanAddCorp;
        this.layoutGroupBelong = layoutGroupBelong;
        this.layoutGroupFanWei = layoutGroupFanWei;
        this.layoutGroupFanWeiCompanyView = layoutGroupFanWeiCompanyView;
        this.layoutGroupManager = layoutGroupManager;
        this.layoutMembers = layoutMembers;
        this.layoutPageTitle = layoutPageTitle;
        // Makes this binding the container of the title include, so rebind requests from it go
        // through this binding.
        setContainedBinding(this.layoutPageTitle);
        this.line1 = line1;
        this.line11 = line11;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.lineCorpFanWei = lineCorpFanWei;
        this.margin1 = margin1;
        this.margin2 = margin2;
        this.margin3 = margin3;
        this.margin4 = margin4;
        this.margin5 = margin5;
        this.margin6 = margin6;
        this.margin7 = margin7;
        this.margin8 = margin8;
        this.tbDisturb = tbDisturb;
        this.tbSetTopDialog = tbSetTopDialog;
        this.tvClear = tvClear;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyName2 = tvCompanyName2;
        this.tvDisturbTip = tvDisturbTip;
        this.tvGroupBelongDesc = tvGroupBelongDesc;
        this.tvGroupBelongTip = tvGroupBelongTip;
        this.tvGroupChatContent = tvGroupChatContent;
        this.tvGroupFanWei = tvGroupFanWei;
        this.tvGroupFanWeiManage = tvGroupFanWeiManage;
        this.tvGroupFanweiDesc = tvGroupFanweiDesc;
        this.tvGroupFanweiTip = tvGroupFanweiTip;
        this.tvGroupManager = tvGroupManager;
        this.tvGroupMemberSize = tvGroupMemberSize;
        this.tvGroupMemberTip = tvGroupMemberTip;
        this.tvGroupName = tvGroupName;
        this.tvGroupName2 = tvGroupName2;
        this.tvGroupNameTip = tvGroupNameTip;
        this.tvGroupShuXing = tvGroupShuXing;
        this.tvGroupShuxingDesc = tvGroupShuxingDesc;
        this.tvGroupShuxingTip = tvGroupShuxingTip;
        this.tvGroupZhuShou = tvGroupZhuShou;
        this.tvGroupZhuShouCount = tvGroupZhuShouCount;
        this.tvTopTip = tvTopTip;
        this.tvTouSu = tvTouSu;
    }
    @NonNull
    public static FragmentGroupDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, filling in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which binding class is created; the result is cast to this type,
        // so that layout must map to a subclass of it.
        return android.databinding.ViewDataBinding.<FragmentGroupDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_group_details_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the root comes back detached and the caller must
        // attach it.
        return android.databinding.ViewDataBinding.<FragmentGroupDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_group_details_info, null, false, bindingComponent);
    }
    public static FragmentGroupDetailsInfoBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupDetailsInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_group_details_info layout; the cast relies on
        // the binding created for that layout id.
        return (FragmentGroupDetailsInfoBinding)bind(bindingComponent, view, R.layout.fragment_group_details_info);
    }
}

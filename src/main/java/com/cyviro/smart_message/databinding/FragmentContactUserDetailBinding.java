/*
 * Declares the typed view handles for the contact user detail layout and the static entry points
 * that produce a binding for it. The inflate overloads inflate
 * R.layout.fragment_contact_user_detail through inflateInternal, and the bind overloads wrap a
 * view already inflated from that layout. The overloads without a component argument pass the
 * default component from DataBindingUtil. A concrete subclass builds the instance and hands every
 * view to the constructor, which stores them in final fields so callers reach views without
 * findViewById.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentContactUserDetailBinding extends ViewDataBinding {

    /**
     * Each of the 36 public fields holds one identified view of the layout and is assigned once in
     * the constructor, so it never changes for the life of the binding.
     */
    public final FrameLayout frameLayoutCorpMessage;

    public final ImageView imgCompanyRight;

    public final ImageView imgHuiyuan;

    public final ImageView imgShiming;

    public final ImageView ivTel;

    /**
     * Typed as EaseImageView, so the view with id iv_user_avatar must be of that class or the cast
     * in the subclass throws ClassCastException.
     */
    public final com.zg.android_utils.util_common.EaseImageView ivUserAvatar;

    public final LinearLayout layoutBackButton;

    public final RelativeLayout layoutBigAvatar;

    public final LinearLayout layoutBottomButton;

    public final LinearLayout layoutBtnZuzhiWaixie;

    public final LinearLayout layoutCompanyDepart;

    public final LinearLayout layoutCompanyName;

    public final LinearLayout layoutDialing;

    public final LinearLayout layoutHisColleague;

    public final LinearLayout layoutSendMessage;

    public final LinearLayout layoutTop;

    public final LinearLayout llBaseContent;

    public final LinearLayout llUnregister;

    public final RelativeLayout rlComplaint;

    public final TextView tvBirthday;

    public final TextView tvCompanyName;

    /**
     * A separate field from tvCompanyName, backed by its own id tv_company_name1.
     */
    public final TextView tvCompanyName1;

    public final TextView tvDepartName;

    public final TextView tvEmail;

    public final TextView tvHangYe;

    public final TextView tvHangYeRemark;

    public final TextView tvSex;

    public final TextView tvTarget;

    public final TextView tvTel;

    public final TextView tvTelephone;

    public final TextView tvUserName;

    public final TextView tvUserNameBg;

    public final TextView tvUserTarget;

    public final TextView tvWaixie;

    public final TextView tvZuoJi;

    public final TextView tvZuzhi;

    /**
     * Parameters come in the same order the subclass passes its casts. Since many share a type,
     * swapping two TextView arguments would still compile but put the wrong view in a field.
     */
    protected FragmentContactUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayoutCorpMessage, ImageView imgCompanyRight, ImageView imgHuiyuan, ImageView imgShiming, ImageView ivTel, com.zg.android_utils.util_common.EaseImageView ivUserAvatar, LinearLayout layoutBackButton, RelativeLayout layoutBigAvatar, LinearLayout layoutBottomButton, LinearLayout layoutBtnZuzhiWaixie, LinearLayout layoutCompanyDepart, LinearLayout layoutCompanyName, LinearLayout layoutDialing, LinearLayout layoutHisColleague, LinearLayout layoutSendMessage, LinearLayout layoutTop, LinearLayout llBaseContent, LinearLayout llUnregister, RelativeLayout rlComplaint, TextView tvBirthday, TextView tvCompanyName, TextView tvCompanyName1, TextView tvDepartName, TextView tvEmail, TextView tvHangYe, TextView tvHangYeRemark, TextView tvSex, TextView tvTarget, TextView tvTel, TextView tvTelephone, TextView tvUserName, TextView tvUserNameBg, TextView tvUserTarget, TextView tvWaixie, TextView tvZuoJi, TextView tvZuzhi) {
        // The local field count passed up tells the base class how many observable fields to
        // track; the shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayoutCorpMessage = frameLayoutCorpMessage;
        this.imgCompanyRight = imgCompanyRight;
        this.imgHuiyuan = imgHuiyuan;
        this.imgShiming = imgShiming;
        this.ivTel = ivTel;
        this.ivUserAvatar = ivUserAvatar;
        this.layoutBackButton = layoutBackButton;
        this.layoutBigAvatar = layoutBigAvatar;
        this.layoutBottomButton = layoutBottomButton;
        this.layoutBtnZuzhiWaixie = layoutBtnZuzhiWaixie;
        this.layoutCompanyDepart = layoutCompanyDepart;
        this.layoutCompanyName = layoutCompanyName;
        this.layoutDialing = layoutDialing;
        this.layoutHisColleague = layoutHisColleague;
        this.layoutSendMessage = layoutSendMessage;
        this.layoutTop = layoutTop;
        this.llBaseContent = llBaseContent;
        this.llUnregister = llUnregister;
        this.rlComplaint = rlComplaint;
        this.tvBirthday = tvBirthday;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyName1 = tvCompanyName1;
        this.tvDepartName = tvDepartName;
        this.tvEmail = tvEmail;
        this.tvHangYe = tvHangYe;
        this.tvHangYeRemark = tvHangYeRemark;
        this.tvSex = tvSex;
        this.tvTarget = tvTarget;
        this.tvTel = tvTel;
        this.tvTelephone = tvTelephone;
        this.tvUserName = tvUserName;
        this.tvUserNameBg = tvUserNameBg;
        this.tvUserTarget = tvUserTarget;
        this.tvWaixie = tvWaixie;
        this.tvZuoJi = tvZuoJi;
        this.tvZuzhi = tvZuzhi;
    }

    public static FragmentContactUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. attachToRoot decides whether
        // the inflated view is added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentContactUserDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_user_detail, root, attachToRoot, component);
    }

    public static FragmentContactUserDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactUserDetailBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the returned root has no parent and gets no layout
        // parameters from one; the caller must add it to a view tree itself.
        return ViewDataBinding.<FragmentContactUserDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_user_detail, null, false, component);
    }

    public static FragmentContactUserDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactUserDetailBinding bind(View view, Object component) {
        // Binds an existing view tree from this layout; the cast assumes the binding returned for
        // the layout id is of this class.
        return (FragmentContactUserDetailBinding)bind(component, view, R.layout.fragment_contact_user_detail);
    }
}

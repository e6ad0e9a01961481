/*
 * Gives typed, final references to the views of the fragment_mine_detail layout: a back button and
 * title bar, name and status indicators, a user avatar, and rows for sex, mobile, industry and ID
 * state. Callers get an instance by inflating the layout through one of the static inflate
 * overloads, or by wrapping an already inflated view with bind. Both routes go through
 * ViewDataBinding, which picks the concrete subclass for the layout id and passes the located
 * views into the protected constructor. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated Object-typed variants.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class FragmentMineDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView ivIdArrow;

  @NonNull
  public final ImageView ivIdWarn;

  @NonNull
  public final ImageView ivJoinStatus;

  @NonNull
  public final ImageView ivRealNameStatus;

  @NonNull
  public final ImageView ivSexArrow;

  @NonNull
  public final ImageView ivSexWarn;

  /**
   * Typed as EaseImageView rather than ImageView. The layout must keep that view class, or the
   * cast in the implementing constructor fails at runtime.
   */
  @NonNull
  public final EaseImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorkArrow;

  @NonNull
  public final ImageView ivWorkWarn;

  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Kept alongside rlIndustry: llIndustry is a LinearLayout, while rlIndustry is a RelativeLayout
   * row.
   */
  @NonNull
  public final LinearLayout llIndustry;

  @NonNull
  public final RelativeLayout rlIndustry;

  @NonNull
  public final RelativeLayout rlRealName;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvIdState;

  @NonNull
  public final TextView tvJoinStatus;

  @NonNull
  public final TextView tvMob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final TextView tvWorkDesc;

  @NonNull
  public final TextView tvWorkName;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The views are
   * stored exactly as passed, so the caller's argument order must match this parameter list. Many
   * parameters share the ImageView or TextView type, so swapping two of them would compile without
   * error and bind the wrong view.
   */
  protected FragmentMineDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView imgBtnBack, ImageView ivIdArrow, ImageView ivIdWarn,
      ImageView ivJoinStatus, ImageView ivRealNameStatus, ImageView ivSexArrow,
      ImageView ivSexWarn, EaseImageView ivUserAvatar, ImageView ivWorkArrow, ImageView ivWorkWarn,
      RelativeLayout layoutBtnBack, RelativeLayout layoutTitle, LinearLayout llIndustry,
      RelativeLayout rlIndustry, RelativeLayout rlRealName, RelativeLayout rlSex, TextView tvIdState,
      TextView tvJoinStatus, TextView tvMob, TextView tvName, TextView tvSex, TextView tvTitleName,
      TextView tvWork, TextView tvWorkDesc, TextView tvWorkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.ivIdArrow = ivIdArrow;
    this.ivIdWarn = ivIdWarn;
    this.ivJoinStatus = ivJoinStatus;
    this.ivRealNameStatus = ivRealNameStatus;
    this.ivSexArrow = ivSexArrow;
    this.ivSexWarn = ivSexWarn;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorkArrow = ivWorkArrow;
    this.ivWorkWarn = ivWorkWarn;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutTitle = layoutTitle;
    this.llIndustry = llIndustry;
    this.rlIndustry = rlIndustry;
    this.rlRealName = rlRealName;
    this.rlSex = rlSex;
    this.tvIdState = tvIdState;
    this.tvJoinStatus = tvJoinStatus;
    this.tvMob = tvMob;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvTitleName = tvTitleName;
    this.tvWork = tvWork;
    this.tvWorkDesc = tvWorkDesc;
    this.tvWorkName = tvWorkName;
  }

  @NonNull
  public static FragmentMineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() makes this overload behave like the deprecated
    // four-argument one called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine_detail into root, attaching it only when
    // attachToRoot is true, and returns the binding registered for that layout id.
    return ViewDataBinding.<FragmentMineDetailBinding>inflateInternal(inflater, R.layout.fragment_mine_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root has no parent, and any
    // layout params that depend on a container are not applied.
    return ViewDataBinding.<FragmentMineDetailBinding>inflateInternal(inflater, R.layout.fragment_mine_detail, null, false, component);
  }

  public static FragmentMineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this view and layout id. The cast assumes the view
    // was inflated from fragment_mine_detail.
    return (FragmentMineDetailBinding)bind(component, view, R.layout.fragment_mine_detail);
  }
}

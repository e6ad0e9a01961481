/*
 * Gives typed access to the views of the view_user_detail_wai_xie layout. One final field per
 * identified view is filled once by the constructor, which a subclass calls after locating those
 * views in the inflated tree. The static inflate methods build a new tree from the layout resource
 * and return its binding, while the bind methods return the binding for a tree that already
 * exists. The shorter overload of each passes the global default component to the fuller one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ViewUserDetailWaiXieBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so it points at the same view
   * for the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout constraintBiaoqianCard;

  @NonNull
  public final ConstraintLayout constraintCorpCard;

  @NonNull
  public final ImageView imgCompanyRight;

  @NonNull
  public final LinearLayout layoutCorp;

  @NonNull
  public final LinearLayout layoutHuiyuanLeval;

  @NonNull
  public final LinearLayout layoutRuzhishijian;

  @NonNull
  public final FlexboxLayout layoutTable;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvHuiyuandengji;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTouSu;

  protected ViewUserDetailWaiXieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintBiaoqianCard, ConstraintLayout constraintCorpCard,
      ImageView imgCompanyRight, LinearLayout layoutCorp, LinearLayout layoutHuiyuanLeval,
      LinearLayout layoutRuzhishijian, FlexboxLayout layoutTable, View line1, View line2,
      TextView tvCompanyName, TextView tvHuiyuandengji, TextView tvJoinTime, TextView tvTip1,
      TextView tvTip2, TextView tvTouSu) {
    // The base class is set up first. The views are then stored in parameter order, so a caller
    // that swapped two arguments of the same type, such as two TextViews, would still compile but
    // bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintBiaoqianCard = constraintBiaoqianCard;
    this.constraintCorpCard = constraintCorpCard;
    this.imgCompanyRight = imgCompanyRight;
    this.layoutCorp = layoutCorp;
    this.layoutHuiyuanLeval = layoutHuiyuanLeval;
    this.layoutRuzhishijian = layoutRuzhishijian;
    this.layoutTable = layoutTable;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCompanyName = tvCompanyName;
    this.tvHuiyuandengji = tvHuiyuandengji;
    this.tvJoinTime = tvJoinTime;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTouSu = tvTouSu;
  }

  @NonNull
  public static ViewUserDetailWaiXieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserDetailWaiXieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout parameters, and the caller must add
    // the returned root to it.
    return ViewDataBinding.<ViewUserDetailWaiXieBinding>inflateInternal(inflater, R.layout.view_user_detail_wai_xie, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserDetailWaiXieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserDetailWaiXieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<ViewUserDetailWaiXieBinding>inflateInternal(inflater, R.layout.view_user_detail_wai_xie, null, false, component);
  }

  public static ViewUserDetailWaiXieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserDetailWaiXieBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this same layout, and casts the result to this binding type.
    return (ViewUserDetailWaiXieBinding)bind(component, view, R.layout.view_user_detail_wai_xie);
  }
}

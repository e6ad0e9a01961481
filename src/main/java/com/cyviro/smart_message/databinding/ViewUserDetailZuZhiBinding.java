/*
 * Gives typed access to the twenty-two identified views of the view_user_detail_zu_zhi layout. A
 * subclass fills them once through the constructor, after finding them in the inflated tree.
 * Static inflate methods create a fresh tree from the layout resource and return its binding, and
 * bind methods obtain the binding for a tree inflated earlier. The overloads without a component
 * argument pass the global default component, and the deprecated overloads that take it do the
 * actual work.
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

public abstract class ViewUserDetailZuZhiBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so it keeps pointing at the
   * same view for as long as the binding lives.
   */
  @NonNull
  public final LinearLayout btnShowMoreCorp;

  @NonNull
  public final LinearLayout btnShowMoreDepart;

  @NonNull
  public final ImageView imgCompanyRight;

  @NonNull
  public final ImageView imgDepartRight;

  @NonNull
  public final ConstraintLayout layoutCard1;

  @NonNull
  public final LinearLayout layoutCompanyMoreDepart;

  @NonNull
  public final LinearLayout layoutCorp;

  @NonNull
  public final LinearLayout layoutDepart;

  @NonNull
  public final LinearLayout layoutRuzhishijian;

  @NonNull
  public final LinearLayout layoutZhiwei;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View lineDepart;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDepartName;

  @NonNull
  public final TextView tvDepartTip;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTouSu;

  protected ViewUserDetailZuZhiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShowMoreCorp, LinearLayout btnShowMoreDepart, ImageView imgCompanyRight,
      ImageView imgDepartRight, ConstraintLayout layoutCard1, LinearLayout layoutCompanyMoreDepart,
      LinearLayout layoutCorp, LinearLayout layoutDepart, LinearLayout layoutRuzhishijian,
      LinearLayout layoutZhiwei, View line1, View line2, View line3, View line4, View lineDepart,
      TextView tvCompanyName, TextView tvDepartName, TextView tvDepartTip, TextView tvJoinTime,
      TextView tvTarget, TextView tvTip1, TextView tvTouSu) {
    // The base class must be initialized before any field. The views then follow the parameter
    // order exactly, so passing, say, line2 where line1 is expected would compile but point the
    // fields at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowMoreCorp = btnShowMoreCorp;
    this.btnShowMoreDepart = btnShowMoreDepart;
    this.imgCompanyRight = imgCompanyRight;
    this.imgDepartRight = imgDepartRight;
    this.layoutCard1 = layoutCard1;
    this.layoutCompanyMoreDepart = layoutCompanyMoreDepart;
    this.layoutCorp = layoutCorp;
    this.layoutDepart = layoutDepart;
    this.layoutRuzhishijian = layoutRuzhishijian;
    this.layoutZhiwei = layoutZhiwei;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.lineDepart = lineDepart;
    this.tvCompanyName = tvCompanyName;
    this.tvDepartName = tvDepartName;
    this.tvDepartTip = tvDepartTip;
    this.tvJoinTime = tvJoinTime;
    this.tvTarget = tvTarget;
    this.tvTip1 = tvTip1;
    this.tvTouSu = tvTouSu;
  }

  @NonNull
  public static ViewUserDetailZuZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the globally registered component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserDetailZuZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects what to inflate. If attachToRoot is false, root only supplies
    // layout parameters, and the caller adds the returned root view itself.
    return ViewDataBinding.<ViewUserDetailZuZhiBinding>inflateInternal(inflater, R.layout.view_user_detail_zu_zhi, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserDetailZuZhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserDetailZuZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the resulting tree stays detached until the caller places it.
    return ViewDataBinding.<ViewUserDetailZuZhiBinding>inflateInternal(inflater, R.layout.view_user_detail_zu_zhi, null, false, component);
  }

  public static ViewUserDetailZuZhiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserDetailZuZhiBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from view_user_detail_zu_zhi, and casts the result to this binding
    // type.
    return (ViewUserDetailZuZhiBinding)bind(component, view, R.layout.view_user_detail_zu_zhi);
  }
}

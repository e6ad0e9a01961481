/*
 * Holds typed references to the nine views of the micro_app_view_in_office_module layout: logo
 * containers and images, a mask, a tip icon, the module name, an unread counter and the root row.
 * It provides the usual static inflate and bind overloads. Those with fewer arguments add
 * DataBindingUtil.getDefaultComponent() and, when no parent is given, null with attachToRoot
 * false, then forward to the full form. The full form passes
 * R.layout.micro_app_view_in_office_module to the library and casts the result. The concrete
 * implementation fills the fields from a fixed-order array of found views.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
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
import com.im.widge.UnReadCountTextView;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class MicroAppViewInOfficeModuleBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView imMicroAppLogo;

  @NonNull
  public final ImageView imSeat;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout layoutLogo;

  @NonNull
  public final ImageView logoMask;

  /**
   * The layout's root view; the implementation takes it from slot 0 of the bindings array and
   * clears its tag.
   */
  @NonNull
  public final LinearLayout microAppItemView;

  @NonNull
  public final TextView moduleName;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final UnReadCountTextView tvUnRead;

  /**
   * The parameter order must match the casts in the implementation, where each view comes from a
   * fixed slot of the array built by mapBindings; adding a view to the layout means adding a
   * parameter here and a matching slot there.
   */
  protected MicroAppViewInOfficeModuleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EaseImageView imMicroAppLogo, ImageView imSeat, ImageView ivTips,
      RelativeLayout layoutLogo, ImageView logoMask, LinearLayout microAppItemView,
      TextView moduleName, RelativeLayout rlImg, UnReadCountTextView tvUnRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imMicroAppLogo = imMicroAppLogo;
    this.imSeat = imSeat;
    this.ivTips = ivTips;
    this.layoutLogo = layoutLogo;
    this.logoMask = logoMask;
    this.microAppItemView = microAppItemView;
    this.moduleName = moduleName;
    this.rlImg = rlImg;
    this.tvUnRead = tvUnRead;
  }

  @NonNull
  public static MicroAppViewInOfficeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MicroAppViewInOfficeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A null root with attachToRoot true simply returns the detached view, because attaching only
    // happens when root is non-null.
    return (MicroAppViewInOfficeModuleBinding)DataBindingUtil.inflate(inflater, R.layout.micro_app_view_in_office_module, root, attachToRoot, component);
  }

  @NonNull
  public static MicroAppViewInOfficeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MicroAppViewInOfficeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (MicroAppViewInOfficeModuleBinding)DataBindingUtil.inflate(inflater, R.layout.micro_app_view_in_office_module, null, false, component);
  }

  public static MicroAppViewInOfficeModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MicroAppViewInOfficeModuleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of this layout, since the lookup uses its layout id and the result
    // is cast to this type.
    return (MicroAppViewInOfficeModuleBinding)bind(component, view, R.layout.micro_app_view_in_office_module);
  }
}

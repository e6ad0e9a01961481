/*
 * Keeps typed references to the views of the dialog_register_choose_area layout: three WheelView
 * widgets from the contrarywind library, a LinearLayout holding options, an image and three text
 * views. Static factories either inflate the layout or wrap a view already inflated from it. Each
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_register_choose_area. Where no component is given, DataBindingUtil's default
 * component is used. The concrete subclass shown next supplies the views in the constructor's
 * parameter order.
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
import com.contrarywind.view.WheelView;

/**
 * Abstract; the concrete instance comes from the data binding library's lookup by layout id. All
 * eight view fields are final and non-null by annotation.
 */
public abstract class DialogRegisterChooseAreaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvChoosedArea;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  /**
   * Parameters arrive in alphabetical order of the field names, imgIcon through tvSure, not in
   * their order in the layout. A subclass must pass the views in this same order, or each one
   * lands in the wrong field.
   */
  protected DialogRegisterChooseAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, WheelView options1, WheelView options2,
      WheelView options3, LinearLayout optionspicker, TextView tvChoosedArea, TextView tvClose,
      TextView tvSure) {
    // Passes the local field count on to the base class unchanged; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvChoosedArea = tvChoosedArea;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRegisterChooseAreaBinding>inflateInternal(inflater, R.layout.dialog_register_choose_area, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRegisterChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRegisterChooseAreaBinding>inflateInternal(inflater, R.layout.dialog_register_choose_area, null, false, component);
  }

  public static DialogRegisterChooseAreaBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRegisterChooseAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from dialog_register_choose_area, because the base bind is
    // given that layout id and its result is cast to this type.
    return (DialogRegisterChooseAreaBinding)bind(component, view, R.layout.dialog_register_choose_area);
  }
}

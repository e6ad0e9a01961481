/*
 * Keeps typed references to the views of the dialog_to_register layout: an ImageView, a CheckBox
 * and four text views. Static factories build an instance either by inflating that layout or by
 * wrapping a view already inflated from it. Each overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.dialog_to_register. Where no component is given,
 * DataBindingUtil's default component is used.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

/**
 * Abstract; the factories return the concrete subclass the data binding library maps to this
 * layout id. All six view fields are final and non-null by annotation.
 */
public abstract class DialogToRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as CheckBox, so the layout must declare a CheckBox or a subclass of it for this id, or
   * the concrete binding's cast fails.
   */
  @NonNull
  public final CheckBox radioAgreeXieYi;

  @NonNull
  public final TextView tvElseTelRegister;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvThisPhoneTelRegister;

  @NonNull
  public final TextView tvXieYi;

  /**
   * Parameters come in alphabetical order of the field names, imgClose through tvXieYi. A subclass
   * must pass the views in this order, or fields receive the wrong views, and a text view handed
   * to the CheckBox parameter would not compile.
   */
  protected DialogToRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, CheckBox radioAgreeXieYi, TextView tvElseTelRegister, TextView tvTel,
      TextView tvThisPhoneTelRegister, TextView tvXieYi) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.radioAgreeXieYi = radioAgreeXieYi;
    this.tvElseTelRegister = tvElseTelRegister;
    this.tvTel = tvTel;
    this.tvThisPhoneTelRegister = tvThisPhoneTelRegister;
    this.tvXieYi = tvXieYi;
  }

  @NonNull
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogToRegisterBinding>inflateInternal(inflater, R.layout.dialog_to_register, root, attachToRoot, component);
  }

  @NonNull
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogToRegisterBinding>inflateInternal(inflater, R.layout.dialog_to_register, null, false, component);
  }

  public static DialogToRegisterBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogToRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on views from dialog_to_register, because the base bind is given that layout id
    // and its result is cast to this type.
    return (DialogToRegisterBinding)bind(component, view, R.layout.dialog_to_register);
  }
}

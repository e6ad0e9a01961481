/*
 * Typed holder for the hand_clap_take_picture layout, pairing a TakeCameraView with a
 * LinearLayout, location and time texts and a location-list button. The static inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and bind attaches to a view that
 * was already inflated from it. All of them default the component to
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the protected
 * constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class HandClapTakePictureBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLocationList;

  /**
   * Declared with its fully qualified type, because the imports do not cover this widget.
   */
  @NonNull
  public final com.cyviro.smart_message.widget.sui_shou_pai.TakeCameraView jcameraview;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  protected HandClapTakePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLocationList,
      com.cyviro.smart_message.widget.sui_shou_pai.TakeCameraView jcameraview,
      LinearLayout llInfo, TextView tvLocation, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocationList = btnLocationList;
    this.jcameraview = jcameraview;
    this.llInfo = llInfo;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
  }

  @NonNull
  public static HandClapTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandClapTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HandClapTakePictureBinding>inflateInternal(inflater, R.layout.hand_clap_take_picture, root, attachToRoot, component);
  }

  @NonNull
  public static HandClapTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandClapTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached view, with no parent and attachToRoot false.
    return ViewDataBinding.<HandClapTakePictureBinding>inflateInternal(inflater, R.layout.hand_clap_take_picture, null, false, component);
  }

  public static HandClapTakePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandClapTakePictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing root view of this layout, cast to this type.
    return (HandClapTakePictureBinding)bind(component, view, R.layout.hand_clap_take_picture);
  }
}

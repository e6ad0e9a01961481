/*
 * Typed holder for the views of the activity_sao_yi_sao layout under Android data binding. Every
 * inflate and bind factory passes that layout id to the data binding library and casts the result
 * to this abstract type. The concrete subclass fills the final view fields through the protected
 * constructor. Overloads without a component use DataBindingUtil's default component, so both
 * forms act alike when no custom component is set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;
import com.huawei.hms.scankit.ViewfinderView;

public abstract class ActivitySaoYiSaoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgChooseImage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLightBtn;

  @NonNull
  public final ImageView imgResultPoint;

  @NonNull
  public final LinearLayout layoutLight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final FrameLayout saoYiSaoContainer;

  /**
   * Comes from the imported scan kit package rather than from the Android widget set.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Only a subclass can call this, passing views it has already found in the inflated layout; the
   * field count goes unchanged to ViewDataBinding.
   */
  protected ActivitySaoYiSaoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgChooseImage, ImageView imgClose, ImageView imgLightBtn,
      ImageView imgResultPoint, LinearLayout layoutLight, RelativeLayout layoutTitle,
      FrameLayout saoYiSaoContainer, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChooseImage = imgChooseImage;
    this.imgClose = imgClose;
    this.imgLightBtn = imgLightBtn;
    this.imgResultPoint = imgResultPoint;
    this.layoutLight = layoutLight;
    this.layoutTitle = layoutTitle;
    this.saoYiSaoContainer = saoYiSaoContainer;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static ActivitySaoYiSaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySaoYiSaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root at once; the cast relies on
    // the library mapping this layout id to a subclass of this type.
    return (ActivitySaoYiSaoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sao_yi_sao, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaoYiSaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySaoYiSaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attaches nothing, so the caller must add the returned root view
    // to a container itself.
    return (ActivitySaoYiSaoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sao_yi_sao, null, false, component);
  }

  public static ActivitySaoYiSaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySaoYiSaoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one, using
    // ViewDataBinding's protected static bind.
    return (ActivitySaoYiSaoBinding)bind(component, view, R.layout.activity_sao_yi_sao);
  }
}

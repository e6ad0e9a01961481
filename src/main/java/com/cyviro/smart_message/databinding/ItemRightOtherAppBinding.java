/*
 * Wraps the item_right_other_app layout, whose one named child is the app logo image. Static
 * methods inflate that layout or bind to an existing view. Each overload ends in a DataBindingUtil
 * or ViewDataBinding call with the layout id, followed by a cast to this type.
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

import com.cyviro.smart_message.R;

public abstract class ItemRightOtherAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppLogo;

  /**
   * Subclasses pass the logo image they located under the root; the base class receives the root
   * and its observable field count.
   */
  protected ItemRightOtherAppBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAppLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
  }

  @NonNull
  public static ItemRightOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRightOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The component argument may be null; it is handed to the data binding library unchanged along
    // with the layout id.
    return (ItemRightOtherAppBinding)DataBindingUtil.inflate(inflater, R.layout.item_right_other_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRightOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRightOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Parentless inflation: the returned root is not attached anywhere, and its XML layout params
    // are not applied.
    return (ItemRightOtherAppBinding)DataBindingUtil.inflate(inflater, R.layout.item_right_other_app, null, false, component);
  }

  public static ItemRightOtherAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRightOtherAppBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Use when the item view already exists, for example when it is recycled, so that no second
    // inflation happens.
    return (ItemRightOtherAppBinding)bind(component, view, R.layout.item_right_other_app);
  }
}

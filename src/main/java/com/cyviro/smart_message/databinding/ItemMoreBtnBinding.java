/*
 * Exposes the one named view of item_more_btn, the tvTips text view, as a typed field. The inflate
 * overloads create a new tree and the bind overloads attach to an existing one. Both reach
 * ViewDataBinding with this layout id and receive the concrete binding, which passes the located
 * view up through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemMoreBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  /**
   * A subclass supplies tvTips after locating it in the inflated tree.
   */
  protected ItemMoreBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only lends
    // layout parameters.
    return ViewDataBinding.<ItemMoreBtnBinding>inflateInternal(inflater, R.layout.item_more_btn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMoreBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and without container layout
    // parameters.
    return ViewDataBinding.<ItemMoreBtnBinding>inflateInternal(inflater, R.layout.item_more_btn, null, false, component);
  }

  public static ItemMoreBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMoreBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view tree matching item_more_btn.
    return (ItemMoreBtnBinding)bind(component, view, R.layout.item_more_btn);
  }
}

/*
 * Declares the binding for an action item whose only id-bearing view is tvInvalidTime, and
 * provides static entry points to inflate or bind it. The inflate methods end in
 * ViewDataBinding.inflateInternal with the item layout, and the bind methods end in the base bind
 * with that layout. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent(). ItemActionEndDataBindingImpl in this package subclasses
 * it and hands over the located text view.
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

public abstract class ItemActionEndDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInvalidTime;

  /**
   * super must run first. The single text view is then kept as a final field.
   */
  protected ItemActionEndDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvInvalidTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInvalidTime = tvInvalidTime;
  }

  @NonNull
  public static ItemActionEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless set by the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and may be null.
    return ViewDataBinding.<ItemActionEndDataBinding>inflateInternal(inflater, R.layout.item_action_end_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionEndDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached item, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<ItemActionEndDataBinding>inflateInternal(inflater, R.layout.item_action_end_data, null, false, component);
  }

  public static ItemActionEndDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemActionEndDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an item view that already exists rather than inflating one.
    return (ItemActionEndDataBinding)bind(component, view, R.layout.item_action_end_data);
  }
}

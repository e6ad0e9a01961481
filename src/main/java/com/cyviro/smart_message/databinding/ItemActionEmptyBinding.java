/*
 * Declares the binding for an empty-state action item with two text views, tvContent and tvTips,
 * and the static entry points to inflate or bind it. Inflate calls reach
 * ViewDataBinding.inflateInternal with the item layout, and bind calls reach the base bind with
 * the same layout. ItemActionEmptyBindingImpl in this package extends this class and locates the
 * two views.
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

public abstract class ItemActionEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  /**
   * Receives the two text views already cast by the subclass, after super has set up the root and
   * field count.
   */
  protected ItemActionEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root. false only borrows root's layout parameters.
    return ViewDataBinding.<ItemActionEmptyBinding>inflateInternal(inflater, R.layout.item_action_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemActionEmptyBinding>inflateInternal(inflater, R.layout.item_action_empty, null, false, component);
  }

  public static ItemActionEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemActionEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an item view inflated earlier from this layout.
    return (ItemActionEmptyBinding)bind(component, view, R.layout.item_action_empty);
  }
}

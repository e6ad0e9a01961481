/*
 * Gives typed access to the four identified views of the view_web_empty layout: an ImageView, a
 * LinearLayout and two TextViews, each stored once by the constructor. The inflate methods create
 * that layout and return a binding for it. The bind methods return the binding for a view already
 * inflated from it. Overloads without a component argument fall back to the global default
 * component.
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

public abstract class ViewWebEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivErrorBg;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvRefresh;

  protected ViewWebEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivErrorBg, LinearLayout layoutItem, TextView tvErrorInfo, TextView tvRefresh) {
    // Initializes the base class before storing the views in parameter order, so callers must pass
    // the four views in exactly that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivErrorBg = ivErrorBg;
    this.layoutItem = layoutItem;
    this.tvErrorInfo = tvErrorInfo;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static ViewWebEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWebEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWebEmptyBinding>inflateInternal(inflater, R.layout.view_web_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWebEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWebEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root to a view
    // group.
    return ViewDataBinding.<ViewWebEmptyBinding>inflateInternal(inflater, R.layout.view_web_empty, null, false, component);
  }

  public static ViewWebEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWebEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from view_web_empty, and casts the result to this type.
    return (ViewWebEmptyBinding)bind(component, view, R.layout.view_web_empty);
  }
}

/*
 * Wraps the page footer layout, which exposes no id-bearing child views, so a caller reaches it
 * only through getRoot(). The constructor takes just the base arguments and passes them to
 * ViewDataBinding. Each inflate overload ends in ViewDataBinding.inflateInternal with the footer
 * layout, and each bind overload ends in the base bind with it. The forms without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class IncludePageFooterBinding extends ViewDataBinding {
  protected IncludePageFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludePageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, called with the default component, which is null until the
    // app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludePageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable, and when attachToRoot is false it only supplies layout parameters to the
    // footer.
    return ViewDataBinding.<IncludePageFooterBinding>inflateInternal(inflater, R.layout.include_page_footer, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludePageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the footer must be added to a container by the caller.
    return ViewDataBinding.<IncludePageFooterBinding>inflateInternal(inflater, R.layout.include_page_footer, null, false, component);
  }

  public static IncludePageFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static IncludePageFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a footer view that already exists instead of inflating another.
    return (IncludePageFooterBinding)bind(component, view, R.layout.include_page_footer);
  }
}

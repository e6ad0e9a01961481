/*
 * Binds the top slider layout, giving direct access to its RecyclerView and to a plain View named
 * shadow, and offers static inflate and bind entry points for it. Every inflate path ends in
 * ViewDataBinding.inflateInternal with this layout, and every bind path ends in the base bind with
 * the same layout. The entry points without a component argument use
 * DataBindingUtil.getDefaultComponent(). Both view references come from a concrete subclass
 * through the protected constructor and stay fixed afterwards.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class IncludeTopSliderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed only as View, so it offers no behaviour beyond what View itself provides.
   */
  @NonNull
  public final View shadow;

  protected IncludeTopSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.shadow = shadow;
  }

  @NonNull
  public static IncludeTopSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeTopSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and can be null.
    return ViewDataBinding.<IncludeTopSliderBinding>inflateInternal(inflater, R.layout.include_top_slider, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTopSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeTopSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached slider; the caller attaches the returned root view.
    return ViewDataBinding.<IncludeTopSliderBinding>inflateInternal(inflater, R.layout.include_top_slider, null, false, component);
  }

  public static IncludeTopSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static IncludeTopSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing slider view instead of inflating a new one.
    return (IncludeTopSliderBinding)bind(component, view, R.layout.include_top_slider);
  }
}

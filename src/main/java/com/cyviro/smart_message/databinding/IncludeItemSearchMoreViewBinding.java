/*
 * Gives typed access to the four id-bearing views of the search "more" row layout and provides the
 * static entry points that create or attach such a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this one layout, and each bind overload ends in the base
 * bind with the same layout. The shorter forms only add DataBindingUtil.getDefaultComponent() as
 * the component. The view references arrive through the protected constructor from a concrete
 * subclass, so each field is set once and is final afterwards.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class IncludeItemSearchMoreViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final TextView tempEnd;

  @NonNull
  public final TextView tempFont;

  @NonNull
  public final TextView tvMoreNumber;

  /**
   * A subclass calls this after it has located each view. The super call must come first, as Java
   * requires, and then each view argument is kept as a final field.
   */
  protected IncludeItemSearchMoreViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutMore, TextView tempEnd, TextView tempFont,
      TextView tvMoreNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMore = layoutMore;
    this.tempEnd = tempEnd;
    this.tempFont = tempFont;
    this.tvMoreNumber = tvMoreNumber;
  }

  @NonNull
  public static IncludeItemSearchMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one, so this gives the same result as
    // calling the four-argument form with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeItemSearchMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<IncludeItemSearchMoreViewBinding>inflateInternal(inflater, R.layout.include_item_search_more_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeItemSearchMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeItemSearchMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is not attached anywhere
    // and the caller must add it to a parent itself.
    return ViewDataBinding.<IncludeItemSearchMoreViewBinding>inflateInternal(inflater, R.layout.include_item_search_more_view, null, false, component);
  }

  public static IncludeItemSearchMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static IncludeItemSearchMoreViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return (IncludeItemSearchMoreViewBinding)bind(component, view, R.layout.include_item_search_more_view);
  }
}

/*
 * Exposes the seven id-bearing views of an icon tile layout, including an unread-count view from
 * the im widget package, and provides the static inflate and bind entry points. Each inflate
 * variant funnels into ViewDataBinding.inflateInternal with this layout, and each bind variant
 * funnels into the base bind with it. Variants without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes every view into the protected
 * constructor, and each field is final from then on, so swapping views means building a new
 * binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.widge.UnReadCountTextView;

public abstract class IncludeTableLayoutIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconWithNoName;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutIconName;

  /**
   * Typed as UnReadCountTextView, not TextView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final UnReadCountTextView rcUnreadCount;

  @NonNull
  public final TextView tvIconName;

  protected IncludeTableLayoutIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivIconWithNoName, ImageView ivTips,
      RelativeLayout layout, LinearLayout layoutIconName, UnReadCountTextView rcUnreadCount,
      TextView tvIconName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIconWithNoName = ivIconWithNoName;
    this.ivTips = ivTips;
    this.layout = layout;
    this.layoutIconName = layoutIconName;
    this.rcUnreadCount = rcUnreadCount;
    this.tvIconName = tvIconName;
  }

  @NonNull
  public static IncludeTableLayoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeTableLayoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the tile is added to root. If false, root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<IncludeTableLayoutIconBinding>inflateInternal(inflater, R.layout.include_table_layout_icon, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTableLayoutIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeTableLayoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<IncludeTableLayoutIconBinding>inflateInternal(inflater, R.layout.include_table_layout_icon, null, false, component);
  }

  public static IncludeTableLayoutIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static IncludeTableLayoutIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a tile view that was already inflated from this layout.
    return (IncludeTableLayoutIconBinding)bind(component, view, R.layout.include_table_layout_icon);
  }
}

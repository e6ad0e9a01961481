/*
 * Typed holder for the include_back_close_title_subtitle_transparent_bg layout, exposing back,
 * close and subtitle containers as RelativeLayouts plus title and subtitle texts. Unlike the
 * back-button-and-title header binding, it exposes no image views. The static inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a root that is
 * already inflated. All of them use DataBindingUtil.getDefaultComponent() when no component is
 * passed, and the protected constructor stores the five views.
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

public abstract class IncludeBackCloseTitleSubtitleTransparentBgBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RelativeLayout layoutBtnClose;

  @NonNull
  public final RelativeLayout layoutBtnSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matters: the three RelativeLayouts and the two TextViews are interchangeable by
   * type, so a swap would compile and bind the wrong views.
   */
  protected IncludeBackCloseTitleSubtitleTransparentBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutBtnBack, RelativeLayout layoutBtnClose,
      RelativeLayout layoutBtnSubtitle, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBtnBack = layoutBtnBack;
    this.layoutBtnClose = layoutBtnClose;
    this.layoutBtnSubtitle = layoutBtnSubtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeBackCloseTitleSubtitleTransparentBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBackCloseTitleSubtitleTransparentBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeBackCloseTitleSubtitleTransparentBgBinding>inflateInternal(inflater, R.layout.include_back_close_title_subtitle_transparent_bg, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBackCloseTitleSubtitleTransparentBgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBackCloseTitleSubtitleTransparentBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<IncludeBackCloseTitleSubtitleTransparentBgBinding>inflateInternal(inflater, R.layout.include_back_close_title_subtitle_transparent_bg, null, false, component);
  }

  public static IncludeBackCloseTitleSubtitleTransparentBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBackCloseTitleSubtitleTransparentBgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding obtained for an existing root view of this layout.
    return (IncludeBackCloseTitleSubtitleTransparentBgBinding)bind(component, view, R.layout.include_back_close_title_subtitle_transparent_bg);
  }
}

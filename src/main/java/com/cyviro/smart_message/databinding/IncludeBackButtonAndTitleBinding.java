/*
 * Typed holder for the include_back_button_and_title layout: ImageViews and RelativeLayouts for
 * back, close and sub-head, a right-hand text, a title text and a divider view. It is embedded as
 * the llTitle field of the permission-set fragment binding. That binding makes itself this
 * binding's container, forwards its lifecycle owner to it and runs its pending bindings. The
 * static inflate and bind overloads all target the same layout id and fall back to
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class IncludeBackButtonAndTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView imgBtnClose;

  @NonNull
  public final ImageView imgSubHead;

  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RelativeLayout layoutBtnClose;

  @NonNull
  public final RelativeLayout layoutBtnSubHead;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout rlTvRight;

  /**
   * The divider is typed only as View, so only base View operations are available on it without a
   * cast.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubHeadButton;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Twelve views arrive in a fixed order. Same-typed arguments, such as the five RelativeLayouts,
   * the three ImageViews or the three TextViews, would still compile if swapped, so the order must
   * match the subclass's slots.
   */
  protected IncludeBackButtonAndTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBtnBack, ImageView imgBtnClose, ImageView imgSubHead,
      RelativeLayout layoutBtnBack, RelativeLayout layoutBtnClose, RelativeLayout layoutBtnSubHead,
      RelativeLayout layoutTitle, RelativeLayout rlTvRight, View titleLine, TextView tvRight,
      TextView tvSubHeadButton, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.imgBtnClose = imgBtnClose;
    this.imgSubHead = imgSubHead;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutBtnClose = layoutBtnClose;
    this.layoutBtnSubHead = layoutBtnSubHead;
    this.layoutTitle = layoutTitle;
    this.rlTvRight = rlTvRight;
    this.titleLine = titleLine;
    this.tvRight = tvRight;
    this.tvSubHeadButton = tvSubHeadButton;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static IncludeBackButtonAndTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBackButtonAndTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeBackButtonAndTitleBinding>inflateInternal(inflater, R.layout.include_back_button_and_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBackButtonAndTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBackButtonAndTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the header alone, with no parent and without attaching it.
    return ViewDataBinding.<IncludeBackButtonAndTitleBinding>inflateInternal(inflater, R.layout.include_back_button_and_title, null, false, component);
  }

  public static IncludeBackButtonAndTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBackButtonAndTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Used when the header view already exists; the result of ViewDataBinding.bind is cast to this
    // type.
    return (IncludeBackButtonAndTitleBinding)bind(component, view, R.layout.include_back_button_and_title);
  }
}

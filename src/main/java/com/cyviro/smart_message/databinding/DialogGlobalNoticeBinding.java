/*
 * Keeps typed references to the views of the dialog_global_notice layout: three text views, a
 * LinearLayout and a RecyclerView. Static factories build an instance either by inflating that
 * layout or by wrapping a view already inflated from it. Every overload ends in one of two
 * ViewDataBinding entry points, inflateInternal or bind, always with
 * R.layout.dialog_global_notice. Overloads without a component argument pass DataBindingUtil's
 * default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

/**
 * Abstract, so the factories hand back whichever concrete subclass the data binding library maps
 * to this layout id. The five view fields are final and are set only by the constructor.
 */
public abstract class DialogGlobalNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMicroName;

  @NonNull
  public final TextView tvTitle;

  protected DialogGlobalNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RecyclerView rvButton, TextView tvContent, TextView tvMicroName,
      TextView tvTitle) {
    // The base constructor must run before the fields are assigned; the values are stored exactly
    // as passed, with no lookup by id here.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rvButton = rvButton;
    this.tvContent = tvContent;
    this.tvMicroName = tvMicroName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, so inflation is
    // done in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGlobalNoticeBinding>inflateInternal(inflater, R.layout.dialog_global_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with a null parent and attachToRoot false, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGlobalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGlobalNoticeBinding>inflateInternal(inflater, R.layout.dialog_global_notice, null, false, component);
  }

  public static DialogGlobalNoticeBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGlobalNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_global_notice hierarchy, because the base bind is told
    // that layout id and its result is cast to this type.
    return (DialogGlobalNoticeBinding)bind(component, view, R.layout.dialog_global_notice);
  }
}

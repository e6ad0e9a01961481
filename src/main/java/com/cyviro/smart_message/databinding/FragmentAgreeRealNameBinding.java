/*
 * Gives typed, non-null references to the views of the agree-real-name fragment layout: an image
 * view, a bottom linear layout, three text views, and the binding of the included
 * back-button-and-title layout, which the constructor registers as contained. Static factories
 * inflate R.layout.fragment_agree_real_name or bind an already inflated view through the data
 * binding runtime, using the default component unless one is passed.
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

public abstract class FragmentAgreeRealNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutAboutTile;

  @NonNull
  public final LinearLayout layoutBottomView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFinishAgree;

  @NonNull
  public final TextView tvXieYi;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * subclass shown passes 1, for the included title binding.
   */
  protected FragmentAgreeRealNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAgree,
      IncludeBackButtonAndTitleBinding layoutAboutTile, LinearLayout layoutBottomView,
      TextView tvAgree, TextView tvFinishAgree, TextView tvXieYi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAgree = ivAgree;
    this.layoutAboutTile = layoutAboutTile;
    // Registering the included binding as contained routes its rebind requests through this
    // binding, whose executeBindings runs them.
    setContainedBinding(this.layoutAboutTile);
    this.layoutBottomView = layoutBottomView;
    this.tvAgree = tvAgree;
    this.tvFinishAgree = tvFinishAgree;
    this.tvXieYi = tvXieYi;
  }

  @NonNull
  public static FragmentAgreeRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreeRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreeRealNameBinding>inflateInternal(inflater, R.layout.fragment_agree_real_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreeRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreeRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without
    // LayoutParams until added to a parent.
    return ViewDataBinding.<FragmentAgreeRealNameBinding>inflateInternal(inflater, R.layout.fragment_agree_real_name, null, false, component);
  }

  @NonNull
  public static FragmentAgreeRealNameBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreeRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to the view if there is one, otherwise builds it for
    // R.layout.fragment_agree_real_name, and casts it to this type.
    return (FragmentAgreeRealNameBinding)bind(component, view, R.layout.fragment_agree_real_name);
  }
}

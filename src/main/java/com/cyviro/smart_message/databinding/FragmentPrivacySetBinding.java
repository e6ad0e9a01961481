/*
 * Holds typed references to the nine views of the fragment_privacy_set layout, one of them
 * layoutTitle, the nested IncludeBackButtonAndTitleBinding. It offers static ways to inflate that
 * layout or to bind a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which use the
 * fragment_privacy_set layout id. Subclasses supply the views through the protected constructor.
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

public abstract class FragmentPrivacySetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenChoose;

  @NonNull
  public final ImageView ivSecrecyChoose;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlOpen;

  @NonNull
  public final TextView tvOpenInfo;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvSecrecyInfo;

  @NonNull
  public final TextView tvSecrecyTitle;

  /**
   * Parameters follow alphabetical field order, ivOpenChoose first and tvSecrecyTitle last, so a
   * subclass must pass its views in that order.
   */
  protected FragmentPrivacySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpenChoose, ImageView ivSecrecyChoose, IncludeBackButtonAndTitleBinding layoutTitle,
      RelativeLayout rlClose, RelativeLayout rlOpen, TextView tvOpenInfo, TextView tvOpenTitle,
      TextView tvSecrecyInfo, TextView tvSecrecyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenChoose = ivOpenChoose;
    this.ivSecrecyChoose = ivSecrecyChoose;
    this.layoutTitle = layoutTitle;
    // Marks layoutTitle as a child binding right after it is assigned, so its rebind requests
    // reach this binding. The field must be set first because the call reads it.
    setContainedBinding(this.layoutTitle);
    this.rlClose = rlClose;
    this.rlOpen = rlOpen;
    this.tvOpenInfo = tvOpenInfo;
    this.tvOpenTitle = tvOpenTitle;
    this.tvSecrecyInfo = tvSecrecyInfo;
    this.tvSecrecyTitle = tvSecrecyTitle;
  }

  @NonNull
  public static FragmentPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_privacy_set under root, attaching it only when
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<FragmentPrivacySetBinding>inflateInternal(inflater, R.layout.fragment_privacy_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentPrivacySetBinding>inflateInternal(inflater, R.layout.fragment_privacy_set, null, false, component);
  }

  public static FragmentPrivacySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacySetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a fragment_privacy_set layout, looked up by that
    // layout id.
    return (FragmentPrivacySetBinding)bind(component, view, R.layout.fragment_privacy_set);
  }
}

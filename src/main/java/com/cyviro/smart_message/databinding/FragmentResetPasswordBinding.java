/*
 * Exposes the reset-password screen's frame container and included title bar as typed fields and
 * offers static factories for its layout. Each factory without a component takes DataBindingUtil's
 * default and delegates to the overload that passes fragment_reset_password to ViewDataBinding.
 * The constructor takes views a subclass has already found and registers the title binding as a
 * child.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyviro.smart_message.R;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  /**
   * Container that other content is placed into; this class only holds the reference.
   */
  @NonNull
  public final FrameLayout fmLayout;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fmLayout, IncludeBackButtonAndTitleBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmLayout = fmLayout;
    this.layoutTitle = layoutTitle;
    // Runs after the assignment, because it links the stored title binding to this parent.
    setContainedBinding(this.layoutTitle);
  }

  /**
   * attachToRoot decides whether the inflated view joins root or only uses its layout parameters.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent, so the caller places the returned root.
    return ViewDataBinding.<FragmentResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static FragmentResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_reset_password.
    return (FragmentResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}

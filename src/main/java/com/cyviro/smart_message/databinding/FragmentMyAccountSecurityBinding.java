/*
 * Exposes the views of the fragment_my_account_security layout: a nested binding for an included
 * back-button-and-title layout, four LinearLayout rows for telephone, password, login log and
 * cancellation, and a phone-number TextView. Unlike the plain view fields, includeTitle is itself
 * a ViewDataBinding. The constructor registers it as contained, so the outer binding and the
 * included one are driven together. Instances come from the static inflate or bind overloads,
 * which fall back to DataBindingUtil's default component when none is passed.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentMyAccountSecurityBinding extends ViewDataBinding {
  /**
   * A binding, not a view: reach the included title bar's views through its own fields, or through
   * includeTitle.getRoot().
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding includeTitle;

  @NonNull
  public final LinearLayout layoutLoginLog;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutTelephone;

  @NonNull
  public final LinearLayout layoutUserCancellation;

  @NonNull
  public final TextView tvPhoneNum;

  protected FragmentMyAccountSecurityBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, IncludeBackButtonAndTitleBinding includeTitle,
      LinearLayout layoutLoginLog, LinearLayout layoutPassword, LinearLayout layoutTelephone,
      LinearLayout layoutUserCancellation, TextView tvPhoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    // Must follow the assignment above. It links the included binding to this one, so rebind
    // requests from the included binding are routed through this binding.
    setContainedBinding(this.includeTitle);
    this.layoutLoginLog = layoutLoginLog;
    this.layoutPassword = layoutPassword;
    this.layoutTelephone = layoutTelephone;
    this.layoutUserCancellation = layoutUserCancellation;
    this.tvPhoneNum = tvPhoneNum;
  }

  @NonNull
  public static FragmentMyAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_account_security into root, attaching only when attachToRoot
    // is true. This builds the outer binding and the included title binding together.
    return ViewDataBinding.<FragmentMyAccountSecurityBinding>inflateInternal(inflater, R.layout.fragment_my_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMyAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached, and layout params that
    // depend on a container are not applied.
    return ViewDataBinding.<FragmentMyAccountSecurityBinding>inflateInternal(inflater, R.layout.fragment_my_account_security, null, false, component);
  }

  public static FragmentMyAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMyAccountSecurityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_my_account_security. Binding another
    // layout's root would not yield this type.
    return (FragmentMyAccountSecurityBinding)bind(component, view, R.layout.fragment_my_account_security);
  }
}

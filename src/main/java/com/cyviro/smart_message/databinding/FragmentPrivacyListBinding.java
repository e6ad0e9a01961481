/*
 * Holds typed references to the views of the fragment_privacy_list layout, including layoutTitle,
 * the nested IncludeBackButtonAndTitleBinding. It provides static ways to inflate that layout or
 * to bind a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which work from the
 * fragment_privacy_list layout id.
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

public abstract class FragmentPrivacyListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlPrivacySet;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvState;

  /**
   * Parameters follow alphabetical field order, layoutTitle first and tvState last.
   */
  protected FragmentPrivacyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeBackButtonAndTitleBinding layoutTitle, RelativeLayout rlPrivacySet,
      TextView tvPrivacyTitle, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers layoutTitle as a child of this binding right after the field is set, so rebind
    // requests from the included layout are forwarded to this binding.
    setContainedBinding(this.layoutTitle);
    this.rlPrivacySet = rlPrivacySet;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvState = tvState;
  }

  @NonNull
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and casts the resulting binding.
    return ViewDataBinding.<FragmentPrivacyListBinding>inflateInternal(inflater, R.layout.fragment_privacy_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<FragmentPrivacyListBinding>inflateInternal(inflater, R.layout.fragment_privacy_list, null, false, component);
  }

  public static FragmentPrivacyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_privacy_list layout.
    return (FragmentPrivacyListBinding)bind(component, view, R.layout.fragment_privacy_list);
  }
}

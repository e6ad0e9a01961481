/*
 * Binds the item_global_notice_btn layout and exposes its one TextView, tvButton. The inflate
 * overloads and bind all lead to ViewDataBinding calls with that layout id, and the default
 * component is used when none is passed. The single final field is assigned in the constructor and
 * never reassigned.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemGlobalNoticeBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvButton;

  /**
   * A subclass supplies tvButton. The remaining arguments go unchanged to ViewDataBinding.
   */
  protected ItemGlobalNoticeBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvButton = tvButton;
  }

  @NonNull
  public static ItemGlobalNoticeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlobalNoticeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only inflate path with a parent, fixed to item_global_notice_btn.
    return ViewDataBinding.<ItemGlobalNoticeBtnBinding>inflateInternal(inflater, R.layout.item_global_notice_btn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGlobalNoticeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlobalNoticeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGlobalNoticeBtnBinding>inflateInternal(inflater, R.layout.item_global_notice_btn, null, false, component);
  }

  @NonNull
  public static ItemGlobalNoticeBtnBinding bind(@NonNull View view) {
    // The view should be the root of item_global_notice_btn. The default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlobalNoticeBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding result to this type with a cast.
    return (ItemGlobalNoticeBtnBinding)bind(component, view, R.layout.item_global_notice_btn);
  }
}

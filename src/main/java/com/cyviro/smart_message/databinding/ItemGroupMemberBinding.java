/*
 * Gives typed access to the views of the item_group_member layout, and provides the static ways to
 * create or attach that binding. Every inflate and bind overload ends in the data binding library.
 * The library builds the concrete subclass and hands the views it found to the protected
 * constructor. The overloads without a component argument supply the library's default component.
 * The avatar field is itself a binding for an included layout, so its updates run through this
 * binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemGroupMemberBinding extends ViewDataBinding {

  /**
   * Binding of the included layout rather than a plain view; it has its own views and pending
   * state.
   */
  @NonNull
  public final ItemUserNameBinding avatar;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvUserName;

  protected ItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemUserNameBinding avatar, LinearLayout layoutItem, TextView tvOwnerName,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    // Links the avatar binding to this one as its container, so a rebind that it requests is
    // routed through this binding.
    setContainedBinding(this.avatar);
    this.layoutItem = layoutItem;
    this.tvOwnerName = tvOwnerName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is left
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_member, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent is given, so the returned root view gets no layout parameters from a container and
    // is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_member, null, false, bindingComponent);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberBinding bind(View view, Object bindingComponent) {
    // The cast is needed because the library call returns the base binding type for the layout id.
    return (ItemGroupMemberBinding)bind(bindingComponent, view, R.layout.item_group_member);
  }
}

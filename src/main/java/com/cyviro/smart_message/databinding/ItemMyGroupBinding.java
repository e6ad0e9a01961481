/*
 * Exposes the named views of item_my_group as typed fields: an avatar image inside its container,
 * a row layout, and text views for the name, company, group style and number. The static inflate
 * factories build a new tree from this layout, and bind wraps an existing one. Both reach
 * ViewDataBinding, which returns the concrete binding. That binding supplies the located views
 * through the protected constructor, which stores them for the binding's lifetime.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemMyGroupBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvGroupStyle;

  @NonNull
  public final TextView tvNumber;

  /**
   * A subclass supplies these seven views after locating them in the inflated tree. The order of
   * the parameters must match the order in which they are passed.
   */
  protected ItemMyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EaseImageView avatar, RelativeLayout avatarContainer, LinearLayout layoutItem, TextView name,
      TextView tvCompany, TextView tvGroupStyle, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.layoutItem = layoutItem;
    this.name = name;
    this.tvCompany = tvCompany;
    this.tvGroupStyle = tvGroupStyle;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ItemMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater semantics apply: when attachToRoot is false, root is used only for layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ItemMyGroupBinding>inflateInternal(inflater, R.layout.item_my_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned root view carries no container layout parameters until
    // the caller attaches it.
    return ViewDataBinding.<ItemMyGroupBinding>inflateInternal(inflater, R.layout.item_my_group, null, false, component);
  }

  public static ItemMyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view tree was inflated from item_my_group, since that layout id
    // decides which binding class is produced.
    return (ItemMyGroupBinding)bind(component, view, R.layout.item_my_group);
  }
}

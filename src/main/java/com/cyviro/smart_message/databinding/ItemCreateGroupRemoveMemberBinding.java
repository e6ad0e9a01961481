/*
 * Exposes the header text, delete image, avatar and full-name text of the
 * item_create_group_remove_member layout as final typed fields. Static inflate and bind overloads
 * return an instance. The shorter overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the full ones, which pass R.layout.item_create_group_remove_member to the data
 * binding library and cast what it returns. Callers then reach the child views through the fields
 * instead of looking each one up by id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemCreateGroupRemoveMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final TextView tvFullName;

  /**
   * Protected so that only a concrete subclass, which has already resolved each child view, can
   * build one; the base constructor receives the root and the count of observable fields.
   */
  protected ItemCreateGroupRemoveMemberBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView header, ImageView imgDelete, EaseImageView ivAvatar,
      TextView tvFullName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imgDelete = imgDelete;
    this.ivAvatar = ivAvatar;
    this.tvFullName = tvFullName;
  }

  @NonNull
  public static ItemCreateGroupRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreateGroupRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root as a
    // child; otherwise root only supplies layout params, or nothing if it is null.
    return (ItemCreateGroupRemoveMemberBinding)DataBindingUtil.inflate(inflater, R.layout.item_create_group_remove_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateGroupRemoveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreateGroupRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller is responsible for adding the returned root to a
    // container.
    return (ItemCreateGroupRemoveMemberBinding)DataBindingUtil.inflate(inflater, R.layout.item_create_group_remove_member, null, false, component);
  }

  public static ItemCreateGroupRemoveMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCreateGroupRemoveMemberBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from item_create_group_remove_member, because the base lookup is told
    // that layout id and the result is cast to this type.
    return (ItemCreateGroupRemoveMemberBinding)bind(component, view, R.layout.item_create_group_remove_member);
  }
}

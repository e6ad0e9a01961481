/*
 * Holds typed references to the header text, avatar image, item layout, selection check box and
 * full-name text of the item_group_remove_member layout. It also offers the static ways to obtain
 * that binding. inflate creates the views from the layout, optionally under a parent, while bind
 * wraps a view that already came from that layout. The overloads without a component argument pass
 * the library's default component. The fields are set once in the constructor and cannot change
 * afterwards.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemGroupRemoveMemberBinding extends ViewDataBinding {

  @NonNull
  public final TextView header;

  /**
   * Image view type taken from the utility library instead of the platform, so callers must use
   * its API.
   */
  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tvFullName;

  /**
   * Receives views that were already found in the layout tree; it only stores them and does no
   * lookup of its own.
   */
  protected ItemGroupRemoveMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, EaseImageView ivAvatar, LinearLayout layoutItem, CheckBox radioSelect,
      TextView tvFullName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.layoutItem = layoutItem;
    this.radioSelect = radioSelect;
    this.tvFullName = tvFullName;
  }

  @NonNull
  public static ItemGroupRemoveMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupRemoveMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true the inflated views are added to root; when false, root is used
    // only for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_remove_member, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupRemoveMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupRemoveMemberBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passing no parent leaves the new root view unattached and without container layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_remove_member, null, false, bindingComponent);
  }

  @NonNull
  public static ItemGroupRemoveMemberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupRemoveMemberBinding bind(View view, Object bindingComponent) {
    // Casts the library result, which is typed as the base binding, to this layout's binding type.
    return (ItemGroupRemoveMemberBinding)bind(bindingComponent, view, R.layout.item_group_remove_member);
  }
}

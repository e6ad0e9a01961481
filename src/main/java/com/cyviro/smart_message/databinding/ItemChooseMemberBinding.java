/*
 * Holds typed references to the avatar image, content row and name text of the item_choose_member
 * layout. Static factories either inflate that layout or attach to a view already inflated from
 * it. Every overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with the layout id,
 * fills in the default DataBindingComponent when none is given, and casts the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemChooseMemberBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  /**
   * Only subclasses call this, handing over child views already found under the root;
   * _localFieldCount goes to the base class as the number of observable fields it tracks.
   */
  protected ItemChooseMemberBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EaseImageView ivUserhead, LinearLayout llContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserhead = ivUserhead;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemChooseMemberBinding)DataBindingUtil.inflate(inflater, R.layout.item_choose_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root's XML layout params are not resolved
    // against any parent, and the view stays detached until the caller adds it.
    return (ItemChooseMemberBinding)DataBindingUtil.inflate(inflater, R.layout.item_choose_member, null, false, component);
  }

  public static ItemChooseMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseMemberBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses an existing view tree, so view must be the root of an item_choose_member layout for
    // the cast to hold.
    return (ItemChooseMemberBinding)bind(component, view, R.layout.item_choose_member);
  }
}

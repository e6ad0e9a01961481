/*
 * Gives typed access to the five views of the item_group_list layout: an avatar image, the item
 * container, a selection CheckBox and two TextViews. Static inflate overloads create the layout,
 * and bind attaches to one that is already inflated. Every path resolves to ViewDataBinding with
 * R.layout.item_group_list, and the default component fills in when none is given. The constructor
 * stores the views once in final fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemGroupListBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView groupAvatar;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNum;

  /**
   * Views arrive from the subclass in the field order above. layoutItem doubles as the layout's
   * root in the concrete binding.
   */
  protected ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EaseImageView groupAvatar, LinearLayout layoutItem, CheckBox radioSelect,
      TextView tvGroupName, TextView tvGroupNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAvatar = groupAvatar;
    this.layoutItem = layoutItem;
    this.radioSelect = radioSelect;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here, then the call is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent-taking inflation ends here with the item_group_list id.
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, because the next overload passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, null, false, component);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View view) {
    // Expects the root of item_group_list and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of the base bind to this binding type.
    return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
  }
}

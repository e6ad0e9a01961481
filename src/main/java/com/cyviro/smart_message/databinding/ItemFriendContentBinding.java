/*
 * Holds typed references to the nine views of the item_friend_content layout, and the static
 * methods that produce a binding for it. The inflate overloads either take a component or fetch
 * DataBindingUtil's default. Each overload ends in inflateInternal with item_friend_content. bind
 * does the same for a view that is already inflated. The view fields are set once in the
 * constructor and are final, so code using the binding reads them directly rather than looking
 * views up by id.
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

public abstract class ItemFriendContentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView header;

  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGroupGrade;

  @NonNull
  public final TextView tvGroupMemberSize;

  /**
   * Receives the nine views from a subclass. The base constructor gets the component, root and
   * observable-field count.
   */
  protected ItemFriendContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, TextView header, EaseImageView ivAvatar, LinearLayout layoutGroup,
      LinearLayout layoutItem, CheckBox radioSelect, TextView tvFullName, TextView tvGroupGrade,
      TextView tvGroupMemberSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.layoutGroup = layoutGroup;
    this.layoutItem = layoutItem;
    this.radioSelect = radioSelect;
    this.tvFullName = tvFullName;
    this.tvGroupGrade = tvGroupGrade;
    this.tvGroupMemberSize = tvGroupMemberSize;
  }

  @NonNull
  public static ItemFriendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. attachToRoot controls
    // whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single inflate call with a parent that all parent-taking overloads here end in.
    return ViewDataBinding.<ItemFriendContentBinding>inflateInternal(inflater, R.layout.item_friend_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent by way of the two-argument overload, which passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout params are not resolved against any container.
    return ViewDataBinding.<ItemFriendContentBinding>inflateInternal(inflater, R.layout.item_friend_content, null, false, component);
  }

  @NonNull
  public static ItemFriendContentBinding bind(@NonNull View view) {
    // Uses the default component. The view should be the root of item_friend_content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding from the base class to this type.
    return (ItemFriendContentBinding)bind(component, view, R.layout.item_friend_content);
  }
}

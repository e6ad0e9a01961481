/*
 * Gives typed access to the eleven views of the item_group_logo40 layout. These include a divider,
 * a group avatar, two inner containers, a RelativeLayout item container, a selection CheckBox and
 * five TextViews. The inflate overloads and bind all lead to ViewDataBinding with
 * R.layout.item_group_logo40, and they use DataBindingUtil's default component unless a component
 * is passed. A subclass passes the views to the constructor, which stores each in a final field.
 * Row code then reads those fields directly, so the field set has to match the views of that
 * layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemGroupLogo40Binding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final EaseImageView groupAvatar;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupConversationLastMessage;

  @NonNull
  public final TextView tvGroupConversationLastTime;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNum;

  /**
   * The eleven views are passed in the same order as the fields are assigned below. The first
   * three arguments go straight to ViewDataBinding.
   */
  protected ItemGroupLogo40Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, EaseImageView groupAvatar, LinearLayout layoutAvatar,
      LinearLayout layoutContent, RelativeLayout layoutItem, CheckBox radioSelect,
      TextView tvContent, TextView tvGroupConversationLastMessage,
      TextView tvGroupConversationLastTime, TextView tvGroupName, TextView tvGroupNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.groupAvatar = groupAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutContent = layoutContent;
    this.layoutItem = layoutItem;
    this.radioSelect = radioSelect;
    this.tvContent = tvContent;
    this.tvGroupConversationLastMessage = tvGroupConversationLastMessage;
    this.tvGroupConversationLastTime = tvGroupConversationLastTime;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
  }

  @NonNull
  public static ItemGroupLogo40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and forwards to the deprecated overload. attachToRoot decides
    // whether root gains the new row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupLogo40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only parent-taking inflate call, with the layout fixed to item_group_logo40.
    return ViewDataBinding.<ItemGroupLogo40Binding>inflateInternal(inflater, R.layout.item_group_logo40, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupLogo40Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, because the two-argument overload passes null and false to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupLogo40Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<ItemGroupLogo40Binding>inflateInternal(inflater, R.layout.item_group_logo40, null, false, component);
  }

  @NonNull
  public static ItemGroupLogo40Binding bind(@NonNull View view) {
    // The view should be the root of item_group_logo40. The default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupLogo40Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this binding type.
    return (ItemGroupLogo40Binding)bind(component, view, R.layout.item_group_logo40);
  }
}

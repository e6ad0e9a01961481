/*
 * Gives typed access to the views of item_more_structure_member, including memberAvatar, a nested
 * binding for an included item_user_name layout. In the constructor, that nested binding is
 * registered as contained right after assignment. From then on, its changes and rebinds are
 * coordinated with this binding. The inflate and bind factories select the layout by id through
 * ViewDataBinding, as in the other layout holders.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemMoreStructureMemberBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutUserItem;

  /**
   * Holds a binding object rather than a view, because the avatar is an included layout. Its own
   * fields reach the included views.
   */
  @NonNull
  public final ItemUserNameBinding memberAvatar;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final TextView tvChinaName;

  @NonNull
  public final TextView tvCorpInfo;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSubscribe;

  protected ItemMoreStructureMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, RelativeLayout layoutItem,
      RelativeLayout layoutUserItem, ItemUserNameBinding memberAvatar, CheckBox radioSelect,
      TextView tvChinaName, TextView tvCorpInfo, TextView tvPosition, TextView tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.layoutItem = layoutItem;
    this.layoutUserItem = layoutUserItem;
    this.memberAvatar = memberAvatar;
    // Marks this binding as the container of memberAvatar, so the included binding's rebind
    // requests are routed through this one. The included binding must already be assigned when
    // this runs.
    setContainedBinding(this.memberAvatar);
    this.radioSelect = radioSelect;
    this.tvChinaName = tvChinaName;
    this.tvCorpInfo = tvCorpInfo;
    this.tvPosition = tvPosition;
    this.tvSubscribe = tvSubscribe;
  }

  @NonNull
  public static ItemMoreStructureMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null, and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMoreStructureMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only contributes layout parameters.
    return ViewDataBinding.<ItemMoreStructureMemberBinding>inflateInternal(inflater, R.layout.item_more_structure_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreStructureMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMoreStructureMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached.
    return ViewDataBinding.<ItemMoreStructureMemberBinding>inflateInternal(inflater, R.layout.item_more_structure_member, null, false, component);
  }

  public static ItemMoreStructureMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMoreStructureMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view tree having been inflated from item_more_structure_member.
    return (ItemMoreStructureMemberBinding)bind(component, view, R.layout.item_more_structure_member);
  }
}

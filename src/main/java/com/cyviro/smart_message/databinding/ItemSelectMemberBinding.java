/*
 * Abstract binding for the item_select_member layout. It holds final references to seven views and
 * to memberAvatar, a child binding for an included layout. The constructor assigns each field once
 * and registers memberAvatar as a contained binding. After that, rebinds the child requests go
 * through this binding. The static overloads without a component add DataBindingUtil's default
 * component, then inflate item_select_member through inflateInternal or bind an existing view
 * tree.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSelectMemberBinding extends ViewDataBinding {
  public final View bottomLine;

  public final RelativeLayout layoutItem;

  public final LinearLayout layoutUserItem;

  public final ItemUserNameBinding memberAvatar;

  public final CheckBox radioSelect;

  public final TextView tvChinaName;

  public final TextView tvPosition;

  public final TextView tvSubscribe;

  /**
   * The views and the child binding are resolved by the subclass before this runs.
   * _localFieldCount counts the observed fields, including the child binding where the subclass
   * watches it.
   */
  protected ItemSelectMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, RelativeLayout layoutItem, LinearLayout layoutUserItem,
      ItemUserNameBinding memberAvatar, CheckBox radioSelect, TextView tvChinaName,
      TextView tvPosition, TextView tvSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.layoutItem = layoutItem;
    this.layoutUserItem = layoutUserItem;
    this.memberAvatar = memberAvatar;
    // Must follow the assignment above, because it registers the child that was just stored. Once
    // this binding is the child's container, the child's rebind requests are routed here.
    setContainedBinding(this.memberAvatar);
    this.radioSelect = radioSelect;
    this.tvChinaName = tvChinaName;
    this.tvPosition = tvPosition;
    this.tvSubscribe = tvSubscribe;
  }

  /**
   * attachToParent false means parent only provides layout params, and the row is not added to it.
   */
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ItemSelectMemberBinding>inflateInternal(inflater, R.layout.item_select_member, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSelectMemberBinding>inflateInternal(inflater, R.layout.item_select_member, null, false, component);
  }

  /**
   * Wraps views already inflated from item_select_member, which includes building the child
   * binding for the included layout.
   */
  public static ItemSelectMemberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding bind(View view, Object component) {
    // The cast relies on the binding made for item_select_member extending this class.
    return (ItemSelectMemberBinding)bind(component, view, R.layout.item_select_member);
  }
}

/*
 * Abstract binding for the item_select_member_with_corpanddepartlink layout. It keeps final
 * references to seven views of the row, one of them an EaseImageView for the avatar, all set once
 * in the constructor. The static overloads without a component fill in DataBindingUtil's default
 * component and delegate to the overloads that take one. Those either inflate the layout through
 * inflateInternal or bind a view tree that already exists. A concrete subclass finds the views and
 * passes them in, so callers read the row's views straight from the public fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemSelectMemberWithCorpanddepartlinkBinding extends ViewDataBinding {
  public final View bottomLine;

  public final EaseImageView ivAvatar;

  public final LinearLayout layoutDepart;

  public final LinearLayout layoutItem;

  public final LinearLayout layoutUserItem;

  public final CheckBox radioSelect;

  public final TextView tvChinaName;

  /**
   * The views arrive resolved by the subclass. _localFieldCount is the number of observed fields,
   * and it goes to the base class unchanged.
   */
  protected ItemSelectMemberWithCorpanddepartlinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, EaseImageView ivAvatar, LinearLayout layoutDepart,
      LinearLayout layoutItem, LinearLayout layoutUserItem, CheckBox radioSelect,
      TextView tvChinaName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.ivAvatar = ivAvatar;
    this.layoutDepart = layoutDepart;
    this.layoutItem = layoutItem;
    this.layoutUserItem = layoutUserItem;
    this.radioSelect = radioSelect;
    this.tvChinaName = tvChinaName;
  }

  /**
   * Inflates the layout against parent. attachToParent decides whether the row is added or parent
   * only supplies layout params.
   */
  public static ItemSelectMemberWithCorpanddepartlinkBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberWithCorpanddepartlinkBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // All inflate paths reach this call or the parentless one below, keyed on the same layout id.
    return ViewDataBinding.<ItemSelectMemberWithCorpanddepartlinkBinding>inflateInternal(inflater, R.layout.item_select_member_with_corpanddepartlink, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied to the root.
   */
  public static ItemSelectMemberWithCorpanddepartlinkBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberWithCorpanddepartlinkBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemSelectMemberWithCorpanddepartlinkBinding>inflateInternal(inflater, R.layout.item_select_member_with_corpanddepartlink, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static ItemSelectMemberWithCorpanddepartlinkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberWithCorpanddepartlinkBinding bind(View view,
      Object component) {
    // The cast relies on the binding made for this layout being a subclass of this type.
    return (ItemSelectMemberWithCorpanddepartlinkBinding)bind(component, view, R.layout.item_select_member_with_corpanddepartlink);
  }
}

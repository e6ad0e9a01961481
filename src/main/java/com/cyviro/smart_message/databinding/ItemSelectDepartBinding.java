/*
 * Abstract binding for the item_select_depart layout. It keeps final references to nine views of
 * the row, set once through the constructor, and offers static factories to get a binding.
 * Overloads without a component pass DataBindingUtil's default component to the overload that
 * takes one. That overload inflates item_select_depart through inflateInternal or binds an
 * existing view tree under the same layout id. The concrete subclass resolves the views and passes
 * them in, so a caller reads them from the public fields without any lookups.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSelectDepartBinding extends ViewDataBinding {
  public final ImageView btnNext;

  public final ImageView imgDepartLogo;

  public final LinearLayout layoutChooseNumber;

  public final LinearLayout layoutItem;

  public final CheckBox radioSelect;

  public final View topLine5dp;

  public final TextView tvChooseNum;

  public final TextView tvFullName;

  public final TextView tvMemberCount;

  /**
   * The views arrive resolved from the layout. _localFieldCount is how many fields the subclass
   * observes, and it is passed to the base class as is.
   */
  protected ItemSelectDepartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNext, ImageView imgDepartLogo, LinearLayout layoutChooseNumber,
      LinearLayout layoutItem, CheckBox radioSelect, View topLine5dp, TextView tvChooseNum,
      TextView tvFullName, TextView tvMemberCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgDepartLogo = imgDepartLogo;
    this.layoutChooseNumber = layoutChooseNumber;
    this.layoutItem = layoutItem;
    this.radioSelect = radioSelect;
    this.topLine5dp = topLine5dp;
    this.tvChooseNum = tvChooseNum;
    this.tvFullName = tvFullName;
    this.tvMemberCount = tvMemberCount;
  }

  /**
   * Inflates item_select_depart for use under parent. attachToParent decides whether the row is
   * added to parent or parent only provides layout params.
   */
  public static ItemSelectDepartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDepartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate path ends here or in the parentless twin below, both keyed on
    // item_select_depart.
    return ViewDataBinding.<ItemSelectDepartBinding>inflateInternal(inflater, R.layout.item_select_depart, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout params.
   */
  public static ItemSelectDepartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDepartBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSelectDepartBinding>inflateInternal(inflater, R.layout.item_select_depart, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout, using the default component.
   */
  public static ItemSelectDepartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDepartBinding bind(View view, Object component) {
    // The cast relies on the binding produced for item_select_depart extending this class.
    return (ItemSelectDepartBinding)bind(component, view, R.layout.item_select_depart);
  }
}

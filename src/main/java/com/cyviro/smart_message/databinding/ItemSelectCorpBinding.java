/*
 * Abstract binding for the item_select_corp layout. It holds final references to ten views of the
 * row, assigned once in the constructor, and offers static factories for building a binding. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component and
 * calls its twin that takes a component. That twin either inflates item_select_corp through
 * inflateInternal or binds a view tree that already exists. A concrete subclass finds the views
 * and passes them to the constructor, so a caller gets a ready binding whose view fields are never
 * reassigned.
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

public abstract class ItemSelectCorpBinding extends ViewDataBinding {
  public final ImageView btnNext;

  public final ImageView imgDepartLogo;

  public final LinearLayout layoutChooseNumber;

  public final LinearLayout layoutItem;

  public final CheckBox radioSelect;

  public final View topLine5dp;

  public final TextView tvChooseNum;

  public final TextView tvFullName;

  public final TextView tvMemberCount;

  public final TextView tvTitleName;

  /**
   * The views come in already resolved from the layout. _localFieldCount is the number of observed
   * fields the subclass tracks, and it goes to the base class unchanged.
   */
  protected ItemSelectCorpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNext, ImageView imgDepartLogo, LinearLayout layoutChooseNumber,
      LinearLayout layoutItem, CheckBox radioSelect, View topLine5dp, TextView tvChooseNum,
      TextView tvFullName, TextView tvMemberCount, TextView tvTitleName) {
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
    this.tvTitleName = tvTitleName;
  }

  /**
   * Inflates item_select_corp against parent. With attachToParent false, parent only supplies
   * layout params, as with LayoutInflater, and the row is not added to it.
   */
  public static ItemSelectCorpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCorpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The layout id passed here fixes which layout is inflated, whatever component is given.
    return ViewDataBinding.<ItemSelectCorpBinding>inflateInternal(inflater, R.layout.item_select_corp, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  public static ItemSelectCorpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCorpBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSelectCorpBinding>inflateInternal(inflater, R.layout.item_select_corp, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, for example a recycled row, using the default
   * component.
   */
  public static ItemSelectCorpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCorpBinding bind(View view, Object component) {
    // The cast relies on the binding built for item_select_corp being a subclass of this type.
    return (ItemSelectCorpBinding)bind(component, view, R.layout.item_select_corp);
  }
}

/*
 * Provides the views of the item_company_structure_depart layout: a logo image, a right-side
 * image, the item's relative container, a top separator and two text views. Code either inflates
 * the layout through an inflate method or attaches to an existing tree with bind. Both kinds of
 * call reach the data binding library with this layout's resource id and a component. The
 * constructor, called by the concrete subclass, fixes the six view references.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCompanyStructureDepartBinding extends ViewDataBinding {
  public final ImageView imgDepartLogo;

  public final ImageView imgRight;

  public final RelativeLayout layoutDepartItem;

  public final View topLine5dp;

  public final TextView tvDepartmentName;

  public final TextView tvMemberCount;

  /**
   * The views are stored exactly as passed; topLine5dp is kept as a plain View.
   */
  protected ItemCompanyStructureDepartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDepartLogo, ImageView imgRight,
      RelativeLayout layoutDepartItem, View topLine5dp, TextView tvDepartmentName,
      TextView tvMemberCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDepartLogo = imgDepartLogo;
    this.imgRight = imgRight;
    this.layoutDepartItem = layoutDepartItem;
    this.topLine5dp = topLine5dp;
    this.tvDepartmentName = tvDepartmentName;
    this.tvMemberCount = tvMemberCount;
  }

  public static ItemCompanyStructureDepartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureDepartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id passed here determines which concrete binding the library creates.
    return ViewDataBinding.<ItemCompanyStructureDepartBinding>inflateInternal(inflater, R.layout.item_company_structure_depart, root, attachToRoot, component);
  }

  public static ItemCompanyStructureDepartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureDepartBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the new view unattached.
    return ViewDataBinding.<ItemCompanyStructureDepartBinding>inflateInternal(inflater, R.layout.item_company_structure_depart, null, false, component);
  }

  public static ItemCompanyStructureDepartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureDepartBinding bind(View view,
      Object component) {
    return (ItemCompanyStructureDepartBinding)bind(component, view, R.layout.item_company_structure_depart);
  }
}

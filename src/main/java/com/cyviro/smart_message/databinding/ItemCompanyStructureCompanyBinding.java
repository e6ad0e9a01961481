/*
 * Wraps the nine views of the item_company_structure_company layout: two images, two linear
 * containers, a separator view, a radio button and three text views. Instances come from the
 * static inflate or bind methods, which differ only in whether the layout is inflated now or an
 * existing view tree is adopted. The shorter forms fall back to the default component held by
 * DataBindingUtil. Every field is final and assigned once in the protected constructor, so the
 * view references never change after creation.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCompanyStructureCompanyBinding extends ViewDataBinding {
  public final ImageView imgCompany;

  public final ImageView imgFoldOpen;

  public final LinearLayout layoutCompanyItem;

  public final LinearLayout layoutSelectNumber;

  public final View lineLevel;

  public final RadioButton rdButton;

  public final TextView tvCompanyName;

  public final TextView tvCompanyNumber;

  public final TextView tvSelectNumber;

  /**
   * Called by the concrete subclass with the views it resolved; the nine view parameters are
   * assigned as given and none is checked for null.
   */
  protected ItemCompanyStructureCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCompany, ImageView imgFoldOpen,
      LinearLayout layoutCompanyItem, LinearLayout layoutSelectNumber, View lineLevel,
      RadioButton rdButton, TextView tvCompanyName, TextView tvCompanyNumber,
      TextView tvSelectNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCompany = imgCompany;
    this.imgFoldOpen = imgFoldOpen;
    this.layoutCompanyItem = layoutCompanyItem;
    this.layoutSelectNumber = layoutSelectNumber;
    this.lineLevel = lineLevel;
    this.rdButton = rdButton;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyNumber = tvCompanyNumber;
    this.tvSelectNumber = tvSelectNumber;
  }

  public static ItemCompanyStructureCompanyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; either way, root supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureCompanyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCompanyStructureCompanyBinding>inflateInternal(inflater, R.layout.item_company_structure_company, root, attachToRoot, component);
  }

  public static ItemCompanyStructureCompanyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureCompanyBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemCompanyStructureCompanyBinding>inflateInternal(inflater, R.layout.item_company_structure_company, null, false, component);
  }

  public static ItemCompanyStructureCompanyBinding bind(View view) {
    // Equivalent to the two-argument form called with DataBindingUtil.getDefaultComponent(), which
    // is null unless a default component has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureCompanyBinding bind(View view,
      Object component) {
    return (ItemCompanyStructureCompanyBinding)bind(component, view, R.layout.item_company_structure_company);
  }
}

/*
 * Gives typed access to the item_company_structure_title layout's two views, a right-side image
 * and a name text view. The inflate overloads create the layout and the bind overloads adopt an
 * existing view from it; both reach the data binding library with this layout id. The forms
 * without a component use DataBindingUtil.getDefaultComponent(). The protected constructor stores
 * the two views once.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCompanyStructureTitleBinding extends ViewDataBinding {
  public final ImageView imgRight;

  public final TextView tvName;

  /**
   * Only subclasses call this; the view arguments are assigned without checks.
   */
  protected ItemCompanyStructureTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgRight, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRight = imgRight;
    this.tvName = tvName;
  }

  public static ItemCompanyStructureTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCompanyStructureTitleBinding>inflateInternal(inflater, R.layout.item_company_structure_title, root, attachToRoot, component);
  }

  public static ItemCompanyStructureTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureTitleBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is inflated with no parent and is not attached anywhere.
    return ViewDataBinding.<ItemCompanyStructureTitleBinding>inflateInternal(inflater, R.layout.item_company_structure_title, null, false, component);
  }

  public static ItemCompanyStructureTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureTitleBinding bind(View view,
      Object component) {
    // The cast assumes that the library returned this layout's binding class.
    return (ItemCompanyStructureTitleBinding)bind(component, view, R.layout.item_company_structure_title);
  }
}

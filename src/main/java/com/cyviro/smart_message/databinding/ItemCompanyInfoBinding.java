/*
 * Gives typed access to the two views of the item_company_info layout, an image and a text view.
 * The inflate overloads create that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so every path ends in one
 * of two library calls. The concrete subclass chosen by the library passes the located views to
 * the constructor, and they stay fixed for the binding's life.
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

public abstract class ItemCompanyInfoBinding extends ViewDataBinding {
  public final ImageView ivChoose;

  public final TextView tvCompanyName;

  protected ItemCompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChoose, TextView tvCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.tvCompanyName = tvCompanyName;
  }

  public static ItemCompanyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCompanyInfoBinding>inflateInternal(inflater, R.layout.item_company_info, root, attachToRoot, component);
  }

  public static ItemCompanyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemCompanyInfoBinding>inflateInternal(inflater, R.layout.item_company_info, null, false, component);
  }

  public static ItemCompanyInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyInfoBinding bind(View view, Object component) {
    // The cast relies on the library returning the binding class registered for item_company_info.
    return (ItemCompanyInfoBinding)bind(component, view, R.layout.item_company_info);
  }
}

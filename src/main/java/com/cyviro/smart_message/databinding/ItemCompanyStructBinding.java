/*
 * Holds the views of the item_company_struct layout as final fields: a divider view, a logo image,
 * a container layout and two text views. Callers get an instance either by inflating the layout
 * fresh or by binding a view already inflated from it. The default-component overloads only fill
 * in DataBindingUtil.getDefaultComponent() and delegate. The library's concrete subclass supplies
 * the views through the protected constructor, in the order its parameters list them.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCompanyStructBinding extends ViewDataBinding {
  public final View bottomLine;

  public final ImageView ivLogo;

  public final LinearLayout layoutCompany;

  public final TextView tvCompanyName;

  public final TextView tvNumber;

  /**
   * The parameter order must match the subclass's call. bottomLine is typed as plain View, so it
   * offers only View methods without a cast.
   */
  protected ItemCompanyStructBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageView ivLogo, LinearLayout layoutCompany, TextView tvCompanyName,
      TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.ivLogo = ivLogo;
    this.layoutCompany = layoutCompany;
    this.tvCompanyName = tvCompanyName;
    this.tvNumber = tvNumber;
  }

  public static ItemCompanyStructBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCompanyStructBinding>inflateInternal(inflater, R.layout.item_company_struct, root, attachToRoot, component);
  }

  public static ItemCompanyStructBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructBinding inflate(LayoutInflater inflater,
      Object component) {
    // Returns a root with no parent, for callers that add the view to a container themselves.
    return ViewDataBinding.<ItemCompanyStructBinding>inflateInternal(inflater, R.layout.item_company_struct, null, false, component);
  }

  public static ItemCompanyStructBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructBinding bind(View view, Object component) {
    // The library looks up the binding by this layout id before the cast is applied.
    return (ItemCompanyStructBinding)bind(component, view, R.layout.item_company_struct);
  }
}

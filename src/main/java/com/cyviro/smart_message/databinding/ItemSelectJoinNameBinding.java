/*
 * Abstract binding for the item_select_join_name layout. It exposes its single text view as a
 * final field. The static inflate and bind overloads without a component supply DataBindingUtil's
 * default component, then inflate item_select_join_name through inflateInternal or bind an already
 * inflated tree. A concrete subclass finds the view and passes it to the constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSelectJoinNameBinding extends ViewDataBinding {
  public final TextView tvName;

  /**
   * tvName is resolved by the subclass before construction. _localFieldCount goes to the base
   * class unchanged.
   */
  protected ItemSelectJoinNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public static ItemSelectJoinNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets parent supply layout params without the row being added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectJoinNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ItemSelectJoinNameBinding>inflateInternal(inflater, R.layout.item_select_join_name, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply.
   */
  public static ItemSelectJoinNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectJoinNameBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSelectJoinNameBinding>inflateInternal(inflater, R.layout.item_select_join_name, null, false, component);
  }

  public static ItemSelectJoinNameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectJoinNameBinding bind(View view, Object component) {
    // The cast relies on the binding made for item_select_join_name extending this class.
    return (ItemSelectJoinNameBinding)bind(component, view, R.layout.item_select_join_name);
  }
}

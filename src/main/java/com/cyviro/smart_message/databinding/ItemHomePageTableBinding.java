/*
 * Wraps the item_home_page_table layout, whose only bound view is an X5WebView exposed as webView.
 * inflate builds the layout and bind wraps an already inflated view. Each overload forwards the
 * fixed layout id to the library, and the library constructs the concrete binding through the
 * protected constructor. The component-free overloads pass the default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.X5WebView;

public abstract class ItemHomePageTableBinding extends ViewDataBinding {

  /**
   * Web view class from the app's own widget package, not the platform WebView.
   */
  @NonNull
  public final X5WebView webView;

  /**
   * Keeps the single view handed over by the library; no lookup happens here.
   */
  protected ItemHomePageTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ItemHomePageTableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePageTableBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // If attachToRoot is false the inflated view is returned detached and must be added by the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_page_table, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHomePageTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePageTableBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent means no container layout parameters are applied to the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_page_table, null, false, bindingComponent);
  }

  @NonNull
  public static ItemHomePageTableBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePageTableBinding bind(View view, Object bindingComponent) {
    // The cast matches the library's base return type to this layout's binding class.
    return (ItemHomePageTableBinding)bind(bindingComponent, view, R.layout.item_home_page_table);
  }
}

/*
 * Gives typed access to the views of the fragment_smart_sub_item_search layout, including a back
 * button, a list and a progress bar. It also exposes the binding of an included error/no-data
 * layout as a nested binding. Static inflate and bind factories funnel into
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with this layout id. The overloads
 * without a component use DataBindingUtil's default one.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentSmartSubItemSearchBinding extends android.databinding.ViewDataBinding {
  /**
   * dataError is itself a binding rather than a view, because the layout includes
   * include_no_data_or_server_error_view and that include gets its own binding object.
   */
  protected FragmentSmartSubItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding dataError
      , android.widget.ImageView imgBtnBack, android.widget.RelativeLayout layoutBtnBack
      , android.view.View layoutSearchBar, android.widget.LinearLayout loadProgressBar
      , com.jcodecraeer.xrecyclerview.XRecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataError = dataError;
    // Registers the child binding with this parent, so it is treated as part of this binding
    // instead of standing alone.
    setContainedBinding(this.dataError);
    this.imgBtnBack = imgBtnBack;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutSearchBar = layoutSearchBar;
    this.loadProgressBar = loadProgressBar;
    this.rvList = rvList;
  }

  /**
   * Reach the included views through this nested binding's own fields.
   */
  public final com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding dataError;
  public final android.widget.ImageView imgBtnBack;
  public final android.widget.RelativeLayout layoutBtnBack;
  /**
   * Typed as a plain View, so callers must cast it before using anything more specific.
   */
  public final android.view.View layoutSearchBar;
  public final android.widget.LinearLayout loadProgressBar;
  public final com.jcodecraeer.xrecyclerview.XRecyclerView rvList;
  /**
   * Inflates into an optional parent with the default component.
   */
  @NonNull
  public static FragmentSmartSubItemSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a caller-chosen component through. The cast relies on inflateInternal building the
   * binding for this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentSmartSubItemSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSmartSubItemSearchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_sub_item_search, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent by delegating with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentSmartSubItemSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSmartSubItemSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (FragmentSmartSubItemSearchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_sub_item_search, null, false, bindingComponent);
  }
  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static FragmentSmartSubItemSearchBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The layout id selects which binding class is built for the view.
   */
  @Deprecated
  public static FragmentSmartSubItemSearchBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (FragmentSmartSubItemSearchBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_smart_sub_item_search);
  }
}

/*
 * Binding type for the fragment_subscribe_search layout, holding a search bar, a results
 * RecyclerView, a no-result container and its message text. Its fields and factories have the same
 * shape as the member search binding, but every factory here resolves through
 * fragment_subscribe_search instead. When no component is given, the factories use
 * DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentSubscribeSearchBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutNoSearchData;

  /**
   * Held as a plain View, so a caller wanting a specific widget type must cast it.
   */
  @NonNull
  public final View layoutSearchBar;

  @NonNull
  public final LinearLayout layoutSearchView;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvNoSearchData;

  /**
   * Only a concrete subclass calls this, supplying views already located in the layout.
   */
  protected FragmentSubscribeSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoSearchData, View layoutSearchBar,
      LinearLayout layoutSearchView, RecyclerView rvSearchList, TextView tvNoSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoSearchData = layoutNoSearchData;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutSearchView = layoutSearchView;
    this.rvSearchList = rvSearchList;
    this.tvNoSearchData = tvNoSearchData;
  }

  @NonNull
  public static FragmentSubscribeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the library's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscribeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If root is non-null and attachToRoot is false, the root gets layout parameters from root but
    // stays unattached.
    return (FragmentSubscribeSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_subscribe_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubscribeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent, no layout parameters from one, and the caller must attach the
    // result.
    return (FragmentSubscribeSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_subscribe_search, null, false, component);
  }

  public static FragmentSubscribeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubscribeSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from fragment_subscribe_search; the cast depends on the library resolving
    // this layout to this type.
    return (FragmentSubscribeSearchBinding)bind(component, view, R.layout.fragment_subscribe_search);
  }
}

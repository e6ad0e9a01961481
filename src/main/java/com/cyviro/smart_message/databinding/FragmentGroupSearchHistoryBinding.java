/*
 * Gives typed, non-null access to the views of the fragment_group_search_history layout: a search
 * bar, an XRecyclerView list and an empty-result panel with its text view. The static inflate and
 * bind methods pass R.layout.fragment_group_search_history and a binding component to
 * ViewDataBinding and cast the result to this type. They use DataBindingUtil's default component
 * when none is given. It holds no included binding, so the constructor only stores the four views.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentGroupSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoSearchData;

  /**
   * Declared as a plain View; callers must cast to reach anything beyond View methods.
   */
  @NonNull
  public final View layoutSearchBar;

  @NonNull
  public final XRecyclerView rcySearchList;

  @NonNull
  public final TextView tvNoSearchData;

  /**
   * _localFieldCount goes straight to ViewDataBinding; no child binding is registered here.
   */
  protected FragmentGroupSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoSearchData, View layoutSearchBar,
      XRecyclerView rcySearchList, TextView tvNoSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoSearchData = layoutNoSearchData;
    this.layoutSearchBar = layoutSearchBar;
    this.rcySearchList = rcySearchList;
    this.tvNoSearchData = tvNoSearchData;
  }

  @NonNull
  public static FragmentGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in; attachment to root follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupSearchHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree without a parent: root is null and attachToRoot is false.
    return (FragmentGroupSearchHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_search_history, null, false, component);
  }

  public static FragmentGroupSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class for a view inflated from this layout.
    return (FragmentGroupSearchHistoryBinding)bind(component, view, R.layout.fragment_group_search_history);
  }
}

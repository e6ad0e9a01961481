/*
 * Binding type for the fragment_structure_member_search layout: a search bar, a results list and a
 * no-result panel with its text. The fields are final views that a concrete subclass fills through
 * the protected constructor. The inflate and bind factories all resolve through the data binding
 * library with this layout id, and the overloads without a component use the default one.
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

public abstract class FragmentStructureMemberSearchBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutNoSearchData;

  /**
   * Declared only as View, so code using it needs a cast to reach anything beyond the View
   * methods.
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
   * Subclasses pass the five views in declared order; the field count goes straight to
   * ViewDataBinding.
   */
  protected FragmentStructureMemberSearchBinding(DataBindingComponent _bindingComponent, View _root,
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
  public static FragmentStructureMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attach choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStructureMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the library maps this layout id to a subclass of this type.
    return (FragmentStructureMemberSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_structure_member_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStructureMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStructureMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent given, the returned root is not attached anywhere until the caller adds it.
    return (FragmentStructureMemberSearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_structure_member_search, null, false, component);
  }

  public static FragmentStructureMemberSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStructureMemberSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves a binding for an already inflated view of this layout rather than creating new
    // views.
    return (FragmentStructureMemberSearchBinding)bind(component, view, R.layout.fragment_structure_member_search);
  }
}

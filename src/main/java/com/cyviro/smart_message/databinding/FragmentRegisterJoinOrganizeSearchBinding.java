/*
 * Exposes the organization search screen's views as typed fields and supplies the static ways to
 * inflate or bind its layout. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to the variant that takes one. That variant hands the fixed
 * fragment_register_join_organize_search layout id to ViewDataBinding. The constructor receives
 * views a subclass has already located and registers the included title binding as its child.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentRegisterJoinOrganizeSearchBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the search bar container's concrete class is not fixed here.
   */
  @NonNull
  public final View layoutSearchBar;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvList;

  protected FragmentRegisterJoinOrganizeSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutSearchBar, IncludeBackButtonAndTitleBinding layoutTitle,
      RecyclerView rvList) {
    // _localFieldCount sets how many observed fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchBar = layoutSearchBar;
    this.layoutTitle = layoutTitle;
    // Must run after the field is assigned, because it links that title binding to this one as its
    // container.
    setContainedBinding(this.layoutTitle);
    this.rvList = rvList;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentRegisterJoinOrganizeSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterJoinOrganizeSearchBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterJoinOrganizeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentRegisterJoinOrganizeSearchBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_search, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, and the cast assumes the view came from it.
   */
  public static FragmentRegisterJoinOrganizeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterJoinOrganizeSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRegisterJoinOrganizeSearchBinding)bind(component, view, R.layout.fragment_register_join_organize_search);
  }
}

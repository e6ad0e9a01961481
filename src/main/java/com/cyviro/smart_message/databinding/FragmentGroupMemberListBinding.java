/*
 * Gives typed, non-null access to the views of the fragment_group_member_list layout: a search
 * area, an IndexStickyView of members, an empty-result panel with its text and an included title.
 * The static inflate and bind methods hand R.layout.fragment_group_member_list and a binding
 * component to ViewDataBinding and cast the result. The shorter forms use DataBindingUtil's
 * default component. The constructor registers the included title as a child binding.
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
import com.zg.android_utils.index_sticky_view.IndexStickyView;

public abstract class FragmentGroupMemberListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeBackButtonAndTitleBinding groupTitle;

  @NonNull
  public final LinearLayout layoutNoSearchData;

  /**
   * Typed as a plain View, so callers get only View methods and must cast for anything more
   * specific.
   */
  @NonNull
  public final View pageSearch;

  @NonNull
  public final IndexStickyView rcyGroupMember;

  @NonNull
  public final TextView tvNoSearchContent;

  protected FragmentGroupMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBackButtonAndTitleBinding groupTitle,
      LinearLayout layoutNoSearchData, View pageSearch, IndexStickyView rcyGroupMember,
      TextView tvNoSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupTitle = groupTitle;
    // Makes this binding the container of groupTitle, so a rebind the title requests is routed
    // here.
    setContainedBinding(this.groupTitle);
    this.layoutNoSearchData = layoutNoSearchData;
    this.pageSearch = pageSearch;
    this.rcyGroupMember = rcyGroupMember;
    this.tvNoSearchContent = tvNoSearchContent;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. When it is false, root still
   * supplies layout params to the tree.
   */
  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupMemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false create the tree detached and without layout params from a parent.
    return (FragmentGroupMemberListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_member_list, null, false, component);
  }

  public static FragmentGroupMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupMemberListBinding)bind(component, view, R.layout.fragment_group_member_list);
  }
}

/*
 * Gives typed, non-null access to the views of the fragment_group_manage layout. It can inflate
 * that layout or wrap a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_group_manage and a binding component, taking
 * DataBindingUtil's default component when none is passed. The concrete subclass the library
 * builds locates the views and hands them to the protected constructor. The included page-title
 * binding is registered as a child, so rebinds and pending checks reach it as well.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyviro.smart_message.R;

public abstract class FragmentGroupManageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutChangeOwner;

  @NonNull
  public final RelativeLayout layoutLimit;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutPageTitle;

  @NonNull
  public final ToggleButton tbNewMemberCheckHistory;

  @NonNull
  public final ToggleButton tbOwnerAt;

  @NonNull
  public final ToggleButton tbOwnerManage;

  @NonNull
  public final ToggleButton tbOwnerQuality;

  @NonNull
  public final TextView tvGroupMemberSize;

  /**
   * Receives the views already located by the subclass, which passes its mapped array slots in
   * exactly this parameter order.
   */
  protected FragmentGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutChangeOwner, RelativeLayout layoutLimit,
      IncludeBackButtonAndTitleBinding layoutPageTitle, ToggleButton tbNewMemberCheckHistory,
      ToggleButton tbOwnerAt, ToggleButton tbOwnerManage, ToggleButton tbOwnerQuality,
      TextView tvGroupMemberSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChangeOwner = layoutChangeOwner;
    this.layoutLimit = layoutLimit;
    this.layoutPageTitle = layoutPageTitle;
    // Makes this binding the container of the included title binding, so a rebind the child
    // requests is handled through this binding.
    setContainedBinding(this.layoutPageTitle);
    this.tbNewMemberCheckHistory = tbNewMemberCheckHistory;
    this.tbOwnerAt = tbOwnerAt;
    this.tbOwnerManage = tbOwnerManage;
    this.tbOwnerQuality = tbOwnerQuality;
    this.tvGroupMemberSize = tvGroupMemberSize;
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pick one; the view tree is attached to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view tree has no parent and is not attached
    // anywhere.
    return (FragmentGroupManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_manage, null, false, component);
  }

  public static FragmentGroupManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for a view inflated from
    // fragment_group_manage.
    return (FragmentGroupManageBinding)bind(component, view, R.layout.fragment_group_manage);
  }
}

/*
 * Exposes the robot list screen's included page title, RecyclerView and synopsis text as typed
 * fields and provides static factories for fragment_robot_list. Overloads without a component take
 * DataBindingUtil's default and delegate to the one that passes the layout id to ViewDataBinding.
 * The constructor stores views a subclass has already found and links the page title binding to
 * this one as a child.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentRobotListBinding extends ViewDataBinding {
  /**
   * Named layoutPageTitle here, so this screen's subclass observes and rebinds it under that name.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutPageTitle;

  @NonNull
  public final RecyclerView rvRobotList;

  @NonNull
  public final TextView tvSynopsis;

  protected FragmentRobotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeBackButtonAndTitleBinding layoutPageTitle, RecyclerView rvRobotList,
      TextView tvSynopsis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPageTitle = layoutPageTitle;
    // Follows the assignment, because it registers the stored page title binding as a child of
    // this one.
    setContainedBinding(this.layoutPageTitle);
    this.rvRobotList = rvRobotList;
    this.tvSynopsis = tvSynopsis;
  }

  /**
   * attachToRoot picks between adding the view to root and only borrowing root's layout
   * parameters.
   */
  @NonNull
  public static FragmentRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRobotListBinding>inflateInternal(inflater, R.layout.fragment_robot_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRobotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the result.
    return ViewDataBinding.<FragmentRobotListBinding>inflateInternal(inflater, R.layout.fragment_robot_list, null, false, component);
  }

  public static FragmentRobotListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRobotListBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from fragment_robot_list, as the cast requires.
    return (FragmentRobotListBinding)bind(component, view, R.layout.fragment_robot_list);
  }
}

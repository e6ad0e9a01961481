/*
 * Gives fragment code typed, non-null handles to the views of the
 * fragment_auto_clock_permission_set layout: four RelativeLayout rows, two ToggleButtons, five
 * TextViews and the included title layout, held as its own binding. The static inflate methods
 * create the view tree and its binding together, bind wraps a tree that already exists, and the
 * overloads without a component pass DataBindingUtil's default component on. The protected
 * constructor stores each view and then links the included binding as a child.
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

public abstract class FragmentAutoClockPermissionSetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout offWorkBehindTime;

  @NonNull
  public final RelativeLayout offWorkFrontTime;

  @NonNull
  public final RelativeLayout onWorkBehindTime;

  @NonNull
  public final RelativeLayout onWorkFrontTime;

  @NonNull
  public final ToggleButton tbAutoAlarmOnOff;

  @NonNull
  public final ToggleButton tbOnOff;

  /**
   * Binding of the included back-button-and-title layout, not a plain view.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding title;

  @NonNull
  public final TextView tvOffWorkEnd;

  @NonNull
  public final TextView tvOffWorkStart;

  @NonNull
  public final TextView tvOnWorkEnd;

  @NonNull
  public final TextView tvOnWorkStart;

  @NonNull
  public final TextView tvSaveTimeSet;

  protected FragmentAutoClockPermissionSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout offWorkBehindTime, RelativeLayout offWorkFrontTime,
      RelativeLayout onWorkBehindTime, RelativeLayout onWorkFrontTime,
      ToggleButton tbAutoAlarmOnOff, ToggleButton tbOnOff, IncludeBackButtonAndTitleBinding title,
      TextView tvOffWorkEnd, TextView tvOffWorkStart, TextView tvOnWorkEnd, TextView tvOnWorkStart,
      TextView tvSaveTimeSet) {
    // The subclass passes 1 for _localFieldCount, the included binding being the one observed
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.offWorkBehindTime = offWorkBehindTime;
    this.offWorkFrontTime = offWorkFrontTime;
    this.onWorkBehindTime = onWorkBehindTime;
    this.onWorkFrontTime = onWorkFrontTime;
    this.tbAutoAlarmOnOff = tbAutoAlarmOnOff;
    this.tbOnOff = tbOnOff;
    this.title = title;
    // Links the included binding as a child so binding work here reaches it; it reads the stored
    // field, so the assignment must come first.
    setContainedBinding(this.title);
    this.tvOffWorkEnd = tvOffWorkEnd;
    this.tvOffWorkStart = tvOffWorkStart;
    this.tvOnWorkEnd = tvOnWorkEnd;
    this.tvOnWorkStart = tvOnWorkStart;
    this.tvSaveTimeSet = tvSaveTimeSet;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the returned
   * root view.
   */
  @NonNull
  public static FragmentAutoClockPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoClockPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding class to fragment_auto_clock_permission_set.
    return ViewDataBinding.<FragmentAutoClockPermissionSetBinding>inflateInternal(inflater, R.layout.fragment_auto_clock_permission_set, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static FragmentAutoClockPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoClockPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoClockPermissionSetBinding>inflateInternal(inflater, R.layout.fragment_auto_clock_permission_set, null, false, component);
  }

  /**
   * view is expected to be the root of an already inflated fragment_auto_clock_permission_set
   * tree.
   */
  public static FragmentAutoClockPermissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoClockPermissionSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (FragmentAutoClockPermissionSetBinding)bind(component, view, R.layout.fragment_auto_clock_permission_set);
  }
}

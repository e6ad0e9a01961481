/*
 * Holds typed references to the robot detail screen's nine views and supplies static ways to
 * inflate fragment_robot_detail or bind an existing view. Each overload without a component
 * fetches DataBindingUtil's default component and forwards to the variant that takes one. That
 * variant passes the fixed layout id to ViewDataBinding. The constructor only stores the views a
 * subclass found. Unlike the other bindings here, this layout includes no title binding, so the
 * constructor registers no contained binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentRobotDetailBinding extends ViewDataBinding {
  /**
   * Back button image drawn inside this layout itself rather than through an included title bar.
   */
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView ivRobotPic;

  @NonNull
  public final RelativeLayout rlRobotName;

  @NonNull
  public final TextView tvNameKey;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvOneLine;

  @NonNull
  public final TextView tvRemoveRobot;

  @NonNull
  public final TextView tvRobotName;

  @NonNull
  public final TextView tvTwoLine;

  /**
   * _localFieldCount is passed to the base class, and the view arguments are stored in the order
   * they are declared.
   */
  protected FragmentRobotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBtnBack, ImageView ivRobotPic, RelativeLayout rlRobotName, TextView tvNameKey,
      TextView tvNameValue, TextView tvOneLine, TextView tvRemoveRobot, TextView tvRobotName,
      TextView tvTwoLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.ivRobotPic = ivRobotPic;
    this.rlRobotName = rlRobotName;
    this.tvNameKey = tvNameKey;
    this.tvNameValue = tvNameValue;
    this.tvOneLine = tvOneLine;
    this.tvRemoveRobot = tvRemoveRobot;
    this.tvRobotName = tvRobotName;
    this.tvTwoLine = tvTwoLine;
  }

  /**
   * With attachToRoot false the view only takes root's layout parameters and is not added to it.
   */
  @NonNull
  public static FragmentRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRobotDetailBinding>inflateInternal(inflater, R.layout.fragment_robot_detail, root, attachToRoot, component);
  }

  /**
   * Uses the default component and no parent, so the returned root is unattached.
   */
  @NonNull
  public static FragmentRobotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves placing the view to the caller.
    return ViewDataBinding.<FragmentRobotDetailBinding>inflateInternal(inflater, R.layout.fragment_robot_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_robot_detail.
   */
  public static FragmentRobotDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRobotDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_robot_detail.
    return (FragmentRobotDetailBinding)bind(component, view, R.layout.fragment_robot_detail);
  }
}

/*
 * Typed handle for the activity_version_load layout. Its fields hold a
 * SolidBlueCornersStateButton, the bottom LinearLayout, six TextViews and an
 * IncludeBackButtonAndTitleBinding for the included title layout. Static factories inflate or bind
 * the layout through ViewDataBinding using its layout id. The concrete subclass passes the mapped
 * views to the protected constructor, which stores each one exactly once.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.SolidBlueCornersStateButton;

public abstract class ActivityVersionLoadBinding extends ViewDataBinding {
  public final SolidBlueCornersStateButton button;

  public final LinearLayout layoutBottom;

  public final IncludeBackButtonAndTitleBinding layoutTitle;

  public final TextView tvForceUpTap;

  public final TextView tvLoadState;

  public final TextView tvProgress;

  public final TextView tvSize;

  public final TextView tvUpdateMessage;

  public final TextView tvVersionName;

  protected ActivityVersionLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SolidBlueCornersStateButton button, LinearLayout layoutBottom,
      IncludeBackButtonAndTitleBinding layoutTitle, TextView tvForceUpTap, TextView tvLoadState,
      TextView tvProgress, TextView tvSize, TextView tvUpdateMessage, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    // Makes this binding the parent of the included title binding, so the title's rebinds run as
    // part of this binding's pass instead of on their own schedule.
    setContainedBinding(this.layoutTitle);
    this.tvForceUpTap = tvForceUpTap;
    this.tvLoadState = tvLoadState;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
    this.tvUpdateMessage = tvUpdateMessage;
    this.tvVersionName = tvVersionName;
  }

  public static ActivityVersionLoadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default DataBindingComponent DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionLoadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityVersionLoadBinding>inflateInternal(inflater, R.layout.activity_version_load, root, attachToRoot, component);
  }

  public static ActivityVersionLoadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionLoadBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityVersionLoadBinding>inflateInternal(inflater, R.layout.activity_version_load, null, false, component);
  }

  public static ActivityVersionLoadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionLoadBinding bind(View view, Object component) {
    // The cast narrows the base ViewDataBinding that bind returns to this layout's type, chosen by
    // the layout id.
    return (ActivityVersionLoadBinding)bind(component, view, R.layout.activity_version_load);
  }
}

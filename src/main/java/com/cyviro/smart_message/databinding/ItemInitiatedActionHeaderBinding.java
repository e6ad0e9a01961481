/*
 * Gives typed access to the thirteen views of the item_initiated_action_header layout: three
 * linear layouts, a RecyclerView and nine text views. The static inflate overloads create the
 * views from the layout, and the bind overloads wrap a view that already came from it. Every path
 * hands the fixed layout id to the library, which constructs the concrete subclass. The views then
 * enter through the protected constructor and are held in final fields. The overloads without a
 * component argument use the library's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemInitiatedActionHeaderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llCorp;

  @NonNull
  public final LinearLayout llHandle;

  /**
   * Container for the two progress text views declared further down.
   */
  @NonNull
  public final LinearLayout llProgress;

  /**
   * List view whose adapter and layout manager must be set by the caller; the binding assigns
   * neither.
   */
  @NonNull
  public final RecyclerView rvMicro;

  @NonNull
  public final TextView tvAllRead;

  @NonNull
  public final TextView tvCorp;

  @NonNull
  public final TextView tvHandleNum;

  @NonNull
  public final TextView tvHandleValue;

  @NonNull
  public final TextView tvProgressNum;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order must match what the concrete subclass passes; swapping two views of the same
   * type would compile but bind the wrong view.
   */
  protected ItemInitiatedActionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCorp, LinearLayout llHandle, LinearLayout llProgress,
      RecyclerView rvMicro, TextView tvAllRead, TextView tvCorp, TextView tvHandleNum,
      TextView tvHandleValue, TextView tvProgressNum, TextView tvProgressValue, TextView tvReset,
      TextView tvTime, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCorp = llCorp;
    this.llHandle = llHandle;
    this.llProgress = llProgress;
    this.rvMicro = rvMicro;
    this.tvAllRead = tvAllRead;
    this.tvCorp = tvCorp;
    this.tvHandleNum = tvHandleNum;
    this.tvHandleValue = tvHandleValue;
    this.tvProgressNum = tvProgressNum;
    this.tvProgressValue = tvProgressValue;
    this.tvReset = tvReset;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemInitiatedActionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitiatedActionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only lends layout parameters and the header is returned
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_initiated_action_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemInitiatedActionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitiatedActionHeaderBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is used, so the returned root view has no container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_initiated_action_header, null, false, bindingComponent);
  }

  @NonNull
  public static ItemInitiatedActionHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInitiatedActionHeaderBinding bind(View view, Object bindingComponent) {
    // The cast adapts the library's base binding result to this layout's class.
    return (ItemInitiatedActionHeaderBinding)bind(bindingComponent, view, R.layout.item_initiated_action_header);
  }
}

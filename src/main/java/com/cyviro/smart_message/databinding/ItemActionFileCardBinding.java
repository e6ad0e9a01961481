/*
 * Exposes the views of a file card action item and provides static entry points to inflate or bind
 * it. Besides plain views, the card holds four nested bindings for included sub-layouts: header,
 * label, bottom operation and status. The constructor registers each one with this binding through
 * setContainedBinding. Each inflate variant ends in ViewDataBinding.inflateInternal with the card
 * layout, and each bind variant ends in the base bind with it. The component-less variants add
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemActionFileCardBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view; its own views are reached through this field's members.
   */
  @NonNull
  public final LayoutActionCardHeaderBinding icHeader;

  @NonNull
  public final LayoutActionCenterLabelBinding layoutLabel;

  @NonNull
  public final LayoutActionBottomOperationBinding layoutOperation;

  @NonNull
  public final LayoutActionStatusBinding layoutStatus;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final RelativeLayout rlKey;

  @NonNull
  public final RecyclerView rvKey;

  @NonNull
  public final TextView tvClose;

  /**
   * Each nested binding must be assigned before it is registered, because registration reads the
   * field. Reordering those pairs would pass null.
   */
  protected ItemActionFileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionCardHeaderBinding icHeader, LayoutActionCenterLabelBinding layoutLabel,
      LayoutActionBottomOperationBinding layoutOperation, LayoutActionStatusBinding layoutStatus,
      LinearLayout llCard, RelativeLayout rlKey, RecyclerView rvKey, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHeader = icHeader;
    // Registers the included binding as contained by this one, so its rebind requests go through
    // this parent.
    setContainedBinding(this.icHeader);
    this.layoutLabel = layoutLabel;
    setContainedBinding(this.layoutLabel);
    this.layoutOperation = layoutOperation;
    setContainedBinding(this.layoutOperation);
    this.layoutStatus = layoutStatus;
    setContainedBinding(this.layoutStatus);
    // The remaining four arguments are plain views and need no registration.
    this.llCard = llCard;
    this.rlKey = rlKey;
    this.rvKey = rvKey;
    this.tvClose = tvClose;
  }

  @NonNull
  public static ItemActionFileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionFileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root. false only borrows root's layout parameters, and
    // root may be null.
    return ViewDataBinding.<ItemActionFileCardBinding>inflateInternal(inflater, R.layout.item_action_file_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionFileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemActionFileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ItemActionFileCardBinding>inflateInternal(inflater, R.layout.item_action_file_card, null, false, component);
  }

  public static ItemActionFileCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemActionFileCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing card view, including its nested bindings, rather than inflating a new
    // card.
    return (ItemActionFileCardBinding)bind(component, view, R.layout.item_action_file_card);
  }
}

/*
 * Exposes the eight views of the item_first_level_switch layout as final fields, and offers
 * factory methods that inflate that layout or attach to an existing view. The inflate overloads
 * without a component fill in DataBindingUtil's default and then delegate. The overloads with a
 * component all call inflateInternal with the same layout id. The concrete subclass supplies the
 * view references in its constructor and cannot change them afterwards.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemFirstLevelSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLineOne;

  @NonNull
  public final TextView tvLineThree;

  @NonNull
  public final TextView tvLineTwo;

  /**
   * Takes the views in the field order declared above. The base class constructor gets the
   * component, the root and the count of observable fields to watch.
   */
  protected ItemFirstLevelSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llLabel, LinearLayout llLine, LinearLayout llRoot,
      TextView tvLabel, TextView tvLineOne, TextView tvLineThree, TextView tvLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llLabel = llLabel;
    this.llLine = llLine;
    this.llRoot = llRoot;
    this.tvLabel = tvLabel;
    this.tvLineOne = tvLineOne;
    this.tvLineThree = tvLineThree;
    this.tvLineTwo = tvLineTwo;
  }

  @NonNull
  public static ItemFirstLevelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirstLevelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because it takes an explicit component. Callers normally use the
    // three-argument form.
    return ViewDataBinding.<ItemFirstLevelSwitchBinding>inflateInternal(inflater, R.layout.item_first_level_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFirstLevelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row with no parent, because null and false reach inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirstLevelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFirstLevelSwitchBinding>inflateInternal(inflater, R.layout.item_first_level_switch, null, false, component);
  }

  @NonNull
  public static ItemFirstLevelSwitchBinding bind(@NonNull View view) {
    // Expects the root view of item_first_level_switch. Any other layout does not yield this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirstLevelSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is narrowed here with a cast.
    return (ItemFirstLevelSwitchBinding)bind(component, view, R.layout.item_first_level_switch);
  }
}

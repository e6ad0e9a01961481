/*
 * Gives typed access to the views of the item_directory_person layout, plus the static entry
 * points that create or attach a binding for it. Both inflate paths end in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that is already
 * inflated. A subclass looks the seven views up once and passes them to the constructor. The final
 * fields then keep those references for the binding's whole life.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemDirectoryPersonBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView ivLogo;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLineOne;

  @NonNull
  public final TextView tvLineThree;

  @NonNull
  public final TextView tvLineTwo;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass views already found in the layout. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected ItemDirectoryPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EaseImageView ivLogo, LinearLayout llLine, RelativeLayout rlRoot, TextView tvLineOne,
      TextView tvLineThree, TextView tvLineTwo, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.llLine = llLine;
    this.rlRoot = rlRoot;
    this.tvLineOne = tvLineOne;
    this.tvLineThree = tvLineThree;
    this.tvLineTwo = tvLineTwo;
    this.tvName = tvName;
  }

  /**
   * Uses the default binding component. Passing a parent with attachToRoot false still lets the
   * row's layout params be resolved against that parent without adding it.
   */
  @NonNull
  public static ItemDirectoryPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDirectoryPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path of this class ends here, with the layout id fixed to
    // item_directory_person.
    return ViewDataBinding.<ItemDirectoryPersonBinding>inflateInternal(inflater, R.layout.item_directory_person, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and nothing attached, because the two-argument overload passes null
   * and false on to inflateInternal.
   */
  @NonNull
  public static ItemDirectoryPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDirectoryPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDirectoryPersonBinding>inflateInternal(inflater, R.layout.item_directory_person, null, false, component);
  }

  @NonNull
  public static ItemDirectoryPersonBinding bind(@NonNull View view) {
    // The view should be the root of an item_directory_person layout. The base bind result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectoryPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDirectoryPersonBinding)bind(component, view, R.layout.item_directory_person);
  }
}

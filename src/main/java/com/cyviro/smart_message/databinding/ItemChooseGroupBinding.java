/*
 * Binding type for the item_choose_group layout, a row with a head image view, a content container
 * and a name text. The factories pass this layout id to the data binding library and cast the
 * result to this type, with the default component when none is given. For adapter rows, the
 * three-argument inflate with the list as parent and attachToRoot false gives a row that takes the
 * list's layout parameters but is not yet attached.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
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
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemChooseGroupBinding extends ViewDataBinding {

  /**
   * An image view from the imported utilities package rather than a standard ImageView.
   */
  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvName;

  /**
   * The three views come from the inflated row, set once by a generated subclass.
   */
  protected ItemChooseGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EaseImageView ivUserhead, LinearLayout llContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserhead = ivUserhead;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise forwards the caller's arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing attachToRoot true here would add the row to root at once, which a list adapter does
    // not expect.
    return (ItemChooseGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_choose_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a row with no parent; any layout parameters come only from a later addView.
    return (ItemChooseGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_choose_group, null, false, component);
  }

  public static ItemChooseGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseGroupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to an existing row view of this layout, such as one kept for reuse, instead of
    // inflating again.
    return (ItemChooseGroupBinding)bind(component, view, R.layout.item_choose_group);
  }
}

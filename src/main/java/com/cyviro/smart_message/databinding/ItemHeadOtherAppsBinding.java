/*
 * Gives typed access to the app icon image and the surrounding linear layout of the
 * item_head_other_apps layout. The binding is obtained either by inflating the layout through an
 * inflate overload or by wrapping an existing view with bind. The library builds the concrete
 * subclass and passes the two views to the protected constructor. The overloads without a
 * component use the library default.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

public abstract class ItemHeadOtherAppsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout layout;

  /**
   * Stores the two views it is given; the fields are final, so they are fixed for the life of the
   * binding.
   */
  protected ItemHeadOtherAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.layout = layout;
  }

  @NonNull
  public static ItemHeadOtherAppsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadOtherAppsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the new views become children of root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_other_apps, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHeadOtherAppsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadOtherAppsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent, so the caller decides later where the returned root view is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_other_apps, null, false, bindingComponent);
  }

  @NonNull
  public static ItemHeadOtherAppsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadOtherAppsBinding bind(View view, Object bindingComponent) {
    // The library returns the base binding type, so the result is cast for the fixed layout id.
    return (ItemHeadOtherAppsBinding)bind(bindingComponent, view, R.layout.item_head_other_apps);
  }
}

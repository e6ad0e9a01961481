/*
 * Gives typed access to the three named views of item_micro_view: a container, a text view and an
 * image view. The inflate overloads build the tree and the bind overloads wrap an existing one.
 * Each of them reaches ViewDataBinding with the layout id, and the resulting concrete binding
 * fills the final fields through the protected constructor.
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

public abstract class ItemMicroViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAllLine;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAll;

  /**
   * The three views come from a subclass after it has walked the tree. Once assigned here, they
   * stay fixed for the binding's lifetime.
   */
  protected ItemMicroViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAllLine, LinearLayout llRoot, TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllLine = ivAllLine;
    this.llRoot = llRoot;
    this.tvAll = tvAll;
  }

  @NonNull
  public static ItemMicroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null, and otherwise behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root is used only for layout parameters and
    // the view stays detached.
    return ViewDataBinding.<ItemMicroViewBinding>inflateInternal(inflater, R.layout.item_micro_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemMicroViewBinding>inflateInternal(inflater, R.layout.item_micro_view, null, false, component);
  }

  public static ItemMicroViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_micro_view.
    return (ItemMicroViewBinding)bind(component, view, R.layout.item_micro_view);
  }
}

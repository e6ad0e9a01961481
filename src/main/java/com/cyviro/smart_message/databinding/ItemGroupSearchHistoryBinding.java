/*
 * Binds the item_group_search_history layout to four typed fields: an avatar image and text views
 * for name, message and time. The inflate overloads create the views from that layout, and the
 * bind overloads wrap a view already inflated from it. Every path reaches the library with the
 * layout id, and the library constructs the concrete subclass through the protected constructor.
 * The short overloads only add the default binding component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemGroupSearchHistoryBinding extends ViewDataBinding {

  @NonNull
  public final EaseImageView ivAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The views arrive from the library's lookup of the layout; this constructor only stores them.
   */
  protected ItemGroupSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EaseImageView ivAvatar, TextView tvMessage, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemGroupSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // If attachToRoot is false the result is not added to root, and the caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_search_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupSearchHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSearchHistoryBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent the root view is inflated without container layout parameters and stays
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_group_search_history, null, false, bindingComponent);
  }

  @NonNull
  public static ItemGroupSearchHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupSearchHistoryBinding bind(View view, Object bindingComponent) {
    // bind works only on a view that came from item_group_search_history, because the layout id is
    // fixed here.
    return (ItemGroupSearchHistoryBinding)bind(bindingComponent, view, R.layout.item_group_search_history);
  }
}

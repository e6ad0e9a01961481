/*
 * Holds direct references to the child views of the item_message_notice_view layout, so callers
 * reach the title row, the two unread sections, the notice list and the empty view without looking
 * each one up by id. The inflate and bind factories pass the layout id to ViewDataBinding, which
 * builds the concrete binding. The overloads without a component only fetch the default one and
 * delegate to the deprecated Object-typed forms, which do the work.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.WebEmptyView;
import com.im.widge.UnReadCountTextView;

public abstract class ItemMessageNoticeViewBinding extends ViewDataBinding {
  @NonNull
  public final WebEmptyView emptyView;

  @NonNull
  public final ImageView imgIotUnreadPot;

  @NonNull
  public final ImageView imgOaUnreadPot;

  @NonNull
  public final TextView iot;

  @NonNull
  public final UnReadCountTextView iotUnreadCount;

  @NonNull
  public final RelativeLayout layoutIot;

  @NonNull
  public final RelativeLayout layoutOa;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView noticeList;

  @NonNull
  public final TextView oa;

  @NonNull
  public final UnReadCountTextView oaUnreadCount;

  /**
   * Only subclasses call this, passing views already located in the inflated tree.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ItemMessageNoticeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebEmptyView emptyView, ImageView imgIotUnreadPot,
      ImageView imgOaUnreadPot, TextView iot, UnReadCountTextView iotUnreadCount,
      RelativeLayout layoutIot, RelativeLayout layoutOa, LinearLayout layoutTitle,
      RecyclerView noticeList, TextView oa, UnReadCountTextView oaUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.imgIotUnreadPot = imgIotUnreadPot;
    this.imgOaUnreadPot = imgOaUnreadPot;
    this.iot = iot;
    this.iotUnreadCount = iotUnreadCount;
    this.layoutIot = layoutIot;
    this.layoutOa = layoutOa;
    this.layoutTitle = layoutTitle;
    this.noticeList = noticeList;
    this.oa = oa;
    this.oaUnreadCount = oaUnreadCount;
  }

  @NonNull
  public static ItemMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil holds as its default component, which stays null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The usual LayoutInflater rules apply here. With a non-null root and attachToRoot false, root
    // only supplies layout parameters, and the returned root view is not added to it.
    return ViewDataBinding.<ItemMessageNoticeViewBinding>inflateInternal(inflater, R.layout.item_message_notice_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMessageNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no container layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ItemMessageNoticeViewBinding>inflateInternal(inflater, R.layout.item_message_notice_view, null, false, component);
  }

  public static ItemMessageNoticeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMessageNoticeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view tree came from item_message_notice_view, because the layout
    // id selects which binding class is built.
    return (ItemMessageNoticeViewBinding)bind(component, view, R.layout.item_message_notice_view);
  }
}

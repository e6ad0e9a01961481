/*
 * Provides typed access to the views of the fragment_no_has_action layout: three LinearLayout
 * buttons (notice, quanzi and subscribe), each with a TextView and a bottom-line ImageView, plus
 * unread markers and UnReadCountTextView counters for the first two. It also holds a search
 * container, a NetWorkErrorBar, a plain divider View and a NoSlideViewPager. Callers inflate the
 * layout or bind an existing view through the static overloads. ViewDataBinding then selects the
 * concrete class for the layout id and passes the views into the protected constructor.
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
import com.cyviro.smart_message.util.NoSlideViewPager;
import com.im.widge.UnReadCountTextView;
import com.zg.android_utils.widge.NetWorkErrorBar;

public abstract class FragmentNoHasActionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view class placed at that id in the layout fits this field.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imgNoticeBottomLine;

  @NonNull
  public final ImageView imgNoticeUnread;

  @NonNull
  public final ImageView imgQuanZiUnread;

  @NonNull
  public final ImageView imgQuanziBottomLine;

  @NonNull
  public final ImageView imgSubscribeBottomLine;

  @NonNull
  public final LinearLayout layoutNoticeBtn;

  @NonNull
  public final LinearLayout layoutQuanziBtn;

  @NonNull
  public final LinearLayout layoutSubscribeBtn;

  @NonNull
  public final LinearLayout layoutView;

  /**
   * NetWorkErrorBar, the two UnReadCountTextView counters and vpHeadLine come from three different
   * packages. The layout must keep those exact classes for the references to hold.
   */
  @NonNull
  public final NetWorkErrorBar netWorkStateBar;

  @NonNull
  public final UnReadCountTextView rcUnreadNoticeCount;

  @NonNull
  public final UnReadCountTextView rcUnreadQuanZiCount;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvQuanzi;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * NoSlideViewPager comes from this app's util package, not from the platform or support
   * ViewPager.
   */
  @NonNull
  public final NoSlideViewPager vpHeadLine;

  /**
   * Stores each view exactly as passed. Five ImageView, five LinearLayout and three TextView
   * parameters share types, so the caller's argument order must match this list exactly, or views
   * are silently bound to the wrong fields.
   */
  protected FragmentNoHasActionBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, View bottomLine, ImageView imgNoticeBottomLine, ImageView imgNoticeUnread,
      ImageView imgQuanZiUnread, ImageView imgQuanziBottomLine, ImageView imgSubscribeBottomLine,
      LinearLayout layoutNoticeBtn, LinearLayout layoutQuanziBtn, LinearLayout layoutSubscribeBtn,
      LinearLayout layoutView, NetWorkErrorBar netWorkStateBar,
      UnReadCountTextView rcUnreadNoticeCount, UnReadCountTextView rcUnreadQuanZiCount,
      LinearLayout search, TextView tvNotice, TextView tvQuanzi, TextView tvSubscribe,
      NoSlideViewPager vpHeadLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.imgNoticeBottomLine = imgNoticeBottomLine;
    this.imgNoticeUnread = imgNoticeUnread;
    this.imgQuanZiUnread = imgQuanZiUnread;
    this.imgQuanziBottomLine = imgQuanziBottomLine;
    this.imgSubscribeBottomLine = imgSubscribeBottomLine;
    this.layoutNoticeBtn = layoutNoticeBtn;
    this.layoutQuanziBtn = layoutQuanziBtn;
    this.layoutSubscribeBtn = layoutSubscribeBtn;
    this.layoutView = layoutView;
    this.netWorkStateBar = netWorkStateBar;
    this.rcUnreadNoticeCount = rcUnreadNoticeCount;
    this.rcUnreadQuanZiCount = rcUnreadQuanZiCount;
    this.search = search;
    this.tvNotice = tvNotice;
    this.tvQuanzi = tvQuanzi;
    this.tvSubscribe = tvSubscribe;
    this.vpHeadLine = vpHeadLine;
  }

  @NonNull
  public static FragmentNoHasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoHasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_no_has_action into root, attaching only when
    // attachToRoot is true, and returns the binding registered for that layout id.
    return ViewDataBinding.<FragmentNoHasActionBinding>inflateInternal(inflater, R.layout.fragment_no_has_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoHasActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoHasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root is returned detached, and layout params that
    // depend on a container are not applied.
    return ViewDataBinding.<FragmentNoHasActionBinding>inflateInternal(inflater, R.layout.fragment_no_has_action, null, false, component);
  }

  public static FragmentNoHasActionBinding bind(@NonNull View view) {
    // Uses the default component, the same fallback the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentNoHasActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding from the view and layout id. The cast assumes the view
    // was inflated from fragment_no_has_action.
    return (FragmentNoHasActionBinding)bind(component, view, R.layout.fragment_no_has_action);
  }
}

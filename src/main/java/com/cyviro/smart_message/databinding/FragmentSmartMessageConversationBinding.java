/*
 * Exposes typed references to the seventeen views of the fragment_smart_message_conversation
 * layout, plus the static entry points that create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource id. Each bind overload ends in
 * ViewDataBinding.bind. The overloads that take no binding component fill in DataBindingUtil's
 * default component. The constructor is protected, so a concrete subclass supplies the view
 * instances, which are stored once in public final fields.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentSmartMessageConversationBinding extends android.databinding.ViewDataBinding {
  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can watch. The views are matched to fields by their position in this parameter list,
   * not by name, so callers must keep the order exactly.
   */
  protected FragmentSmartMessageConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView imMingLu, android.widget.ImageView imgBottomLine0
      , android.widget.ImageView imgBottomLine1, android.widget.ImageView imgShowMore
      , android.widget.ImageView imgUnreadWaiXieHuiHua, android.widget.ImageView imgUnreadZuZhiHuiHua
      , android.widget.RelativeLayout layoutBtnWaiXieHuiHua, android.widget.RelativeLayout layoutBtnZuZhiHuiHua
      , android.widget.LinearLayout layoutShowMore, android.widget.LinearLayout layoutView
      , com.zg.android_utils.widge.NetWorkErrorBar netWorkStateBar, android.widget.TextView tvName0
      , android.widget.TextView tvName1, com.im.widge.UnReadCountTextView tvUnreadWaiXieHuiHua
      , com.im.widge.UnReadCountTextView tvUnreadZuZhiHuiHua, android.view.View viewMiddle
      , android.support.v4.view.ViewPager vpMessage) {
    // The superclass has to be constructed first, and each final view field below is assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.imMingLu = imMingLu;
    this.imgBottomLine0 = imgBottomLine0;
    this.imgBottomLine1 = imgBottomLine1;
    this.imgShowMore = imgShowMore;
    this.imgUnreadWaiXieHuiHua = imgUnreadWaiXieHuiHua;
    this.imgUnreadZuZhiHuiHua = imgUnreadZuZhiHuiHua;
    this.layoutBtnWaiXieHuiHua = layoutBtnWaiXieHuiHua;
    this.layoutBtnZuZhiHuiHua = layoutBtnZuZhiHuiHua;
    this.layoutShowMore = layoutShowMore;
    this.layoutView = layoutView;
    this.netWorkStateBar = netWorkStateBar;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvUnreadWaiXieHuiHua = tvUnreadWaiXieHuiHua;
    this.tvUnreadZuZhiHuiHua = tvUnreadZuZhiHuiHua;
    this.viewMiddle = viewMiddle;
    this.vpMessage = vpMessage;
  }
  /**
   * Callers read views directly from these public final fields instead of calling findViewById,
   * and a field can never be pointed at another view after construction.
   */
  public final android.widget.ImageView imMingLu;
  public final android.widget.ImageView imgBottomLine0;
  public final android.widget.ImageView imgBottomLine1;
  public final android.widget.ImageView imgShowMore;
  public final android.widget.ImageView imgUnreadWaiXieHuiHua;
  public final android.widget.ImageView imgUnreadZuZhiHuiHua;
  public final android.widget.RelativeLayout layoutBtnWaiXieHuiHua;
  public final android.widget.RelativeLayout layoutBtnZuZhiHuiHua;
  public final android.widget.LinearLayout layoutShowMore;
  /**
   * In the concrete subclass this field receives the root view of the layout (binding slot 0).
   */
  public final android.widget.LinearLayout layoutView;
  public final com.zg.android_utils.widge.NetWorkErrorBar netWorkStateBar;
  public final android.widget.TextView tvName0;
  public final android.widget.TextView tvName1;
  public final com.im.widge.UnReadCountTextView tvUnreadWaiXieHuiHua;
  public final com.im.widge.UnReadCountTextView tvUnreadZuZhiHuiHua;
  public final android.view.View viewMiddle;
  public final android.support.v4.view.ViewPager vpMessage;
  /**
   * Inflates into an optional parent using the default binding component. When attachToRoot is
   * false, root only supplies layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static FragmentSmartMessageConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Lets the caller choose the binding component. The cast holds because inflateInternal builds
   * the binding registered for this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentSmartMessageConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSmartMessageConversationBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_message_conversation, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent by delegating to the two-argument overload, which passes a null root
   * and attachToRoot false.
   */
  @NonNull
  public static FragmentSmartMessageConversationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSmartMessageConversationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (FragmentSmartMessageConversationBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_message_conversation, null, false, bindingComponent);
  }
  /**
   * Wraps a view that has already been inflated from this layout, rather than inflating a new one.
   */
  public static FragmentSmartMessageConversationBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The layout id tells the lookup which binding class to build for the given view.
   */
  @Deprecated
  public static FragmentSmartMessageConversationBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (FragmentSmartMessageConversationBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_smart_message_conversation);
  }
}

/*
 * Holds typed references to the views of the fragment_push_message_set layout and turns that
 * layout into an instance of this type, either by inflating it or by binding to views already on
 * screen. The static inflate and bind methods choose a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and pass it with R.layout.fragment_push_message_set to
 * the data binding library. The library builds the concrete subclass and calls the protected
 * constructor with the views it located. The five progress bars and five RelativeLayout rows are
 * final and set once there, while title wraps an included layout's binding and is linked to this
 * one as a contained child.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar;

public abstract class FragmentPushMessageSetBinding extends ViewDataBinding {
  @NonNull
  public final ChrysanthemumProgressBar progressChat;

  @NonNull
  public final ChrysanthemumProgressBar progressNotice;

  @NonNull
  public final ChrysanthemumProgressBar progressNoticeDetail;

  @NonNull
  public final ChrysanthemumProgressBar progressShake;

  @NonNull
  public final ChrysanthemumProgressBar progressSound;

  @NonNull
  public final RelativeLayout tbChatPermit;

  @NonNull
  public final RelativeLayout tbNoticeDetail;

  @NonNull
  public final RelativeLayout tbNoticePermit;

  @NonNull
  public final RelativeLayout tbShake;

  @NonNull
  public final RelativeLayout tbSound;

  @Nullable
  public final IncludeBackButtonAndTitleBinding title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * views arrive already located, and callers must pass them in exactly this parameter order.
   */
  protected FragmentPushMessageSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChrysanthemumProgressBar progressChat, ChrysanthemumProgressBar progressNotice,
      ChrysanthemumProgressBar progressNoticeDetail, ChrysanthemumProgressBar progressShake,
      ChrysanthemumProgressBar progressSound, RelativeLayout tbChatPermit,
      RelativeLayout tbNoticeDetail, RelativeLayout tbNoticePermit, RelativeLayout tbShake,
      RelativeLayout tbSound, IncludeBackButtonAndTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressChat = progressChat;
    this.progressNotice = progressNotice;
    this.progressNoticeDetail = progressNoticeDetail;
    this.progressShake = progressShake;
    this.progressSound = progressSound;
    this.tbChatPermit = tbChatPermit;
    this.tbNoticeDetail = tbNoticeDetail;
    this.tbNoticePermit = tbNoticePermit;
    this.tbShake = tbShake;
    this.tbSound = tbSound;
    this.title = title;
    // Links title to this binding so that the included layout's rebinds run as part of this
    // binding's rebinds instead of on their own.
    setContainedBinding(this.title);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPushMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPushMessageSetBinding>inflateInternal(inflater, R.layout.fragment_push_message_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPushMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPushMessageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPushMessageSetBinding>inflateInternal(inflater, R.layout.fragment_push_message_set, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_push_message_set instead of creating new
   * views.
   */
  @NonNull
  public static FragmentPushMessageSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushMessageSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast down to this type.
    return (FragmentPushMessageSetBinding)bind(component, view, R.layout.fragment_push_message_set);
  }
}

/*
 * Gives fragment code typed, non-null handles to sixteen views of the
 * fragment_cancellation_operation layout: two edit fields, image views, layouts, text views and a
 * plain View. All of them are held directly; none comes through an included binding. Unlike the
 * other bindings here, the constructor only stores the views and links no child binding. The
 * static inflate methods create the view tree and binding together, bind wraps an existing tree,
 * and overloads without a component pass DataBindingUtil's default component on.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.EditTextNoCopyPaste;

public abstract class FragmentCancellationOperationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDesc;

  /**
   * Declared with the app's own EditTextNoCopyPaste type, not EditText, so callers get that
   * widget's members without a cast.
   */
  @NonNull
  public final EditTextNoCopyPaste etPwd;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView imgBtnClose;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView imgSubHead;

  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RelativeLayout layoutBtnClose;

  @NonNull
  public final RelativeLayout layoutBtnSubHead;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout rlTvRight;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubHeadButton;

  @NonNull
  public final TextView tvTitleName;

  protected FragmentCancellationOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDesc, EditTextNoCopyPaste etPwd, ImageView imgBtnBack,
      ImageView imgBtnClose, ImageView imgEye, ImageView imgSubHead, RelativeLayout layoutBtnBack,
      RelativeLayout layoutBtnClose, RelativeLayout layoutBtnSubHead, LinearLayout layoutPassword,
      RelativeLayout layoutTitle, RelativeLayout rlTvRight, View titleLine, TextView tvRight,
      TextView tvSubHeadButton, TextView tvTitleName) {
    // The subclass supplies _localFieldCount; with no included binding here, no
    // setContainedBinding call follows the assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.etDesc = etDesc;
    this.etPwd = etPwd;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnClose = imgBtnClose;
    this.imgEye = imgEye;
    this.imgSubHead = imgSubHead;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutBtnClose = layoutBtnClose;
    this.layoutBtnSubHead = layoutBtnSubHead;
    this.layoutPassword = layoutPassword;
    this.layoutTitle = layoutTitle;
    this.rlTvRight = rlTvRight;
    this.titleLine = titleLine;
    this.tvRight = tvRight;
    this.tvSubHeadButton = tvSubHeadButton;
    this.tvTitleName = tvTitleName;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static FragmentCancellationOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCancellationOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding class to fragment_cancellation_operation; inflateInternal
    // returns the binding for the new tree.
    return ViewDataBinding.<FragmentCancellationOperationBinding>inflateInternal(inflater, R.layout.fragment_cancellation_operation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static FragmentCancellationOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCancellationOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCancellationOperationBinding>inflateInternal(inflater, R.layout.fragment_cancellation_operation, null, false, component);
  }

  /**
   * view is expected to be the root of an already inflated fragment_cancellation_operation tree.
   */
  public static FragmentCancellationOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCancellationOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns.
    return (FragmentCancellationOperationBinding)bind(component, view, R.layout.fragment_cancellation_operation);
  }
}

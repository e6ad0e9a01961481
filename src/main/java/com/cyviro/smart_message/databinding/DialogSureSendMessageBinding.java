/*
 * Keeps typed references to the 33 views of the dialog_sure_send_message layout. Besides platform
 * widgets, it uses EaseImageView, AsyncImageView, GifImageView and MaxHeightRecyclerView from
 * other libraries in the app. Static factories build an instance either by inflating that layout
 * or by wrapping a view already inflated from it. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_sure_send_message,
 * using DataBindingUtil's default component when none is given. Callers read and configure the
 * views through these fields, since the class itself sets no content on them.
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
import com.im.widge.provider.view.AsyncImageView;
import com.zg.android_utils.MaxHeightRecyclerView;
import com.zg.android_utils.util_common.EaseImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract; the factories return the concrete subclass the data binding library maps to this
 * layout id. All fields are final and non-null by annotation.
 */
public abstract class DialogSureSendMessageBinding extends ViewDataBinding {
  /**
   * Declared as EaseImageView, so the layout must use that class for this id, or the cast in the
   * concrete subclass fails.
   */
  @NonNull
  public final EaseImageView appLinkLogo;

  @NonNull
  public final LinearLayout appLinkTop;

  /**
   * The only EditText among the fields, so it is the one place in this dialog where the user can
   * type text.
   */
  @NonNull
  public final EditText edWords;

  @NonNull
  public final EaseImageView handClapAvatar;

  /**
   * AsyncImageView, like imgLocation; the other image fields are EaseImageView, GifImageView or a
   * plain ImageView, and each cast depends on the layout's declared class.
   */
  @NonNull
  public final AsyncImageView imgFile;

  /**
   * GifImageView from the pl.droidsonroids.gif library, unlike the other image fields.
   */
  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final EaseImageView imgHandClap;

  /**
   * The only field typed as a plain ImageView.
   */
  @NonNull
  public final ImageView imgHandClapUnit;

  @NonNull
  public final EaseImageView imgImageMessage;

  @NonNull
  public final AsyncImageView imgLocation;

  @NonNull
  public final EaseImageView imgVideo;

  @NonNull
  public final LinearLayout layoutAppLink;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutFreeToShoot;

  /**
   * One of two RelativeLayout containers; layoutVideoMessage is the other, and the remaining
   * containers are LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutGifMessage;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutShowDetailList;

  @NonNull
  public final RelativeLayout layoutVideoMessage;

  /**
   * MaxHeightRecyclerView rather than a platform RecyclerView, so the layout must declare that
   * class for rv_choose_conversations.
   */
  @NonNull
  public final MaxHeightRecyclerView rvChooseConversations;

  @NonNull
  public final TextView tvAppLinkContent;

  @NonNull
  public final TextView tvAppLinkTitle;

  @NonNull
  public final TextView tvAppLinkWarning;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvForwardListMessage;

  @NonNull
  public final TextView tvHandClapDepict;

  @NonNull
  public final TextView tvHandClapInfo;

  @NonNull
  public final TextView tvHandClapLocation;

  @NonNull
  public final TextView tvHandClapTime;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvMessageSize;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvToSendTip;

  @NonNull
  public final TextView tvTxtMessage;

  /**
   * Parameters come in alphabetical order of the field names, appLinkLogo through tvTxtMessage,
   * which is not their order in the layout. A subclass must pass the views in this order, so
   * adding a view means inserting it at its alphabetical position here and in the subclass call.
   */
  protected DialogSureSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EaseImageView appLinkLogo, LinearLayout appLinkTop, EditText edWords,
      EaseImageView handClapAvatar, AsyncImageView imgFile, GifImageView imgGif,
      EaseImageView imgHandClap, ImageView imgHandClapUnit, EaseImageView imgImageMessage,
      AsyncImageView imgLocation, EaseImageView imgVideo, LinearLayout layoutAppLink,
      LinearLayout layoutFile, LinearLayout layoutFreeToShoot, RelativeLayout layoutGifMessage,
      LinearLayout layoutLocation, LinearLayout layoutShowDetailList,
      RelativeLayout layoutVideoMessage, MaxHeightRecyclerView rvChooseConversations,
      TextView tvAppLinkContent, TextView tvAppLinkTitle, TextView tvAppLinkWarning,
      TextView tvFileName, TextView tvForwardListMessage, TextView tvHandClapDepict,
      TextView tvHandClapInfo, TextView tvHandClapLocation, TextView tvHandClapTime,
      TextView tvLocationName, TextView tvMessageSize, TextView tvTitleName, TextView tvToSendTip,
      TextView tvTxtMessage) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLinkLogo = appLinkLogo;
    this.appLinkTop = appLinkTop;
    this.edWords = edWords;
    this.handClapAvatar = handClapAvatar;
    this.imgFile = imgFile;
    this.imgGif = imgGif;
    this.imgHandClap = imgHandClap;
    this.imgHandClapUnit = imgHandClapUnit;
    this.imgImageMessage = imgImageMessage;
    this.imgLocation = imgLocation;
    this.imgVideo = imgVideo;
    this.layoutAppLink = layoutAppLink;
    this.layoutFile = layoutFile;
    this.layoutFreeToShoot = layoutFreeToShoot;
    this.layoutGifMessage = layoutGifMessage;
    this.layoutLocation = layoutLocation;
    this.layoutShowDetailList = layoutShowDetailList;
    this.layoutVideoMessage = layoutVideoMessage;
    this.rvChooseConversations = rvChooseConversations;
    this.tvAppLinkContent = tvAppLinkContent;
    this.tvAppLinkTitle = tvAppLinkTitle;
    this.tvAppLinkWarning = tvAppLinkWarning;
    this.tvFileName = tvFileName;
    this.tvForwardListMessage = tvForwardListMessage;
    this.tvHandClapDepict = tvHandClapDepict;
    this.tvHandClapInfo = tvHandClapInfo;
    this.tvHandClapLocation = tvHandClapLocation;
    this.tvHandClapTime = tvHandClapTime;
    this.tvLocationName = tvLocationName;
    this.tvMessageSize = tvMessageSize;
    this.tvTitleName = tvTitleName;
    this.tvToSendTip = tvToSendTip;
    this.tvTxtMessage = tvTxtMessage;
  }

  @NonNull
  public static DialogSureSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSureSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSureSendMessageBinding>inflateInternal(inflater, R.layout.dialog_sure_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSureSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach getRoot() to a
    // window or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSureSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSureSendMessageBinding>inflateInternal(inflater, R.layout.dialog_sure_send_message, null, false, component);
  }

  public static DialogSureSendMessageBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSureSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on views from dialog_sure_send_message, because the base bind is given that
    // layout id and its result is cast to this type.
    return (DialogSureSendMessageBinding)bind(component, view, R.layout.dialog_sure_send_message);
  }
}

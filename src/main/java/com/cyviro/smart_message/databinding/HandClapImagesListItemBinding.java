/*
 * Typed holder for the views of the hand_clap_images_list_item layout: an EaseImageView for the
 * picture, an ImageView for the choice state, two delete texts and a RelativeLayout. Creation goes
 * through the static inflate and bind overloads, which share one layout id and use
 * DataBindingUtil.getDefaultComponent() unless a component is given. The protected constructor
 * stores the five views in the order the subclass passes them, and each is final after that.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class HandClapImagesListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  /**
   * Typed as EaseImageView rather than a plain ImageView, so that widget's own methods can be
   * called without a cast.
   */
  @NonNull
  public final EaseImageView image;

  @NonNull
  public final ImageView imageChooseState;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvDelete;

  protected HandClapImagesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDelete, EaseImageView image, ImageView imageChooseState,
      RelativeLayout layout, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.image = image;
    this.imageChooseState = imageChooseState;
    this.layout = layout;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static HandClapImagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list's parent with attachToRoot false resolves the row's layout params against
    // that parent without adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandClapImagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HandClapImagesListItemBinding>inflateInternal(inflater, R.layout.hand_clap_images_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HandClapImagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandClapImagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the item root's layout params are not resolved against any container.
    return ViewDataBinding.<HandClapImagesListItemBinding>inflateInternal(inflater, R.layout.hand_clap_images_list_item, null, false, component);
  }

  public static HandClapImagesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandClapImagesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this item layout and casts the result to this type.
    return (HandClapImagesListItemBinding)bind(component, view, R.layout.hand_clap_images_list_item);
  }
}

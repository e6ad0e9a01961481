/*
 * Gives typed, non-null access to the views of the fragment_hand_clap_picture_edit layout. These
 * include a HackyViewPager for image previews, a video area with a play button, an image count,
 * edit and add buttons, a RecyclerView of images, top and bottom bars and an included transparent
 * title bar. Its static inflate and bind methods delegate to ViewDataBinding with
 * R.layout.fragment_hand_clap_picture_edit, supplying DataBindingUtil's default component when the
 * caller gives none. The constructor stores the views and registers the title binding as a child,
 * so its rebinds run through this binding.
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
import com.zg.android_utils.widge.HackyViewPager;

public abstract class FragmentHandClapPictureEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddPicture;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final HackyViewPager imagePreviewPager;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * A binding, not a view. Its own fields reach the title bar's views, and its layout is included
   * inside layoutTop.
   */
  @NonNull
  public final IncludeBackCloseTitleSubtitleTransparentBgBinding layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView listImages;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvImagesNum;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order the subclass
   * reads them in.
   */
  protected FragmentHandClapPictureEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddPicture, ImageView btnEdit,
      HackyViewPager imagePreviewPager, ImageView ivVideoImage, LinearLayout layoutAdd,
      LinearLayout layoutBottom, IncludeBackCloseTitleSubtitleTransparentBgBinding layoutTitle,
      LinearLayout layoutTop, RecyclerView listImages, ImageView playVideo, RelativeLayout rlVideo,
      TextView tvImagesNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPicture = btnAddPicture;
    this.btnEdit = btnEdit;
    this.imagePreviewPager = imagePreviewPager;
    this.ivVideoImage = ivVideoImage;
    this.layoutAdd = layoutAdd;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    // Must follow the assignment above, since it registers the field's current value as the child.
    setContainedBinding(this.layoutTitle);
    this.layoutTop = layoutTop;
    this.listImages = listImages;
    this.playVideo = playVideo;
    this.rlVideo = rlVideo;
    this.tvImagesNum = tvImagesNum;
  }

  @NonNull
  public static FragmentHandClapPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandClapPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree is attached to root only when attachToRoot is true.
    return (FragmentHandClapPictureEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hand_clap_picture_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandClapPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandClapPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree stays detached and gets no layout params from a parent.
    return (FragmentHandClapPictureEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hand_clap_picture_edit, null, false, component);
  }

  public static FragmentHandClapPictureEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandClapPictureEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result; the layout id selects which binding class is built.
    return (FragmentHandClapPictureEditBinding)bind(component, view, R.layout.fragment_hand_clap_picture_edit);
  }
}

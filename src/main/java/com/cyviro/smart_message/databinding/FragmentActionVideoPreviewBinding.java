/*
 * Gives typed, non-null references to four views of the video preview fragment layout: two linear
 * layouts, a percentage text view and the video player. Static factories produce an instance
 * either by inflating R.layout.fragment_action_video_preview or by binding a view already inflated
 * from it, and the data binding runtime returns the concrete subclass. The fields are set once in
 * the constructor and never reassigned.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.video_player.video.StandardGSYVideoPlayer;

public abstract class FragmentActionVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * Called only by subclasses, with views already found in the inflated tree; _localFieldCount is
   * the number of observable fields the subclass watches, and the subclass shown passes zero.
   */
  protected FragmentActionVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutDownload, LinearLayout layoutProgress,
      TextView tvPercent, StandardGSYVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDownload = layoutDownload;
    this.layoutProgress = layoutProgress;
    this.tvPercent = tvPercent;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentActionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, so this form acts like the
    // four-argument one given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActionVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_action_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root view comes back unattached and gets
    // no LayoutParams until the caller adds it to a parent.
    return ViewDataBinding.<FragmentActionVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_action_video_preview, null, false, component);
  }

  @NonNull
  public static FragmentActionVideoPreviewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentActionVideoPreviewBinding)bind(component, view, R.layout.fragment_action_video_preview);
  }
}

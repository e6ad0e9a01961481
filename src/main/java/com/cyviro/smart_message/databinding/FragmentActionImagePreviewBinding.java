/*
 * Gives typed access to the views of the fragment_action_image_preview layout. These are a
 * download icon, a bottom bar, a progress container, a percent label, and two image views from
 * outside libraries: a GIF view and a subsampling scale image view. The static factories either
 * inflate the layout or wrap a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The protected
 * constructor stores each view in a public final field.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentActionImagePreviewBinding extends ViewDataBinding {

    public final ImageView ivDownload;

    public final RelativeLayout layoutBottom;

    public final LinearLayout loadProgressBar;

    /**
     * Holds a view type from the pl.droidsonroids.gif library rather than a platform widget.
     */
    public final pl.droidsonroids.gif.GifImageView rcGifImg;

    /**
     * Holds a custom scaling image view from the com.zg.android_utils package.
     */
    public final com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView rcPhotoView;

    public final TextView tvPercent;

    /**
     * The parameter order must match the slot order the subclass reads from its bindings array.
     */
    protected FragmentActionImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDownload, RelativeLayout layoutBottom, LinearLayout loadProgressBar, pl.droidsonroids.gif.GifImageView rcGifImg, com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView rcPhotoView, TextView tvPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownload = ivDownload;
        this.layoutBottom = layoutBottom;
        this.loadProgressBar = loadProgressBar;
        this.rcGifImg = rcGifImg;
        this.rcPhotoView = rcPhotoView;
        this.tvPercent = tvPercent;
    }

    /**
     * The view is added to root only when attachToRoot is true; otherwise root only supplies
     * layout parameters.
     */
    public static FragmentActionImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentActionImagePreviewBinding>inflateInternal(inflater, R.layout.fragment_action_image_preview, root, attachToRoot, component);
    }

    public static FragmentActionImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionImagePreviewBinding inflate(LayoutInflater inflater, Object component) {
        // Passes null and false, so the view has no parent and is never attached.
        return ViewDataBinding.<FragmentActionImagePreviewBinding>inflateInternal(inflater, R.layout.fragment_action_image_preview, null, false, component);
    }

    /**
     * Expects view to be the root of a fragment_action_image_preview layout and wraps it instead
     * of inflating.
     */
    public static FragmentActionImagePreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionImagePreviewBinding bind(View view, Object component) {
        return (FragmentActionImagePreviewBinding)bind(component, view, R.layout.fragment_action_image_preview);
    }
}

/*
 * Gives typed access to the ViewPager in the activity_image_video_preview layout. It also provides
 * static entry points that inflate that layout or bind a view already built from it. The overloads
 * without a component look up the default one and delegate; the overloads that take a component
 * pass the layout id to the library's inflateInternal or bind.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ActivityImageVideoPreviewBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, from the view the subclass finds under id vp_preview.
     */
    public final android.support.v4.view.ViewPager vpPreview;

    protected ActivityImageVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v4.view.ViewPager vpPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpPreview = vpPreview;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated tree.
     */
    public static ActivityImageVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityImageVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_image_video_preview, root, attachToRoot, component);
    }

    public static ActivityImageVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageVideoPreviewBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attaching, so the binding's root view stands on its own.
        return ViewDataBinding.<ActivityImageVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_image_video_preview, null, false, component);
    }

    /**
     * Looks up the default component on each call before delegating.
     */
    public static ActivityImageVideoPreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageVideoPreviewBinding bind(View view, Object component) {
        // The cast narrows the general binding that the base bind returns.
        return (ActivityImageVideoPreviewBinding)bind(component, view, R.layout.activity_image_video_preview);
    }
}

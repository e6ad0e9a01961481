/*
 * Holds the album, camera and file ImageViews of dialog_upload_image as final fields. It provides
 * static factories that either inflate that layout or bind a view already inflated from it.
 * Overloads without a component argument fetch DataBindingUtil's default component and delegate.
 * The ones that take a component hand the layout id to ViewDataBinding, which does the inflating
 * or binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.smart_message.R;

public abstract class DialogUploadImageBinding extends ViewDataBinding {

    public final ImageView ivAlbum;

    public final ImageView ivCamera;

    public final ImageView ivFile;

    /**
     * A subclass must supply all three image views, as the fields are final and set only here.
     */
    protected DialogUploadImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAlbum, ImageView ivCamera, ImageView ivFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAlbum = ivAlbum;
        this.ivCamera = ivCamera;
        this.ivFile = ivFile;
    }

    public static DialogUploadImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUploadImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // When attachToRoot is true and root is non-null, LayoutInflater adds the new view to root
        // during this call.
        return ViewDataBinding.<DialogUploadImageBinding>inflateInternal(inflater, R.layout.dialog_upload_image, root, attachToRoot, component);
    }

    public static DialogUploadImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUploadImageBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogUploadImageBinding>inflateInternal(inflater, R.layout.dialog_upload_image, null, false, component);
    }

    public static DialogUploadImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUploadImageBinding bind(View view, Object component) {
        return (DialogUploadImageBinding)bind(component, view, R.layout.dialog_upload_image);
    }
}

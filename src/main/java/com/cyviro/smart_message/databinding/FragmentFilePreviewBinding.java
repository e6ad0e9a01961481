/*
 * Gives typed access to the five views of the fragment_file_preview layout: an ImageView, a
 * RelativeLayout, a FrameLayout and two TextViews. Its static methods either inflate the layout or
 * bind an existing view, and the overloads without a component pass DataBindingUtil's default
 * DataBindingComponent.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentFilePreviewBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBtnBack;
    @NonNull
    public final android.widget.RelativeLayout layoutBtnBack;
    @NonNull
    public final android.widget.FrameLayout layoutPreview;
    @NonNull
    public final android.widget.TextView tvCanNotPreview;
    @NonNull
    public final android.widget.TextView tvTitleName;
    /**
     * The views arrive in field order and are stored as given; _localFieldCount goes to the base
     * class and sizes its table of observed fields.
     */
    protected FragmentFilePreviewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imgBtnBack
        , android.widget.RelativeLayout layoutBtnBack
        , android.widget.FrameLayout layoutPreview
        , android.widget.TextView tvCanNotPreview
        , android.widget.TextView tvTitleName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnBack = imgBtnBack;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutPreview = layoutPreview;
        this.tvCanNotPreview = tvCanNotPreview;
        this.tvTitleName = tvTitleName;
    }
    @NonNull
    public static FragmentFilePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes on to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_file_preview and casts the result; attachToRoot decides whether the
        // new tree is added to root.
        return (FragmentFilePreviewBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_file_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFilePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is not attached to
        // anything.
        return (FragmentFilePreviewBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_file_preview, null, false, bindingComponent);
    }
    public static FragmentFilePreviewBinding bind(@NonNull android.view.View view) {
        // Binds an existing view tree from this layout without inflating it.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFilePreviewBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Gets the binding for the view through ViewDataBinding.bind with this layout id, then
        // casts it.
        return (FragmentFilePreviewBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_file_preview);
    }
}

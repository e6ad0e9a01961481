/*
 * Exposes the four views of the file-row layout (two ImageViews and two TextViews) as public final
 * fields. Static factories either inflate that layout or attach to a view already inflated from
 * it. Every factory funnels into the data binding library with R.layout.item_action_file_view. The
 * overloads without a component argument supply DataBindingUtil's default component.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

/**
 * The fields are assigned once in the constructor, and the same view objects are kept for the life
 * of the binding.
 */
public abstract class ItemActionFileViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivFilePic;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileValue;

    protected ItemActionFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDownload
        , ImageView ivFilePic
        , TextView tvFileName
        , TextView tvFileValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownload = ivDownload;
        this.ivFilePic = ivFilePic;
        this.tvFileName = tvFileName;
        this.tvFileValue = tvFileValue;
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static ItemActionFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemActionFileViewBinding>inflateInternal(inflater, R.layout.item_action_file_view, root, attachToRoot, component);
    }
    @NonNull
    public static ItemActionFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the view is inflated standalone, without a
        // container's layout parameters.
        return ViewDataBinding.<ItemActionFileViewBinding>inflateInternal(inflater, R.layout.item_action_file_view, null, false, component);
    }
    @NonNull
    public static ItemActionFileViewBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionFileViewBinding bind(@NonNull View root, @Nullable Object component) {
        // Looks up or creates the binding for root under this layout id. The cast assumes root was
        // inflated from item_action_file_view.
        return (ItemActionFileViewBinding) bind(component, root, R.layout.item_action_file_view);
    }
}

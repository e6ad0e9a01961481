/*
 * Exposes the single TextView of the item_new_version_function layout and provides static
 * factories to inflate that layout or bind an existing view of it. Each path funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_new_version_function
 * and casts the result to this type. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ItemNewVersionFunctionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvFunction;

    /**
     * The concrete subclass passes the located TextView, and it is stored as is.
     */
    protected ItemNewVersionFunctionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvFunction
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvFunction = tvFunction;
    }

    /**
     * attachToRoot true adds the view to root; root may be null only when nothing is to be
     * attached.
     */
    @NonNull
    public static ItemNewVersionFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNewVersionFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the returned binding is not of this type.
        return (ItemNewVersionFunctionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_version_function, root, attachToRoot, component);
    }
    /**
     * Inflates with null parent and attachToRoot false, leaving placement to the caller.
     */
    @NonNull
    public static ItemNewVersionFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNewVersionFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemNewVersionFunctionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_version_function, null, false, component);
    }
    /**
     * Reuses a view already inflated from item_new_version_function rather than creating a new
     * one.
     */
    public static ItemNewVersionFunctionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNewVersionFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNewVersionFunctionBinding)bind(component, view, R.layout.item_new_version_function);
    }
}

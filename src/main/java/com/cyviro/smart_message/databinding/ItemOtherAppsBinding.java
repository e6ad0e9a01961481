/*
 * Holds the three ImageViews and one TextView of the item_other_apps layout and offers static
 * factories for the binding. A concrete subclass locates the views and passes them to the
 * protected constructor. inflate creates a fresh view tree, while bind wraps an existing one. Both
 * go through ViewDataBinding with R.layout.item_other_apps, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ItemOtherAppsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.ImageView ivRemove;
    @NonNull
    public final android.widget.ImageView ivState;
    @NonNull
    public final android.widget.TextView tvAppName;

    /**
     * Parameters match the field order exactly; ImageView and TextView types must match what the
     * concrete subclass casts, or a ClassCastException occurs there.
     */
    protected ItemOtherAppsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivLogo
        , android.widget.ImageView ivRemove
        , android.widget.ImageView ivState
        , android.widget.TextView tvAppName
    ) {
        // localFieldCount sizes ViewDataBinding's table of watched fields.
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.ivRemove = ivRemove;
        this.ivState = ivState;
        this.tvAppName = tvAppName;
    }

    /**
     * When attachToRoot is true the inflated row is added to root; otherwise root only supplies
     * the layout parameters.
     */
    @NonNull
    public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, and a different binding class would throw here.
        return (ItemOtherAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_other_apps, root, attachToRoot, component);
    }
    /**
     * Uses null parent and attachToRoot false, so the caller attaches the view.
     */
    @NonNull
    public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOtherAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemOtherAppsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_other_apps, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_other_apps instead of inflating anew.
     */
    public static ItemOtherAppsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOtherAppsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOtherAppsBinding)bind(component, view, R.layout.item_other_apps);
    }
}

/*
 * Binds the one TextView of the item_other_app_title layout and supplies static ways to obtain the
 * binding. A concrete subclass passes the located view to the protected constructor. inflate
 * creates a new view tree, while bind wraps an existing one. Every route calls ViewDataBinding
 * with R.layout.item_other_app_title and defaults the component to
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

public abstract class ItemOtherAppTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores the TextView passed by the concrete subclass; the field is final and cannot change
     * afterwards.
     */
    protected ItemOtherAppTitleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot true requires a root to add the view to; false only borrows root's layout
     * parameters.
     */
    @NonNull
    public static ItemOtherAppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOtherAppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ClassCastException results if the binding returned is not of this type.
        return (ItemOtherAppTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_other_app_title, root, attachToRoot, component);
    }
    /**
     * Inflates detached: null parent and attachToRoot false.
     */
    @NonNull
    public static ItemOtherAppTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOtherAppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemOtherAppTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_other_app_title, null, false, component);
    }
    /**
     * Binds to an existing item_other_app_title view, for example one inflated elsewhere, without
     * inflating again.
     */
    public static ItemOtherAppTitleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOtherAppTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOtherAppTitleBinding)bind(component, view, R.layout.item_other_app_title);
    }
}

/*
 * Gives typed access to the single TextView, cbLabel, of the item_label_success layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind attaches
 * to an existing view. The non-deprecated overloads fill in DataBindingUtil's default component
 * and call the deprecated ones, so both paths build the same binding. The field is set once in the
 * constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemLabelSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView cbLabel;

    /**
     * cbLabel must come from item_label_success. It is stored in a final, non-null field that
     * cannot change after construction.
     */
    protected ItemLabelSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cbLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLabel = cbLabel;
    }

    @NonNull
    public static ItemLabelSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so this overload matches the deprecated four-argument
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemLabelSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root is only consulted for layout params and the view stays
        // detached.
        return ViewDataBinding.<ItemLabelSuccessBinding>inflateInternal(inflater, R.layout.item_label_success, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemLabelSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the root gets container layout
        // params only when a caller adds it.
        return ViewDataBinding.<ItemLabelSuccessBinding>inflateInternal(inflater, R.layout.item_label_success, null, false, component);
    }

    public static ItemLabelSuccessBinding bind(@NonNull View view) {
        // Same default-component delegation as the inflate overloads, for a view that is already
        // inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemLabelSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_label_success layout, since this
        // layout id decides the binding returned.
        return (ItemLabelSuccessBinding)bind(component, view, R.layout.item_label_success);
    }
}

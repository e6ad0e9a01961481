/*
 * Gives typed access to the one TextView, cbLabel, in the item_label_select layout. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * wrap an already inflated view. The versions without a component argument insert
 * DataBindingUtil's default component and defer to the deprecated ones. cbLabel is fixed by the
 * constructor and never reassigned.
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

public abstract class ItemLabelSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView cbLabel;

    /**
     * cbLabel must be the matching TextView from item_label_select. It is final and marked
     * non-null, so a subclass must supply it here.
     */
    protected ItemLabelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cbLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLabel = cbLabel;
    }

    @NonNull
    public static ItemLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this call gives the same result as the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout params and the caller adds the view
        // later.
        return ViewDataBinding.<ItemLabelSelectBinding>inflateInternal(inflater, R.layout.item_label_select, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller has to place the
        // returned root.
        return ViewDataBinding.<ItemLabelSelectBinding>inflateInternal(inflater, R.layout.item_label_select, null, false, component);
    }

    public static ItemLabelSelectBinding bind(@NonNull View view) {
        // Same default-component delegation, for a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemLabelSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an item_label_select layout, because this
        // layout id picks the binding created.
        return (ItemLabelSelectBinding)bind(component, view, R.layout.item_label_select);
    }
}

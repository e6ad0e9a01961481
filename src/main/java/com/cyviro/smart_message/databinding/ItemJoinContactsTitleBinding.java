/*
 * Gives typed access to the single key text view of the item_join_contacts_title layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind attaches
 * to an existing view. The overloads without a component argument supply DataBindingUtil's default
 * component and call the deprecated variants. tvKey is set once by a subclass constructor and
 * stays fixed after that.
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

public abstract class ItemJoinContactsTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvKey;

    /**
     * tvKey must be the key text view of item_join_contacts_title. It is final and marked
     * non-null, so it has to be supplied here.
     */
    protected ItemJoinContactsTitleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvKey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvKey = tvKey;
    }

    @NonNull
    public static ItemJoinContactsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adding the default component makes this overload equivalent to the deprecated
        // four-argument one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemJoinContactsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is only used for layout params and the caller adds the
        // view.
        return ViewDataBinding.<ItemJoinContactsTitleBinding>inflateInternal(inflater, R.layout.item_join_contacts_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemJoinContactsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemJoinContactsTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the root has no container layout
        // params yet.
        return ViewDataBinding.<ItemJoinContactsTitleBinding>inflateInternal(inflater, R.layout.item_join_contacts_title, null, false, component);
    }

    public static ItemJoinContactsTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemJoinContactsTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_join_contacts_title layout, as this
        // layout id chooses the binding returned.
        return (ItemJoinContactsTitleBinding)bind(component, view, R.layout.item_join_contacts_title);
    }
}

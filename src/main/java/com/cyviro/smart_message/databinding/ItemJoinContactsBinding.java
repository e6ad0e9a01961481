/*
 * Gives typed access to the views of the item_join_contacts layout: a checkbox, a key text, and
 * mobile, name and name-logo texts. Callers keep these references rather than looking the views up
 * by id. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view that is already inflated. The overloads without a component argument supply
 * DataBindingUtil's default one and call the deprecated variants, so both routes produce the same
 * binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemJoinContactsBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final TextView tvKey;
    @NonNull
    public final TextView tvMob;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameLogo;

    /**
     * The five views are fixed here in final, non-null fields. A subclass has to pass each one in
     * this exact parameter order, which is not the order of their ids in the layout.
     */
    protected ItemJoinContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbSelect, TextView tvKey, TextView tvMob, TextView tvName,
            TextView tvNameLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.tvKey = tvKey;
        this.tvMob = tvMob;
        this.tvName = tvName;
        this.tvNameLogo = tvNameLogo;
    }

    @NonNull
    public static ItemJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so this overload and the deprecated one return identical
        // results.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only provides layout params unless attachToRoot is true, in which case the inflated
        // view is also added to it.
        return ViewDataBinding.<ItemJoinContactsBinding>inflateInternal(inflater, R.layout.item_join_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static ItemJoinContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemJoinContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached and without a parent, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ItemJoinContactsBinding>inflateInternal(inflater, R.layout.item_join_contacts, null, false, component);
    }

    public static ItemJoinContactsBinding bind(@NonNull View view) {
        // Same default-component delegation, for a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemJoinContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an item_join_contacts layout, since this
        // layout id selects the binding that is built.
        return (ItemJoinContactsBinding)bind(component, view, R.layout.item_join_contacts);
    }
}

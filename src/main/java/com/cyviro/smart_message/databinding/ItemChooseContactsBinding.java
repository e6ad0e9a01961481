/*
 * Binding type for the choose-contacts item with a single TextView, tvText, plus factories for
 * R.layout.item_choose_contacts. The non-deprecated inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins, which call
 * ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemChooseContactsBinding extends ViewDataBinding {

    public final TextView tvText;

    /**
     * The subclass supplies the local field count and the already-located TextView; the parent
     * receives the root.
     */
    protected ItemChooseContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    public static ItemChooseContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only takes layout
        // params from it.
        return ViewDataBinding.<ItemChooseContactsBinding>inflateInternal(inflater, R.layout.item_choose_contacts, root, attachToRoot, component);
    }

    public static ItemChooseContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseContactsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemChooseContactsBinding>inflateInternal(inflater, R.layout.item_choose_contacts, null, false, component);
    }

    public static ItemChooseContactsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseContactsBinding bind(View view, Object component) {
        // The result is cast to this type, which holds only when view came from
        // item_choose_contacts.
        return (ItemChooseContactsBinding)bind(component, view, R.layout.item_choose_contacts);
    }
}

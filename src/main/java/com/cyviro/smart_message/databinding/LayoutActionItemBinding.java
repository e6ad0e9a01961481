/*
 * Typed handle for the action item layout, which exposes no child views. The static factories
 * inflate layout_action_item, with or without a parent, or bind a root that is already inflated.
 * The overloads without a component take DataBindingUtil's default and forward to the deprecated
 * ones that take it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutActionItemBinding extends ViewDataBinding {

    /**
     * Passes everything up unchanged, because there are no view fields to fill.
     */
    protected LayoutActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionItemBinding>inflateInternal(inflater, R.layout.layout_action_item, root, attachToRoot, component);
    }

    public static LayoutActionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionItemBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false return an unattached root inside the binding.
        return ViewDataBinding.<LayoutActionItemBinding>inflateInternal(inflater, R.layout.layout_action_item, null, false, component);
    }

    public static LayoutActionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionItemBinding bind(View view, Object component) {
        // The cast assumes view is the root of layout_action_item.
        return (LayoutActionItemBinding)bind(component, view, R.layout.layout_action_item);
    }
}

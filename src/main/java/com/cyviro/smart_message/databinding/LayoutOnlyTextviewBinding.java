/*
 * Base binding for layout_only_textview, which exposes no view fields, only static factories.
 * Every inflate and bind path resolves to R.layout.layout_only_textview. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated versions that
 * take one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutOnlyTextviewBinding extends ViewDataBinding {

    protected LayoutOnlyTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutOnlyTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOnlyTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutOnlyTextviewBinding>inflateInternal(inflater, R.layout.layout_only_textview, root, attachToRoot, component);
    }

    public static LayoutOnlyTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOnlyTextviewBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and false attach: the returned tree is detached.
        return ViewDataBinding.<LayoutOnlyTextviewBinding>inflateInternal(inflater, R.layout.layout_only_textview, null, false, component);
    }

    public static LayoutOnlyTextviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOnlyTextviewBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (LayoutOnlyTextviewBinding)bind(component, view, R.layout.layout_only_textview);
    }
}

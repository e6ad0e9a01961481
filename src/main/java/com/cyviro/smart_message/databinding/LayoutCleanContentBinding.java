/*
 * Base type for the layout_clean_content binding; it exposes only static factories because the
 * layout has no mapped child views. Every inflate and bind overload ends in a call tied to
 * R.layout.layout_clean_content. The shorter overloads fill in DataBindingUtil's default component
 * and delegate to the deprecated ones that take it explicitly.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutCleanContentBinding extends ViewDataBinding {

    protected LayoutCleanContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutCleanContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is also added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCleanContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutCleanContentBinding>inflateInternal(inflater, R.layout.layout_clean_content, root, attachToRoot, component);
    }

    public static LayoutCleanContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCleanContentBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated tree is returned detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<LayoutCleanContentBinding>inflateInternal(inflater, R.layout.layout_clean_content, null, false, component);
    }

    public static LayoutCleanContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCleanContentBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (LayoutCleanContentBinding)bind(component, view, R.layout.layout_clean_content);
    }
}

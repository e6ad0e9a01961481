/*
 * Base binding for layout_search_view, exposing the EditText query and the ImageButton searchClear
 * plus static factories. The subclass passes both views to the protected constructor after mapping
 * the tree, so both fields are set before a caller gets the binding. Overloads without a component
 * fetch DataBindingUtil's default one and forward to the deprecated versions.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cyviro.smart_message.R;

public abstract class LayoutSearchViewBinding extends ViewDataBinding {

    /**
     * View with id query.
     */
    public final EditText query;

    /**
     * View with id search_clear.
     */
    public final ImageButton searchClear;

    protected LayoutSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText query, ImageButton searchClear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.query = query;
        this.searchClear = searchClear;
    }

    public static LayoutSearchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSearchViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutSearchViewBinding>inflateInternal(inflater, R.layout.layout_search_view, root, attachToRoot, component);
    }

    public static LayoutSearchViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSearchViewBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and false attach: the tree is returned detached, with no layout parameters
        // from a parent.
        return ViewDataBinding.<LayoutSearchViewBinding>inflateInternal(inflater, R.layout.layout_search_view, null, false, component);
    }

    public static LayoutSearchViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSearchViewBinding bind(View view, Object component) {
        // The cast assumes the view came from layout_search_view.
        return (LayoutSearchViewBinding)bind(component, view, R.layout.layout_search_view);
    }
}

/*
 * Base binding for layout_recycler_view that exposes the layout's RecyclerView through a final
 * field and provides static inflate and bind factories. The subclass builds the view map and
 * passes the RecyclerView to the protected constructor. Overloads without a component fetch
 * DataBindingUtil's default one and forward to the deprecated versions, which pass the layout id
 * on to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {

    /**
     * View with id recycler_view, fixed at construction.
     */
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected LayoutRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<LayoutRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_recycler_view, root, attachToRoot, component);
    }

    public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRecyclerViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_recycler_view, null, false, component);
    }

    public static LayoutRecyclerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRecyclerViewBinding bind(View view, Object component) {
        // The cast assumes the view came from layout_recycler_view.
        return (LayoutRecyclerViewBinding)bind(component, view, R.layout.layout_recycler_view);
    }
}

/*
 * Base binding for layout_horizontal_scroll_recycler_view that exposes its RecyclerView as a final
 * field and offers static inflate and bind factories. The subclass constructor supplies the
 * RecyclerView once it has mapped the view tree, and callers reach it through recyclerView after
 * inflating. The non-deprecated overloads fetch DataBindingUtil's default component and forward to
 * the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutHorizontalScrollRecyclerViewBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; holds the view with id recycler_view.
     */
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected LayoutHorizontalScrollRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static LayoutHorizontalScrollRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHorizontalScrollRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Returns the binding for the new tree; with attachToRoot true the tree is also added to
        // root.
        return ViewDataBinding.<LayoutHorizontalScrollRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_horizontal_scroll_recycler_view, root, attachToRoot, component);
    }

    public static LayoutHorizontalScrollRecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHorizontalScrollRecyclerViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutHorizontalScrollRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_horizontal_scroll_recycler_view, null, false, component);
    }

    public static LayoutHorizontalScrollRecyclerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHorizontalScrollRecyclerViewBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (LayoutHorizontalScrollRecyclerViewBinding)bind(component, view, R.layout.layout_horizontal_scroll_recycler_view);
    }
}

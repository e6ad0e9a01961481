/*
 * Base binding for layout_scroll_text, exposing the TextView tvDesc plus static factories to
 * inflate or bind the layout. The subclass supplies tvDesc after mapping the tree. Overloads
 * without a component use DataBindingUtil's default one and forward to the deprecated ones, which
 * hand R.layout.layout_scroll_text to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class LayoutScrollTextBinding extends ViewDataBinding {

    /**
     * View with id tv_desc; final and set once.
     */
    public final TextView tvDesc;

    protected LayoutScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
    }

    public static LayoutScrollTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScrollTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot true the tree is also added to root.
        return ViewDataBinding.<LayoutScrollTextBinding>inflateInternal(inflater, R.layout.layout_scroll_text, root, attachToRoot, component);
    }

    public static LayoutScrollTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScrollTextBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutScrollTextBinding>inflateInternal(inflater, R.layout.layout_scroll_text, null, false, component);
    }

    public static LayoutScrollTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScrollTextBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (LayoutScrollTextBinding)bind(component, view, R.layout.layout_scroll_text);
    }
}

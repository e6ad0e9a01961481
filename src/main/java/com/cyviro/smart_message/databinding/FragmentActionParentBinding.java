/*
 * Entry points that turn the fragment_action_parent layout into a typed binding. The inflate
 * overloads inflate the layout and wrap it, while the bind overloads wrap a view that is already
 * inflated. Each overload without a component argument forwards to its twin, passing
 * DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentActionParentBinding extends ViewDataBinding {

    /**
     * The local field count is how many observable slots the subclass watches; the implementation
     * passes 0.
     */
    protected FragmentActionParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static FragmentActionParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and narrows the result to
        // this type through the type argument.
        return ViewDataBinding.<FragmentActionParentBinding>inflateInternal(inflater, R.layout.fragment_action_parent, root, attachToRoot, component);
    }

    public static FragmentActionParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionParentBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attach set to false returns a detached view tree.
        return ViewDataBinding.<FragmentActionParentBinding>inflateInternal(inflater, R.layout.fragment_action_parent, null, false, component);
    }

    public static FragmentActionParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionParentBinding bind(View view, Object component) {
        // The layout id tells the lookup which binding class to build, and the cast holds only if
        // the view was inflated from this layout.
        return (FragmentActionParentBinding)bind(component, view, R.layout.fragment_action_parent);
    }
}

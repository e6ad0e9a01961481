/*
 * Gives the fragment container layout a binding type with no view fields. Its static inflate and
 * bind entry points all resolve to R.layout.fragment_container and use the default component when
 * none is passed.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    /**
     * Only forwards to the base class; the layout exposes no identified views.
     */
    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // When attachToRoot is false, the inflated tree takes layout parameters from root but is
        // not added to it.
        return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, root, attachToRoot, component);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the returned root is detached and the caller must add it.
        return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, null, false, component);
    }

    public static FragmentContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout, cast to this type.
        return (FragmentContainerBinding)bind(component, view, R.layout.fragment_container);
    }
}

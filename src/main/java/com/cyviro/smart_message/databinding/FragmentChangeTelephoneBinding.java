/*
 * Typed entry points for the fragment_change_telephone layout, exposing its one id-mapped
 * FrameLayout. The inflate overloads create the view tree and the bind overloads wrap an existing
 * one. Each form without a component argument forwards with DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyviro.smart_message.R;

public abstract class FragmentChangeTelephoneBinding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the implementation's bindings array.
     */
    public final FrameLayout frameLayout;

    protected FragmentChangeTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public static FragmentChangeTelephoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeTelephoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates this layout into root and attaches it only if attachToRoot is set.
        return ViewDataBinding.<FragmentChangeTelephoneBinding>inflateInternal(inflater, R.layout.fragment_change_telephone, root, attachToRoot, component);
    }

    public static FragmentChangeTelephoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeTelephoneBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with no attach gives back a detached tree.
        return ViewDataBinding.<FragmentChangeTelephoneBinding>inflateInternal(inflater, R.layout.fragment_change_telephone, null, false, component);
    }

    public static FragmentChangeTelephoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeTelephoneBinding bind(View view, Object component) {
        // The layout id picks the binding class that the result is cast to.
        return (FragmentChangeTelephoneBinding)bind(component, view, R.layout.fragment_change_telephone);
    }
}

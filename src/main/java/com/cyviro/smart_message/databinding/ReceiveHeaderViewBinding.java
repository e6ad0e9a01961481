/*
 * Binding entry point for the receive_header_view layout, which exposes no view fields, so an
 * instance mainly serves as a handle on the root view. The static inflate and bind overloads
 * without a component forward DataBindingUtil's default component to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ReceiveHeaderViewBinding extends ViewDataBinding {

    /**
     * The subclass passes zero as _localFieldCount, since nothing in this layout is observed.
     */
    protected ReceiveHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ReceiveHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiveHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ReceiveHeaderViewBinding>inflateInternal(inflater, R.layout.receive_header_view, root, attachToRoot, component);
    }

    public static ReceiveHeaderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiveHeaderViewBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root view is returned unattached.
        return ViewDataBinding.<ReceiveHeaderViewBinding>inflateInternal(inflater, R.layout.receive_header_view, null, false, component);
    }

    public static ReceiveHeaderViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReceiveHeaderViewBinding bind(View view, Object component) {
        return (ReceiveHeaderViewBinding)bind(component, view, R.layout.receive_header_view);
    }
}

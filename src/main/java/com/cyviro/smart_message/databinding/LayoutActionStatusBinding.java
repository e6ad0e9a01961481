/*
 * Typed handle for the action status layout, holding one ImageView field, ivRead. The static
 * factories inflate layout_action_status or bind a root that is already inflated. Calls that omit
 * the component use DataBindingUtil's default one and pass through the deprecated overloads to
 * ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.smart_message.R;

public abstract class LayoutActionStatusBinding extends ViewDataBinding {

    public final ImageView ivRead;

    /**
     * Stores the single ImageView handed in by the concrete binding.
     */
    protected LayoutActionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRead = ivRead;
    }

    public static LayoutActionStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionStatusBinding>inflateInternal(inflater, R.layout.layout_action_status, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root itself.
     */
    public static LayoutActionStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionStatusBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutActionStatusBinding>inflateInternal(inflater, R.layout.layout_action_status, null, false, component);
    }

    public static LayoutActionStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionStatusBinding bind(View view, Object component) {
        // The cast assumes view is the root of layout_action_status.
        return (LayoutActionStatusBinding)bind(component, view, R.layout.layout_action_status);
    }
}

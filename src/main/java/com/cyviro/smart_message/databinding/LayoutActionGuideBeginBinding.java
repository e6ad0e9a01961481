/*
 * Typed handle for the guide begin layout, which exposes no child views, only the root and the
 * binding machinery inherited from ViewDataBinding. The static factories inflate
 * layout_action_guide_begin or wrap a root that is already inflated. The overloads without a
 * component take the default one from DataBindingUtil and forward to the deprecated versions that
 * accept it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class LayoutActionGuideBeginBinding extends ViewDataBinding {

    /**
     * With no view fields to set, this constructor only passes the component, the root and the
     * local field count up to ViewDataBinding.
     */
    protected LayoutActionGuideBeginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutActionGuideBeginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideBeginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionGuideBeginBinding>inflateInternal(inflater, R.layout.layout_action_guide_begin, root, attachToRoot, component);
    }

    public static LayoutActionGuideBeginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideBeginBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false leaves the new root unattached.
        return ViewDataBinding.<LayoutActionGuideBeginBinding>inflateInternal(inflater, R.layout.layout_action_guide_begin, null, false, component);
    }

    public static LayoutActionGuideBeginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideBeginBinding bind(View view, Object component) {
        return (LayoutActionGuideBeginBinding)bind(component, view, R.layout.layout_action_guide_begin);
    }
}

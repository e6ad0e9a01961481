/*
 * Base binding for layout_information_value, exposing two TextViews, tvKey and tvValue, plus the
 * static factories that inflate or bind the layout. The subclass constructor supplies both
 * TextViews after mapping the tree, so the fields are set before any caller sees the binding.
 * Short overloads use DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class LayoutInformationValueBinding extends ViewDataBinding {

    /**
     * View with id tv_key; final, so it stays the same view for the binding's life.
     */
    public final TextView tvKey;

    /**
     * View with id tv_value.
     */
    public final TextView tvValue;

    protected LayoutInformationValueBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvKey, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    public static LayoutInformationValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInformationValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutInformationValueBinding>inflateInternal(inflater, R.layout.layout_information_value, root, attachToRoot, component);
    }

    public static LayoutInformationValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInformationValueBinding inflate(LayoutInflater inflater, Object component) {
        // No parent: the tree is returned detached, and attachToRoot is fixed to false.
        return ViewDataBinding.<LayoutInformationValueBinding>inflateInternal(inflater, R.layout.layout_information_value, null, false, component);
    }

    public static LayoutInformationValueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInformationValueBinding bind(View view, Object component) {
        // The cast assumes the view came from this layout.
        return (LayoutInformationValueBinding)bind(component, view, R.layout.layout_information_value);
    }
}

/*
 * Declares the three views of the dialog_action_manager layout, an ImageView and two TextViews, as
 * public final fields. Static factories either inflate that layout or bind a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component to
 * deprecated overloads, which call ViewDataBinding with this layout id and cast the result.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class DialogActionManagerBinding extends ViewDataBinding {

    public final ImageView ivRead;

    public final TextView tvGui;

    public final TextView tvUnReadCount;

    /**
     * ivRead, tvGui and tvUnReadCount are kept in this order. The subclass passes them from slots
     * 1 to 3.
     */
    protected DialogActionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRead, TextView tvGui, TextView tvUnReadCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRead = ivRead;
        this.tvGui = tvGui;
        this.tvUnReadCount = tvUnReadCount;
    }

    public static DialogActionManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogActionManagerBinding>inflateInternal(inflater, R.layout.dialog_action_manager, root, attachToRoot, component);
    }

    public static DialogActionManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionManagerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogActionManagerBinding>inflateInternal(inflater, R.layout.dialog_action_manager, null, false, component);
    }

    public static DialogActionManagerBinding bind(View view) {
        // Binds an existing root view of a dialog_action_manager layout using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionManagerBinding bind(View view, Object component) {
        return (DialogActionManagerBinding)bind(component, view, R.layout.dialog_action_manager);
    }
}

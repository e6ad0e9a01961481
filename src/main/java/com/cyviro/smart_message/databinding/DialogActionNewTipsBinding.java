/*
 * Gives typed access to the dialog_action_new_tips layout. That layout exposes no named views, so
 * the binding carries only its root and the base ViewDataBinding state. Static inflate and bind
 * factories load or wrap the layout. The overloads without a component use DataBindingUtil's
 * default component and delegate to deprecated overloads that call ViewDataBinding with this
 * layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class DialogActionNewTipsBinding extends ViewDataBinding {

    protected DialogActionNewTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DialogActionNewTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root or only given its layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionNewTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogActionNewTipsBinding>inflateInternal(inflater, R.layout.dialog_action_new_tips, root, attachToRoot, component);
    }

    public static DialogActionNewTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionNewTipsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogActionNewTipsBinding>inflateInternal(inflater, R.layout.dialog_action_new_tips, null, false, component);
    }

    public static DialogActionNewTipsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActionNewTipsBinding bind(View view, Object component) {
        return (DialogActionNewTipsBinding)bind(component, view, R.layout.dialog_action_new_tips);
    }
}

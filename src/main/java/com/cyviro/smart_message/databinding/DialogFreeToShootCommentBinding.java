/*
 * Binding for dialog_free_to_shoot_comment that exposes no views as fields; only the root is
 * reachable, through ViewDataBinding. Its static factories inflate the layout, with or without a
 * parent, or bind an existing view. Those without a component argument take DataBindingUtil's
 * default component and delegate to the overloads that pass the layout id to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class DialogFreeToShootCommentBinding extends ViewDataBinding {

    /**
     * Only the observed-field count reaches the parent, since there are no view fields to fill.
     */
    protected DialogFreeToShootCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DialogFreeToShootCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFreeToShootCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogFreeToShootCommentBinding>inflateInternal(inflater, R.layout.dialog_free_to_shoot_comment, root, attachToRoot, component);
    }

    public static DialogFreeToShootCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFreeToShootCommentBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and attachToRoot false, so the returned root carries no parent layout
        // params.
        return ViewDataBinding.<DialogFreeToShootCommentBinding>inflateInternal(inflater, R.layout.dialog_free_to_shoot_comment, null, false, component);
    }

    public static DialogFreeToShootCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFreeToShootCommentBinding bind(View view, Object component) {
        return (DialogFreeToShootCommentBinding)bind(component, view, R.layout.dialog_free_to_shoot_comment);
    }
}

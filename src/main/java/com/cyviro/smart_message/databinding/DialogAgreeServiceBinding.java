/*
 * Wraps the dialog_agree_service layout in an object whose final fields point at its agree, cancel
 * and content text views. Each factory without a component argument reads DataBindingUtil's
 * default component and forwards to the overload that takes one. Those overloads pass the layout
 * id to ViewDataBinding, which either inflates the layout or binds a view already inflated from
 * it. A concrete subclass supplies the views through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class DialogAgreeServiceBinding extends ViewDataBinding {

    public final TextView tvAgree;

    public final TextView tvCancel;

    public final TextView tvContent;

    /**
     * Every view must be supplied here because the fields are final; _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected DialogAgreeServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvCancel, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgree = tvAgree;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
    }

    public static DialogAgreeServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreeServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogAgreeServiceBinding>inflateInternal(inflater, R.layout.dialog_agree_service, root, attachToRoot, component);
    }

    public static DialogAgreeServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreeServiceBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a window or view itself.
        return ViewDataBinding.<DialogAgreeServiceBinding>inflateInternal(inflater, R.layout.dialog_agree_service, null, false, component);
    }

    public static DialogAgreeServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreeServiceBinding bind(View view, Object component) {
        return (DialogAgreeServiceBinding)bind(component, view, R.layout.dialog_agree_service);
    }
}

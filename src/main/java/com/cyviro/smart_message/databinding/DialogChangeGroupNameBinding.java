/*
 * Exposes the group-name EditText and the title TextView of dialog_change_group_name as final
 * fields. It also provides the ways to obtain them: inflating the layout, with or without a
 * parent, or binding a view that already holds it. Overloads without a component fall back to
 * DataBindingUtil's default component. They then call the overload that names one, which passes
 * the layout id on to ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class DialogChangeGroupNameBinding extends ViewDataBinding {

    public final EditText etGroupName;

    public final TextView tvTitle;

    /**
     * etGroupName and tvTitle are fixed for the binding's life; a subclass must pass them in,
     * together with the observed-field count for ViewDataBinding.
     */
    protected DialogChangeGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etGroupName, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etGroupName = etGroupName;
        this.tvTitle = tvTitle;
    }

    public static DialogChangeGroupNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeGroupNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogChangeGroupNameBinding>inflateInternal(inflater, R.layout.dialog_change_group_name, root, attachToRoot, component);
    }

    public static DialogChangeGroupNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeGroupNameBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogChangeGroupNameBinding>inflateInternal(inflater, R.layout.dialog_change_group_name, null, false, component);
    }

    public static DialogChangeGroupNameBinding bind(View view) {
        // Uses the default component, so a view bound here gets whatever component DataBindingUtil
        // holds as its default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeGroupNameBinding bind(View view, Object component) {
        return (DialogChangeGroupNameBinding)bind(component, view, R.layout.dialog_change_group_name);
    }
}

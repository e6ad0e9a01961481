/*
 * Gives typed access to the RecyclerView list and the cancel text view of the dialog_bottom_choose
 * layout. It builds that access either by inflating the layout or by binding an existing view. The
 * factories that lack a component argument look up DataBindingUtil's default component and
 * delegate. The deprecated overloads pass R.layout.dialog_bottom_choose to ViewDataBinding, which
 * does the work. A subclass fills both final fields through the constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class DialogBottomChooseBinding extends ViewDataBinding {

    public final android.support.v7.widget.RecyclerView rvList;

    public final TextView tvCancel;

    protected DialogBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView rvList, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvCancel = tvCancel;
    }

    /**
     * Attaches the result to root only when attachToRoot is true; a non-null root still supplies
     * layout params either way.
     */
    public static DialogBottomChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogBottomChooseBinding>inflateInternal(inflater, R.layout.dialog_bottom_choose, root, attachToRoot, component);
    }

    public static DialogBottomChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomChooseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DialogBottomChooseBinding>inflateInternal(inflater, R.layout.dialog_bottom_choose, null, false, component);
    }

    public static DialogBottomChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomChooseBinding bind(View view, Object component) {
        // bind inflates nothing: it attaches a binding to a view tree that is expected to come
        // from dialog_bottom_choose.
        return (DialogBottomChooseBinding)bind(component, view, R.layout.dialog_bottom_choose);
    }
}

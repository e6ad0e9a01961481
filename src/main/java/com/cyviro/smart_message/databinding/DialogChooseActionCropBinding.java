/*
 * Gives code typed handles on the list, cancel and sure views of dialog_choose_action_crop. It
 * offers static factories that inflate that layout or bind a view already built from it. Factories
 * without a component argument supply DataBindingUtil's default component, and the overloads that
 * take one forward R.layout.dialog_choose_action_crop to ViewDataBinding. The subclass fills the
 * three final fields through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class DialogChooseActionCropBinding extends ViewDataBinding {

    public final android.support.v7.widget.RecyclerView rvList;

    public final TextView tvCancel;

    public final TextView tvSure;

    protected DialogChooseActionCropBinding(Object _bindingComponent, View _root, int _localFieldCount, android.support.v7.widget.RecyclerView rvList, TextView tvCancel, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    public static DialogChooseActionCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) yields a root that takes parent's layout
        // params but is not added to parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChooseActionCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<DialogChooseActionCropBinding>inflateInternal(inflater, R.layout.dialog_choose_action_crop, root, attachToRoot, component);
    }

    public static DialogChooseActionCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChooseActionCropBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and no attach: the caller decides where the root view goes.
        return ViewDataBinding.<DialogChooseActionCropBinding>inflateInternal(inflater, R.layout.dialog_choose_action_crop, null, false, component);
    }

    public static DialogChooseActionCropBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChooseActionCropBinding bind(View view, Object component) {
        // The cast relies on ViewDataBinding returning the subclass built for this layout id.
        return (DialogChooseActionCropBinding)bind(component, view, R.layout.dialog_choose_action_crop);
    }
}

/*
 * Holds the image and name views of the action-crop choice item and offers static ways to create
 * it: inflate builds a new view tree from R.layout.item_choose_action_crop, while bind wraps a
 * view that already exists. Each overload without a component argument fills in DataBindingUtil's
 * default component and forwards to the deprecated overload that takes one explicitly.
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

public abstract class ItemChooseActionCropBinding extends ViewDataBinding {

    public final ImageView imgSelectStatus;

    public final TextView tvName;

    /**
     * _localFieldCount tells the parent how many observable fields the subclass watches; the views
     * arrive already located.
     */
    protected ItemChooseActionCropBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgSelectStatus, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSelectStatus = imgSelectStatus;
        this.tvName = tvName;
    }

    public static ItemChooseActionCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseActionCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot false, root only supplies layout params and the returned binding's
        // root stays detached.
        return ViewDataBinding.<ItemChooseActionCropBinding>inflateInternal(inflater, R.layout.item_choose_action_crop, root, attachToRoot, component);
    }

    public static ItemChooseActionCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseActionCropBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent, so the new view tree is detached and gets no layout params from a
        // container.
        return ViewDataBinding.<ItemChooseActionCropBinding>inflateInternal(inflater, R.layout.item_choose_action_crop, null, false, component);
    }

    public static ItemChooseActionCropBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseActionCropBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from item_choose_action_crop.
        return (ItemChooseActionCropBinding)bind(component, view, R.layout.item_choose_action_crop);
    }
}

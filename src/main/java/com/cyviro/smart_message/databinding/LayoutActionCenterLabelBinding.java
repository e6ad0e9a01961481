/*
 * Declares the typed handle for the center label layout: one ImageView and seven TextViews exposed
 * as final fields, plus static factories that either inflate that layout or attach to a root that
 * is already inflated. Each factory without a component argument forwards to its deprecated twin,
 * passing the default component from DataBindingUtil; the twin then calls into ViewDataBinding
 * with the layout resource id. The concrete subclass is what fills the fields.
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

public abstract class LayoutActionCenterLabelBinding extends ViewDataBinding {

    public final ImageView ivUserPic;

    public final TextView tvContent;

    public final TextView tvContentClose;

    public final TextView tvDetail;

    public final TextView tvLabelOne;

    public final TextView tvLabelThree;

    public final TextView tvLabelTwo;

    public final TextView tvTitle;

    /**
     * The views arrive already looked up and cast by the subclass, and because the fields are
     * final they stay fixed for the life of the binding.
     */
    protected LayoutActionCenterLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivUserPic, TextView tvContent, TextView tvContentClose, TextView tvDetail, TextView tvLabelOne, TextView tvLabelThree, TextView tvLabelTwo, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserPic = ivUserPic;
        this.tvContent = tvContent;
        this.tvContentClose = tvContentClose;
        this.tvDetail = tvDetail;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelThree = tvLabelThree;
        this.tvLabelTwo = tvLabelTwo;
        this.tvTitle = tvTitle;
    }

    public static LayoutActionCenterLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCenterLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionCenterLabelBinding>inflateInternal(inflater, R.layout.layout_action_center_label, root, attachToRoot, component);
    }

    public static LayoutActionCenterLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCenterLabelBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and no attachment, so the inflated root gets no layout parameters
        // from a parent.
        return ViewDataBinding.<LayoutActionCenterLabelBinding>inflateInternal(inflater, R.layout.layout_action_center_label, null, false, component);
    }

    public static LayoutActionCenterLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCenterLabelBinding bind(View view, Object component) {
        // The cast assumes the view is the root of layout_action_center_label.
        return (LayoutActionCenterLabelBinding)bind(component, view, R.layout.layout_action_center_label);
    }
}

/*
 * Typed handle for the guide do layout, exposing ivArrow as an ImageView, layoutContent as a
 * LinearLayout and tvNext as a TextView, all as final fields. Static factories inflate
 * layout_action_guide_do or wrap a root that is already inflated. The overloads that take no
 * component pass DataBindingUtil's default one to the deprecated overloads, which call
 * ViewDataBinding with the layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class LayoutActionGuideDoBinding extends ViewDataBinding {

    public final ImageView ivArrow;

    public final LinearLayout layoutContent;

    public final TextView tvNext;

    /**
     * The subclass supplies the three views already cast; each is stored once and never
     * reassigned.
     */
    protected LayoutActionGuideDoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, LinearLayout layoutContent, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.layoutContent = layoutContent;
        this.tvNext = tvNext;
    }

    public static LayoutActionGuideDoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root and is also returned
        // inside the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideDoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionGuideDoBinding>inflateInternal(inflater, R.layout.layout_action_guide_do, root, attachToRoot, component);
    }

    public static LayoutActionGuideDoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideDoBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutActionGuideDoBinding>inflateInternal(inflater, R.layout.layout_action_guide_do, null, false, component);
    }

    public static LayoutActionGuideDoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideDoBinding bind(View view, Object component) {
        // The cast assumes view is the root of layout_action_guide_do.
        return (LayoutActionGuideDoBinding)bind(component, view, R.layout.layout_action_guide_do);
    }
}

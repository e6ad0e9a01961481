/*
 * Typed handle for the guide left layout: ivArrow, layoutContent and tvNext are public final
 * fields, set by the subclass. Static factories inflate layout_action_guide_left or bind an
 * existing root. The component-free overloads pass DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding with the layout id.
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

public abstract class LayoutActionGuideLeftBinding extends ViewDataBinding {

    public final ImageView ivArrow;

    public final LinearLayout layoutContent;

    public final TextView tvNext;

    /**
     * Stores the three views in the order the subclass casts them; there is no check that they are
     * non-null.
     */
    protected LayoutActionGuideLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, LinearLayout layoutContent, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.layoutContent = layoutContent;
        this.tvNext = tvNext;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the view is not added
     * to it.
     */
    public static LayoutActionGuideLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionGuideLeftBinding>inflateInternal(inflater, R.layout.layout_action_guide_left, root, attachToRoot, component);
    }

    public static LayoutActionGuideLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideLeftBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutActionGuideLeftBinding>inflateInternal(inflater, R.layout.layout_action_guide_left, null, false, component);
    }

    public static LayoutActionGuideLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideLeftBinding bind(View view, Object component) {
        // The cast assumes view is the root of layout_action_guide_left.
        return (LayoutActionGuideLeftBinding)bind(component, view, R.layout.layout_action_guide_left);
    }
}

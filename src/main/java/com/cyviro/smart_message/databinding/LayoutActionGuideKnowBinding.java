/*
 * Typed handle for the guide know layout, with the same three view fields as the guide do handle:
 * ivArrow, layoutContent and tvNext. Its static factories target layout_action_guide_know. Calls
 * without a component use DataBindingUtil's default and go through the deprecated overloads to
 * ViewDataBinding's inflate or bind helpers.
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

public abstract class LayoutActionGuideKnowBinding extends ViewDataBinding {

    public final ImageView ivArrow;

    public final LinearLayout layoutContent;

    public final TextView tvNext;

    /**
     * Keeps the views passed in by the subclass; a wrong order in the caller's casts would surface
     * there, not here.
     */
    protected LayoutActionGuideKnowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, LinearLayout layoutContent, TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.layoutContent = layoutContent;
        this.tvNext = tvNext;
    }

    public static LayoutActionGuideKnowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideKnowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<LayoutActionGuideKnowBinding>inflateInternal(inflater, R.layout.layout_action_guide_know, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the returned root to a container itself.
     */
    public static LayoutActionGuideKnowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideKnowBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<LayoutActionGuideKnowBinding>inflateInternal(inflater, R.layout.layout_action_guide_know, null, false, component);
    }

    public static LayoutActionGuideKnowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionGuideKnowBinding bind(View view, Object component) {
        // The cast assumes view is the root of layout_action_guide_know.
        return (LayoutActionGuideKnowBinding)bind(component, view, R.layout.layout_action_guide_know);
    }
}

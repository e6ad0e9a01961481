/*
 * Exposes the views of the action card header (state icon, logo, label and point images, the state
 * container, and corp, micro, state and time texts) as public final fields. It provides static
 * factories that inflate R.layout.layout_action_card_header or bind a view already inflated from
 * it. Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads, which hand the layout id to ViewDataBinding. A subclass supplies the views
 * through the protected constructor, which stores each one once.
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

public abstract class LayoutActionCardHeaderBinding extends ViewDataBinding {

    /**
     * All fields are final and assigned only in the constructor, so each refers to one view for
     * the binding's lifetime.
     */
    public final ImageView iconState;

    public final ImageView ivCorpLogo;

    public final ImageView ivLabelPic;

    public final ImageView ivPoint;

    /**
     * The only container among the fields; the rest are images and texts placed in or around it.
     */
    public final LinearLayout layoutState;

    public final TextView tvCorpName;

    public final TextView tvMicroName;

    public final TextView tvState;

    public final TextView tvTime;

    /**
     * View arguments follow the alphabetical order of their ids, which a subclass must use when
     * filling them from its bindings array. Four ImageViews and four TextViews sit side by side,
     * so a swapped pair would compile without complaint. _localFieldCount is the number of
     * observable fields for the base class.
     */
    protected LayoutActionCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconState, ImageView ivCorpLogo, ImageView ivLabelPic, ImageView ivPoint, LinearLayout layoutState, TextView tvCorpName, TextView tvMicroName, TextView tvState, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconState = iconState;
        this.ivCorpLogo = ivCorpLogo;
        this.ivLabelPic = ivLabelPic;
        this.ivPoint = ivPoint;
        this.layoutState = layoutState;
        this.tvCorpName = tvCorpName;
        this.tvMicroName = tvMicroName;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    public static LayoutActionCardHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so one configured through DataBindingUtil takes effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCardHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // for this layout id.
        return ViewDataBinding.<LayoutActionCardHeaderBinding>inflateInternal(inflater, R.layout.layout_action_card_header, root, attachToRoot, component);
    }

    public static LayoutActionCardHeaderBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCardHeaderBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the caller must add getRoot() to a container itself.
        return ViewDataBinding.<LayoutActionCardHeaderBinding>inflateInternal(inflater, R.layout.layout_action_card_header, null, false, component);
    }

    public static LayoutActionCardHeaderBinding bind(View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionCardHeaderBinding bind(View view, Object component) {
        // The cast assumes this layout id maps to this binding type.
        return (LayoutActionCardHeaderBinding)bind(component, view, R.layout.layout_action_card_header);
    }
}

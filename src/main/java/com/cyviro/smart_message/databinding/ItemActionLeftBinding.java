/*
 * Declares the binding for the item_action_left layout. It exposes two ImageViews, two
 * RelativeLayouts, a LinearLayout, a TextView and an UnReadCountTextView as public final fields.
 * There are no included layouts, so the constructor only stores views. The static factories
 * inflate that layout, or attach to a view already inflated from it, using either a given
 * DataBindingComponent or the default one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.widge.UnReadCountTextView;

/**
 * Being abstract, this class needs a concrete subclass to supply the views and the local field
 * count.
 */
public abstract class ItemActionLeftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final LinearLayout layoutIconName;
    @NonNull
    public final UnReadCountTextView rcUnreadCount;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvIconName;

    /**
     * Views come in alphabetical order of field name. layout and rlRoot are both RelativeLayouts,
     * so swapping their arguments would still compile but would bind the wrong views.
     */
    protected ItemActionLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , ImageView ivTips
        , RelativeLayout layout
        , LinearLayout layoutIconName
        , UnReadCountTextView rcUnreadCount
        , RelativeLayout rlRoot
        , TextView tvIconName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivTips = ivTips;
        this.layout = layout;
        this.layoutIconName = layoutIconName;
        this.rcUnreadCount = rcUnreadCount;
        this.rlRoot = rlRoot;
        this.tvIconName = tvIconName;
    }
    /**
     * Inflates into root when attachToRoot is true. Otherwise root is used only for layout
     * parameters.
     */
    @NonNull
    public static ItemActionLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemActionLeftBinding>inflateInternal(inflater, R.layout.item_action_left, root, attachToRoot, component);
    }
    @NonNull
    public static ItemActionLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag inflate the view standalone.
        return ViewDataBinding.<ItemActionLeftBinding>inflateInternal(inflater, R.layout.item_action_left, null, false, component);
    }
    @NonNull
    public static ItemActionLeftBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionLeftBinding bind(@NonNull View root, @Nullable Object component) {
        // Returns the binding for a view already inflated from item_action_left, and the cast
        // fixes its type.
        return (ItemActionLeftBinding) bind(component, root, R.layout.item_action_left);
    }
}

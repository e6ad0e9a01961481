/*
 * Exposes a pager indicator row, a RecyclerView and a title text view from the view_micro_app
 * layout as typed final fields. It gets them either by inflating the layout or by binding a view
 * already inflated from it. Overloads without a component argument use DataBindingUtil's default
 * component and forward to the deprecated overloads, which hand this layout's id to the
 * ViewDataBinding base.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewMicroAppBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout pagerIndicator;
    @NonNull
    public final RecyclerView rvMicroPager;
    @NonNull
    public final TextView tvAppTypeTitle;
    /**
     * Only a subclass can call this; it passes the three views found in the layout, which are
     * stored once and never change.
     */
    protected ViewMicroAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout pagerIndicator, RecyclerView rvMicroPager, TextView tvAppTypeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerIndicator = pagerIndicator;
        this.rvMicroPager = rvMicroPager;
        this.tvAppTypeTitle = tvAppTypeTitle;
    }
    @NonNull
    public static ViewMicroAppBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMicroAppBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root,
        // following LayoutInflater's rules.
        return ViewDataBinding.<ViewMicroAppBinding>inflateInternal(inflater, R.layout.view_micro_app, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMicroAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMicroAppBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return ViewDataBinding.<ViewMicroAppBinding>inflateInternal(inflater, R.layout.view_micro_app, null, false, component);
    }
    public static ViewMicroAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMicroAppBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base's general binding for this layout id down to this type.
        return (ViewMicroAppBinding)bind(component, view, R.layout.view_micro_app);
    }
}

/*
 * Exposes three views of the register_finish_fragment layout: a Banner, a LinearLayout and a
 * TextView. Instances come from the static inflate and bind methods. Their component-free forms
 * pass DataBindingUtil's default component on to the deprecated forms that take one. Those call
 * into ViewDataBinding with the layout id, which creates the concrete subclass that supplies the
 * views to the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class RegisterFinishFragmentBinding extends ViewDataBinding {

    public final com.zg.android_utils.banner.Banner bannerImages;

    public final LinearLayout layoutSpot;

    public final TextView tvSure;

    /**
     * Views arrive in a fixed order, Banner, then LinearLayout, then TextView, which the subclass
     * must keep.
     */
    protected RegisterFinishFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zg.android_utils.banner.Banner bannerImages, LinearLayout layoutSpot, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImages = bannerImages;
        this.layoutSpot = layoutSpot;
        this.tvSure = tvSure;
    }

    public static RegisterFinishFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterFinishFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<RegisterFinishFragmentBinding>inflateInternal(inflater, R.layout.register_finish_fragment, root, attachToRoot, component);
    }

    public static RegisterFinishFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterFinishFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RegisterFinishFragmentBinding>inflateInternal(inflater, R.layout.register_finish_fragment, null, false, component);
    }

    public static RegisterFinishFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterFinishFragmentBinding bind(View view, Object component) {
        // Wraps an already inflated tree instead of creating views.
        return (RegisterFinishFragmentBinding)bind(component, view, R.layout.register_finish_fragment);
    }
}

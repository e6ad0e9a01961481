/*
 * Binds the item_view_search_micro_app layout, keeping its app logo image, item layout and name
 * text as final fields filled once at construction. Each public inflate or bind supplies the
 * default binding component to a deprecated overload, and that overload inflates or binds this
 * layout and returns the typed binding.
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
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemViewSearchMicroAppBinding extends ViewDataBinding {

    public final EaseImageView appLogo;

    public final LinearLayout layoutItem;

    public final TextView tvName;

    /**
     * Stores the three views the subclass found; the field count passes through to the base class.
     */
    protected ItemViewSearchMicroAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EaseImageView appLogo, LinearLayout layoutItem, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
    }

    public static ItemViewSearchMicroAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchMicroAppBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemViewSearchMicroAppBinding>inflateInternal(inflater, R.layout.item_view_search_micro_app, root, attachToRoot, component);
    }

    public static ItemViewSearchMicroAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchMicroAppBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is supplied, so the returned view is detached and has no parent layout
        // parameters.
        return ViewDataBinding.<ItemViewSearchMicroAppBinding>inflateInternal(inflater, R.layout.item_view_search_micro_app, null, false, component);
    }

    public static ItemViewSearchMicroAppBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchMicroAppBinding bind(View view, Object component) {
        // Requires this layout's root view and casts the base bind result to this type.
        return (ItemViewSearchMicroAppBinding)bind(component, view, R.layout.item_view_search_micro_app);
    }
}

/*
 * Declares typed handles for a create-group attribute item, namely a logo ImageView and two
 * TextViews, and the static ways to get a binding for that layout. The inflate overloads create
 * the view from layout item_attribute_for_create_group. The bind overloads attach to a view that
 * already exists. The shorter overloads only add DataBindingUtil's default component before
 * delegating. A subclass supplies the already located views through the protected constructor.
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

public abstract class ItemAttributeForCreateGroupBinding extends ViewDataBinding {

    public final ImageView imgLogo;

    public final TextView tvAttibuteChange;

    public final TextView tvChooseAtttibute;

    /**
     * _localFieldCount is passed to the base class, which uses it as the number of observable
     * fields to track.
     */
    protected ItemAttributeForCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLogo, TextView tvAttibuteChange, TextView tvChooseAtttibute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.tvAttibuteChange = tvAttibuteChange;
        this.tvChooseAtttibute = tvChooseAtttibute;
    }

    public static ItemAttributeForCreateGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttributeForCreateGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // When attachToRoot is false, root only supplies layout parameters. When it is true, the
        // inflated view is also added to root.
        return ViewDataBinding.<ItemAttributeForCreateGroupBinding>inflateInternal(inflater, R.layout.item_attribute_for_create_group, root, attachToRoot, component);
    }

    public static ItemAttributeForCreateGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttributeForCreateGroupBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a null parent and false, so the view is inflated without parent layout parameters
        // and is not attached.
        return ViewDataBinding.<ItemAttributeForCreateGroupBinding>inflateInternal(inflater, R.layout.item_attribute_for_create_group, null, false, component);
    }

    public static ItemAttributeForCreateGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAttributeForCreateGroupBinding bind(View view, Object component) {
        // The cast holds only when view comes from item_attribute_for_create_group. The base bind
        // looks up the binding class by that layout id.
        return (ItemAttributeForCreateGroupBinding)bind(component, view, R.layout.item_attribute_for_create_group);
    }
}

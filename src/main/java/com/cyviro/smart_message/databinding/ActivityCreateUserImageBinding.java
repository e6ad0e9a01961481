/*
 * Typed view holder for the activity_create_user_image layout. It exposes two image views, two
 * linear layouts and a name text view as final fields. Its static inflate and bind methods hand
 * the layout id to ViewDataBinding, which creates the concrete binding. The overloads without a
 * component pass DataBindingUtil's default component, while the deprecated ones take the component
 * explicitly.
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

public abstract class ActivityCreateUserImageBinding extends ViewDataBinding {

    public final ImageView imgHead;

    public final ImageView imgMyHead;

    public final LinearLayout layoutMyHead;

    public final LinearLayout layoutView;

    public final TextView tvName;

    /**
     * The five views are assigned once here in the order the concrete binding passes them and are
     * never reassigned.
     */
    protected ActivityCreateUserImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgHead, ImageView imgMyHead, LinearLayout layoutMyHead, LinearLayout layoutView, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHead = imgHead;
        this.imgMyHead = imgMyHead;
        this.layoutMyHead = layoutMyHead;
        this.layoutView = layoutView;
        this.tvName = tvName;
    }

    public static ActivityCreateUserImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateUserImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal inflates this layout and binds it; when attachToRoot is false, root only
        // supplies layout params and the view is not added to it.
        return ViewDataBinding.<ActivityCreateUserImageBinding>inflateInternal(inflater, R.layout.activity_create_user_image, root, attachToRoot, component);
    }

    public static ActivityCreateUserImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateUserImageBinding inflate(LayoutInflater inflater, Object component) {
        // A null root means no parent layout params apply to the inflated view.
        return ViewDataBinding.<ActivityCreateUserImageBinding>inflateInternal(inflater, R.layout.activity_create_user_image, null, false, component);
    }

    public static ActivityCreateUserImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateUserImageBinding bind(View view, Object component) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return (ActivityCreateUserImageBinding)bind(component, view, R.layout.activity_create_user_image);
    }
}

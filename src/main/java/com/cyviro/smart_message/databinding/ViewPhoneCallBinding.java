/*
 * Exposes two text views of the view_phone_call layout as typed final fields. It gets them either
 * by inflating the layout or by binding a view already inflated from it. Overloads without a
 * component argument look up DataBindingUtil's default component and forward to the deprecated
 * overloads, which give this layout's id to the ViewDataBinding base.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewPhoneCallBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTel;
    @NonNull
    public final TextView tvTitle;
    /**
     * A subclass supplies both text views found in the layout; they are stored once and never
     * reassigned.
     */
    protected ViewPhoneCallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTel, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTel = tvTel;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPhoneCallBinding>inflateInternal(inflater, R.layout.view_phone_call, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Inflates with a null parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<ViewPhoneCallBinding>inflateInternal(inflater, R.layout.view_phone_call, null, false, component);
    }
    public static ViewPhoneCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPhoneCallBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base's general binding for this layout id to this type.
        return (ViewPhoneCallBinding)bind(component, view, R.layout.view_phone_call);
    }
}

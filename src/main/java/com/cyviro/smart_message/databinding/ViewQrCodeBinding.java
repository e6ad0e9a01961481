/*
 * Exposes two image views and three text views of the view_qr_code layout as typed final fields.
 * It gets them either by inflating the layout or by binding a view already inflated from it.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads, which give this layout's id to the ViewDataBinding base.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgQrCode;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvCorpDept;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected on an abstract class, so only a subclass supplies the five views; each field is
     * set once here.
     */
    protected ViewQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgQrCode, ImageView ivAppLogo, TextView tvAppName, TextView tvCorpDept
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgQrCode = imgQrCode;
        this.ivAppLogo = ivAppLogo;
        this.tvAppName = tvAppName;
        this.tvCorpDept = tvCorpDept;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Chains with the default component; root and attachToRoot keep LayoutInflater's meaning,
        // the parent and whether to add the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewQrCodeBinding>inflateInternal(inflater, R.layout.view_qr_code, root, attachToRoot, component);
    }
    @NonNull
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewQrCodeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Null parent and no attach, so the caller places getRoot() itself.
        return ViewDataBinding.<ViewQrCodeBinding>inflateInternal(inflater, R.layout.view_qr_code, null, false, component);
    }
    public static ViewQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base's general binding for this layout id to this type.
        return (ViewQrCodeBinding)bind(component, view, R.layout.view_qr_code);
    }
}

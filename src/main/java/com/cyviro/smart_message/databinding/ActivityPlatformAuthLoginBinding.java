/*
 * Declares the nine views of the activity_platform_auth_login layout as public final fields and
 * offers static factories that either inflate that layout or bind a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil's default component to their
 * deprecated twins. Those twins call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id and cast the result to this type. Subclasses supply the concrete views through
 * the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityPlatformAuthLoginBinding extends ViewDataBinding {

    public final TextView btnCancelLogin;

    public final TextView btnClose;

    public final TextView btnLogin;

    public final LinearLayout layoutXieyiView;

    public final CheckBox radioAgreeXieYi;

    public final View rootView;

    public final TextView tvErrorTip;

    public final TextView tvPrivacy;

    public final TextView tvXieYi;

    /**
     * Each view argument is stored once and cannot be reassigned. _localFieldCount is the number
     * of observed fields and goes straight to ViewDataBinding.
     */
    protected ActivityPlatformAuthLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancelLogin, TextView btnClose, TextView btnLogin, LinearLayout layoutXieyiView, CheckBox radioAgreeXieYi, View rootView, TextView tvErrorTip, TextView tvPrivacy, TextView tvXieYi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelLogin = btnCancelLogin;
        this.btnClose = btnClose;
        this.btnLogin = btnLogin;
        this.layoutXieyiView = layoutXieyiView;
        this.radioAgreeXieYi = radioAgreeXieYi;
        this.rootView = rootView;
        this.tvErrorTip = tvErrorTip;
        this.tvPrivacy = tvPrivacy;
        this.tvXieYi = tvXieYi;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static ActivityPlatformAuthLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlatformAuthLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityPlatformAuthLoginBinding>inflateInternal(inflater, R.layout.activity_platform_auth_login, root, attachToRoot, component);
    }

    public static ActivityPlatformAuthLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlatformAuthLoginBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // is not attached anywhere.
        return ViewDataBinding.<ActivityPlatformAuthLoginBinding>inflateInternal(inflater, R.layout.activity_platform_auth_login, null, false, component);
    }

    public static ActivityPlatformAuthLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlatformAuthLoginBinding bind(View view, Object component) {
        // The view must be the root of an inflated activity_platform_auth_login layout for the
        // lookup by this layout id to yield this binding type.
        return (ActivityPlatformAuthLoginBinding)bind(component, view, R.layout.activity_platform_auth_login);
    }
}

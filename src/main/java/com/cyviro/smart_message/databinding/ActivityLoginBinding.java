/*
 * Collects typed references to the twenty id'd views of the activity_login layout and the static
 * factories that build or attach a binding for it. The views include a custom password field, a
 * plain EditText, four ImageView and five LinearLayout fields, a ProgressBar, a bare View, a
 * CheckBox and six TextView fields. The inflate and bind overloads without a component fetch the
 * default one and call the overloads that take a component. Those pass R.layout.activity_login to
 * the library's inflateInternal or bind. All fields are final and are filled once by the
 * constructor, so the binding keeps the same views for its whole life.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Typed as the custom EditTextNoCopyPaste, unlike etUsername, which is a plain EditText.
     */
    public final com.cyviro.smart_message.widget.EditTextNoCopyPaste etPwd;

    public final EditText etUsername;

    public final ImageView imgAvatar;

    public final ImageView imgClearPhone;

    public final ImageView imgEye;

    public final ImageView imgMoreUser;

    public final LinearLayout layoutBottomView;

    public final LinearLayout layoutLogin;

    public final LinearLayout layoutPassword;

    public final LinearLayout layoutPhone;

    public final LinearLayout layoutView;

    public final ProgressBar loginProgressBar;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    public final View maskView;

    /**
     * A CheckBox, whatever its name suggests.
     */
    public final CheckBox radioAgreeXieYi;

    public final TextView tvForgetPwd;

    public final TextView tvLoginStatus;

    public final TextView tvPrivacy;

    public final TextView tvRegister;

    public final TextView tvUserName;

    public final TextView tvXieYi;

    /**
     * Twenty view arguments, taken in the same order as slots 1 to 20 of the subclass's array.
     * Many share a type, so swapping two of them would compile and still bind the wrong views.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyviro.smart_message.widget.EditTextNoCopyPaste etPwd, EditText etUsername, ImageView imgAvatar, ImageView imgClearPhone, ImageView imgEye, ImageView imgMoreUser, LinearLayout layoutBottomView, LinearLayout layoutLogin, LinearLayout layoutPassword, LinearLayout layoutPhone, LinearLayout layoutView, ProgressBar loginProgressBar, View maskView, CheckBox radioAgreeXieYi, TextView tvForgetPwd, TextView tvLoginStatus, TextView tvPrivacy, TextView tvRegister, TextView tvUserName, TextView tvXieYi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPwd = etPwd;
        this.etUsername = etUsername;
        this.imgAvatar = imgAvatar;
        this.imgClearPhone = imgClearPhone;
        this.imgEye = imgEye;
        this.imgMoreUser = imgMoreUser;
        this.layoutBottomView = layoutBottomView;
        this.layoutLogin = layoutLogin;
        this.layoutPassword = layoutPassword;
        this.layoutPhone = layoutPhone;
        this.layoutView = layoutView;
        this.loginProgressBar = loginProgressBar;
        this.maskView = maskView;
        this.radioAgreeXieYi = radioAgreeXieYi;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLoginStatus = tvLoginStatus;
        this.tvPrivacy = tvPrivacy;
        this.tvRegister = tvRegister;
        this.tvUserName = tvUserName;
        this.tvXieYi = tvXieYi;
    }

    /**
     * Uses the default component, then inflates under root; attachToRoot decides whether the tree
     * is added to it.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal builds the tree from the login layout and returns its binding.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(View view, Object component) {
        // The cast narrows the general binding that the base bind returns.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}

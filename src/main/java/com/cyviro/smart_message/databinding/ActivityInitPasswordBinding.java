/*
 * Holds typed references to the seven id'd views of the activity_init_password layout and supplies
 * static factories that return a binding. The views include a custom EditTextNoCopyPaste, an
 * ImageView, a LinearLayout, a ScrollView and three TextView fields. Each factory either fills in
 * the default component or takes one, then calls the library with R.layout.activity_init_password.
 * The fields are final and public, so callers read views straight from the binding instead of
 * searching the tree.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityInitPasswordBinding extends ViewDataBinding {

    public final TextView btnSubmit;

    /**
     * Typed as the custom widget, so the view with id et_pwd in the layout must be an instance of
     * it.
     */
    public final com.cyviro.smart_message.widget.EditTextNoCopyPaste etPwd;

    public final ImageView imgEye;

    public final LinearLayout layoutView;

    public final ScrollView scrollView;

    public final TextView tvBack;

    public final TextView tvJump;

    /**
     * The argument order must line up with the subclass's array slots 1 through 7; swapping two
     * TextView arguments would still compile but would bind the wrong views.
     */
    protected ActivityInitPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSubmit, com.cyviro.smart_message.widget.EditTextNoCopyPaste etPwd, ImageView imgEye, LinearLayout layoutView, ScrollView scrollView, TextView tvBack, TextView tvJump) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etPwd = etPwd;
        this.imgEye = imgEye;
        this.layoutView = layoutView;
        this.scrollView = scrollView;
        this.tvBack = tvBack;
        this.tvJump = tvJump;
    }

    /**
     * Defaults the component, then inflates under root, attaching only when attachToRoot is true.
     */
    public static ActivityInitPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInitPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityInitPasswordBinding>inflateInternal(inflater, R.layout.activity_init_password, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root's declared layout parameters are not resolved.
     */
    public static ActivityInitPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInitPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityInitPasswordBinding>inflateInternal(inflater, R.layout.activity_init_password, null, false, component);
    }

    /**
     * Binds an existing view of this layout with the default component.
     */
    public static ActivityInitPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInitPasswordBinding bind(View view, Object component) {
        // Narrows the general binding from the base bind to this type.
        return (ActivityInitPasswordBinding)bind(component, view, R.layout.activity_init_password);
    }
}

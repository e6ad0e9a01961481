/*
 * Exposes the twelve id-carrying views of the register_input_password_fragment layout: two
 * EditTexts, four ImageViews, a RelativeLayout, two LinearLayouts and three TextViews. Screens
 * obtain an instance through the static inflate methods, which create the view tree, or the bind
 * methods, which wrap one that already exists. The overloads without a component fetch
 * DataBindingUtil's default and call the deprecated overloads. Those resolve the layout id through
 * ViewDataBinding into the concrete subclass that fills these final fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class RegisterInputPasswordFragmentBinding extends ViewDataBinding {

    /**
     * Paired fields ending in 1 and 2 are distinct views with their own ids, so code for one does
     * not touch the other.
     */
    public final EditText etPwd1;

    public final EditText etPwd2;

    public final ImageView imgClear1;

    public final ImageView imgClear2;

    public final ImageView imgEye1;

    public final ImageView imgEye2;

    public final RelativeLayout layoutBtnBack;

    public final LinearLayout layoutPassword1;

    public final LinearLayout layoutPassword2;

    public final TextView tvErrorTip;

    public final TextView tvSure;

    public final TextView tvTips;

    /**
     * Parameter order matches the subclass's cast order; reordering either side breaks the
     * mapping.
     */
    protected RegisterInputPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPwd1, EditText etPwd2, ImageView imgClear1, ImageView imgClear2, ImageView imgEye1, ImageView imgEye2, RelativeLayout layoutBtnBack, LinearLayout layoutPassword1, LinearLayout layoutPassword2, TextView tvErrorTip, TextView tvSure, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPwd1 = etPwd1;
        this.etPwd2 = etPwd2;
        this.imgClear1 = imgClear1;
        this.imgClear2 = imgClear2;
        this.imgEye1 = imgEye1;
        this.imgEye2 = imgEye2;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutPassword1 = layoutPassword1;
        this.layoutPassword2 = layoutPassword2;
        this.tvErrorTip = tvErrorTip;
        this.tvSure = tvSure;
        this.tvTips = tvTips;
    }

    public static RegisterInputPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form is only needed to supply a different
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<RegisterInputPasswordFragmentBinding>inflateInternal(inflater, R.layout.register_input_password_fragment, root, attachToRoot, component);
    }

    public static RegisterInputPasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputPasswordFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // root is null and attachToRoot is false, so the returned tree has no parent.
        return ViewDataBinding.<RegisterInputPasswordFragmentBinding>inflateInternal(inflater, R.layout.register_input_password_fragment, null, false, component);
    }

    public static RegisterInputPasswordFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputPasswordFragmentBinding bind(View view, Object component) {
        return (RegisterInputPasswordFragmentBinding)bind(component, view, R.layout.register_input_password_fragment);
    }
}

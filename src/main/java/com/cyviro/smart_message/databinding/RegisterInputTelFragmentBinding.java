/*
 * Exposes the eight id-carrying views of the register_input_tel_fragment layout: an EditText, a
 * RelativeLayout, two LinearLayouts, a CheckBox and three TextViews. The static inflate methods
 * create the tree, and the bind methods wrap an existing one. The overloads without a component
 * forward DataBindingUtil's default to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding to obtain the concrete subclass that fills these fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class RegisterInputTelFragmentBinding extends ViewDataBinding {

    public final EditText etTel;

    public final RelativeLayout layoutBtnBack;

    public final LinearLayout layoutPhone;

    public final LinearLayout llBottomView;

    public final CheckBox radioAgreeXieYi;

    public final TextView tvNext;

    public final TextView tvPrivacy;

    public final TextView tvXieYi;

    /**
     * Fields are assigned once here, in the order the subclass passes them.
     */
    protected RegisterInputTelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etTel, RelativeLayout layoutBtnBack, LinearLayout layoutPhone, LinearLayout llBottomView, CheckBox radioAgreeXieYi, TextView tvNext, TextView tvPrivacy, TextView tvXieYi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etTel = etTel;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutPhone = layoutPhone;
        this.llBottomView = llBottomView;
        this.radioAgreeXieYi = radioAgreeXieYi;
        this.tvNext = tvNext;
        this.tvPrivacy = tvPrivacy;
        this.tvXieYi = tvXieYi;
    }

    public static RegisterInputTelFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Default-component path for inflating into a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputTelFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot true, the inflated tree is added to root immediately.
        return ViewDataBinding.<RegisterInputTelFragmentBinding>inflateInternal(inflater, R.layout.register_input_tel_fragment, root, attachToRoot, component);
    }

    public static RegisterInputTelFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputTelFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and leaves the tree unattached.
        return ViewDataBinding.<RegisterInputTelFragmentBinding>inflateInternal(inflater, R.layout.register_input_tel_fragment, null, false, component);
    }

    public static RegisterInputTelFragmentBinding bind(View view) {
        // Expects the root of an inflated register_input_tel_fragment tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputTelFragmentBinding bind(View view, Object component) {
        return (RegisterInputTelFragmentBinding)bind(component, view, R.layout.register_input_tel_fragment);
    }
}

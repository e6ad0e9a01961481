/*
 * Binding type for the group-enterprise choice item, holding one TextView, tvBelongCorp, and
 * static factories keyed to R.layout.item_choose_group_enterprise. inflate makes a new tree and
 * bind wraps an existing one. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated forms.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemChooseGroupEnterpriseBinding extends ViewDataBinding {

    public final TextView tvBelongCorp;

    /**
     * tvBelongCorp is final and set only here, so it always refers to the view passed in at
     * construction.
     */
    protected ItemChooseGroupEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBelongCorp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBelongCorp = tvBelongCorp;
    }

    public static ItemChooseGroupEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemChooseGroupEnterpriseBinding>inflateInternal(inflater, R.layout.item_choose_group_enterprise, root, attachToRoot, component);
    }

    public static ItemChooseGroupEnterpriseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupEnterpriseBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the root is detached and must be added to a container by
        // the caller.
        return ViewDataBinding.<ItemChooseGroupEnterpriseBinding>inflateInternal(inflater, R.layout.item_choose_group_enterprise, null, false, component);
    }

    public static ItemChooseGroupEnterpriseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupEnterpriseBinding bind(View view, Object component) {
        // The cast assumes view was inflated from item_choose_group_enterprise.
        return (ItemChooseGroupEnterpriseBinding)bind(component, view, R.layout.item_choose_group_enterprise);
    }
}

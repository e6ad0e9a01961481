/*
 * Binding type for the group-of-enterprise item, giving direct access to its llChooseEnterprise
 * LinearLayout and tvName TextView, plus inflate and bind factories for
 * R.layout.item_choose_group_of_enterprise. The convenience overloads fetch
 * DataBindingUtil.getDefaultComponent() and pass it along, so every creation path ends in
 * inflateInternal or the parent's bind with this layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemChooseGroupOfEnterpriseBinding extends ViewDataBinding {

    public final LinearLayout llChooseEnterprise;

    public final TextView tvName;

    /**
     * Stores the two views once; as final fields they cannot be reassigned after construction.
     */
    protected ItemChooseGroupOfEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llChooseEnterprise, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llChooseEnterprise = llChooseEnterprise;
        this.tvName = tvName;
    }

    public static ItemChooseGroupOfEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemChooseGroupOfEnterpriseBinding>inflateInternal(inflater, R.layout.item_choose_group_of_enterprise, root, attachToRoot, component);
    }

    public static ItemChooseGroupOfEnterpriseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfEnterpriseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed and attachToRoot is false, so the result is detached.
        return ViewDataBinding.<ItemChooseGroupOfEnterpriseBinding>inflateInternal(inflater, R.layout.item_choose_group_of_enterprise, null, false, component);
    }

    public static ItemChooseGroupOfEnterpriseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfEnterpriseBinding bind(View view, Object component) {
        // Valid only for views from item_choose_group_of_enterprise, because the result is cast to
        // this type.
        return (ItemChooseGroupOfEnterpriseBinding)bind(component, view, R.layout.item_choose_group_of_enterprise);
    }
}

/*
 * Exposes the four named views of the choose-all item (two LinearLayouts, a CheckBox and a
 * TextView) as public final fields and creates bindings for R.layout.item_choose_all. The inflate
 * overloads build a fresh tree, either under a given parent or detached, and bind adopts an
 * existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that do the work.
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

public abstract class ItemChooseAllBinding extends ViewDataBinding {

    public final LinearLayout layoutItem;

    public final LinearLayout layoutTopView;

    public final CheckBox radioSelect;

    public final TextView tvChooseAll;

    /**
     * The fields are assigned once here and never change, so callers can keep references to them
     * for the life of the binding.
     */
    protected ItemChooseAllBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutItem, LinearLayout layoutTopView, CheckBox radioSelect, TextView tvChooseAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutItem = layoutItem;
        this.layoutTopView = layoutTopView;
        this.radioSelect = radioSelect;
        this.tvChooseAll = tvChooseAll;
    }

    public static ItemChooseAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // attachToRoot decides whether the new tree is added to root or only takes layout params
        // from it.
        return ViewDataBinding.<ItemChooseAllBinding>inflateInternal(inflater, R.layout.item_choose_all, root, attachToRoot, component);
    }

    public static ItemChooseAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseAllBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the item is built detached and without parent layout params.
        return ViewDataBinding.<ItemChooseAllBinding>inflateInternal(inflater, R.layout.item_choose_all, null, false, component);
    }

    public static ItemChooseAllBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseAllBinding bind(View view, Object component) {
        // Returns the binding for view; the cast holds only for views inflated from
        // item_choose_all.
        return (ItemChooseAllBinding)bind(component, view, R.layout.item_choose_all);
    }
}

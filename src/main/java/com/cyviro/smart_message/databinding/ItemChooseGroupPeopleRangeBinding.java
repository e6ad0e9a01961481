/*
 * Declares the typed handle for the item_choose_group_people_range layout, giving access to its
 * one TextView and offering static factories that either inflate the layout or attach to a view
 * that is already inflated. The overloads without a component argument fetch DataBindingUtil's
 * default component and pass it to the overloads that take one. Those pass the layout resource id
 * to ViewDataBinding's inflateInternal or bind. The concrete subclass supplies tvCanAddCorp
 * through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemChooseGroupPeopleRangeBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view that the subclass maps to
     * R.id.tv_can_add_corp.
     */
    public final TextView tvCanAddCorp;

    protected ItemChooseGroupPeopleRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCanAddCorp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCanAddCorp = tvCanAddCorp;
    }

    public static ItemChooseGroupPeopleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupPeopleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // The layout id fixes which tree is built. attachToRoot decides whether that tree is added
        // to root.
        return ViewDataBinding.<ItemChooseGroupPeopleRangeBinding>inflateInternal(inflater, R.layout.item_choose_group_people_range, root, attachToRoot, component);
    }

    public static ItemChooseGroupPeopleRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupPeopleRangeBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the result is a detached tree with no parent to take
        // layout parameters from.
        return ViewDataBinding.<ItemChooseGroupPeopleRangeBinding>inflateInternal(inflater, R.layout.item_choose_group_people_range, null, false, component);
    }

    public static ItemChooseGroupPeopleRangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupPeopleRangeBinding bind(View view, Object component) {
        // The base bind works from the view and this layout id, and the cast narrows its general
        // return type to this class.
        return (ItemChooseGroupPeopleRangeBinding)bind(component, view, R.layout.item_choose_group_people_range);
    }
}

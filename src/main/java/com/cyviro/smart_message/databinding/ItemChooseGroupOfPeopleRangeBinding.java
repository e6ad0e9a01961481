/*
 * Binding type for the people-range choice item, holding its selection ImageView and name
 * TextView, with inflate and bind factories for R.layout.item_choose_group_of_people_range. Each
 * overload without a component argument looks up DataBindingUtil.getDefaultComponent() and
 * forwards, so every path reaches inflateInternal or the parent's bind with the same layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemChooseGroupOfPeopleRangeBinding extends ViewDataBinding {

    public final ImageView imgSelectStatus;

    public final TextView tvName;

    /**
     * _localFieldCount is forwarded to the parent with the root; the two views are kept as public
     * final fields.
     */
    protected ItemChooseGroupOfPeopleRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgSelectStatus, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSelectStatus = imgSelectStatus;
        this.tvName = tvName;
    }

    public static ItemChooseGroupOfPeopleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfPeopleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // attachToRoot decides whether the tree joins root or only borrows its layout params.
        return ViewDataBinding.<ItemChooseGroupOfPeopleRangeBinding>inflateInternal(inflater, R.layout.item_choose_group_of_people_range, root, attachToRoot, component);
    }

    public static ItemChooseGroupOfPeopleRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfPeopleRangeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ItemChooseGroupOfPeopleRangeBinding>inflateInternal(inflater, R.layout.item_choose_group_of_people_range, null, false, component);
    }

    public static ItemChooseGroupOfPeopleRangeBinding bind(View view) {
        // Uses whatever component DataBindingUtil holds as its default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseGroupOfPeopleRangeBinding bind(View view, Object component) {
        // The cast expects view to come from item_choose_group_of_people_range.
        return (ItemChooseGroupOfPeopleRangeBinding)bind(component, view, R.layout.item_choose_group_of_people_range);
    }
}

/*
 * Declares the two TextViews of the bottom chooser item, tvContent and tvLabel, and the static
 * entry points for layout item_bottom_choose. The inflate overloads create the view, and the bind
 * overloads wrap an already inflated one. The overloads without a component fill in
 * DataBindingUtil's default component and pass everything to ViewDataBinding with that layout id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemBottomChooseBinding extends ViewDataBinding {

    public final TextView tvContent;

    public final TextView tvLabel;

    /**
     * The views are passed in already found. _localFieldCount goes to the base class as the number
     * of observed fields.
     */
    protected ItemBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
    }

    public static ItemBottomChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottomChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // The view is added to root only when attachToRoot is true. Otherwise root just supplies
        // layout parameters.
        return ViewDataBinding.<ItemBottomChooseBinding>inflateInternal(inflater, R.layout.item_bottom_choose, root, attachToRoot, component);
    }

    public static ItemBottomChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottomChooseBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the view is inflated without parent layout parameters and
        // stays detached.
        return ViewDataBinding.<ItemBottomChooseBinding>inflateInternal(inflater, R.layout.item_bottom_choose, null, false, component);
    }

    public static ItemBottomChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottomChooseBinding bind(View view, Object component) {
        // The base bind picks the binding class from the layout id, so view must come from
        // item_bottom_choose for the cast to succeed.
        return (ItemBottomChooseBinding)bind(component, view, R.layout.item_bottom_choose);
    }
}

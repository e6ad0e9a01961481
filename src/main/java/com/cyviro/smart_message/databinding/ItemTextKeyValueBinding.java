/*
 * Binds the item_text_key_value layout, which shows a key text view and a value text view held as
 * final fields. Public inflate and bind calls supply the default binding component and defer to
 * deprecated overloads that inflate or bind this layout and return this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemTextKeyValueBinding extends ViewDataBinding {

    public final TextView tvKey;

    public final TextView tvValue;

    /**
     * Stores the two text views found by the subclass; the field count goes to the base class.
     */
    protected ItemTextKeyValueBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvKey,
        TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    public static ItemTextKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the new view joins root; when false root just shapes its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemTextKeyValueBinding>inflateInternal(inflater, R.layout.item_text_key_value, root, attachToRoot, component);
    }

    public static ItemTextKeyValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextKeyValueBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and no attach: the returned view has no parent and no parent layout
        // parameters.
        return ViewDataBinding.<ItemTextKeyValueBinding>inflateInternal(inflater, R.layout.item_text_key_value, null, false, component);
    }

    public static ItemTextKeyValueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextKeyValueBinding bind(View view, Object component) {
        // The view must be this layout's root; the base result is cast to this type.
        return (ItemTextKeyValueBinding)bind(component, view, R.layout.item_text_key_value);
    }
}

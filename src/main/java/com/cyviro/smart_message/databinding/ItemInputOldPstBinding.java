/*
 * Gives typed access to the two views of the item_input_old_pst layout: the text field edPst and
 * the image imgEye. Callers hold these references instead of looking the views up by id. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads attach to an existing view. The non-deprecated overloads fill in DataBindingUtil's
 * default component and call the deprecated ones.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyviro.smart_message.R;

public abstract class ItemInputOldPstBinding extends ViewDataBinding {
    @NonNull
    public final EditText edPst;
    @NonNull
    public final ImageView imgEye;

    /**
     * Both views must come from item_input_old_pst. They are stored once in final, non-null fields
     * and never change for the life of the binding.
     */
    protected ItemInputOldPstBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edPst, ImageView imgEye) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edPst = edPst;
        this.imgEye = imgEye;
    }

    @NonNull
    public static ItemInputOldPstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, so this call behaves exactly like the deprecated
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemInputOldPstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInputOldPstBinding>inflateInternal(inflater, R.layout.item_input_old_pst, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInputOldPstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemInputOldPstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attaching. The returned root has no container layout
        // params until a caller adds it.
        return ViewDataBinding.<ItemInputOldPstBinding>inflateInternal(inflater, R.layout.item_input_old_pst, null, false, component);
    }

    public static ItemInputOldPstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemInputOldPstBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view being the root of an item_input_old_pst layout, since this
        // layout id decides which binding is produced.
        return (ItemInputOldPstBinding)bind(component, view, R.layout.item_input_old_pst);
    }
}

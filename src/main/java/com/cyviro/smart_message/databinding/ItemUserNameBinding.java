/*
 * Binds the item_user_name layout, keeping its avatar image and full-name text view as final
 * fields set once by the constructor. Public inflate and bind methods add the default binding
 * component and delegate to deprecated overloads, which inflate or bind this layout and return the
 * typed binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemUserNameBinding extends ViewDataBinding {

    public final EaseImageView ivAvatar;

    public final TextView tvFullName;

    /**
     * Holds the two views found in the layout; the field count is passed up unchanged.
     */
    protected ItemUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EaseImageView ivAvatar,
        TextView tvFullName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvFullName = tvFullName;
    }

    public static ItemUserNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true puts the new view into root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemUserNameBinding>inflateInternal(inflater, R.layout.item_user_name, root, attachToRoot, component);
    }

    public static ItemUserNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserNameBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attach, so the caller must place the returned view itself.
        return ViewDataBinding.<ItemUserNameBinding>inflateInternal(inflater, R.layout.item_user_name, null, false, component);
    }

    public static ItemUserNameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserNameBinding bind(View view, Object component) {
        // Requires the root view of this layout; the base bind result is cast to this type.
        return (ItemUserNameBinding)bind(component, view, R.layout.item_user_name);
    }
}

/*
 * Gives typed access to the ImageView and TextView of the item_robot_list layout and provides
 * static ways to create them. The inflate methods build a new view tree from the layout, while
 * bind wraps a view already built from it. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which hold the actual
 * calls.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemRobotListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRobotPic;
    @NonNull
    public final TextView tvRobotName;

    /**
     * A subclass hands in both views after mapping the inflated tree; the fields are final, so
     * they never change for this binding.
     */
    protected ItemRobotListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRobotPic, TextView tvRobotName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRobotPic = ivRobotPic;
        this.tvRobotName = tvRobotName;
    }
    @NonNull
    public static ItemRobotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemRobotListBinding)ViewDataBinding.<ItemRobotListBinding>inflateInternal(inflater, R.layout.item_robot_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRobotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the layout params of the root in the XML are not applied until the
        // caller adds the view to a parent.
        return (ItemRobotListBinding)ViewDataBinding.<ItemRobotListBinding>inflateInternal(inflater, R.layout.item_robot_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemRobotListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRobotListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemRobotListBinding)bind(bindingComponent, view, R.layout.item_robot_list);
    }
}

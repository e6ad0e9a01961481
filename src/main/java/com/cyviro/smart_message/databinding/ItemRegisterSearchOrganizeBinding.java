/*
 * Exposes the four child views of the item_register_search_organize layout as final public fields,
 * so callers reach them without findViewById. The non-deprecated inflate and bind methods supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with this layout id and cast the result. The fields
 * are set once in the protected constructor, which the concrete subclass calls with views mapped
 * from the inflated tree.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemRegisterSearchOrganizeBinding extends ViewDataBinding {
    @NonNull
    public final EaseImageView imgOrganizeLogo;
    @NonNull
    public final TextView tvJoinIn;
    @NonNull
    public final TextView tvOrganizeName;
    @NonNull
    public final TextView tvOrganizeTip;

    /**
     * Argument order here must match the casts in the concrete subclass, which passes slots 1, 4,
     * 2 and 3 of its bindings array in that order.
     */
    protected ItemRegisterSearchOrganizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EaseImageView imgOrganizeLogo, TextView tvJoinIn, TextView tvOrganizeName,
        TextView tvOrganizeTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgOrganizeLogo = imgOrganizeLogo;
        this.tvJoinIn = tvJoinIn;
        this.tvOrganizeName = tvOrganizeName;
        this.tvOrganizeTip = tvOrganizeTip;
    }
    @NonNull
    public static ItemRegisterSearchOrganizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRegisterSearchOrganizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the view is added to root; when it is false, root only
        // supplies layout params.
        return (ItemRegisterSearchOrganizeBinding)ViewDataBinding.<ItemRegisterSearchOrganizeBinding>inflateInternal(inflater, R.layout.item_register_search_organize, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRegisterSearchOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRegisterSearchOrganizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemRegisterSearchOrganizeBinding)ViewDataBinding.<ItemRegisterSearchOrganizeBinding>inflateInternal(inflater, R.layout.item_register_search_organize, null, false, bindingComponent);
    }
    @NonNull
    public static ItemRegisterSearchOrganizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRegisterSearchOrganizeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because ViewDataBinding.bind returns the base type.
        return (ItemRegisterSearchOrganizeBinding)bind(bindingComponent, view, R.layout.item_register_search_organize);
    }
}

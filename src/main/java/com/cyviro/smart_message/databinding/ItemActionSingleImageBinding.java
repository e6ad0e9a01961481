/*
 * Declares the handles for the single-image action card and the static factories that inflate or
 * attach it. The constructor stores each handle and registers the four included bindings as
 * contained, so their rebind requests pass through this binding. Every inflate and bind overload
 * ends in the data binding library with the item_action_single_image layout. Overloads without a
 * component use the default component from DataBindingUtil. The concrete subclass supplies the
 * handles from a mapped view array.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemActionSingleImageBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LayoutActionCardHeaderBinding icHeader;
    @NonNull
    public final com.zg.android_utils.util_common.EaseImageView ivImagePic;
    @NonNull
    public final LayoutActionCenterLabelBinding layoutLabel;
    @NonNull
    public final LayoutActionBottomOperationBinding layoutOperation;
    @NonNull
    public final LayoutActionStatusBinding layoutStatus;
    @NonNull
    public final android.widget.LinearLayout llCard;
    protected ItemActionSingleImageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , LayoutActionCardHeaderBinding icHeader
        , com.zg.android_utils.util_common.EaseImageView ivImagePic
        , LayoutActionCenterLabelBinding layoutLabel
        , LayoutActionBottomOperationBinding layoutOperation
        , LayoutActionStatusBinding layoutStatus
        , android.widget.LinearLayout llCard
    ) {
        // _localFieldCount tells the base class how many observable slots to track; the subclass
        // passes 4, one for each included layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.icHeader = icHeader;
        // Links the included header to this binding as its parent. The same call follows each
        // included layout, while the plain views ivImagePic and llCard need none.
        setContainedBinding(this.icHeader);
        this.ivImagePic = ivImagePic;
        this.layoutLabel = layoutLabel;
        setContainedBinding(this.layoutLabel);
        this.layoutOperation = layoutOperation;
        setContainedBinding(this.layoutOperation);
        this.layoutStatus = layoutStatus;
        setContainedBinding(this.layoutStatus);
        this.llCard = llCard;
    }
    public static ItemActionSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemActionSingleImageBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.item_action_single_image, root, attachToRoot, component);
    }
    public static ItemActionSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so the caller must place the returned tree
        // itself.
        return (ItemActionSingleImageBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.item_action_single_image, null, false, component);
    }
    public static ItemActionSingleImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionSingleImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // item_action_single_image.
        return (ItemActionSingleImageBinding)bind(component, view, com.cyviro.smart_message.R.layout.item_action_single_image);
    }
}

/*
 * Declares the handles for the text action card: four included layout bindings and the card
 * container, with no media views. It also offers static factories that inflate or attach the card.
 * The constructor stores each handle and registers every include as contained, so the includes
 * report their rebinds through this binding. All inflate and bind overloads end in the data
 * binding library with the item_action_text_card layout. Overloads without a component use the
 * default component from DataBindingUtil.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ItemActionTextCardBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LayoutActionCardHeaderBinding icHeader;
    @NonNull
    public final LayoutActionCenterLabelBinding layoutLabel;
    @NonNull
    public final LayoutActionBottomOperationBinding layoutOperation;
    @NonNull
    public final LayoutActionStatusBinding layoutStatus;
    @NonNull
    public final android.widget.LinearLayout llCard;
    protected ItemActionTextCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , LayoutActionCardHeaderBinding icHeader
        , LayoutActionCenterLabelBinding layoutLabel
        , LayoutActionBottomOperationBinding layoutOperation
        , LayoutActionStatusBinding layoutStatus
        , android.widget.LinearLayout llCard
    ) {
        // _localFieldCount is the number of observable slots the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.icHeader = icHeader;
        // Sets this binding as the parent of the header include. The label, operation and status
        // includes each get the same call; llCard is a plain view and does not.
        setContainedBinding(this.icHeader);
        this.layoutLabel = layoutLabel;
        setContainedBinding(this.layoutLabel);
        this.layoutOperation = layoutOperation;
        setContainedBinding(this.layoutOperation);
        this.layoutStatus = layoutStatus;
        setContainedBinding(this.layoutStatus);
        this.llCard = llCard;
    }
    public static ItemActionTextCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionTextCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemActionTextCardBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.item_action_text_card, root, attachToRoot, component);
    }
    public static ItemActionTextCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionTextCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so placing the returned tree is left to the
        // caller.
        return (ItemActionTextCardBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.item_action_text_card, null, false, component);
    }
    public static ItemActionTextCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemActionTextCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from
        // item_action_text_card.
        return (ItemActionTextCardBinding)bind(component, view, com.cyviro.smart_message.R.layout.item_action_text_card);
    }
}

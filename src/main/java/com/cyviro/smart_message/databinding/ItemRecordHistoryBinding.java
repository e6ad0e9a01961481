/*
 * Holds the two ImageViews and six TextViews of the item_record_history layout and offers static
 * factories for the binding. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one in a final public field. inflate creates a new view
 * tree from R.layout.item_record_history, while bind wraps an existing one. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ItemRecordHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivState;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvReason;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvStateValue;
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Arguments are in field order, ImageViews before TextViews; each is assigned once and stays
     * fixed for the binding's lifetime.
     */
    protected ItemRecordHistoryBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.ImageView ivState
        , android.widget.TextView tvContent
        , android.widget.TextView tvName
        , android.widget.TextView tvReason
        , android.widget.TextView tvState
        , android.widget.TextView tvStateValue
        , android.widget.TextView tvTime
    ) {
        // localFieldCount goes to ViewDataBinding to size its table of watched fields.
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivState = ivState;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvReason = tvReason;
        this.tvState = tvState;
        this.tvStateValue = tvStateValue;
        this.tvTime = tvTime;
    }

    /**
     * attachToRoot true adds the inflated row to root; false only uses root for layout parameters.
     */
    @NonNull
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If the returned binding is not an ItemRecordHistoryBinding this cast throws
        // ClassCastException.
        return (ItemRecordHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_record_history, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the view.
     */
    @NonNull
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRecordHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_record_history, null, false, component);
    }
    /**
     * Wraps a view already inflated from item_record_history instead of inflating again.
     */
    public static ItemRecordHistoryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecordHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so bind and inflate produce the same binding type.
        return (ItemRecordHistoryBinding)bind(component, view, R.layout.item_record_history);
    }
}

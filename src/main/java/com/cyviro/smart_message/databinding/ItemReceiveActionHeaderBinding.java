/*
 * Gives typed access to the twenty views of the item_receive_action_header layout and provides
 * static factories to inflate it or bind to an existing view. The views fall into rows of a
 * container with a count TextView and a value TextView (llAction with tvActionNum and
 * tvActionValue, and likewise for know, point and handle), plus a RecyclerView, a corp row and
 * several single views. ItemReceiveActionHeaderBindingImpl finds these views by id and passes them
 * to the protected constructor, and it supplies its root layout as llCardContent. The factories
 * use R.layout.item_receive_action_header and default to DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

/**
 * Concrete instances come from ViewDataBinding's layout lookup; ItemReceiveActionHeaderBindingImpl
 * is the subclass that fills these fields.
 */
public abstract class ItemReceiveActionHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAllRead;
    @NonNull
    public final android.widget.LinearLayout llAction;
    /**
     * This is the root view of the layout: the subclass passes bindings[0] here and clears its
     * tag.
     */
    @NonNull
    public final android.widget.LinearLayout llCardContent;
    @NonNull
    public final android.widget.LinearLayout llCorp;
    @NonNull
    public final android.widget.LinearLayout llHandle;
    @NonNull
    public final android.widget.LinearLayout llKnow;
    @NonNull
    public final android.widget.LinearLayout llPoint;
    /**
     * A RecyclerView whose adapter and layout manager must be set by the caller, since nothing
     * here configures it.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMicro;
    @NonNull
    public final android.widget.TextView tvActionNum;
    @NonNull
    public final android.widget.TextView tvActionValue;
    @NonNull
    public final android.widget.TextView tvCorp;
    @NonNull
    public final android.widget.TextView tvHandleNum;
    @NonNull
    public final android.widget.TextView tvHandleValue;
    @NonNull
    public final android.widget.TextView tvKnowNum;
    @NonNull
    public final android.widget.TextView tvKnowValue;
    @NonNull
    public final android.widget.TextView tvPointNum;
    @NonNull
    public final android.widget.TextView tvPointValue;
    @NonNull
    public final android.widget.TextView tvReset;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvType;

    /**
     * The twenty parameters follow the field order, which is alphabetical rather than layout
     * order. The subclass therefore reorders its slots to match, for example slot 19 (iv_all_read)
     * first and slot 17 (tv_type) last.
     */
    protected ItemReceiveActionHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivAllRead
        , android.widget.LinearLayout llAction
        , android.widget.LinearLayout llCardContent
        , android.widget.LinearLayout llCorp
        , android.widget.LinearLayout llHandle
        , android.widget.LinearLayout llKnow
        , android.widget.LinearLayout llPoint
        , android.support.v7.widget.RecyclerView rvMicro
        , android.widget.TextView tvActionNum
        , android.widget.TextView tvActionValue
        , android.widget.TextView tvCorp
        , android.widget.TextView tvHandleNum
        , android.widget.TextView tvHandleValue
        , android.widget.TextView tvKnowNum
        , android.widget.TextView tvKnowValue
        , android.widget.TextView tvPointNum
        , android.widget.TextView tvPointValue
        , android.widget.TextView tvReset
        , android.widget.TextView tvTime
        , android.widget.TextView tvType
    ) {
        // localFieldCount is 0 when called from ItemReceiveActionHeaderBindingImpl, so no
        // observable fields are watched.
        super(bindingComponent, root, localFieldCount);
        this.ivAllRead = ivAllRead;
        this.llAction = llAction;
        this.llCardContent = llCardContent;
        this.llCorp = llCorp;
        this.llHandle = llHandle;
        this.llKnow = llKnow;
        this.llPoint = llPoint;
        this.rvMicro = rvMicro;
        this.tvActionNum = tvActionNum;
        this.tvActionValue = tvActionValue;
        this.tvCorp = tvCorp;
        this.tvHandleNum = tvHandleNum;
        this.tvHandleValue = tvHandleValue;
        this.tvKnowNum = tvKnowNum;
        this.tvKnowValue = tvKnowValue;
        this.tvPointNum = tvPointNum;
        this.tvPointValue = tvPointValue;
        this.tvReset = tvReset;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    /**
     * attachToRoot true adds the header to root; false only uses root for layout parameters.
     */
    @NonNull
    public static ItemReceiveActionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemReceiveActionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast yields a ClassCastException if the returned binding is not of this type.
        return (ItemReceiveActionHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_receive_action_header, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with null parent and attachToRoot false.
     */
    @NonNull
    public static ItemReceiveActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemReceiveActionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemReceiveActionHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_receive_action_header, null, false, component);
    }
    /**
     * Binds a view already inflated from item_receive_action_header, such as a list header created
     * elsewhere, without inflating again.
     */
    public static ItemReceiveActionHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemReceiveActionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemReceiveActionHeaderBinding)bind(component, view, R.layout.item_receive_action_header);
    }
}

/*
 * Gives typed access to the seven views of the item_message_notice_parent_view layout: three
 * images, a RelativeLayout named layoutItem, a LinearLayout named layoutParent, a name text and an
 * UnReadCountTextView named unreadBubble. All inflate overloads finish in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads attach to an already
 * inflated view. The variants without a component argument supply DataBindingUtil's default
 * component and call the deprecated ones, so both produce the same binding. The constructor fixes
 * every field once.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.widge.UnReadCountTextView;

public abstract class ItemMessageNoticeParentViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMoreLess;
    @NonNull
    public final ImageView imgParent;
    @NonNull
    public final ImageView imgUnRead;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final LinearLayout layoutParent;
    @NonNull
    public final TextView tvParentName;
    @NonNull
    public final UnReadCountTextView unreadBubble;

    /**
     * The seven views must be the matching ones from item_message_notice_parent_view, in this
     * parameter order. They are stored in final, non-null fields and cannot be replaced later.
     */
    protected ItemMessageNoticeParentViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgMoreLess, ImageView imgParent, ImageView imgUnRead,
            RelativeLayout layoutItem, LinearLayout layoutParent, TextView tvParentName,
            UnReadCountTextView unreadBubble) {
        // The base constructor must finish before the fields below are assigned, as Java requires
        // for super calls.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMoreLess = imgMoreLess;
        this.imgParent = imgParent;
        this.imgUnRead = imgUnRead;
        this.layoutItem = layoutItem;
        this.layoutParent = layoutParent;
        this.tvParentName = tvParentName;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ItemMessageNoticeParentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component, so this overload behaves exactly like the deprecated
        // four-argument one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemMessageNoticeParentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is used only for layout params and the view is left
        // detached.
        return ViewDataBinding.<ItemMessageNoticeParentViewBinding>inflateInternal(inflater, R.layout.item_message_notice_parent_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageNoticeParentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemMessageNoticeParentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with a null parent, so the caller has to add the returned root to a
        // container.
        return ViewDataBinding.<ItemMessageNoticeParentViewBinding>inflateInternal(inflater, R.layout.item_message_notice_parent_view, null, false, component);
    }

    public static ItemMessageNoticeParentViewBinding bind(@NonNull View view) {
        // Same default-component delegation, for a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemMessageNoticeParentViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view is the root of an item_message_notice_parent_view layout,
        // because this layout id selects the binding returned.
        return (ItemMessageNoticeParentViewBinding)bind(component, view, R.layout.item_message_notice_parent_view);
    }
}

/*
 * Gives typed access to the nine views of the item_notice_logo40 layout, which combine text
 * fields, an EaseImageView, a plain ImageView, two containers and a bare View, and builds such
 * bindings through static factories. A concrete subclass locates the views and passes them to the
 * protected constructor. inflate creates a new view tree, while bind wraps an existing one. Both
 * use R.layout.item_notice_logo40 and, by default, DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ItemNoticeLogo40Binding extends ViewDataBinding {

    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final android.view.View bottomLine;
    @NonNull
    public final android.widget.ImageView imgCompany;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.RelativeLayout layoutItem;
    /**
     * Its type comes from com.zg.android_utils.util_common, not from the platform widgets.
     */
    @NonNull
    public final com.zg.android_utils.util_common.EaseImageView noticeAvatar;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvContinueDay;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Arguments arrive in the same order as the fields and are each assigned once, so the public
     * references stay fixed for the life of the binding.
     */
    protected ItemNoticeLogo40Binding(Object bindingComponent, View root, int localFieldCount
        , android.view.View bottomLine
        , android.widget.ImageView imgCompany
        , android.widget.LinearLayout layoutContent
        , android.widget.RelativeLayout layoutItem
        , com.zg.android_utils.util_common.EaseImageView noticeAvatar
        , android.widget.TextView tvContent
        , android.widget.TextView tvContinueDay
        , android.widget.TextView tvCreateTime
        , android.widget.TextView tvName
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields it may watch.
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.imgCompany = imgCompany;
        this.layoutContent = layoutContent;
        this.layoutItem = layoutItem;
        this.noticeAvatar = noticeAvatar;
        this.tvContent = tvContent;
        this.tvContinueDay = tvContinueDay;
        this.tvCreateTime = tvCreateTime;
        this.tvName = tvName;
    }

    /**
     * With attachToRoot true the inflated view becomes a child of root; otherwise root only
     * supplies the layout parameters.
     */
    @NonNull
    public static ItemNoticeLogo40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNoticeLogo40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A result that is not an ItemNoticeLogo40Binding would raise ClassCastException at this
        // cast.
        return (ItemNoticeLogo40Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_logo40, root, attachToRoot, component);
    }
    /**
     * Same as passing a null parent and attachToRoot false.
     */
    @NonNull
    public static ItemNoticeLogo40Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNoticeLogo40Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemNoticeLogo40Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notice_logo40, null, false, component);
    }
    /**
     * Wraps a view previously inflated from item_notice_logo40 without inflating it again.
     */
    public static ItemNoticeLogo40Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNoticeLogo40Binding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as the inflate overloads, so both paths produce this binding
        // type.
        return (ItemNoticeLogo40Binding)bind(component, view, R.layout.item_notice_logo40);
    }
}

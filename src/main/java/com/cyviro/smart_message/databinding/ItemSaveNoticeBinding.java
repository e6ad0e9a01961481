/*
 * Exposes eight views of the item_save_notice layout as final fields, set once by the protected
 * constructor: two ImageViews, a RelativeLayout container, an EaseImageView and four TextViews.
 * Static inflate methods create the layout from R.layout.item_save_notice, optionally under a
 * parent, and the bind methods wrap an existing view from that layout. Each non-deprecated method
 * forwards to a deprecated overload with DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemSaveNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCompany;
    @NonNull
    public final ImageView imgState;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final EaseImageView noticeAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContinueDay;
    @NonNull
    public final TextView tvCreateName;
    @NonNull
    public final TextView tvCreateTime;

    /**
     * Parameters come in alphabetical order of field name, and a subclass must pass its mapped
     * views in this order. Two views of the same type that are swapped would still compile but
     * land in the wrong fields.
     */
    protected ItemSaveNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgCompany, ImageView imgState, RelativeLayout layoutItem,
        EaseImageView noticeAvatar, TextView tvContent, TextView tvContinueDay,
        TextView tvCreateName, TextView tvCreateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCompany = imgCompany;
        this.imgState = imgState;
        this.layoutItem = layoutItem;
        this.noticeAvatar = noticeAvatar;
        this.tvContent = tvContent;
        this.tvContinueDay = tvContinueDay;
        this.tvCreateName = tvCreateName;
        this.tvCreateTime = tvCreateTime;
    }
    @NonNull
    public static ItemSaveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSaveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSaveNoticeBinding)ViewDataBinding.<ItemSaveNoticeBinding>inflateInternal(inflater, R.layout.item_save_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSaveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSaveNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Works like inflating with a null parent and attachToRoot false: the new view is returned
        // unattached.
        return (ItemSaveNoticeBinding)ViewDataBinding.<ItemSaveNoticeBinding>inflateInternal(inflater, R.layout.item_save_notice, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSaveNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSaveNoticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSaveNoticeBinding)bind(bindingComponent, view, R.layout.item_save_notice);
    }
}

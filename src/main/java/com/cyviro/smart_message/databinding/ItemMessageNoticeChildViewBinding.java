/*
 * Gives typed access to the nine views of the item_message_notice_child_view layout: two images,
 * an EaseImageView avatar, a LinearLayout named layoutMore, and five text views. Callers use these
 * typed fields instead of searching by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap an existing
 * view. The overloads without a component argument add DataBindingUtil's default component and
 * call the deprecated variants, so both routes produce the same result. All nine fields are set
 * once in the constructor and are final afterwards.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemMessageNoticeChildViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCompany;
    @NonNull
    public final ImageView imgState;
    @NonNull
    public final EaseImageView ivAvatar;
    @NonNull
    public final LinearLayout layoutMore;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContinueDay;
    @NonNull
    public final TextView tvCreateName;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvNum;

    /**
     * All nine views must come from item_message_notice_child_view and be passed in this parameter
     * order. Each one lands in a final, non-null field, so none can be filled in later.
     */
    protected ItemMessageNoticeChildViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgCompany, ImageView imgState,
            EaseImageView ivAvatar, LinearLayout layoutMore, TextView tvContent,
            TextView tvContinueDay, TextView tvCreateName, TextView tvCreateTime, TextView tvNum) {
        // The base constructor runs first, as Java requires, and the view fields are assigned only
        // after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCompany = imgCompany;
        this.imgState = imgState;
        this.ivAvatar = ivAvatar;
        this.layoutMore = layoutMore;
        this.tvContent = tvContent;
        this.tvContinueDay = tvContinueDay;
        this.tvCreateName = tvCreateName;
        this.tvCreateTime = tvCreateTime;
        this.tvNum = tvNum;
    }

    @NonNull
    public static ItemMessageNoticeChildViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so this overload returns what the deprecated four-argument
        // one would.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemMessageNoticeChildViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies layout params only and the caller is responsible
        // for adding the view.
        return ViewDataBinding.<ItemMessageNoticeChildViewBinding>inflateInternal(inflater, R.layout.item_message_notice_child_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageNoticeChildViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemMessageNoticeChildViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no container
        // layout params yet.
        return ViewDataBinding.<ItemMessageNoticeChildViewBinding>inflateInternal(inflater, R.layout.item_message_notice_child_view, null, false, component);
    }

    public static ItemMessageNoticeChildViewBinding bind(@NonNull View view) {
        // Same default-component delegation, for a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemMessageNoticeChildViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on view being the root of an item_message_notice_child_view layout,
        // since this layout id determines which binding is created.
        return (ItemMessageNoticeChildViewBinding)bind(component, view, R.layout.item_message_notice_child_view);
    }
}

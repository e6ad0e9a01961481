/*
 * Wraps the item_search_dialogue_content layout and exposes seven of its views as final fields.
 * These are an EaseImageView named avatar, an ImageView, a LinearLayout container, a
 * RelativeLayout container and three TextViews. A subclass fills them through the protected
 * constructor, and callers obtain an instance through the static inflate and bind factories. The
 * simple factories add DataBindingUtil's default component and defer to deprecated overloads,
 * which call inflateInternal or bind with R.layout.item_search_dialogue_content and cast the
 * result.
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
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemSearchDialogueContentBinding extends ViewDataBinding {
    @NonNull
    public final EaseImageView avatar;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow alphabetical field order, with the three TextViews at the end; mixing up
     * tvContent, tvName and tvTime would compile yet show text in the wrong place.
     */
    protected ItemSearchDialogueContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EaseImageView avatar, ImageView imgType, LinearLayout layoutContent,
        RelativeLayout layoutItem, TextView tvContent, TextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.imgType = imgType;
        this.layoutContent = layoutContent;
        this.layoutItem = layoutItem;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
    @NonNull
    public static ItemSearchDialogueContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchDialogueContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new view is added to root; when it is false, root, if
        // given, still supplies layout params.
        return (ItemSearchDialogueContentBinding)ViewDataBinding.<ItemSearchDialogueContentBinding>inflateInternal(inflater, R.layout.item_search_dialogue_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchDialogueContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchDialogueContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent, so the caller is responsible for attaching the returned root view.
        return (ItemSearchDialogueContentBinding)ViewDataBinding.<ItemSearchDialogueContentBinding>inflateInternal(inflater, R.layout.item_search_dialogue_content, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSearchDialogueContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchDialogueContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSearchDialogueContentBinding)bind(bindingComponent, view, R.layout.item_search_dialogue_content);
    }
}

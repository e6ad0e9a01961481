/*
 * Exposes an ImageView and a LinearLayout content container of the view_mine_prompt layout as
 * typed final fields. It gets them either by inflating that layout or by binding a view inflated
 * from it. Overloads without a component argument look up DataBindingUtil's default component and
 * forward to the deprecated overloads, which pass this layout's id to the ViewDataBinding base.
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

import com.cyviro.smart_message.R;

public abstract class ViewMinePromptBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgJianTou;
    @NonNull
    public final LinearLayout layoutContent;
    /**
     * Only a subclass calls this, passing the two views it located; they are stored once.
     */
    protected ViewMinePromptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgJianTou, LinearLayout layoutContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgJianTou = imgJianTou;
        this.layoutContent = layoutContent;
    }
    @NonNull
    public static ViewMinePromptBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMinePromptBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewMinePromptBinding>inflateInternal(inflater, R.layout.view_mine_prompt, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMinePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMinePromptBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned binding's root to a
        // hierarchy.
        return ViewDataBinding.<ViewMinePromptBinding>inflateInternal(inflater, R.layout.view_mine_prompt, null, false, component);
    }
    public static ViewMinePromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMinePromptBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base's general binding for this layout id to this type.
        return (ViewMinePromptBinding)bind(component, view, R.layout.view_mine_prompt);
    }
}

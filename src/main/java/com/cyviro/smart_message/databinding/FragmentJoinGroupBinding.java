/*
 * Provides typed handles for the fifteen views of the join-group layout, plus static inflate and
 * bind entry points that return this type. Unlike the other abstract bindings shown, it holds no
 * included binding, so the constructor only stores views and registers nothing. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_join_group. Both bind
 * overloads end in ViewDataBinding.bind with that layout, and overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class FragmentJoinGroupBinding extends ViewDataBinding {

    /**
     * Typed as EaseImageView rather than ImageView, so the view passed in for it must be of that
     * class.
     */
    @NonNull
    public final EaseImageView avatar;

    @NonNull
    public final ImageView imgAddToQiYe;

    @NonNull
    public final ImageView imgAddToXieHui;

    @NonNull
    public final ImageView imgAsWaiXie;

    @NonNull
    public final ImageView imgBtnBack;

    @NonNull
    public final ImageView ivCreateCorp;

    @NonNull
    public final LinearLayout layoutAddToXiehui;

    @NonNull
    public final RelativeLayout layoutBtnBack;

    @NonNull
    public final LinearLayout llCreateCorp;

    @NonNull
    public final LinearLayout llJoinCorp;

    @NonNull
    public final TextView tvFirstLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSecondLabel;

    @NonNull
    public final TextView tvThreeLabel;

    @NonNull
    public final TextView tvVisitor;

    /**
     * Takes fifteen view arguments in alphabetical order of field name. Several share a type, so
     * the compiler cannot catch two swapped ImageViews, LinearLayouts or TextViews.
     */
    protected FragmentJoinGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EaseImageView avatar, ImageView imgAddToQiYe, ImageView imgAddToXieHui,
        ImageView imgAsWaiXie, ImageView imgBtnBack, ImageView ivCreateCorp,
        LinearLayout layoutAddToXiehui, RelativeLayout layoutBtnBack, LinearLayout llCreateCorp,
        LinearLayout llJoinCorp, TextView tvFirstLabel, TextView tvName, TextView tvSecondLabel,
        TextView tvThreeLabel, TextView tvVisitor) {
        // No setContainedBinding call follows, because none of these fields is an included
        // layout's binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.imgAddToQiYe = imgAddToQiYe;
        this.imgAddToXieHui = imgAddToXieHui;
        this.imgAsWaiXie = imgAsWaiXie;
        this.imgBtnBack = imgBtnBack;
        this.ivCreateCorp = ivCreateCorp;
        this.layoutAddToXiehui = layoutAddToXiehui;
        this.layoutBtnBack = layoutBtnBack;
        this.llCreateCorp = llCreateCorp;
        this.llJoinCorp = llJoinCorp;
        this.tvFirstLabel = tvFirstLabel;
        this.tvName = tvName;
        this.tvSecondLabel = tvSecondLabel;
        this.tvThreeLabel = tvThreeLabel;
        this.tvVisitor = tvVisitor;
    }

    @NonNull
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root; otherwise root only
        // supplies its layout parameters.
        return ViewDataBinding.<FragmentJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_join_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given: the caller must attach the view, and it gets no parent layout
        // parameters.
        return ViewDataBinding.<FragmentJoinGroupBinding>inflateInternal(inflater, R.layout.fragment_join_group, null, false, component);
    }

    public static FragmentJoinGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from fragment_join_group, because the result is cast to
        // this type.
        return (FragmentJoinGroupBinding)bind(component, view, R.layout.fragment_join_group);
    }
}

/*
 * Gives typed access to seven views of fragment_input_join: an ImageView, the included
 * back-button-and-title layout as its own binding, a RelativeLayout, a RecyclerView and three
 * TextViews. Every inflate and bind overload ends in the data binding base class with
 * R.layout.fragment_input_join and casts the result. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentInputJoinBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;
    @NonNull
    public final RelativeLayout rlBot;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvJoinName;
    @NonNull
    public final TextView tvSub;
    /**
     * The subclass passes views in this order; the last three parameters are all TextView, so
     * mixing them up would compile but bind the wrong text views.
     */
    protected FragmentInputJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelect
        , IncludeBackButtonAndTitleBinding layoutAboutTile
        , RelativeLayout rlBot
        , RecyclerView rvList
        , TextView tvAdd
        , TextView tvJoinName
        , TextView tvSub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.layoutAboutTile = layoutAboutTile;
        // Registers the included title binding as a child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.layoutAboutTile);
        this.rlBot = rlBot;
        this.rvList = rvList;
        this.tvAdd = tvAdd;
        this.tvJoinName = tvJoinName;
        this.tvSub = tvSub;
    }
    @NonNull
    public static FragmentInputJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInputJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (FragmentInputJoinBinding) inflateInternal(inflater, R.layout.fragment_input_join, root,
                attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInputJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInputJoinBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // A null parent and no attach leave the view detached; the caller adds it to a container.
        return (FragmentInputJoinBinding) inflateInternal(inflater, R.layout.fragment_input_join, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentInputJoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInputJoinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from fragment_input_join; the base class builds or looks up the
        // binding for that layout id.
        return (FragmentInputJoinBinding)bind(bindingComponent, view, R.layout.fragment_input_join);
    }
}

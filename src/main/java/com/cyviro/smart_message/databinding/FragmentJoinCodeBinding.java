/*
 * Declares the typed view handles for the join-code screen layout, together with the static ways
 * to get a binding for it. Every handle is final and is set once by the constructor, which a
 * subclass calls with views it has already found in the inflated tree. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_join_code, and each bind overload ends
 * in ViewDataBinding.bind with the same layout. Overloads that take no component use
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentJoinCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final ImageView ivQr;

    @NonNull
    public final ImageView ivSelect;

    /**
     * This is the binding of the included back-button-and-title layout rather than a plain view;
     * the constructor registers it as a contained binding.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCopyCode;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvInvalidTime;

    @NonNull
    public final TextView tvJoinName;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTeamCode;

    /**
     * The arguments must arrive in exactly this order, because the subclass passes the found views
     * by position, and several share a type, so a swap would still compile.
     */
    protected FragmentJoinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAppLogo, ImageView ivQr, ImageView ivSelect,
        IncludeBackButtonAndTitleBinding layoutAboutTile, TextView tvAppName, TextView tvCopyCode,
        TextView tvDesc, TextView tvInvalidTime, TextView tvJoinName, TextView tvLink,
        TextView tvRefresh, TextView tvShare, TextView tvTeamCode) {
        // Passes the local field count to the base class, which sizes its table of field observers
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppLogo = ivAppLogo;
        this.ivQr = ivQr;
        this.ivSelect = ivSelect;
        this.layoutAboutTile = layoutAboutTile;
        // Makes this binding the container of layoutAboutTile, so a rebind that the included
        // layout requests is routed through this binding.
        setContainedBinding(this.layoutAboutTile);
        this.tvAppName = tvAppName;
        this.tvCopyCode = tvCopyCode;
        this.tvDesc = tvDesc;
        this.tvInvalidTime = tvInvalidTime;
        this.tvJoinName = tvJoinName;
        this.tvLink = tvLink;
        this.tvRefresh = tvRefresh;
        this.tvShare = tvShare;
        this.tvTeamCode = tvTeamCode;
    }

    @NonNull
    public static FragmentJoinCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view;
        // when it is true, the view is also added to root.
        return ViewDataBinding.<FragmentJoinCodeBinding>inflateInternal(inflater, R.layout.fragment_join_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given here, so the view is neither attached nor given parent layout
        // parameters; the caller must add it itself.
        return ViewDataBinding.<FragmentJoinCodeBinding>inflateInternal(inflater, R.layout.fragment_join_code, null, false, component);
    }

    public static FragmentJoinCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a tree inflated from fragment_join_code.
        return (FragmentJoinCodeBinding)bind(component, view, R.layout.fragment_join_code);
    }
}

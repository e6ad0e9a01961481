/*
 * Holds typed, final references to the ten views of the item_new_version layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_new_version, and that call yields the concrete subclass that fills these fields.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ItemNewVersionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgCancel;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.RelativeLayout layoutStore;
    @NonNull
    public final android.widget.TextView layoutUpdateCurrent;
    @NonNull
    public final android.widget.TextView layoutUpdateInnerApp;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvStore;
    @NonNull
    public final android.widget.TextView tvVersion;
    @NonNull
    public final android.widget.TextView tv;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvNewFunction;

    protected ItemNewVersionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imgCancel
        , android.widget.LinearLayout layoutContent
        , android.widget.RelativeLayout layoutStore
        , android.widget.TextView layoutUpdateCurrent
        , android.widget.TextView layoutUpdateInnerApp
        , android.widget.ScrollView scrollView
        , android.widget.TextView tvStore
        , android.widget.TextView tvVersion
        , android.widget.TextView tv
        , android.support.v7.widget.RecyclerView rvNewFunction
    ) {
        // localFieldCount goes to ViewDataBinding, which uses it to size its table of watched
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.imgCancel = imgCancel;
        this.layoutContent = layoutContent;
        this.layoutStore = layoutStore;
        this.layoutUpdateCurrent = layoutUpdateCurrent;
        this.layoutUpdateInnerApp = layoutUpdateInnerApp;
        this.scrollView = scrollView;
        this.tvStore = tvStore;
        this.tvVersion = tvVersion;
        this.tv = tv;
        this.rvNewFunction = rvNewFunction;
    }

    /**
     * When attachToRoot is true the new view is added to root. When it is false, root still
     * supplies the layout parameters for the new view.
     */
    @NonNull
    public static ItemNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so a binding of any other class would throw
        // ClassCastException here.
        return (ItemNewVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_version, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent (null root, attachToRoot false), so the caller must add the returned
     * root view to a container itself.
     */
    @NonNull
    public static ItemNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNewVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemNewVersionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_version, null, false, component);
    }
    /**
     * Attaches to a view already inflated from item_new_version instead of inflating again.
     */
    public static ItemNewVersionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as inflate, so both paths yield the same binding type.
        return (ItemNewVersionBinding)bind(component, view, R.layout.item_new_version);
    }
}

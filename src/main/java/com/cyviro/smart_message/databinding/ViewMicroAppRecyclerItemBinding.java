/*
 * Holds the two LinearLayout rows of the view_micro_app_recycler_item layout as typed final
 * fields. It also holds eight bindings of included view_in_open_module layouts, four per row. The
 * constructor links each included binding to this one, so their rebinding is driven through this
 * binding. Static inflate and bind overloads either inflate the layout or wrap an inflated view,
 * using the default component when none is given.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

public abstract class ViewMicroAppRecyclerItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout row1;
    /**
     * row11 to row14 are bindings of layouts included inside row1, and row21 to row24 are included
     * inside row2; each is a full binding object, not a plain view.
     */
    @NonNull
    public final ViewInOpenModuleBinding row11;
    @NonNull
    public final ViewInOpenModuleBinding row12;
    @NonNull
    public final ViewInOpenModuleBinding row13;
    @NonNull
    public final ViewInOpenModuleBinding row14;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final ViewInOpenModuleBinding row21;
    @NonNull
    public final ViewInOpenModuleBinding row22;
    @NonNull
    public final ViewInOpenModuleBinding row23;
    @NonNull
    public final ViewInOpenModuleBinding row24;
    protected ViewMicroAppRecyclerItemBinding(Object _bindingComponent, View _root
        , int _localFieldCount, LinearLayout row1, ViewInOpenModuleBinding row11
        , ViewInOpenModuleBinding row12, ViewInOpenModuleBinding row13, ViewInOpenModuleBinding row14
        , LinearLayout row2, ViewInOpenModuleBinding row21, ViewInOpenModuleBinding row22
        , ViewInOpenModuleBinding row23, ViewInOpenModuleBinding row24 ) {
        // The base must be set up before setContainedBinding, which records this binding as the
        // container of each included one.
        super(_bindingComponent, _root, _localFieldCount);
        this.row1 = row1;
        this.row11 = row11;
        // Each included binding is registered right after it is stored, so a rebind request from
        // it goes through this binding instead of running on its own.
        setContainedBinding(this.row11);
        this.row12 = row12;
        setContainedBinding(this.row12);
        this.row13 = row13;
        setContainedBinding(this.row13);
        this.row14 = row14;
        setContainedBinding(this.row14);
        this.row2 = row2;
        this.row21 = row21;
        setContainedBinding(this.row21);
        this.row22 = row22;
        setContainedBinding(this.row22);
        this.row23 = row23;
        setContainedBinding(this.row23);
        this.row24 = row24;
        setContainedBinding(this.row24);
    }
    @NonNull
    public static ViewMicroAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMicroAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_micro_app_recycler_item; the base lookup also builds the eight included
        // bindings.
        return ViewDataBinding.<ViewMicroAppRecyclerItemBinding>inflateInternal(inflater, R.layout.view_micro_app_recycler_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMicroAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMicroAppRecyclerItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return ViewDataBinding.<ViewMicroAppRecyclerItemBinding>inflateInternal(inflater, R.layout.view_micro_app_recycler_item, null, false, component);
    }
    public static ViewMicroAppRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMicroAppRecyclerItemBinding bind(@NonNull View view
        , @Nullable Object component) {
        // Casts the general binding returned for this layout id to this type.
        return (ViewMicroAppRecyclerItemBinding)bind(component, view, R.layout.view_micro_app_recycler_item);
    }
}

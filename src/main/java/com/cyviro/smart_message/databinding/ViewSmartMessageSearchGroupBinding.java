/*
 * Exposes the views of the view_smart_message_search_group layout as public final fields, plus
 * static helpers that inflate the layout or attach to a view that is already inflated. The
 * constructor takes each view from a subclass that has located them, stores it, and registers the
 * included binding as a child. Overloads without a binding component pass DataBindingUtil's
 * default component. Each helper ends in the base class's inflate or bind helper, keyed by this
 * layout's id, and casts the result to this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ViewSmartMessageSearchGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnChooseWaiXie;
    @NonNull
    public final android.widget.TextView btnChooseZuZhi;
    /**
     * This is the binding of an included layout, not a plain view. The constructor makes this
     * binding its container.
     */
    @NonNull
    public final com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding dataError;
    @NonNull
    public final android.widget.LinearLayout layoutOrderBy;
    @NonNull
    public final android.widget.LinearLayout layoutReSet;
    @NonNull
    public final android.widget.LinearLayout layoutTitleButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvOrder;
    /**
     * Parameters arrive in field-name order, not layout order. The subclass maps array slots to
     * these positions.
     */
    protected ViewSmartMessageSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnChooseWaiXie
        , android.widget.TextView btnChooseZuZhi
        , com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding dataError
        , android.widget.LinearLayout layoutOrderBy
        , android.widget.LinearLayout layoutReSet
        , android.widget.LinearLayout layoutTitleButton
        , android.support.v7.widget.RecyclerView rvList
        , android.widget.TextView tvOrder
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1,
        // for the included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChooseWaiXie = btnChooseWaiXie;
        this.btnChooseZuZhi = btnChooseZuZhi;
        this.dataError = dataError;
        // Makes this binding the include's container, so the include's rebind requests are passed
        // up to this binding.
        setContainedBinding(this.dataError);
        this.layoutOrderBy = layoutOrderBy;
        this.layoutReSet = layoutReSet;
        this.layoutTitleButton = layoutTitleButton;
        this.rvList = rvList;
        this.tvOrder = tvOrder;
    }
    @NonNull
    public static ViewSmartMessageSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSmartMessageSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return (ViewSmartMessageSearchGroupBinding)ViewDataBinding.<ViewSmartMessageSearchGroupBinding>inflateInternal(inflater, R.layout.view_smart_message_search_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSmartMessageSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSmartMessageSearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false gives a view that is not attached and has no parent layout
        // parameters.
        return (ViewSmartMessageSearchGroupBinding)ViewDataBinding.<ViewSmartMessageSearchGroupBinding>inflateInternal(inflater, R.layout.view_smart_message_search_group, null, false, bindingComponent);
    }
    public static ViewSmartMessageSearchGroupBinding bind(@NonNull android.view.View view) {
        // The view is expected to be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartMessageSearchGroupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The base bind helper is keyed by this layout's id, and its result is cast to this type.
        return (ViewSmartMessageSearchGroupBinding)bind(bindingComponent, view, R.layout.view_smart_message_search_group);
    }
}

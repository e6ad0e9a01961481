/*
 * Exposes the views of the view_transmit_friends_search_all layout as public final fields: two
 * RecyclerViews, a NestedScrollView, three LinearLayouts, a TextView, and two bindings of the same
 * included layout. The constructor stores each view handed in by a subclass and registers both
 * includes as contained bindings. Static inflate and bind helpers default the binding component
 * through DataBindingUtil. They then call the base class helpers with this layout's id and cast
 * the result to this type.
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

public abstract class ViewTransmitFriendsSearchAllBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutContact;
    @Nullable
    public final com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding layoutContactMore;
    @NonNull
    public final android.widget.LinearLayout layoutGroup;
    /**
     * A second binding of the same included layout as layoutContactMore. Each is its own instance
     * with its own container link.
     */
    @Nullable
    public final com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding layoutGroupMore;
    @NonNull
    public final android.widget.LinearLayout layoutNoSearchData;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvGroupList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMemberList;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvNoSearchData;
    /**
     * Parameters come in field-name order. The subclass maps layout slots onto them.
     */
    protected ViewTransmitFriendsSearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutContact
        , com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding layoutContactMore
        , android.widget.LinearLayout layoutGroup
        , com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding layoutGroupMore
        , android.widget.LinearLayout layoutNoSearchData
        , android.support.v7.widget.RecyclerView rvGroupList
        , android.support.v7.widget.RecyclerView rvMemberList
        , android.support.v4.widget.NestedScrollView scrollView
        , android.widget.TextView tvNoSearchData
    ) {
        // _localFieldCount sizes the base class's table of observed fields. The subclass passes 2,
        // one per include.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContact = layoutContact;
        this.layoutContactMore = layoutContactMore;
        // Each include is registered separately, and both get this binding as container.
        setContainedBinding(this.layoutContactMore);
        this.layoutGroup = layoutGroup;
        this.layoutGroupMore = layoutGroupMore;
        setContainedBinding(this.layoutGroupMore);
        this.layoutNoSearchData = layoutNoSearchData;
        this.rvGroupList = rvGroupList;
        this.rvMemberList = rvMemberList;
        this.scrollView = scrollView;
        this.tvNoSearchData = tvNoSearchData;
    }
    @NonNull
    public static ViewTransmitFriendsSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTransmitFriendsSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return (ViewTransmitFriendsSearchAllBinding)ViewDataBinding.<ViewTransmitFriendsSearchAllBinding>inflateInternal(inflater, R.layout.view_transmit_friends_search_all, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTransmitFriendsSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTransmitFriendsSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, not attached.
        return (ViewTransmitFriendsSearchAllBinding)ViewDataBinding.<ViewTransmitFriendsSearchAllBinding>inflateInternal(inflater, R.layout.view_transmit_friends_search_all, null, false, bindingComponent);
    }
    public static ViewTransmitFriendsSearchAllBinding bind(@NonNull android.view.View view) {
        // The view is expected to be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTransmitFriendsSearchAllBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to this type. The base helper is keyed by the layout id.
        return (ViewTransmitFriendsSearchAllBinding)bind(bindingComponent, view, R.layout.view_transmit_friends_search_all);
    }
}

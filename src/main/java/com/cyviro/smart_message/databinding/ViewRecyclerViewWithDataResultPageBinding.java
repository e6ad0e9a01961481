/*
 * Exposes a list page made of a RecyclerView and a nested no-data or server-error binding. It
 * provides static factories that inflate R.layout.view_recycler_view_with_data_result_page or bind
 * an existing view of it. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which call the library's inflateInternal or bind.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ViewRecyclerViewWithDataResultPageBinding extends ViewDataBinding {

    /**
     * Binding of the included error layout, so that layout's views are reached through this field
     * rather than as direct views.
     */
    public final IncludeNoDataOrServerErrorViewBinding dataError;

    public final android.support.v7.widget.RecyclerView rvList;

    protected ViewRecyclerViewWithDataResultPageBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeNoDataOrServerErrorViewBinding dataError, android.support.v7.widget.RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataError = dataError;
        // Registers the nested binding as contained so it knows its parent. The subclass then
        // passes invalidation, the lifecycle owner and pending-binding execution on to it.
        setContainedBinding(this.dataError);
        this.rvList = rvList;
    }

    public static ViewRecyclerViewWithDataResultPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecyclerViewWithDataResultPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ViewRecyclerViewWithDataResultPageBinding>inflateInternal(inflater, R.layout.view_recycler_view_with_data_result_page, root, attachToRoot, component);
    }

    public static ViewRecyclerViewWithDataResultPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecyclerViewWithDataResultPageBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and attachToRoot false give an unattached root view that the caller must
        // add to a container.
        return ViewDataBinding.<ViewRecyclerViewWithDataResultPageBinding>inflateInternal(inflater, R.layout.view_recycler_view_with_data_result_page, null, false, component);
    }

    public static ViewRecyclerViewWithDataResultPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecyclerViewWithDataResultPageBinding bind(View view, Object component) {
        return (ViewRecyclerViewWithDataResultPageBinding)bind(component, view, R.layout.view_recycler_view_with_data_result_page);
    }
}

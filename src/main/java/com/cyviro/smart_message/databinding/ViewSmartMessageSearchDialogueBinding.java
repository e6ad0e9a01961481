/*
 * Declares the binding type for the view_smart_message_search_dialogue layout and exposes its
 * included error view and its RecyclerView. It also offers static ways to get an instance. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which do the inflating or binding for that one layout.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class ViewSmartMessageSearchDialogueBinding extends ViewDataBinding {

    /**
     * Binding of the included error-view layout.
     */
    public final IncludeNoDataOrServerErrorViewBinding dataError;

    public final android.support.v7.widget.RecyclerView rvList;

    protected ViewSmartMessageSearchDialogueBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeNoDataOrServerErrorViewBinding dataError, android.support.v7.widget.RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataError = dataError;
        // Registering the include as contained links it to this binding, so its rebind requests go
        // through this binding.
        setContainedBinding(this.dataError);
        this.rvList = rvList;
    }

    public static ViewSmartMessageSearchDialogueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root is only used for layout parameters, and the caller
        // adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchDialogueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ViewSmartMessageSearchDialogueBinding>inflateInternal(inflater, R.layout.view_smart_message_search_dialogue, root, attachToRoot, component);
    }

    public static ViewSmartMessageSearchDialogueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchDialogueBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must add.
        return ViewDataBinding.<ViewSmartMessageSearchDialogueBinding>inflateInternal(inflater, R.layout.view_smart_message_search_dialogue, null, false, component);
    }

    public static ViewSmartMessageSearchDialogueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchDialogueBinding bind(View view, Object component) {
        // The view must be the root of view_smart_message_search_dialogue, because the result is
        // cast to this type.
        return (ViewSmartMessageSearchDialogueBinding)bind(component, view, R.layout.view_smart_message_search_dialogue);
    }
}

/*
 * Exposes the four operation texts of the action bottom bar as public final fields and provides
 * static factories that inflate R.layout.layout_action_bottom_operation or bind an existing view
 * of it. Calls without a component argument supply DataBindingUtil's default component and forward
 * to the deprecated overloads. Those overloads call into ViewDataBinding with this layout id. The
 * protected constructor receives the views from a subclass and stores them once.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class LayoutActionBottomOperationBinding extends ViewDataBinding {

    /**
     * The fields are declared alphabetically (more, one, three, two), not in on-screen order, and
     * the constructor takes them in that same order.
     */
    public final TextView tvOperationMore;

    public final TextView tvOperationOne;

    public final TextView tvOperationThree;

    public final TextView tvOperationTwo;

    /**
     * Argument order matches the subclass's bindings slots 1 to 4. Since all four are TextViews, a
     * swap would compile silently and label the wrong view.
     */
    protected LayoutActionBottomOperationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOperationMore, TextView tvOperationOne, TextView tvOperationThree, TextView tvOperationTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOperationMore = tvOperationMore;
        this.tvOperationOne = tvOperationOne;
        this.tvOperationThree = tvOperationThree;
        this.tvOperationTwo = tvOperationTwo;
    }

    public static LayoutActionBottomOperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so a component set through DataBindingUtil reaches the
        // binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionBottomOperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates the layout under root, attaching only if attachToRoot is true, and returns its
        // binding cast to this type.
        return ViewDataBinding.<LayoutActionBottomOperationBinding>inflateInternal(inflater, R.layout.layout_action_bottom_operation, root, attachToRoot, component);
    }

    public static LayoutActionBottomOperationBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the tree comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionBottomOperationBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and false mean the caller adds getRoot() to a container.
        return ViewDataBinding.<LayoutActionBottomOperationBinding>inflateInternal(inflater, R.layout.layout_action_bottom_operation, null, false, component);
    }

    public static LayoutActionBottomOperationBinding bind(View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutActionBottomOperationBinding bind(View view, Object component) {
        // The cast assumes this layout id produces this binding type.
        return (LayoutActionBottomOperationBinding)bind(component, view, R.layout.layout_action_bottom_operation);
    }
}

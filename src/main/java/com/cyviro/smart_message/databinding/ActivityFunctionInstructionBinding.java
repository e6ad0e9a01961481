/*
 * Exposes the single id'd view of the activity_function_instruction layout, an ImageView, together
 * with static factories that produce a binding for that layout. The inflate and bind overloads
 * without a component fetch the default one and forward to the overloads that take one. Those call
 * the library with this layout's resource id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.smart_message.R;

public abstract class ActivityFunctionInstructionBinding extends ViewDataBinding {

    public final ImageView imgFunctionInst;

    /**
     * The image view is supplied by the subclass, which has already located it in the tree.
     */
    protected ActivityFunctionInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgFunctionInst) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFunctionInst = imgFunctionInst;
    }

    /**
     * attachToRoot decides whether the inflated tree is added under root or only gets its layout
     * parameters from it.
     */
    public static ActivityFunctionInstructionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFunctionInstructionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityFunctionInstructionBinding>inflateInternal(inflater, R.layout.activity_function_instruction, root, attachToRoot, component);
    }

    /**
     * Passes null as the parent and false for attaching, so the result is not added to any
     * container.
     */
    public static ActivityFunctionInstructionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFunctionInstructionBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityFunctionInstructionBinding>inflateInternal(inflater, R.layout.activity_function_instruction, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the default component is fetched on each call.
     */
    public static ActivityFunctionInstructionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFunctionInstructionBinding bind(View view, Object component) {
        // The layout id passed here selects the binding, and the cast narrows the base return
        // type.
        return (ActivityFunctionInstructionBinding)bind(component, view, R.layout.activity_function_instruction);
    }
}

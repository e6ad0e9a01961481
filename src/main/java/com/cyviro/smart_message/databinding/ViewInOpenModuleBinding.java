/*
 * Exposes the four named views of the open-module item layout as final fields and offers static
 * factories that either inflate R.layout.view_in_open_module or bind an already inflated view. The
 * concrete subclass supplies the views through the protected constructor. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated
 * variant, which does the inflate or bind.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewInOpenModuleBinding extends ViewDataBinding {

    public final RelativeLayout layoutLogo;

    public final ImageView logoMask;

    public final LinearLayout microAppItemView;

    public final TextView moduleName;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * come from the subclass's bindings array in a fixed order.
     */
    protected ViewInOpenModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutLogo, ImageView logoMask, LinearLayout microAppItemView, TextView moduleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLogo = layoutLogo;
        this.logoMask = logoMask;
        this.microAppItemView = microAppItemView;
        this.moduleName = moduleName;
    }

    public static ViewInOpenModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInOpenModuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ViewInOpenModuleBinding>inflateInternal(inflater, R.layout.view_in_open_module, root, attachToRoot, component);
    }

    public static ViewInOpenModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInOpenModuleBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null parent with attachToRoot false returns a detached view, so the caller
        // must add it to a container itself.
        return ViewDataBinding.<ViewInOpenModuleBinding>inflateInternal(inflater, R.layout.view_in_open_module, null, false, component);
    }

    public static ViewInOpenModuleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInOpenModuleBinding bind(View view, Object component) {
        // The layout id selects the binding class through the library's mapper, and the result is
        // cast to this type.
        return (ViewInOpenModuleBinding)bind(component, view, R.layout.view_in_open_module);
    }
}

/*
 * Binds the item_view_search_app_content layout and holds six of its views as final fields: a
 * bottom-line view, a type image, the item layout, a time text and content and name texts. The
 * public inflate and bind methods add the default binding component and defer to deprecated
 * overloads, which inflate or bind this layout and return this type for callers to fill the
 * fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemViewSearchAppContentBinding extends ViewDataBinding {

    /**
     * Declared as a plain View, so only View methods such as visibility are available without a
     * cast.
     */
    public final View bottomLine;

    public final ImageView imgType;

    public final LinearLayout layoutItem;

    public final TextView time;

    public final TextView tvContent;

    public final TextView tvName;

    /**
     * Receives the six views from the subclass in this argument order; the field count goes to the
     * base binding.
     */
    protected ItemViewSearchAppContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomLine, ImageView imgType, LinearLayout layoutItem, TextView time, TextView tvContent, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.imgType = imgType;
        this.layoutItem = layoutItem;
        this.time = time;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    public static ItemViewSearchAppContentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemViewSearchAppContentBinding>inflateInternal(inflater, R.layout.item_view_search_app_content, root, attachToRoot, component);
    }

    public static ItemViewSearchAppContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, leaving the view unattached and without parent layout
        // parameters.
        return ViewDataBinding.<ItemViewSearchAppContentBinding>inflateInternal(inflater, R.layout.item_view_search_app_content, null, false, component);
    }

    public static ItemViewSearchAppContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentBinding bind(View view, Object component) {
        // The given view must be this layout's root; the result is cast to this binding type.
        return (ItemViewSearchAppContentBinding)bind(component, view, R.layout.item_view_search_app_content);
    }
}

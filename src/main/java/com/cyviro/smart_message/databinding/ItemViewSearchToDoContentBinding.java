/*
 * Binds the item_view_search_to_do_content layout and holds six of its views as final fields: a
 * bottom-line view, a logo image, a relative item layout, a linear content layout, and content and
 * time texts. The public inflate and bind methods add the default binding component and delegate
 * to deprecated overloads, which inflate or bind this layout and return this type.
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

public abstract class ItemViewSearchToDoContentBinding extends ViewDataBinding {

    /**
     * Typed only as View, so just generic View operations apply without a cast.
     */
    public final View bottomLine;

    public final ImageView ivLogo;

    public final RelativeLayout layoutItem;

    public final LinearLayout llContent;

    public final TextView tvContent;

    public final TextView tvTime;

    /**
     * Views arrive in this order and land in the same-named fields; the field count goes to the
     * base binding.
     */
    protected ItemViewSearchToDoContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomLine, ImageView ivLogo, RelativeLayout layoutItem, LinearLayout llContent, TextView tvContent,
        TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.ivLogo = ivLogo;
        this.layoutItem = layoutItem;
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    public static ItemViewSearchToDoContentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchToDoContentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemViewSearchToDoContentBinding>inflateInternal(inflater, R.layout.item_view_search_to_do_content, root, attachToRoot, component);
    }

    public static ItemViewSearchToDoContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchToDoContentBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with no attach leaves the view detached and without parent layout
        // parameters.
        return ViewDataBinding.<ItemViewSearchToDoContentBinding>inflateInternal(inflater, R.layout.item_view_search_to_do_content, null, false, component);
    }

    public static ItemViewSearchToDoContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchToDoContentBinding bind(View view, Object component) {
        // The view passed in must be the root of this layout; the result is cast to this binding
        // type.
        return (ItemViewSearchToDoContentBinding)bind(component, view, R.layout.item_view_search_to_do_content);
    }
}

/*
 * Binds the item_view_search_app_content_parent layout, keeping an app logo image, a relative item
 * layout, a linear "more" layout and two text views as final fields set once at construction.
 * Public inflate and bind calls pass the default binding component to deprecated overloads, which
 * do the inflating or binding of this layout and return the typed result.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemViewSearchAppContentParentBinding extends ViewDataBinding {

    public final EaseImageView appLogo;

    /**
     * The item root of this layout is a RelativeLayout here, unlike the LinearLayout item fields
     * in the sibling bindings.
     */
    public final RelativeLayout layoutItem;

    public final LinearLayout layoutMore;

    public final TextView tvMore;

    public final TextView tvName;

    /**
     * Takes the five views already found in the layout; the field count is forwarded to the base
     * class.
     */
    protected ItemViewSearchAppContentParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EaseImageView appLogo, RelativeLayout layoutItem, LinearLayout layoutMore, TextView tvMore, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.layoutItem = layoutItem;
        this.layoutMore = layoutMore;
        this.tvMore = tvMore;
        this.tvName = tvName;
    }

    public static ItemViewSearchAppContentParentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false uses root only to build layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentParentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemViewSearchAppContentParentBinding>inflateInternal(inflater, R.layout.item_view_search_app_content_parent, root, attachToRoot, component);
    }

    public static ItemViewSearchAppContentParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentParentBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached view with no parent layout
        // parameters.
        return ViewDataBinding.<ItemViewSearchAppContentParentBinding>inflateInternal(inflater, R.layout.item_view_search_app_content_parent, null, false, component);
    }

    public static ItemViewSearchAppContentParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchAppContentParentBinding bind(View view, Object component) {
        // Expects the root view of this layout; the base bind result is cast to this type.
        return (ItemViewSearchAppContentParentBinding)bind(component, view, R.layout.item_view_search_app_content_parent);
    }
}

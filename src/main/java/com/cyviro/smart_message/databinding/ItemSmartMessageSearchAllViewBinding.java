/*
 * Binds the item_smart_message_search_all_view layout and keeps its views as final fields: an
 * image, a linear layout, a RecyclerView and two text views, each set once by the constructor. The
 * public inflate and bind methods add the default binding component and hand off to deprecated
 * overloads, which inflate or bind this one layout and return the result as this type. Callers
 * then use the fields directly instead of looking views up by ID.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSmartMessageSearchAllViewBinding extends ViewDataBinding {

    public final ImageView imgMore;

    public final LinearLayout layoutMore;

    public final RecyclerView rvContentList;

    public final TextView tvMoreName;

    public final TextView tvName;

    /**
     * Takes views already located in the inflated layout; _localFieldCount goes to the base class
     * as the number of observed fields it must track.
     */
    protected ItemSmartMessageSearchAllViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgMore, LinearLayout layoutMore, RecyclerView rvContentList, TextView tvMoreName, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMore = imgMore;
        this.layoutMore = layoutMore;
        this.rvContentList = rvContentList;
        this.tvMoreName = tvMoreName;
        this.tvName = tvName;
    }

    public static ItemSmartMessageSearchAllViewBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartMessageSearchAllViewBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The layout ID is fixed here, so every inflate path of this class yields the same view
        // tree.
        return ViewDataBinding.<ItemSmartMessageSearchAllViewBinding>inflateInternal(inflater, R.layout.item_smart_message_search_all_view, root, attachToRoot, component);
    }

    public static ItemSmartMessageSearchAllViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartMessageSearchAllViewBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the view comes back unattached and without layout parameters from
        // a parent.
        return ViewDataBinding.<ItemSmartMessageSearchAllViewBinding>inflateInternal(inflater, R.layout.item_smart_message_search_all_view, null, false, component);
    }

    public static ItemSmartMessageSearchAllViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartMessageSearchAllViewBinding bind(View view, Object component) {
        // The view passed in must be the root of this layout; the base bind result is cast to this
        // type before it is returned.
        return (ItemSmartMessageSearchAllViewBinding)bind(component, view, R.layout.item_smart_message_search_all_view);
    }
}

/*
 * Exposes eight views of the contact search layout as final fields, among them a RecyclerView and
 * a nested no-data or server-error binding. It supplies static factories that inflate
 * R.layout.view_smart_message_search_contact or bind an existing view of it. The concrete subclass
 * fills the fields through the protected constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the library.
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

public abstract class ViewSmartMessageSearchContactBinding extends ViewDataBinding {

    public final TextView btnChooseWaiXie;

    public final TextView btnChooseZuZhi;

    /**
     * Nested binding of the included error layout; its views are reached through it, not directly
     * from this class.
     */
    public final IncludeNoDataOrServerErrorViewBinding dataError;

    public final ImageView imgJianTou;

    public final LinearLayout layoutChooseCorp;

    public final LinearLayout layoutReSet;

    public final android.support.v7.widget.RecyclerView rvList;

    public final TextView tvCorpAll;

    protected ViewSmartMessageSearchContactBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnChooseWaiXie, TextView btnChooseZuZhi, IncludeNoDataOrServerErrorViewBinding dataError, ImageView imgJianTou, LinearLayout layoutChooseCorp, LinearLayout layoutReSet, android.support.v7.widget.RecyclerView rvList, TextView tvCorpAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChooseWaiXie = btnChooseWaiXie;
        this.btnChooseZuZhi = btnChooseZuZhi;
        this.dataError = dataError;
        // Registered as contained right after assignment so the nested binding is linked to this
        // parent before construction ends.
        setContainedBinding(this.dataError);
        this.imgJianTou = imgJianTou;
        this.layoutChooseCorp = layoutChooseCorp;
        this.layoutReSet = layoutReSet;
        this.rvList = rvList;
        this.tvCorpAll = tvCorpAll;
    }

    public static ViewSmartMessageSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot true the inflated view is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<ViewSmartMessageSearchContactBinding>inflateInternal(inflater, R.layout.view_smart_message_search_contact, root, attachToRoot, component);
    }

    public static ViewSmartMessageSearchContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchContactBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ViewSmartMessageSearchContactBinding>inflateInternal(inflater, R.layout.view_smart_message_search_contact, null, false, component);
    }

    public static ViewSmartMessageSearchContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSmartMessageSearchContactBinding bind(View view, Object component) {
        // The layout id selects the binding class through the library, and the cast fixes the
        // returned type.
        return (ViewSmartMessageSearchContactBinding)bind(component, view, R.layout.view_smart_message_search_contact);
    }
}

/*
 * Gives typed access to the views of the fragment_industry_list layout: the included
 * back-button-and-title layout, held as its own binding, and an XRecyclerView. Every inflate and
 * bind overload ends in the data binding base class with R.layout.fragment_industry_list and casts
 * the result to this type. The overloads without a component argument pass DataBindingUtil's
 * default component, which is null unless the app has set one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentIndustryListBinding extends ViewDataBinding {
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;
    @NonNull
    public final XRecyclerView rvList;
    protected FragmentIndustryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeBackButtonAndTitleBinding layoutAboutTile
        , XRecyclerView rvList
        ) {
        // The subclass passes the views in this parameter order, and each one is stored once in a
        // final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAboutTile = layoutAboutTile;
        // Registers the included title binding as a child of this binding, so its rebind requests
        // are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutAboutTile);
        this.rvList = rvList;
    }
    @NonNull
    public static FragmentIndustryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIndustryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (FragmentIndustryListBinding) inflateInternal(inflater, R.layout.fragment_industry_list, root,
                attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIndustryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIndustryListBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // A null parent and no attach give a detached view without parent layout parameters; the
        // caller must add it to a container.
        return (FragmentIndustryListBinding) inflateInternal(inflater, R.layout.fragment_industry_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentIndustryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIndustryListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view already inflated from fragment_industry_list; the base class builds or
        // looks up the binding for that layout id.
        return (FragmentIndustryListBinding)bind(bindingComponent, view, R.layout.fragment_industry_list);
    }
}

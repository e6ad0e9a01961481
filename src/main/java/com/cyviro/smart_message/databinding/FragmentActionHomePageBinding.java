/*
 * Binds the fragment_action_home_page layout, which exposes no views by id, so the binding class
 * only wraps the root view. The static factories either inflate the layout or attach to a view
 * that already exists. The overloads without a component use DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentActionHomePageBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the layout has no views with ids.
     */
    protected FragmentActionHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root supplies layout parameters, and the view is added to it only when attachToRoot is true.
     */
    public static FragmentActionHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentActionHomePageBinding>inflateInternal(inflater, R.layout.fragment_action_home_page, root, attachToRoot, component);
    }

    public static FragmentActionHomePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionHomePageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and false, so the view is never attached.
        return ViewDataBinding.<FragmentActionHomePageBinding>inflateInternal(inflater, R.layout.fragment_action_home_page, null, false, component);
    }

    /**
     * Expects view to be the root of a fragment_action_home_page layout.
     */
    public static FragmentActionHomePageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionHomePageBinding bind(View view, Object component) {
        return (FragmentActionHomePageBinding)bind(component, view, R.layout.fragment_action_home_page);
    }
}

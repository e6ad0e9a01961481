/*
 * Holds the three id'd views of the activity_open_navigation layout: a LinearLayout, a TextView
 * and a support ViewPager. It also offers static factories that inflate this layout or bind an
 * existing view of it. Overloads without a component fetch the default one and forward to those
 * that take one, which pass R.layout.activity_open_navigation to the library.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityOpenNavigationBinding extends ViewDataBinding {

    /**
     * Final, set once by the constructor from the view the subclass supplies.
     */
    public final LinearLayout layoutSpot;

    public final TextView tvJump;

    /**
     * Typed as the support-library ViewPager, so the layout's matching view must be that class.
     */
    public final android.support.v4.view.ViewPager vpKaiChang;

    /**
     * The three views must be passed in this order to reach the right fields; the count of
     * observed fields goes straight to the base class.
     */
    protected ActivityOpenNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSpot, TextView tvJump, android.support.v4.view.ViewPager vpKaiChang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSpot = layoutSpot;
        this.tvJump = tvJump;
        this.vpKaiChang = vpKaiChang;
    }

    /**
     * Defaults the component; root gets the tree only when attachToRoot is true.
     */
    public static ActivityOpenNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityOpenNavigationBinding>inflateInternal(inflater, R.layout.activity_open_navigation, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching, so the result stands alone.
     */
    public static ActivityOpenNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenNavigationBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityOpenNavigationBinding>inflateInternal(inflater, R.layout.activity_open_navigation, null, false, component);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static ActivityOpenNavigationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenNavigationBinding bind(View view, Object component) {
        // The cast narrows the general binding from the base bind.
        return (ActivityOpenNavigationBinding)bind(component, view, R.layout.activity_open_navigation);
    }
}

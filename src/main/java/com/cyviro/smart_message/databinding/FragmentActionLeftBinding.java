/*
 * Gives typed access to the seventeen id-bearing views of the fragment_action_left layout. They
 * are a grid, an icon, three linear layouts, a support-library RecyclerView and eleven text views.
 * The static factories either inflate the layout or wrap a view that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_action_left. The subclass hands the views to the protected constructor, which
 * stores each one once in a public final field.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentActionLeftBinding extends ViewDataBinding {

    public final GridLayout glView;

    public final ImageView ivClean;

    public final LinearLayout layoutRootView;

    public final LinearLayout llContent;

    public final LinearLayout llEmpty;

    /**
     * Uses the support-library RecyclerView, so the layout must declare that same class for the
     * subclass's cast to succeed.
     */
    public final android.support.v7.widget.RecyclerView rvMicro;

    public final TextView tvActionNum;

    public final TextView tvConductNum;

    public final TextView tvCorp;

    public final TextView tvHandleNum;

    public final TextView tvKnowNum;

    public final TextView tvLaunchHandleNum;

    public final TextView tvManager;

    public final TextView tvMircoName;

    public final TextView tvOptionName;

    public final TextView tvPointNum;

    public final TextView tvStart;

    /**
     * The seventeen view parameters must come in the same order as slots 1 to 17 of the subclass's
     * bindings array; swapping two views of the same type, such as two TextViews, would compile
     * but wire the wrong views.
     */
    protected FragmentActionLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, GridLayout glView, ImageView ivClean, LinearLayout layoutRootView, LinearLayout llContent, LinearLayout llEmpty, android.support.v7.widget.RecyclerView rvMicro, TextView tvActionNum, TextView tvConductNum, TextView tvCorp, TextView tvHandleNum, TextView tvKnowNum, TextView tvLaunchHandleNum, TextView tvManager, TextView tvMircoName, TextView tvOptionName, TextView tvPointNum, TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glView = glView;
        this.ivClean = ivClean;
        this.layoutRootView = layoutRootView;
        this.llContent = llContent;
        this.llEmpty = llEmpty;
        this.rvMicro = rvMicro;
        this.tvActionNum = tvActionNum;
        this.tvConductNum = tvConductNum;
        this.tvCorp = tvCorp;
        this.tvHandleNum = tvHandleNum;
        this.tvKnowNum = tvKnowNum;
        this.tvLaunchHandleNum = tvLaunchHandleNum;
        this.tvManager = tvManager;
        this.tvMircoName = tvMircoName;
        this.tvOptionName = tvOptionName;
        this.tvPointNum = tvPointNum;
        this.tvStart = tvStart;
    }

    /**
     * root supplies layout parameters, and the view is added to it only when attachToRoot is true.
     */
    public static FragmentActionLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FragmentActionLeftBinding>inflateInternal(inflater, R.layout.fragment_action_left, root, attachToRoot, component);
    }

    /**
     * Uses the default component and no parent.
     */
    public static FragmentActionLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionLeftBinding inflate(LayoutInflater inflater, Object component) {
        // null and false mean the view is inflated detached, with no parent layout parameters.
        return ViewDataBinding.<FragmentActionLeftBinding>inflateInternal(inflater, R.layout.fragment_action_left, null, false, component);
    }

    /**
     * Expects view to be the root of a fragment_action_left layout.
     */
    public static FragmentActionLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActionLeftBinding bind(View view, Object component) {
        // The cast assumes the binding found for this layout id is a FragmentActionLeftBinding.
        return (FragmentActionLeftBinding)bind(component, view, R.layout.fragment_action_left);
    }
}

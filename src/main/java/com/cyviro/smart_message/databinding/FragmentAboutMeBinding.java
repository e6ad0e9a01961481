/*
 * Gives typed access to the views of the fragment_about_me layout and to the title layout it
 * includes, and offers static factories that either inflate that layout or attach to a view that
 * was already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the matching deprecated overload. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_about_me. A
 * concrete subclass finds the views and hands them to the protected constructor, which stores each
 * one once in a public final field.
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

public abstract class FragmentAboutMeBinding extends ViewDataBinding {

    public final ImageView imgNewVersion;

    /**
     * Holds the binding object of the included title layout, not a plain view, so that layout's
     * own views are reached through it.
     */
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;

    public final LinearLayout layoutCheckVersion;

    public final LinearLayout layoutInformation;

    public final LinearLayout layoutPrivacyPolicy;

    public final LinearLayout layoutServiceAgreement;

    public final TextView tvNewVersion;

    public final TextView tvVersionInfo;

    protected FragmentAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgNewVersion, IncludeBackButtonAndTitleBinding layoutAboutTile, LinearLayout layoutCheckVersion, LinearLayout layoutInformation, LinearLayout layoutPrivacyPolicy, LinearLayout layoutServiceAgreement, TextView tvNewVersion, TextView tvVersionInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNewVersion = imgNewVersion;
        this.layoutAboutTile = layoutAboutTile;
        // Links the included binding to this one so that its rebind requests go through this
        // binding rather than being scheduled on their own.
        setContainedBinding(this.layoutAboutTile);
        this.layoutCheckVersion = layoutCheckVersion;
        this.layoutInformation = layoutInformation;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutServiceAgreement = layoutServiceAgreement;
        this.tvNewVersion = tvNewVersion;
        this.tvVersionInfo = tvVersionInfo;
    }

    /**
     * Inflates under root, which supplies layout parameters; when attachToRoot is true the new
     * view is also added to root.
     */
    public static FragmentAboutMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentAboutMeBinding>inflateInternal(inflater, R.layout.fragment_about_me, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent: null and false are passed on, so the view is never attached and
     * gets no layout parameters from a parent.
     */
    public static FragmentAboutMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutMeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentAboutMeBinding>inflateInternal(inflater, R.layout.fragment_about_me, null, false, component);
    }

    /**
     * Wraps a view that already exists, which is expected to be the root of a fragment_about_me
     * layout, instead of inflating a new one.
     */
    public static FragmentAboutMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutMeBinding bind(View view, Object component) {
        // The cast assumes the binding found for this layout id is a FragmentAboutMeBinding.
        return (FragmentAboutMeBinding)bind(component, view, R.layout.fragment_about_me);
    }
}

/*
 * Declares the abstract binding for the fragment_setting layout, holding its views as public final
 * fields and offering static inflate and bind entry points. Every entry point passes
 * R.layout.fragment_setting to the base class, and the variants without a component argument use
 * DataBindingUtil's default component. The title row is an included layout, so it arrives as its
 * own binding object rather than as a view.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    public final RelativeLayout autoClockPermissionSetting;

    public final LinearLayout llFontSetting;

    public final LinearLayout llMsgSet;

    public final LinearLayout llPermissionSetting;

    public final LinearLayout llPrivacySetting;

    /**
     * This is the binding of an included layout, not a view, so its views are reached through its
     * own fields.
     */
    public final IncludeBackButtonAndTitleBinding llTitle;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout autoClockPermissionSetting, LinearLayout llFontSetting, LinearLayout llMsgSet, LinearLayout llPermissionSetting, LinearLayout llPrivacySetting, IncludeBackButtonAndTitleBinding llTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoClockPermissionSetting = autoClockPermissionSetting;
        this.llFontSetting = llFontSetting;
        this.llMsgSet = llMsgSet;
        this.llPermissionSetting = llPermissionSetting;
        this.llPrivacySetting = llPrivacySetting;
        this.llTitle = llTitle;
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.llTitle);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the inflated view is not attached anywhere; the caller must add the
        // binding's root to a container.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }

    public static FragmentSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingBinding bind(View view, Object component) {
        // The view must be the root of a fragment_setting layout; the cast assumes the base class
        // returns this layout's binding type.
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}

/*
 * Exposes the views of the fragment_font_settings layout as typed public fields and offers static
 * factories that either inflate that layout or attach to a view that already holds it. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those do the work through ViewDataBinding's inflateInternal or bind,
 * keyed by the layout id. A concrete subclass maps the view tree and hands each view to the
 * protected constructor, which stores the views and registers the included title binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.FontSettingView;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class FragmentFontSettingsBinding extends ViewDataBinding {

    @NonNull
    public final FontSettingView fvSet;

    @NonNull
    public final EaseImageView ivOneHead;

    @NonNull
    public final EaseImageView ivThreeHead;

    @NonNull
    public final EaseImageView ivTwoHead;

    /**
     * Binding of the included back-button-and-title layout rather than a plain view, so it carries
     * its own views and its own pending-binding state.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutTitle;

    @NonNull
    public final TextView tvOneContent;

    @NonNull
    public final TextView tvThreeContent;

    @NonNull
    public final TextView tvTwoContent;

    protected FragmentFontSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FontSettingView fvSet, EaseImageView ivOneHead, EaseImageView ivThreeHead
        , EaseImageView ivTwoHead, IncludeBackButtonAndTitleBinding layoutTitle, TextView tvOneContent
        , TextView tvThreeContent, TextView tvTwoContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fvSet = fvSet;
        this.ivOneHead = ivOneHead;
        this.ivThreeHead = ivThreeHead;
        this.ivTwoHead = ivTwoHead;
        this.layoutTitle = layoutTitle;
        // Marks the title binding as nested inside this one; ViewDataBinding then routes the
        // child's rebind requests through this parent instead of scheduling them separately.
        setContainedBinding(this.layoutTitle);
        this.tvOneContent = tvOneContent;
        this.tvThreeContent = tvThreeContent;
        this.tvTwoContent = tvTwoContent;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated view, following LayoutInflater's rules.
     */
    @NonNull
    public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFontSettingsBinding)inflateInternal(inflater, R.layout.fragment_font_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFontSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFontSettingsBinding)inflateInternal(inflater, R.layout.fragment_font_settings, null, false, bindingComponent);
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one, and returns the
     * binding for that view.
     */
    public static FragmentFontSettingsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFontSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFontSettingsBinding)bind(bindingComponent, view, R.layout.fragment_font_settings);
    }
}

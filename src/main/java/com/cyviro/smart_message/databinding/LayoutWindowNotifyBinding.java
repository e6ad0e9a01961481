/*
 * Gives typed access to the ten id-carrying views of the layout_window_notify layout: an
 * EaseImageView, a root LinearLayout and eight TextViews. Callers get an instance from the static
 * inflate or bind methods. The overloads without a component fetch DataBindingUtil's default
 * component and forward it to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. The concrete subclass then fills the final view fields through the protected
 * constructor.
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

public abstract class LayoutWindowNotifyBinding extends ViewDataBinding {

    public final com.zg.android_utils.util_common.EaseImageView ivPic;

    public final LinearLayout llRoot;

    public final TextView tvContent;

    public final TextView tvIgnoreAll;

    public final TextView tvIgnoreNow;

    public final TextView tvIndex;

    public final TextView tvLeft;

    public final TextView tvRight;

    public final TextView tvSee;

    public final TextView tvTitle;

    /**
     * Receives views already found in the inflated tree. _localFieldCount is the number of
     * observed fields the base class tracks, and the subclass passes zero for it.
     */
    protected LayoutWindowNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zg.android_utils.util_common.EaseImageView ivPic, LinearLayout llRoot, TextView tvContent, TextView tvIgnoreAll, TextView tvIgnoreNow, TextView tvIndex, TextView tvLeft, TextView tvRight, TextView tvSee, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.llRoot = llRoot;
        this.tvContent = tvContent;
        this.tvIgnoreAll = tvIgnoreAll;
        this.tvIgnoreNow = tvIgnoreNow;
        this.tvIndex = tvIndex;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvSee = tvSee;
        this.tvTitle = tvTitle;
    }

    public static LayoutWindowNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWindowNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With a non-null root and attachToRoot false, the inflater still builds layout params
        // from that parent but does not add the tree to it.
        return ViewDataBinding.<LayoutWindowNotifyBinding>inflateInternal(inflater, R.layout.layout_window_notify, root, attachToRoot, component);
    }

    public static LayoutWindowNotifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWindowNotifyBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root's layout_* attributes get no parent-derived layout
        // params and the tree comes back unattached.
        return ViewDataBinding.<LayoutWindowNotifyBinding>inflateInternal(inflater, R.layout.layout_window_notify, null, false, component);
    }

    public static LayoutWindowNotifyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWindowNotifyBinding bind(View view, Object component) {
        // Expects the root of an already inflated layout_window_notify tree; no new views are
        // created.
        return (LayoutWindowNotifyBinding)bind(component, view, R.layout.layout_window_notify);
    }
}

/*
 * Declares handles to the views of the smart-message layout and the static ways to obtain them.
 * The protected constructor stores each view a subclass passes in a public final field. The layout
 * includes three tab groups, a company row, a show-more row, a network-state bar and a ViewPager.
 * The inflate overloads build R.layout.fragment_smart_message, and the bind overloads wrap a view
 * that is already inflated. The overloads without a component use DataBindingUtil's default
 * component, and each path casts the base class's result to this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.widge.UnReadCountTextView;
import com.zg.android_utils.widge.NetWorkErrorBar;

/**
 * All fields are final and assigned once in the constructor, so callers can hold them for the life
 * of the binding.
 */
public abstract class FragmentSmartMessageBinding extends ViewDataBinding {
    public final ImageView imCompany;
    public final ImageView imCompanyMore;
    public final ImageView imgBottomLine0;
    public final ImageView imgBottomLine1;
    public final ImageView imgBottomLine2;
    public final ImageView imgShowMore;
    /**
     * Each tab index 0, 1 and 2 has a matching container, name text, bottom-line image, unread
     * image and unread count view; the trailing digit ties them together.
     */
    public final ImageView imgUnread0;
    public final ImageView imgUnread1;
    public final ImageView imgUnread2;
    public final RelativeLayout layoutBtn0;
    public final RelativeLayout layoutBtn1;
    public final RelativeLayout layoutBtn2;
    public final LinearLayout layoutCompany;
    public final LinearLayout layoutShowMore;
    public final LinearLayout layoutView;
    public final NetWorkErrorBar netWorkStateBar;
    public final TextView tvName0;
    public final TextView tvName1;
    public final TextView tvName2;
    public final UnReadCountTextView tvUnread0;
    public final UnReadCountTextView tvUnread1;
    public final UnReadCountTextView tvUnread2;
    public final ViewPager vpMessage;

    /**
     * Arguments are stored under the matching field names, so a subclass must pass views in this
     * exact parameter order. _localFieldCount goes to the base class unchanged.
     */
    protected FragmentSmartMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imCompany, ImageView imCompanyMore, ImageView imgBottomLine0,
        ImageView imgBottomLine1, ImageView imgBottomLine2, ImageView imgShowMore,
        ImageView imgUnread0, ImageView imgUnread1, ImageView imgUnread2,
        RelativeLayout layoutBtn0, RelativeLayout layoutBtn1, RelativeLayout layoutBtn2,
        LinearLayout layoutCompany, LinearLayout layoutShowMore, LinearLayout layoutView,
        NetWorkErrorBar netWorkStateBar, TextView tvName0, TextView tvName1, TextView tvName2,
        UnReadCountTextView tvUnread0, UnReadCountTextView tvUnread1, UnReadCountTextView tvUnread2,
        ViewPager vpMessage) {
        // The base constructor must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imCompany = imCompany;
        this.imCompanyMore = imCompanyMore;
        this.imgBottomLine0 = imgBottomLine0;
        this.imgBottomLine1 = imgBottomLine1;
        this.imgBottomLine2 = imgBottomLine2;
        this.imgShowMore = imgShowMore;
        this.imgUnread0 = imgUnread0;
        this.imgUnread1 = imgUnread1;
        this.imgUnread2 = imgUnread2;
        this.layoutBtn0 = layoutBtn0;
        this.layoutBtn1 = layoutBtn1;
        this.layoutBtn2 = layoutBtn2;
        this.layoutCompany = layoutCompany;
        this.layoutShowMore = layoutShowMore;
        this.layoutView = layoutView;
        this.netWorkStateBar = netWorkStateBar;
        this.tvName0 = tvName0;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.tvUnread0 = tvUnread0;
        this.tvUnread1 = tvUnread1;
        this.tvUnread2 = tvUnread2;
        this.vpMessage = vpMessage;
    }

    public static FragmentSmartMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSmartMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is left
        // unattached.
        return (FragmentSmartMessageBinding)inflateInternal(inflater, R.layout.fragment_smart_message, root, attachToRoot, bindingComponent);
    }
    public static FragmentSmartMessageBinding inflate(LayoutInflater inflater) {
        // No parent is given, and the default component is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSmartMessageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root view with no
        // parent-derived layout parameters.
        return (FragmentSmartMessageBinding)inflateInternal(inflater, R.layout.fragment_smart_message, null, false, bindingComponent);
    }
    public static FragmentSmartMessageBinding bind(View view) {
        // Wraps an already inflated view through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSmartMessageBinding bind(View view, Object bindingComponent) {
        // The layout id tells the base class which layout the given view is expected to come from.
        return (FragmentSmartMessageBinding)bind(bindingComponent, view, R.layout.fragment_smart_message);
    }
}

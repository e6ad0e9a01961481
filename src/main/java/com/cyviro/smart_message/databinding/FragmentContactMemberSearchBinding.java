/*
 * Typed entry point for the fragment_contact_member_search layout, exposing 14 id-mapped views as
 * public final fields, two of them RecyclerViews and one a custom button. Unlike the choose-member
 * binding, it holds no nested binding, so the constructor only stores the views. The inflate
 * overloads build the tree and the bind overloads wrap an existing one. Each form without a
 * component argument forwards with DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentContactMemberSearchBinding extends ViewDataBinding {

    /**
     * Typed as a custom button widget, so the view behind this field must be of that class.
     */
    public final com.cyviro.smart_message.widget.SolidBlueCornersStateButton btnOk;

    public final ImageView imgSanJiao;

    public final RelativeLayout layoutBottom;

    public final LinearLayout layoutChooseUnit;

    public final LinearLayout layoutNoSearchData;

    public final LinearLayout layoutSearchBar;

    public final RelativeLayout layoutSearchView;

    public final android.support.v7.widget.RecyclerView rvChooseName;

    public final android.support.v7.widget.RecyclerView rvSearchList;

    public final TextView tvCanChooseNum;

    public final TextView tvChooseName;

    public final TextView tvChooseResult;

    public final TextView tvChoosedSize;

    public final TextView tvNoSearchData;

    /**
     * Views arrive already cast, in field-name order; no setContainedBinding call is needed
     * because no included layout binding is held.
     */
    protected FragmentContactMemberSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyviro.smart_message.widget.SolidBlueCornersStateButton btnOk, ImageView imgSanJiao, RelativeLayout layoutBottom, LinearLayout layoutChooseUnit, LinearLayout layoutNoSearchData, LinearLayout layoutSearchBar, RelativeLayout layoutSearchView, android.support.v7.widget.RecyclerView rvChooseName, android.support.v7.widget.RecyclerView rvSearchList, TextView tvCanChooseNum, TextView tvChooseName, TextView tvChooseResult, TextView tvChoosedSize, TextView tvNoSearchData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.imgSanJiao = imgSanJiao;
        this.layoutBottom = layoutBottom;
        this.layoutChooseUnit = layoutChooseUnit;
        this.layoutNoSearchData = layoutNoSearchData;
        this.layoutSearchBar = layoutSearchBar;
        this.layoutSearchView = layoutSearchView;
        this.rvChooseName = rvChooseName;
        this.rvSearchList = rvSearchList;
        this.tvCanChooseNum = tvCanChooseNum;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvChoosedSize = tvChoosedSize;
        this.tvNoSearchData = tvNoSearchData;
    }

    public static FragmentContactMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactMemberSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates into root and attaches only when attachToRoot is true, narrowing the result
        // through the type argument.
        return ViewDataBinding.<FragmentContactMemberSearchBinding>inflateInternal(inflater, R.layout.fragment_contact_member_search, root, attachToRoot, component);
    }

    public static FragmentContactMemberSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactMemberSearchBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with no attach returns a detached tree without parent layout params.
        return ViewDataBinding.<FragmentContactMemberSearchBinding>inflateInternal(inflater, R.layout.fragment_contact_member_search, null, false, component);
    }

    public static FragmentContactMemberSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactMemberSearchBinding bind(View view, Object component) {
        // The layout id picks the binding class, and the cast holds only for a view inflated from
        // this layout.
        return (FragmentContactMemberSearchBinding)bind(component, view, R.layout.fragment_contact_member_search);
    }
}

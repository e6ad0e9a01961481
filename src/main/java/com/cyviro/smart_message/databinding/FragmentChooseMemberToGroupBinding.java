/*
 * Typed entry point for the fragment_choose_member_to_group layout, holding its id-mapped views as
 * public final fields, including a nested binding for the included title bar. The constructor
 * stores the views handed over by the implementation and links the title binding as a contained
 * child. The inflate and bind overloads build or wrap the tree, and each form without a component
 * argument forwards with DataBindingUtil's default component.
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

public abstract class FragmentChooseMemberToGroupBinding extends ViewDataBinding {

    /**
     * The implementation casts slot 2 to this widget class, so the layout element must use it.
     */
    public final com.cyviro.smart_message.widget.SolidBlueCornersStateButton btnOk;

    public final ImageView imgSanJiao;

    public final com.zg.android_utils.index_sticky_view.IndexStickyView indexStickyView;

    public final RelativeLayout layoutBottom;

    public final LinearLayout layoutChooseUnit;

    public final LinearLayout layoutSearch;

    /**
     * This is a binding, not a view: the included title layout's own binding object.
     */
    public final IncludeBackButtonAndTitleBinding layoutTitle;

    public final android.support.v7.widget.RecyclerView rvChooseName;

    public final TextView tvCanChooseNum;

    public final TextView tvChooseName;

    public final TextView tvChooseResult;

    public final TextView tvChoosedSize;

    /**
     * Parameters run in field-name order, not in slot order; the implementation does the mapping.
     */
    protected FragmentChooseMemberToGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyviro.smart_message.widget.SolidBlueCornersStateButton btnOk, ImageView imgSanJiao, com.zg.android_utils.index_sticky_view.IndexStickyView indexStickyView, RelativeLayout layoutBottom, LinearLayout layoutChooseUnit, LinearLayout layoutSearch, IncludeBackButtonAndTitleBinding layoutTitle, android.support.v7.widget.RecyclerView rvChooseName, TextView tvCanChooseNum, TextView tvChooseName, TextView tvChooseResult, TextView tvChoosedSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.imgSanJiao = imgSanJiao;
        this.indexStickyView = indexStickyView;
        this.layoutBottom = layoutBottom;
        this.layoutChooseUnit = layoutChooseUnit;
        this.layoutSearch = layoutSearch;
        this.layoutTitle = layoutTitle;
        // Makes this binding the title binding's container, so rebind requests from the title are
        // routed through this one.
        setContainedBinding(this.layoutTitle);
        this.rvChooseName = rvChooseName;
        this.tvCanChooseNum = tvCanChooseNum;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvChoosedSize = tvChoosedSize;
    }

    public static FragmentChooseMemberToGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseMemberToGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates into root, attaching only when attachToRoot is true.
        return ViewDataBinding.<FragmentChooseMemberToGroupBinding>inflateInternal(inflater, R.layout.fragment_choose_member_to_group, root, attachToRoot, component);
    }

    public static FragmentChooseMemberToGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseMemberToGroupBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with no attach yields a detached tree.
        return ViewDataBinding.<FragmentChooseMemberToGroupBinding>inflateInternal(inflater, R.layout.fragment_choose_member_to_group, null, false, component);
    }

    public static FragmentChooseMemberToGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseMemberToGroupBinding bind(View view, Object component) {
        // The layout id selects the binding class the result is cast to.
        return (FragmentChooseMemberToGroupBinding)bind(component, view, R.layout.fragment_choose_member_to_group);
    }
}

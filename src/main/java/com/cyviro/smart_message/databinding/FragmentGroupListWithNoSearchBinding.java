/*
 * Exposes the views of the group list layout without search as public final fields, including the
 * binding of an included title layout, and offers static factories that inflate
 * R.layout.fragment_group_list_with_no_search or bind an existing view. The constructor links the
 * included binding to this one so its rebinds go through this binding. Overloads without a
 * component use DataBindingUtil's default component and forward to their component-taking twins.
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

public abstract class FragmentGroupListWithNoSearchBinding extends ViewDataBinding {
    public final View bottomLine;
    public final TextView btnOk;
    public final LinearLayout btnWaiXie;
    public final LinearLayout btnZuZhi;
    public final ImageView imgSanJiao;
    public final RelativeLayout layoutBottom;
    public final LinearLayout layoutChooseUnit;
    public final RelativeLayout layoutGroupType;
    /**
     * A plain View, not a binding, even though its name suggests a layout.
     */
    public final View layoutSearchView;
    /**
     * Holds the binding of the included title layout rather than a view; its own views are reached
     * through it.
     */
    public final IncludeBackButtonAndTitleBinding layoutTitle;
    public final View middleLine;
    public final TextView tvCanChooseNum;
    public final TextView tvChooseName;
    public final TextView tvChooseResult;
    public final TextView tvChoosedSize;
    public final ViewPager viewPager;
    protected FragmentGroupListWithNoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomLine
        , TextView btnOk
        , LinearLayout btnWaiXie
        , LinearLayout btnZuZhi
        , ImageView imgSanJiao
        , RelativeLayout layoutBottom
        , LinearLayout layoutChooseUnit
        , RelativeLayout layoutGroupType
        , View layoutSearchView
        , IncludeBackButtonAndTitleBinding layoutTitle
        , View middleLine
        , TextView tvCanChooseNum
        , TextView tvChooseName
        , TextView tvChooseResult
        , TextView tvChoosedSize
        , ViewPager viewPager
    ) {
        // _localFieldCount comes from the subclass, which passes 1 for the observed title include.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.btnOk = btnOk;
        this.btnWaiXie = btnWaiXie;
        this.btnZuZhi = btnZuZhi;
        this.imgSanJiao = imgSanJiao;
        this.layoutBottom = layoutBottom;
        this.layoutChooseUnit = layoutChooseUnit;
        this.layoutGroupType = layoutGroupType;
        this.layoutSearchView = layoutSearchView;
        // layoutTitle must be assigned before the next call, which reads the field.
        this.layoutTitle = layoutTitle;
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutTitle);
        this.middleLine = middleLine;
        this.tvCanChooseNum = tvCanChooseNum;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvChoosedSize = tvChoosedSize;
        this.viewPager = viewPager;
    }

    public static FragmentGroupListWithNoSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated tree takes layout params from root but is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupListWithNoSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed, so this class only ever inflates
        // fragment_group_list_with_no_search.
        return (FragmentGroupListWithNoSearchBinding)ViewDataBinding.<FragmentGroupListWithNoSearchBinding>inflateInternal(inflater, R.layout.fragment_group_list_with_no_search, root, attachToRoot, component);
    }
    public static FragmentGroupListWithNoSearchBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout attributes have no parent
        // to be resolved against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupListWithNoSearchBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentGroupListWithNoSearchBinding)ViewDataBinding.<FragmentGroupListWithNoSearchBinding>inflateInternal(inflater, R.layout.fragment_group_list_with_no_search, null, false, component);
    }
    public static FragmentGroupListWithNoSearchBinding bind(View view) {
        // For a view already inflated from this layout; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupListWithNoSearchBinding bind(View view, Object component) {
        // Passes the layout id so the base can create the binding class that matches this layout
        // for the given view.
        return (FragmentGroupListWithNoSearchBinding)bind(component, view, R.layout.fragment_group_list_with_no_search);
    }
}

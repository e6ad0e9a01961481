/*
 * Exposes the views of the fragment_transmit_friend_search layout as typed final fields, so
 * callers reach the search bar, title row, sliding tab strip, content pager, loading bar and
 * bottom selection bar without looking them up by id. Callers get an instance in one of two ways:
 * a static inflate method inflates the layout, and bind wraps a view that was already inflated
 * from it. Both routes go through ViewDataBinding and return the concrete subclass that fills the
 * fields. The constructor only stores the views it is handed, so the fields stay fixed for the
 * life of the binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Abstract so that the subclass which maps the inflated view tree supplies the view references;
 * every field below is set once in the constructor and never reassigned.
 */
public abstract class FragmentTransmitFriendSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final ImageView imgSanJiao;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final RelativeLayout layoutBtnBack;
    @NonNull
    public final LinearLayout layoutChooseUnit;
    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final View layoutSearchBar;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LinearLayout layoutToTop;
    @NonNull
    public final LinearLayout loadProgressBar;
    @NonNull
    public final View tableLine;
    /**
     * The tab strip type comes from an external tab layout library rather than the platform
     * widgets.
     */
    @NonNull
    public final SlidingTabLayout tbTitle;
    @NonNull
    public final TextView tvChooseName;
    @NonNull
    public final TextView tvChooseResult;
    @NonNull
    public final TextView tvChoosedSize;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final ViewPager vpContentPager;
    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * in the same order as the field declarations, so adding a view means changing this signature
     * and the subclass call together.
     */
    protected FragmentTransmitFriendSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnOk, ImageView imgSanJiao, RelativeLayout layoutBottom, RelativeLayout layoutBtnBack,
        LinearLayout layoutChooseUnit, LinearLayout layoutSearch, View layoutSearchBar,
        RelativeLayout layoutTitle, LinearLayout layoutToTop, LinearLayout loadProgressBar, View tableLine,
        SlidingTabLayout tbTitle, TextView tvChooseName, TextView tvChooseResult, TextView tvChoosedSize,
        TextView tvTitleName, TextView tvType, ViewPager vpContentPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.imgSanJiao = imgSanJiao;
        this.layoutBottom = layoutBottom;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutChooseUnit = layoutChooseUnit;
        this.layoutSearch = layoutSearch;
        this.layoutSearchBar = layoutSearchBar;
        this.layoutTitle = layoutTitle;
        this.layoutToTop = layoutToTop;
        this.loadProgressBar = loadProgressBar;
        this.tableLine = tableLine;
        this.tbTitle = tbTitle;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvChoosedSize = tvChoosedSize;
        this.tvTitleName = tvTitleName;
        this.tvType = tvType;
        this.vpContentPager = vpContentPager;
    }
    @NonNull
    public static FragmentTransmitFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. With attachToRoot true the inflated layout
        // is added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitFriendSearchBinding>inflateInternal(inflater, R.layout.fragment_transmit_friend_search, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransmitFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout is not attached and its root gets no parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitFriendSearchBinding>inflateInternal(inflater, R.layout.fragment_transmit_friend_search, null, false, component);
    }
    public static FragmentTransmitFriendSearchBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_transmit_friend_search, using the default
        // component; the cast in the overload below relies on the view coming from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransmitFriendSearchBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentTransmitFriendSearchBinding)bind(component, view, R.layout.fragment_transmit_friend_search);
    }
}

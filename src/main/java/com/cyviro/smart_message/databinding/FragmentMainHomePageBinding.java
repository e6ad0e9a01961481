/*
 * Holds typed references to the views of the fragment_main_home_page layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * and bind overload without a component argument supplies DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes one. That overload calls into ViewDataBinding with
 * R.layout.fragment_main_home_page. The abstract class locates no views itself: a subclass must
 * find them and pass them to the protected constructor in its exact parameter order.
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
import com.cyviro.smart_message.util.NoSlideViewPager;
import com.im.widge.UnReadCountTextView;
import com.zg.android_utils.widge.NetWorkErrorBar;

/**
 * The fields are public and final and are set once in the constructor, so callers read the views
 * straight from the binding without looking them up again.
 */
public abstract class FragmentMainHomePageBinding extends ViewDataBinding {
    public final View bottomLine;
    public final ImageView imgActionBottomLine;
    public final ImageView imgActionUnread;
    public final ImageView imgNoticeBottomLine;
    public final ImageView imgNoticeUnread;
    public final ImageView imgQuanZiUnread;
    public final ImageView imgQuanziBottomLine;
    public final ImageView ivSlide;
    public final LinearLayout layoutAction;
    public final LinearLayout layoutNoticeBtn;
    public final LinearLayout layoutQuanziBtn;
    public final LinearLayout layoutView;
    public final LinearLayout llSlide;
    public final LinearLayout llTopView;
    public final NetWorkErrorBar netWorkStateBar;
    public final UnReadCountTextView rcUnreadActionCount;
    public final UnReadCountTextView rcUnreadNoticeCount;
    public final UnReadCountTextView rcUnreadQuanZiCount;
    public final RelativeLayout rlHeader;
    public final LinearLayout search;
    public final TextView tvAction;
    public final TextView tvNotice;
    public final TextView tvQuanzi;
    public final NoSlideViewPager vpHeadLine;

    /**
     * The first three arguments go to ViewDataBinding unchanged. The remaining 24 views are
     * assigned one-to-one to the fields of the same name. Many of them share a type, such as the
     * seven ImageViews, so swapping two arguments still compiles but wires the wrong view to a
     * field.
     */
    protected FragmentMainHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomLine, ImageView imgActionBottomLine, ImageView imgActionUnread, ImageView imgNoticeBottomLine
        , ImageView imgNoticeUnread, ImageView imgQuanZiUnread, ImageView imgQuanziBottomLine
        , ImageView ivSlide, LinearLayout layoutAction, LinearLayout layoutNoticeBtn
        , LinearLayout layoutQuanziBtn, LinearLayout layoutView, LinearLayout llSlide
        , LinearLayout llTopView, NetWorkErrorBar netWorkStateBar
        , UnReadCountTextView rcUnreadActionCount, UnReadCountTextView rcUnreadNoticeCount
        , UnReadCountTextView rcUnreadQuanZiCount, RelativeLayout rlHeader, LinearLayout search
        , TextView tvAction, TextView tvNotice, TextView tvQuanzi, NoSlideViewPager vpHeadLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.imgActionBottomLine = imgActionBottomLine;
        this.imgActionUnread = imgActionUnread;
        this.imgNoticeBottomLine = imgNoticeBottomLine;
        this.imgNoticeUnread = imgNoticeUnread;
        this.imgQuanZiUnread = imgQuanZiUnread;
        this.imgQuanziBottomLine = imgQuanziBottomLine;
        this.ivSlide = ivSlide;
        this.layoutAction = layoutAction;
        this.layoutNoticeBtn = layoutNoticeBtn;
        this.layoutQuanziBtn = layoutQuanziBtn;
        this.layoutView = layoutView;
        this.llSlide = llSlide;
        this.llTopView = llTopView;
        this.netWorkStateBar = netWorkStateBar;
        this.rcUnreadActionCount = rcUnreadActionCount;
        this.rcUnreadNoticeCount = rcUnreadNoticeCount;
        this.rcUnreadQuanZiCount = rcUnreadQuanZiCount;
        this.rlHeader = rlHeader;
        this.search = search;
        this.tvAction = tvAction;
        this.tvNotice = tvNotice;
        this.tvQuanzi = tvQuanzi;
        this.vpHeadLine = vpHeadLine;
    }

    /**
     * Inflates with no parent by delegating to the two-argument overload with the default
     * component. The returned root is not attached to any ViewGroup.
     */
    public static FragmentMainHomePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot through to the inflater unchanged and adds the default
     * component. When attachToRoot is false, root only supplies layout parameters.
     */
    public static FragmentMainHomePageBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainHomePageBinding inflate(LayoutInflater inflater,
                                                      ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.fragment_main_home_page and returns its binding. The
        // explicit type argument fixes the return type, so no cast is needed here.
        return ViewDataBinding.<FragmentMainHomePageBinding>inflateInternal(inflater, R.layout.fragment_main_home_page, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMainHomePageBinding inflate(LayoutInflater inflater,
                                                      Object component) {
        // Equivalent to the four-argument overload with a null root and attachToRoot set to false,
        // so the inflated view starts without a parent.
        return ViewDataBinding.<FragmentMainHomePageBinding>inflateInternal(inflater, R.layout.fragment_main_home_page, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentMainHomePageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainHomePageBinding bind(View view, Object component) {
        // The inherited bind resolves the binding by the fragment_main_home_page layout id. The
        // cast relies on view coming from that layout.
        return (FragmentMainHomePageBinding)bind(component, view, R.layout.fragment_main_home_page);
    }
}

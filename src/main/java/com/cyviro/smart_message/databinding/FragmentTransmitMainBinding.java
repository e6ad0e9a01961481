/*
 * Exposes the views of the fragment_transmit_main layout as typed final fields. These cover a
 * title row, a search entry with a query text view, a RecyclerView list, a custom progress bar, a
 * no-data panel and a bottom selection bar with count labels. Callers get an instance either from
 * a static inflate method, which inflates the layout, or from bind, which wraps a view already
 * inflated from it. Both routes go through ViewDataBinding and return the concrete subclass that
 * fills the fields. The constructor only stores what it is handed, so each field keeps the same
 * view for the binding's lifetime.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar;

/**
 * Abstract so that the subclass which maps the inflated tree supplies every view reference; each
 * field is assigned once in the constructor.
 */
public abstract class FragmentTransmitMainBinding extends ViewDataBinding {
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
    public final LinearLayout layoutNoSearchData;
    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final RelativeLayout layoutView;
    @NonNull
    public final View line;
    /**
     * Progress indicator from a shared utility library rather than a platform widget.
     */
    @NonNull
    public final ChrysanthemumProgressBar progressBar;
    @NonNull
    public final TextView query;
    @NonNull
    public final RecyclerView rvChatList;
    @NonNull
    public final LinearLayout searchButton;
    @NonNull
    public final TextView tvCanChooseNum;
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
    /**
     * The twenty view parameters follow the field order exactly. A new view must be added here, to
     * the field list and to the subclass call, or the casts there will land in the wrong fields.
     */
    protected FragmentTransmitMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnOk, ImageView imgSanJiao, RelativeLayout layoutBottom, RelativeLayout layoutBtnBack,
        LinearLayout layoutChooseUnit, LinearLayout layoutNoSearchData, LinearLayout layoutSearch,
        RelativeLayout layoutTitle, RelativeLayout layoutView, View line,
        ChrysanthemumProgressBar progressBar, TextView query, RecyclerView rvChatList,
        LinearLayout searchButton, TextView tvCanChooseNum, TextView tvChooseName, TextView tvChooseResult,
        TextView tvChoosedSize, TextView tvTitleName, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.imgSanJiao = imgSanJiao;
        this.layoutBottom = layoutBottom;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutChooseUnit = layoutChooseUnit;
        this.layoutNoSearchData = layoutNoSearchData;
        this.layoutSearch = layoutSearch;
        this.layoutTitle = layoutTitle;
        this.layoutView = layoutView;
        this.line = line;
        this.progressBar = progressBar;
        this.query = query;
        this.rvChatList = rvChatList;
        this.searchButton = searchButton;
        this.tvCanChooseNum = tvCanChooseNum;
        this.tvChooseName = tvChooseName;
        this.tvChooseResult = tvChooseResult;
        this.tvChoosedSize = tvChoosedSize;
        this.tvTitleName = tvTitleName;
        this.tvType = tvType;
    }
    @NonNull
    public static FragmentTransmitMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component. attachToRoot decides whether the inflated
        // layout is added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitMainBinding>inflateInternal(inflater, R.layout.fragment_transmit_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransmitMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated detached and its root receives no parent
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitMainBinding>inflateInternal(inflater, R.layout.fragment_transmit_main, null, false, component);
    }
    public static FragmentTransmitMainBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_transmit_main; the cast in the overload
        // below relies on the view coming from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransmitMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTransmitMainBinding)bind(component, view, R.layout.fragment_transmit_main);
    }
}

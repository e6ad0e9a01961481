/*
 * Gives typed access to the views of the fragment_account_cancellation_info layout: a check box,
 * two relative layouts, a linear layout and three text views. The static factories either inflate
 * that layout or wrap a view that already exists. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. The
 * concrete subclass supplies the views to the protected constructor, which stores each one in a
 * public final field.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentAccountCancellationInfoBinding extends ViewDataBinding {

    public final CheckBox cbAgree;

    public final RelativeLayout layoutBtnBack;

    public final LinearLayout llBottomView;

    public final RelativeLayout rlTvRight;

    public final TextView tvContent;

    public final TextView tvRight;

    public final TextView tvTitleName;

    /**
     * The views must arrive in the same order as the parameters; the subclass takes them from
     * fixed slots of its bindings array.
     */
    protected FragmentAccountCancellationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgree, RelativeLayout layoutBtnBack, LinearLayout llBottomView, RelativeLayout rlTvRight, TextView tvContent, TextView tvRight, TextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgree = cbAgree;
        this.layoutBtnBack = layoutBtnBack;
        this.llBottomView = llBottomView;
        this.rlTvRight = rlTvRight;
        this.tvContent = tvContent;
        this.tvRight = tvRight;
        this.tvTitleName = tvTitleName;
    }

    /**
     * The view is added to root only when attachToRoot is true; otherwise root only supplies
     * layout parameters.
     */
    public static FragmentAccountCancellationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancellationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentAccountCancellationInfoBinding>inflateInternal(inflater, R.layout.fragment_account_cancellation_info, root, attachToRoot, component);
    }

    public static FragmentAccountCancellationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancellationInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Passes null and false, so the inflated view has no parent and is never attached.
        return ViewDataBinding.<FragmentAccountCancellationInfoBinding>inflateInternal(inflater, R.layout.fragment_account_cancellation_info, null, false, component);
    }

    /**
     * Expects view to be the root of an inflated fragment_account_cancellation_info layout and
     * returns a binding over it rather than inflating a new one.
     */
    public static FragmentAccountCancellationInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCancellationInfoBinding bind(View view, Object component) {
        return (FragmentAccountCancellationInfoBinding)bind(component, view, R.layout.fragment_account_cancellation_info);
    }
}

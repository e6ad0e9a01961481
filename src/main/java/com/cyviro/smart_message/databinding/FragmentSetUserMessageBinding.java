/*
 * Declares handles to the views of the set-user-message layout and the static ways to obtain them.
 * A subclass supplies the concrete views through the protected constructor, which stores each one
 * in a public final field, so the set of views is fixed for the life of the binding. The inflate
 * overloads build the view tree from R.layout.fragment_set_user_message. The bind overloads wrap a
 * view that has already been inflated. The overloads without a component argument pass
 * DataBindingUtil's default component, and every path ends by casting the base class's result to
 * this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

/**
 * Callers reach views through these fields directly; they are final and are assigned once, in the
 * constructor.
 */
public abstract class FragmentSetUserMessageBinding extends ViewDataBinding {
    public final EditText etSetName;
    public final ImageView imgBtnBack;
    public final ImageView ivGirlLogo;
    public final EaseImageView ivTouxiangLogo;
    public final RelativeLayout layoutBtnBack;
    public final LinearLayout layoutNan;
    public final LinearLayout layoutNv;
    public final LinearLayout layoutView;
    public final LinearLayout llIndustry;
    public final LinearLayout llPic;
    public final TextView tv1;
    public final TextView tvBoy;
    public final TextView tvChooseArea;
    public final TextView tvChooseIndustry;
    public final TextView tvDesc;
    public final TextView tvFirstLabel;
    public final TextView tvGirl;
    public final TextView tvName;
    public final TextView tvNext;
    public final TextView tvSecondLabel;
    public final TextView tvThreeLabel;

    /**
     * _localFieldCount goes to the base class as the number of observed local fields. The view
     * arguments are stored under the matching field names, so a subclass must pass them in this
     * exact parameter order.
     */
    protected FragmentSetUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etSetName, ImageView imgBtnBack, ImageView ivGirlLogo, EaseImageView ivTouxiangLogo,
        RelativeLayout layoutBtnBack, LinearLayout layoutNan, LinearLayout layoutNv,
        LinearLayout layoutView, LinearLayout llIndustry, LinearLayout llPic, TextView tv1,
        TextView tvBoy, TextView tvChooseArea, TextView tvChooseIndustry, TextView tvDesc,
        TextView tvFirstLabel, TextView tvGirl, TextView tvName, TextView tvNext,
        TextView tvSecondLabel, TextView tvThreeLabel) {
        // The base constructor must run first, as Java requires, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSetName = etSetName;
        this.imgBtnBack = imgBtnBack;
        this.ivGirlLogo = ivGirlLogo;
        this.ivTouxiangLogo = ivTouxiangLogo;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutNan = layoutNan;
        this.layoutNv = layoutNv;
        this.layoutView = layoutView;
        this.llIndustry = llIndustry;
        this.llPic = llPic;
        this.tv1 = tv1;
        this.tvBoy = tvBoy;
        this.tvChooseArea = tvChooseArea;
        this.tvChooseIndustry = tvChooseIndustry;
        this.tvDesc = tvDesc;
        this.tvFirstLabel = tvFirstLabel;
        this.tvGirl = tvGirl;
        this.tvName = tvName;
        this.tvNext = tvNext;
        this.tvSecondLabel = tvSecondLabel;
        this.tvThreeLabel = tvThreeLabel;
    }

    public static FragmentSetUserMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSetUserMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it; with true it is added.
        return (FragmentSetUserMessageBinding)inflateInternal(inflater, R.layout.fragment_set_user_message, root, attachToRoot, bindingComponent);
    }
    public static FragmentSetUserMessageBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSetUserMessageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToRoot false mean the returned root view has no parent and gets
        // no layout parameters from one.
        return (FragmentSetUserMessageBinding)inflateInternal(inflater, R.layout.fragment_set_user_message, null, false, bindingComponent);
    }
    public static FragmentSetUserMessageBinding bind(View view) {
        // Wraps an existing view through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSetUserMessageBinding bind(View view, Object bindingComponent) {
        // Works on a view inflated elsewhere; the layout id tells the base class which layout the
        // view is expected to come from.
        return (FragmentSetUserMessageBinding)bind(bindingComponent, view, R.layout.fragment_set_user_message);
    }
}

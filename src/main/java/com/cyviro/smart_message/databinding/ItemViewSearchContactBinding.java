/*
 * Binds the item_view_search_contact layout, holding fourteen of its views as final fields that
 * are each set once by the constructor. These include the avatar, name, search telephone text,
 * first company and department texts, several images, and the layouts for the first department,
 * more departments and telephone. Public inflate and bind methods supply the default binding
 * component and delegate to deprecated overloads, which inflate or bind this layout and return
 * this type. Callers read the fields rather than finding views by ID.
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
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemViewSearchContactBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only generic View operations apply without a cast.
     */
    public final View bottomLine;

    public final ImageView btnMoreDepart;

    public final ImageView imgDetail;

    public final ImageView imgShiMing;

    public final RelativeLayout itemContact;

    public final EaseImageView ivAvatar;

    public final RelativeLayout layoutFirstDepart;

    public final LinearLayout layoutMoreDepart;

    /**
     * Despite the layout-style name, this field is an ImageView, so it offers image methods rather
     * than child-container methods.
     */
    public final ImageView layoutTel;

    public final LinearLayout layoutTelephone;

    public final TextView tvFirstCorpName;

    public final TextView tvFirstDepart;

    public final TextView tvName;

    public final TextView tvSearchTel;

    /**
     * Views arrive in this fixed parameter order, matching the field order; swapping two arguments
     * of the same type would bind the wrong view with no compile error.
     */
    protected ItemViewSearchContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomLine, ImageView btnMoreDepart, ImageView imgDetail, ImageView imgShiMing,
        RelativeLayout itemContact, EaseImageView ivAvatar, RelativeLayout layoutFirstDepart,
        LinearLayout layoutMoreDepart, ImageView layoutTel, LinearLayout layoutTelephone, TextView tvFirstCorpName,
        TextView tvFirstDepart, TextView tvName, TextView tvSearchTel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.btnMoreDepart = btnMoreDepart;
        this.imgDetail = imgDetail;
        this.imgShiMing = imgShiMing;
        this.itemContact = itemContact;
        this.ivAvatar = ivAvatar;
        this.layoutFirstDepart = layoutFirstDepart;
        this.layoutMoreDepart = layoutMoreDepart;
        this.layoutTel = layoutTel;
        this.layoutTelephone = layoutTelephone;
        this.tvFirstCorpName = tvFirstCorpName;
        this.tvFirstDepart = tvFirstDepart;
        this.tvName = tvName;
        this.tvSearchTel = tvSearchTel;
    }

    public static ItemViewSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view joins root; with false root only shapes its layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ItemViewSearchContactBinding>inflateInternal(inflater, R.layout.item_view_search_contact, root, attachToRoot, component);
    }

    public static ItemViewSearchContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchContactBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attach, so the caller adds the view and sets its layout
        // parameters.
        return ViewDataBinding.<ItemViewSearchContactBinding>inflateInternal(inflater, R.layout.item_view_search_contact, null, false, component);
    }

    public static ItemViewSearchContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSearchContactBinding bind(View view, Object component) {
        // The view must be the root of this layout; the base bind result is cast to this binding
        // type.
        return (ItemViewSearchContactBinding)bind(component, view, R.layout.item_view_search_contact);
    }
}

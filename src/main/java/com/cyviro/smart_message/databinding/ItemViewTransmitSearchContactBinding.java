/*
 * Holds direct references to the views of the transmit search contact row and provides static
 * factories that inflate that layout or bind an already inflated view. Each factory without a
 * component argument fetches the default component from DataBindingUtil. It then forwards to its
 * deprecated sibling, which passes R.layout.item_view_transmit_search_contact to ViewDataBinding.
 * The concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one once. Callers then read the public final fields instead of searching the tree.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemViewTransmitSearchContactBinding extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor, so it refers to the same view for the
     * binding's whole life.
     */
    public final View bottomLine;

    public final ImageView btnMoreDepart;

    public final ImageView imgDetail;

    public final ImageView imgShiMing;

    public final RelativeLayout itemContact;

    public final com.zg.android_utils.util_common.EaseImageView ivAvatar;

    public final RelativeLayout layoutFirstDepart;

    public final LinearLayout layoutMoreDepart;

    public final ImageView layoutTel;

    public final LinearLayout layoutTelephone;

    /**
     * The only CheckBox among the row's fields. Its checked state is not bound here, so callers
     * set and read it directly.
     */
    public final CheckBox radioSelect;

    public final TextView tvFirstCorpName;

    public final TextView tvFirstDepart;

    public final TextView tvName;

    public final TextView tvSearchTel;

    /**
     * Arguments arrive in the same order as the subclass's bindings slots 1 to 15. Swapping two
     * arguments of the same type would still compile but attach the wrong view to a field.
     * _localFieldCount is the number of observable fields the base class tracks; the subclass
     * passes 0.
     */
    protected ItemViewTransmitSearchContactBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, ImageView btnMoreDepart, ImageView imgDetail, ImageView imgShiMing, RelativeLayout itemContact, com.zg.android_utils.util_common.EaseImageView ivAvatar, RelativeLayout layoutFirstDepart, LinearLayout layoutMoreDepart, ImageView layoutTel, LinearLayout layoutTelephone, CheckBox radioSelect, TextView tvFirstCorpName, TextView tvFirstDepart, TextView tvName, TextView tvSearchTel) {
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
        this.radioSelect = radioSelect;
        this.tvFirstCorpName = tvFirstCorpName;
        this.tvFirstDepart = tvFirstDepart;
        this.tvName = tvName;
        this.tvSearchTel = tvSearchTel;
    }

    /**
     * Uses the default component, so a component installed through DataBindingUtil applies without
     * the caller passing one.
     */
    public static ItemViewTransmitSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewTransmitSearchContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal inflates this layout under root, attaching only when attachToRoot is
        // true, and returns its binding. The generic cast assumes this layout id yields this type.
        return ViewDataBinding.<ItemViewTransmitSearchContactBinding>inflateInternal(inflater, R.layout.item_view_transmit_search_contact, root, attachToRoot, component);
    }

    public static ItemViewTransmitSearchContactBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned tree is detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewTransmitSearchContactBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the caller must add getRoot() to a container itself.
        return ViewDataBinding.<ItemViewTransmitSearchContactBinding>inflateInternal(inflater, R.layout.item_view_transmit_search_contact, null, false, component);
    }

    public static ItemViewTransmitSearchContactBinding bind(View view) {
        // For a view already inflated from this layout, such as a recycled row, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewTransmitSearchContactBinding bind(View view, Object component) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id.
        return (ItemViewTransmitSearchContactBinding)bind(component, view, R.layout.item_view_transmit_search_contact);
    }
}

/*
 * Declares the typed handle for the item_choose_zuzhi_or_waixie layout, giving access to two
 * LinearLayouts, btnWaiXie and btnZuZhi. The static inflate and bind methods either build that
 * layout or attach to an existing view of it. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. The concrete
 * subclass supplies both fields through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

public abstract class ItemChooseZuzhiOrWaixieBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor. The subclass maps it to R.id.btn_wai_xie.
     */
    public final LinearLayout btnWaiXie;

    /**
     * Assigned once in the constructor. The subclass maps it to R.id.btn_zu_zhi.
     */
    public final LinearLayout btnZuZhi;

    protected ItemChooseZuzhiOrWaixieBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnWaiXie, LinearLayout btnZuZhi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWaiXie = btnWaiXie;
        this.btnZuZhi = btnZuZhi;
    }

    public static ItemChooseZuzhiOrWaixieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseZuzhiOrWaixieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // Builds the tree under the given parent. attachToRoot decides whether it is also added to
        // that parent.
        return ViewDataBinding.<ItemChooseZuzhiOrWaixieBinding>inflateInternal(inflater, R.layout.item_choose_zuzhi_or_waixie, root, attachToRoot, component);
    }

    public static ItemChooseZuzhiOrWaixieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseZuzhiOrWaixieBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and false, the returned tree stands alone until a caller adds it
        // somewhere.
        return ViewDataBinding.<ItemChooseZuzhiOrWaixieBinding>inflateInternal(inflater, R.layout.item_choose_zuzhi_or_waixie, null, false, component);
    }

    public static ItemChooseZuzhiOrWaixieBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseZuzhiOrWaixieBinding bind(View view, Object component) {
        // The base bind looks up the binding for this view and layout id, and the cast narrows the
        // general return type.
        return (ItemChooseZuzhiOrWaixieBinding)bind(component, view, R.layout.item_choose_zuzhi_or_waixie);
    }
}

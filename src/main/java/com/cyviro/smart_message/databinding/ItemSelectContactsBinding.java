/*
 * Exposes four TextViews of the item_select_contacts layout (tvMob, tvName, tvNameLogo and
 * tvRemove) as final fields filled by the protected constructor. Static inflate methods build the
 * layout from R.layout.item_select_contacts, and the bind methods wrap a view already inflated
 * from it. Each non-deprecated method supplies DataBindingUtil's default component and hands off
 * to its deprecated counterpart.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSelectContactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMob;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameLogo;
    @NonNull
    public final TextView tvRemove;

    /**
     * All four parameters are TextViews, so their order is the only thing tying each mapped view
     * to its field; a swap compiles silently.
     */
    protected ItemSelectContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMob, TextView tvName, TextView tvNameLogo,
        TextView tvRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMob = tvMob;
        this.tvName = tvName;
        this.tvNameLogo = tvNameLogo;
        this.tvRemove = tvRemove;
    }
    @NonNull
    public static ItemSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here, so this method cannot inflate any other layout into this
        // binding.
        return (ItemSelectContactsBinding)ViewDataBinding.<ItemSelectContactsBinding>inflateInternal(inflater, R.layout.item_select_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSelectContactsBinding)ViewDataBinding.<ItemSelectContactsBinding>inflateInternal(inflater, R.layout.item_select_contacts, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSelectContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind takes the component before the view, the reverse of this method's own
        // parameter order.
        return (ItemSelectContactsBinding)bind(bindingComponent, view, R.layout.item_select_contacts);
    }
}

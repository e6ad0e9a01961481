/*
 * Gives typed access to the views of the item_input_mob layout: an edit area, a text field, a
 * clear icon, an error text and a star label. Callers use these fields instead of looking the
 * views up by id. Every static inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. bind attaches to a view that is already inflated. The non-deprecated overloads only
 * add DataBindingUtil's default component and call the deprecated ones, so both paths behave the
 * same.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemInputMobBinding extends ViewDataBinding {
    @NonNull
    public final EditText etMob;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final RelativeLayout rlEdit;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvStar;

    /**
     * Each view argument must be the matching view from item_input_mob. The fields are final and
     * marked non-null, so a subclass has to supply all five here and cannot change them later.
     */
    protected ItemInputMobBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etMob, ImageView ivClean, RelativeLayout rlEdit,
            TextView tvError, TextView tvStar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etMob = etMob;
        this.ivClean = ivClean;
        this.rlEdit = rlEdit;
        this.tvError = tvError;
        this.tvStar = tvStar;
    }

    @NonNull
    public static ItemInputMobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks DataBindingUtil's default component, so this call gives the same result as the
        // deprecated overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemInputMobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<ItemInputMobBinding>inflateInternal(inflater, R.layout.item_input_mob, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInputMobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemInputMobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching. The root view gets no layout params from
        // a container until a caller adds it somewhere.
        return ViewDataBinding.<ItemInputMobBinding>inflateInternal(inflater, R.layout.item_input_mob, null, false, component);
    }

    public static ItemInputMobBinding bind(@NonNull View view) {
        // Same default-component delegation as the inflate overloads, for a view that has already
        // been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemInputMobBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an item_input_mob layout, because this layout
        // id is what selects the binding that is returned.
        return (ItemInputMobBinding)bind(component, view, R.layout.item_input_mob);
    }
}

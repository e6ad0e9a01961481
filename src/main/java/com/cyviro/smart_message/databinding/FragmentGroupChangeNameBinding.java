/*
 * Exposes the views of the fragment_group_change_name layout as typed public fields, with static
 * factories that inflate that layout or bind a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call ViewDataBinding's inflateInternal or bind with the layout id. The
 * protected constructor only stores the views a concrete subclass maps from the tree, and there is
 * no included binding to register.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentGroupChangeNameBinding extends ViewDataBinding {

    /**
     * Editable text field, distinct from the ImageButton named searchClear and the title and save
     * TextViews, which are separate views.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView imgBtnBack;

    /**
     * Container around imgBtnBack, held separately so code can work on the whole back area rather
     * than just the image.
     */
    @NonNull
    public final RelativeLayout layoutBtnBack;

    @NonNull
    public final ImageButton searchClear;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Every view argument is stored as is; no contained binding is set because the layout holds no
     * include.
     */
    protected FragmentGroupChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent, ImageView imgBtnBack, RelativeLayout layoutBtnBack
        , ImageButton searchClear, TextView tvSave, TextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.imgBtnBack = imgBtnBack;
        this.layoutBtnBack = layoutBtnBack;
        this.searchClear = searchClear;
        this.tvSave = tvSave;
        this.tvTitleName = tvTitleName;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated view, as with LayoutInflater.
     */
    @NonNull
    public static FragmentGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeNameBinding)inflateInternal(inflater, R.layout.fragment_group_change_name, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and no attachment, so the caller adds the returned root view to
     * a container itself.
     */
    @NonNull
    public static FragmentGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeNameBinding)inflateInternal(inflater, R.layout.fragment_group_change_name, null, false, bindingComponent);
    }

    /**
     * Returns the binding for a view already holding this layout instead of inflating a new one.
     */
    public static FragmentGroupChangeNameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChangeNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeNameBinding)bind(bindingComponent, view, R.layout.fragment_group_change_name);
    }
}

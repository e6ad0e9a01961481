/*
 * Exposes the button, text input, delete image and two text views of the view_input_new_telephone
 * layout as typed final fields. It gets them either by inflating that layout or by wrapping a view
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout's id to the
 * ViewDataBinding base.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewInputNewTelephoneBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etTelephone;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTelephone;
    /**
     * Protected on an abstract class, so only a subclass supplies the five views; each is stored
     * once here and never reassigned.
     */
    protected ViewInputNewTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext, EditText etTelephone, ImageView imgDelete, TextView tvBack, TextView tvTelephone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etTelephone = etTelephone;
        this.imgDelete = imgDelete;
        this.tvBack = tvBack;
        this.tvTelephone = tvTelephone;
    }
    @NonNull
    public static ViewInputNewTelephoneBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Chains to the four-argument overload with the default component; a null root with
        // attachToRoot false yields a detached view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewInputNewTelephoneBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewInputNewTelephoneBinding>inflateInternal(inflater, R.layout.view_input_new_telephone, root, attachToRoot, component);
    }
    @NonNull
    public static ViewInputNewTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewInputNewTelephoneBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Always inflates without a parent and without attaching, so the caller must add getRoot()
        // to a hierarchy itself.
        return ViewDataBinding.<ViewInputNewTelephoneBinding>inflateInternal(inflater, R.layout.view_input_new_telephone, null, false, component);
    }
    public static ViewInputNewTelephoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewInputNewTelephoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The base looks up the binding for this layout id and view; the cast narrows its general
        // result to this type.
        return (ViewInputNewTelephoneBinding)bind(component, view, R.layout.view_input_new_telephone);
    }
}

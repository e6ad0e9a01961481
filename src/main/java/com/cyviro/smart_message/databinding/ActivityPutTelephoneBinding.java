/*
 * Declares the four views of the activity_put_telephone layout: a next button, a telephone
 * EditText, a container and a back text view, each as a public final field. Static factories
 * inflate the layout or bind a view that is already inflated. The component-free overloads use
 * DataBindingUtil's default component and forward to deprecated overloads, which pass this layout
 * id to ViewDataBinding and cast the result.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityPutTelephoneBinding extends ViewDataBinding {

    public final TextView btnNext;

    public final EditText etTelephone;

    public final LinearLayout layoutView;

    public final TextView tvBack;

    /**
     * The four views are stored in parameter order and are set only here.
     */
    protected ActivityPutTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, EditText etTelephone, LinearLayout layoutView, TextView tvBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etTelephone = etTelephone;
        this.layoutView = layoutView;
        this.tvBack = tvBack;
    }

    public static ActivityPutTelephoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutTelephoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityPutTelephoneBinding>inflateInternal(inflater, R.layout.activity_put_telephone, root, attachToRoot, component);
    }

    public static ActivityPutTelephoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutTelephoneBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // somewhere itself.
        return ViewDataBinding.<ActivityPutTelephoneBinding>inflateInternal(inflater, R.layout.activity_put_telephone, null, false, component);
    }

    public static ActivityPutTelephoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutTelephoneBinding bind(View view, Object component) {
        return (ActivityPutTelephoneBinding)bind(component, view, R.layout.activity_put_telephone);
    }
}

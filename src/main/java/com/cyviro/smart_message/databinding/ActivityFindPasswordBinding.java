/*
 * Holds typed references to the six views with ids in the activity_find_password layout and offers
 * static ways to get a binding for that layout. There are two EditText fields, a ScrollView and
 * three TextView fields. Every inflate and bind overload ends in the library's inflateInternal or
 * bind, called with R.layout.activity_find_password; the overloads without a component fill in the
 * default one first. The fields are final and are set once by the constructor, so a binding never
 * switches to another view.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityFindPasswordBinding extends ViewDataBinding {

    public final TextView btnLogin;

    public final EditText etCode;

    public final EditText etUserTelephone;

    public final ScrollView srView;

    public final TextView tvCode;

    public final TextView tvWaitTime;

    /**
     * The subclass finds the views and passes them in; _localFieldCount goes straight to the base
     * class, which uses it to size its set of observed fields.
     */
    protected ActivityFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnLogin, EditText etCode, EditText etUserTelephone, ScrollView srView, TextView tvCode, TextView tvWaitTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.etUserTelephone = etUserTelephone;
        this.srView = srView;
        this.tvCode = tvCode;
        this.tvWaitTime = tvWaitTime;
    }

    /**
     * Looks up the default component and then calls the four-argument overload. With attachToRoot
     * true the inflated tree is added under root; with false, root only supplies layout
     * parameters.
     */
    public static ActivityFindPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // The layout id is what ties this factory to its layout; inflateInternal builds and
        // returns the matching binding.
        return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root element are not
     * resolved against any container.
     */
    public static ActivityFindPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ActivityFindPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindPasswordBinding bind(View view, Object component) {
        // The base bind returns a general binding, and the cast narrows it to this type.
        return (ActivityFindPasswordBinding)bind(component, view, R.layout.activity_find_password);
    }
}

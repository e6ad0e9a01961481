/*
 * Exposes three LinearLayout rows of the fragment_transmit_main_header layout as final fields,
 * built through the static inflate methods or by bind on a view already inflated from that layout.
 * Every route ends in ViewDataBinding, which returns the concrete subclass that supplies the
 * views.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

/**
 * Abstract; the subclass that maps the inflated tree passes the three rows to the constructor,
 * which stores them once.
 */
public abstract class FragmentTransmitMainHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutChooseContact;
    @NonNull
    public final LinearLayout layoutChooseGroup;
    @NonNull
    public final LinearLayout layoutCreateGroupChat;
    /**
     * _localFieldCount is handed to the base class as the number of observable fields to track;
     * the three rows follow the field order.
     */
    protected FragmentTransmitMainHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout layoutChooseContact, LinearLayout layoutChooseGroup,
        LinearLayout layoutCreateGroupChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutChooseContact = layoutChooseContact;
        this.layoutChooseGroup = layoutChooseGroup;
        this.layoutCreateGroupChat = layoutCreateGroupChat;
    }
    @NonNull
    public static FragmentTransmitMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated header is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_transmit_main_header, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransmitMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the header is detached and its root gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransmitMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentTransmitMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_transmit_main_header, null, false, component);
    }
    public static FragmentTransmitMainHeaderBinding bind(@NonNull View view) {
        // Wraps an existing view from fragment_transmit_main_header; the cast below relies on that
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransmitMainHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentTransmitMainHeaderBinding)bind(component, view, R.layout.fragment_transmit_main_header);
    }
}

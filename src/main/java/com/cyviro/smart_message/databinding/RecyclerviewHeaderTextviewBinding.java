/*
 * Gives typed access to the single tvName TextView of the recyclerview_header_textview layout. The
 * static inflate and bind methods either use DataBindingUtil's default component or take one
 * explicitly. All of them end in ViewDataBinding resolving the layout id into this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class RecyclerviewHeaderTextviewBinding extends ViewDataBinding {

    /**
     * Final and set once from the mapped view tree, so it refers to the same TextView for the
     * binding's whole life.
     */
    public final TextView tvName;

    protected RecyclerviewHeaderTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public static RecyclerviewHeaderTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Hands the default component to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerviewHeaderTextviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<RecyclerviewHeaderTextviewBinding>inflateInternal(inflater, R.layout.recyclerview_header_textview, root, attachToRoot, component);
    }

    public static RecyclerviewHeaderTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerviewHeaderTextviewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<RecyclerviewHeaderTextviewBinding>inflateInternal(inflater, R.layout.recyclerview_header_textview, null, false, component);
    }

    public static RecyclerviewHeaderTextviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerviewHeaderTextviewBinding bind(View view, Object component) {
        // Reuses an existing view tree rather than inflating a new one.
        return (RecyclerviewHeaderTextviewBinding)bind(component, view, R.layout.recyclerview_header_textview);
    }
}

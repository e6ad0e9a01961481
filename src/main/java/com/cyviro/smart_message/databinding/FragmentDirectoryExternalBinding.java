/*
 * Declares the two view handles of the external directory layout: a progress bar from a utility
 * library and a RecyclerView. It also provides the static inflate and bind entry points for
 * R.layout.fragment_directory_external, which use DataBindingUtil's default component when none is
 * given.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

public abstract class FragmentDirectoryExternalBinding extends ViewDataBinding {

    /**
     * Typed as ChrysanthemumProgressBar, so the layout's view must be of that class for the
     * subclass cast to succeed.
     */
    public final com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar progressChat;

    public final android.support.v7.widget.RecyclerView rvList;

    /**
     * The two views are stored once here; their order must match the order in which the subclass
     * passes its casts.
     */
    protected FragmentDirectoryExternalBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar progressChat, android.support.v7.widget.RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressChat = progressChat;
        this.rvList = rvList;
    }

    public static FragmentDirectoryExternalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDirectoryExternalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentDirectoryExternalBinding>inflateInternal(inflater, R.layout.fragment_directory_external, root, attachToRoot, component);
    }

    public static FragmentDirectoryExternalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDirectoryExternalBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent, so the root comes back detached.
        return ViewDataBinding.<FragmentDirectoryExternalBinding>inflateInternal(inflater, R.layout.fragment_directory_external, null, false, component);
    }

    public static FragmentDirectoryExternalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDirectoryExternalBinding bind(View view, Object component) {
        // Wraps an existing view tree from this layout; the cast assumes the binding found for the
        // layout id is of this type.
        return (FragmentDirectoryExternalBinding)bind(component, view, R.layout.fragment_directory_external);
    }
}

/*
 * Gives typed access to the views of the fragment_directory_parents layout and to the binding of
 * the title layout included in it. The subclass resolves each view during construction and passes
 * it to the protected constructor, which stores it in a final field and registers the included
 * binding. The static inflate methods build a new view tree from the layout, while bind wraps a
 * tree that already exists. The overloads without a component use DataBindingUtil's default
 * DataBindingComponent.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentDirectoryParentsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDirectory;
    @NonNull
    public final android.widget.ImageView ivExternal;
    /**
     * This is the binding of the included title layout rather than a plain view, and it is rebound
     * together with this binding.
     */
    @NonNull
    public final com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding layoutAboutTile;
    @NonNull
    public final android.widget.LinearLayout llDirectory;
    @NonNull
    public final android.widget.LinearLayout llExternal;
    @NonNull
    public final android.widget.LinearLayout llQuery;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView query;
    @NonNull
    public final android.widget.TextView tvDirectory;
    @NonNull
    public final android.widget.TextView tvExternal;
    @NonNull
    public final android.support.v4.view.ViewPager vpKinds;
    /**
     * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the
     * subclass passes 1, which it uses for the included binding.
     */
    protected FragmentDirectoryParentsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivDirectory
        , android.widget.ImageView ivExternal
        , com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding layoutAboutTile
        , android.widget.LinearLayout llDirectory
        , android.widget.LinearLayout llExternal
        , android.widget.LinearLayout llQuery
        , android.widget.LinearLayout llRoot
        , android.widget.TextView query
        , android.widget.TextView tvDirectory
        , android.widget.TextView tvExternal
        , android.support.v4.view.ViewPager vpKinds
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDirectory = ivDirectory;
        this.ivExternal = ivExternal;
        this.layoutAboutTile = layoutAboutTile;
        // Registering the included binding makes this binding its container, so the included
        // binding's rebind requests are routed through this one.
        setContainedBinding(this.layoutAboutTile);
        this.llDirectory = llDirectory;
        this.llExternal = llExternal;
        this.llQuery = llQuery;
        this.llRoot = llRoot;
        this.query = query;
        this.tvDirectory = tvDirectory;
        this.tvExternal = tvExternal;
        this.vpKinds = vpKinds;
    }
    @NonNull
    public static FragmentDirectoryParentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDirectoryParentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_directory_parents and casts the result; the cast relies on that layout
        // resource being tied to this binding class.
        return (FragmentDirectoryParentsBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_directory_parents, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDirectoryParentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDirectoryParentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Never attaches: the parent is null and attachToRoot is false, so the caller adds the
        // returned root view itself.
        return (FragmentDirectoryParentsBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_directory_parents, null, false, bindingComponent);
    }
    public static FragmentDirectoryParentsBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree that was already inflated from fragment_directory_parents instead of
        // inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDirectoryParentsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentDirectoryParentsBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_directory_parents);
    }
}

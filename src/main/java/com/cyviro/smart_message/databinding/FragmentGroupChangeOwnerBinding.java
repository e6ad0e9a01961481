/*
 * Exposes the views of the fragment_group_change_owner layout as typed public fields, with static
 * factories that inflate the layout or bind a view that already holds it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which use ViewDataBinding's inflateInternal or bind with the layout id. The protected
 * constructor stores the views a concrete subclass passes in and registers the included
 * group-title binding as nested in this one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.index_sticky_view.IndexStickyView;

public abstract class FragmentGroupChangeOwnerBinding extends ViewDataBinding {

    /**
     * Binding of the included back-button-and-title layout rather than a view, so it carries its
     * own views and pending-binding state.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding groupTitle;

    /**
     * Uses IndexStickyView from the android_utils library, so its API lives there and not in this
     * binding.
     */
    @NonNull
    public final IndexStickyView indexStickyView;

    @NonNull
    public final LinearLayout layoutNoSearchData;

    @NonNull
    public final EditText query;

    @NonNull
    public final ImageButton searchClear;

    @NonNull
    public final TextView tvNoSearchDataContent;

    /**
     * Takes the title as a binding object and every other argument as a plain view.
     */
    protected FragmentGroupChangeOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeBackButtonAndTitleBinding groupTitle, IndexStickyView indexStickyView
        , LinearLayout layoutNoSearchData, EditText query, ImageButton searchClear
        , TextView tvNoSearchDataContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupTitle = groupTitle;
        // Registers the title binding as contained, so ViewDataBinding routes the child's rebind
        // requests through this parent.
        setContainedBinding(this.groupTitle);
        this.indexStickyView = indexStickyView;
        this.layoutNoSearchData = layoutNoSearchData;
        this.query = query;
        this.searchClear = searchClear;
        this.tvNoSearchDataContent = tvNoSearchDataContent;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated view, as with LayoutInflater.
     */
    @NonNull
    public static FragmentGroupChangeOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChangeOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeOwnerBinding)inflateInternal(inflater, R.layout.fragment_group_change_owner, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters until
     * the caller adds it to a container.
     */
    @NonNull
    public static FragmentGroupChangeOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChangeOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeOwnerBinding)inflateInternal(inflater, R.layout.fragment_group_change_owner, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_group_change_owner and returns its binding.
     */
    public static FragmentGroupChangeOwnerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChangeOwnerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentGroupChangeOwnerBinding)bind(bindingComponent, view, R.layout.fragment_group_change_owner);
    }
}

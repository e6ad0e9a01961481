/*
 * Exposes the views of the fragment_free_to_shoot_edit_message layout as typed public fields, with
 * static factories that inflate the layout or bind a view that already holds it. The overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind with the layout id. A concrete
 * subclass fills a slot array from the view tree and passes the views to the protected
 * constructor, which stores them and registers the included page-title binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentFreeToShootEditMessageBinding extends ViewDataBinding {

    @NonNull
    public final EditText edPut;

    @NonNull
    public final LinearLayout labelError;

    /**
     * The concrete subclass fills this from slot 0, so it is the layout's root LinearLayout rather
     * than a nested view.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * Included title layout held as its own binding, with separate views and pending-binding
     * state.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutPageTitle;

    @NonNull
    public final LinearLayout llBot;

    /**
     * Typed only as View, so the root tag of the line element in the layout gives no wider API
     * here.
     */
    @NonNull
    public final View middleLine;

    @NonNull
    public final RecyclerView rlvLabel;

    @NonNull
    public final TextView tvGetLabelTips;

    @NonNull
    public final TextView tvLabel;

    protected FragmentFreeToShootEditMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edPut, LinearLayout labelError, LinearLayout layout
        , LinearLayout layoutBottom, IncludeBackButtonAndTitleBinding layoutPageTitle
        , LinearLayout llBot, View middleLine, RecyclerView rlvLabel, TextView tvGetLabelTips
        , TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edPut = edPut;
        this.labelError = labelError;
        this.layout = layout;
        this.layoutBottom = layoutBottom;
        this.layoutPageTitle = layoutPageTitle;
        // Registers the page-title binding as nested in this one, so ViewDataBinding routes the
        // child's rebind requests through this parent.
        setContainedBinding(this.layoutPageTitle);
        this.llBot = llBot;
        this.middleLine = middleLine;
        this.rlvLabel = rlvLabel;
        this.tvGetLabelTips = tvGetLabelTips;
        this.tvLabel = tvLabel;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated view, as with LayoutInflater.
     */
    @NonNull
    public static FragmentFreeToShootEditMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreeToShootEditMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFreeToShootEditMessageBinding)inflateInternal(inflater, R.layout.fragment_free_to_shoot_edit_message, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and no attachment, leaving layout parameters unset until the
     * caller adds the view to a container.
     */
    @NonNull
    public static FragmentFreeToShootEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFreeToShootEditMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFreeToShootEditMessageBinding)inflateInternal(inflater, R.layout.fragment_free_to_shoot_edit_message, null, false, bindingComponent);
    }

    /**
     * Returns the binding for a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static FragmentFreeToShootEditMessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFreeToShootEditMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFreeToShootEditMessageBinding)bind(bindingComponent, view, R.layout.fragment_free_to_shoot_edit_message);
    }
}

/*
 * Declares the join-team layout's view fields and its factory methods. One field holds the binding
 * of an included title-bar layout rather than a View, and the constructor registers it as a
 * contained binding. inflate builds R.layout.fragment_join_team, either attached to a parent or
 * detached, and bind wraps an already inflated view. Overloads that take no component fall back to
 * the default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentJoinTeamBinding extends ViewDataBinding {

    public final ImageView ivEmptyBg;

    /**
     * This is the included layout's own binding, and its fields hold the views inside the include.
     */
    public final IncludeBackButtonAndTitleBinding layoutAboutTile;

    public final LinearLayout llNo;

    public final RelativeLayout rlContacts;

    public final RelativeLayout rlMob;

    public final RelativeLayout rlTeamCode;

    public final RelativeLayout rlTeamLink;

    public final RelativeLayout rlTeamQrCode;

    public final ScrollView svList;

    public final TextView tvDesc;

    protected FragmentJoinTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEmptyBg, IncludeBackButtonAndTitleBinding layoutAboutTile, LinearLayout llNo, RelativeLayout rlContacts, RelativeLayout rlMob, RelativeLayout rlTeamCode, RelativeLayout rlTeamLink, RelativeLayout rlTeamQrCode, ScrollView svList, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmptyBg = ivEmptyBg;
        this.layoutAboutTile = layoutAboutTile;
        // Registering this binding as the container means the child's rebind requests are routed
        // through this parent.
        setContainedBinding(this.layoutAboutTile);
        this.llNo = llNo;
        this.rlContacts = rlContacts;
        this.rlMob = rlMob;
        this.rlTeamCode = rlTeamCode;
        this.rlTeamLink = rlTeamLink;
        this.rlTeamQrCode = rlTeamQrCode;
        this.svList = svList;
        this.tvDesc = tvDesc;
    }

    public static FragmentJoinTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentJoinTeamBinding>inflateInternal(inflater, R.layout.fragment_join_team, root, attachToRoot, component);
    }

    public static FragmentJoinTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinTeamBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent means the view is returned unattached.
        return ViewDataBinding.<FragmentJoinTeamBinding>inflateInternal(inflater, R.layout.fragment_join_team, null, false, component);
    }

    public static FragmentJoinTeamBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinTeamBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from fragment_join_team.
        return (FragmentJoinTeamBinding)bind(component, view, R.layout.fragment_join_team);
    }
}

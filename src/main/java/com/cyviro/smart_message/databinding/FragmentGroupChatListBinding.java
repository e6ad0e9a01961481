/*
 * Declares the typed view fields for the group chat list layout and the static factories that
 * inflate or bind it. Each factory ends in inflateInternal or the inherited bind with the
 * fragment_group_chat_list layout id, while the subclass constructor supplies the actual views.
 * The included title layout is held as its own binding and linked to this one, so its rebinds pass
 * through here.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;

public abstract class FragmentGroupChatListBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final LinearLayout btnWaiXie;
    @NonNull
    public final LinearLayout btnZuZhi;
    @NonNull
    public final RelativeLayout layoutGroupType;
    /**
     * Only the id is mapped for this view, so it is typed as plain View; any cast to a subtype
     * depends on what the layout declares.
     */
    @NonNull
    public final View layoutSearchView;
    /**
     * A binding for the included title layout rather than a View; its views are reached through
     * it.
     */
    @NonNull
    public final IncludeBackButtonAndTitleBinding layoutTitle;
    @NonNull
    public final View middleLine;
    @NonNull
    public final ViewPager viewPager;
    protected FragmentGroupChatListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomLine, LinearLayout btnWaiXie, LinearLayout btnZuZhi, RelativeLayout layoutGroupType
        , View layoutSearchView, IncludeBackButtonAndTitleBinding layoutTitle, View middleLine, ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.btnWaiXie = btnWaiXie;
        this.btnZuZhi = btnZuZhi;
        this.layoutGroupType = layoutGroupType;
        this.layoutSearchView = layoutSearchView;
        this.layoutTitle = layoutTitle;
        // Makes this binding the container of the include, so rebind requests from the title
        // binding are routed through this binding.
        setContainedBinding(this.layoutTitle);
        this.middleLine = middleLine;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated forms fill in DataBindingUtil's default component and delegate to the
        // deprecated overloads.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentGroupChatListBinding>inflateInternal(inflater, R.layout.fragment_group_chat_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the returned root is detached and the caller must add
        // it to a view hierarchy.
        return android.databinding.ViewDataBinding.<FragmentGroupChatListBinding>inflateInternal(inflater, R.layout.fragment_group_chat_list, null, false, bindingComponent);
    }
    public static FragmentGroupChatListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupChatListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_group_chat_list layout; the cast relies on the
        // binding created for that layout id.
        return (FragmentGroupChatListBinding)bind(bindingComponent, view, R.layout.fragment_group_chat_list);
    }
}

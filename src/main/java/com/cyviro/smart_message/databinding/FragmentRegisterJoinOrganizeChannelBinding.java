/*
 * Gives typed access to the three LinearLayout entries and the included title bar binding of
 * layout fragment_register_join_organize_channel. Static factories inflate that layout or bind an
 * already inflated view to it. Each overload without a component argument delegates with the
 * default binding component to a deprecated overload, which passes the layout resource id to
 * ViewDataBinding. The subclass sets the fields via the protected constructor and links the title
 * binding as a child.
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

public abstract class FragmentRegisterJoinOrganizeChannelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOrganizeCodeAdd;

  @NonNull
  public final LinearLayout layoutSaoMaAdd;

  @NonNull
  public final LinearLayout layoutSearchAdd;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  protected FragmentRegisterJoinOrganizeChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOrganizeCodeAdd, LinearLayout layoutSaoMaAdd,
      LinearLayout layoutSearchAdd, IncludeBackButtonAndTitleBinding layoutTitle) {
    // The count given here decides how many observed local fields the base class can track; the
    // subclass uses 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrganizeCodeAdd = layoutOrganizeCodeAdd;
    this.layoutSaoMaAdd = layoutSaoMaAdd;
    this.layoutSearchAdd = layoutSearchAdd;
    this.layoutTitle = layoutTitle;
    // The title binding becomes a child of this one, so its pending work is run from this
    // binding's execution.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static FragmentRegisterJoinOrganizeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated root to root; the binding is returned regardless.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterJoinOrganizeChannelBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterJoinOrganizeChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's XML layout parameters are not
    // applied.
    return ViewDataBinding.<FragmentRegisterJoinOrganizeChannelBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_channel, null, false, component);
  }

  public static FragmentRegisterJoinOrganizeChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterJoinOrganizeChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must have been inflated from fragment_register_join_organize_channel for this cast to
    // succeed.
    return (FragmentRegisterJoinOrganizeChannelBinding)bind(component, view, R.layout.fragment_register_join_organize_channel);
  }
}

/*
 * Holds typed references to the views of layout fragment_register_apply_join_organize_result,
 * which are one ImageView, four TextViews and the included title bar binding. Static factories
 * either inflate the layout or wrap a view already inflated from it. The overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * variants, which call ViewDataBinding.inflateInternal or bind with this layout id. The concrete
 * subclass assigns the fields through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentRegisterApplyJoinOrganizeResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgResultIcon;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final TextView tvJoinInTip;

  @NonNull
  public final TextView tvJoinTypeTip;

  @NonNull
  public final TextView tvReJoin;

  @NonNull
  public final TextView tvToMain;

  protected FragmentRegisterApplyJoinOrganizeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgResultIcon, IncludeBackButtonAndTitleBinding layoutTitle,
      TextView tvJoinInTip, TextView tvJoinTypeTip, TextView tvReJoin, TextView tvToMain) {
    // The base class sizes its observer slots from _localFieldCount; the subclass passes 1, for
    // the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgResultIcon = imgResultIcon;
    this.layoutTitle = layoutTitle;
    // setContainedBinding makes this binding the parent of layoutTitle, so the title's rebinds are
    // driven through this binding's pass.
    setContainedBinding(this.layoutTitle);
    this.tvJoinInTip = tvJoinInTip;
    this.tvJoinTypeTip = tvJoinTypeTip;
    this.tvReJoin = tvReJoin;
    this.tvToMain = tvToMain;
  }

  @NonNull
  public static FragmentRegisterApplyJoinOrganizeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated root becomes a child of root; the same binding object
    // is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterApplyJoinOrganizeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterApplyJoinOrganizeResultBinding>inflateInternal(inflater, R.layout.fragment_register_apply_join_organize_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterApplyJoinOrganizeResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterApplyJoinOrganizeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root view is returned detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<FragmentRegisterApplyJoinOrganizeResultBinding>inflateInternal(inflater, R.layout.fragment_register_apply_join_organize_result, null, false, component);
  }

  public static FragmentRegisterApplyJoinOrganizeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterApplyJoinOrganizeResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned object is cast to this type, so view must come from this layout; otherwise the
    // cast fails.
    return (FragmentRegisterApplyJoinOrganizeResultBinding)bind(component, view, R.layout.fragment_register_apply_join_organize_result);
  }
}

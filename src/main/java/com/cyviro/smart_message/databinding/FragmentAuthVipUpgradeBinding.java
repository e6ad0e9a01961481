/*
 * Gives fragment code typed, non-null handles to the views of the fragment_auth_vip_upgrade
 * layout, with the included back-button-and-title layout exposed as its own binding instead of a
 * plain view. The static inflate methods build a view tree and its binding together, while bind
 * wraps a view tree that already exists. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads that take one. A concrete subclass hands every
 * view to the protected constructor, which stores each one and links the included binding as a
 * child of this one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentAuthVipUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCorpName;

  @NonNull
  public final ImageView ivCertificates;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final ImageView ivRealStatus;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Binding of the included title layout, not a view; the title's own views are reached through
   * its fields.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutAboutTile;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llCorpName;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llWorkStatus;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvIdCode;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStudents;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVipLabel;

  @NonNull
  public final TextView tvWorker;

  protected FragmentAuthVipUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCorpName, ImageView ivCertificates, ImageView ivDelete, ImageView ivRealName,
      ImageView ivRealStatus, ImageView ivStatus, IncludeBackButtonAndTitleBinding layoutAboutTile,
      LinearLayout llCard, LinearLayout llCorpName, LinearLayout llRealName,
      LinearLayout llWorkStatus, RelativeLayout rlUpgrade, TextView tvAuthStatus, TextView tvIdCode,
      TextView tvLevelLabel, TextView tvNameLabel, TextView tvOther, TextView tvRealName,
      TextView tvReason, TextView tvStatus, TextView tvStudents, TextView tvSubmit,
      TextView tvVipLabel, TextView tvWorker) {
    // _localFieldCount is how many observed local fields the subclass tracks; the subclass passes
    // 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCorpName = etCorpName;
    this.ivCertificates = ivCertificates;
    this.ivDelete = ivDelete;
    this.ivRealName = ivRealName;
    this.ivRealStatus = ivRealStatus;
    this.ivStatus = ivStatus;
    this.layoutAboutTile = layoutAboutTile;
    // Registers the included binding as a child, so binding work on this object reaches it too; it
    // reads the stored field, so the assignment above must come first.
    setContainedBinding(this.layoutAboutTile);
    this.llCard = llCard;
    this.llCorpName = llCorpName;
    this.llRealName = llRealName;
    this.llWorkStatus = llWorkStatus;
    this.rlUpgrade = rlUpgrade;
    this.tvAuthStatus = tvAuthStatus;
    this.tvIdCode = tvIdCode;
    this.tvLevelLabel = tvLevelLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvOther = tvOther;
    this.tvRealName = tvRealName;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvStudents = tvStudents;
    this.tvSubmit = tvSubmit;
    this.tvVipLabel = tvVipLabel;
    this.tvWorker = tvWorker;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentAuthVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding class to fragment_auth_vip_upgrade; inflateInternal inflates
    // that layout and returns the binding for the new tree.
    return ViewDataBinding.<FragmentAuthVipUpgradeBinding>inflateInternal(inflater, R.layout.fragment_auth_vip_upgrade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static FragmentAuthVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthVipUpgradeBinding>inflateInternal(inflater, R.layout.fragment_auth_vip_upgrade, null, false, component);
  }

  /**
   * view is expected to be the root of an already inflated fragment_auth_vip_upgrade tree.
   */
  public static FragmentAuthVipUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthVipUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns.
    return (FragmentAuthVipUpgradeBinding)bind(component, view, R.layout.fragment_auth_vip_upgrade);
  }
}

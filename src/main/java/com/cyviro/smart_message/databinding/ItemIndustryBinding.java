/*
 * Binds the item_industry layout to a check image and two text views, for a description and a
 * name. The static inflate overloads create the views from the layout, optionally under a parent,
 * and the bind overloads wrap an existing view from it. All paths give the layout id to the
 * library, which builds the concrete subclass and hands the found views to the protected
 * constructor. Short overloads add the default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemIndustryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Receives the three views in check, description, name order and only assigns them.
   */
  protected ItemIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemIndustryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // attachToRoot controls whether root becomes the parent of the inflated views or just supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_industry, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIndustryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustryBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The root view is inflated without a parent and returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_industry, null, false, bindingComponent);
  }

  @NonNull
  public static ItemIndustryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustryBinding bind(View view, Object bindingComponent) {
    // Casts the library's base binding result to this layout's type.
    return (ItemIndustryBinding)bind(bindingComponent, view, R.layout.item_industry);
  }
}

/*
 * Typed holder for the views of the fragment_zhu_tiao_list layout: a back-button image and its
 * RelativeLayout, a title text and a RecyclerView. Instances come only from the static inflate and
 * bind methods, which all use the same layout id and fall back to
 * DataBindingUtil.getDefaultComponent() for the component. The protected constructor just records
 * the views that the subclass supplies.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentZhuTiaoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitleName;

  protected FragmentZhuTiaoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBtnBack, RelativeLayout layoutBtnBack,
      RecyclerView rvList, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.layoutBtnBack = layoutBtnBack;
    this.rvList = rvList;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static FragmentZhuTiaoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This shorthand overload supplies the default binding component; passing attachToRoot true
    // adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZhuTiaoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZhuTiaoListBinding>inflateInternal(inflater, R.layout.fragment_zhu_tiao_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZhuTiaoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZhuTiaoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentZhuTiaoListBinding>inflateInternal(inflater, R.layout.fragment_zhu_tiao_list, null, false, component);
  }

  public static FragmentZhuTiaoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZhuTiaoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view inflated from this layout; the generic ViewDataBinding result is
    // cast to this type.
    return (FragmentZhuTiaoListBinding)bind(component, view, R.layout.fragment_zhu_tiao_list);
  }
}

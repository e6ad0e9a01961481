/*
 * Holds typed references to the eleven views of the fragment_open_xiehui layout, among them a
 * SmartRefreshLayout with a ClassicsHeader and a NestedRecyclerView. It gives static ways to get
 * them, either by inflating that layout or by attaching to a view already inflated from it. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, which does the work with the fragment_open_xiehui layout id. Subclasses supply
 * the views through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zg.android_utils.nested_recyclerView.NestedRecyclerView;

public abstract class FragmentOpenXiehuiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgPerspective;

  @NonNull
  public final FrameLayout cacheContainer;

  @NonNull
  public final ImageView imCompany;

  @NonNull
  public final ImageView imCompanyMore;

  @NonNull
  public final RelativeLayout imgBg;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final RelativeLayout layoutView;

  @NonNull
  public final SmartRefreshLayout refreshParentLayout;

  @NonNull
  public final ClassicsHeader refreshView;

  @NonNull
  public final NestedRecyclerView rvList;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Parameters follow alphabetical field order (bgPerspective, cacheContainer, imCompany and so on
   * up to tvCompanyName), so a subclass must pass its views in that order. Each one is stored once
   * in a final field.
   */
  protected FragmentOpenXiehuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgPerspective, FrameLayout cacheContainer, ImageView imCompany,
      ImageView imCompanyMore, RelativeLayout imgBg, LinearLayout layoutCompany,
      RelativeLayout layoutView, SmartRefreshLayout refreshParentLayout, ClassicsHeader refreshView,
      NestedRecyclerView rvList, TextView tvCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPerspective = bgPerspective;
    this.cacheContainer = cacheContainer;
    this.imCompany = imCompany;
    this.imCompanyMore = imCompanyMore;
    this.imgBg = imgBg;
    this.layoutCompany = layoutCompany;
    this.layoutView = layoutView;
    this.refreshParentLayout = refreshParentLayout;
    this.refreshView = refreshView;
    this.rvList = rvList;
    this.tvCompanyName = tvCompanyName;
  }

  @NonNull
  public static FragmentOpenXiehuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default component, so callers never need the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenXiehuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_open_xiehui under root, attaching it only when
    // attachToRoot is true, and returns its binding cast to this type.
    return ViewDataBinding.<FragmentOpenXiehuiBinding>inflateInternal(inflater, R.layout.fragment_open_xiehui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenXiehuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenXiehuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.<FragmentOpenXiehuiBinding>inflateInternal(inflater, R.layout.fragment_open_xiehui, null, false, component);
  }

  public static FragmentOpenXiehuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenXiehuiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a fragment_open_xiehui layout, whose binding the
    // base class looks up by that layout id.
    return (FragmentOpenXiehuiBinding)bind(component, view, R.layout.fragment_open_xiehui);
  }
}

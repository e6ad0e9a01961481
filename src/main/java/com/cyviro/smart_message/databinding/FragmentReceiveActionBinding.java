/*
 * Holds typed references to the twenty-five id'd views of the fragment_receive_action layout and
 * creates instances of this type by inflating that layout or by binding to existing views. The
 * static inflate and bind methods choose a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(), and pass it with R.layout.fragment_receive_action to the
 * data binding library. The library builds the concrete subclass and supplies the located views to
 * the protected constructor. The views include a SmartRefreshLayout, two lists (a
 * SwipeRecyclerView and a plain RecyclerView), four LinearLayouts (llAbbAction, llAbbKnow,
 * llAbbPoint and llAbbHandle), each paired by name with a Num TextView and a Value TextView, and
 * several further TextViews and an EaseImageView.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.actioncenter.widget.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class FragmentReceiveActionBinding extends ViewDataBinding {
  @NonNull
  public final EaseImageView ivPic;

  @NonNull
  public final LinearLayout layoutToTop;

  @NonNull
  public final LinearLayout llAbbAction;

  @NonNull
  public final LinearLayout llAbbHandle;

  @NonNull
  public final LinearLayout llAbbKnow;

  @NonNull
  public final LinearLayout llAbbPoint;

  @NonNull
  public final LinearLayout llAbbreviation;

  @NonNull
  public final LinearLayout llCeiling;

  /**
   * Third-party SmartRefreshLayout; it occupies slot 1, so it is the first id'd view in the slot
   * table.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as the app's SwipeRecyclerView, so the cast in the concrete class throws
   * ClassCastException if rv_list in the layout is any other type.
   */
  @NonNull
  public final SwipeRecyclerView rvList;

  /**
   * A plain support-library RecyclerView, unlike rvList.
   */
  @NonNull
  public final RecyclerView rvMicro;

  @NonNull
  public final TextView tvAbbActionNum;

  @NonNull
  public final TextView tvAbbActionValue;

  @NonNull
  public final TextView tvAbbDesc;

  @NonNull
  public final TextView tvAbbHandleNum;

  @NonNull
  public final TextView tvAbbHandleValue;

  @NonNull
  public final TextView tvAbbKnowNum;

  @NonNull
  public final TextView tvAbbKnowValue;

  @NonNull
  public final TextView tvAbbLeft;

  @NonNull
  public final TextView tvAbbPointNum;

  @NonNull
  public final TextView tvAbbPointValue;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMicroName;

  @NonNull
  public final TextView tvTime;

  /**
   * The twenty-five views arrive already located and are stored in parameter order; the casts in
   * the concrete class are the only type checks they get.
   */
  protected FragmentReceiveActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EaseImageView ivPic, LinearLayout layoutToTop,
      LinearLayout llAbbAction, LinearLayout llAbbHandle, LinearLayout llAbbKnow,
      LinearLayout llAbbPoint, LinearLayout llAbbreviation, LinearLayout llCeiling,
      SmartRefreshLayout refreshLayout, SwipeRecyclerView rvList, RecyclerView rvMicro,
      TextView tvAbbActionNum, TextView tvAbbActionValue, TextView tvAbbDesc,
      TextView tvAbbHandleNum, TextView tvAbbHandleValue, TextView tvAbbKnowNum,
      TextView tvAbbKnowValue, TextView tvAbbLeft, TextView tvAbbPointNum,
      TextView tvAbbPointValue, TextView tvClose, TextView tvContent, TextView tvMicroName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.layoutToTop = layoutToTop;
    this.llAbbAction = llAbbAction;
    this.llAbbHandle = llAbbHandle;
    this.llAbbKnow = llAbbKnow;
    this.llAbbPoint = llAbbPoint;
    this.llAbbreviation = llAbbreviation;
    this.llCeiling = llCeiling;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.rvMicro = rvMicro;
    this.tvAbbActionNum = tvAbbActionNum;
    this.tvAbbActionValue = tvAbbActionValue;
    this.tvAbbDesc = tvAbbDesc;
    this.tvAbbHandleNum = tvAbbHandleNum;
    this.tvAbbHandleValue = tvAbbHandleValue;
    this.tvAbbKnowNum = tvAbbKnowNum;
    this.tvAbbKnowValue = tvAbbKnowValue;
    this.tvAbbLeft = tvAbbLeft;
    this.tvAbbPointNum = tvAbbPointNum;
    this.tvAbbPointValue = tvAbbPointValue;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvMicroName = tvMicroName;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentReceiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that takes the component explicitly; the three-argument inflate
   * delegates to it.
   */
  @NonNull
  @Deprecated
  public static FragmentReceiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiveActionBinding>inflateInternal(inflater, R.layout.fragment_receive_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiveActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiveActionBinding>inflateInternal(inflater, R.layout.fragment_receive_action, null, false, component);
  }

  /**
   * Attaches this binding type to a view tree already inflated from fragment_receive_action
   * instead of creating new views.
   */
  @NonNull
  public static FragmentReceiveActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceiveActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding, so the result is cast down to this type.
    return (FragmentReceiveActionBinding)bind(component, view, R.layout.fragment_receive_action);
  }
}

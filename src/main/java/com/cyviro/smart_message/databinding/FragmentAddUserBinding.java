/*
 * Gives typed, non-null references to the views of the add-user fragment layout: text views, image
 * views, linear and relative layouts, three recycler views and one view typed only as View. Two
 * fields are not views but bindings of included layouts, pageTitle and layoutZuZhiWaiXie, and the
 * constructor registers both as contained in this binding. Static inflate and bind factories
 * create an instance from R.layout.fragment_add_user through the data binding runtime, which
 * returns the concrete subclass.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentAddUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView imgSanJiao;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutChooseUnit;

  @NonNull
  public final LinearLayout layoutMemberView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutSearchBack;

  @NonNull
  public final RelativeLayout layoutSearchView;

  @NonNull
  public final ItemChooseZuzhiOrWaixieBinding layoutZuZhiWaiXie;

  @NonNull
  public final View pageSearch;

  @NonNull
  public final IncludeBackButtonAndTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rcSearchList;

  @NonNull
  public final RecyclerView rcyMemberItem;

  @NonNull
  public final RecyclerView rcyTitle;

  @NonNull
  public final LinearLayout searchDataView;

  @NonNull
  public final LinearLayout searchNoDataView;

  @NonNull
  public final TextView tvCanChooseNum;

  @NonNull
  public final TextView tvChooseName;

  @NonNull
  public final TextView tvChooseResult;

  @NonNull
  public final TextView tvChoosedSize;

  @NonNull
  public final TextView tvNoSearchDate;

  /**
   * _localFieldCount counts the observable fields the subclass watches, here the two included
   * bindings; each argument is assigned to the field of the same name.
   */
  protected FragmentAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk, ImageView imgBtnBack, ImageView imgSanJiao, RelativeLayout layoutBottom,
      LinearLayout layoutChooseUnit, LinearLayout layoutMemberView, LinearLayout layoutSearch,
      RelativeLayout layoutSearchBack, RelativeLayout layoutSearchView,
      ItemChooseZuzhiOrWaixieBinding layoutZuZhiWaiXie, View pageSearch,
      IncludeBackButtonAndTitleBinding pageTitle, RecyclerView rcSearchList,
      RecyclerView rcyMemberItem, RecyclerView rcyTitle, LinearLayout searchDataView,
      LinearLayout searchNoDataView, TextView tvCanChooseNum, TextView tvChooseName,
      TextView tvChooseResult, TextView tvChoosedSize, TextView tvNoSearchDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.imgBtnBack = imgBtnBack;
    this.imgSanJiao = imgSanJiao;
    this.layoutBottom = layoutBottom;
    this.layoutChooseUnit = layoutChooseUnit;
    this.layoutMemberView = layoutMemberView;
    this.layoutSearch = layoutSearch;
    this.layoutSearchBack = layoutSearchBack;
    this.layoutSearchView = layoutSearchView;
    this.layoutZuZhiWaiXie = layoutZuZhiWaiXie;
    // setContainedBinding makes this binding the container of the included one, so rebinds
    // requested by the included layout are driven through this binding rather than scheduled on
    // their own.
    setContainedBinding(this.layoutZuZhiWaiXie);
    this.pageSearch = pageSearch;
    this.pageTitle = pageTitle;
    // Same registration for the title binding; its pending bindings are then run from this
    // binding's executeBindings.
    setContainedBinding(this.pageTitle);
    this.rcSearchList = rcSearchList;
    this.rcyMemberItem = rcyMemberItem;
    this.rcyTitle = rcyTitle;
    this.searchDataView = searchDataView;
    this.searchNoDataView = searchNoDataView;
    this.tvCanChooseNum = tvCanChooseNum;
    this.tvChooseName = tvChooseName;
    this.tvChooseResult = tvChooseResult;
    this.tvChoosedSize = tvChoosedSize;
    this.tvNoSearchDate = tvNoSearchDate;
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddUserBinding>inflateInternal(inflater, R.layout.fragment_add_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without
    // LayoutParams until the caller adds it to a parent.
    return ViewDataBinding.<FragmentAddUserBinding>inflateInternal(inflater, R.layout.fragment_add_user, null, false, component);
  }

  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to the view if there is one, otherwise builds it for
    // R.layout.fragment_add_user, and casts the result to this type.
    return (FragmentAddUserBinding)bind(component, view, R.layout.fragment_add_user);
  }
}

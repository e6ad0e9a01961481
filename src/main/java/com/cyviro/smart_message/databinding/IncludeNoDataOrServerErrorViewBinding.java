/*
 * Holds the views of a layout that shows either a no-data block or a server-error block, plus a
 * refresh button, and creates or attaches that binding. Callers pick which state to show through
 * the two LinearLayout fields and the RelativeLayout field. The binding itself holds no flag that
 * chooses between them. Each inflate path ends in ViewDataBinding.inflateInternal with one layout,
 * and each bind path ends in the base bind with that same layout. The paths without a component
 * parameter substitute DataBindingUtil.getDefaultComponent(). A concrete subclass supplies all six
 * view references through the protected constructor, and each is final from then on.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.SolidBlueCornersStateButton;

public abstract class IncludeNoDataOrServerErrorViewBinding extends ViewDataBinding {
  /**
   * A project widget, not a platform button, so code that handles it must use the
   * SolidBlueCornersStateButton type rather than assume plain Button behaviour.
   */
  @NonNull
  public final SolidBlueCornersStateButton btnRefresh;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final RelativeLayout layoutNoSearchData;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout serverErrorLayout;

  @NonNull
  public final TextView tvNoSearchData;

  /**
   * The super call must run before the fields are assigned. After construction, all six fields
   * refer to views inside _root.
   */
  protected IncludeNoDataOrServerErrorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SolidBlueCornersStateButton btnRefresh, ImageView errorImg,
      RelativeLayout layoutNoSearchData, LinearLayout noDataLayout, LinearLayout serverErrorLayout,
      TextView tvNoSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.errorImg = errorImg;
    this.layoutNoSearchData = layoutNoSearchData;
    this.noDataLayout = noDataLayout;
    this.serverErrorLayout = serverErrorLayout;
    this.tvNoSearchData = tvNoSearchData;
  }

  @NonNull
  public static IncludeNoDataOrServerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeNoDataOrServerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated views to root at once. false only borrows root's layout
    // parameters, and root may be null.
    return ViewDataBinding.<IncludeNoDataOrServerErrorViewBinding>inflateInternal(inflater, R.layout.include_no_data_or_server_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoDataOrServerErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static IncludeNoDataOrServerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<IncludeNoDataOrServerErrorViewBinding>inflateInternal(inflater, R.layout.include_no_data_or_server_error_view, null, false, component);
  }

  public static IncludeNoDataOrServerErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static IncludeNoDataOrServerErrorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view inflated from this layout rather than creating new views.
    return (IncludeNoDataOrServerErrorViewBinding)bind(component, view, R.layout.include_no_data_or_server_error_view);
  }
}

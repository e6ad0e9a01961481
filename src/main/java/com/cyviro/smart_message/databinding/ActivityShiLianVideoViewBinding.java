/*
 * Declares the typed handle for the activity_shi_lian_video_view layout. Its public final fields
 * hold the views found in that layout, including six LayoutInformationValueBinding objects for the
 * included rows, and static factories create an instance or attach one to an existing view.
 * Creation always goes through ViewDataBinding.inflateInternal or bind with this layout's resource
 * id. That call yields a concrete subclass, which passes the mapped views to the protected
 * constructor. The constructor stores each reference once, so no field changes after construction.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.wholeally.yuv.GLFrameSurface;

public abstract class ActivityShiLianVideoViewBinding extends ViewDataBinding {
  public final GLFrameSurface gsVideoPreview;

  public final ImageView imgBtnBack;

  public final ImageView ivEmptyLogo;

  public final ImageView ivTarpaulin;

  public final ImageView ivZoom;

  public final RelativeLayout layoutBtnBack;

  /**
   * Six fields of this type hold child bindings for included layouts rather than plain views, and
   * the constructor passes each one to setContainedBinding.
   */
  public final LayoutInformationValueBinding layoutCurrentVehicle;

  public final LinearLayout layoutError;

  public final LayoutInformationValueBinding layoutSprayResult;

  public final LayoutInformationValueBinding layoutSprayTime;

  public final LayoutInformationValueBinding layoutSprayWater;

  public final LayoutInformationValueBinding layoutTarpaulinResult;

  public final LayoutInformationValueBinding layoutTime;

  public final LinearLayout layoutTopView;

  public final RelativeLayout layoutView;

  public final LinearLayout llTarpaulinResult;

  public final LinearLayout loadProgressBar;

  public final RelativeLayout rlEmpty;

  public final RelativeLayout rlSelectTime;

  public final RelativeLayout rlTitle;

  public final RelativeLayout rlVideo;

  public final ScrollView svInfo;

  public final TextView tvEndTime;

  public final TextView tvErrorMessage;

  public final TextView tvFollow;

  public final TextView tvLoad;

  public final TextView tvLocation;

  public final TextView tvName;

  public final TextView tvPlayBack;

  public final TextView tvRestart;

  public final TextView tvSplit;

  public final TextView tvStartTime;

  public final TextView tvTarpaulinResultValue;

  public final TextView tvTitle;

  /**
   * Takes the binding component, the root view and the number of observable local fields, then one
   * argument per field in the same order as the field declarations. The subclass reads these
   * arguments from its mapped view array, so reordering fields means reordering both argument
   * lists.
   */
  protected ActivityShiLianVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GLFrameSurface gsVideoPreview, ImageView imgBtnBack, ImageView ivEmptyLogo,
      ImageView ivTarpaulin, ImageView ivZoom, RelativeLayout layoutBtnBack,
      LayoutInformationValueBinding layoutCurrentVehicle, LinearLayout layoutError,
      LayoutInformationValueBinding layoutSprayResult, LayoutInformationValueBinding layoutSprayTime,
      LayoutInformationValueBinding layoutSprayWater,
      LayoutInformationValueBinding layoutTarpaulinResult, LayoutInformationValueBinding layoutTime,
      LinearLayout layoutTopView, RelativeLayout layoutView, LinearLayout llTarpaulinResult,
      LinearLayout loadProgressBar, RelativeLayout rlEmpty, RelativeLayout rlSelectTime,
      RelativeLayout rlTitle, RelativeLayout rlVideo, ScrollView svInfo, TextView tvEndTime,
      TextView tvErrorMessage, TextView tvFollow, TextView tvLoad, TextView tvLocation,
      TextView tvName, TextView tvPlayBack, TextView tvRestart, TextView tvSplit,
      TextView tvStartTime, TextView tvTarpaulinResultValue, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsVideoPreview = gsVideoPreview;
    this.imgBtnBack = imgBtnBack;
    this.ivEmptyLogo = ivEmptyLogo;
    this.ivTarpaulin = ivTarpaulin;
    this.ivZoom = ivZoom;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutCurrentVehicle = layoutCurrentVehicle;
    // Makes this binding the parent of the included binding, so the child's rebinds are driven
    // through this one instead of being scheduled on their own. The same call follows each of the
    // six included-binding assignments below.
    setContainedBinding(this.layoutCurrentVehicle);
    this.layoutError = layoutError;
    this.layoutSprayResult = layoutSprayResult;
    setContainedBinding(this.layoutSprayResult);
    this.layoutSprayTime = layoutSprayTime;
    setContainedBinding(this.layoutSprayTime);
    this.layoutSprayWater = layoutSprayWater;
    setContainedBinding(this.layoutSprayWater);
    this.layoutTarpaulinResult = layoutTarpaulinResult;
    setContainedBinding(this.layoutTarpaulinResult);
    this.layoutTime = layoutTime;
    setContainedBinding(this.layoutTime);
    this.layoutTopView = layoutTopView;
    this.layoutView = layoutView;
    this.llTarpaulinResult = llTarpaulinResult;
    this.loadProgressBar = loadProgressBar;
    this.rlEmpty = rlEmpty;
    this.rlSelectTime = rlSelectTime;
    this.rlTitle = rlTitle;
    this.rlVideo = rlVideo;
    this.svInfo = svInfo;
    this.tvEndTime = tvEndTime;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFollow = tvFollow;
    this.tvLoad = tvLoad;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPlayBack = tvPlayBack;
    this.tvRestart = tvRestart;
    this.tvSplit = tvSplit;
    this.tvStartTime = tvStartTime;
    this.tvTarpaulinResultValue = tvTarpaulinResultValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates with whatever default DataBindingComponent DataBindingUtil currently holds.
   */
  public static ActivityShiLianVideoViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShiLianVideoViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_shi_lian_video_view against root. With attachToRoot false, root only
    // supplies layout parameters, and the caller must add the returned binding's root view itself.
    return ViewDataBinding.<ActivityShiLianVideoViewBinding>inflateInternal(inflater, R.layout.activity_shi_lian_video_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters and is not
   * attached anywhere.
   */
  public static ActivityShiLianVideoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShiLianVideoViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityShiLianVideoViewBinding>inflateInternal(inflater, R.layout.activity_shi_lian_video_view, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from activity_shi_lian_video_view instead of
   * inflating a new one.
   */
  public static ActivityShiLianVideoViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShiLianVideoViewBinding bind(View view,
      Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type, and the layout id
    // tells the library which binding class to build.
    return (ActivityShiLianVideoViewBinding)bind(component, view, R.layout.activity_shi_lian_video_view);
  }
}

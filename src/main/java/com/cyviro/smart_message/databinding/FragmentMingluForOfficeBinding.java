/*
 * Holds typed references to the four views of the fragment_minglu_for_office layout: a show-more
 * image and its LinearLayout container, an IndexStickyView, and an outer LinearLayout. Instances
 * come from the static inflate overloads, which inflate the layout, or from bind, which wraps a
 * view that already exists. The overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated Object-typed versions, which call into
 * ViewDataBinding with R.layout.fragment_minglu_for_office.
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

import com.cyviro.smart_message.R;
import com.zg.android_utils.index_sticky_view.IndexStickyView;

public abstract class FragmentMingluForOfficeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgShowMore;

  /**
   * Typed as IndexStickyView from a utility package, so the layout must keep that class for the
   * stored reference to be valid.
   */
  @NonNull
  public final IndexStickyView indexStickyView;

  @NonNull
  public final LinearLayout layoutShowMore;

  @NonNull
  public final LinearLayout layoutView;

  /**
   * Stores each view exactly as passed. The two LinearLayout parameters share a type, so swapping
   * layoutShowMore and layoutView in the caller would compile but bind the wrong views.
   */
  protected FragmentMingluForOfficeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView imgShowMore, IndexStickyView indexStickyView,
      LinearLayout layoutShowMore, LinearLayout layoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgShowMore = imgShowMore;
    this.indexStickyView = indexStickyView;
    this.layoutShowMore = layoutShowMore;
    this.layoutView = layoutView;
  }

  @NonNull
  public static FragmentMingluForOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMingluForOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding registered for that layout id.
    return ViewDataBinding.<FragmentMingluForOfficeBinding>inflateInternal(inflater, R.layout.fragment_minglu_for_office, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMingluForOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMingluForOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root is returned detached, and layout params that
    // depend on a container are not applied.
    return ViewDataBinding.<FragmentMingluForOfficeBinding>inflateInternal(inflater, R.layout.fragment_minglu_for_office, null, false, component);
  }

  public static FragmentMingluForOfficeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMingluForOfficeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the view and layout id. The cast assumes the view
    // came from fragment_minglu_for_office.
    return (FragmentMingluForOfficeBinding)bind(component, view, R.layout.fragment_minglu_for_office);
  }
}

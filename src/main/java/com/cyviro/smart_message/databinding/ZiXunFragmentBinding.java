/*
 * Holds typed references to the views of the zi_xun_fragment layout: a divider, a layoutToTop
 * container, a RecyclerViewPager, a SmartRefreshLayout with its ClassicsHeader, and a
 * SlidingTabLayout. The static inflate overloads pass R.layout.zi_xun_fragment to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to the inherited bind. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zg.android_utils.nested_recyclerView.RecyclerViewPager;

public abstract class ZiXunFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutToTop;

  @NonNull
  public final RecyclerViewPager pager;

  @NonNull
  public final SmartRefreshLayout refreshParentLayout;

  @NonNull
  public final ClassicsHeader refreshView;

  @NonNull
  public final SlidingTabLayout tab;

  /**
   * Because the class is abstract, only a subclass can call this constructor. The six view
   * arguments are stored once in final fields, and the component, root and _localFieldCount go to
   * the superclass unchanged.
   */
  protected ZiXunFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout layoutToTop, RecyclerViewPager pager,
      SmartRefreshLayout refreshParentLayout, ClassicsHeader refreshView,
      SlidingTabLayout tab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.layoutToTop = layoutToTop;
    this.pager = pager;
    this.refreshParentLayout = refreshParentLayout;
    this.refreshView = refreshView;
    this.tab = tab;
  }

  @NonNull
  public static ZiXunFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZiXunFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Usable from a fragment's view creation with the container as root and attachToRoot false, so
    // the parent's layout parameters apply but the fragment machinery adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZiXunFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ZiXunFragmentBinding)ViewDataBinding.<ZiXunFragmentBinding>inflateInternal(inflater, R.layout.zi_xun_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZiXunFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent layout
    // parameters and is not attached anywhere.
    return (ZiXunFragmentBinding)ViewDataBinding.<ZiXunFragmentBinding>inflateInternal(inflater, R.layout.zi_xun_fragment, null, false, component);
  }

  public static ZiXunFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from zi_xun_fragment and uses the default component,
    // which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZiXunFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZiXunFragmentBinding)bind(component, view, R.layout.zi_xun_fragment);
  }
}

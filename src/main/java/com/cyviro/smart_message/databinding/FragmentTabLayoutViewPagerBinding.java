/*
 * Provides typed references to five views of the fragment_tab_layout_view_pager layout, among them
 * a title area, a sliding tab strip and a NoSlideViewPager. It also provides static factories that
 * inflate or bind that layout. Each inflate overload ends in ViewDataBinding.inflateInternal, and
 * each bind overload ends in ViewDataBinding.bind. The short overloads fill in DataBindingUtil's
 * default component.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentTabLayoutViewPagerBinding extends android.databinding.ViewDataBinding {
  /**
   * The views are matched to fields by position, so a subclass must pass them in exactly this
   * order.
   */
  protected FragmentTabLayoutViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View bottomLine, android.widget.RelativeLayout layoutTitle
      , android.widget.LinearLayout layoutView, com.flyco.tablayout.SlidingTabLayout tabLayout
      , com.cyviro.smart_message.util.NoSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.layoutTitle = layoutTitle;
    this.layoutView = layoutView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  /**
   * bottomLine is typed as a plain View, so callers must cast it before using anything more
   * specific.
   */
  public final android.view.View bottomLine;
  public final android.widget.RelativeLayout layoutTitle;
  public final android.widget.LinearLayout layoutView;
  /**
   * The tab strip and the pager are independent fields, and any link between them has to be made
   * by the caller.
   */
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;
  public final com.cyviro.smart_message.util.NoSlideViewPager viewPager;
  /**
   * Inflates into an optional parent with the default component.
   */
  @NonNull
  public static FragmentTabLayoutViewPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a caller-chosen component through. The cast relies on inflateInternal building the
   * binding for this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentTabLayoutViewPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentTabLayoutViewPagerBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_tab_layout_view_pager, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent by delegating with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentTabLayoutViewPagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentTabLayoutViewPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (FragmentTabLayoutViewPagerBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_tab_layout_view_pager, null, false, bindingComponent);
  }
  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentTabLayoutViewPagerBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The layout id selects which binding class is built for the view.
   */
  @Deprecated
  public static FragmentTabLayoutViewPagerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (FragmentTabLayoutViewPagerBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_tab_layout_view_pager);
  }
}

/*
 * Holds typed references to six views of the fragment_smart_search layout, including a tab strip,
 * a content pager and a search history view. It also offers static inflate and bind factories for
 * that layout. The inflate overloads funnel into ViewDataBinding.inflateInternal with this layout
 * id, and the bind overloads funnel into ViewDataBinding.bind. The short overloads substitute
 * DataBindingUtil's default component.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentSmartSearchBinding extends android.databinding.ViewDataBinding {
  /**
   * The view arguments are matched to fields by position only. A subclass that reorders them would
   * silently put views into the wrong fields.
   */
  protected FragmentSmartSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View layoutSearchBar, android.widget.LinearLayout layoutToTop
      , android.widget.LinearLayout loadProgressBar
      , com.cyviro.smart_message.main_table.instant_message.message_search_view.SearchHistoryView shvHistory
      , com.flyco.tablayout.SlidingTabLayout tbTitle, android.support.v4.view.ViewPager vpContentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchBar = layoutSearchBar;
    this.layoutToTop = layoutToTop;
    this.loadProgressBar = loadProgressBar;
    this.shvHistory = shvHistory;
    this.tbTitle = tbTitle;
    this.vpContentPager = vpContentPager;
  }
  /**
   * layoutSearchBar is typed as a plain View, so callers must cast it before using anything more
   * specific.
   */
  public final android.view.View layoutSearchBar;
  public final android.widget.LinearLayout layoutToTop;
  public final android.widget.LinearLayout loadProgressBar;
  public final com.cyviro.smart_message.main_table.instant_message.message_search_view.SearchHistoryView shvHistory;
  /**
   * These two are separate views, and nothing in the binding links the tab strip to the pager.
   */
  public final com.flyco.tablayout.SlidingTabLayout tbTitle;
  public final android.support.v4.view.ViewPager vpContentPager;
  /**
   * Creates the binding by inflating into an optional parent with the default binding component.
   */
  @NonNull
  public static FragmentSmartSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a caller-chosen component through. The cast holds because inflateInternal builds the
   * binding for this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentSmartSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentSmartSearchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_search, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent by delegating to the overload below with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static FragmentSmartSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSmartSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (FragmentSmartSearchBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_smart_search, null, false, bindingComponent);
  }
  /**
   * Attaches to a view that was already inflated from fragment_smart_search.
   */
  public static FragmentSmartSearchBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The layout id selects which binding class is built for the view.
   */
  @Deprecated
  public static FragmentSmartSearchBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (FragmentSmartSearchBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_smart_search);
  }
}

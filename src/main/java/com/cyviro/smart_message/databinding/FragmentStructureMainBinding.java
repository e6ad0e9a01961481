/*
 * Binding type for the fragment_structure_main layout, which combines a title bar from an included
 * layout, a company structure view, an indexed company list and a search area with its own
 * empty-result view. The included title is held as its own nested binding rather than as a plain
 * view. The constructor links that nested binding to this one, so the child's updates travel
 * through the parent. The static factories reach the data binding library with this layout id,
 * using the default component when none is given.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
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
import com.cyviro.smart_message.main_table.instant_message.CompanyStructureView;
import com.zg.android_utils.index_sticky_view.IndexStickyView;

public abstract class FragmentStructureMainBinding extends ViewDataBinding {

  /**
   * A nested binding for the included title layout, not a view; its own fields reach the title
   * widgets.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutAboutTile;

  /**
   * Typed only as View, so callers must cast it before using anything more specific.
   */
  @NonNull
  public final View pageSearch;

  @NonNull
  public final RecyclerView rcSearchList;

  @NonNull
  public final IndexStickyView recyclerCompanyList;

  @NonNull
  public final LinearLayout searchNoDataView;

  /**
   * A custom view from this app's instant message package, held here like the standard widgets.
   */
  @NonNull
  public final CompanyStructureView structureList;

  @NonNull
  public final TextView tvNoSearchData;

  /**
   * The nested title binding must be passed in before it can be linked, so it is the first view
   * argument.
   */
  protected FragmentStructureMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, IncludeBackButtonAndTitleBinding layoutAboutTile, View pageSearch,
      RecyclerView rcSearchList, IndexStickyView recyclerCompanyList, LinearLayout searchNoDataView,
      CompanyStructureView structureList, TextView tvNoSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAboutTile = layoutAboutTile;
    // Links the included title binding back to this one, so a rebind requested by the child is
    // routed through this parent.
    setContainedBinding(this.layoutAboutTile);
    this.pageSearch = pageSearch;
    this.rcSearchList = rcSearchList;
    this.recyclerCompanyList = recyclerCompanyList;
    this.searchNoDataView = searchNoDataView;
    this.structureList = structureList;
    this.tvNoSearchData = tvNoSearchData;
  }

  @NonNull
  public static FragmentStructureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStructureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Returns a binding whose nested title binding is already linked, because the constructor runs
    // before the binding is handed back.
    return (FragmentStructureMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_structure_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStructureMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStructureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Gives a detached root view, which the caller attaches to a parent.
    return (FragmentStructureMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_structure_main, null, false, component);
  }

  public static FragmentStructureMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStructureMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The given view must be the root of an inflated fragment_structure_main layout for the
    // library to resolve this binding type.
    return (FragmentStructureMainBinding)bind(component, view, R.layout.fragment_structure_main);
  }
}

/*
 * Binding type for the fragment_directory layout, exposing its sticky index list and the
 * surrounding linear layout as final fields. The inflate and bind factories all route to the data
 * binding library with this layout id. Those without a component pass the library's default
 * component, and those without a parent inflate detached.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;
import com.zg.android_utils.index_sticky_view.IndexStickyView;

public abstract class FragmentDirectoryBinding extends ViewDataBinding {

  @NonNull
  public final IndexStickyView indexStickyView;

  @NonNull
  public final LinearLayout layoutView;

  /**
   * A generated subclass supplies both views after looking them up in the layout; both fields are
   * final, so they stay fixed for the binding's lifetime.
   */
  protected FragmentDirectoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, IndexStickyView indexStickyView, LinearLayout layoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexStickyView = indexStickyView;
    this.layoutView = layoutView;
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing a non-null root with attachToRoot false lets the root take layout parameters from
    // that parent without being added to it.
    return (FragmentDirectoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_directory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and no attach, the returned root belongs to no parent until the caller adds
    // it.
    return (FragmentDirectoryBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_directory, null, false, component);
  }

  public static FragmentDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDirectoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view that is already inflated; it must come from fragment_directory, or the lookup
    // cannot yield this type.
    return (FragmentDirectoryBinding)bind(component, view, R.layout.fragment_directory);
  }
}

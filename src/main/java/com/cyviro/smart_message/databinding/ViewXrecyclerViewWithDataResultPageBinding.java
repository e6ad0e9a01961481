/*
 * Gives typed access to the view_xrecycler_view_with_data_result_page layout, which holds an
 * XRecyclerView and a nested layout with its own binding. At construction the nested binding is
 * registered with this one as its container, so the pair act as one tree for rebinding. Static
 * inflate and bind methods create or look up the binding, and the shorter overloads supply the
 * global default component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ViewXrecyclerViewWithDataResultPageBinding extends ViewDataBinding {
  /**
   * Unlike the other field, this is a whole binding for an included layout rather than a single
   * view.
   */
  @NonNull
  public final IncludeNoDataOrServerErrorViewBinding dataError;

  @NonNull
  public final XRecyclerView xrvList;

  protected ViewXrecyclerViewWithDataResultPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeNoDataOrServerErrorViewBinding dataError,
      XRecyclerView xrvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataError = dataError;
    // Must follow the assignment: it registers this binding as the container of dataError, and
    // would receive null if called before the field is set.
    setContainedBinding(this.dataError);
    this.xrvList = xrvList;
  }

  @NonNull
  public static ViewXrecyclerViewWithDataResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewXrecyclerViewWithDataResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewXrecyclerViewWithDataResultPageBinding>inflateInternal(inflater, R.layout.view_xrecycler_view_with_data_result_page, root, attachToRoot, component);
  }

  @NonNull
  public static ViewXrecyclerViewWithDataResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewXrecyclerViewWithDataResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<ViewXrecyclerViewWithDataResultPageBinding>inflateInternal(inflater, R.layout.view_xrecycler_view_with_data_result_page, null, false, component);
  }

  public static ViewXrecyclerViewWithDataResultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewXrecyclerViewWithDataResultPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewXrecyclerViewWithDataResultPageBinding)bind(component, view, R.layout.view_xrecycler_view_with_data_result_page);
  }
}

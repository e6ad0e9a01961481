/*
 * Exposes the views of the record history layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to its twin, passing the default
 * binding component. That twin hands the layout resource id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. A concrete subclass fills the fields through the protected constructor,
 * which also links the included title bar binding as a child.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentRecordHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyBg;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutAboutTile;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  protected FragmentRecordHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmptyBg, IncludeBackButtonAndTitleBinding layoutAboutTile, LinearLayout llNo,
      XRecyclerView rvList, TextView tvDesc) {
    // _localFieldCount sets how many observed local fields the base class keeps slots for; the
    // concrete subclass passes 1, for the included title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyBg = ivEmptyBg;
    this.layoutAboutTile = layoutAboutTile;
    // Registering the included binding as contained ties it to this parent, so its pending work is
    // run from the parent's binding pass.
    setContainedBinding(this.layoutAboutTile);
    this.llNo = llNo;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static FragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordHistoryBinding>inflateInternal(inflater, R.layout.fragment_record_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view unattached, and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<FragmentRecordHistoryBinding>inflateInternal(inflater, R.layout.fragment_record_history, null, false, component);
  }

  public static FragmentRecordHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_record_history, because the base bind
    // picks the binding class by that layout id.
    return (FragmentRecordHistoryBinding)bind(component, view, R.layout.fragment_record_history);
  }
}

/*
 * Typed handle for the activity_updata_personal_data layout that exposes its ProgressBar and
 * progress TextView as fields set once by the constructor. The static factories inflate or bind
 * that layout through ViewDataBinding and return the concrete subclass it builds.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityUpdataPersonalDataBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView tvProgress;

  /**
   * There are no included bindings here, so the two views are stored without any
   * setContainedBinding call.
   */
  protected ActivityUpdataPersonalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  public static ActivityUpdataPersonalDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdataPersonalDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUpdataPersonalDataBinding>inflateInternal(inflater, R.layout.activity_updata_personal_data, root, attachToRoot, component);
  }

  public static ActivityUpdataPersonalDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdataPersonalDataBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and no attach, so the caller decides where the root view goes
    // and which layout parameters it gets.
    return ViewDataBinding.<ActivityUpdataPersonalDataBinding>inflateInternal(inflater, R.layout.activity_updata_personal_data, null, false, component);
  }

  public static ActivityUpdataPersonalDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdataPersonalDataBinding bind(View view,
      Object component) {
    // Binds a view already inflated from activity_updata_personal_data, where the layout id
    // selects which binding class the library builds.
    return (ActivityUpdataPersonalDataBinding)bind(component, view, R.layout.activity_updata_personal_data);
  }
}

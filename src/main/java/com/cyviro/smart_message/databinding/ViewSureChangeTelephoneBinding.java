/*
 * Exposes the views of the view_sure_change_telephone layout as public final fields: a Button, two
 * TextViews and an included layout's binding. Static helpers inflate the layout or bind an
 * existing view. Each helper without a component argument supplies DataBindingUtil's default
 * component and delegates to the deprecated overload, which calls the base class with this
 * layout's id.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ViewSureChangeTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  /**
   * This is the binding of an included layout, not a view. The constructor registers it as
   * contained.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvTips;

  protected ViewSureChangeTelephoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSure, IncludeBackButtonAndTitleBinding layoutTitle,
      TextView tvTelephone, TextView tvTips) {
    // The local field count sizes the base class's table of observed fields. The subclass passes
    // 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.layoutTitle = layoutTitle;
    // Registering the include makes this binding its container, so the include's rebind requests
    // go through this binding.
    setContainedBinding(this.layoutTitle);
    this.tvTelephone = tvTelephone;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ViewSureChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSureChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root or only takes root's layout
    // parameters.
    return (ViewSureChangeTelephoneBinding)ViewDataBinding.<ViewSureChangeTelephoneBinding>inflateInternal(inflater, R.layout.view_sure_change_telephone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewSureChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSureChangeTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the result is not attached.
    return (ViewSureChangeTelephoneBinding)ViewDataBinding.<ViewSureChangeTelephoneBinding>inflateInternal(inflater, R.layout.view_sure_change_telephone, null, false, bindingComponent);
  }

  public static ViewSureChangeTelephoneBinding bind(@NonNull View view) {
    // The view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSureChangeTelephoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of the base helper, keyed by the layout id, is cast to this type.
    return (ViewSureChangeTelephoneBinding)bind(bindingComponent, view, R.layout.view_sure_change_telephone);
  }
}

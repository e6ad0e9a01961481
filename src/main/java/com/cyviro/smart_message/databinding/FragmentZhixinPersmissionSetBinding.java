/*
 * Gives typed access to the views of the fragment_zhixin_persmission_set layout, and creates
 * instances either by inflating that layout or by attaching to a root view that is already
 * inflated. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. When the caller passes no binding component,
 * DataBindingUtil.getDefaultComponent() is used. The protected constructor only stores the views
 * it is handed; the concrete subclass finds them and sets how many observed fields exist.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentZhixinPersmissionSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSetBattery;

  @NonNull
  public final TextView btnSetClean;

  @NonNull
  public final TextView btnSetNotice;

  @NonNull
  public final TextView btnSetStart;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final LinearLayout layoutNotice;

  /**
   * This field holds the binding of the included back-button-and-title layout rather than a plain
   * view, so the header's widgets are reached through its own fields.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding llTitle;

  @NonNull
  public final TextView tvBatteryOpen;

  @NonNull
  public final TextView tvBatteryTip;

  protected FragmentZhixinPersmissionSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSetBattery, TextView btnSetClean, TextView btnSetNotice,
      TextView btnSetStart, LinearLayout layoutBattery, LinearLayout layoutNotice,
      IncludeBackButtonAndTitleBinding llTitle, TextView tvBatteryOpen, TextView tvBatteryTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetBattery = btnSetBattery;
    this.btnSetClean = btnSetClean;
    this.btnSetNotice = btnSetNotice;
    this.btnSetStart = btnSetStart;
    this.layoutBattery = layoutBattery;
    this.layoutNotice = layoutNotice;
    this.llTitle = llTitle;
    // Registers this binding as the container of the title binding, so rebind requests raised by
    // the header are forwarded to this binding.
    setContainedBinding(this.llTitle);
    this.tvBatteryOpen = tvBatteryOpen;
    this.tvBatteryTip = tvBatteryTip;
  }

  @NonNull
  public static FragmentZhixinPersmissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZhixinPersmissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZhixinPersmissionSetBinding>inflateInternal(inflater, R.layout.fragment_zhixin_persmission_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZhixinPersmissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZhixinPersmissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a container.
    return ViewDataBinding.<FragmentZhixinPersmissionSetBinding>inflateInternal(inflater, R.layout.fragment_zhixin_persmission_set, null, false, component);
  }

  public static FragmentZhixinPersmissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZhixinPersmissionSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view that was already inflated from this layout and casts it to
    // this type.
    return (FragmentZhixinPersmissionSetBinding)bind(component, view, R.layout.fragment_zhixin_persmission_set);
  }
}

/*
 * Keeps a typed reference to the single EditText of the dialog_rename_robot layout. Static
 * factories build an instance either by inflating that layout or by wrapping a view already
 * inflated from it. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.dialog_rename_robot. DataBindingUtil's default component is used when none is
 * passed.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyviro.smart_message.R;

/**
 * Abstract; the factories return the concrete subclass that the data binding library maps to this
 * layout id.
 */
public abstract class DialogRenameRobotBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  protected DialogRenameRobotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and is assigned once, after the base class has been set up.
    this.etName = etName;
  }

  @NonNull
  public static DialogRenameRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRenameRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRenameRobotBinding>inflateInternal(inflater, R.layout.dialog_rename_robot, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRenameRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRenameRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRenameRobotBinding>inflateInternal(inflater, R.layout.dialog_rename_robot, null, false, component);
  }

  public static DialogRenameRobotBinding bind(@NonNull View view) {
    // Wraps existing views instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRenameRobotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_rename_robot, because the base bind is given that layout id
    // and its result is cast to this type.
    return (DialogRenameRobotBinding)bind(component, view, R.layout.dialog_rename_robot);
  }
}

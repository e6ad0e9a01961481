/*
 * Exposes the views of the item_company_structure_member layout. Among them, memberAvatar is the
 * binding of an included item_user_name layout rather than a plain view. The static inflate and
 * bind methods reach the data binding library with this layout's id, and the simpler forms supply
 * DataBindingUtil.getDefaultComponent(). The constructor stores the views and registers the nested
 * binding so that both bindings are refreshed together.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCompanyStructureMemberBinding extends ViewDataBinding {
  public final View bottomLine;

  public final RelativeLayout layoutItem;

  /**
   * This is a whole binding object, so the included layout's own views are reached through its
   * fields.
   */
  public final ItemUserNameBinding memberAvatar;

  public final TextView tvFullName;

  public final TextView tvPosition;

  protected ItemCompanyStructureMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, RelativeLayout layoutItem,
      ItemUserNameBinding memberAvatar, TextView tvFullName, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.layoutItem = layoutItem;
    this.memberAvatar = memberAvatar;
    // Makes this binding the container of memberAvatar, so rebind requests from the include go
    // through this binding and are run from its executeBindings.
    setContainedBinding(this.memberAvatar);
    this.tvFullName = tvFullName;
    this.tvPosition = tvPosition;
  }

  public static ItemCompanyStructureMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Parent and attach handling follow LayoutInflater: root is used for layout parameters and
    // joined only when attachToRoot is true.
    return ViewDataBinding.<ItemCompanyStructureMemberBinding>inflateInternal(inflater, R.layout.item_company_structure_member, root, attachToRoot, component);
  }

  public static ItemCompanyStructureMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureMemberBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemCompanyStructureMemberBinding>inflateInternal(inflater, R.layout.item_company_structure_member, null, false, component);
  }

  public static ItemCompanyStructureMemberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyStructureMemberBinding bind(View view,
      Object component) {
    return (ItemCompanyStructureMemberBinding)bind(component, view, R.layout.item_company_structure_member);
  }
}

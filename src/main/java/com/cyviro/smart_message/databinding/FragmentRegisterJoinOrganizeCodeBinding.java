/*
 * Exposes typed references to the views of layout fragment_register_join_organize_code: an
 * EditText, an ImageView, a LinearLayout, two TextViews and the included title bar binding. Static
 * factories either inflate the layout or bind a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil's default component and call the deprecated overloads, which
 * give this layout id to ViewDataBinding's inflateInternal or bind. A concrete subclass assigns
 * the fields through the protected constructor, which also registers the title binding as a child.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentRegisterJoinOrganizeCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView imgClearPhone;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final IncludeBackButtonAndTitleBinding layoutTitle;

  @NonNull
  public final TextView tvSaoMa;

  @NonNull
  public final TextView tvSure;

  protected FragmentRegisterJoinOrganizeCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, ImageView imgClearPhone, LinearLayout layoutCode,
      IncludeBackButtonAndTitleBinding layoutTitle, TextView tvSaoMa, TextView tvSure) {
    // The base class uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.imgClearPhone = imgClearPhone;
    this.layoutCode = layoutCode;
    this.layoutTitle = layoutTitle;
    // Links the title binding to this parent, so it is executed from this binding's pass instead
    // of scheduling on its own.
    setContainedBinding(this.layoutTitle);
    this.tvSaoMa = tvSaoMa;
    this.tvSure = tvSure;
  }

  @NonNull
  public static FragmentRegisterJoinOrganizeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the root view is added to root; otherwise it is only inflated
    // against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterJoinOrganizeCodeBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterJoinOrganizeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterJoinOrganizeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root view has no parent and no parent
    // layout parameters applied.
    return ViewDataBinding.<FragmentRegisterJoinOrganizeCodeBinding>inflateInternal(inflater, R.layout.fragment_register_join_organize_code, null, false, component);
  }

  public static FragmentRegisterJoinOrganizeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterJoinOrganizeCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to come from fragment_register_join_organize_code, since the base
    // bind chooses the binding class by this layout id.
    return (FragmentRegisterJoinOrganizeCodeBinding)bind(component, view, R.layout.fragment_register_join_organize_code);
  }
}

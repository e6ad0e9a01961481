/*
 * Holds the ten views of the item_corp_group layout: two images, a linear container, a relative
 * root container and six text views. Callers either inflate the layout through an inflate overload
 * or wrap an already inflated view with bind. In both cases the library is given this layout's id
 * and a component, with the shorter forms supplying DataBindingUtil.getDefaultComponent(). The
 * concrete subclass passes the located views to the protected constructor, and they become fixed
 * final fields.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemCorpGroupBinding extends ViewDataBinding {
  public final ImageView ivArrow;

  public final ImageView ivLogo;

  public final LinearLayout llLine;

  public final RelativeLayout rlRoot;

  public final TextView tvDesc;

  public final TextView tvLineOne;

  public final TextView tvLineThree;

  public final TextView tvLineTwo;

  public final TextView tvName;

  public final TextView tvNum;

  /**
   * The parameter order is the order the subclass must use. Several parameters share the TextView
   * type, so a mix-up would not be caught at compile time.
   */
  protected ItemCorpGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivLogo, LinearLayout llLine, RelativeLayout rlRoot,
      TextView tvDesc, TextView tvLineOne, TextView tvLineThree, TextView tvLineTwo,
      TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.llLine = llLine;
    this.rlRoot = rlRoot;
    this.tvDesc = tvDesc;
    this.tvLineOne = tvLineOne;
    this.tvLineThree = tvLineThree;
    this.tvLineTwo = tvLineTwo;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  public static ItemCorpGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCorpGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the inflated layout is returned unattached, and root still supplies
    // layout parameters.
    return ViewDataBinding.<ItemCorpGroupBinding>inflateInternal(inflater, R.layout.item_corp_group, root, attachToRoot, component);
  }

  public static ItemCorpGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCorpGroupBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemCorpGroupBinding>inflateInternal(inflater, R.layout.item_corp_group, null, false, component);
  }

  public static ItemCorpGroupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCorpGroupBinding bind(View view, Object component) {
    // The lookup is keyed by R.layout.item_corp_group before the cast.
    return (ItemCorpGroupBinding)bind(component, view, R.layout.item_corp_group);
  }
}

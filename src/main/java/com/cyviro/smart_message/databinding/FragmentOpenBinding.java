/*
 * Holds typed references to the eight views of the fragment_open layout and gives static ways to
 * get them. A caller can either inflate that layout or attach to a view already inflated from it.
 * Every overload without a component argument passes DataBindingUtil.getDefaultComponent() on to
 * its deprecated twin, which does the work with the fragment_open layout id. Subclasses supply the
 * views through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentOpenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgPerspective;

  @NonNull
  public final ImageView imCompany;

  @NonNull
  public final ImageView imCompanyMore;

  @NonNull
  public final RelativeLayout imgBg;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final RelativeLayout layoutView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * View parameters come in alphabetical order of field name, bgPerspective through tvCompanyName,
   * and each is stored once in a final field. _localFieldCount tells the base class how many
   * observed fields a subclass tracks.
   */
  protected FragmentOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgPerspective, ImageView imCompany, ImageView imCompanyMore, RelativeLayout imgBg,
      LinearLayout layoutCompany, RelativeLayout layoutView, RecyclerView rvList,
      TextView tvCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPerspective = bgPerspective;
    this.imCompany = imCompany;
    this.imCompanyMore = imCompanyMore;
    this.imgBg = imgBg;
    this.layoutCompany = layoutCompany;
    this.layoutView = layoutView;
    this.rvList = rvList;
    this.tvCompanyName = tvCompanyName;
  }

  @NonNull
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_open with root as parent and attaches it only when
    // attachToRoot is true. It returns the binding for the new views, cast to this type.
    return ViewDataBinding.<FragmentOpenBinding>inflateInternal(inflater, R.layout.fragment_open, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root view is not added to any
    // ViewGroup.
    return ViewDataBinding.<FragmentOpenBinding>inflateInternal(inflater, R.layout.fragment_open, null, false, component);
  }

  public static FragmentOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_open layout; the binding the base class
    // returns for it is cast to this type.
    return (FragmentOpenBinding)bind(component, view, R.layout.fragment_open);
  }
}

/*
 * Holds typed references to the views of the fragment_quan_zi_page layout and turns that layout
 * into an instance of this type by inflating it or by binding to existing views. The static
 * methods choose a binding component, defaulting to DataBindingUtil.getDefaultComponent(), and
 * hand it with R.layout.fragment_quan_zi_page to the data binding library. The library builds the
 * concrete subclass and passes the views it located to the protected constructor. The fields form
 * two matching groups, HangYe and TongShi, each made of a RelativeLayout, a name TextView, an
 * ImageView and an UnReadCountTextView, plus layoutTitle, tvZiXunName and the NoSlideViewPager vp.
 * All fields are final and annotated @NonNull.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.util.NoSlideViewPager;
import com.im.widge.UnReadCountTextView;

public abstract class FragmentQuanZiPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHangYeUnread;

  @NonNull
  public final ImageView imgTongShiUnread;

  @NonNull
  public final RelativeLayout layoutHangYe;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTongShi;

  @NonNull
  public final UnReadCountTextView rcUnreadHangYeCount;

  @NonNull
  public final UnReadCountTextView rcUnreadTongShiCount;

  @NonNull
  public final TextView tvHangYeName;

  @NonNull
  public final TextView tvTongShiName;

  @NonNull
  public final TextView tvZiXunName;

  @NonNull
  public final NoSlideViewPager vp;

  /**
   * No contained binding is registered here because the layout has no include; each argument is
   * stored exactly as it is passed.
   */
  protected FragmentQuanZiPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgHangYeUnread, ImageView imgTongShiUnread, RelativeLayout layoutHangYe,
      LinearLayout layoutTitle, RelativeLayout layoutTongShi,
      UnReadCountTextView rcUnreadHangYeCount, UnReadCountTextView rcUnreadTongShiCount,
      TextView tvHangYeName, TextView tvTongShiName, TextView tvZiXunName, NoSlideViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHangYeUnread = imgHangYeUnread;
    this.imgTongShiUnread = imgTongShiUnread;
    this.layoutHangYe = layoutHangYe;
    this.layoutTitle = layoutTitle;
    this.layoutTongShi = layoutTongShi;
    this.rcUnreadHangYeCount = rcUnreadHangYeCount;
    this.rcUnreadTongShiCount = rcUnreadTongShiCount;
    this.tvHangYeName = tvHangYeName;
    this.tvTongShiName = tvTongShiName;
    this.tvZiXunName = tvZiXunName;
    this.vp = vp;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentQuanZiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that takes the component explicitly; the three-argument inflate
   * delegates to it.
   */
  @NonNull
  @Deprecated
  public static FragmentQuanZiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuanZiPageBinding>inflateInternal(inflater, R.layout.fragment_quan_zi_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuanZiPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuanZiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuanZiPageBinding>inflateInternal(inflater, R.layout.fragment_quan_zi_page, null, false, component);
  }

  /**
   * Attaches this binding type to a view tree already inflated from fragment_quan_zi_page instead
   * of creating new views.
   */
  @NonNull
  public static FragmentQuanZiPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuanZiPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding, so the result is cast down to this type.
    return (FragmentQuanZiPageBinding)bind(component, view, R.layout.fragment_quan_zi_page);
  }
}

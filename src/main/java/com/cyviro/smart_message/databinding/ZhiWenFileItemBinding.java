/*
 * Holds typed references to the nine views of the zhi_wen_file_item layout and offers static ways
 * to inflate that layout or wrap a view that was already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in the
 * inherited bind with the same id. The overloads without a component argument take theirs from
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ZhiWenFileItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final ImageView fileLogo;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvFileDay;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTime;

  /**
   * Because the class is abstract, only a subclass can call this constructor. Each view is stored
   * once in a final field, so the references stay fixed for the life of the binding, and
   * _localFieldCount goes to the superclass unchanged.
   */
  protected ZhiWenFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, CheckBox checkBtn, ImageView fileLogo, ImageView imgMore,
      LinearLayout layoutItem, TextView tvFileDay, TextView tvFileName, TextView tvFileSize,
      TextView tvFileTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.checkBtn = checkBtn;
    this.fileLogo = fileLogo;
    this.imgMore = imgMore;
    this.layoutItem = layoutItem;
    this.tvFileDay = tvFileDay;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
  }

  @NonNull
  public static ZhiWenFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument inflate, which uses a null parent with attachToRoot false, so
    // the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZhiWenFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets LayoutInflater apply that parent's layout parameters, and with
    // attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhiWenFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ZhiWenFileItemBinding)ViewDataBinding.<ZhiWenFileItemBinding>inflateInternal(inflater, R.layout.zhi_wen_file_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZhiWenFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ZhiWenFileItemBinding)ViewDataBinding.<ZhiWenFileItemBinding>inflateInternal(inflater, R.layout.zhi_wen_file_item, null, false, component);
  }

  public static ZhiWenFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZhiWenFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the inherited bind returns a binding for this layout id, so the view passed
    // in should be the root of a zhi_wen_file_item inflation.
    return (ZhiWenFileItemBinding)bind(component, view, R.layout.zhi_wen_file_item);
  }
}

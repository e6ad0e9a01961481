/*
 * Holds typed references to the views of the zhi_wen_search_file_item layout and exposes the same
 * inflate and bind overloads as the file item binding. It has the same nine view fields, and only
 * the layout resource id differs. The two classes share no parent below ViewDataBinding, so a
 * caller must pick the type that matches the layout it inflated. Calls without a component use
 * DataBindingUtil.getDefaultComponent() and funnel into the deprecated overloads or the inherited
 * bind.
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

public abstract class ZhiWenSearchFileItemBinding extends ViewDataBinding {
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
   * Because the class is abstract, only a subclass can call this constructor. The nine view
   * arguments are copied into final fields, and the superclass receives the component, root and
   * _localFieldCount.
   */
  protected ZhiWenSearchFileItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, CheckBox checkBtn, ImageView fileLogo,
      ImageView imgMore, LinearLayout layoutItem, TextView tvFileDay, TextView tvFileName,
      TextView tvFileSize, TextView tvFileTime) {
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
  public static ZhiWenSearchFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with a null parent and attachToRoot false, so the result is a
    // detached root view with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZhiWenSearchFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a real parent here keeps its layout parameters on the inflated root, and
    // attachToRoot true also adds that root to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhiWenSearchFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ZhiWenSearchFileItemBinding)ViewDataBinding.<ZhiWenSearchFileItemBinding>inflateInternal(inflater, R.layout.zhi_wen_search_file_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZhiWenSearchFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ZhiWenSearchFileItemBinding)ViewDataBinding.<ZhiWenSearchFileItemBinding>inflateInternal(inflater, R.layout.zhi_wen_search_file_item, null, false, component);
  }

  public static ZhiWenSearchFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZhiWenSearchFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from zhi_wen_search_file_item and
    // not from the similar file item layout.
    return (ZhiWenSearchFileItemBinding)bind(component, view, R.layout.zhi_wen_search_file_item);
  }
}

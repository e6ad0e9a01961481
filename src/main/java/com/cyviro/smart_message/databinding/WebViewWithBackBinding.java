/*
 * Gives typed access to the web_view_with_back layout: a title bar with back and close buttons
 * inside their own containers, a title text, a divider view and the web view itself. Static
 * inflate and bind overloads produce an instance. The overloads without a component add
 * DataBindingUtil.getDefaultComponent(), those without a parent add null with attachToRoot false,
 * and all of them end in a library call with R.layout.web_view_with_back followed by a cast to
 * this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.X5WebView;

public abstract class WebViewWithBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layoutBtnBack;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Typed as a plain View because the constructor is given only a View for this slot.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final X5WebView webView;

  /**
   * Only a subclass can construct one; it must pass the eight child views in this order, with the
   * root and observable field count going to the base class.
   */
  protected WebViewWithBackBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBtnBack, ImageView imgClose, RelativeLayout layoutBtnBack,
      RelativeLayout layoutClose, RelativeLayout layoutTitle, View titleLine, TextView tvTitleName,
      X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnBack = imgBtnBack;
    this.imgClose = imgClose;
    this.layoutBtnBack = layoutBtnBack;
    this.layoutClose = layoutClose;
    this.layoutTitle = layoutTitle;
    this.titleLine = titleLine;
    this.tvTitleName = tvTitleName;
    this.webView = webView;
  }

  @NonNull
  public static WebViewWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The component may be null; the library then binds without custom adapters from a component.
    return (WebViewWithBackBinding)DataBindingUtil.inflate(inflater, R.layout.web_view_with_back, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached tree, so the caller adds it to a window or container before the web view
    // is shown.
    return (WebViewWithBackBinding)DataBindingUtil.inflate(inflater, R.layout.web_view_with_back, null, false, component);
  }

  public static WebViewWithBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WebViewWithBackBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from web_view_with_back, since the lookup uses that layout id and the
    // result is cast to this type.
    return (WebViewWithBackBinding)bind(component, view, R.layout.web_view_with_back);
  }
}

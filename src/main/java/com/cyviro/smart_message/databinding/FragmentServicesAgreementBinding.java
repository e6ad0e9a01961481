/*
 * Exposes the services agreement screen's included title bar and APIWebView as typed fields and
 * provides static factories for fragment_services_agreement. Overloads without a component fetch
 * DataBindingUtil's default and forward to the one that passes the layout id to ViewDataBinding.
 * The constructor stores views a subclass located and registers the title binding as a child, so
 * its rebinding follows this binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;

import view.webview.APIWebView;

public abstract class FragmentServicesAgreementBinding extends ViewDataBinding {
  /**
   * Included title bar binding, which this layout names title rather than layoutTitle.
   */
  @NonNull
  public final IncludeBackButtonAndTitleBinding title;

  @NonNull
  public final APIWebView webView;

  protected FragmentServicesAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeBackButtonAndTitleBinding title, APIWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    // Must follow the assignment, because it links the stored title binding to this parent.
    setContainedBinding(this.title);
    this.webView = webView;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the view stays detached.
   */
  @NonNull
  public static FragmentServicesAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServicesAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServicesAgreementBinding>inflateInternal(inflater, R.layout.fragment_services_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServicesAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServicesAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root.
    return ViewDataBinding.<FragmentServicesAgreementBinding>inflateInternal(inflater, R.layout.fragment_services_agreement, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_services_agreement.
   */
  public static FragmentServicesAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServicesAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_services_agreement.
    return (FragmentServicesAgreementBinding)bind(component, view, R.layout.fragment_services_agreement);
  }
}

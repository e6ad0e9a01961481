/*
 * Holds direct references to the views of the fragment_web_view layout and provides the static
 * ways to obtain one. The inflate overloads build the view tree and the binding together, while
 * the bind overloads wrap a root view that already exists. Every overload ends in ViewDataBinding
 * with R.layout.fragment_web_view, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the view instances through
 * the protected constructor, which also ties the included title binding to this one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class FragmentWebViewBinding extends ViewDataBinding {

    public final IncludeBackButtonAndTitleBinding includeTitle;

    public final LinearLayout layoutDownload;

    public final ProgressBar progressBar;

    public final TextView tvPe;

    public final TextView tvPercentNumber;

    public final com.cyviro.smart_message.widget.X5WebViewProgress webLoadProgress;

    public final com.cyviro.smart_message.widget.X5WebView webviewWeb;

    protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeBackButtonAndTitleBinding includeTitle, LinearLayout layoutDownload, ProgressBar progressBar, TextView tvPe, TextView tvPercentNumber, com.cyviro.smart_message.widget.X5WebViewProgress webLoadProgress, com.cyviro.smart_message.widget.X5WebView webviewWeb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        // Registers the included title binding as contained by this one, so its rebinds run as
        // part of this binding's pass; it has to follow the assignment above because the field is
        // the argument.
        setContainedBinding(this.includeTitle);
        this.layoutDownload = layoutDownload;
        this.progressBar = progressBar;
        this.tvPe = tvPe;
        this.tvPercentNumber = tvPercentNumber;
        this.webLoadProgress = webLoadProgress;
        this.webviewWeb = webviewWeb;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
    }

    /**
     * With no parent given, the root is inflated without parent layout params and is left
     * unattached, so the caller must add it to a container itself.
     */
    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
    }

    public static FragmentWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebViewBinding bind(View view, Object component) {
        // The library returns a plain ViewDataBinding, and the cast holds because the layout id
        // passed is the one this class represents.
        return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
    }
}

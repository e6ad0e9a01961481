/*
 * Gives typed access to the thirteen views of the fragment_file_normal layout: two ImageViews, a
 * RelativeLayout, two LinearLayouts, one plain View, a ProgressBar and six TextViews. There is no
 * included layout, so the protected constructor only stores what its subclass resolves. The static
 * inflate methods build a new tree from the layout, while bind wraps an existing one. The
 * overloads without a component use DataBindingUtil's default DataBindingComponent.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentFileNormalBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView fileImg;
    @NonNull
    public final android.widget.ImageView imgBtnBack;
    @NonNull
    public final android.widget.RelativeLayout layoutBtnBack;
    @NonNull
    public final android.widget.LinearLayout layoutButtons;
    @NonNull
    public final android.widget.LinearLayout layoutDownload;
    /**
     * Typed only as View, so callers can rely only on View methods here.
     */
    @NonNull
    public final android.view.View lineMiddle;
    /**
     * A framework ProgressBar; nothing in this class sets its progress, so callers must do it.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView tvElseApply;
    @NonNull
    public final android.widget.TextView tvFileName;
    @NonNull
    public final android.widget.TextView tvPe;
    @NonNull
    public final android.widget.TextView tvPercentNumber;
    @NonNull
    public final android.widget.TextView tvPreview;
    @NonNull
    public final android.widget.TextView tvPreviewBtn;
    /**
     * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the views
     * follow in field order and are stored as given.
     */
    protected FragmentFileNormalBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView fileImg
        , android.widget.ImageView imgBtnBack
        , android.widget.RelativeLayout layoutBtnBack
        , android.widget.LinearLayout layoutButtons
        , android.widget.LinearLayout layoutDownload
        , android.view.View lineMiddle
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvElseApply
        , android.widget.TextView tvFileName
        , android.widget.TextView tvPe
        , android.widget.TextView tvPercentNumber
        , android.widget.TextView tvPreview
        , android.widget.TextView tvPreviewBtn
    ) {
        // No setContainedBinding call is made, because every field here is a plain view and none
        // is an included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.fileImg = fileImg;
        this.imgBtnBack = imgBtnBack;
        this.layoutBtnBack = layoutBtnBack;
        this.layoutButtons = layoutButtons;
        this.layoutDownload = layoutDownload;
        this.lineMiddle = lineMiddle;
        this.progressBar = progressBar;
        this.tvElseApply = tvElseApply;
        this.tvFileName = tvFileName;
        this.tvPe = tvPe;
        this.tvPercentNumber = tvPercentNumber;
        this.tvPreview = tvPreview;
        this.tvPreviewBtn = tvPreviewBtn;
    }
    @NonNull
    public static FragmentFileNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFileNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_file_normal under root; the cast works only because this layout
        // resource is tied to this binding class.
        return (FragmentFileNormalBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_file_normal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFileNormalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFileNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root view.
        return (FragmentFileNormalBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.cyviro.smart_message.R.layout.fragment_file_normal, null, false, bindingComponent);
    }
    public static FragmentFileNormalBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree already inflated from fragment_file_normal instead of inflating it
        // again.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFileNormalBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentFileNormalBinding)bind(bindingComponent, view, com.cyviro.smart_message.R.layout.fragment_file_normal);
    }
}

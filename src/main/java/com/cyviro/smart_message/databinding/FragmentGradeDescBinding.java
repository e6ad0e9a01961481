/*
 * Exposes the views of the fragment_grade_desc layout as typed public fields and gives static
 * factories that inflate the layout or bind an existing view of it. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind with the layout id. The layout has no
 * included binding, so the protected constructor just stores each view the concrete subclass
 * passes in.
 */
package com.cyviro.smart_message.databinding;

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

public abstract class FragmentGradeDescBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Title bar container; the concrete subclass fills it from slot 1, and ivBack and tvShare come
     * from the next two slots.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvGradeValue;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSubmitAuth;

    @NonNull
    public final TextView tvSubmitOrdinary;

    /**
     * The constructor registers no contained binding, since every argument is a plain view.
     */
    protected FragmentGradeDescBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, ImageView ivPic, LinearLayout llBottom, RelativeLayout rlTitle, TextView tvGrade
        , TextView tvGradeValue, TextView tvShare, TextView tvSubmitAuth, TextView tvSubmitOrdinary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.llBottom = llBottom;
        this.rlTitle = rlTitle;
        this.tvGrade = tvGrade;
        this.tvGradeValue = tvGradeValue;
        this.tvShare = tvShare;
        this.tvSubmitAuth = tvSubmitAuth;
        this.tvSubmitOrdinary = tvSubmitOrdinary;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated view, as with LayoutInflater.
     */
    @NonNull
    public static FragmentGradeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGradeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentGradeDescBinding)inflateInternal(inflater, R.layout.fragment_grade_desc, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment; the caller must add the returned root view to a
     * container.
     */
    @NonNull
    public static FragmentGradeDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGradeDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentGradeDescBinding)inflateInternal(inflater, R.layout.fragment_grade_desc, null, false, bindingComponent);
    }

    /**
     * Looks up or creates the binding for a view already inflated from fragment_grade_desc rather
     * than inflating again.
     */
    public static FragmentGradeDescBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGradeDescBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentGradeDescBinding)bind(bindingComponent, view, R.layout.fragment_grade_desc);
    }
}

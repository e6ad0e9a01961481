/*
 * Declares the nine views of the activity_put_identify_code layout as public final fields: four
 * EditTexts, a container and four TextViews. Static factories either inflate that layout or wrap a
 * view that is already inflated. The overloads without a component fill in DataBindingUtil's
 * default component and delegate to deprecated overloads, which pass this layout id to
 * ViewDataBinding and cast the result back to this type.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ActivityPutIdentifyCodeBinding extends ViewDataBinding {

    public final EditText et1;

    public final EditText et2;

    public final EditText et3;

    public final EditText et4;

    public final LinearLayout layoutView;

    public final TextView tvBack;

    public final TextView tvResend;

    public final TextView tvSecond;

    public final TextView tvTelephone;

    /**
     * Views are stored in parameter order. Because et1 to et4 share the EditText type, passing two
     * of them swapped would still compile and only misassign the fields.
     */
    protected ActivityPutIdentifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et1, EditText et2, EditText et3, EditText et4, LinearLayout layoutView, TextView tvBack, TextView tvResend, TextView tvSecond, TextView tvTelephone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.layoutView = layoutView;
        this.tvBack = tvBack;
        this.tvResend = tvResend;
        this.tvSecond = tvSecond;
        this.tvTelephone = tvTelephone;
    }

    /**
     * When attachToRoot is true, the inflated root is added to root. Otherwise root only supplies
     * its layout parameters.
     */
    public static ActivityPutIdentifyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutIdentifyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<ActivityPutIdentifyCodeBinding>inflateInternal(inflater, R.layout.activity_put_identify_code, root, attachToRoot, component);
    }

    public static ActivityPutIdentifyCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutIdentifyCodeBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and nothing is attached, so the caller must place the returned
        // binding's root view itself.
        return ViewDataBinding.<ActivityPutIdentifyCodeBinding>inflateInternal(inflater, R.layout.activity_put_identify_code, null, false, component);
    }

    public static ActivityPutIdentifyCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPutIdentifyCodeBinding bind(View view, Object component) {
        return (ActivityPutIdentifyCodeBinding)bind(component, view, R.layout.activity_put_identify_code);
    }
}

/*
 * Typed view holder for the activity_alarm_big_img layout. It exposes the zoomable image, the
 * loading container and the background layout as final fields. Its static inflate and bind methods
 * go through ViewDataBinding to produce the concrete binding for that layout id. The overloads
 * without a component pass DataBindingUtil's default component, while the deprecated ones take the
 * component explicitly.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;

public abstract class ActivityAlarmBigImgBinding extends ViewDataBinding {

    public final com.zg.android_utils.util_common.scale_photo.ScalePhotoView imgAlarmBig;

    public final LinearLayout loadProgressBar;

    public final RelativeLayout rlBg;

    /**
     * _localFieldCount goes to the base class; the three views are assigned once here and never
     * reassigned.
     */
    protected ActivityAlarmBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zg.android_utils.util_common.scale_photo.ScalePhotoView imgAlarmBig, LinearLayout loadProgressBar, RelativeLayout rlBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAlarmBig = imgAlarmBig;
        this.loadProgressBar = loadProgressBar;
        this.rlBg = rlBg;
    }

    public static ActivityAlarmBigImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmBigImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal inflates this layout and binds it; when attachToRoot is false, root only
        // supplies layout params and the view is not added to it.
        return ViewDataBinding.<ActivityAlarmBigImgBinding>inflateInternal(inflater, R.layout.activity_alarm_big_img, root, attachToRoot, component);
    }

    public static ActivityAlarmBigImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmBigImgBinding inflate(LayoutInflater inflater, Object component) {
        // A null root means no parent layout params apply to the inflated view.
        return ViewDataBinding.<ActivityAlarmBigImgBinding>inflateInternal(inflater, R.layout.activity_alarm_big_img, null, false, component);
    }

    public static ActivityAlarmBigImgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmBigImgBinding bind(View view, Object component) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return (ActivityAlarmBigImgBinding)bind(component, view, R.layout.activity_alarm_big_img);
    }
}

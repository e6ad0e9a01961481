/*
 * Exposes the two views of the fragment_user_big_avatar layout, a zoomable ScalePhotoView and its
 * enclosing RelativeLayout, as final fields. An instance comes from the static inflate methods or
 * from bind on a view already inflated from that layout. Each route resolves to the concrete
 * subclass through ViewDataBinding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.scale_photo.ScalePhotoView;

/**
 * Abstract; the subclass that maps the view tree supplies both views, which are stored once in the
 * constructor.
 */
public abstract class FragmentUserBigAvatarBinding extends ViewDataBinding {
    @NonNull
    public final ScalePhotoView imgAvatarBig;
    @NonNull
    public final RelativeLayout layoutBigAvatar;
    /**
     * _localFieldCount goes to the base class as the number of observed fields; the two views
     * follow the field order.
     */
    protected FragmentUserBigAvatarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ScalePhotoView imgAvatarBig, RelativeLayout layoutBigAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatarBig = imgAvatarBig;
        this.layoutBigAvatar = layoutBigAvatar;
    }
    @NonNull
    public static FragmentUserBigAvatarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the result is added
        // to root or only uses its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserBigAvatarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserBigAvatarBinding>inflateInternal(inflater, R.layout.fragment_user_big_avatar, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserBigAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout is inflated detached without parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserBigAvatarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentUserBigAvatarBinding>inflateInternal(inflater, R.layout.fragment_user_big_avatar, null, false, component);
    }
    public static FragmentUserBigAvatarBinding bind(@NonNull View view) {
        // Wraps an existing view from fragment_user_big_avatar; the cast below relies on that
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserBigAvatarBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentUserBigAvatarBinding)bind(component, view, R.layout.fragment_user_big_avatar);
    }
}

/*
 * Declares the image-and-video card item layout. It holds three FrameLayouts (flOne, flTwo,
 * flThree), three EaseImageViews with matching video-type ImageViews, the tvFileSurplus text, and
 * the rlKey group with rvKey, tvClose and vKeyLine. It also holds four included sub-layouts for
 * header, center label, bottom operation and status. Views are public final fields. The includes
 * are stored as their own binding objects rather than as views, so callers reach their contents
 * through those bindings. Static inflate and bind factories tie the class to
 * R.layout.item_action_image_video_card.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemActionImageVideoCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flOne;
    @NonNull
    public final FrameLayout flThree;
    @NonNull
    public final FrameLayout flTwo;
    @NonNull
    public final LayoutActionCardHeaderBinding icHeader;
    @NonNull
    public final EaseImageView ivOne;
    @NonNull
    public final ImageView ivOneVideoType;
    @NonNull
    public final EaseImageView ivThree;
    @NonNull
    public final ImageView ivThreeVideoType;
    @NonNull
    public final EaseImageView ivTwo;
    @NonNull
    public final ImageView ivTwoVideoType;
    @NonNull
    public final LayoutActionCenterLabelBinding layoutLabel;
    @NonNull
    public final LayoutActionBottomOperationBinding layoutOperation;
    @NonNull
    public final LayoutActionStatusBinding layoutStatus;
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    public final LinearLayout llVideoImage;
    @NonNull
    public final RelativeLayout rlKey;
    @NonNull
    public final RecyclerView rvKey;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvFileSurplus;
    @NonNull
    public final View vKeyLine;

    /**
     * Parameters arrive in alphabetical order of field name, not layout order, so a subclass must
     * pass its views to match this list. For example, flThree comes before flTwo.
     */
    protected ItemActionImageVideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flOne
        , FrameLayout flThree
        , FrameLayout flTwo
        , LayoutActionCardHeaderBinding icHeader
        , EaseImageView ivOne
        , ImageView ivOneVideoType
        , EaseImageView ivThree
        , ImageView ivThreeVideoType
        , EaseImageView ivTwo
        , ImageView ivTwoVideoType
        , LayoutActionCenterLabelBinding layoutLabel
        , LayoutActionBottomOperationBinding layoutOperation
        , LayoutActionStatusBinding layoutStatus
        , LinearLayout llCard
        , LinearLayout llVideoImage
        , RelativeLayout rlKey
        , RecyclerView rvKey
        , TextView tvClose
        , TextView tvFileSurplus
        , View vKeyLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flOne = flOne;
        this.flThree = flThree;
        this.flTwo = flTwo;
        this.icHeader = icHeader;
        // setContainedBinding registers the included binding as a child of this one, so the
        // child's rebind requests go through this binding. Each of the four includes gets this
        // call right after it is stored.
        setContainedBinding(this.icHeader);
        this.ivOne = ivOne;
        this.ivOneVideoType = ivOneVideoType;
        this.ivThree = ivThree;
        this.ivThreeVideoType = ivThreeVideoType;
        this.ivTwo = ivTwo;
        this.ivTwoVideoType = ivTwoVideoType;
        this.layoutLabel = layoutLabel;
        setContainedBinding(this.layoutLabel);
        this.layoutOperation = layoutOperation;
        setContainedBinding(this.layoutOperation);
        this.layoutStatus = layoutStatus;
        setContainedBinding(this.layoutStatus);
        this.llCard = llCard;
        this.llVideoImage = llVideoImage;
        this.rlKey = rlKey;
        this.rvKey = rvKey;
        this.tvClose = tvClose;
        this.tvFileSurplus = tvFileSurplus;
        this.vKeyLine = vKeyLine;
    }
    /**
     * Delegates with the default component. root only provides layout parameters unless
     * attachToRoot is true.
     */
    @NonNull
    public static ItemActionImageVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionImageVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the image-video card layout and returns its binding typed as this class.
        return ViewDataBinding.<ItemActionImageVideoCardBinding>inflateInternal(inflater, R.layout.item_action_image_video_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemActionImageVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionImageVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemActionImageVideoCardBinding>inflateInternal(inflater, R.layout.item_action_image_video_card, null, false, component);
    }
    @NonNull
    public static ItemActionImageVideoCardBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemActionImageVideoCardBinding bind(@NonNull View root, @Nullable Object component) {
        // The view must come from the image-video card layout, because the binding found for it is
        // cast to this type.
        return (ItemActionImageVideoCardBinding) bind(component, root, R.layout.item_action_image_video_card);
    }
}

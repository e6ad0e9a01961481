/*
 * Shows a user's avatar bitmap full size, scaling it in on entry and out on dismissal. initView
 * inflates the layout once, reads the bitmap and an entry-mode flag from the fragment arguments,
 * sets the pivot that both animations share, and starts the grow animation. A tap on the photo or
 * a call to closeView runs the shrink. When the shrink ends, the registered FragmentCloseListener
 * is told to close.
 */
package com.cyviro.smart_message.main_table.instant_message;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentUserBigAvatarBinding;
import com.cyviro.smart_message.util.ThreadUtil;
import com.zg.android_utils.util_common.scale_photo.PhotoViewAttacher;

public class UserBigAvatarFragment extends BaseFragment {

    /**
     * Argument keys: USER_AVATAR holds a Parcelable bitmap, and CENTER_ENTER holds a boolean that
     * defaults to true when absent.
     */
    public static String USER_AVATAR = "user_avatar";
    public static String CENTER_ENTER = "center_enter";
    private FragmentUserBigAvatarBinding binding;
    private Bitmap bitmap;
    private boolean centerEnter = true;
    /**
     * Pivot as a fraction of the avatar layout's own size; both animations read these, so grow and
     * shrink use the same point.
     */
    private float pivotXValue = 0.5f;
    private float pivotYValue = 0.5f;
    private FragmentCloseListener closeListener;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across calls, so the arguments are read and the grow animation plays
        // only on the first call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_big_avatar, container, false);
            bitmap = getArguments().getParcelable(USER_AVATAR);
            centerEnter = getArguments().getBoolean(CENTER_ENTER, true);
            // Off-centre entry moves the pivot to 15% down from the top, so the image grows from
            // and shrinks toward the upper middle rather than the centre.
            if (!centerEnter) {
                pivotXValue = 0.5f;
                pivotYValue = 0.15f;
            }
            binding.imgAvatarBig.setImageBitmap(bitmap);
            binding.imgAvatarBig.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    leaveBigAvatarView();
                }
            });
            showBigAvatarView();
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    private void showBigAvatarView() {
        // Scales from 0 to full size over 200 ms; fill-after keeps the full scale once the
        // animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        binding.layoutBigAvatar.setAnimation(scaleAnimation);
        binding.layoutBigAvatar.setVisibility(View.VISIBLE);
        scaleAnimation.startNow();
    }

    private void leaveBigAvatarView() {
        // Clears any running grow animation before the shrink starts, so the two do not act on the
        // same view at once.
        binding.layoutBigAvatar.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        binding.layoutBigAvatar.setAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close callback goes through ThreadUtil.executeMainThread rather than running
                // directly; nothing happens if no listener was set.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (closeListener != null) {
                            closeListener.isClose(true);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleAnimation.startNow();
    }

    public void setCloseListener(FragmentCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface FragmentCloseListener {
        void isClose(boolean isClose);
    }

    public void closeView() {
        leaveBigAvatarView();
    }
}

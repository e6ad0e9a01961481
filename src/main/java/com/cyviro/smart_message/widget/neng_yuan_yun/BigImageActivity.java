/*
 * Full-screen viewer for one image. The image address arrives as the IMAGE_URL extra, Glide loads
 * it into a photo view, and a progress bar stays visible until the load ends either way. Tapping
 * the photo closes the activity. startBigImageActivity packs the address into the intent under the
 * same key that onCreate reads. Two private helpers scale the rlBg container in from nothing or
 * out to nothing around the pivot fields, and the exit helper finishes the activity once its
 * animation ends.
 */
package com.cyviro.smart_message.widget.neng_yuan_yun;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyviro.smart_message.databinding.ActivityAlarmBigImgBinding;
import com.cyviro.smart_message.util.ThreadUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.util_common.scale_photo.PhotoViewAttacher;

/**
 * 查看大图
 */
public class BigImageActivity extends FragmentActivity {

    /**
     * Intent extra key written by startBigImageActivity and read by onCreate; both sides must use
     * it for the image address to arrive.
     */
    public static String IMAGE_URL = "image_url";

    private ActivityAlarmBigImgBinding binding;

    /**
     * Pivot as a fraction of the view's own size, so 0.5 and 0.5 scale around the centre of rlBg.
     */
    private float pivotXValue = 0.5f;
    private float pivotYValue = 0.5f;

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar transparent with light icons before the content view is set.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init();

        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, com.cyviro.smart_message.R.layout.activity_alarm_big_img);

            imagePath = getIntent().getStringExtra(IMAGE_URL);


            binding.loadProgressBar.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePath).
                    listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            binding.loadProgressBar.setVisibility(View.GONE);
                            // Returning false in either callback leaves Glide's default handling
                            // in place, so the drawable or the error state still reaches
                            // imgAlarmBig; the listener only hides the progress bar.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            binding.loadProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(binding.imgAlarmBig);

            binding.imgAlarmBig.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
        }
    }


    private void showBigAvatarView() {
        // Scales from 0 to 1 on both axes; fillAfter keeps the full-size frame after the 200 ms
        // run ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.f, 1.f, 0.f, 1.f, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setFillAfter(true);
        binding.rlBg.setAnimation(scaleAnimation);
        binding.rlBg.setVisibility(View.VISIBLE);
        scaleAnimation.startNow();
    }

    private void leaveBigAvatarView() {
        // Drops any animation still attached to rlBg before the shrink animation replaces it.
        binding.rlBg.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setFillAfter(true);
        binding.rlBg.setAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // finish is posted through ThreadUtil after the 200 ms shrink, so the activity
                // closes only after the view has scaled down to 0.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleAnimation.startNow();
    }



    public static void startBigImageActivity(Activity activity, String imagePath) {
        Intent bigImageIntent = new Intent(activity, BigImageActivity.class);
        bigImageIntent.putExtra(IMAGE_URL, imagePath);
        activity.startActivity(bigImageIntent);
    }
}

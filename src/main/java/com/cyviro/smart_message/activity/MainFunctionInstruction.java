/*
 * Shows a touch-driven walkthrough of images from imageList, advancing on each touch. A release
 * shows the next image. The walkthrough ends by starting MainActivity and finishing when the
 * images run out, or when the touch landed in a 250×120 box centred on the screen. Without
 * movement, the press position decides the centre test; once the finger moves, any move point
 * inside the box marks it.
 */
package com.cyviro.smart_message.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityFunctionInstructionBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtils;

/**
 * 功能介绍页
 */
public class MainFunctionInstruction extends BaseActivity {

    private ActivityFunctionInstructionBinding binding;

    /**
     * x and y hold the press position; xMove and yMove hold the latest move position.
     */
    private float x = 0; //按下的位置

    private float y = 0;

    private float xMove = 0; //移动的位置

    private float yMove = 0;

    /**
     * The centre box is measured in pixels. On a 1080×2340 screen it spans x in (415, 665] and y
     * in (1110, 1230].
     */
    private float centerWidth = 250; //中点区域宽高

    private float centerHeight = 120;

    /**
     * The screen size is read once, when the activity object is created.
     */
    private float screenWidth = WindowUtils.getScreenWidth();

    private float screenHeight = WindowUtils.getScreenHeight();

    //滑动时，中点区域才响应松开，不滑动 任意区域都可以响应
    private boolean isMove;

    /**
     * Reset on every press; once isMoveInCenter sets it during a gesture, it stays true until the
     * next press.
     */
    private boolean isTouchCenter;

    private List<Integer> imageList = new ArrayList<Integer>();
    //当前第几张
    private int currentImage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_function_instruction);
        //全面屏适配
        ImmersionBar.with(this).transparentNavigationBar().init();
        setImageList();
        Glide.with(this)
                .load(imageList.get(currentImage))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.imgFunctionInst);

        binding.imgFunctionInst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The index advances on press, so by release it already points at the next
                        // image. With three images, the third release sees currentImage 3 ≥ 3 and
                        // moves on to MainActivity.
                        currentImage++;
                        isMove = false;
                        isTouchCenter = false;
                        x = event.getX();
                        y = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        isMove = true;
                        xMove = event.getX();
                        yMove = event.getY();
                        // Called on every move event, so passing through the box at any point
                        // counts, even if the finger leaves it before release.
                        isMoveInCenter();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (isMove) {
                            if (isTouchCenter) {
                                switchActivity(MainActivity.class);
                            } else {
                                if (currentImage >= imageList.size()) {
                                    switchActivity(MainActivity.class);
                                } else {
                                    // The placeholder is the image still showing (currentImage −
                                    // 1), which avoids a blank frame while the next one loads;
                                    // DiskCacheStrategy.NONE skips the disk cache.
                                    Glide.with(MainFunctionInstruction.this).load(imageList.get(currentImage)).placeholder(imageList.get(currentImage - 1))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgFunctionInst);
                                }
                            }
                        } else {
                            // Without movement, the centre test uses the press position instead of
                            // the move flag.
                            if (isTouchCenter()) {
                                switchActivity(MainActivity.class);
                            } else {
                                if (currentImage >= imageList.size()) {
                                    switchActivity(MainActivity.class);
                                } else {
                                    Glide.with(MainFunctionInstruction.this).load(imageList.get(currentImage)).placeholder(imageList.get(currentImage - 1))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgFunctionInst);
                                }
                            }
                        }

                        break;
                }
                // Consuming every event keeps the MOVE and UP events of the gesture arriving at
                // this listener.
                return true;
            }
        });
    }

    /**
     * Bounds are open on the low side and closed on the high side, the same as in isMoveInCenter.
     */
    private boolean isTouchCenter() {
        return x > (screenWidth - centerWidth) / 2 && x <= (screenWidth + centerWidth) / 2 &&
                y > (screenHeight - centerHeight) / 2 && y <= (screenHeight + centerHeight) / 2;
    }

    //移动到中点区域时标记为点中中点
    private void isMoveInCenter() {
        if (xMove > (screenWidth - centerWidth) / 2 && xMove <= (screenWidth + centerWidth) / 2 &&
                yMove > (screenHeight - centerHeight) / 2 && yMove <= (screenHeight + centerHeight) / 2) {
            isTouchCenter = true;
        }
    }

    private void setImageList() {
    }

    private void switchActivity(Class to) {
        startActivity(new Intent(MainFunctionInstruction.this, to));
        // Finishing removes the walkthrough, so back from MainActivity does not return to it.
        finish();
    }
}

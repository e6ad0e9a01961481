/*
 * A button whose background is a state list of rounded solid fills, rebuilt whenever the corner
 * radius changes. Its text is white, and a different white value is used while the button is
 * disabled.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 蓝色实心圆角按钮：按下变深，不可用时变浅
 */
public class SolidBlueCornersStateButton extends AppCompatButton {

    private static final int COLOR_NORMAL = Color.parseColor("#3E7EFF");
    private static final int COLOR_PRESSED = Color.parseColor("#2C64D6");
    private static final int COLOR_DISABLED = Color.parseColor("#A9C4FF");

    /**
     * Corner radius in pixels; it starts at 4dp, and setRadius converts from dp.
     */
    private float radius;

    public SolidBlueCornersStateButton(Context context) {
        this(context, null);
    }

    public SolidBlueCornersStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        setTextColor(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{Color.parseColor("#E6FFFFFF"), Color.WHITE}));
        updateBackground();
    }

    /**
     * 圆角半径（dp）
     */
    public void setRadius(float radiusDp) {
        // At density 2, setRadius(8) stores 16px. The background is then rebuilt, because each
        // fill took its radius when it was created.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        updateBackground();
    }

    private GradientDrawable solid(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private void updateBackground() {
        // A state list uses the first entry that matches, so disabled is checked before pressed.
        // The empty set matches any state, so it must come last.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, solid(COLOR_DISABLED));
        background.addState(new int[]{android.R.attr.state_pressed}, solid(COLOR_PRESSED));
        background.addState(new int[]{}, solid(COLOR_NORMAL));
        setBackground(background);
    }
}

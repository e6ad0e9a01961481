package com.zg.android_utils.banner.transformer;

import android.view.View;

/**
 * Shrinks a page toward one side edge as it moves away. At -0.25 it scales to 0.75 pivoted on its
 * left edge, and at 0.25 it scales to 0.75 pivoted on its right edge.
 */
public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        float scale = position < 0 ? position + 1.0f : 1.0f - position;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}

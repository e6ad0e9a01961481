package com.zg.android_utils.banner.transformer;

import android.view.View;

/**
 * Shifts pages at positive positions left by position times width, so 0.5 gives minus half the
 * width. Pages at negative positions get no shift.
 */
public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        float translateX = position < 0 ? 0f : -view.getWidth() * position;
        view.setTranslationX(translateX);
    }
}

/*
 * Turns each page about a vertical axis at half its height. At position -0.5 it pivots on its
 * right edge and turns -45 degrees, and at 0.5 it pivots on its left edge and turns 45 degrees.
 */
package com.zg.android_utils.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}

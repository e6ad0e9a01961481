/*
 * Turns each page about its vertical axis like a cube face. At position 1 it pivots on its left
 * edge at -90 degrees, and at position -1 it pivots on its right edge at 90 degrees.
 */
package com.zg.android_utils.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(position * -90);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}

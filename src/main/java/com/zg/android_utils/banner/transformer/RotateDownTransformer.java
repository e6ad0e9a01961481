/*
 * Tilts each page in its own plane around the centre of its bottom edge, in proportion to its
 * position.
 */
package com.zg.android_utils.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // -15 times -1.25 gives 18.75 degrees per unit of position. At position 1 the page turns
        // 18.75 degrees clockwise, and at -1 it turns the same amount counter-clockwise.
        final float rotation = ROT_MOD * position * -1.25f;
        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}

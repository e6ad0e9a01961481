package com.zg.android_utils.banner.transformer;

import android.view.View;

/**
 * Tilts each page around the centre of its top edge by -15 degrees per unit of position, so at
 * position 1 it turns 15 degrees counter-clockwise.
 */
public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;
        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        // Resets any horizontal shift so that only the rotation changes the page.
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }


    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}

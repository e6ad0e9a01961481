package com.zg.android_utils.banner.transformer;

import android.view.View;

/**
 * Scales each page about its centre to position+1 on the negative side and |1-position| otherwise,
 * so positions -0.5 and 0.5 both give half size.
 */
public class ZoomInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Pages more than one position away on either side get alpha 0.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }

}

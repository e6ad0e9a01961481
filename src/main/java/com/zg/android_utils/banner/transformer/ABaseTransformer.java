package com.zg.android_utils.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the banner page animations. Before each subclass transform the page is reset; unless
 * paging is enabled the pager's own sliding is cancelled, so the subclass places the page itself,
 * and pages beyond their neighbours are hidden.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * position is -1 for the page on the left, 0 for the current one, 1 for the one on the right.
     */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /**
     * True keeps the pager's sliding of the page.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}

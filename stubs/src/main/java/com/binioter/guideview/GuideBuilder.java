// Stand-in for GuideView: collects the target view, mask look and components, and builds the Guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    final List<Component> components = new ArrayList<>();
    View targetView;
    int alpha = 255;
    int corner;
    int graphStyle = Component.ROUNDRECT;
    int padding;
    int paddingLeft;
    int paddingRight;
    int paddingBottom;
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;
    private boolean built;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View v) {
        checkNotBuilt();
        targetView = v;
        return this;
    }

    /** Mask opacity, 0 (clear) to 255 (opaque black). */
    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Corner radius in px of the highlighted hole (rounded-rectangle style). */
    public GuideBuilder setHighTargetCorner(int corner) {
        checkNotBuilt();
        this.corner = Math.max(0, corner);
        return this;
    }

    /** Component.CIRCLE or Component.ROUNDRECT. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        checkNotBuilt();
        graphStyle = style;
        return this;
    }

    /** Grows the hole on every side by padding px (negative shrinks it). */
    public GuideBuilder setHighTargetPadding(int padding) {
        checkNotBuilt();
        this.padding = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        checkNotBuilt();
        paddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        checkNotBuilt();
        paddingRight = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        checkNotBuilt();
        paddingBottom = padding;
        return this;
    }

    /** When true, touches on the mask reach the views under it instead of closing the guide. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        checkNotBuilt();
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        onVisibilityChangedListener = listener;
        return this;
    }

    public Guide createGuide() {
        built = true;
        return new Guide(this);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("Already created, rebuild a new one.");
        }
    }
}

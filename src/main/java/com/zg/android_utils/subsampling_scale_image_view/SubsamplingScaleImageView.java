/*
 * Displays one bitmap by scaling and translating a canvas. setImage resets state and starts a
 * background decode, whose result comes back through post and is kept only if no newer setImage
 * call came in between. The first draw with a bitmap and a laid-out view sets the opening scale.
 * Pinch and double tap go through zoomAround, drags shift the translation, and both end in
 * fitToBounds. sWidth and sHeight stay the full source size even when the bitmap is a smaller
 * sample, and onDraw stretches it to that size.
 */
package com.zg.android_utils.subsampling_scale_image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.zg.android_utils.anim_close_viewpager.DragCloseHelper;

import java.io.InputStream;

/**
 * Zoomable picture view for large images. The picture is decoded off the main thread at a sample
 * size that fits the screen (more detail with a higher minimum tile dpi), shown centred to fit,
 * and can be pinched, double-tapped and panned between the fit scale and the max scale. A preview
 * source is shown while the full picture loads. Scales are screen pixels per source pixel.
 * A single tap is a click, a long press a long click.
 */
public class SubsamplingScaleImageView extends View {

    /**
     * Cap, in pixels, on the decode target side. Sampling keeps the decoded longer side below
     * twice the target.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    /**
     * What is drawn: the preview, an in-memory source or the decoded sample. While it is null
     * nothing is drawn and the zoom gestures return false.
     */
    private Bitmap bitmap;
    /**
     * Source size in pixels used for all scale maths. It comes from the ImageSource's dimensions
     * when given, else from the first bitmap shown, and can differ from the bitmap's own size.
     */
    private int sWidth;
    private int sHeight;
    /**
     * Screen pixels per source pixel. vTranslateX and vTranslateY give where the source's top-left
     * corner lands in view coordinates.
     */
    private float scale;
    private float vTranslateX;
    private float vTranslateY;
    /**
     * False until onDraw has set the opening scale. setImage and onSizeChanged clear it so the
     * next draw fits the picture again.
     */
    private boolean positioned;
    /**
     * 0 means no override, and minScale() then uses the fit scale. A positive value can only lower
     * the minimum below fit, never raise it.
     */
    private float minScale = 0f;
    private float maxScale = 2f;
    /**
     * Zero or less keeps the default decode detail of twice the longer screen side.
     */
    private int minimumTileDpi = -1;
    /**
     * Bumped by each setImage. A decode posts back with the value it started with and is dropped
     * on a mismatch, so a slow earlier decode cannot replace a newer picture.
     */
    private int loadGeneration;
    private DragCloseHelper dragCloseHelper;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming every down makes onTouchEvent return true for it, so the view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Reported only once a double tap is ruled out, so a double-tap zoom does not also
                // click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (bitmap == null) {
                    return false;
                }
                float target;
                // Above the minimum by more than 5% counts as zoomed and goes back out. Otherwise
                // it zooms in to double the minimum or to width-fill, whichever is larger, capped
                // by maxScale(). Example: a 1000x4000 source in a 1000x2000 view has minimum 0.5
                // and width-fill 1.0, so the target is 1.0.
                if (scale > minScale() * 1.05f) {
                    target = minScale();
                } else {
                    target = Math.min(maxScale(), Math.max(minScale() * 2f, getWidth() / (float) sWidth));
                }
                // zoomAround takes a factor, hence the division by the current scale; the tapped
                // point stays under the finger.
                zoomAround(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (bitmap == null) {
                    return false;
                }
                float oldX = vTranslateX;
                // The distances are previous minus current position, so subtracting them moves the
                // picture with the finger.
                vTranslateX -= distanceX;
                vTranslateY -= distanceY;
                fitToBounds();
                // Hands horizontal swipes to a parent pager once the picture's edge is reached.
                boolean movedX = Math.abs(oldX - vTranslateX) > 0.5f || Math.abs(distanceX) < Math.abs(distanceY);
                // movedX is true when the clamp let the picture move sideways or the drag is
                // mostly vertical. Only then, and only while zoomed, is the parent kept out, so a
                // sideways drag at an edge reaches the pager.
                requestParentDisallow(isZoomed() && movedX);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (bitmap == null) {
                    return false;
                }
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                // A pinch keeps the parent from intercepting until the finger lifts.
                requestParentDisallow(true);
                return true;
            }
        });
    }

    public void setImage(ImageSource imageSource) {
        setImage(imageSource, null);
    }

    /**
     * Shows the preview (if any) at once and replaces it with the full picture when decoded.
     */
    public void setImage(ImageSource imageSource, ImageSource previewSource) {
        // Bumping the generation first makes any decode still running for an earlier source drop
        // its result.
        loadGeneration++;
        positioned = false;
        bitmap = null;
        // The preset dimensions, or an in-memory bitmap's own size, become the source size; 0
        // means unknown until a bitmap arrives.
        sWidth = imageSource.getSWidth();
        sHeight = imageSource.getSHeight();
        // Only a preview that holds a bitmap is shown. When the main source is a bitmap too, it
        // replaces the preview at once.
        if (previewSource != null && previewSource.getBitmap() != null) {
            showBitmap(previewSource.getBitmap());
        }
        if (imageSource.getBitmap() != null) {
            showBitmap(imageSource.getBitmap());
        } else {
            load(imageSource, loadGeneration);
        }
        invalidate();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Lets a picture of the given size be zoomed until it fills the screen twice over.
     */
    public void suitMaxScaleWithSize(int width, int height) {
        raiseMaxScale(width, height);
    }

    /**
     * The same for a thumbnail shown in place of the full picture.
     */
    public void suitThumbMaxScaleWithSize(int width, int height) {
        raiseMaxScale(width, height);
    }

    /**
     * Pictures are decoded with at least this many source pixels per inch of screen.
     */
    public void setMinimumTileDpi(int minimumTileDpi) {
        this.minimumTileDpi = minimumTileDpi;
    }

    public void setDragCloseHelper(DragCloseHelper dragCloseHelper) {
        this.dragCloseHelper = dragCloseHelper;
    }

    /**
     * True when the picture is shown whole, so a downward drag may close the screen.
     */
    public boolean canDragClose() {
        // With no bitmap yet a drag may close. Otherwise the picture must be at its minimum scale
        // with its top edge at or below the view's top.
        return bitmap == null || (!isZoomed() && vTranslateY >= 0);
    }

    private boolean isZoomed() {
        // Scales up to 1% above the minimum still count as not zoomed.
        return scale > minScale() * 1.01f;
    }

    private void raiseMaxScale(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // fill is the scale at which the given size covers the screen in both directions. The max
        // becomes twice that and is never lowered. Example: a 540x960 picture on a 1080x1920
        // screen gives fill 2, so maxScale becomes at least 4.
        float fill = Math.max(dm.widthPixels / (float) width, dm.heightPixels / (float) height);
        maxScale = Math.max(maxScale, fill * 2f);
    }

    private void showBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        // The size is taken from the bitmap only when none is known, so a small preview sets it
        // only if the main source gave no dimensions.
        if (sWidth <= 0 || sHeight <= 0) {
            sWidth = newBitmap.getWidth();
            sHeight = newBitmap.getHeight();
        }
        invalidate();
    }

    private void load(final ImageSource source, final int generation) {
        final Context context = getContext().getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: minimumTileDpi 960 at densityDpi 480 gives detail 4. Any setting below the
        // screen density still gives 2.
        float detail = minimumTileDpi > 0 ? Math.max(1f, minimumTileDpi / (float) dm.densityDpi) * 2f : 2f;
        // Example: a 1080x1920 screen at detail 2 gives 3840. At detail 4 it would be 7680, so it
        // is capped to 4096.
        final int targetSide = (int) Math.min(MAX_BITMAP_SIDE, Math.max(dm.widthPixels, dm.heightPixels) * detail);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(context, source, targetSide);
                // post runs the result step on the main thread, where loadGeneration and the
                // drawing state are also changed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale decode is dropped, and so is a failed one (null), which leaves
                        // the preview or a blank view.
                        if (generation == loadGeneration && decoded != null) {
                            // The source size is replaced when it is unknown, when nothing was
                            // shown yet, or when the source had no preset size. The scale is then
                            // multiplied by old width over new width so the picture keeps its
                            // on-screen size. Example: a 500-wide preview at scale 2 followed by a
                            // 2000-wide decode gives scale 0.5.
                            if (sWidth <= 0 || sHeight <= 0 || bitmap == null || source.getSWidth() <= 0 || source.getSHeight() <= 0) {
                                float oldWidth = sWidth;
                                sWidth = source.getSWidth() > 0 ? source.getSWidth() : decoded.getWidth();
                                sHeight = source.getSHeight() > 0 ? source.getSHeight() : decoded.getHeight();
                                if (oldWidth > 0) {
                                    scale *= oldWidth / sWidth;
                                }
                            }
                            bitmap = decoded;
                            invalidate();
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(Context context, ImageSource source, int targetSide) {
        try {
            if (source.getResource() != null) {
                // Resources are decoded whole, without sampling.
                return BitmapFactory.decodeResource(context.getResources(), source.getResource());
            }
            Uri uri = source.getUri();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the header for the size. The stream is opened twice
            // because it cannot be rewound after that pass.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles while half the current sampled side still reaches the
            // target. Example: a 6000-pixel side with target 2160 stops at inSampleSize 2, giving
            // 3000.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= targetSide) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            // Any failure, out of memory included, yields null, which the caller ignores.
            return null;
        }
    }

    private float fitScale() {
        if (sWidth <= 0 || sHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            // Returns 1 before the size or layout is known, so no division by zero happens.
            return 1f;
        }
        // Example: a 2000x1000 source in a 1000x2000 view gives min(0.5, 2) = 0.5, so the width
        // fits.
        return Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
    }

    private float minScale() {
        float fit = fitScale();
        return minScale > 0 ? Math.min(fit, minScale) : fit;
    }

    private float maxScale() {
        // The max never drops below the fit scale, so a small max cannot stop the picture fitting.
        return Math.max(maxScale, fitScale());
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        // The new scale is clamped first, and the translation uses the factor actually applied, so
        // the source point under the focus stays put.
        float newScale = Math.max(minScale(), Math.min(maxScale(), scale * factor));
        float applied = newScale / scale;
        vTranslateX = focusX - (focusX - vTranslateX) * applied;
        vTranslateY = focusY - (focusY - vTranslateY) * applied;
        scale = newScale;
        fitToBounds();
        invalidate();
    }

    /**
     * Centres the picture where it is smaller than the view and keeps its edges on screen where it
     * is larger.
     */
    private void fitToBounds() {
        // Example: in a 1000-wide view a 600-wide picture gets vTranslateX 200, while a 1500-wide
        // picture is held between -500 and 0.
        float width = sWidth * scale;
        float height = sHeight * scale;
        if (width <= getWidth()) {
            vTranslateX = (getWidth() - width) / 2f;
        } else {
            vTranslateX = Math.min(0, Math.max(getWidth() - width, vTranslateX));
        }
        if (height <= getHeight()) {
            vTranslateY = (getHeight() - height) / 2f;
        } else {
            vTranslateY = Math.min(0, Math.max(getHeight() - height, vTranslateY));
        }
    }

    private void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The picture is fitted again on the next draw, so the current zoom is lost.
        positioned = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || sWidth <= 0 || sHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!positioned) {
            // A new picture opens whole and centred.
            scale = minScale();
            vTranslateX = 0;
            vTranslateY = 0;
            fitToBounds();
            positioned = true;
        }
        canvas.save();
        canvas.translate(vTranslateX, vTranslateY);
        // The bitmap may be a downsampled copy, so it is stretched by source size over bitmap size
        // on top of the view scale. Example: a 4000-wide source decoded at 2000 wide, at scale
        // 0.25, draws at x factor 0.5.
        canvas.scale(scale * sWidth / bitmap.getWidth(), scale * sHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new touch tells the drag-close helper which picture view is active.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragCloseHelper != null) {
            dragCloseHelper.setCurrentImageView(this);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // Written so the gesture detector runs even when the scale detector already handled the
        // event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling lets the parent intercept again for the next gesture.
            requestParentDisallow(false);
        }
        return handled || super.onTouchEvent(event);
    }
}

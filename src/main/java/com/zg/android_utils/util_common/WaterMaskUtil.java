/*
 * Builds watermarked bitmaps in three ways: it pastes a second bitmap at a corner or the center of
 * a source image, draws one or more lines of text at a corner or the center, or tiles a faint
 * rotated string across a bitmap or a caller's canvas. The public placement methods only work out
 * an offset and pass it to a private drawer. Image watermarks first go through editWaterMark so
 * they fit inside the source. Text methods measure the string with a Paint whose size is converted
 * from dp. Apart from createMarkView, which draws into the canvas it is given, each drawing path
 * paints onto a new or copied bitmap rather than the input. The class also holds helpers for
 * scaling bitmaps, converting dp to pixels and rendering a View to a bitmap.
 */
package com.zg.android_utils.util_common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.zg.basis_function_api.R;

import util.WindowUtils;

public class WaterMaskUtil {

    /**
     * 图片上加图片(水印)_left_top
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap createWaterMaskLeftTop(Bitmap src, Bitmap watermark, int x, int y) {
        int w = src.getWidth();
        int h = src.getHeight();
        // The watermark is shrunk first if needed, so the x, y offset is measured from the
        // top-left corner using the fitted size.
        watermark = editWaterMark(w, h, watermark);
        return createWaterMaskBitmap(src, watermark, x, y);
    }

    /**
     * 图片上加图片(水印)_right_bottom
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap createWaterMaskRightBottom(Bitmap src, Bitmap watermark, int x, int y) {
        watermark = editWaterMark(src.getWidth(), src.getHeight(), watermark);
        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        // x and y are insets from the right and bottom edges: src 400x300 with a fitted 100x50
        // mark and x = y = 10 puts the mark's top-left at (290, 240).
        return createWaterMaskBitmap(src, watermark, w - ww - x, h - wh - y);// 下
    }

    /**
     * 图片上加图片(水印)_right_top
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap createWaterMaskRightTop(Bitmap src, Bitmap watermark, int x, int y) {
        watermark = editWaterMark(src.getWidth(), src.getHeight(), watermark);
        // x is an inset from the right edge, using the fitted watermark width, and y is measured
        // from the top.
        return createWaterMaskBitmap(src, watermark, src.getWidth() - watermark.getWidth() - x, y);// 右上角
    }

    /**
     * 图片上加图片(水印)_left_bottom
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int x, int y) {
        watermark = editWaterMark(src.getWidth(), src.getHeight(), watermark);
        int h = src.getHeight();
        int wh = watermark.getHeight();
        // x is measured from the left and y is an inset from the bottom edge, using the fitted
        // watermark height.
        return createWaterMaskBitmap(src, watermark, x, h - wh - y);
    }

    /**
     * 图片上加图片(水印)_center
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        watermark = editWaterMark(w, h, watermark);
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        // Both offsets are integer halves of the leftover space: src 401 wide with a 100-wide mark
        // gives a left of 150, since 150.5 is truncated.
        return createWaterMaskBitmap(src, watermark, (w - ww) / 2, (h - wh) / 2);// 居中
    }

    /**
     * 添加水印(图片)
     * @param src
     * @param watermark
     * @param paddingLeft
     * @param paddingTop
     * @return
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark,
                                                int paddingLeft, int paddingTop) {
        // Only src is checked; the watermark must be non-null, because every caller has already
        // read its size in editWaterMark.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // 创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
        // newb is RGB_565, so the result carries no transparency. src is drawn at the origin and
        // the watermark over it at the given offset, and any part outside the bitmap is clipped by
        // the canvas.
        Canvas cv = new Canvas(newb);
        // 在 0，0坐标开始画入src
        cv.drawBitmap(src, 0, 0, null);
        // 在指定位置画入水印
        cv.drawBitmap(watermark, paddingLeft, paddingTop, null);
        // 保存
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newb;
    }

    // 水印比原图大时按比例缩小
    private static Bitmap editWaterMark(int w, int h, Bitmap watermark) {
        // Shrinks only when the mark is wider or taller than w x h, using the smaller of the two
        // ratios so both sides fit and the aspect ratio is kept; otherwise the same bitmap comes
        // back. Example: src 400x300 and mark 800x200 give ratios 0.5 and 1.5, a scale of 0.5, and
        // a 400x100 result.
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        if (ww > w || wh > h) {
            float scaleWidth = 1;
            float scaleHeight = 1;
            // The scales start as float 1, so w / ww is done in floating point rather than integer
            // division, which would give 0 here.
            scaleWidth = scaleWidth * w / ww;
            scaleHeight = scaleHeight * h / wh;
            Matrix matrix = new Matrix();
            matrix.postScale(Math.min(scaleWidth, scaleHeight), Math.min(scaleWidth, scaleHeight));
            watermark = Bitmap.createBitmap(watermark, 0, 0, ww, wh, matrix, true);
        }
        return watermark;
    }

    /**
     * 在图片上画文字
     * @param context
     * @param gResId
     * @param gText
     * @param textSize
     * @param textColor
     * @param left_right
     * @param top_bottom
     * @return
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap gResId, String gText,
                                           int textSize, int textColor, int left_right, int top_bottom) {
        // Text size and both offsets are in dp and go through dp2px. The y passed on is a text
        // baseline, so bounds.height() is added to bring the first line's top down to about
        // top_bottom dp below the edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        return drawTextToBitmap(context, gResId, gText, paint, bounds,
                dp2px(context, left_right),
                dp2px(context, top_bottom) + bounds.height());
    }

    /**
     * Right-aligns the first line by its measured width, inset left_right dp from the right edge,
     * with its baseline top_bottom dp above the bottom.
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap gResId, String gText,
                                               int textSize, int textColor, int left_right, int top_bottom) {
        Bitmap bitmap = gResId;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        return drawTextToBitmap(context, gResId, gText, paint, bounds,
                bitmap.getWidth() - bounds.width() - dp2px(context, left_right),
                bitmap.getHeight() - dp2px(context, top_bottom));
    }

    /**
     * Uses the right-edge x of drawTextToRightBottom and the top baseline rule of
     * drawTextToLeftTop.
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap gResId, String gText,
                                            int textSize, int textColor, int left_right, int top_bottom) {
        Bitmap bitmap = gResId;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        return drawTextToBitmap(context, gResId, gText, paint, bounds,
                bitmap.getWidth() - bounds.width() - dp2px(context, left_right),
                dp2px(context, top_bottom) + bounds.height());
    }

    public static Bitmap drawTextToLeftBottom(Context context, Bitmap gResId, String gText,
                                              int textSize, int textColor, int left_right, int top_bottom) {
        Bitmap bitmap = gResId;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // The baseline sits (top_bottom + 2) dp above the bottom. The 2 is added before
        // conversion, so at density 2 with top_bottom 10 it is 24 px up.
        return drawTextToBitmap(context, gResId, gText, paint, bounds,
                dp2px(context, left_right),
                bitmap.getHeight() - dp2px(context, top_bottom + 2));
    }

    /**
     * Centers on the measured bounds: a 300x200 bitmap and 100x20 text give x = 100 and a baseline
     * of 110, so the glyphs span roughly y 90 to 110.
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap gResId, String gText,
                                          int textSize, int textColor) {
        Bitmap bitmap = gResId;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        return drawTextToBitmap(context, gResId, gText, paint, bounds,
                (bitmap.getWidth() - bounds.width()) / 2,
                (bitmap.getHeight() + bounds.height()) / 2);
    }

    /**
     * 对加载绘制的bitmap的处理
     * @param context
     * @param gResId
     * @param gText
     * @param paint
     * @param bounds
     * @param left_right
     * @param top_bottom
     * @return
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap gResId, String gText,
                                           Paint paint, Rect bounds, int left_right, int top_bottom) {
        Bitmap bitmap = gResId;
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        // getConfig can return null for formats without a public Config, and copy needs a concrete
        // one, so ARGB_8888 is used in that case.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // The mutable copy leaves the caller's bitmap unchanged and can back a Canvas.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        drawMultiLineText(gText, left_right, top_bottom, paint, canvas);
        return bitmap;
    }

    /**
     * 开始绘制 (按照换行绘制)
     * @param word
     * @param x
     * @param y
     * @param paint
     * @param canvas
     */
    private static void drawMultiLineText(String word, float x, float y, Paint paint, Canvas canvas) {
        // Only the first line is placed at (x, y); each later line goes one step lower, so with
        // bottom or center placement the extra lines extend below the computed point.
        String[] before = word.split("\n");
        // ascent is negative, so this sum is the full line height. Stroked styles add the stroke
        // width, and a 10% gap is then added: ascent -30 and descent 8 give 38, plus 3.8, for a
        // step of 41.8 px.
        float fontHeight = -paint.ascent() + paint.descent();
        if (paint.getStyle() == Paint.Style.FILL_AND_STROKE || paint.getStyle() == Paint.Style.STROKE) {
            fontHeight += paint.getStrokeWidth();
        }
        float margin = fontHeight;
        margin *= 0.1f;
        fontHeight += margin;

        for (int i = 0; i < before.length; i++) {
            canvas.drawText(before[i], x, y + (fontHeight * i), paint);
        }
    }

    /**
     * 图片缩放(根据传入的宽和高进行缩放)
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap scaleWithWH(Bitmap bm, double newWidth, double newHeight) {
        // A zero target size or a null bitmap returns the input unchanged. Otherwise each axis
        // scales on its own, so the aspect ratio is not kept: 200x100 to 100x100 scales by 0.5 and
        // 1.0.
        if (newWidth == 0 || newHeight == 0 || bm == null) {
            return bm;
        }
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale((float) (newWidth / width), (float) (newHeight / height));
        bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return bm;
    }

    /**
     * dp2px
     * @param d
     * @return
     */
    public static int dp2px(Context context, float d) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 is
        // 22.5 + 0.5, giving 23 px.
        return (int) (d * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把View转化成bitmap
     * @param v
     * @param width
     * @return
     */
    public static Bitmap convertViewToBitmap(View v, int width) {
        // The width is fixed to the caller's, and UNSPECIFIED lets the view report its natural
        // height at that width, so wrapped text keeps all its lines.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, width, v.getMeasuredHeight());
        // 利用layout函数,可以让View重新画,这样内容就不会被截断
        v.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a separate copy, so it belongs
        // to that view.
        Bitmap bm = v.getDrawingCache();
        return bm;
    }

    /**
     * 图片缩放
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bm, int newWidth, int newHeight) {
        // bm must be non-null. Each axis is scaled to hit newWidth x newHeight exactly, so 200x100
        // to 50x50 scales by 0.25 and 0.5.
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    /**
     * 获取水印去逐个绘制文字
     * @param src
     * @param context
     * @param source_user
     * @return
     */
    public static Bitmap getMarkTextBitmap(Bitmap src, Context context, String source_user, int screenWidth, int screenHeight) {
        /***********设置绘制文字大小*******padding***********/
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, context.getResources().getDisplayMetrics());
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, context.getResources().getDisplayMetrics());

        /***********先算一下斜边长度***********************/
        int hypotenuse = 0;
        // The grid spans the larger screen side times √2, the diagonal of a square on that side,
        // so it still covers the screen after rotation: 1080x1920 gives (int) √(1920·1920·2) =
        // 2715. The passed screen size, not src's size, sets this.
        if (screenWidth > screenHeight) {
            hypotenuse = (int) Math.sqrt(screenWidth * screenWidth * 2);
        } else {
            hypotenuse = (int) Math.sqrt(screenHeight * screenHeight * 2);
        }

        /*********获取文字的长度和高度*****************/
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect bounds = new Rect();
        paint.setTextSize(textSize);
        // The text bounds set the tile size. The loop steps add the float padding to ints, so each
        // step is truncated to whole pixels.
        paint.getTextBounds(source_user, 0, source_user.length(), bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        /**********创建画布,并指定Bitmap 然后获取画布**/
        Bitmap b = src.copy(Bitmap.Config.RGB_565, true);

        /***********绘制文字****************/
        Canvas canvas = null;
        // The RGB_565 copy made above is drawn on, so src stays unchanged.
        try {
            canvas = new Canvas(b);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(Color.WHITE);
            // White at alpha 25 out of 255 keeps the text faint.
            paint.setAlpha(25);
            paint.setDither(true); // 获取跟清晰的图像采样
            paint.setFilterBitmap(true);// 过滤一些
            // The origin shifts left and down by the same amount before the -45° rotation, so the
            // rotated square covers the screen: 1080x1920 with 50 px padding shifts by (-845,
            // 845).
            if (screenWidth > screenHeight) {
                canvas.translate(screenWidth - hypotenuse - padding, hypotenuse - screenWidth + padding);
            } else {
                canvas.translate(screenHeight - hypotenuse - padding, hypotenuse - screenHeight + padding);
            }
            canvas.rotate(-45);
            // Rows advance by text height plus padding. Odd rows start half a text width further
            // along, which staggers the tiles into a brick pattern.
            for (int positionY = 0, index = 0; positionY <= hypotenuse; positionY += textHeight + padding, index++) {
                for (int positionX = 0; positionX <= hypotenuse; positionX += textWidth + padding) {
                    int mixed = positionX;
                    if (index % 2 == 0) {
                        canvas.drawText(source_user, mixed, positionY, paint);
                    } else {
                        canvas.drawText(source_user, mixed + textWidth / 2, positionY, paint);
                    }
                }
            }
            canvas.save();
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the partly drawn copy is freed and null is returned, so callers
            // must handle null.
            if (b != null && !b.isRecycled()) {
                b.recycle();
                b = null;
            }
        }
        return b;
    }

    /**
     * 创建水印view
     * @param canvas
     * @param context
     * @param source_user
     * @param color
     */
    public static void createMarkView(Canvas canvas, Context context, String source_user, int color) {
        // Draws straight into the caller's canvas using the screen size from WindowUtils. The
        // translate and -30° rotation stay on that canvas when the method returns.
        int screenWidth = WindowUtils.getScreenWidth();
        int screenHeight = WindowUtils.getScreenHeight();
        /***********设置绘制文字大小*******padding***********/
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13, context.getResources().getDisplayMetrics());
        // The text is 13 sp with 100 dp between tiles, a sparser grid than getMarkTextBitmap.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, context.getResources().getDisplayMetrics());

        int hypotenuse = 0;
        if (screenWidth > screenHeight) {
            hypotenuse = (int) Math.sqrt(screenWidth * screenWidth * 2);
        } else {
            hypotenuse = (int) Math.sqrt(screenHeight * screenHeight * 2);
        }

        /*********获取文字的长度和高度*****************/
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect bounds = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(source_user, 0, source_user.length(), bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        /***********绘制文字****************/
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(color);
        // The resource color gets alpha 84 and any other color 63, out of 255.
        if (color == ContextCompat.getColor(context, R.color.color_c9cfd8)) {
            paint.setAlpha(84);
        } else {
            paint.setAlpha(63);
        }
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        // The origin shift is the same as in getMarkTextBitmap, but the tiles turn by -30° instead
        // of -45°; rows still stagger by half a text width.
        if (screenWidth > screenHeight) {
            canvas.translate(screenWidth - hypotenuse - padding, hypotenuse - screenWidth + padding);
        } else {
            canvas.translate(screenHeight - hypotenuse - padding, hypotenuse - screenHeight + padding);
        }
        canvas.rotate(-30);
        for (int positionY = 0, index = 0; positionY <= hypotenuse; positionY += textHeight + padding, index++) {
            for (int positionX = 0; positionX <= hypotenuse; positionX += textWidth + padding) {
                int mixed = positionX;
                if (index % 2 == 0) {
                    canvas.drawText(source_user, mixed, positionY, paint);
                } else {
                    canvas.drawText(source_user, mixed + textWidth / 2, positionY, paint);
                }
            }
        }
    }
}

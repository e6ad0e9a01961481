/*
 * Builds avatar bitmaps that show a name in white text on a solid background. colorString picks
 * the background color from the last digit of an id. For an empty name the short overloads fall
 * back to the worker_img resource; otherwise they draw a 40dp square. The full overloads either
 * center the text or pin it toward a side chosen by align.
 */
package com.zg.android_utils.util_common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zg.basis_function_api.R;

import util.BaseUtil;
import util.StringUtils;
import util.WindowUtils;

public class ImageUtils {
    public static Bitmap createNameImage(String id, String name, int scale) {
        if (StringUtils.isEmpty(name)) {
            return BitmapFactory.decodeResource(BaseUtil.getContext().getResources(), R.drawable.worker_img);
        }

        return createNameImage(id, name, scale, WindowUtils.dp2px(40), WindowUtils.dp2px(40));
    }

    public static Bitmap createNameImage(String name, int scale) {
        return createNameImage(null, name, scale);
    }

    public static Bitmap createNameImage(String id, String name, int scale, int align) {
        if (StringUtils.isEmpty(name)) {
            return BitmapFactory.decodeResource(BaseUtil.getContext().getResources(), R.drawable.worker_img);
        }

        return createNameImage(id, name, scale, WindowUtils.dp2px(40), WindowUtils.dp2px(40), align);
    }


    public static Bitmap createNameImage(String id, String name, int scale, int width, int height) {
        //生成默认名字图标
        Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        canvas.drawColor(Color.parseColor(colorString(id)));

        Paint p = new Paint();
        p.setColor(Color.WHITE);// 字体颜色

        p.setTextSize(WindowUtils.sp2px(scale));// 字体大小

        p.setTextAlign(Paint.Align.CENTER);//方向

        Paint.FontMetrics fm = p.getFontMetrics();

        // Places the baseline so that the text's top-to-bottom extent is centered vertically: with
        // height 100, top -40 and bottom 10, ry is (100 + 40 - 10) / 2 = 65. Horizontal centering
        // at width / 2 relies on the paint's center alignment.
        int ry = (int) ((height - fm.top - fm.bottom) / 2);// 中央
        canvas.drawText(name, width / 2, ry, p);

        return temp;
    }

    public static Bitmap createNameImage(String id, String name, int scale, int width, int height, int align) {
        //生成默认名字图标
        Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        canvas.drawColor(Color.parseColor(colorString(id)));

        Paint p = new Paint();
        p.setColor(Color.WHITE);// 字体颜色

        p.setTextSize(WindowUtils.sp2px(scale));// 字体大小

        p.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = p.getFontMetrics();

        // With center alignment, rx is the text's midpoint, kept half the text size plus 3sp from
        // an edge. Align 0 and 2 sit at the right, while 1 and any other value sit at the left.
        // Align 0 and 1 shift the baseline 3sp down, and 2 and others shift it 3sp up.
        int rx = 0;
        int ry = 0;
        if (align == 0) {
            rx = width - WindowUtils.sp2px(scale) / 2 - WindowUtils.sp2px(3);
            ry = (int) ((height - fm.top - fm.bottom) / 2) + WindowUtils.sp2px(3);
        } else if (align == 1) {
            rx = WindowUtils.sp2px(scale) / 2 + WindowUtils.sp2px(3);
            ry = (int) ((height - fm.top - fm.bottom) / 2) + WindowUtils.sp2px(3);
        } else if (align == 2) {
            rx = width - WindowUtils.sp2px(scale) / 2 - WindowUtils.sp2px(3);
            ry = (int) ((height - fm.top - fm.bottom) / 2) - WindowUtils.sp2px(3);
        } else {
            rx = WindowUtils.sp2px(scale) / 2 + WindowUtils.sp2px(3);
            ry = (int) ((height - fm.top - fm.bottom) / 2) - WindowUtils.sp2px(3);
        }
        canvas.drawText(name, rx, ry, p);

        return temp;
    }

    /**
     * Reads the id's last character as a digit, and 7 to 9 wrap to 1 to 3, so an id ending in 8
     * picks the case 2 color. An empty id, an id ending in 0, or one ending in a non-digit keeps
     * the default color.
     */
    public static String colorString(String id) {
        String color = "#4598f0";

        if (StringUtils.isEmpty(id)) {
            return color;
        }

        int colorFlag = 0;
        try {
            colorFlag = Integer.parseInt(id.substring(id.length() - 1, id.length()));
            if (colorFlag > 6)
                colorFlag -= 6;
        } catch (Exception ex) {
            colorFlag = 0;
        }

        switch (colorFlag) {
            case 1:
                color = "#85c4ff";
                break;
            case 2:
                color = "#dddc6e";
                break;
            case 3:
                color = "#f0b5fa";
                break;
            case 4:
                color = "#f8aeb2";
                break;
            case 5:
                color = "#99b9f7";
                break;
            case 6:
                color = "#8eda90";
                break;
        }

        return color;
    }
}

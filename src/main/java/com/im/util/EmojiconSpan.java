package com.im.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * An emoji image inside text, aligned to the text's baseline.
 */
public class EmojiconSpan extends ImageSpan {
    public EmojiconSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ImageSpan.ALIGN_BASELINE);
    }
}

package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text followed by a small picture (a mark such as "group" or "new") in one span.
 */
public class TextAndPictureUtil {

    /**
     * text, a space, then drawableRes scaled to the text's line height.
     */
    public static SpannableString getText(Context context, String text, int drawableRes) {
        String content = (text == null ? "" : text) + " ";
        SpannableString spannable = new SpannableString(content + "*");
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int height = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
            int width = drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length(), content.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

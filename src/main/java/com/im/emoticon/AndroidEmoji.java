package com.im.emoticon;

import android.text.Spannable;

import util.BaseUtil;

/**
 * Turns the emoji codes in a text into emoji images.
 */
public class AndroidEmoji {

    public static CharSequence ensure(String text) {
        if (text == null) {
            return "";
        }
        Spannable spannable = SmileUtils.getSmiledText(BaseUtil.getContext(), text);
        return spannable == null ? text : spannable;
    }
}

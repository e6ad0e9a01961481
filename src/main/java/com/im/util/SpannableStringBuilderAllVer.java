/*
 * Lets a span be attached while appending: append(text, what, flags) adds the text, then sets the
 * span over exactly that text.
 */
package com.im.util;

import android.text.SpannableStringBuilder;

/**
 * A SpannableStringBuilder whose append(text, what, flags) also works before API 21.
 */
public class SpannableStringBuilderAllVer extends SpannableStringBuilder {

    public SpannableStringBuilderAllVer() {
        super("");
    }

    public SpannableStringBuilderAllVer(CharSequence text) {
        super(text);
    }

    @Override
    public SpannableStringBuilderAllVer append(CharSequence text) {
        super.append(text);
        return this;
    }

    @Override
    public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
        // The length before appending is the span start: length 5 plus "abc" gives a span from 5
        // to 8.
        int start = length();
        super.append(text);
        setSpan(what, start, length(), flags);
        return this;
    }
}

/*
 * Caps a numeric badge text at "99+" by intercepting setText, which TextView's other setText
 * overloads pass through.
 */
package com.im.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The unread badge of a tab or row: shows a count, "99+" above 99.
 */
public class UnReadCountTextView extends TextView {

    public UnReadCountTextView(Context context) {
        super(context);
    }

    public UnReadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnReadCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence shown = text;
        if (text != null) {
            try {
                // Parsing uses the trimmed text, but text below the cap is shown as given: "120"
                // shows "99+", " 7 " stays " 7 ", and non-numbers such as "new" are shown
                // unchanged.
                if (Integer.parseInt(text.toString().trim()) > 99) {
                    shown = "99+";
                }
            } catch (NumberFormatException ignored) {
            }
        }
        super.setText(shown, type);
    }
}

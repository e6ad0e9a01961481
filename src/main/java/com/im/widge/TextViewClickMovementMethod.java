/*
 * Checks whether a touch on a spanned TextView lands on a ClickableSpan and, if so, consumes it.
 * Returning false in every other case lets the touch reach the enclosing row. getInstance hands
 * out one shared instance.
 */
package com.im.widge;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch handling for message texts: a tap on a link (ClickableSpan) opens it, any other touch goes on to the row, so
 * that the row's own click and long-click keep working.
 */
public class TextViewClickMovementMethod implements View.OnTouchListener {
    private static TextViewClickMovementMethod instance;

    public static TextViewClickMovementMethod getInstance() {
        // Created on first use and shared afterwards; the listener keeps no per-view state.
        if (instance == null) {
            instance = new TextViewClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) {
            return false;
        }
        TextView widget = (TextView) v;
        int action = event.getAction();
        // Only DOWN and UP are looked at; moves and cancels pass through.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Turns view coordinates into layout coordinates: touch x 50 with 10 px total left padding
        // and no scroll gives 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spanned) widget.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        // Consuming the DOWN keeps the gesture on this view, so its UP arrives here, where the
        // first span under the finger is clicked.
        return true;
    }
}

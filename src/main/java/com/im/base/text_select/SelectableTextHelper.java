/*
 * Adds whole-text selection to a TextView: a long press highlights the entire text with a
 * background span, shows an optional shadow view and places a popup bar with copy, forward and
 * select-all actions above the text. The selection lives in one SelectionInfo and one span;
 * resetChooseParameters clears both, hides the shadow and dismisses the bar, and copy and forward
 * both end in it. The owner supplies layout measurements that only clamp the bar's vertical
 * position, and learns of selections, forwards and closing through OnSelectListener.
 */
package com.im.base.text_select;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Text selection on the full-screen text view: a long press selects the text and shows a bar with copy, forward
 * and select-all; a tap outside a selection clears it, a tap with nothing selected closes the preview.
 */
public class SelectableTextHelper {
    private TextView textView;
    private ScrollView scrollView;
    private View shadowView;
    private final int selectedColor;
    private final int cursorHandleColor;
    /**
     * Fixed at build time; cursorHandleSize is in pixels, converted from the builder's dp value,
     * and sets both the bar's offset above the text and its button padding.
     */
    private final int cursorHandleSize;
    private OnSelectListener listener;
    /**
     * A non-null mSelectionContent is the only sign that a selection exists; the click handler,
     * refreshShuiDiAndPop and the bar's actions all test or read it.
     */
    private final SelectionInfo selection = new SelectionInfo();
    /**
     * The one highlight span currently attached, kept so it can be removed before another is added
     * or on reset.
     */
    private BackgroundColorSpan span;
    private PopupWindow popup;
    private int statusBarHeight;
    private int previewTopSpace;
    private int previewBottomSpace;
    /**
     * Pixel measurements from the owner; left at 0 they do not raise the bar's lowest allowed y,
     * and contentMaxHeight 0 turns the upper clamp off.
     */
    private int contentMaxHeight;

    public static class Builder {
        private final TextView textView;
        private ScrollView scrollView;
        private View shadowView;
        private int selectedColor = 0xFFAFE1F4;
        private int cursorHandleColor = 0xFF1379D6;
        /**
         * Converted to pixels in the constructor using the text view's display density.
         */
        private float cursorHandleSizeInDp = 24;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setScrollView(ScrollView scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        public Builder setShadowView(View shadowView) {
            this.shadowView = shadowView;
            return this;
        }

        public Builder setSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setCursorHandleColor(int color) {
            this.cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float dp) {
            this.cursorHandleSizeInDp = dp;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }

    private SelectableTextHelper(Builder builder) {
        selectedColor = builder.selectedColor;
        cursorHandleColor = builder.cursorHandleColor;
        // At density 2.0 the default 24 dp gives 48 px; the cast drops any fraction.
        cursorHandleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.cursorHandleSizeInDp,
                builder.textView.getResources().getDisplayMetrics());
        bind(builder.textView, builder.scrollView, builder.shadowView);
    }

    private void bind(TextView text, ScrollView scroll, View shadow) {
        this.textView = text;
        this.scrollView = scroll;
        this.shadowView = shadow;
        // Setting the text again with the SPANNABLE buffer type makes getText return a Spannable
        // that select can put the highlight span on.
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press always selects the whole text, from 0 to its length; no partial
                // range is chosen from touch.
                select(0, textView.getText().length());
                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with a selection only clears it; only a tap with nothing selected reaches
                // onFinish.
                if (selection.mSelectionContent != null) {
                    resetChooseParameters();
                } else if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /** Binds the helper to another page's views (the selection is cleared first). */
    public void upDateBuilderContent(TextView text, ScrollView scroll, View shadow) {
        // Reset runs before rebinding so the old span is removed from the old text view while
        // textView still points at it.
        resetChooseParameters();
        bind(text, scroll, shadow);
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setPreviewTopSpace(int previewTopSpace) {
        this.previewTopSpace = previewTopSpace;
    }

    public void setPreviewBottomSpace(int previewBottomSpace) {
        this.previewBottomSpace = previewBottomSpace;
    }

    public void setContentMaxHeight(int contentMaxHeight) {
        this.contentMaxHeight = contentMaxHeight;
    }

    private void select(int start, int end) {
        CharSequence text = textView.getText();
        // Wraps the text again when a later setText left a buffer that is not spannable.
        if (!(text instanceof Spannable)) {
            text = new SpannableString(text);
            textView.setText(text, TextView.BufferType.SPANNABLE);
        }
        Spannable spannable = (Spannable) textView.getText();
        // Removing the previous span first keeps at most one highlight, so select-all after a
        // selection does not stack spans.
        if (span != null) {
            spannable.removeSpan(span);
        }
        span = new BackgroundColorSpan(selectedColor);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the highlight and text
        // inserted at the end does not.
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selection.mStart = start;
        selection.mEnd = end;
        // The selected text is copied out as a String, so copy and forward still have it after the
        // span is removed.
        selection.mSelectionContent = spannable.subSequence(start, end).toString();
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onTextSelected(selection.mSelectionContent);
        }
        showPopup();
    }

    /** Redraws the selection bar after the text changed size. */
    public void refreshShuiDiAndPop(boolean show) {
        // Nothing happens without a selection, so a resize with nothing selected never brings the
        // bar up.
        if (selection.mSelectionContent == null) {
            return;
        }
        if (show) {
            showPopup();
        } else if (popup != null) {
            popup.dismiss();
        }
    }

    private void showPopup() {
        // A new bar is built on every call; the old one is dismissed first so only one is on
        // screen.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        Context context = textView.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#CC1F2329"));
        addAction(bar, "复制", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(selection.mSelectionContent, selection.mSelectionContent));
                }
                resetChooseParameters();
            }
        });
        addAction(bar, "转发", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = selection.mSelectionContent;
                // The content is read before reset, which sets mSelectionContent to null, so the
                // listener still gets the selected text.
                resetChooseParameters();
                if (listener != null) {
                    listener.onTextTransmit(content);
                }
            }
        });
        addAction(bar, "全选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0, textView.getText().length());
            }
        });
        popup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(false);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        // The bar sits two handle sizes above the text's top in the window but no higher than
        // status bar plus top space; with contentMaxHeight set it also stays no lower than that
        // area's bottom minus the bottom space. Status 50, top 100, text at 400 and handle 48 give
        // max(150, 304) = 304; with max height 500 and bottom 80, min(304, 570) = 304.
        int y = Math.max(statusBarHeight + previewTopSpace, location[1] - cursorHandleSize * 2);
        if (contentMaxHeight > 0) {
            y = Math.min(y, statusBarHeight + previewTopSpace + contentMaxHeight - previewBottomSpace);
        }
        // Without a window token the view is not attached, so the bar is built but only shown by a
        // later call that finds the view attached.
        if (textView.getWindowToken() != null) {
            popup.showAtLocation(textView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    private void addAction(LinearLayout bar, String title, View.OnClickListener click) {
        TextView action = new TextView(bar.getContext());
        action.setText(title);
        action.setTextColor(Color.WHITE);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Buttons get half a handle size of vertical padding and a full handle size of horizontal
        // padding, e.g. 24 and 48 px for a 48 px handle.
        int pad = cursorHandleSize / 2;
        action.setPadding(pad * 2, pad, pad * 2, pad);
        action.setOnClickListener(click);
        bar.addView(action);
    }

    /** Clears the selection and its bar. */
    public void resetChooseParameters() {
        // The instanceof check avoids a cast failure when the text was replaced by a non-spannable
        // buffer after select.
        if (span != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(span);
        }
        span = null;
        selection.mStart = 0;
        selection.mEnd = 0;
        selection.mSelectionContent = null;
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Clears the selection, then detaches both listeners from the text view so long presses and
     * taps no longer reach select or onFinish.
     */
    public void destroy() {
        resetChooseParameters();
        textView.setOnLongClickListener(null);
        textView.setOnClickListener(null);
        listener = null;
    }
}

/*
 * Builds a bottom-anchored dialog entirely in code: a scrollable column of tappable text rows
 * above a separate cancel row. Tapping a row sets the cancel flag false, dismisses, then reports
 * the row's current index and view to the listener. The cancel row sets the flag true, dismisses
 * and calls onButtonClickDismiss instead. showMenu resets the flag before showing, so getIsCancle
 * stays true after closing by back, outside touch or the cancel row, and turns false only after a
 * row tap.
 */
package com.zg.android_utils.util_common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom menu of text items with a cancel button. Each item is a TextView, which the listener
 * receives; an item's tag carries extra data given with addItem.
 */
public class ActionSheet extends Dialog {

    public interface MenusItemClickListener {
        void onItemClick(int position, View view);

        /**
         * The cancel button was pressed.
         */
        void onButtonClickDismiss();
    }

    private final LinearLayout itemLayout;
    private final TextView cancelButton;
    private MenusItemClickListener itemClickListener;
    /**
     * Starts true and is reset by showMenu; only an item tap sets it false, so any other way of
     * closing reads as a cancel.
     */
    private boolean isCancel = true;

    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        ScrollView scrollView = new ScrollView(context);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        // The column's grey background shows through the 1 px top margins between white rows,
        // drawing the dividers.
        itemLayout.setBackgroundColor(Color.parseColor("#E0E0E0"));
        scrollView.addView(itemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row reuses the item styling; its text is the platform's cancel string until
        // setCancelButtonTitle replaces it.
        cancelButton = createItemView(context.getString(android.R.string.cancel));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = dp(8);
        root.addView(cancelButton, cancelParams);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so any dismiss handling that reads getIsCancle already sees
                // the cancel.
                isCancel = true;
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onButtonClickDismiss();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        // getWindow may be null; otherwise the window is made transparent, pinned to the bottom
        // and stretched to full width so the sheet spans the screen edge to edge.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setCancelButtonTitle(String title) {
        cancelButton.setText(title);
    }

    public void addItems(String... titles) {
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            // Passing the current child count appends each title in the given order, with a null
            // tag.
            addItem(title, null, itemLayout.getChildCount());
        }
    }

    public void addItems(List<String> titles) {
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            addItem(title, null, itemLayout.getChildCount());
        }
    }

    /**
     * Inserts an item at position (clamped to the end); the tag is stored on its view.
     */
    public void addItem(String title, Object tag, int position) {
        final TextView item = createItemView(title);
        item.setTag(tag);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = false;
                dismiss();
                if (itemClickListener != null) {
                    // The index is looked up at click time, not captured when the row is added, so
                    // it stays right after later inserts above the row: a row added at 0 reports 1
                    // once another row is inserted at 0.
                    itemClickListener.onItemClick(itemLayout.indexOfChild(v), v);
                }
            }
        });
        // Clamps the position into 0..childCount: position 7 with 3 rows gives 3, an append;
        // position -2 gives 0.
        int index = Math.max(0, Math.min(position, itemLayout.getChildCount()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // Rows inserted after the first get the 1 px gap that shows the divider; the row at index
        // 0 gets none.
        if (index > 0) {
            params.topMargin = 1;
        }
        itemLayout.addView(item, index, params);
    }

    public void setItemClickListener(MenusItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void showMenu() {
        isCancel = true;
        show();
    }

    /**
     * True when the sheet closed without an item being chosen.
     */
    public boolean getIsCancle() {
        return isCancel;
    }

    private TextView createItemView(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    private int dp(float value) {
        // Converts density-independent pixels to pixels and truncates; 50 dp at density 2.0 gives
        // 100 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}

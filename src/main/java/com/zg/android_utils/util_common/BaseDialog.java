package com.zg.android_utils.util_common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Common white dialog: an optional title, a body (a message or any content view) and a row of
 * buttons added in order. Every part is built in the constructor, so the window can be adjusted
 * before show().
 */
public class BaseDialog extends Dialog {

    private static final int DEFAULT_BUTTON_COLOR = Color.parseColor("#2F7BFF");

    private final TextView titleView;
    private final View topDividerLine;
    private final FrameLayout contentLayout;
    private final TextView messageView;
    private final View buttonDividerLine;
    private final LinearLayout buttonLayout;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#1F2329"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(20), dp(20), dp(20), dp(4));
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topDividerLine = line(context);
        topDividerLine.setVisibility(View.GONE);
        root.addView(topDividerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        contentLayout = new FrameLayout(context);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
        contentLayout.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonDividerLine = line(context);
        buttonDividerLine.setVisibility(View.GONE);
        root.addView(buttonDividerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        super.setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTopDividerLine(boolean show) {
        topDividerLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Puts the view in the body, in place of the message.
     */
    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView addButton(int textResId, View.OnClickListener listener) {
        return addButton(textResId, -1, -1, listener);
    }

    public TextView addButton(CharSequence text, View.OnClickListener listener) {
        TextView button = addButton(android.R.string.ok, -1, -1, listener);
        button.setText(text);
        return button;
    }

    /**
     * @param backgroundResId drawable for the button, or -1 for none
     * @param textColorResId  colour resource of the text, or -1 for the default blue
     */
    public TextView addButton(int textResId, int backgroundResId, int textColorResId, View.OnClickListener listener) {
        Context context = getContext();
        if (buttonLayout.getChildCount() > 0) {
            View divider = line(context);
            buttonLayout.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(context);
        button.setText(textResId);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColorResId == -1 ? DEFAULT_BUTTON_COLOR : ContextCompat.getColor(context, textColorResId));
        if (backgroundResId != -1) {
            button.setBackgroundResource(backgroundResId);
        }
        button.setOnClickListener(listener);
        buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonDividerLine.setVisibility(View.VISIBLE);
        return button;
    }

    private View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        return line;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}

package com.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain confirm dialog: a message over a row of buttons. Each button runs its listener; the listener dismisses.
 */
public class BaseDialog extends Dialog {
    private final TextView messageView;
    private final LinearLayout buttons;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        messageView = new TextView(context);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setTextColor(Color.parseColor("#1F2329"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root, new ViewGroup.LayoutParams(dp(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void addButton(String text, View.OnClickListener listener) {
        addButton(0, -1, -1, listener);
        ((TextView) buttons.getChildAt(buttons.getChildCount() - 1)).setText(text);
    }

    public void addButton(int textResId, View.OnClickListener listener) {
        addButton(textResId, -1, -1, listener);
    }

    /**
     * @param backgroundResId a drawable for the button, or -1 for none
     * @param textColorResId  a colour resource for the text, or -1 for the default blue
     */
    public void addButton(int textResId, int backgroundResId, int textColorResId, View.OnClickListener listener) {
        Context context = getContext();
        TextView button = new TextView(context);
        if (textResId != 0) {
            button.setText(textResId);
        }
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColorResId == -1 ? Color.parseColor("#3E7EFF") : ContextCompat.getColor(context, textColorResId));
        if (backgroundResId != -1) {
            button.setBackgroundResource(backgroundResId);
        }
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}

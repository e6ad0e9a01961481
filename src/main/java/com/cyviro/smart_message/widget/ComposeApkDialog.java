/*
 * Non-cancelable floating dialog whose tv_all_update and tv_line views appear only after a
 * 90-second delay. The delay starts when the dialog is constructed, not when it is shown. Tapping
 * tv_all_update dismisses the dialog and then calls the OnAllUpdateListener. Dismissal cancels the
 * pending reveal.
 */
package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class ComposeApkDialog extends Dialog {
    private TextView mTvAll, mTvLine;

    OnAllUpdateListener onAllUpdateListener;
    private Handler mHandler;
    /**
     * The delay is in milliseconds: 90000 is 90 seconds.
     */
    private int delayedTime = 90000;

    public ComposeApkDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_compose_apk, null);
        // initView must run before initEvent, because initEvent attaches a click listener to
        // mTvAll, which initView finds.
        initView(linearLayout);
        initEvent();
        setContentView(linearLayout);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Moves the window 20 pixels vertically from its gravity position; WRAP_CONTENT sizes the
        // window to the layout.
        params.y = -20;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView(LinearLayout linearLayout) {
        mTvAll = (TextView) linearLayout.findViewById(R.id.tv_all_update);
        mTvLine = (TextView) linearLayout.findViewById(R.id.tv_line);

        // Reveal the update button only after the delay has passed
        mHandler = new Handler();
        // new Handler() binds to the looper of the thread running the constructor, so the dialog
        // has to be built on a looper thread, normally the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvLine.setVisibility(View.VISIBLE);
                mTvAll.setVisibility(View.VISIBLE);
            }
        }, delayedTime);
    }

    public void setOnAllUpdateListener(OnAllUpdateListener onAllUpdateListener) {
        this.onAllUpdateListener = onAllUpdateListener;
    }

    private void initEvent() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mHandler != null) {
                    // Passing null removes every pending callback and message, so a dialog
                    // dismissed within the 90 seconds never reveals the views.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        });
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first clears the handler through the dismiss listener, and only then
                // does the update callback run.
                dismiss();
                if (onAllUpdateListener != null)
                    onAllUpdateListener.onAllUpdate();
            }
        });
    }

    public interface OnAllUpdateListener {
        void onAllUpdate();
    }
}

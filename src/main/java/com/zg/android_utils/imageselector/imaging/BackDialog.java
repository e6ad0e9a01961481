/*
 * Shows a yes/cancel dialog and reports which button was pressed to one optional listener.
 * onCreate inflates the layout and makes this class the click handler for both buttons. onClick
 * dismisses the dialog and then calls the matching listener method. show widens the window after
 * it appears.
 */
package com.zg.android_utils.imageselector.imaging;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zg.basis_function_api.R;

import util.WindowUtils;

public class BackDialog extends Dialog implements View.OnClickListener {

    private OnDialogItemClickListener onDialogItemClickListener;
    private TextView mTvYes;
    private TextView mTvCancel;

    public BackDialog(Context context) {
        super(context);
    }

    public BackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back);

        // The layout must be set above before these lookups, or they find nothing and initListener
        // fails.
        mTvYes = (TextView) findViewById(R.id.tv_yes);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        initListener();
    }

    private void initListener() {
        mTvYes.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_yes) {
            // The dialog is dismissed before the callback runs. Without a listener, the button
            // only closes the dialog.
            BackDialog.this.dismiss();
            if (onDialogItemClickListener != null) {
                onDialogItemClickListener.onYesClick();
            }

        }
        if (v.getId() == R.id.tv_cancel) {
            BackDialog.this.dismiss();
            if (onDialogItemClickListener != null) {
                onDialogItemClickListener.onCancelClick();
            }

        }

    }


    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show so they apply to the displayed window. The width
        // becomes the screen width less dp2px(60), 60dp narrower than the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        getWindow().setAttributes(lp);
    }

    public interface OnDialogItemClickListener {
        void onYesClick();

        void onCancelClick();
    }
}

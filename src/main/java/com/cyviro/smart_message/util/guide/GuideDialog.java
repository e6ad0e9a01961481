/*
 * Shows a one-time guide prompt as a dialog. onCreate sets the layout, looks up the confirm text
 * and wires its click, and show resizes the window once it is visible. Tapping confirm stores a
 * flag for the current user's id through PrefManager, then closes the dialog.
 */
package com.cyviro.smart_message.util.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.R;

import util.WindowUtils;

public class GuideDialog extends Dialog {
    private TextView mTvKnowNow;

    public GuideDialog(Context context) {
        super(context);
    }

    public GuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_guide);
        initView();
        initEvent();
        // Only outside touches are blocked; the back key can still cancel the dialog, and that
        // path skips saving the flag.
        this.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTvKnowNow = (TextView) this.findViewById(R.id.tv_know);
    }

    private void initEvent() {
        mTvKnowNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存弹窗已经引导了
                PrefManager.saveGuideIsShow(PrefManager.getUserMessage().getId(),"v3.2.4");
                GuideDialog.this.dismiss();

            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // If dp2px(60) gives 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide,
        // leaving 90 on each side.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}

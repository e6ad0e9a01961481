/*
 * Builds a titleless welcome dialog whose tip text includes the given name, and shows it from
 * inside the constructor, so creating an instance is enough to display it; tapping the acknowledge
 * text dismisses it.
 */
package com.cyviro.smart_message.main_table.jointeam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class JoinOrganizeGlobalDialog extends Dialog {

    private TextView tvTip, tvKnow;

    public JoinOrganizeGlobalDialog(Context context, String name) {
        super(context);
        // Must run before any content is set on the dialog, which is why it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_global_join_organize_success, null);
        super.setContentView(v);
        tvTip = v.findViewById(R.id.tv_join_in_tip);
        tvKnow = v.findViewById(R.id.tv_know);
        tvTip.setText("欢迎，你已成功加入“" + name + "”。");
        // 点击我知道了消失
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }
}

/*
 * Shows a cancelable notice that the account was logged in on another phone, with one button that
 * closes it. The time shown is the current time adjusted by the RongIM delta.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.cyviro.smart_message.R;
import com.im.base.RongIM;

import java.text.SimpleDateFormat;

import util.WindowUtils;

public class GlobalDialogUtil {

    /**
     * 账号被提
     */
    public static void ZhangHaoBeiTi(Context context) {
        final CustomDialog customDialog = new CustomDialog(context);
        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100);
        customDialog.onWindowAttributesChanged(params);
        customDialog.setTitle("提示",
                R.color.color_1F2329,
                R.dimen.txt_size_16sp,
                false);
        long deltaTime = RongIM.getInstance().getDeltaTime();
        // The delta is subtracted from the device clock; for example, a delta of 60000 ms shows a
        // time one minute earlier than the device time.
        long normalTime = System.currentTimeMillis() - deltaTime;
        // The leading space in the pattern separates the time from the text before it in the
        // message. The pattern uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(" HH:mm");
        String time = format.format(normalTime);
        customDialog.setMessage("您的智信于" + time + "在其他手机上登录，如果不是您的操作，您的登录密码可能已经泄漏。请及时修改密码。", R.color.color_5D616B, R.dimen.txt_size_15sp);
        customDialog.addButton(R.string.dialog_btn_know, R.color.transparent,
                R.color.color_3E7EFF, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
        customDialog.setCancelable(true);
        customDialog.show();
    }
}

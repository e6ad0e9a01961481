/*
 * Reacts only to the notification_cancelled action: it removes the stored notice for the intent's
 * type extra, then zeroes the launcher badge once getLastNotice finds none left.
 */
package com.cyviro.smart_message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviro.smart_message.common.manager.NoticesManager;
import com.cyviro.smart_message.widget.shortcut_badger.ShortcutBadger;

/**
 * 通知被用户删除：从通知记录中移除，没有通知时清除桌面角标
 */
public class NoticesBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"notification_cancelled".equals(intent.getAction())) {
            return;
        }
        // If the type extra is missing, -1 is read and still passed to remove.
        NoticesManager.remove(intent.getIntExtra("type", -1));
        if (NoticesManager.getLastNotice() == null) {
            ShortcutBadger.applyCount(context, 0);
        }
    }
}

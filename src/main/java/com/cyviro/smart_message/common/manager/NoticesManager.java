/*
 * Keeps track of posted notifications by id in a static, insertion-ordered map, so the newest one
 * can be read back, and cancels them through the system NotificationManager. add records an entry,
 * remove cancels one id and drops it, and closeAllNotification cancels everything, clears
 * MiPushClient notifications on matching brands and empties the map. appCornerMap separately
 * stores one number per type. All state is static and the methods use no locking.
 */
package com.cyviro.smart_message.common.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.cyviro.smart_message.App;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;

public class NoticesManager {

    // linked hash map 保持插入顺序
    private static Map<Integer, Notification> noticeIdList = new LinkedHashMap<>();

    public static Map<Integer, Integer> appCornerMap = new HashMap<>();

    /**
     * Null ids or notifications are ignored. Adding an id that is already present replaces its
     * notification but keeps its old place in the order.
     */
    public static void add(Integer noticeId, Notification notification) {

        if (noticeId == null || notification == null) {
            return;
        }
        if (noticeIdList == null) {
            noticeIdList = new LinkedHashMap<Integer, Notification>();
        }

        noticeIdList.put(noticeId, notification);
    }

    public static void remove(Integer noticeId) {

        if (noticeId == null) {
            return;
        }
        // The system cancel runs even for ids that were never added here.
        NotificationManager systemService = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            systemService.cancel(noticeId);
        }
        noticeIdList.remove(noticeId);
    }

    /**
     * Returns the notification whose id was inserted last, or null when none are stored. Example:
     * add(1), add(2), add(1) leaves keys [1, 2], so the notification for id 2 is returned.
     */
    public static Notification getLastNotice() {

        if (noticeIdList.size() != 0) {

            List<Integer> intentKeys = new ArrayList<Integer>(noticeIdList.keySet());

            return noticeIdList.get(intentKeys.get(intentKeys.size() - 1));
        }

        return null;
    }

    private static final String SYSTEM_XIAOMI = "XIAOMI";

    public static void closeAllNotification() {
        NotificationManager systemService = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (systemService != null) {

            systemService.cancelAll();
        }
        try {
            // The brand is trimmed and upper-cased so values like "Xiaomi" match SYSTEM_XIAOMI;
            // any exception is only logged, so the map is still cleared below.
            String systemName = Build.BRAND.trim().toUpperCase();
            switch (systemName) {
                case SYSTEM_XIAOMI:
                    MiPushClient.clearNotification(App.getContext());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.e("NoticesManager", "NoticesManager");
        }
        noticeIdList.clear();
    }

    public static void addAppCornerNumber(Integer type, Integer number) {
        // A later call with the same type overwrites the earlier number.
        appCornerMap.put(type, number);
    }
}

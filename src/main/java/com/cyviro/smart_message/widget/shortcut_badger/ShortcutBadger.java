/*
 * Sets the launcher icon badge count. applyCount finds the app's launch activity and hands it to
 * DefaultBadger, which broadcasts the count. applyNotification instead writes the count into a
 * notification by reflection, on one manufacturer's builds only. Neither method throws: failures
 * are logged, and applyCount also returns false.
 */
package com.cyviro.smart_message.widget.shortcut_badger;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyviro.smart_message.widget.shortcut_badger.impl.IntentConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import util.LogUtil;

/**
 * 桌面图标角标：以广播通知桌面；小米桌面的角标跟随通知，由 applyNotification 写入通知
 */
public class ShortcutBadger {

    private static final String TAG = "ShortcutBadger";

    /**
     * 设置角标数，0 为清除
     */
    public static boolean applyCount(Context context, int badgeCount) {
        try {
            // Null when the package has no launch intent, in which case nothing is sent.
            ComponentName component = getLauncherComponent(context);
            if (component == null) {
                return false;
            }
            // Negative counts are raised to 0.
            new DefaultBadger().executeBadge(context, component, Math.max(badgeCount, 0));
            return true;
        } catch (ShortcutBadgeException e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * 小米：角标数写在通知的 extraNotification.messageCount 上
     */
    public static void applyNotification(Context context, Notification notification, int badgeCount) {
        // Does nothing for a null notification, or when Build.MANUFACTURER does not match the
        // fixed name, compared ignoring case.
        if (notification == null || !"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            // The field and method are looked up by name on the notification's runtime class. If
            // either is absent or cannot be reached, the exception is logged and the count is not
            // written.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, badgeCount);
        } catch (Exception e) {
            LogUtil.e(TAG, "apply notification badge failed: " + e.getMessage());
        }
    }

    private static ComponentName getLauncherComponent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launchIntent == null ? null : launchIntent.getComponent();
    }

    /**
     * 通用方式：发送角标更新广播（Android 8.0 起另发应用内的广播）
     */
    private static class DefaultBadger implements Badger {
        @Override
        public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
            try {
                Intent intent = new Intent(IntentConstants.DEFAULT_INTENT_ACTION);
                // The broadcast carries the count plus the package and class names of the launch
                // activity.
                intent.putExtra("badge_count", badgeCount);
                intent.putExtra("badge_count_package_name", componentName.getPackageName());
                intent.putExtra("badge_count_class_name", componentName.getClassName());
                context.sendBroadcast(intent);
                // From Android 8.0, a copy with the same extras is also sent under a second
                // action, limited to this app's own package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent oreoIntent = new Intent(IntentConstants.DEFAULT_OREO_INTENT_ACTION);
                    oreoIntent.putExtras(intent);
                    oreoIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(oreoIntent);
                }
            } catch (Exception e) {
                throw new ShortcutBadgeException("unable to send badge broadcast", e);
            }
        }

        @Override
        public java.util.List<String> getSupportLaunchers() {
            // Lists no launchers.
            return java.util.Collections.emptyList();
        }
    }
}

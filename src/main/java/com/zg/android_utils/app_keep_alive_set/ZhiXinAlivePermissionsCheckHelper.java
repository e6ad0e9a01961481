/*
 * Sends the user to the system screen for one keep-alive permission. The notification type opens
 * the app's notification settings, and every other type launches the first installed housekeeper
 * app for the device maker. If no intent can be built, or starting it throws, the caller lands on
 * the app's details page instead. Each launch goes through `start`, which adds the new-task flag
 * when the context is not an Activity.
 */
package com.zg.android_utils.app_keep_alive_set;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zg.android_utils.app_keep_alive_set.perm.PermissionType;
import com.zg.android_utils.app_keep_alive_set.perm.PhoneHousekeeperAndSet;

/**
 * Opens the system page where the user can grant a keep-alive permission: the app's notification
 * settings, or for background and auto-start the maker's phone housekeeper app. Falls back to the
 * app's details page.
 */
public class ZhiXinAlivePermissionsCheckHelper {

    /**
     * Does nothing for a null context. Both `PERM_NO_CLEAN` and `PERM_AUTO_START` take the
     * housekeeper path, so they open the same app.
     */
    public static void goToSetting(Context context, PermissionType type) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (type == PermissionType.PERM_NOTIFICATION) {
            intent = notificationSettingIntent(context);
        } else {
            intent = housekeeperIntent(context);
        }
        // The fallback runs when the builder returns null (an old SDK or no housekeeper app) or
        // when `start` reports failure. Its own result is not checked.
        if (intent == null || !start(context, intent)) {
            start(context, appDetailIntent(context));
        }
    }

    private static Intent notificationSettingIntent(Context context) {
        Intent intent = new Intent();
        // From API 26 the public action and extra are used. From 21 to 25 the same action string
        // is used with the `app_package` and `app_uid` extras. Below 21, null sends the caller to
        // the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            return null;
        }
        return intent;
    }

    /**
     * Launch intent of the first installed housekeeper app for this maker, or null.
     */
    private static Intent housekeeperIntent(Context context) {
        // A null manufacturer becomes an empty string so the lookup always gets a value. A null
        // array means the maker is not listed.
        String[] packages = PhoneHousekeeperAndSet.getValue(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
        if (packages == null) {
            return null;
        }
        for (String packageName : packages) {
            // Packages are tried in array order. An entry that is not installed has no launch
            // intent and is skipped.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                return launch;
            }
        }
        return null;
    }

    private static Intent appDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context (a service or the application) needs
        // the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // Returns false rather than throwing, so `goToSetting` can try the details page.
            return false;
        }
    }
}

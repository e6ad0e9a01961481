package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Clipboard, app launch and version helpers for the web api.
 */
public class RuntimeUtil {

    /**
     * Puts text on the system clipboard.
     */
    public static void clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * The intent that opens another app: the given activity when className is set, otherwise
     * the app's launcher activity. Null when the app is not installed.
     */
    public static Intent getLaunchAppIntent(Context context, String packageName, String className) {
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Intent intent;
        if (!StringUtils.isEmpty(className)) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(packageName, className));
        } else {
            intent = pm.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return null;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * This app's versionName, "" when unknown.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

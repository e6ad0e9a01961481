package util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Process, device and login-environment facts sent with logins and used for notifications.
 */
public class SystemUtils {

    private static final String PREF_NAME = "system_utils";
    private static final String KEY_UUID = "device_uuid";

    /**
     * True when no process of this app runs in the foreground.
     */
    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName != null && info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * True when the app's own task still holds activities other than the calling one, i.e. the
     * main line of pages is alive behind it.
     */
    @SuppressWarnings("deprecation")
    public static boolean isZhiXinLineAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Since API 21 this lists only the caller's own tasks, which is all that is needed here.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        String self = context instanceof Activity ? context.getClass().getName() : null;
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.baseActivity == null || !context.getPackageName().equals(info.baseActivity.getPackageName())) {
                continue;
            }
            if (!info.baseActivity.getClassName().equals(self) || info.numActivities > 1) {
                return info.numActivities > 0;
            }
        }
        return false;
    }

    /**
     * A stable id for this installation on this device: derived from ANDROID_ID when there is one,
     * otherwise a random UUID stored on first use.
     */
    public static String getUUID() {
        Context context = ContextUtil.getContext();
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uuid = pref.getString(KEY_UUID, null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = StringUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            pref.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The name the user gave the device, else maker and model.
     */
    public static String getDeviceName(Context context) {
        String name = null;
        try {
            name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        } catch (RuntimeException ignored) {
        }
        return StringUtils.isEmpty(name) ? Build.MANUFACTURER + " " + Build.MODEL : name;
    }

    /**
     * The device's code name (Build.DEVICE).
     */
    public static String getDeviceType(Context context) {
        return Build.DEVICE;
    }

    /**
     * The first non-loopback IPv4 address of an up interface, "" when there is none.
     */
    public static String getDeviceIP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("SystemUtils", e.getMessage());
        }
        return "";
    }

    /**
     * The last known position as "latitude,longitude", "" without location permission or fix.
     */
    public static String getDeviceLocation(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return best == null ? "" : best.getLatitude() + "," + best.getLongitude();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The name of the process this code runs in, null when it cannot be found.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}

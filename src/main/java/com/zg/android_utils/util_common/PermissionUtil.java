/*
 * Helpers for Android runtime permissions. They check grants, request permissions from an Activity
 * or a support Fragment, and turn permission strings into short display names. They also show
 * BaseDialog prompts that take the user to the app's settings page or the location settings.
 * Request results come back through the usual onRequestPermissionsResult of the Activity or
 * Fragment that asked. Results of the settings pages come through onActivityResult with the
 * caller's requestCode.
 */
package com.zg.android_utils.util_common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Runtime permission helpers: checks, requests, readable names, and the dialogs that send the user
 * to the system settings when a permission or the location service is off.
 */
public class PermissionUtil {

    /**
     * Called when the user declines to open the settings; receives the permission names shown.
     */
    public interface PermissionDialogCancelResult {
        /**
         * Receives the same permissionName text that was shown in the dialog, so the caller can
         * tell which prompt the user refused.
         */
        void cancel(String permissionName);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // A null context counts as not granted. A null or empty array counts as all granted.
        if (context == null) {
            return false;
        }
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void applyPermission(Activity activity, String permission, int requestCode) {
        applyPermission(activity, new String[]{permission}, requestCode);
    }

    public static void applyPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void applyPermission(Fragment fragment, String permission, int requestCode) {
        applyPermission(fragment, new String[]{permission}, requestCode);
    }

    /**
     * The Fragment form sends results to the fragment's own onRequestPermissionsResult, not to its
     * activity's.
     */
    public static void applyPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Permissions in the same group share one short name, so a dialog can join them without
     * repeating a name. A permission not listed here falls back to the text after its last dot, so
     * "android.permission.BODY_SENSORS" gives "BODY_SENSORS". A null permission gives an empty
     * string.
     */
    public static String getPermissionName(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
                return "短信";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录";
            default:
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public static boolean hasOpenLocationService(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Either the GPS provider or the network provider being enabled counts as location being
        // on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean hasNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks the user to open the app's permission page; the page is started for requestCode.
     */
    public static BaseDialog openPhonePermissionSetDialog(final Activity activity, String permissionName, final int requestCode,
                                                          PermissionDialogCancelResult cancelResult) {
        // Settings are started for a result, so the caller's onActivityResult runs with
        // requestCode when the user comes back, and it can check the permission again there.
        return showSettingDialog(activity, permissionName, cancelResult, new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(appSettingIntent(activity), requestCode);
            }
        });
    }

    public static BaseDialog openPhonePermissionSetDialog(final Fragment fragment, String permissionName, final int requestCode,
                                                          PermissionDialogCancelResult cancelResult) {
        // The Fragment form takes both the dialog's context and the settings Intent's package from
        // fragment.getContext(), so the fragment must be attached when this is called.
        return showSettingDialog(fragment.getContext(), permissionName, cancelResult, new Runnable() {
            @Override
            public void run() {
                fragment.startActivityForResult(appSettingIntent(fragment.getContext()), requestCode);
            }
        });
    }

    /**
     * Opens the system location settings, after a confirm dialog when showDialog is true.
     */
    public static void openLocationService(final Fragment fragment, boolean showDialog, final DialogClickResultInterface clickResult) {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Without a dialog, the settings screen opens at once and clickResult is never called.
        if (!showDialog) {
            fragment.startActivity(intent);
            return;
        }
        final BaseDialog dialog = new BaseDialog(fragment.getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.showTitle(true);
        dialog.setMessage("位置服务未开启，是否前往设置开启？");
        // Only the cancel path reports to clickResult. Confirming just opens the settings with
        // startActivity, with no result callback.
        dialog.addButton(android.R.string.cancel, -1, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickResult != null) {
                    clickResult.isCancel();
                }
            }
        });
        dialog.addButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fragment.startActivity(intent);
            }
        });
        dialog.show();
    }

    private static BaseDialog showSettingDialog(Context context, final String permissionName,
                                                final PermissionDialogCancelResult cancelResult, final Runnable openSettings) {
        final BaseDialog dialog = new BaseDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the back key or by tapping outside it. It therefore
        // ends only through one of its two buttons, and a refusal always reaches cancelResult.
        dialog.setCancelable(false);
        dialog.setTitle("权限申请");
        dialog.showTitle(true);
        dialog.setMessage("请在设置中开启" + permissionName + "权限");
        dialog.addButton(android.R.string.cancel, -1, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelResult != null) {
                    cancelResult.cancel(permissionName);
                }
            }
        });
        dialog.addButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before openSettings runs, so it is gone by the time the
                // settings screen covers the app.
                dialog.dismiss();
                openSettings.run();
            }
        });
        dialog.show();
        return dialog;
    }

    private static Intent appSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" Uri carrying this app's package name opens this app's details page, where
        // the user can grant permissions.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}

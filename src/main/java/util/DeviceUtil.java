package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts and actions for the web api (phone, SMS, keyboard, screen, network).
 */
public class DeviceUtil {

    /**
     * -1 without a connection, otherwise NetWorkUtils' type (1 wifi, 2 2G, 3 3G, 4 4G, 5 5G,
     * 6 other mobile).
     */
    public static int getNetWorkType(Context context) {
        int type = NetWorkUtils.getAPNType(context);
        return type == NetWorkUtils.NETWORK_NONE ? -1 : type;
    }

    /**
     * The installation's device id (see SystemUtils.getUUID).
     */
    public static String getDeviceId(Context context) {
        return SystemUtils.getUUID();
    }

    /**
     * Dials number directly; the caller holds CALL_PHONE.
     */
    public static void callPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends message to phone as SMS, split into parts when long; the caller holds SEND_SMS.
     */
    public static void sendMsg(Context context, String phone, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(message == null ? "" : message), null, null);
    }

    /**
     * The real screen size in pixels.
     */
    public static Point getPhonePixel(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void hideInputKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Maker, model, brand, system version and SDK level as a JSON object text.
     */
    public static String getDeviceInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("manufacturer", Build.MANUFACTURER);
            object.put("model", Build.MODEL);
            object.put("brand", Build.BRAND);
            object.put("systemVersion", Build.VERSION.RELEASE);
            object.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            LogUtil.e("DeviceUtil", e.getMessage());
        }
        return object.toString();
    }
}

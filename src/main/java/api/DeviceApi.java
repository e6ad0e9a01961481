/*
 * Exposes phone and device features to web pages shown in a WebView, as static handlers grouped
 * under the bridge name held in RegisterName. Every handler takes the hosting page
 * (IQuickFragment), the WebView, the JSON arguments from the page and a Callback, and reports back
 * through applySuccess or applyFail, often with a map of result fields. The handlers cover screen
 * orientation and brightness, device and network info, calls and SMS, the keyboard, screenshots,
 * location, volume, battery, launching other apps, vibration and sound, runtime permission
 * requests and Bluetooth LE. They share no mutable state: each call builds its own system-service
 * handle or BluetoothClient. Some replies arrive later rather than before the method returns:
 * keyboard hiding after a 200 ms delay, system location on a child thread, and Bluetooth connect
 * and write in library response callbacks.
 */
package api;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.util_common.HttpUtil;
import com.zg.android_utils.util_common.PermissionUtil;

import mellelin.R;

import interfaces.BaiDuDingWeiCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import util.APIThreadUtil;
import util.APIToastUtil;
import util.ContextUtil;
import util.DeviceUtil;
import util.RuntimeUtil;
import util.SDCardUtils;
import util.connect_main_module.CoreApiUtil;
import util.location.CoordMath;
import util.popmenu.MyLatLngPoint;

import view.IQuickFragment;

/**
 * 手机设备相关
 */
public class DeviceApi implements IBridgeImpl {
    /**
     * Bridge group name for this IBridgeImpl's handlers; it is public and not final, so any code
     * can reassign it at runtime.
     */
    public static String RegisterName = "device";

    /**
     * 界面的横竖屏
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void setOrientation(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        // optInt falls back to 1 (portrait) when the key is missing or not numeric; -1..14 is the
        // span of the ActivityInfo SCREEN_ORIENTATION_* constants, from UNSPECIFIED (-1) to LOCKED
        // (14).
        int orientation = value.optInt("orientation", 1);
        if (orientation < -1 || orientation > 14) {
            callback.applyFail("orientation值超出范围，请设置-1到14");
        } else {
            // The value is passed through unchanged, so 0 means landscape and 1 portrait; the
            // activity may be recreated as a result of the change.
            webLoader.getPageControl().getActivity().setRequestedOrientation(orientation);
            callback.applySuccess();
        }
    }

    /**
     * 获取设备id
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void getDeviceId(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        Map<String, Object> result = new HashMap<>();
        // DeviceUtil derives the id from the current activity; the reply is a one-entry map under
        // the key deviceId.
        result.put("deviceId", DeviceUtil.getDeviceId(webLoader.getPageControl().getActivity()));
        callback.applySuccess(result);
    }


    /**
     * 获取设备uaInfo 网络状态等综合信息
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void getVendorInfo(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        // Raw map holding four string fields; for a device reporting manufacturer M and model X at
        // 1080 by 1920 pixels, uaInfo is "android M X" and pixel is "1080*1920" (Point.x, then
        // Point.y).
        Map result = new HashMap<>();
        String phoneInfo = Build.MANUFACTURER + " " + Build.MODEL;
        result.put("uaInfo", "android " + phoneInfo);
        Point point = DeviceUtil.getPhonePixel(webLoader.getPageControl().getActivity());
        result.put("pixel", point.x + "*" + point.y);
        result.put("deviceId", DeviceUtil.getDeviceId(webLoader.getPageControl().getActivity()));
        // Same network-type value that netState returns under the key type.
        result.put("netWorkType", DeviceUtil.getNetWorkType(webLoader.getPageControl().getActivity()));
        callback.applySuccess(result);
    }

    /**
     * 拨打电话返回结果
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void callPhone(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        // optString returns an empty string for a missing key, so the empty check below covers
        // both an absent and a blank number.
        String phone = value.optString("phoneNum");
        if (ContextUtil.isEmptyString(phone)) {
            callback.applyFail("电话号码为空");
            return;
        }

        // When CALL_PHONE is missing, the runtime request is started with request code 123 and the
        // call fails at once; the dial is not retried after the user grants, so the page has to
        // call again.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.CALL_PHONE)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.CALL_PHONE, 123);
            callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.no_permission));
            return;
        } else {
            DeviceUtil.callPhone(webLoader.getPageControl().getActivity(), phone);
        }
        // Success only means the dial was handed to DeviceUtil; the outcome of the call itself is
        // not waited for.
        callback.applySuccess();
    }

    /**
     * 发送短信返回结果
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void sendMsg(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        String phone = value.optString("phoneNum");
        // Only the number is validated; an empty or missing message is still passed on to
        // DeviceUtil.
        String message = value.optString("message");
        if (ContextUtil.isEmptyString(phone)) {
            callback.applyFail("电话号码为空");
            return;
        }
        // Same permission flow as callPhone, also using request code 123: the request starts, the
        // callback fails, and a later call is needed once the permission is granted.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.SEND_SMS)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.SEND_SMS, 123);
            callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.no_permission));
            return;
        } else {
            DeviceUtil.sendMsg(webLoader.getPageControl().getActivity(), phone, message);
        }
        callback.applySuccess();
    }

    /**
     * 关闭键盘
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void closeInputKeyboard(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        //延迟200ms后收起键盘
        webView.postDelayed(new Runnable() {
            // Runs on the WebView's UI thread after 200 ms, so the callback is answered from there
            // rather than before closeInputKeyboard returns.
            @Override
            public void run() {
                DeviceUtil.hideInputKeyboard(webLoader.getPageControl().getActivity());
                callback.applySuccess();
            }
        }, 200);
    }


    /**
     * 获取网络状态
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void netState(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("type", DeviceUtil.getNetWorkType(webLoader.getPageControl().getActivity()));
        callback.applySuccess(result);
    }


    /**
     * 屏幕截屏
     * 截取屏幕为图片，保持到本地SD卡
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void screenShot(IQuickFragment webLoader, WebView webView, JSONObject value, Callback callback) {
        // The decor view is the whole window, so the capture includes everything drawn in this
        // activity; createBitmap copies the drawing cache so later redraws do not change the saved
        // image.
        View dView = webLoader.getPageControl().getActivity().getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(dView.getDrawingCache());
        if (bm != null) {
            try {
                // mkdirs' result is not checked; if the folder cannot be made, opening the output
                // stream throws and the catch below reports the failure.
                File imageFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                if (!imageFile.exists()) {
                    imageFile.mkdirs();//创建文件夹
                }
                // Name is the current time in milliseconds plus .png, so two shots within the same
                // millisecond would map to the same file.
                imageFile = new File(imageFile + File.separator + System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(imageFile);
                // The finally block closes the stream even if compress or flush throws; that
                // exception still reaches the outer catch.
                try {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Broadcasts the new file so gallery apps can see it without a rescan.
                SDCardUtils.sendImageOrVideoBroadCastToSystem(webLoader.getPageControl().getActivity(), imageFile);//通知系统有文件更新
                // The reply value is the full file path as a plain string, not a map.
                callback.applySuccess(imageFile.toString());
                APIToastUtil.showToast(imageFile.toString());

                //截屏后显示出图片，点击之后消失
                final ImageView imageView = (ImageView) webLoader.getPageControl().findViewById(R.id.screen_shot_image);
                // The preview keeps the bitmap set after it is hidden; a click only changes
                // visibility.
                imageView.setImageBitmap(bm);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageView.setVisibility(View.GONE);

                    }
                });
            } catch (Exception e) {
                // Any exception, whether from creating the folder or file or from writing, ends
                // here with one fixed message; the exception detail is not passed on.
                callback.applyFail("截图存储失败");
            }
        }
    }


    /**
     * 定位 - 系统定位，并通过百度地图接口解析地址
     * 发送返回结果
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void location(final IQuickFragment webLoader, WebView webView, JSONObject value, final Callback callback) {
        // Runs off the UI thread because HttpUtil.get below makes a network request that blocks;
        // every callback reply in this block is made from that worker thread.
        APIThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                //获取定位服务
                LocationManager locationManager = (LocationManager) webLoader.getPageControl().getActivity().getSystemService(Context.LOCATION_SERVICE);
                //设置位置提供者的筛选条件
                Criteria criteria = new Criteria();
                //获得较好的位置获取方式
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                //设置是否要求海拔
                criteria.setAltitudeRequired(false);
                //设置是否需要方位信息
                criteria.setBearingRequired(false);
                //设置是否允许运营商收费
                criteria.setCostAllowed(true);
                //设置对电源的需求
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                // With enabledOnly true, getBestProvider returns null when no enabled provider
                // fits the criteria, which the next check reports as location being switched off.
                String provider = locationManager.getBestProvider(criteria, true);
                if (ContextUtil.isEmptyString(provider)) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_gps_not_open));
                    return;
                }

                // Fails only when neither fine nor coarse location is granted; this path never
                // starts a permission request (requestLocationLimit does that).
                if (ActivityCompat.checkSelfPermission(webLoader.getPageControl().getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(webLoader.getPageControl().getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_no_permission));
                    return;
                }

                // Uses only the provider's cached last fix, with no new update request, so a
                // provider that has never produced a fix yields null and a failure.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    callback.applyFail(webLoader.getPageControl().getContext().getString(R.string.toast_location_fail));
                    return;
                }
                MyLatLngPoint myLatLngPoint = new MyLatLngPoint(location.getLatitude(), location.getLongitude());
                myLatLngPoint = CoordMath.wgs2gcj(myLatLngPoint);//WGS84坐标转换为GCJ-02坐标

                try {
                    // Query string is "lat,lng" in that order, for example "39.9,116.4"; both this
                    // query and the returned longitude and latitude use the converted coordinates.
                    String currentLanLng = myLatLngPoint.getLat() + "," + myLatLngPoint.getLng();
                    Map<String, Object> result = new HashMap<>();
                    result.put("longitude", myLatLngPoint.getLng());
                    result.put("latitude", myLatLngPoint.getLat());
                    String url = "http://api.map.baidu.com/geocoder/v2/?location=" + currentLanLng + "&output=json&pois=1&ak=" + webLoader.getPageControl().getContext().getString(R.string.baiduMap_ak);
                    // A null response still gives success with coordinates only; addressComponent
                    // is added only when the service answers with status 0.
                    String str = HttpUtil.get(url);
                    if (str != null) {
                        // A body that is not valid JSON, or one missing result or addressComponent
                        // when status is 0, throws JSONException and turns the whole reply into a
                        // failure, even though the coordinates were already known.
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getInt("status") == 0) {
                            result.put("addressComponent", jsonObject.getJSONObject("result").getJSONObject("addressComponent"));
                        }
                    }
                    callback.applySuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.applyFail(e.getMessage());
                }
            }
        });

    }


    /**
     * 定位 - 百度地图调用SDK
     *
     * @param webLoader
     * @param webView
     * @param value
     * @param callback
     */
    public static void getLocationWithBaiDuMap(IQuickFragment webLoader, WebView webView, JSONObject value, final Callback callback) {
        // Location and address lookup are delegated to CoreApiUtil; the reply map uses the same
        // longitude, latitude and addressComponent keys as location(), and both outcomes are
        // guarded against a null callback.
        CoreApiUtil.baiDuDiTuDingWei(new BaiDuDingWeiCallBack() {
            @Override
            public void success(double lat, double lng, JSONObject addressComponent) {
                Map<String, Object> result = new HashMap<>();
                result.put("longitude", lng);
                result.put("latitude", lat);
                result.put("addressComponent", addressComponent);
                if (callback != null) {
                    callback.applySuccess(result);
                }
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.applyFail(msg);
                }
            }
        });
    }

    /**
     * 获取亮度
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void getScreenLight(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        try {
            // Reads the system-wide brightness setting, not the per-window override that
            // setScreenLight applies, so it does not reflect a value set there.
            int light = Settings.System.getInt(webLoader.getPageControl().getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Map result = new HashMap();
            result.put("light", light);
            callback.applySuccess((Object) result);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            callback.applyFail("获取失败");
        }

    }

    /**
     * 设置亮度
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void setScreenLight(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到map类型，type的报错，此类相当于这个类型，没有名字
        // String.valueOf on a null object yields "null", which Gson turns into a null map and the
        // check below rejects; numeric JSON values are read back as strings, so {"light":128} and
        // {"light":"128"} both work.
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//需要识别传过来的参数是JSONobject型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        if (ContextUtil.isEmptyString(params.get("light"))) {
            callback.applyFail("参数为空");
            return;
        }
        // The value must be an integer string; anything else makes parseInt throw
        // NumberFormatException, which is not caught here.
        int light = Integer.parseInt(params.get("light"));
        Window w = webLoader.getPageControl().getActivity().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // -1 hands brightness back to the system; any other value is read as 0..255 and scaled to
        // the window's 0..1 range, for example 128 gives 128/255 ≈ 0.50, while 0 or any negative
        // value other than -1 is raised to 1, giving about 0.004.
        if (light == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE; //设置当前activity的屏幕亮度，这里是0-1，1代表最亮
        } else {
            if (light <= 0) {
                light = 1;
            }
            lp.screenBrightness = light / 255f;
        }

        // Only this activity's window changes; the system brightness setting is left as it was.
        w.setAttributes(lp);
        callback.applySuccess();
    }

    /**
     * 获取音量 - 系统音量
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void getVolume(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Looks up AUDIO_SERVICE through the activity instance; the reply is the current
        // music-stream index, whose upper bound is device-specific (getStreamMaxVolume).
        AudioManager mAudioManager = (AudioManager) webLoader.getPageControl().getActivity().getSystemService(webLoader.getPageControl().getActivity().AUDIO_SERVICE);//音量控制器
        if (mAudioManager != null) {
            int stream_music = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Map result = new HashMap();
            result.put("volume", stream_music);
            callback.applySuccess((Object) result);
        } else {
            callback.applyFail("获取失败");
        }
    }

    /**
     * 设置音量
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void setVolume(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        if (ContextUtil.isEmptyString(params.get("volume"))) {
            callback.applyFail("参数为空");
            return;
        }
        // Must be an integer string, parsed as with light in setScreenLight; it is a raw
        // music-stream index, so valid values run from 0 to the device's getStreamMaxVolume for
        // STREAM_MUSIC.
        int volume = Integer.parseInt(params.get("volume"));
        AudioManager mAudioManager = (AudioManager) webLoader.getPageControl().getActivity().getSystemService(webLoader.getPageControl().getActivity().AUDIO_SERVICE);//音量控制器
        // FLAG_PLAY_SOUND makes the system play a short feedback tone at the new level.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
        callback.applySuccess();
    }

    /**
     * 获取电量
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void quantity(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and returns the
        // sticky battery intent, giving a one-off reading.
        Intent batteryStatus = webLoader.getPageControl().getActivity().registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int presen = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        Map result = new HashMap();
        // quantity is the raw EXTRA_LEVEL; it is a percentage only on devices that report
        // EXTRA_SCALE as 100.
        result.put("quantity", level);
        callback.applySuccess((Object) result);

    }

    /**
     * app调起
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void appLoad(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Missing keys give empty strings; the target is chosen in order: package name first (with
        // optional class), then action name, then scheme.
        String pkgName = jsonObject.optString("package");
        String className = jsonObject.optString("className");
        String action = jsonObject.optString("actionName");
        String scheme = jsonObject.optString("scheme");
        String data = jsonObject.optString("data");

        try {
            Intent intent = null;
            if (!TextUtils.isEmpty(pkgName)) {
                intent = RuntimeUtil.getLaunchAppIntent(webLoader.getPageControl().getActivity(), pkgName, className);
            } else if (!TextUtils.isEmpty(action)) {
                intent = new Intent(action);
            } else if (!TextUtils.isEmpty(scheme)) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(scheme + "://"));
            }

            // A null intent means none of the three keys was usable, or RuntimeUtil produced no
            // launch intent for the package; both cases get the invalid-content message.
            if (intent != null) {
                if (!TextUtils.isEmpty(data)) {
                    intent.putExtra("data", data);
                }
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // intent; the catch below returns its message as the failure text.
                webLoader.getPageControl().getActivity().startActivity(intent);
                callback.applySuccess();
            } else {
                callback.applyFail(webLoader.getPageControl().getActivity().getString(R.string.api_error_send_invalid_content));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.applyFail(e.getMessage());
        }

    }
    /**
     * 振动提醒    0:振动。1：铃声提醒。 2：二者都有
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void vibrateAndBell(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Defaults to 2 when the key is missing; any value other than 0 or 1, such as 5, takes the
        // last branch and does both.
        int shakeBell = jsonObject.optInt("vibrateAndBell", 2);
        if (shakeBell == 0) {
            //vibrateAndBell = 0
            Vibrator vib = (Vibrator) webLoader.getPageControl().getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            // Pattern timings are in milliseconds: start at once, vibrate 200, pause 250, vibrate
            // 200; repeat index -1 plays it only once.
            vib.vibrate(new long[]{0, 200, 250, 200}, -1);
        } else if (shakeBell == 1) {
            //vibrateAndBell = 1
            sound(webLoader.getPageControl().getContext());
        } else {
            //vibrateAndBell = 2
            Vibrator vib = (Vibrator) webLoader.getPageControl().getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            vib.vibrate(new long[]{0, 200, 250, 200}, -1);
            sound(webLoader.getPageControl().getContext());
        }
        // Success is reported right away, before the vibration or sound has finished.
        callback.applySuccess();
    }

    /**
     * 铃声提醒
     *
     * @param context
     */
    public static void sound(Context context) {
        // A new player per call that plays the default notification sound on the ring stream; it
        // is released when playback completes, or at once if setup fails.
        MediaPlayer mPlayer = new MediaPlayer();
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Stop, reset and release are done in that order so the native player is
                    // freed; errors here are ignored because the player is being discarded anyway.
                    if (player != null) {
                        try {
                            player.stop();
                            player.reset();
                            player.release();
                        } catch (Exception e) {
                        }
                    }
                }
            });
            mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mPlayer.setDataSource(context, alert);
            // prepare() is synchronous, so start() only runs once the data source is ready; a null
            // default URI or an unreadable source throws and leads to the release in the catch.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            mPlayer.release();
        }

    }


    /**
     * 权限申请-存储权限
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void requestSaveLimit(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // When storage permission is missing, this only starts the system request (code 123, also
        // used by callPhone and sendMsg) and gives no reply through the callback; success is sent
        // only when the permission is already held.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 123);
        } else {
            callback.applySuccess();
        }

    }

    /**
     * 权限申请-相机权限
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void requestCameraLimit(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Same pattern with request code 124: the callback is answered only when CAMERA is already
        // granted.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.CAMERA)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.CAMERA, 124);
        } else {
            callback.applySuccess();
        }

    }

    /**
     * 权限申请-录音权限
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void requestVoiceLimit(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Same pattern with request code 128 for RECORD_AUDIO.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.RECORD_AUDIO, 128);
        } else {
            callback.applySuccess();
        }

    }

    /**
     * 权限申请-定位权限
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void requestLocationLimit(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Same pattern with request code 129; only ACCESS_FINE_LOCATION is checked, so holding
        // coarse location alone still starts a request.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, 129);
        } else {
            callback.applySuccess();
        }

    }

    /**
     * 权限申请-电话权限
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void requestPhoneLimit(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        // Same pattern with request code 130 for READ_PHONE_STATE.
        if (!PermissionUtil.hasPermission(ContextUtil.getContext(), Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtil.applyPermission(webLoader.getPageControl().getActivity(), Manifest.permission.READ_PHONE_STATE, 130);
        } else {
            callback.applySuccess();
        }

    }

    /**
     * 获取手机的蓝牙状态
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void getBlueToothStatus(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        //获取手机蓝牙开启状态
        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        boolean opened = mClient.isBluetoothOpened();
        // The reply is the plain string "open" or "close", not a map.
        callback.applySuccess(opened ? "open" : "close");

    }

    /**
     * 设置手机的蓝牙状态
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void setPhoneBlueTooth(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        if (ContextUtil.isEmptyString(params.get("blueToothType"))) {
            callback.applyFail("参数为空");
            return;
        }

        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        // Matching is case-sensitive, so only exactly "open" or "close" is accepted and any other
        // value fails with a parameter error.
        if (params.get("blueToothType").equals("open")) {
            boolean openedBT = mClient.isBluetoothOpened();
            if (!openedBT) {
                mClient.openBluetooth();//打开蓝牙 没有返回值
            }
            // openBluetooth gives no result, so "open" means the adapter was already on or has
            // been asked to turn on, not that it is confirmed on.
            callback.applySuccess("open");

        } else if (params.get("blueToothType").equals("close")) {
            boolean openedBT = mClient.isBluetoothOpened();
            if (openedBT) {
                mClient.closeBluetooth();//关闭蓝牙 没有返回值
            }
            // As with opening, "close" only confirms the request was made.
            callback.applySuccess( "close");
        } else {
            callback.applyFail("参数错误");
        }


    }

    /**
     * 根据蓝牙mac地址获取手机蓝牙连接状态
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void getBlueToothConnectStatusByMac(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        String deviceMac = params.get("mac");
        if (ContextUtil.isEmptyString(deviceMac)) {
            callback.applyFail("mac 参数为空");
            return;
        }
        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        // Codes follow the BluetoothProfile connection states: 0 disconnected, 1 connecting, 2
        // connected, 3 disconnecting; -1 becomes "unknown".
        int status = mClient.getConnectStatus(deviceMac);//用getConnectStatus查询BLE设备的连接状态
        if (status == 2) {
            callback.applySuccess("connect");
        } else if (status == 0) {
            callback.applySuccess("disconnect");
        } else if (status == 1) {
            callback.applySuccess("connecting");
        } else if (status == 3) {
            callback.applySuccess("disconnecting");
        } else if (status == -1) {
            callback.applySuccess("unknown");
        } else {
            // Any other code is reported as "disconnect", so the page only ever sees these five
            // strings.
            callback.applySuccess("disconnect");
        }


    }


    /**
     * 根据蓝牙mac地址连接蓝牙
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void connectBlueToothByMac(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        String deviceMac = params.get("mac");
        if (ContextUtil.isEmptyString(deviceMac)) {
            callback.applyFail("参数为空");
            return;
        }
        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        // The reply is asynchronous; code 0 means the connection succeeded, and any other code is
        // reported as a failure with the text "disconnect".
        mClient.connect(deviceMac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                //0 表示请求成功
                if (code == 0) {
                    callback.applySuccess("connect");
                } else {
                    callback.applyFail("disconnect");
                }
            }
        });

    }


    /**
     * 根据蓝牙mac地址断开蓝牙
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void disconnectBlueToothByMac(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        String deviceMac = params.get("mac");
        if (ContextUtil.isEmptyString(deviceMac)) {
            callback.applyFail("参数为空");
            return;
        }
        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        // Disconnects, then clears the library's cached state for that address; success is
        // reported at once, without waiting for the link to actually drop.
        mClient.disconnect(deviceMac);
        mClient.refreshCache(deviceMac);
        callback.applySuccess("disconnect");

    }

    /**
     * 根据蓝牙mac地址连接蓝牙并发送数据
     *
     * @param webLoader
     * @param webView
     * @param jsonObject
     * @param callback
     */
    public static void connectAndSendDataToBlueToothDevice(IQuickFragment webLoader, WebView webView, JSONObject jsonObject, Callback callback) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();//解决泛型擦除后取不到每个元素类型，type的报错，此类相当于这个类型，没有名字
        Map<String, String> params = new Gson().fromJson(String.valueOf(jsonObject), type);//因为此时网传过来的params是json数据类型，所以需要识别一下params的数据结构类型
        if (params == null || params.size() == 0) {
            callback.applyFail("参数为空");
            return;
        }
        String deviceMac = params.get("mac");
        String serviceUUID = params.get("serviceUUID");
        String readUUID = params.get("readCharacteristicUUID");
        String writeUUID = params.get("writeCharacteristicUUID");
        String descriptorUUID = params.get("descriptorUUID");
        String sendData = params.get("sendData");
        // The address, service UUID, both characteristic UUIDs and the data must all be non-empty;
        // descriptorUUID is optional.
        if (ContextUtil.isEmptyString(deviceMac) || ContextUtil.isEmptyString(serviceUUID)
                || ContextUtil.isEmptyString(readUUID)
                || ContextUtil.isEmptyString(writeUUID)
                || ContextUtil.isEmptyString(sendData)) {
            callback.applyFail("参数为空");
            return;
        }
        // sendData must be Base64, for example "AQI=" decodes to the two bytes 0x01 0x02;
        // malformed input makes decode throw IllegalArgumentException, which is not caught here.
        byte[] sendDataByte = Base64.decode(sendData, Base64.DEFAULT);//Base64字符串转Byte数组 //Base64 转码 ：(Base64.DEFAULT)默认方式

        if (sendDataByte == null || sendDataByte.length == 0) {
            callback.applyFail("发送参数为空");
            return;
        }

        BluetoothClient mClient = new BluetoothClient(ContextUtil.getContext());
        // UUID.fromString throws IllegalArgumentException on a malformed UUID; the reply comes
        // later from the write response, "success" for code 0 and "error" otherwise.
        mClient.write(deviceMac, UUID.fromString(serviceUUID), UUID.fromString(writeUUID), sendDataByte,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        //0 表示请求成功
                        if (code == 0) {
                            callback.applySuccess("success");
                        } else {
                            callback.applyFail("error");
                        }
                    }
                });
    }

}

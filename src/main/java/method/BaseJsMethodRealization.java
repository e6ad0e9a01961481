/*
 * Native helpers behind the JavaScript bridge, shared through a lazily created singleton. They
 * play and stop a voice file through one MediaPlayer kept in a field, launch other apps or a
 * browser, and recolour the status bar. They also report network and device data, deliver chosen
 * file URIs to a WebView chooser callback, and build javascript: URLs that call page functions
 * with an escaped string argument.
 */
package method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;

import util.DeviceUtil;
import util.NetWorkUtils;
import util.UiUtils;

/**
 * Js方法的实现
 */
public class BaseJsMethodRealization {

    /**
     * Current player, or null when idle; playVoice replaces it, and stopPlayVoice or the
     * completion listener releases it.
     */
    MediaPlayer mediaPlayer = null;

    private boolean isPlaying = false;


    public static BaseJsMethodRealization instance;

    /**
     * Synchronized lazy creation, so concurrent first callers get the same object.
     */
    public static synchronized BaseJsMethodRealization getInstance() {
        if (instance == null) {
            instance = new BaseJsMethodRealization();
        }
        return instance;
    }


    //******************************************************    语音部分问答系统*******************************************************/

    public void playVoice(String filePath, Context context) {
        // 判断文件是否存在
        File file = new File(filePath);
        // A missing file returns before stopPlayVoice, so any voice already playing keeps going.
        if (!file.exists())
            return;
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Releases the previous player first, so at most one voice plays at a time.
        stopPlayVoice();
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        // Plays on the ring stream through the loudspeaker; the stream type has to be set before
        // prepare for MediaPlayer to apply it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        try {
            mediaPlayer.setDataSource(filePath);
            // This synchronous prepare blocks the calling thread until the file is ready, and
            // throws on an unreadable file, which lands in the catch.
            mediaPlayer.prepare();
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Release and null come before stopPlayVoice, which then skips stop()
                            // on the released player and only clears isPlaying.
                            mediaPlayer.release();
                            mediaPlayer = null;

                            stopPlayVoice();
                        }
                    });
            isPlaying = true;
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the field so a later stopPlayVoice does not call stop on a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * 停止语音播放
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
    }

    /**
     * 跳转第三方APP
     *
     * @param packagename
     * @param context
     */
    public void openApp(String packagename, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity; the call then does
        // nothing.
        Intent intent = packageManager.getLaunchIntentForPackage(packagename);
        if (intent != null) {
            context.startActivity(intent);

        }
    }


    /**
     * 更改状态bar的颜色
     *
     * @param colorString
     * @param activity
     */
    public void changeTitleBar(String colorString, Activity activity) {
        // On API 21 and 22 the flag is added but no colour is set, because the colour applies only
        // from API 23; before API 21 the status bar is made translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name, e.g.
                // #FF0000, and throws IllegalArgumentException otherwise.
                activity.getWindow().setStatusBarColor(Color.parseColor(colorString));

            }
        } else {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Dark status-bar icons are set from API 23, then the Flyme and MIUI helpers run on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        UiUtils.FlymeSetStatusBarLightMode(activity.getWindow(), true);
        UiUtils.MIUISetStatusBarLightMode(activity.getWindow(), true);
    }


    /**
     * 获取新网络
     *
     * @param context
     */
    public int getNewWork(Context context) {
        return NetWorkUtils.getAPNType(context);
    }


    /**
     * 获取设备的参数
     */
    public String getDeviceData() {
        String deviceInfo = DeviceUtil.getDeviceInfo();
        return deviceInfo;
    }

    /**
     * 用浏览器打开指定地址
     *
     * @param json
     * @param context
     */
    public void jumpBrowser(String json, Context context) {
        Uri uri = Uri.parse(json);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws ActivityNotFoundException if nothing can handle the URI.
        context.startActivity(intent);
    }


    /**
     * 系统文件路径来它文件获取路径不需要权限
     *
     * @param mUploadCallbackBelow
     * @param mUploadCallbackAboveL
     * @param result
     */
    public void fileUploadFilePath(ValueCallback<Uri> mUploadCallbackBelow, ValueCallback<Uri[]> mUploadCallbackAboveL, Uri result) {
        // From API 21 the chooser callback takes an array, so the single Uri is wrapped; null is
        // still delivered so the waiting callback gets an answer on cancel.
        if (Build.VERSION.SDK_INT >= 21) {
            if (mUploadCallbackAboveL != null) {
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        } else {
            if (mUploadCallbackBelow != null) {
                if (result != null) {
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * 系统文件路径来它文件获取路径不需要权限
     *
     * @param mUploadCallbackBelow
     * @param mUploadCallbackAboveL
     * @param result
     */
    public void uploadPath(ValueCallback<Uri> mUploadCallbackBelow, ValueCallback<Uri[]> mUploadCallbackAboveL, Uri[] result) {

        if (Build.VERSION.SDK_INT >= 21) {

            if (mUploadCallbackAboveL != null) {
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(result);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }

        } else {

            if (mUploadCallbackBelow != null) {
                if (result != null) {
                    // Below API 21 only the first URI is sent; a non-null empty array throws
                    // ArrayIndexOutOfBoundsException here.
                    mUploadCallbackBelow.onReceiveValue(result[0]);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            }
        }
    }


    public String getSendJsMethod(String methodName, String param) {
        // Example: methodName cb with param it's gives javascript:cb('it\'s'); a null param
        // becomes the text null, giving javascript:cb('null').
        return "javascript:" + methodName + "(\'" + escapeJsString(param) + "\')";
    }

    /**
     * 转义参数，使其在单引号包裹的js字符串中保持原样
     */
    private static String escapeJsString(String param) {
        if (param == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes are not doubled again;
        // U+2028 and U+2029 are escaped because they end a line inside a JavaScript string
        // literal.
        return param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}

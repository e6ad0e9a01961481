/*
 * Runs a full-screen camera QR scanner and routes the decoded text to a caller result, a login
 * screen, a web page or a micro app. The scanner reads a square area as wide as the screen and
 * centred vertically. The RemoteView is built in initRemoteView only once camera permission is
 * held: from onCreate, after the permission request, or after returning from system settings. The
 * lifecycle callbacks then forward to it. A camera result stops scanning, beeps, marks the code
 * position and posts CHECK_LINK, so the handler calls analysisData 500 ms later. An image picked
 * from the gallery is decoded in onActivityResult and passed straight to analysisData.
 */
package com.zg.android_utils.sao_yi_sao;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.scankit.drawable.ScanDrawable;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.util.NetUtil;
import com.zg.android_utils.connect_main_module.UserCodeInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.BaseDialog;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.basis_function_api.R;

import greendao.bean_dao.MicroApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.functions.Action1;

import util.ConstantUtil;
import util.QuickUtil;
import util.StringUtils;
import util.WindowUtils;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

public class SaoYiSaoActivity extends FragmentActivity {
    private RemoteView remoteView;
    private ScanDrawable scanDrawable;
    private FrameLayout frameLayout;
    private ImageView img_scandrawable;
    private ImageView close;
    private ImageView chooseImage;
    private ImageView scanResultPoint;
    private LinearLayout layoutLight;
    private ImageView btnLight;
    private boolean playBeep;
    private MediaPlayer mediaPlayer;
    /**
     * Left and right channel volume for the beep, applied in initBeepSound.
     */
    private final float BEEP_VOLUME = 0.10f;
    /**
     * Request code for the image picker; onActivityResult also requires RESULT_OK before decoding
     * the picked file.
     */
    private final int CHOOSE_IMAGE_CODE = 10010;
    /**
     * Kept from onCreate because the RemoteView may be created later, after permission is granted,
     * and its onCreate still needs this bundle.
     */
    private Bundle savedInstanceState;
    /**
     * Only the camera permission is needed; it is checked in onCreate, in onResume and after the
     * settings screen returns.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    private int statusBarHeight;
    /**
     * Handler message codes: CHECK_LIGHT may hide the torch bar, and CHECK_LINK carries the
     * decoded string to analysisData.
     */
    private final int CHECK_LIGHT = 11;
    private final int CHECK_LINK = 12;
    /**
     * Lets the setup block in onResume (beep choice, beep player, permission request) run only on
     * the first resume.
     */
    private boolean alreadyResume = false;
    /**
     * Settings dialog shown after a denial; onResume uses its showing state to detect that the
     * user came back with the permission granted.
     */
    private BaseDialog dialog;
    //判断需不需要回调给URL
    private boolean needUrlCallBack;
    /**
     * Intent extra key that a caller sets to true to get the scanned text back in the url result
     * extra instead of having it opened.
     */
    public static String NEED_URL_CALLBACK = "needUrlCallBack";

    /**
     * Sets up a transparent full-screen window kept awake and wires the close, torch and picker
     * buttons. The scanner is created at once only if the camera permission is already held;
     * otherwise onResume requests it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置对状态栏的需求
        ImmersionBar.with(this)
                .fullScreen(true)
                .transparentBar()
                .init();
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sao_yi_sao);
        frameLayout = findViewById(R.id.sao_yi_sao_container);
        close = findViewById(R.id.img_close);
        chooseImage = findViewById(R.id.img_choose_image);
        scanResultPoint = findViewById(R.id.img_result_point);
        layoutLight = findViewById(R.id.layout_light);
        btnLight = findViewById(R.id.img_light_btn);
        img_scandrawable = findViewById(R.id.img_scan);
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Moves the title bar below the status bar, because the full-screen window draws behind
        // it.
        findViewById(R.id.layout_title).setPadding(0, statusBarHeight, 0, 0);
        this.savedInstanceState = savedInstanceState;
        if (PermissionUtil.checkPermissions(this, permissions))
            initRemoteView(false);
        RxView.clicks(close)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
        btnLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remoteView != null)
                    if (remoteView.getLightStatus()) {
                        remoteView.switchLight();
                        btnLight.setSelected(false);
                    } else {
                        remoteView.switchLight();
                        btnLight.setSelected(true);
                    }
            }
        });
        needUrlCallBack = getIntent().getBooleanExtra(NEED_URL_CALLBACK, false);
        SystemTitleBar.isNavigationBarExist(this, new OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean isShow, int navigationBarHeight) {
                // Lifts the torch controls above the navigation bar by the height the listener
                // reports.
                layoutLight.setPadding(0, 0, 0, navigationBarHeight);
            }
        });

        //选择图片
        RxView.clicks(chooseImage)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(SaoYiSaoActivity.this, ImageSelectorActivity.class);
                        //最大可选图片数量
                        intent.putExtra("max_select_count", 1);
                        //是否显示视频
                        intent.putExtra("is_show_video", false);
                        //是否单选
                        intent.putExtra("is_single", true);
                        startActivityForResult(intent, CHOOSE_IMAGE_CODE);
                    }
                });
    }

    /**
     * Places the result marker near the decoded code. x is the midpoint of the border rectangle
     * shifted right by half of 15dp. y is the scan area's top offset plus the rectangle centre
     * minus half its height, which reduces to offset + rect.top. Example on a 1080x1920 screen:
     * the offset is 420, and rect top 300, bottom 500 gives y = 420 + 400 − 100 = 720. The marker
     * is shown only when both values are positive.
     */
    private void setResultPoint(HmsScan hmsScan) {
        Rect rect = hmsScan.getBorderRect();
        int x = (rect.right + rect.left + WindowUtils.dp2px(15)) / 2;
        int y = (WindowUtils.getScreenHeight() - WindowUtils.getScreenWidth()) / 2 + (rect.bottom + rect.top)
                / 2 - (rect.bottom - rect.top) / 2;
        if (x > 0 && y > 0) {
            scanResultPoint.setX(x);
            scanResultPoint.setY(y);
            scanResultPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a single-shot scanner (continuous scan off, bitmap returned) bounded to the centred
     * square. It attaches the callbacks, adds the view full size to the container and starts the
     * scan-line animation. isResume is true when the activity is already resumed, so the view must
     * be resumed here.
     */
    private void initRemoteView(boolean isResume) {
        // 扫描区域为屏幕中间的正方形
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = WindowUtils.getScreenWidth();
        rect.top = (WindowUtils.getScreenHeight() - WindowUtils.getScreenWidth()) / 2;
        rect.bottom = WindowUtils.getScreenHeight() - (WindowUtils.getScreenHeight() - WindowUtils.getScreenWidth()) / 2;

        // 1.Initialize the RemoteView instance, set parameters, and add it to the view.
        remoteView = new RemoteView.Builder().setContext(this).setContinuouslyScan(false)
                .setBoundingBox(rect).enableReturnBitmap().build();
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Stops the camera and the animation first, so no further frames are handled while
                // this result is processed.
                remoteView.onStop();
                scanDrawable.stop();
                playBeepSoundAndVibrate();
                // Only the first code is used, and only if its text is non-empty; otherwise
                // scanning stays stopped and nothing navigates.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].originalValue)) {
                    setResultPoint(result[0]);
                    Message message = Message.obtain();
                    message.what = CHECK_LINK;
                    message.obj = result[0].originalValue;
                    // The 500 ms delay keeps the result marker visible before analysisData leaves
                    // the screen.
                    handler.sendMessageDelayed(message, 500);
                }
            }
        });
        remoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int errorCode) {
            }
        });
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // Shows the torch bar on the first visible report and syncs the button with the
                // real torch state.
                if (visible) {
                    if (layoutLight.getVisibility() == View.GONE) {
                        layoutLight.setVisibility(View.VISIBLE);
                        btnLight.setSelected(remoteView.getLightStatus());
                    }
                }
                // Restarts a 2 second timer on every report, so the bar can be hidden only after
                // reports have stopped for 2 seconds.
                handler.removeMessages(CHECK_LIGHT);
                handler.sendEmptyMessageDelayed(CHECK_LIGHT, 2000);
            }
        });
        // 2.Load the view to the activity.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        frameLayout.addView(remoteView, params);
        // 3.Set the scanner view lifecycle onResume
        if (isResume)
            remoteView.onResume();
        // A new animation drawable is made on each call and replaces the image view's drawable.
        scanDrawable = new ScanDrawable(getResources());
        img_scandrawable.setImageDrawable(scanDrawable);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_LIGHT:
                    // Hides the bar only while the torch is off, so a lit torch can still be
                    // switched off.
                    if (!remoteView.getLightStatus())
                        if (layoutLight.getVisibility() == View.VISIBLE) {
                            layoutLight.setVisibility(View.GONE);
                        }
                    break;
                case CHECK_LINK:
                    String link = (String) msg.obj;
                    analysisData(link);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Routes the scanned text. With needUrlCallBack set, it is returned to the caller. Otherwise
     * the checks run in this order: an auth-code link opens the login screen, then a link with
     * MT_ZX_QR_CODE= that QuickUtil.isAppUrl accepts is routed by the id after that marker.
     * Anything else opens as a web page.
     */
    private void analysisData(String link) {
        if (needUrlCallBack) {
            Intent intent = new Intent();
            intent.putExtra("url", link);
            setResult(RESULT_OK, intent);
            finish();
        } else if (link.contains("ZX-AUTH-UNIQUE-CODE=")) { //平台授权单点登录
            // String.split drops trailing empty pieces, so a link that ends with the marker gives
            // length 1 and is opened as a page.
            String[] sp_urls = link.split("ZX-AUTH-UNIQUE-CODE=");
            if (sp_urls.length == 1)
                NetUtil.openUrlByX5Activity(SaoYiSaoActivity.this, link, null);
            else {
                String uniqueCode = sp_urls[1];
                // The code ends at the first '&'; for example, ...ZX-AUTH-UNIQUE-CODE=abc&x=1
                // gives abc.
                if (uniqueCode.contains("&"))
                    uniqueCode = sp_urls[1].split("&")[0];
                // The intent is implicit, built from this app's package name, so it resolves
                // through an intent filter declaring that action.
                Intent i = new Intent(getPackageName() + ".platFormAuthLogin");
                i.putExtra("uniqueCode", uniqueCode);
                i.putExtra("is_sao_ma", true);
                startActivity(i);
            }
            finish();
        } else if (link.contains("MT_ZX_QR_CODE=") && QuickUtil.isAppUrl(link)) { //应用自己的二维码；其他地址的码作为普通网页打开
            String[] url = link.split("MT_ZX_QR_CODE=");
            // A marker that occurs more than once yields three or more pieces and is rejected with
            // an error toast.
            if (url.length > 2) {
                ToastUtil.showToast(R.string.sao_yi_sao_qr_code_error);
            } else if (url.length == 2) {
                String id = url[1];
                // The id is the text after the marker up to the first '&'; for example, wnsdk&a=1
                // gives wnsdk.
                if (id.contains("&"))
                    id = url[1].split("&")[0];
                // platForm：拼接平台参数后用网页打开
                // wnsdk、userCodeAndWnsdk 及其他：作为微应用打开
                // userCode：获取 userCode 后拼接到地址，并用网页打开
                CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
                String jumpUrl;
                switch (id) {
                    case "platForm":
                        jumpUrl = getUrl(url, "platform=mt_smart_message_app", "platForm");
                        NetUtil.openUrlByX5Activity(SaoYiSaoActivity.this, jumpUrl, null);
                        finish();
                        break;
                    case "wnsdk": {
                        jumpUrl = getUrl(url, "platform=mt_smart_message_app", "wnsdk");
                        //wnsdk微应用 address homePageUrl
                        MicroApp microApp = new MicroApp();
                        microApp.setHomePageUrl(jumpUrl);
                        Map<String, String> params = new HashMap<>();
                        // corpId is added from the stored company only when the link has none and
                        // a company exists.
                        if (!link.contains("corpId=") && companyUserMessage != null) {
                            params.put("corpId", companyUserMessage.getCorpId());
                        }
                        NetUtil.toMicroApp(this, microApp, params, false);
                        finish();
                    }
                    break;
                    case "userCode":
                        // The result arrives through a callback. The activity finishes only after
                        // a non-empty user code is received, which is appended to the query; an
                        // empty code shows a toast and the activity stays open.
                        UtilUtil.getUserCode(this, new UserCodeInterface() {
                            @Override
                            public void userCode(String userCode) {
                                if (StringUtils.isEmpty(userCode)) {
                                    ToastUtil.showToast(R.string.user_code_error);
                                } else {
                                    String jumpUrl = getUrl(url, "platform=mt_smart_message_app&userCode=" + userCode, "userCode");
                                    NetUtil.openUrlByX5Activity(SaoYiSaoActivity.this, jumpUrl, null);
                                    finish();
                                }
                            }
                        });
                        break;
                    case "userCodeAndWnsdk": {
                        jumpUrl = getUrl(url, "platform=mt_smart_message_app", "userCodeAndWnsdk");
                        MicroApp microApp = new MicroApp();
                        microApp.setHomePageUrl(jumpUrl);
                        Map<String, String> params = new HashMap<>();
                        if (!link.contains("corpId=") && companyUserMessage != null) {
                            params.put("corpId", companyUserMessage.getCorpId());
                        }
                        NetUtil.toMicroApp(this, microApp, params, true);
                        finish();
                    }
                    break;
                    // Any other id is opened as a micro app in the same way as userCodeAndWnsdk,
                    // with the id removed from the query.
                    default: {
                        jumpUrl = getUrl(url, "platform=mt_smart_message_app", id);
                        MicroApp microApp = new MicroApp();
                        microApp.setHomePageUrl(jumpUrl);
                        Map<String, String> params = new HashMap<>();
                        if (!link.contains("corpId=") && companyUserMessage != null) {
                            params.put("corpId", companyUserMessage.getCorpId());
                        }
                        NetUtil.toMicroApp(this, microApp, params, true);
                        finish();
                    }
                }
            } else if (url.length == 1) {
                String jumpUrl = getUrl(url, "platform=mt_smart_message_app", "userCodeAndWnsdk");
                NetUtil.openUrlByX5Activity(SaoYiSaoActivity.this, jumpUrl, null);
                finish();
            } else {
                ToastUtil.showToast(R.string.sao_yi_sao_url_error);
            }
        } else {
            NetUtil.openUrlByX5Activity(SaoYiSaoActivity.this, link, null);
            finish();
        }
    }

    private String getUrl(String[] url, String params, String id) {
        String query;
        StringBuilder sb = new StringBuilder(url[0]);
        if (!url[0].endsWith("?")) {
            if (!url[0].endsWith("&")) {
                if (!url[0].contains("?"))
                    sb.append("?").append(params);
                else
                    sb.append("&").append(params);
            } else {
                sb.append(params);
            }
        } else
            sb.append(params);
        // Nothing is appended when the remainder is exactly the id; Pattern.quote makes
        // replaceFirst match the id literally.
        if (url.length > 1 && !(query = url[1]).equals(id)) {
            sb.append(query.replaceFirst(Pattern.quote(id), ""));
        }
        return sb.toString();
    }

    private void playBeepSoundAndVibrate() {
        // Plays only if onResume allowed sound for the ringer mode and the player was prepared
        // without error.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Prepares the player once, with the raw sound on the music stream at BEEP_VOLUME, and points
     * the volume keys at that stream. On IOException the player is dropped, so
     * playBeepSoundAndVibrate does nothing.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.sao_ma);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds after each play so the next result replays the sound from the start.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Each of these lifecycle callbacks finishes the activity and skips the scanner calls when
        // UtilUtil.appIsRun returns false.
        if (!UtilUtil.appIsRun()) {
            finish();
            return;
        }
        // The scanner stays null until the camera permission has been granted.
        if (remoteView != null) {
            remoteView.onStart();
        }
        if (scanDrawable != null) {
            scanDrawable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!UtilUtil.appIsRun()) {
            finish();
            return;
        }
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
        // Drops pending CHECK_LINK and CHECK_LIGHT messages so they cannot run after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!UtilUtil.appIsRun()) {
            finish();
            return;
        }
        if (remoteView != null) {
            remoteView.onStop();
        }
        if (scanDrawable != null) {
            scanDrawable.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UtilUtil.appIsRun()) {
            finish();
            return;
        }
        if (!alreadyResume) {
            // Sound is allowed only when the ringer is in normal mode; silent and vibrate modes
            // turn it off.
            playBeep = true;
            AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (mgr != null && mgr.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            if (!PermissionUtil.checkPermissions(this, permissions))
                PermissionUtil.applyPermission(this, permissions, 124);
            alreadyResume = true;
        }
        // The permission is now granted while the settings dialog is still showing, so the user
        // has returned with it allowed. The dialog is closed and the scanner is created and
        // resumed.
        if (PermissionUtil.checkPermissions(this, permissions) && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            initRemoteView(true);
        }
        if (remoteView != null) {
            // Runs on every resume, including the first one after onCreate built the scanner with
            // isResume false.
            remoteView.onResume();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        if (requestCode == 124) {
            // An empty result array is ignored and leaves the activity as it is.
            if (grantResult.length == 0) {
                return;
            }
            boolean flag = false;
            // Denied permission names are joined with '、', so two denials named A and B give A、B.
            // A later empty name adds nothing, while an empty first name leaves the next name as
            // the start.
            String lack = "";
            for (int i = 0; i < grantResult.length; i++) {
                if (grantResult[i] == PackageManager.PERMISSION_DENIED) {
                    String name = PermissionUtil.getPermissionName(permissions[i]);
                    if (StringUtils.isEmpty(lack))
                        lack = name;
                    else
                        lack = lack + (StringUtils.isEmpty(name) ? "" : "、" + name);
                    flag = true;
                }
            }
            if (flag) {
                // The dialog leads to system settings with OPPEN_PHONE_PERMISSION_SET_CODE, which
                // onActivityResult handles. Cancelling shows a toast and finishes once the toast
                // leaves the window.
                dialog = PermissionUtil.openPhonePermissionSetDialog(this, lack, ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                    @Override
                    public void cancel(String permission) {
                        ToastUtil.showToastWithCallBack(permission + "权限未开启，扫一扫功能无法使用", new ToastUtilCallBack() {
                            @Override
                            public void toastDetachedFromWindow() {
                                finish();
                            }
                        });
                    }
                });
            } else
                initRemoteView(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE) {
            // On return from settings, the scanner is created if the camera is now allowed;
            // otherwise a toast is shown and the activity finishes.
            if (PermissionUtil.checkPermissions(this, permissions))
                initRemoteView(true);
            else {
                ToastUtil.showToastWithCallBack("相机权限未开启，扫一扫功能无法使用", new ToastUtilCallBack() {
                    @Override
                    public void toastDetachedFromWindow() {
                        finish();
                    }
                });
            }
        } else if (requestCode == CHOOSE_IMAGE_CODE && resultCode == RESULT_OK) {
            if (data == null)
                return;
            // The picker returns its selection under select_result; with no data, no list or an
            // empty list, nothing happens.
            List<Image> images = (ArrayList<Image>) data.getSerializableExtra("select_result");
            if (images == null || images.size() == 0)
                return;
            File file = new File(images.get(0).getPath());
            Bitmap bitmap = null;
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
            // A missing file or an undecodable image ends here without feedback.
            if (bitmap == null)
                return;
            // Decodes the still image in photo mode. Unlike the camera path, there is no result
            // marker and no 500 ms delay: the text goes straight to analysisData.
            HmsScan[] results = ScanUtil.decodeWithBitmap(this,
                    bitmap,
                    new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
            if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                playBeepSoundAndVibrate();
                analysisData(results[0].getOriginalValue());
            }
        }
    }
}

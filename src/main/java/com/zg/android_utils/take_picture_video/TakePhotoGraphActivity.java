/*
 * Runs a full-screen capture screen that takes a photo, a video or either, depending on boolean
 * intent extras, and hands the saved file path back to the caller through setResult. onCreate
 * resolves the capture mode and the matching permission set, and onResume checks or requests those
 * permissions after a short delay. initView runs once permissions are confirmed and configures the
 * camera view. When the watermark option is on, initView also fills an info panel with server time
 * and a located address, and that panel is drawn onto each photo. Photos are written as PNG on a
 * worker thread and reported back to the main thread through mHandler, while videos are returned
 * directly from recordSuccess.
 */
package com.zg.android_utils.take_picture_video;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.SystemInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.take_picture_video.listener.ClickListener;
import com.zg.android_utils.take_picture_video.listener.JCameraListener;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.util_common.WaterMaskUtil;
import com.zg.basis_function_api.R;
import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.ConstantUtil;
import util.StringUtils;
import util.ThreadUtil;
import util.toast.ToastUtil;

public class TakePhotoGraphActivity extends FragmentActivity {
    /**
     * Set only by initView; onResume resumes the camera only once this is true, so resumes before
     * permissions are confirmed leave the camera closed.
     */
    private boolean granted = false;
    /**
     * Chosen in onCreate; RECORD_AUDIO is included only when video capture is allowed.
     */
    private String[] permissions;
    /**
     * Limits the delayed permission check in onResume to the first resume of this instance.
     */
    private boolean isResumed;
    /**
     * Keys of boolean intent extras read in onCreate; PHOTO_VIDEO set to true makes PHOTO and
     * VIDEO irrelevant.
     */
    public static final String PHOTO_VIDEO = "take_photo_video";
    public static final String PHOTO = "only_take_photo";
    public static final String VIDEO = "only_take_video";
    /**
     * When true, the info panel is shown and drawn onto every captured photo.
     */
    public static final String WARTER_IMAGE = "show_water_bitmap";
    /**
     * Message codes sent by the save thread; handleMessage matches the literals 1 and 2, so these
     * values must stay equal to those cases.
     */
    public static int SUCCESS_WHAT = 1;
    public static int FAIL_WHAT = 2;
    private JCameraView jCameraView;
    private boolean photo;
    private boolean video;
    private boolean photoAndVideo;
    private boolean setWaterBitmap;
    private LinearLayout waterView;
    private TextView tvLocation, tvTime;
    private TextView btnLocationList;
    /**
     * Request code for the location chooser; onActivityResult takes a location only for this code
     * together with RESULT_OK and non-null data.
     */
    private int locationChooseCode = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the system bars before the layout is inflated, giving the camera the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photograph);
        jCameraView = findViewById(R.id.jcameraview);
        waterView = findViewById(R.id.ll_info);
        tvLocation = findViewById(R.id.tv_location);
        tvTime = findViewById(R.id.tv_time);
        btnLocationList = findViewById(R.id.btn_location_list);
        Intent intent = getIntent();
        // Example: PHOTO_VIDEO absent, PHOTO and VIDEO both true gives photoAndVideo true. With no
        // extras at all, both flags stay false and the feature code later falls through to photo
        // only.
        photoAndVideo = intent.getBooleanExtra(PHOTO_VIDEO, false);
        if (photoAndVideo) {
            photo = true;
            video = true;
        } else {
            photo = intent.getBooleanExtra(PHOTO, false);
            video = intent.getBooleanExtra(VIDEO, false);
            if (photo && video) photoAndVideo = true;
        }
        // Audio permission is needed only when recording is possible.
        if (photoAndVideo || video) {
            permissions = new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        setWaterBitmap = intent.getBooleanExtra(WARTER_IMAGE, false);
        // The left button cancels the capture and returns RESULT_CANCELED with no data.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {//左边按钮点击事件
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Reached from the delayed check in onResume, from onRequestPermissionsResult when nothing was
     * denied, and from onActivityResult after the settings dialog. It marks permissions as
     * granted, opens the camera and registers the capture callbacks.
     */
    private void initView() {
        granted = true;
        // The first resume ran before the permissions were confirmed, so the camera opens here.
        jCameraView.onResume();
        if (setWaterBitmap) {
            waterView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
            waterView.setVisibility(View.VISIBLE);
            // Time and location both arrive asynchronously and update the panel text when they
            // come back.
            getNowTime();
            initLocation();
            // Keeps a drawing cache of the panel so createWaterMark can read it as a bitmap.
            waterView.setDrawingCacheEnabled(true);
            waterView.buildDrawingCache();
            // throttleFirst drops taps in the 3 seconds after an accepted one, so repeated taps
            // open the chooser only once.
            RxView.clicks(btnLocationList).throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(TakePhotoGraphActivity.this,
                                    ChooseLocationByBoundaryActivity.class);
                            startActivityForResult(intent, locationChooseCode);
                        }
                    });
        }
        //设置视频保存路径
        File cacheDir = BaseStorageUtils.getJCameraCacheDirectory(this);
        jCameraView.setSaveVideoPath(cacheDir.getAbsolutePath());
        //259：拍照+录像，258：仅录像，257：仅拍照
        jCameraView.setFeatures(photoAndVideo ? 259 :
                video ? 258 : 257, setWaterBitmap);
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(final Bitmap srcBitmap) {
                //获取图片bitmap
                if (setWaterBitmap) {
                    // Hides the chooser button while the photo is being saved; handleMessage shows
                    // it again.
                    btnLocationList.setVisibility(View.GONE);
                }
                // The info panel is read on the main thread, before the save thread starts.
                final Bitmap waterBitmap = setWaterBitmap ? createWaterMark(srcBitmap) : null;
                // Compression and file writing run off the main thread; the result comes back
                // through mHandler.
                ThreadUtil.executeChildThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        if (setWaterBitmap) {
                            bitmap = waterBitmap;//bitmap未释放
                        }
                        File cacheDir = BaseStorageUtils.getJCameraCacheDirectory(
                                TakePhotoGraphActivity.this);
                        // Names the file by the current time in milliseconds with a .png suffix
                        // inside the cache directory.
                        File outFile = new File(cacheDir.getAbsolutePath(),
                                System.currentTimeMillis() + ".png");
                        // Creates the cache directory if it does not exist yet, before the stream
                        // is opened.
                        if (!outFile.getParentFile().exists()) {
                            outFile.getParentFile().mkdirs();
                        }
                        Message message = Message.obtain();
                        FileOutputStream outputStream;
                        try {
                            outputStream = new FileOutputStream(outFile);
                            // Writes the watermarked bitmap when one was made, otherwise the
                            // camera's own bitmap, both at full quality.
                            if (setWaterBitmap && bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            } else {
                                srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            }
                            // SUCCESS_WHAT is set only after flush and close succeed; both
                            // outcomes put the file path in obj.
                            try {
                                outputStream.flush();
                                outputStream.close();
                                message.obj = outFile.toString();
                                message.what = SUCCESS_WHAT;
                            } catch (IOException e) {
                                e.printStackTrace();
                                message.obj = outFile.toString();
                                message.what = FAIL_WHAT;
                            }
                        } catch (FileNotFoundException e) {
                            message.obj = outFile.toString();
                            message.what = FAIL_WHAT;
                        }
                        // No message is sent once the activity is finishing, so a finished screen
                        // gets no result.
                        if (!isFinishing()) {
                            mHandler.sendMessage(message);
                        }
                    }
                });
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                int duration = 0;
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    duration = mediaPlayer.getDuration();
                } catch (IOException e) {
                }
                //获取视频路径
                Intent intent = new Intent();
                intent.putExtra("takeMediaPath", url);
                intent.putExtra("takeMediaName", StringUtils.getFileNameByPath(url, true));
                // Only video results carry isVideo and duration; photo results from handleMessage
                // set neither.
                intent.putExtra("isVideo", true);
                intent.putExtra("duration", duration);
                setResult(RESULT_OK, intent);
                // Releases the player before the activity finishes and the result is delivered.
                mediaPlayer.release();
                finish();
            }
        });
    }

    /**
     * Places the panel's cached image at the top-right of the photo with zero offsets. The cache
     * is then destroyed, so the next getDrawingCache call builds a fresh image from the panel's
     * current text.
     */
    private Bitmap createWaterMark(Bitmap bitmap) {
        Bitmap waterBitmap = WaterMaskUtil.createWaterMaskRightTop(bitmap,
                waterView.getDrawingCache(), 0, 0);
        waterView.destroyDrawingCache();
        return waterBitmap;
    }

    /**
     * Asks the server for the current time as a timestamp string. Non-empty data is parsed as a
     * long, formatted, shown in the panel and passed to the camera view. A failure leaves the
     * panel time unchanged.
     */
    private void getNowTime() {
        RetrofitHandler.getService(SystemInterface.class).getNowTime()
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if (!StringUtils.isEmpty(result.getData())) {
                            String timeStr = DateUtil.timeStamp2Date(Long.parseLong("" +
                                    result.getData()));
                            tvTime.setText(timeStr);
                            jCameraView.setTimeStr(timeStr);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Kept as fields so onDestroy can unregister the listener and stop the client.
     */
    private LocationClient mLocClient;
    public MyLocationListener myListener;

    /**
     * Configures a single request with GPS, high accuracy, address, location description and
     * nearby POI list. start() then delivers results asynchronously to MyLocationListener.
     */
    private void initLocation() {
        myListener = new MyLocationListener();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setCoorType("bd09ll");//百度坐标
        option.setAddrType("all");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要设置周边可能的位置列表，默认值为false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认为不需要
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Builds the panel address from the first non-null fix and stops the client, so each start
     * gives one fix. Empty parts are skipped. Example: city "A", district "B", street "C" and
     * first POI "D" give "ABCD". If every part is empty, the panel, camera view and chooser button
     * are left as they were.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            mLocClient.stop();
            StringBuffer sb = new StringBuffer();
            if (!StringUtils.isEmpty(location.getCity())) {
                sb.append(location.getCity());
            }
            if (!StringUtils.isEmpty(location.getDistrict())) {
                sb.append(location.getDistrict());
            }
            if (!StringUtils.isEmpty(location.getStreet())) {
                sb.append(location.getStreet());
            }
            if (location.getPoiList() != null && location.getPoiList().size() != 0) {
                if (!StringUtils.isEmpty(location.getPoiList().get(0).getName())) {
                    sb.append(location.getPoiList().get(0).getName());
                }
            }
            String addr = sb.toString();
            if (!StringUtils.isEmpty(addr)) {
                tvLocation.setText(addr);
                jCameraView.setLocationStr(addr);
                // The chooser button appears only after an address was found.
                btnLocationList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //暂停恢复
        if (!isResumed) {
            // The check runs 400 ms after the first resume. If all permissions are already held,
            // initView runs; otherwise they are requested and the result arrives in
            // onRequestPermissionsResult.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PermissionUtil.checkPermissions(TakePhotoGraphActivity.this,
                            permissions)) {
                        initView();
                    } else {
                        PermissionUtil.applyPermission(TakePhotoGraphActivity.this, permissions,
                                ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
                    }
                }
            }, 400);
            isResumed = true;
        }
        // Later resumes, once permissions were confirmed, reopen the camera that onPause closed.
        if (granted) {//权限已授予
            jCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //召唤jCameraView暂停
        jCameraView.onPause();
    }

    /**
     * The request code is not checked, and an empty result array is ignored. Denied permissions
     * are joined by "、" into one display string; for example, two denied names A and B give "A、B".
     * Any denial opens the settings dialog, where cancelling shows a toast and finishes the
     * activity. With no denials, initView runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length != 0) {//处理权限回调
            String permissionNames = "";
            boolean showDialog = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String permissionName = PermissionUtil.getPermissionName(permissions[i]);
                    // An empty display name for the first denial leaves the string empty, so the
                    // next name becomes the start without a separator.
                    if (StringUtils.isEmpty(permissionNames)) {
                        permissionNames = permissionName;
                    } else {
                        permissionNames += (StringUtils.isEmpty(permissionName) ? "" : ("、" +
                                permissionName));
                    }
                    showDialog = true;
                }
            }
            if (showDialog) {
                PermissionUtil.openPhonePermissionSetDialog(this, permissionNames,
                        ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                            @Override
                            public void cancel(String permissionName) {
                                ToastUtil.showToast(permissionName + "权限未开启，拍摄功能无法使用");
                                finish();
                            }
                        });
            } else {
                initView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen location replaces the automatically found address in the panel and in the
        // camera view.
        if (resultCode == RESULT_OK && requestCode == locationChooseCode && data != null) {
            String location = data.getStringExtra("location");
            if (!StringUtils.isEmpty(location)) {
                tvLocation.setText(location);
                jCameraView.setLocationStr(location);
            }
        }
        // Permissions are checked again on return from the settings dialog.
        if (requestCode == ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE) {
            if (PermissionUtil.checkPermissions(this, permissions)) {
                initView();
            } else {
                ToastUtil.showToast("拍摄权限未开启，功能无法使用");
                finish();
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and finish the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The chooser button comes back after both success and failure.
            if (setWaterBitmap) {
                btnLocationList.setVisibility(View.VISIBLE);
            }
            switch (msg.what) {
                // Returns the saved photo path and file name with RESULT_OK and closes the screen.
                case 1://图片拍摄成功
                    String imagePath = msg.obj.toString();
                    Intent intent = new Intent();
                    intent.putExtra("takeMediaPath", imagePath);
                    intent.putExtra("takeMediaName", StringUtils.getFileNameByPath(imagePath, true));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // A failed save only shows a toast and keeps the screen open, so another photo can
                // be taken.
                case 2:
                    ToastUtil.showToast("图片缓存异常");
                    break;
                default:
                    ToastUtil.showToast("图片缓存异常");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops the pending delayed permission check and any undelivered save result before
            // the views go away.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (jCameraView != null) {
            jCameraView.destroyCamera();
        }
        // The client exists only if initLocation ran, meaning the watermark option was on and
        // permissions were confirmed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }
}

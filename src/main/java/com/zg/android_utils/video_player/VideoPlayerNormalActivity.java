/*
 * Plays one video in a full-screen player, picking the source in order: a caller-given local file
 * if it exists, then a saved copy in the download folder or a cache file found by the save name,
 * then the remote address. Remote addresses that must be resolved first go through getRemoteUrl,
 * which either streams the result or, for encrypted videos, hands a URL to downloadVideo on a
 * worker thread. downloadVideo writes the bytes to the encrypt cache, decrypts them into the
 * individual cache directory and plays the result on the main thread. The download button copies
 * the cache file to the download folder, either at once or later through a flag that the cache
 * listeners read. Back first undoes full-screen rotation, then releases the player and finishes.
 */
package com.zg.android_utils.video_player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.android_utils.video_player.utils.CommonUtil;
import com.zg.android_utils.video_player.utils.OrientationUtils;
import com.zg.android_utils.video_player.utils.StorageUtils;
import com.zg.android_utils.video_player.video.StandardGSYVideoPlayer;
import com.zg.basis_function_api.R;
import com.zg.proxy_cache_server.BaseStorageUtils;
import com.zg.proxy_cache_server.CacheListener;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;

/**
 * All inputs arrive as intent extras keyed by the public constants below and are read once in
 * onCreate into the fields that follow.
 */
public class VideoPlayerNormalActivity extends AppCompatActivity {
    private static final String TAG = VideoPlayerNormalActivity.class.getSimpleName();

    /**
     * The value of each key constant must match what the starting caller puts into its intent, or
     * the extra reads as null or false.
     */
    public static String REMOTE_PATH = "remotePath";//远程地址

    public static String SAVE_NAME = "saveName";//地址转成本地存储的名字

    public static String THUMBNAIL_IMAGE = "thumbnailImage";//视频缩略图

    /**
     * When true, remotePath is not played as is but is first resolved by getRemoteUrl.
     */
    public static String REMOTE_PATH_NEED_DECRYPT = "remotePathDecrypt";//远程视频地址需要解密

    /**
     * Used only if the file exists; otherwise onCreate falls back to getLocalPath.
     */
    public static String LOCATION_PATH = "extra_location";//本地地址，文件存在则本地直接播放

    public static String IS_ENCRYPT = "encrypt";//远程视频是否加密

    private StandardGSYVideoPlayer videoPlayer;

    private LinearLayout layoutDecrypt;

    private String remotePath; //远程地址

    /**
     * Serves as player title, saved file name (".mp4" appended if missing), cache file name
     * (".mp4" removed) and encrypted download file name; for example both "clip" and "clip.mp4"
     * give saved "clip.mp4" and cache "clip".
     */
    private String name;   //保存的视频名称或加密视频的存储名称

    private boolean remotePathNeedDecrypt;//远程视频路径是否需要解密

    private LinearLayout loadProgress;

    private TextView tvLoadPercent;

    private TextView tvDecryptErrorTip;

    /**
     * Written by downloadVideo on a worker thread and then read in the main-thread runnable it
     * posts.
     */
    private String localPath;//本地视频路径

    private String thumbnailImage; //视频缩略图

    private OrientationUtils orientationUtils;

    /**
     * Chooses between streaming the remote video and downloading it for decryption before
     * playback.
     */
    private boolean isEncrypt;//远程视频是否加密

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_player);

        // The open animation here is mirrored by the close animation in onBackPressed.
        this.overridePendingTransition(R.anim.center_in_with_alpha, R.anim.abc_fade_out);

        videoPlayer = findViewById(R.id.video_player);
        layoutDecrypt = findViewById(R.id.layout_decrypt);
        loadProgress = findViewById(R.id.layout_progress);
        tvLoadPercent = findViewById(R.id.tv_percent);
        tvDecryptErrorTip = findViewById(R.id.tv_encrypt_error_tip);

        name = getIntent().getStringExtra(SAVE_NAME);
        remotePath = getIntent().getStringExtra(REMOTE_PATH);
        remotePathNeedDecrypt = getIntent().getBooleanExtra(REMOTE_PATH_NEED_DECRYPT, false);
        thumbnailImage = getIntent().getStringExtra(THUMBNAIL_IMAGE);
        isEncrypt = getIntent().getBooleanExtra(IS_ENCRYPT, false);
        localPath = getIntent().getStringExtra(LOCATION_PATH);

        // A missing or stale path both fall back to a lookup by name, which may still yield null.
        if (StringUtils.isEmpty(localPath)) {
            localPath = getLocalPath();
        } else {
            if (!new File(localPath).exists()) {
                localPath = getLocalPath();
            }
        }

        // With no local file and no remote address there is nothing to play; orientationUtils is
        // still null here, so onBackPressed goes straight to release and finish, and the return
        // keeps initView from running.
        if (localPath == null && StringUtils.isEmpty(remotePath)) {
            onBackPressed();
            return;
        }

        initView();
    }

    /**
     * Source choice: a local path plays at once; otherwise encrypted videos are downloaded
     * (directly or after getRemoteUrl) and unencrypted ones are streamed with a cache listener
     * (directly or after getRemoteUrl). Button wiring follows in every case.
     */
    private void initView() {
        videoPlayer.setNeedLockFull(true);

        CommonUtil.hideSupportActionBar(this, false, true);

        // The thumbnail is attached before setUp so it can show while the video loads.
        setBitThumbImage();

        if (!StringUtils.isEmpty(localPath)) {
            videoPlayer.setUp(localPath, true, name, null);
            videoPlayer.startPlayLogic();
        } else {
            if (isEncrypt) {
                // The decrypt panel stays visible until downloadVideo or getRemoteUrl hides it on
                // success.
                layoutDecrypt.setVisibility(View.VISIBLE);
                if (!remotePathNeedDecrypt)
                    ThreadUtil.executeChildThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadVideo(remotePath);
                        }
                    });
                else {
                    getRemoteUrl();
                }
            } else {
                if (!remotePathNeedDecrypt) {
                    // This listener is what lets a download requested before the cache was
                    // complete finish later.
                    videoPlayer.setUp(remotePath, true, name, new CacheListener() {
                        @Override
                        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                            // The flag is set by the download button when the cache file did not
                            // exist yet; once the cache is complete the cache file is copied to
                            // the download folder one time.
                            if (saveToZhiXinWhenCacheFinish && percentsAvailable == 100) {
                                saveToZhiXinWhenCacheFinish = false;
                                copyFile(cacheFile);
                            }
                        }
                    });
                    videoPlayer.startPlayLogic();
                } else {
                    getRemoteUrl();
                }
            }
        }

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是旋转屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Saving works from the player's cache file, so nothing is fetched a second time.
        videoPlayer.getDownLoadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a save name there is nothing to save.
                if (StringUtils.isEmpty(name)) {
                    return;
                }
                // A null result means no saved copy exists yet.
                if (StringUtils.isEmpty(getZhiXinVideoFilePath(name))) {
                    // The cache file name drops ".mp4", the same rule getLocalPath uses for its
                    // cache lookup.
                    File cacheFile = new File(BaseStorageUtils.getIndividualCacheDirectory(VideoPlayerNormalActivity.this), name.endsWith(".mp4") ? name.replace(".mp4", "") : name);
                    if (cacheFile.exists()) {
                        copyFile(cacheFile);
                    } else {
                        // The copy is deferred to the cache listener; until the cache completes,
                        // only the toast shows.
                        saveToZhiXinWhenCacheFinish = true;
                        ToastUtil.showToast("视频下载中...");
                    }
                } else {
                    // An existing saved copy is not overwritten; the user is only told where it
                    // is.
                    ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
                }
            }
        });
    }

    /**************************************保存视频到本地****************************************/
    private String getZhiXinVideoFilePath(String name) {
        // Returns the saved copy's path under external storage, or null when the name is empty or
        // no such file exists.
        if (StringUtils.isEmpty(name)) {
            return null;
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
            return file.exists() ? file.getPath() : null;
        }
    }

    /**
     * Set only by the download button after it has checked name, so copyFile can rely on name
     * being non-empty whenever this flag is true; the listener in initView clears it at 100
     * percent.
     */
    private boolean saveToZhiXinWhenCacheFinish;//缓存完成后复制到智信视频目录

    /**
     * Copies the whole cache file in 4 KB chunks, overwriting any target of the same name, then
     * broadcasts the new file so the system media index picks it up.
     */
    private void copyFile(File cacheFile) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File targetFile = new File(folder.getAbsolutePath() + File.separator + (name.endsWith(".mp4") ? name : name + ".mp4"));

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(cacheFile);
            outputStream = new FileOutputStream(targetFile);

            byte[] buffer = new byte[1024 * 4];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Closing before the broadcast makes sure all bytes are on disk first; the finally
            // block closes again, which is harmless for file streams.
            inputStream.close();
            outputStream.close();

            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, targetFile);

            ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
        } catch (Exception e) {
            LogUtil.e("FileCache", e.getMessage());
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Used in finally blocks so a close error cannot hide the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**************************************播放逻辑****************************************/
    private String getLocalPath() {
        // Without a name neither the download folder nor the cache can be searched.
        if (StringUtils.isEmpty(name)) {
            return null;
        }

        // The saved copy wins over the cache file when both exist.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
        if (file.exists()) {
            return file.getPath();
        }

        // The cache file name matches the one the download button looks for, with ".mp4" removed.
        File cacheFileDir = StorageUtils.getIndividualCacheDirectory(this);
        if (cacheFileDir.exists()) {
            File cacheFile = new File(cacheFileDir, name.endsWith(".mp4") ? name.replace(".mp4", "") : name);
            if (cacheFile.exists()) {
                return cacheFile.getPath();
            }
        }
        return null;
    }

    /**
     * 获取url逻辑
     */
    private void getRemoteUrl() {
        // The returned map carries "oss_url_token" and "oss_url". With token "decrypt", an
        // unencrypted video plays "oss_url" directly and an encrypted one is downloaded from
        // remotePath; otherwise "oss_url" is resolved through getMediaUrl.
        LinkedHashMap param = UpLoadMedia.needGetUrlToken(remotePath);
        String path = (String) param.get("oss_url_token");
        if (path.equals("decrypt")) {
            //远程视频未加密
            if (!isEncrypt) {
                layoutDecrypt.setVisibility(View.GONE);
                videoPlayer.setUp((String) param.get("oss_url"), true, name, new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                        if (saveToZhiXinWhenCacheFinish) {
                            copyFile(cacheFile);
                        }
                    }
                });
                videoPlayer.startPlayLogic();
                return;
            }

            //远程视频已加密，下载后解密
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    downloadVideo(remotePath);
                }
            });
            return;
        }

        // The server resolves the "oss_url" value sent under the key "url" into a playable
        // address.
        Map params = new HashMap<>();
        params.put("url", param.get("oss_url"));
        RetrofitHandler.getService(OSSInterface.class)
                .getMediaUrl(params)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        String path = result.getData();

                        // The isFinishing check keeps a late response from touching views or
                        // starting playback after the activity is closing.
                        if (!StringUtils.isEmpty(path) && !isFinishing()) {
                            if (isEncrypt) {
                                ThreadUtil.executeChildThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadVideo(path);
                                    }
                                });
                            } else {
                                layoutDecrypt.setVisibility(View.GONE);
                                //设置播放地址
                                videoPlayer.setUp(path, true, name, new CacheListener() {
                                    @Override
                                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                        if (saveToZhiXinWhenCacheFinish) {
                                            copyFile(cacheFile);
                                        }
                                    }
                                });

                                //开始播放
                                videoPlayer.startPlayLogic();
                            }
                        }
                    }

                    // Failures go only to the default subscriber handling; no view changes, so the
                    // decrypt panel keeps its state.
                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**************************************缩略图****************************************/
    private void setBitThumbImage() {
        // A null bitmap from stringToDrawable leaves the thumbnail view empty rather than failing.
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = stringToDrawable();
        thumbImageView.setImageBitmap(bitmap);
        videoPlayer.setThumbImageView(thumbImageView);
    }

    private Bitmap stringToDrawable() {
        Bitmap bitmap;
        try {
            // A missing extra or bad Base64 ends in the catch and yields null; bytes that are not
            // an image also give null from decodeByteArray.
            byte[] encodeByte = Base64.decode(thumbnailImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**************************************远程视频下载并解密****************************************/
    public void downloadVideo(String videoPath) {
        // Runs on a worker thread; every failure path, including a non-200 status, ends by hiding
        // progress and showing the error tip on the main thread.
        HttpURLConnection conn = null;
        DataInputStream input = null;
        DataOutputStream output = null;
        try {
            URL url = new URL(videoPath);
            conn = (HttpURLConnection) url.openConnection();
            // Asking for the identity encoding keeps the content length equal to the bytes read,
            // which the percent figure depends on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // A connect or read stall over 3 seconds throws and shows the error tip.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = new DataInputStream(conn.getInputStream());
                File videoFile = BaseStorageUtils.getEncryptCacheDirectory();
                int fileLength = conn.getContentLength();
                // The encrypted copy is named after the save name, so a repeated download of the
                // same name overwrites it.
                File encryptFile = new File(videoFile.getAbsolutePath() + File.separator + name);
                output = new DataOutputStream(new FileOutputStream(encryptFile));

                byte[] buffer = new byte[1024 * 4];
                int count = 0;
                int temp = 0;
                while ((count = input.read(buffer)) > 0) {
                    // Checked per chunk so leaving the screen stops the transfer and deletes the
                    // partial file instead of leaving a truncated one.
                    if (isFinishing()) {
                        output.close();
                        input.close();
                        if(encryptFile.exists()){
                            encryptFile.delete();
                        }
                        return;
                    }
                    output.write(buffer, 0, count);
                    temp += count;
                    // Example: 1,024,000 of 4,096,000 bytes gives 0.25 × 100 = 25, shown as "25%".
                    final int proC = ((int) ((float) temp / (float) fileLength * 100));
                    // Views may only change on the main thread; proC is final so the runnable can
                    // capture each chunk's value.
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLoadPercent.setText(proC + "%");
                        }
                    });
                }

                output.close();
                input.close();

                // Decrypts into the individual cache directory under name; an empty result is
                // treated as failure below.
                localPath = FileEnDecryptManager.initDecryptBySection(
                        encryptFile.getPath(),
                        BaseStorageUtils.getIndividualCacheDirectory(VideoPlayerNormalActivity.this).getPath(),
                        name);

                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isEmpty(localPath)) {
                            loadProgress.setVisibility(View.GONE);
                            tvDecryptErrorTip.setVisibility(View.VISIBLE);
                        } else {
                            layoutDecrypt.setVisibility(View.GONE);
                            videoPlayer.setUp(localPath, true, name, null);
                            videoPlayer.startPlayLogic();
                        }
                    }
                });
            } else {
                // Throwing sends a non-200 response into the same catch as I/O errors, so both
                // show one error state.
                throw new Exception("文件读取失败");
            }
        } catch (Exception e) {
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    loadProgress.setVisibility(View.GONE);
                    tvDecryptErrorTip.setVisibility(View.VISIBLE);
                }
            });
        } finally {
            // Streams closed above are closed again here without harm; this covers exits through
            // exceptions.
            closeQuietly(output);
            closeQuietly(input);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While orientationUtils reports screen type 0, back clicks the full-screen button instead
        // of leaving the screen.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clearing the callback first keeps player events from reaching this activity during
        // teardown.
        videoPlayer.setVideoAllCallBack(null);

        //释放所有
        GSYVideoManager.releaseAllVideos();

        finish();

        // Mirrors the opening animation set in onCreate.
        VideoPlayerNormalActivity.this.overridePendingTransition(R.anim.abc_fade_in, R.anim.center_out_with_alpha);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SystemTitleBar.showStatusBarAndNavigationBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses when the player reports a playing state, so an idle or finished player is
        // left as is.
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // orientationUtils is null when onCreate closed before initView, hence the separate check.
        if (videoPlayer != null) {
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            videoPlayer.clearFocus();
            videoPlayer.release();
            videoPlayer.removeAllViews();
        }
    }
}

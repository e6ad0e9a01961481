/*
 * Full-screen video viewer that opens with a shared-element transition. onCreate reads the intent
 * extras, looks for a local copy of the video, and waits for the enter transition to end before
 * starting playback; before Lollipop it starts at once. Playback comes from a local file, from a
 * remote URL streamed through a caching player, or from an encrypted remote file that
 * downloadVideo fetches on a worker thread, decrypts and then plays. When remotePathNeedDecrypt is
 * set, getRemoteUrl first turns remotePath into a playable address. The download button copies the
 * cached video into a public download folder, either right away or once a cache callback reports
 * 100 percent.
 */
package com.zg.android_utils.video_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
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
import com.zg.android_utils.video_player.listener.OnTransitionListener;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;

public class VideoPlayerEnlargeActivity extends AppCompatActivity {

    /**
     * Transition name given to the player view; the calling screen must give its shared view the
     * same name for the two to be matched.
     */
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    private static final String TAG = VideoPlayerEnlargeActivity.class.getSimpleName();
    /**
     * Intent extra keys that callers use to start this screen; the fields below are read from them
     * in onCreate.
     */
    public static String REMOTE_PATH = "remotePath";
    public static String SAVE_NAME = "saveName";
    public static String THUMBNAIL_IMAGE = "thumbnailImage";
    public static String REMOTE_PATH_NEED_DECRYPT = "remotePathDecrypt";
    public static String LOCATION_PATH = "extra_location";
    public static String IS_ENCRYPT = "encrypt";
    public static String VIDEO_ID = "video_id";
    /**
     * Player view and its rotation helper are created in onCreate/initView and released in
     * onDestroy.
     */
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private boolean isEncrypt;//是否加密
    private String name;
    private String remotePath;//远程url
    private boolean remotePathNeedDecrypt;//远程url 是否需要解密 true:需要解密 false:不需要
    private String thumbnailImage;
    private String localPath;
    private int videoId;
    private Transition transition;
    /**
     * Set when the user taps download before the cached file exists; copyFileWhenCacheFinish
     * checks it and clears it, so the copy runs at most once per request.
     */
    private boolean saveToZhiXinWhenCacheFinish;
    /*是否是返回回来*/
    private boolean onBacking = false;


    /**
     * Decrypt overlay (progress and error tip) stays visible while an encrypted video is
     * downloading or being decrypted, and is hidden once playback starts.
     */
    private LinearLayout layoutDecrypt;
    private LinearLayout loadProgress;
    private TextView tvLoadPercent;
    private TextView tvDecryptErrorTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_player);
        videoPlayer = findViewById(R.id.video_player);
        layoutDecrypt = findViewById(R.id.layout_decrypt);
        loadProgress = findViewById(R.id.layout_progress);
        tvLoadPercent = findViewById(R.id.tv_percent);
        tvDecryptErrorTip = findViewById(R.id.tv_encrypt_error_tip);

        // videoId defaults to -1 when the caller gives none, and is sent back to the caller in
        // finishAfterTransition.
        videoId = getIntent().getIntExtra(VIDEO_ID, -1);
        name = getIntent().getStringExtra(SAVE_NAME);
        remotePath = getIntent().getStringExtra(REMOTE_PATH);
        remotePathNeedDecrypt = getIntent().getBooleanExtra(REMOTE_PATH_NEED_DECRYPT, false);
        thumbnailImage = getIntent().getStringExtra(THUMBNAIL_IMAGE);
        isEncrypt = getIntent().getBooleanExtra(IS_ENCRYPT, false);
        localPath = getIntent().getStringExtra(LOCATION_PATH);
        // A local path is used only if it still points to an existing file; otherwise getLocalPath
        // searches the public folder and then the cache by name.
        if (StringUtils.isEmpty(localPath)) {
            //如果没有localPath传过来,就本地找一找有无对应视频
            localPath = getLocalPath();
        } else {
            File file = new File(localPath);
            //如果已经删除,则本地找一找有无对应的视频
            if (!file.exists()) localPath = getLocalPath();
        }
        // With no local file and no remote path there is nothing to play, so the screen closes
        // before any transition or view setup runs.
        if (localPath == null && StringUtils.isEmpty(remotePath)) {
            finish();
            return;
        }
        // Most overrides only call through to the default behaviour; only onSharedElementsArrived
        // changes anything.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onRejectSharedElements(List<View> rejectedSharedElements) {
                super.onRejectSharedElements(rejectedSharedElements);
            }

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
            }

            @Override
            public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                return super.onCreateSnapshotView(context, snapshot);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements,
                                                OnSharedElementsReadyListener listener) {
                //返回页面时，把shareElement设为透明
                if (onBacking) {
                    // While returning (onBacking is set in onBackPressed), the first shared
                    // element is made fully transparent during the return transition.
                    if (sharedElements.get(0) != null) {
                        sharedElements.get(0).setAlpha(0f);
                    }
                }
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
            }
        });
        // initTransition must run before initView's listeners matter, because it decides when and
        // from which source playback starts.
        initTransition();
        initView();
    }

    private void initView() {

        //外部辅助的旋转，帮助全屏
        videoPlayer.setNeedLockFull(true);
        // Hides the support action bar and sets up the back and close buttons; both buttons go
        // through onBackPressed, so leaving fullscreen takes priority over closing.
        CommonUtil.hideSupportActionBar(this, false, true);
        setBitThumbImage();
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoPlayer.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoPlayer.getDownLoadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a save name there is nothing to save.
                if (StringUtils.isEmpty(name)) {
                    return;
                }
                //下载 复制文件到zhixin的文件夹里面去
                if (StringUtils.isEmpty(getZhiXinVideoFilePath(name))) {
                    // The cache copy is named without the ".mp4" suffix, e.g. "clip.mp4" is looked
                    // up as "clip"; replace removes every ".mp4" in the name, not only the last
                    // one.
                    File file = new File(BaseStorageUtils.getIndividualCacheDirectory(VideoPlayerEnlargeActivity.this),
                            name.endsWith(".mp4") ? name.replace(".mp4", "") : name);
                    if (file.exists()) {
                        copyFile(file);
                    } else {
                        // The cache file is not complete yet, so the copy is deferred until a
                        // CacheListener reports 100 percent.
                        saveToZhiXinWhenCacheFinish = true;
                        ToastUtil.showToast("视频下载中...");
                    }
                } else ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/"
                        + (name.endsWith(".mp4") ? name : name + ".mp4"));
            }
        });
    }

    /**
     * Copies oldFile into the public download folder under name plus ".mp4" (added if missing),
     * then tells the media system about the new file so gallery apps can list it. Errors are only
     * logged; no toast is shown on failure.
     */
    private void copyFile(File oldFile) {
        File newFile;
        File folder = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/");
        //一定要先创建好，否则，创建文件会执行失败
        if (!folder.exists()) folder.mkdirs();
        newFile = new File(folder.getAbsolutePath() + File.separator + (name.endsWith(".mp4") ? name : name + ".mp4"));
        try {
            // Rejects names whose canonical path leaves the folder, e.g. "../x.mp4" resolves
            // outside it, so nothing is written.
            if (!isInsideFolder(folder, newFile)) {
                LogUtil.e(TAG, "invalid file name: " + name);
                return;
            }
            InputStream inputStream = new FileInputStream(oldFile);
            try {
                FileOutputStream outStream = new FileOutputStream(newFile);
                try {
                    // Copies in 4 KB chunks; the nested finally blocks close the output stream
                    // first and then the input stream, even if a write fails.
                    byte[] bytes = new byte[4 * 1024];
                    int byteCount = 0;
                    while ((byteCount = inputStream.read(bytes)) != -1) {
                        outStream.write(bytes, 0, byteCount);
                    }
                } finally {
                    outStream.close();
                }
            } finally {
                inputStream.close();
            }
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, newFile);
            ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/"
                    + (name.endsWith(".mp4") ? name : name + ".mp4"));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. A separator is
     * appended to the base so that a sibling such as "/a/bc" does not pass as inside "/a/b".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String basePath = folder.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) basePath = basePath + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Called from each cache progress callback; it acts only on the first callback at 100 percent
     * after a download request, and clears the flag before copying so later callbacks do nothing.
     */
    private void copyFileWhenCacheFinish(File cacheFile, int percentsAvailable) {
        if (!saveToZhiXinWhenCacheFinish || percentsAvailable < 100) return;
        saveToZhiXinWhenCacheFinish = false;
        copyFile(cacheFile);
    }

    /**
     * Used in downloadVideo's finally block; streams closed earlier in the try block may be closed
     * again here, and any IOException is ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns null for an empty name. It checks the public download folder first (name plus
     * ".mp4"), then the player cache directory (name without ".mp4"), and returns the first path
     * that exists.
     */
    private String getLocalPath() {
        if (StringUtils.isEmpty(name)) return null;
        File file = new File(Environment.getExternalStorageDirectory()
                + "/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
        if (file.exists()) return file.getPath();
        else {
            File cacheDir = StorageUtils.getIndividualCacheDirectory(this);
            if (cacheDir.exists()) {
                File file2 = new File(cacheDir,
                        name.endsWith(".mp4") ? name.replace(".mp4", "") : name);
                if (file2.exists()) return file2.getPath();
            }
        }
        return null;
    }

    /**
     * Returns a path only when the video has already been saved to the public folder; the download
     * button uses a non-empty result to mean "already saved".
     */
    private String getZhiXinVideoFilePath(String name) {
        if (StringUtils.isEmpty(name)) return null;
        File file = new File(Environment.getExternalStorageDirectory()
                + "/ZhiXin/Download/智信视频/" + (name.endsWith(".mp4") ? name : name + ".mp4"));
        if (file.exists()) return file.getPath();
        return null;
    }

    /*获取远程视频的播放地址*/
    private void getRemoteUrl() {
        // The map from needGetUrlToken is read under the keys "oss_url_token" and "oss_url". A
        // token equal to "decrypt" means no extra URL request is needed.
        LinkedHashMap<String, String> maps = UpLoadMedia.needGetUrlToken(remotePath);
        if (maps.get("oss_url_token").equals("decrypt")) {
            //不需要解密,直接播放
            if (!isEncrypt) {
                layoutDecrypt.setVisibility(View.GONE);
                videoPlayer.setUp(maps.get("oss_url"), true, name, new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                        copyFileWhenCacheFinish(cacheFile, percentsAvailable);
                    }
                });
                videoPlayer.startPlayLogic();
                return;
            } else ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    downloadVideo(remotePath);
                }
            });
            return;
        }
        // Otherwise the service is asked for a playable URL, with "oss_url" sent under the key
        // "url". The result drives the same encrypted/plain choice as above.
        Map<String, String> maps2 = new HashMap<>();
        maps2.put("url", maps.get("oss_url"));
        RetrofitHandler.getService(OSSInterface.class)
                .getMediaUrl(maps2)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(final JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        final String path = result.getData();
                        // An empty URL, or an activity that is already finishing, makes the
                        // response a no-op; the decrypt overlay stays as it is.
                        if (StringUtils.isEmpty(path) || isFinishing()) return;
                        if (isEncrypt) {
                            ThreadUtil.executeChildThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadVideo(path);
                                }
                            });
                        } else {
                            layoutDecrypt.setVisibility(View.GONE);
                            videoPlayer.setUp(path, true, name, new CacheListener() {
                                @Override
                                public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                    copyFileWhenCacheFinish(cacheFile, percentsAvailable);
                                }
                            });
                            videoPlayer.startPlayLogic();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed URL request only shows the exception text; playback is not
                        // retried.
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    /**
     * Wraps the decoded thumbnail in a center-cropped ImageView that the player shows before the
     * video starts; a null bitmap leaves the view empty.
     */
    private void setBitThumbImage() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = stringToDrawable();
        imageView.setImageBitmap(bitmap);
        videoPlayer.setThumbImageView(imageView);
    }

    /**
     * Decodes the Base64 thumbnail extra. Any exception from decoding is printed and the method
     * returns null; decodeByteArray also returns null for bytes that are not an image.
     */
    private Bitmap stringToDrawable() {
        Bitmap bitmap = null;
        try {
            byte[] decoded = Base64.decode(thumbnailImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Attaches to the window's shared-element enter transition the same source choice that
     * addTransitionListener makes: local file first, then encrypted download or URL lookup, then
     * plain streaming.
     */
    private void initEnterTransition() {
        getWindow().getSharedElementEnterTransition().addListener(new OnTransitionListener() {

            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                // A local file plays with no cache listener, since there is no remote stream to
                // cache.
                if (!StringUtils.isEmpty(localPath)) {
                    videoPlayer.setUp(localPath, true, name, null);
                    videoPlayer.startPlayLogic();
                } else {
                    if (isEncrypt) {
                        layoutDecrypt.setVisibility(View.VISIBLE);
                        if (!remotePathNeedDecrypt) {
                            ThreadUtil.executeChildThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadVideo(remotePath);
                                }
                            });
                        } else getRemoteUrl();
                    } else {
                        if (!remotePathNeedDecrypt) {
                            videoPlayer.setUp(remotePath, true, name, new CacheListener() {
                                @Override
                                public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                    copyFileWhenCacheFinish(cacheFile, percentsAvailable);
                                }
                            });
                            videoPlayer.startPlayLogic();
                        } else getRemoteUrl();
                    }
                }
                transition.removeListener(this);
                transition.removeListener(this);
            }
        });
    }

    /**
     * 添加共享元素转场动画：
     * <p>
     * 给view setTransitionName 和第一个activity的setTransitionName保持一致 ，系统则知道他们是共享元素
     */
    private void initTransition() {
        // On Lollipop and later, the enter transition is postponed while the transition name and
        // end listener are set, then released, so playback starts only after the shared-element
        // animation ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            // Older platforms have no shared-element transition, so the playback source is chosen
            // here right away, in the same order as the transition listener uses.
            if (!StringUtils.isEmpty(localPath)) {
                videoPlayer.setUp(localPath, true, name, null);
                videoPlayer.startPlayLogic();
            } else {
                if (isEncrypt) {
                    layoutDecrypt.setVisibility(View.VISIBLE);
                    if (!remotePathNeedDecrypt) {
                        ThreadUtil.executeChildThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadVideo(remotePath);
                            }
                        });
                    } else getRemoteUrl();
                } else {
                    if (!remotePathNeedDecrypt) {
                        videoPlayer.setUp(remotePath, true, name, new CacheListener() {
                            @Override
                            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                copyFileWhenCacheFinish(cacheFile, percentsAvailable);
                            }
                        });
                        videoPlayer.startPlayLogic();
                    } else getRemoteUrl();
                }
            }
        }
    }

    /*先下载 后解密*/
    public void downloadVideo(final String remotePath) {
        DataInputStream inputStream = null;
        DataOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(remotePath).openConnection();
            // Asks for an uncompressed body so that getContentLength matches the bytes read, which
            // the percent shown depends on.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            // Any status other than 200 is thrown as an exception, and the catch block shows the
            // error tip.
            if (connection.getResponseCode() == 200) {
                inputStream = new DataInputStream(connection.getInputStream());
                File oldFile = BaseStorageUtils.getEncryptCacheDirectory();
                int fileLength = connection.getContentLength();

                File encryptFile = new File(oldFile.getAbsolutePath() + File.separator + name);
                File decryptedDir = BaseStorageUtils.getIndividualCacheDirectory(this);
                // Both the encrypted file and the decrypted target must resolve inside their
                // directories; otherwise the download is aborted and the error tip is shown.
                if (!isInsideFolder(oldFile, encryptFile)
                        || !isInsideFolder(decryptedDir, new File(decryptedDir, name))) {
                    inputStream.close();
                    throw new Exception("文件读取失败");
                }
                outputStream = new DataOutputStream(new FileOutputStream(encryptFile));
                byte[] bytes = new byte[1024 * 4];
                int read = 0;
                int load = 0;
                while ((read = inputStream.read(bytes)) > 0) {
                    // If the user leaves during the download, the streams are closed and the
                    // partial encrypted file is deleted; nothing more is posted to the UI.
                    if (isFinishing()) {
                        outputStream.close();
                        inputStream.close();
                        if (encryptFile.exists()) encryptFile.delete();
                        return;
                    }
                    outputStream.write(bytes, 0, read);
                    load += read;
                    // Percent of bytes read so far, e.g. 2048 of 8192 bytes gives (2048 / 8192) *
                    // 100 = 25; each chunk posts one update to the main thread.
                    final int progress = (int) (((float) load / (float) fileLength) * 100);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLoadPercent.setText(progress + "%");
                        }
                    });
                }
                outputStream.close();
                inputStream.close();
                File decryptedPath = BaseStorageUtils.getIndividualCacheDirectory(this);
                // localPath is set on the worker thread from the decrypt result; an empty result
                // means decryption failed.
                localPath = FileEnDecryptManager.initDecryptBySection(encryptFile.getPath(), decryptedPath.getPath(), name);
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. A failed decryption swaps the progress view for
                        // the error tip; success hides the overlay and plays the decrypted local
                        // file.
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
            } else throw new Exception("文件读取失败");
        } catch (Exception e) {
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    loadProgress.setVisibility(View.GONE);
                    tvDecryptErrorTip.setVisibility(View.VISIBLE);
                }
            });
        } finally {
            // Also reached after the early return and after any exception, so the streams and
            // connection are released on every path.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Returns false when the window has no shared-element enter transition, and true once the
     * one-shot end listener is attached.
     */
    private boolean addTransitionListener() {
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {

                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    if (!StringUtils.isEmpty(localPath)) {
                        videoPlayer.setUp(localPath, true, name, null);
                        videoPlayer.startPlayLogic();
                    } else {
                        if (isEncrypt) {
                            layoutDecrypt.setVisibility(View.VISIBLE);
                            if (!remotePathNeedDecrypt) {
                                ThreadUtil.executeChildThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadVideo(remotePath);
                                    }
                                });
                            } else getRemoteUrl();
                        } else {
                            if (!remotePathNeedDecrypt) {
                                videoPlayer.setUp(remotePath, true, name, new CacheListener() {
                                    @Override
                                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                        copyFileWhenCacheFinish(cacheFile, percentsAvailable);
                                    }
                                });
                                videoPlayer.startPlayLogic();
                            } else getRemoteUrl();
                        }
                    }
                    // The listener removes itself, so the playback setup runs only once even if
                    // the transition is run again.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In landscape fullscreen, back first leaves fullscreen through the fullscreen button;
        // only a second back closes the screen.
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Callbacks are cleared and all videos released before the return transition starts;
        // onBacking lets the shared-element callback hide the returning view.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        onBacking = true;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status and navigation bars are shown again after fullscreen
        // or returning from another screen.
        SystemTitleBar.showStatusBarAndNavigationBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player is playing, so a paused or idle player is left unchanged.
        if (videoPlayer != null && videoPlayer.isInPlayingState()) videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rotation listener is released before the player, and the player's child views are
        // removed last.
        if (orientationUtils != null) orientationUtils.releaseListener();
        if (videoPlayer != null) {
            videoPlayer.clearFocus();
            videoPlayer.release();
            videoPlayer.removeAllViews();
        }
    }

    /**
     * 返回时把视频id回传给上一个页面
     */
    @Override
    public void finishAfterTransition() {
        // Sends videoId back under "imageMessageId" (or -1 if no id was supplied) before the
        // return transition runs.
        Intent intent = new Intent();
        intent.putExtra("imageMessageId", videoId);
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }
}

package util.file_preview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.TbsReaderView;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.util.BaseUtil;
import com.zg.android_net.util.NetConnectUtils;
import com.zg.android_utils.bean.FileLoadInfo;
import com.zg.android_utils.connect_main_module.UtilConnectMainModuleInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.android_utils.util_common.FileTypeUtils;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;
import com.zg.proxy_cache_server.BaseStorageUtils;

import mellelin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import util.FilePreviewDateTypeUtil;
import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.toast.ToastUtil;

/**
 * Ends itself as soon as an image or video preview is launched, so it only stays on screen for
 * documents, other files and download progress.
 */
public class FileLoadActivity  extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = FileLoadActivity.class.getSimpleName();
    /**
     * 文件名
     */
    public static String FILE_NAME = "file_name";
    /**
     * 文件远程链接，非远程传空
     */
    public static String FILE_REMOTE_PATH = "file_remote_path";
    /**
     * 文件本地磁盘路径。不存在传空
     */
    public static String FILE_LOCAL_PATH = "file_local_path";
    /**
     * 文件链接是否需要拼接token
     */
    public static String FILE_PATH_NEED_TOKEN = "file_path_need_token";
    /**
     * 本地文件名前缀
     */
    public static String PRE_NAME = "pre_name";
    /**
     * 文件是否加密
     */
    public static String IS_ENCRYPT = "encrypt";
    /** 外部资源Tag **/
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    /** 外部资源参数Map **/
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";
    /**
     * The icon chosen by FileTypeUtils from the file name; the same icon is set on the operation
     * dialog.
     */
    private ImageView fileImage;
    private TextView tvFileName, mTvSize, mTvStart, txtProgress, tvError, tvPreviewNotice, tvOpenFile, tvTitleName;
    private ImageView mIvPause, mIvMore;
    private RelativeLayout rlProgressState, layoutView, backBtn;
    private ProgressBar layout_init;
    private LinearLayout layoutDownload;
    private LinearLayout layoutButtons;
    private FrameLayout layoutPreview;
    private LinearLayout layoutLoadView;
    private boolean needToken, isEncrypt;
    /**
     * zhiXinPreviewType is one of "image", "video" or "file", as set by getFileType. It picks the
     * preview route and the public subfolder used for lookups and saves.
     */
    private String fileName, remotePath, localPath, pre_name, zhiXinPreviewType;
    private ProgressBar progressBar;
    /**
     * True while the open button is meant to preview inside the app; it drops to false once that
     * preview is unavailable, and the button then hands off to another app.
     */
    private boolean isZhiXinOpen;
    /**
     * Set when save is tapped mid-download, so the FINISH_TYPE branch of handler copies the file
     * once it is complete.
     */
    private boolean saveToZhiXinFolderWhenLoadFinish;
    /**
     * Total length, bytes already written, and a status that holds one of the type codes below. It
     * is written by worker threads and read on the main thread. Its finished count is the Range
     * start for the next download.
     */
    private FileLoadInfo downloadInfo = new FileLoadInfo();
    /**
     * finishedLength counts bytes written by the running worker. lastFreshTime throttles progress
     * messages to at most one per second.
     */
    private long finishedLength = 0, lastFreshTime = 0;
    /**
     * Each code serves both as a Message.what for handler and as the status stored in
     * downloadInfo.
     */
    private final int PAUSE_TYPE = 1, FINISH_TYPE = 3, DONGING_TYPE = 2, ERROR_TYPE = 4, BEGIN_TYPE = 5;
    private FileOperationDialog fileOperationDialog;
    /**
     * Starts true. A worker clears it when it begins, and tapping pause sets it again, which makes
     * the read loop stop after the chunk it is writing.
     */
    private boolean isPause = true;
    /**
     * Each downLoadTask call increments it, and its worker keeps the value it got. Once a newer
     * task starts, the older loop exits, so only the latest task keeps writing. It is volatile so
     * workers see increments made on the main thread.
     */
    private volatile int downloadGeneration = 0;
    /**
     * Serialises download workers, so a worker cannot open the target file until the previous one
     * has closed it.
     */
    private final ReentrantLock downloadLock = new ReentrantLock();
    /**
     * The URL that is actually fetched, with a token added when one was needed. It stays empty
     * when there is no remote source, and the pause button checks for that.
     */
    private String toLoadUrl = "";
    private TbsReaderView readerView;
    //下载状态 0 未下载 1 正在下载中 2 下载完成 3 下载失败
    private int loadStatus = 0;
    /**
     * Built with the no-Looper constructor while the activity is constructed on the main thread,
     * so every branch runs on the main thread no matter which thread sent the message. Returning
     * false only lets Handler's own default handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PAUSE_TYPE:
                    setPauseLoad();
                    break;
                case FINISH_TYPE:
                    // FINISH_TYPE is the only place loadStatus becomes 2 from a message.
                    // setFileOpenShow may launch a preview right away, and a save tapped during
                    // the download is carried out here.
                    loadStatus = 2;
                    setButtonStatus("");
                    setFileOpenShow();
                    if (saveToZhiXinFolderWhenLoadFinish) {
                        copyFile(new File(localPath));
                    }
                    break;
                case DONGING_TYPE:
                    // arg1 is the percentage computed in setHandler. A value above 100 means more
                    // bytes were counted than the known length, so the bar is pinned at 100.
                    int progress = msg.arg1;
                    String sizeTotalFormat = FileUtil.formatFileSize(downloadInfo.getLength());
                    String sizeFinishFormat = FileUtil.formatFileSize(downloadInfo.getFinished());
                    if (progress <= 100) {
                        progressBar.setProgress(progress);
                        txtProgress.setText("下载中(" + sizeFinishFormat + "/" + sizeTotalFormat + ")");
                    } else {
                        progressBar.setProgress(100);
                        txtProgress.setText(sizeTotalFormat + "/" + sizeTotalFormat);
                    }
                    break;
                case ERROR_TYPE:
                    // msg.obj is null when handleState received an empty message.
                    loadStatus = 3;
                    downloadInfo.setStatus(ERROR_TYPE);
                    setButtonStatus((String) msg.obj);
                    break;
                case BEGIN_TYPE:
                    // Only refreshes the start button and progress row, using whatever isPause is
                    // when the message is handled.
                    setPauseLoad();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The navigation bar is made transparent, so the root view is padded below by its height
        // and above by the status bar height, keeping content clear of both bars.
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().init();
        setContentView(R.layout.activity_show_file_load);
        super.onCreate(savedInstanceState);
        layoutView = findViewById(R.id.layout_root_view);
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));
        overridePendingTransition(R.anim.center_in_with_alpha, R.anim.abc_fade_out);
        // A missing string extra reads as null, and a missing boolean reads as false.
        fileName = getIntent().getStringExtra(FILE_NAME);
        pre_name = getIntent().getStringExtra(PRE_NAME);
        localPath = getIntent().getStringExtra(FILE_LOCAL_PATH);
        remotePath = getIntent().getStringExtra(FILE_REMOTE_PATH);
        needToken = getIntent().getBooleanExtra(FILE_PATH_NEED_TOKEN, false);
        isEncrypt = getIntent().getBooleanExtra(IS_ENCRYPT, false);
        layoutLoadView = findViewById(R.id.layout_load_view);
        layoutPreview = findViewById(R.id.layout_preview);
        layout_init = findViewById(R.id.layout_init);
        tvTitleName = findViewById(R.id.tv_title_name);
        backBtn = findViewById(R.id.layout_btn_back);
        fileImage = findViewById(R.id.file_img);
        tvFileName = findViewById(R.id.tv_file_name);
        mIvPause = findViewById(R.id.iv_pause);
        mTvStart = findViewById(R.id.tv_start);
        mTvSize = findViewById(R.id.tv_file_size);
        txtProgress = findViewById(R.id.tv_progress);
        mIvMore = findViewById(R.id.iv_more);
        tvPreviewNotice = findViewById(R.id.tv_preview);
        tvOpenFile = findViewById(R.id.tv_open_file);
        rlProgressState = findViewById(R.id.rl_progress_state);
        layoutButtons = findViewById(R.id.layout_buttons);
        layoutDownload = findViewById(R.id.layout_download);
        progressBar = findViewById(R.id.progressBar);
        tvError = findViewById(R.id.tv_error_path);
        // Created before initView, because initView attaches listeners to the dialog's views.
        fileOperationDialog = new FileOperationDialog(this, R.style.loading_dialog_style);
        initView();
    }

    /**
     * Binds the listeners, then takes one of two paths. With no remote path, only local copies are
     * searched and a miss is shown as an error. Otherwise the URL is resolved, with a token
     * fetched if needed, and the download check starts.
     */
    private void initView() {
        mIvMore.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        tvOpenFile.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        fileOperationDialog.getTvOtherOpen().setOnClickListener(this);
        fileOperationDialog.getTvSaveZhiWen().setOnClickListener(this);
        if (isEncrypt) {
            fileOperationDialog.getTvSaveZhiWen().setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        fileOperationDialog.getTvSaveSdCard().setOnClickListener(this);
        fileOperationDialog.getTvForward().setOnClickListener(this);
        if (StringUtils.isEmpty(remotePath)) {
            getFileType();
            if (!judgeLocalFile()) {
                judgeViewModuleShow(1);
                handleState(ERROR_TYPE, getString(R.string.down_error_path));
            }
        } else {
            // The returned map carries the cleaned URL under "oss_url" and a marker under
            // "oss_url_token". When the marker equals "decrypt" the URL is fetched as is; any
            // other value makes UtilUtil fetch a tokenised URL asynchronously.
            LinkedHashMap<String, String> linkedHashMap = UpLoadMedia.needGetUrlToken(remotePath);
            remotePath = linkedHashMap.get("oss_url");
            // Deriving pre_name from the MD5 of the URL gives the same URL the same cache file
            // name on every visit, so a partial file can be resumed later.
            if (StringUtils.isEmpty(pre_name)) {
                pre_name = Md5Util.md5(remotePath);
            }
            if (StringUtils.isEmpty(fileName)) {
                fileName = StringUtils.getFileNameByPath(remotePath, true);
            }
            getFileType();
            if (isEncrypt && judgeLocalFile()) {
                return;
            }
            setFileTypeIcon();
            if (linkedHashMap.get("oss_url_token").equals("decrypt")) {
                toLoadUrl = linkedHashMap.get("oss_url");
                toDownLoad();
            } else {
                UtilUtil.getUrlWithToken(linkedHashMap.get("oss_url"), new UtilConnectMainModuleInterface() {
                    @Override
                    public void urlWithToken(String url) {
                        toLoadUrl = url;
                        toDownLoad();
                    }

                    @Override
                    public void urlGetError(String error) {
                        // When the token cannot be fetched, a local copy still lets the file open.
                        // Otherwise the error says the device is offline, or shows the error text
                        // that came back.
                        if (!judgeLocalFile()) {
                            judgeViewModuleShow(1);
                            String msg;
                            if (!NetConnectUtils.isNetWorkConnected(BaseUtil.getContext())) {
                                msg = getString(R.string.net_connect_error);
                            } else {
                                msg = error;
                            }
                            handleState(ERROR_TYPE, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Matches suffixes case-sensitively and only for the listed spellings. For example "a.jpg"
     * becomes "image", while "a.JPG" falls through to "file".
     */
    private void getFileType() {
        if (StringUtils.isEmpty(fileName)) {
            zhiXinPreviewType = "file";
        } else {
            if (fileName.endsWith(".png") || fileName.endsWith(".PNG") || fileName.endsWith(".jpg")
                    || fileName.endsWith(".jpeg") || fileName.endsWith(".jpe")) {
                zhiXinPreviewType = "image";
            } else if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                zhiXinPreviewType = "video";
            } else {
                zhiXinPreviewType = "file";
            }
        }
    }

    //判断本地文件是否存在
    private boolean judgeLocalFile() {
        // Checks three places in order and stops at the first existing file: the given localPath,
        // the public folder for this type, and the preview cache. The latter two use the name
        // pre_name + "_" + fileName, for example "ab12_report.pdf". A hit sets localPath and the
        // length and posts FINISH_TYPE. File size is not compared with the server, and loadStatus
        // only becomes 2 once the message is handled.
        boolean hasFile = false;
        if (!StringUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                downloadInfo.setLength((int) file.length());
                setFileSize();
                setFileTypeIcon();
                downloadInfo.setStatus(FINISH_TYPE);
                Message msg = handler.obtainMessage();
                msg.what = FINISH_TYPE;
                msg.arg1 = 100;
                handler.sendMessage(msg);
                hasFile = true;
            }
        }
        if (!hasFile) {
            File fileNew = new File(Environment.getExternalStorageDirectory() + ("image".equals(zhiXinPreviewType) ? "/ZhiXin/Download/智信相册/" :
                    "video".equals(zhiXinPreviewType) ? "/ZhiXin/Download/智信视频/" : "/ZhiXin/Download/File/") + pre_name + "_" + fileName);
            if (fileNew.exists()) {
                localPath = fileNew.getPath();
                downloadInfo.setLength((int) fileNew.length());
                setFileSize();
                setFileTypeIcon();
                downloadInfo.setStatus(FINISH_TYPE);
                Message msg = handler.obtainMessage();
                msg.what = FINISH_TYPE;
                msg.arg1 = 100;
                handler.sendMessage(msg);
                hasFile = true;
            }
        }
        if (!hasFile) {
            File fileNew = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + fileName);
            if (fileNew.exists()) {
                localPath = fileNew.getPath();
                downloadInfo.setLength((int) fileNew.length());
                setFileSize();
                setFileTypeIcon();
                downloadInfo.setStatus(FINISH_TYPE);
                Message msg = handler.obtainMessage();
                msg.what = FINISH_TYPE;
                msg.arg1 = 100;
                handler.sendMessage(msg);
                hasFile = true;
            }
        }
        return hasFile;
    }

    //0 初始化 1默认view  2 预览view
    private void judgeViewModuleShow(int position) {
        // Position 0 only shows the loading spinner; any value other than 0, 1 or 2 changes
        // nothing. Position 1 does not hide the preview container.
        if (position == 0) {
            layout_init.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            layout_init.setVisibility(View.GONE);
            layoutLoadView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            layout_init.setVisibility(View.GONE);
            layoutLoadView.setVisibility(View.GONE);
            layoutPreview.setVisibility(View.VISIBLE);
            tvTitleName.setText(fileName);
        }
    }

    private void setFileTypeIcon() {
        tvFileName.setText(StringUtils.isEmpty(fileName) ? "" : fileName);
        fileOperationDialog.getTvFileName().setText(!StringUtils.isEmpty(fileName) ? fileName : "");
        int resId = FileTypeUtils.fileTypeImageId(fileName);
        fileImage.setImageResource(resId);
        fileOperationDialog.getLogoImage().setImageResource(resId);
    }

    private void setFileSize() {
        // A length of 0 means it is still unknown (no local file found and no successful probe),
        // so the unknown label is shown instead of "0 B".
        mTvSize.setText(getString(R.string.file_load_size) + "：" + (downloadInfo.getLength() == 0 ? "未知" : FileUtil.formatFileSize(downloadInfo.getLength())));
        fileOperationDialog.getTvFileSize().setText((downloadInfo.getLength() == 0 ? "未知" : FileUtil.formatFileSize(downloadInfo.getLength())));
    }

    /**
     * For the listed suffixes it tries an in-app preview immediately. That means a finished image
     * or video opens on its own and this activity closes, and a document opens in the reader.
     * Other suffixes go to the load view with an external-app or install button.
     */
    private void setFileOpenShow() {
        if (fileName.endsWith(".doc") || fileName.endsWith(".docx")
                || fileName.endsWith(".DOC") || fileName.endsWith(".DOCX")
                || fileName.endsWith(".xls") || fileName.endsWith(".xlsx")
                || fileName.endsWith(".XLS") || fileName.endsWith(".XLSX")
                || fileName.endsWith(".pdf") || fileName.endsWith(".PDF")
                || fileName.endsWith(".ppt") || fileName.endsWith(".pptx")
                || fileName.endsWith(".PPT") || fileName.endsWith(".txt")
                || fileName.endsWith(".TXT") || fileName.endsWith(".png")
                || fileName.endsWith(".PNG") || fileName.endsWith(".jpg")
                || fileName.endsWith(".jpeg") || fileName.endsWith(".jpe")
                || fileName.endsWith(".mp4") || fileName.endsWith(".MP4")
        ) {
            zhiXinPreviewButtonState();
        } else {
            elsePreviewButtonState();
        }
    }

    /**
     * loadStatus 0 or 1 shows the progress row, 2 shows the action buttons, and any other value (3
     * after ERROR_TYPE) shows the error text and a toast.
     */
    private void setButtonStatus(String message) {
        if (loadStatus == 0 || loadStatus == 1) {
            layoutButtons.setVisibility(View.GONE);
            layoutDownload.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else if (loadStatus == 2) {
            layoutButtons.setVisibility(View.VISIBLE);
            layoutDownload.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
        } else {
            layoutButtons.setVisibility(View.GONE);
            layoutDownload.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(message);
            ToastUtil.showToast(message);
        }
    }

    /**
     * Runs on a worker thread. It sets up SSL, asks the server for the length, then looks for a
     * partial or complete file. Its result goes back to the main thread, which either starts
     * downLoadTask or posts FINISH_TYPE. An empty URL or a finishing activity is reported as an
     * error at once.
     */
    private void toDownLoad() {
        if (!StringUtils.isEmpty(toLoadUrl) && !isFinishing()) {
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    boolean isSSL = true;
                    try {
                        // On failure, and also when the length probe fails below, an existing
                        // local copy is still opened, and the error is only shown when none is
                        // found.
                        trustAllHosts();
                    } catch (Exception e) {
                        isSSL = false;
                        e.printStackTrace();
                    }
                    if (!isSSL) {
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!judgeLocalFile()) {
                                    handleState(ERROR_TYPE, "https下载证书认证失败");
                                }
                            }
                        });
                        return;
                    }
                    // Fills downloadInfo's length from the server. If the probe fails, any length
                    // set earlier by judgeLocalFile is kept.
                    setFileLength(toLoadUrl);
                    if (downloadInfo.getLength() <= 0) {
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!judgeLocalFile()) {
                                    handleState(ERROR_TYPE, "获取文件大小失败");
                                }
                            }
                        });
                        return;
                    }
                    // An encrypted download always goes to the encrypt cache. A plain one prefers
                    // a complete copy already saved to the public folder, then the preview cache.
                    File fileNew;
                    if (isEncrypt) {
                        //是加密文件（先拿到加密文件夹的文件）
                        fileNew = new File(BaseStorageUtils.getEncryptCacheDirectory(), pre_name + "_" + fileName);
                    } else {
                        fileNew = new File(Environment.getExternalStorageDirectory() + ("image".equals(zhiXinPreviewType) ? "/ZhiXin/Download/智信相册/" :
                                "video".equals(zhiXinPreviewType) ? "/ZhiXin/Download/智信视频/" : "/ZhiXin/Download/File/") + pre_name + "_" + fileName);
                        if (!fileNew.exists() || fileNew.length() < downloadInfo.getLength()) {
                            fileNew = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + fileName);
                        }
                    }
                    // A shorter file resumes from its own length. A longer one restarts from 0,
                    // and an equal one counts as done. For example, with 1,000,000 bytes on the
                    // server and 400,000 on disk, finished becomes 400,000 and the next request
                    // asks for bytes=400000-.
                    if (fileNew.exists()) {
                        long localFileLength = new FileUtil().getFileSize(fileNew);
                        if (localFileLength < downloadInfo.getLength()) {
                            downloadInfo.setFinished(localFileLength);
                            loadStatus = 0;
                        } else if (localFileLength > downloadInfo.getLength()) {
                            downloadInfo.setFinished(0);
                            loadStatus = 0;
                        } else {
                            loadStatus = 2;
                            downloadInfo.setStatus(FINISH_TYPE);
                            if (isEncrypt) {
                                // The encrypted cache copy is decrypted into the preview cache,
                                // and the result becomes localPath. handleState only posts a
                                // message to the main-thread handler, so calling it from this
                                // worker is allowed.
                                localPath = FileEnDecryptManager.initDecryptBySection(fileNew.getPath(), BaseStorageUtils.getPreviewCacheDirectory().getPath(), fileNew.getName());
                                if (StringUtils.isEmpty(localPath)) {
                                    handleState(ERROR_TYPE, "文件解密失败");
                                    return;
                                }
                            } else {
                                localPath = fileNew.toString();
                            }
                        }
                    } else {
                        loadStatus = 0;
                    }
                    // loadStatus was chosen above on this worker. The view changes and the
                    // download start happen here on the main thread.
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadStatus == 0) {
                                judgeViewModuleShow(1);
                                setFileSize();
                                setButtonStatus("");
                                downLoadTask(toLoadUrl, fileName);
                            } else {
                                setFileSize();
                                downloadInfo.setStatus(FINISH_TYPE);
                                Message msg = handler.obtainMessage();
                                msg.what = FINISH_TYPE;
                                msg.arg1 = 100;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                }
            });
        } else {
            handleState(ERROR_TYPE, "远程链接失效");
        }
    }

    /**
     * Sets the in-app label first, then tries the preview. An image or video launches its preview
     * and this activity finishes. A document opens in the reader unless the reader already failed,
     * in which case the label switches to opening with another app.
     */
    private void zhiXinPreviewButtonState() {
        isZhiXinOpen = true;
        tvOpenFile.setText(getString(R.string.file_zhi_xin_open));
        boolean isOpen = isPreviewWithZhiXin();
        if (!isOpen) {
            isZhiXinOpen = false;
            tvOpenFile.setText(getString(R.string.file_other_app_open));
        }
    }

    /**
     * An .apk gets the install label. Other files show the notice that they cannot be previewed
     * here, plus the external-app button.
     */
    private void elsePreviewButtonState() {
        judgeViewModuleShow(1);
        isZhiXinOpen = false;
        if (fileName.endsWith(".APK") || fileName.endsWith(".apk")) {
            tvOpenFile.setText(getString(R.string.file_install));
        } else {
            tvPreviewNotice.setVisibility(View.VISIBLE);
            tvOpenFile.setText(getString(R.string.file_other_app_open));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_pause) {//手动暂停
            if (StringUtils.isEmpty(toLoadUrl)) {
                ToastUtil.showToast(getString(R.string.file_not_remote_url));
                return;
            }
            // Only sets the flag: the worker's loop sees isPause and stops. If fewer bytes than
            // the total were written, the worker resets loadStatus to 0.
            isPause = true;
            downloadInfo.setStatus(PAUSE_TYPE);
            setPauseLoad();
        } else if (v.getId() == R.id.tv_start) {//手动下载
            // Resumes only from the paused state. downLoadTask reads downloadInfo's finished count
            // as its Range start, so writing continues where it stopped. setPauseLoad then shows
            // the progress row because isPause is now false.
            if (PAUSE_TYPE == downloadInfo.getStatus()) {
                isPause = false;
                downloadInfo.setStatus(DONGING_TYPE);
                downLoadTask(toLoadUrl, fileName);
            }
            setPauseLoad();
        } else if (v.getId() == R.id.iv_more) {
            fileOperationDialog.show();
        } else if (v.getId() == R.id.tv_other_open) {
            otherOpen();
        } else if (v.getId() == R.id.tv_save_zhi_wen) {
            // Encrypted files are refused. A remote path is required because the target screen
            // receives the URL, not the local file.
            if (isEncrypt) {
                ToastUtil.showToast("文件已加密，暂不支持转存智文");
                return;
            }
            if (StringUtils.isEmpty(remotePath)) {
                ToastUtil.showToast(getString(R.string.file_not_remote_url));
                return;
            }
            Intent intent = new Intent(getPackageName() + ".zhiWenChooseActivity");
            intent.putExtra("choose_file", false);
            intent.putExtra("save_file_name", fileName);
            intent.putExtra("save_file_url", remotePath);
            intent.putExtra("save_file_size", String.valueOf(downloadInfo.getLength()));
            startActivity(intent);
            fileOperationDialog.dismiss();
        } else if (v.getId() == R.id.tv_open_file) {
            // Opening is refused while bytes are still being written, or before any local path is
            // known.
            if (loadStatus == 1) {
                ToastUtil.showToast("文件正在下载...");
                return;
            }
            if (StringUtils.isEmpty(localPath)) {
                ToastUtil.showToast("文件未下载...");
                return;
            }
            if (isZhiXinOpen) {
                if (StringUtils.isEmpty(localPath) && isEncrypt) {
                    ToastUtil.showToast("文件解密失败，无法打开");
                    return;
                } else {
                    // Retries the in-app preview. When it returns false, which happens after the
                    // reader has failed, the button switches to opening with another app and the
                    // file is handed off right away.
                    boolean isOpen = isPreviewWithZhiXin();
                    if (!isOpen) {
                        isZhiXinOpen = false;
                        tvOpenFile.setText(getString(R.string.file_other_app_open));
                        otherOpen();
                    }
                }
            } else {
                otherOpen();
            }
        } else if (v.getId() == R.id.tv_save_sd_card) {//保存到sd卡
            // A save tapped during the download is deferred, and the FINISH_TYPE branch of handler
            // performs it.
            if (loadStatus == 1) {
                saveToZhiXinFolderWhenLoadFinish = true;
                ToastUtil.showToast("文件正在下载...");
                return;
            }
            if (loadStatus == 2) {
                // For an encrypted file, localPath is the decrypted copy, so the saved file is
                // readable.
                if (StringUtils.isEmpty(localPath) && isEncrypt) {
                    ToastUtil.showToast("文件解密失败，无法保存");
                    return;
                }
                fileOperationDialog.dismiss();
                copyFile(new File(localPath));
            } else {
                ToastUtil.showToast(getString(R.string.file_not_download));
                return;
            }
        } else if (v.getId() == R.id.tv_forward) {
            if (StringUtils.isEmpty(remotePath)) {
                ToastUtil.showToast(getString(R.string.file_not_remote_url));
                return;
            }
            // Builds the fields of a file message. encryptType is "1" for encrypted files and "2"
            // otherwise. HashMap is Serializable, so the whole map travels as one extra.
            Map<String, String> data = new HashMap<>();
            data.put("TYPE", "RC:FileMsg");
            data.put("fileType", StringUtils.getFileTypeByPath(fileName, true));
            data.put("fileUrl", remotePath);
            data.put("fileName", fileName);
            data.put("fileSize", String.valueOf(downloadInfo.getLength()));
            data.put("encryptType", isEncrypt ? "1" : "2");
            Intent intent = new Intent(getPackageName() + ".transmitMainActivity");
            intent.putExtra(OUTSIDE_RESOURCE, true);
            intent.putExtra(OUTSIDE_RESOURCE_MAP, (Serializable) data);
            startActivity(intent);
            fileOperationDialog.dismiss();
        }
    }

    /**
     * The start button always carries the continue label. isPause decides whether the button or
     * the progress row is visible, never both.
     */
    private void setPauseLoad() {
        mTvStart.setText(getString(R.string.file_continue_load));
        if (isPause) {
            mTvStart.setVisibility(View.VISIBLE);
            rlProgressState.setVisibility(View.GONE);
        } else {
            mTvStart.setVisibility(View.GONE);
            rlProgressState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when a preview was started. Images and videos go to their own activities with
     * request code 1, and this activity finishes right away. Documents open in the reader on this
     * screen. A document returns false once openFile has tagged the button with "readerViewError".
     */
    private boolean isPreviewWithZhiXin() {
        if ("image".equals(zhiXinPreviewType)) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, remotePath);
            intent.putExtra(ImagePreviewActivity.IMAGE_LOCAL_PATH, localPath);
            intent.putExtra(ImagePreviewActivity.IMAGE_PRE_NAME, pre_name);
            intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
            intent.putExtra(ImagePreviewActivity.IS_ENCRYPT, isEncrypt);
            intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
            startActivityForResult(intent, 1);
            finish();
            return true;
        } else if ("video".equals(zhiXinPreviewType)) {
            Intent intent = new Intent(this, VideoPlayerNormalActivity.class);
            intent.putExtra(VideoPlayerNormalActivity.LOCATION_PATH, localPath);
            intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, remotePath);
            intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, true);
            intent.putExtra(VideoPlayerNormalActivity.SAVE_NAME, pre_name + "_" + fileName);
            intent.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
            intent.putExtra(VideoPlayerNormalActivity.IS_ENCRYPT, isEncrypt);
            startActivityForResult(intent, 1);
            finish();
            return true;
        } else if ("file".equals(zhiXinPreviewType)) {
            if (tvOpenFile.getTag() != null && tvOpenFile.getTag().equals("readerViewError")) {
                return false;
            } else {
                judgeViewModuleShow(2);
                openFile();
                return true;
            }
        } else {
            judgeViewModuleShow(1);
            return false;
        }
    }

    /**
     * Creates the reader and makes sure its temp folder exists. If the reader accepts the file
     * type, it replaces the preview container's content. Otherwise the load view is restored and
     * the button is tagged, so later open taps go to another app.
     */
    private void openFile() {
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        if (!StringUtils.isEmpty(localPath)) {
            // mkdir creates only the last path segment, which works here because its parent is the
            // external storage root.
            String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
            File bsReaderTemp = new File(tbsReaderTemp);
            if (!bsReaderTemp.exists()) {
                bsReaderTemp.mkdir();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", localPath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/TbsReaderTemp");
        if (readerView.preOpen(StringUtils.getFileTypeByPath(localPath, false), false)) {
            readerView.openFile(bundle);
            layoutPreview.removeAllViews();
            layoutPreview.addView(readerView);
        } else {
            layoutLoadView.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            tvTitleName.setText("文件预览");
            ToastUtil.showToast("预览插件下载失败，请使用其他应用预览");
            tvOpenFile.setText(getString(R.string.file_other_app_open));
            // isPreviewWithZhiXin reads this tag to return false from then on.
            tvOpenFile.setTag("readerViewError");
        }
    }

    /**
     * Requires a finished download and a known localPath. A remote URL ending in ".apk" starts the
     * install flow. Any other file gets an Intent from FilePreviewDateTypeUtil, and a null Intent
     * returns silently.
     */
    private void otherOpen() {
        if (loadStatus != 2) {
            ToastUtil.showToast(getString(R.string.file_not_download));
            return;
        }
        if (StringUtils.isEmpty(localPath)) {
            ToastUtil.showToast(isEncrypt ? "文件解密失败，无法打开" : "文件下载失败，无法打开");
            return;
        }
        if (remotePath != null && remotePath.endsWith(".apk")) {
            installApp();
            fileOperationDialog.dismiss();
        } else {
            try {
                Intent intent = FilePreviewDateTypeUtil.getStartIntent(this, localPath);
                if (intent == null) {
                    return;
                }
                startActivity(intent);
                fileOperationDialog.dismiss();
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("未找到能打开该文件的软件，请下载相关软件！");
            }
        }
    }

    public void installApp() {
        Intent intent = getInstallAppIntent(this, new File(localPath));
        // Checks that some activity can handle the Intent, so nothing is started when none can.
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
    }

    public Intent getInstallAppIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    //设置文件大小
    private void setFileLength(String url) {
        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            //压缩格式 有些服务器获取原始文件长度会不正确
            conn.setRequestProperty("Accept-Encoding", "identity");
            int len = -1;
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //200ok 206不可用
                len = conn.getContentLength();
            }
            if (len > 0) {
                downloadInfo.setLength(len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    //开始下载文件
    private void downLoadTask(final String loadUrl, final String fileName_) {
        final int generation = ++downloadGeneration;
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                // Set before the lock is taken, so the open and save buttons treat the file as
                // downloading even while this worker waits.
                loadStatus = 1;
                boolean isSSL = true;
                try {
                    trustAllHosts();
                } catch (Exception e1) {
                    isSSL = false;
                    e1.printStackTrace();
                }
                if (!isSSL) {
                    handleState(ERROR_TYPE, "https下载证书认证失败");
                    return;
                }
                HttpURLConnection conn = null;
                RandomAccessFile raf = null;
                // Held for the whole transfer. A newer task waits here until the older loop sees
                // the changed generation and its finally block closes the file.
                downloadLock.lock();
                try {
                    handleState(BEGIN_TYPE, "");
                    isPause = false;
                    URL url = new URL(loadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    long downloadedPos = downloadInfo.getFinished();
                    conn.setRequestMethod("GET");
                    //压缩格式 有些服务器获取原始文件长度会不正确
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setRequestProperty("Range", "bytes=" + downloadedPos + "-");
                    conn.setConnectTimeout(10 * 1000);
                    // The read timeout is 600,000 ms (10 minutes) per read; the connect timeout is
                    // 10 seconds.
                    conn.setReadTimeout(60 * 1000 * 10);
                    File file;
                    if (isEncrypt) {
                        //是加密文件（先拿到加密文件夹的文件）
                        file = new File(BaseStorageUtils.getEncryptCacheDirectory(), pre_name + "_" + fileName_);
                    } else {
                        file = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + fileName_);
                    }
                    raf = new RandomAccessFile(file, "rw");
                    // Truncating to the resume point drops any bytes past it, so writes continue
                    // exactly at downloadedPos. For example, with 400,000 finished the file is cut
                    // to 400,000 bytes and the next write lands at offset 400,000.
                    raf.setLength(downloadedPos);
                    raf.seek(downloadedPos);
                    finishedLength = downloadedPos;
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        raf.setLength(0);
                        raf.seek(0);
                        finishedLength = 0;
                        downloadInfo.setFinished(0);
                    }
                    // A 206 reply, or a 200 reply written from the start of the file, is read.
                    // Any other code writes nothing and leaves loadStatus at 1.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL || conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream ins = conn.getInputStream();
                        // 缓冲区
                        byte[] buffer = new byte[4096];
                        int length = -1;
                        // Stops at end of stream, when the activity is finishing, on pause, or
                        // when a newer task has started.
                        while ((length = ins.read(buffer)) != -1 && !isFinishing() && !isPause && generation == downloadGeneration) {
                            raf.write(buffer, 0, length);
                            finishedLength += length;
                            downloadInfo.setFinished(finishedLength);
                            // Called for every 4,096-byte chunk. setHandler limits progress
                            // messages and handles completion.
                            setHandler(finishedLength, downloadInfo.getLength(), file);
                        }
                        if (isPause && finishedLength < downloadInfo.getLength()) {
                            loadStatus = 0;
                        }
                        ins.close();
                    }
                } catch (Exception e) {
                    // Every failure, whether network or file I/O, is treated as a pause. Downloads
                    // can be resumed from the last finished count, since that count is updated
                    // after each written chunk.
                    downloadInfo.setStatus(PAUSE_TYPE);
                    isPause = true;
                    loadStatus = 0;
                    handleState(PAUSE_TYPE, "");
                    LogUtil.e(TAG, e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    downloadLock.unlock();
                }
            }
        });
    }

    //https安全证书设置，使用系统默认的证书与主机名校验
    private void trustAllHosts() throws Exception {
        // Replaces the process-wide default socket factory, which then applies to every
        // HttpsURLConnection created afterwards. It is called before each length probe and each
        // download.
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, null, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    //保存到sd卡
    private void copyFile(File oldFile) {
        File dirFile = null;
        File newFile;
        String fileType;
        if ("image".equals(zhiXinPreviewType)) {
            fileType = "/ZhiXin/Download/智信相册/";
        } else if ("video".equals(zhiXinPreviewType)) {
            fileType = "/ZhiXin/Download/智信视频/";
        } else {
            fileType = "/ZhiXin/Download/File/";
        }
        File dirPath = new File(Environment.getExternalStorageDirectory() + fileType);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        dirFile = dirPath;
        newFile = new File(dirFile, oldFile.getName());
        if (oldFile.getPath().equals(newFile.getPath())) {
            ToastUtil.showToast("文件已成功保存至:内部存储" + fileType + oldFile.getName());
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, newFile);
            return;
        }
        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(oldFile);
            fosto = new FileOutputStream(newFile);
            // Copies 1,024 bytes at a time on the calling thread. Every caller is on the main
            // thread.
            byte[] bt = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) != -1) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
            ToastUtil.showToast("文件已成功保存至:内部存储" + fileType + oldFile.getName());
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, newFile);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.toString(), true);
            ToastUtil.showToast("文件保存失败" + ex.toString());
        } finally {
            try {
                if (fosfrom != null) {
                    fosfrom.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fosto != null) {
                    fosto.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the download worker. When the finished count equals the total, it sets localPath and
     * posts FINISH_TYPE. For an encrypted file it first decrypts the data into the preview cache,
     * on this same thread. Otherwise it marks loadStatus 1 and posts progress at most once per
     * 1,000 ms. For example, 2,500,000 of 10,000,000 bytes gives arg1 = 25.
     */
    private void setHandler(long finishedLength_, long totalLength, File fileNew) {
        long currentFreshTime = System.currentTimeMillis();
        // Completion needs an exact match with the known total; a count that ends anywhere else
        // never posts FINISH_TYPE from here.
        if (finishedLength_ == totalLength) {
            if (isEncrypt) {
                localPath = FileEnDecryptManager.initDecryptBySection(fileNew.getPath(), BaseStorageUtils.getPreviewCacheDirectory().getPath(), fileNew.getName());
                if (StringUtils.isEmpty(localPath)) {
                    handleState(ERROR_TYPE, "文件解密失败");
                    return;
                }
            } else {
                localPath = fileNew.toString();
            }
            downloadInfo.setStatus(FINISH_TYPE);
            Message msg = handler.obtainMessage();
            msg.what = FINISH_TYPE;
            msg.arg1 = (int) (finishedLength_ / (totalLength * 1.0f) * 100);
            handler.sendMessage(msg);
        } else {
            loadStatus = 1;
            if (currentFreshTime - lastFreshTime >= 1000) {
                Message msg = handler.obtainMessage();
                msg.what = DONGING_TYPE;
                msg.arg1 = (int) (finishedLength_ / (totalLength * 1.0f) * 100);
                handler.sendMessage(msg);
                lastFreshTime = currentFreshTime;
            }
        }
    }

    /**
     * Can be called from any thread, since it only queues a message on the main-thread handler. An
     * empty message leaves obj null.
     */
    private void handleState(int state, String message) {
        Message msg = handler.obtainMessage();
        msg.what = state;
        if (!StringUtils.isEmpty(message)) {
            msg.obj = message;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The exit animation pairs with the enter animation set in onCreate.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.center_out_with_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the image and the video preview launch, and either
        // result closes this screen.
        if (requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping queued messages stops posted updates from touching views after destruction.
            // A running worker stops on its own after its current chunk, because its loop checks
            // isFinishing.
            handler.removeCallbacksAndMessages(null);
        }
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }
}

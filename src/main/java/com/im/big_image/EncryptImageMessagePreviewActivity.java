/*
 * Shows an image message full screen and saves it to the album folder on external storage.
 * onCreate reads the Message from the intent extra. initData then shows the message's local file
 * if it exists. Otherwise judgeRemoteToLocal looks for an earlier decrypted copy in the album
 * folder or the preview cache, and only when neither exists does getRemoteUrl resolve a download
 * URL. loadImage downloads that URL with Glide while reporting progress, and toDecryptFile
 * decrypts the result into the album folder when saving or into the preview cache when only
 * viewing. The download button tries the same sources in turn and ends with a remote download that
 * has isDownload set to true.
 */
package com.im.big_image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.im.base.RongBaseNoActionbarActivity;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import util.BaseUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.glide.ProgressInterceptor;
import com.zg.android_net.glide.ProgressListener;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import io.rong.imlib.model.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.toast.ToastUtil;

/**
 * 图片预览,支持本地与SDCard解密
 */
public class EncryptImageMessagePreviewActivity extends RongBaseNoActionbarActivity {
    private static final String TAG = EncryptImageMessagePreviewActivity.class.getSimpleName();
    /**
     * Intent extra key for the Message; public and not final.
     */
    public static String MESSAGE = "message";
    private Message mMessage;
    private EncryptImageMessage encryptImageMessage;
    private LinearLayout progressBar;
    private TextView progressText;
    private TextView tvError;
    private ImageView btnDownLoad;
    private SubsamplingScaleImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encrypt_image);
        // With no message the activity closes before any view lookup, so every later method can
        // assume mMessage and encryptImageMessage are set.
        mMessage = getIntent().getParcelableExtra(MESSAGE);
        if (mMessage == null) {
            finish();
            return;
        }
        // Assumes the content is an EncryptImageMessage; any other content type throws
        // ClassCastException here.
        encryptImageMessage = (EncryptImageMessage) mMessage.getContent();
        progressBar = (LinearLayout) findViewById(R.id.load_progressBar);
        progressText = (TextView) findViewById(R.id.tv_percent);
        photoView = (SubsamplingScaleImageView) findViewById(R.id.rc_photoView);
        tvError = (TextView) findViewById(R.id.rc_count_down);
        btnDownLoad = (ImageView) findViewById(R.id.img_down_image);
        initData();
    }

    private void initData() {
        // Tapping the image closes the preview.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        photoView.setMinScale(2.0f);
        photoView.setMaxScale(10.0f);
        // throttleFirst accepts one click and drops the rest for two seconds, so repeated taps
        // don't start parallel copies or downloads.
        RxView.clicks(btnDownLoad).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                Uri localUri = encryptImageMessage.getLocalUri();
                Uri mediaUrl = encryptImageMessage.getMediaUrl();
                boolean saved = saveImageAsZhiXinImages(localUri);
                // The remote address is checked before the fallbacks because the final fallback,
                // getRemoteUrl, dereferences it.
                if (!saved && mediaUrl == null) {
                    ToastUtil.showToast("下载失败，远程地址已失效！");
                    return;
                }
                if (!saved) {
                    //移到其他地方生成图片,移到智信相册文件夹
                    String fileNameByPath = StringUtils.getFileNameByPath(mediaUrl.toString(), true);
                    // The name comes from the media URL, and a file with that name already in the
                    // album folder counts as saved.
                    File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + fileNameByPath);
                    if (file.exists()) {
                        // Already in the album, so it only notifies the media scanner and reports
                        // success without copying.
                        SDCardUtils.sendImageOrVideoBroadCastToSystem(EncryptImageMessagePreviewActivity.this, file);
                        ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileNameByPath);
                    } else {
                        // A decrypted copy left in the preview cache by an earlier view is copied
                        // into the album.
                        File file2 = new File(BaseStorageUtils.getPreviewCacheDirectory(), fileNameByPath);
                        if (file2.exists()) {
                            copyFile(file2, fileNameByPath);
                        } else {
                            // No local copy exists, so it downloads and decrypts straight into the
                            // album folder.
                            getRemoteUrl(true);
                        }
                    }
                }
            }
        });
        // A local URI with a non-empty path that exists on disk is shown directly, and no remote
        // lookup is made.
        if (encryptImageMessage.getLocalUri() != null && !StringUtils.isEmpty(encryptImageMessage.getLocalUri().getPath())) {
            File file = new File(encryptImageMessage.getLocalUri().getPath());
            if (file.exists()) {
                photoView.setImage(ImageSource.uri(encryptImageMessage.getLocalUri()));
                return;
            }
        }
        judgeRemoteToLocal();
    }

    /**
     * Lookup order is the album folder, then the preview cache, then the network with isDownload
     * false. Without a remote URI it only shows the error text.
     */
    private void judgeRemoteToLocal() {
        if (encryptImageMessage.getRemoteUri() != null) {
            String fileNameByPath = StringUtils.getFileNameByPath(encryptImageMessage.getRemoteUri().toString(), true);
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + fileNameByPath);
            if (file.exists()) {
                photoView.setImage(ImageSource.uri(file.toString()));
            } else {
                File file2 = new File(BaseStorageUtils.getPreviewCacheDirectory(), fileNameByPath);
                if (file2.exists()) {
                    photoView.setImage(ImageSource.uri(file2.toString()));
                } else {
                    //本地都没有时,重新获取远程图片
                    getRemoteUrl(false);
                }
            }
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress bar first; each path that ends without loading hides it again. Requires a
     * non-null media URL and a non-null oss_url_token entry, because equals is called on the
     * token.
     */
    private void getRemoteUrl(boolean isDownload) {
        progressBar.setVisibility(View.VISIBLE);
        LinkedHashMap<String, String> hashMap = UpLoadMedia.needGetUrlToken(encryptImageMessage.getMediaUrl().toString());
        String token = hashMap.get("oss_url_token");
        // A token equal to "decrypt" skips the server request and loads oss_url as it is.
        if (token.equals("decrypt")) {
            loadImage(hashMap.get("oss_url"), isDownload);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("url", hashMap.get("oss_url"));
        // Otherwise the server's getMediaUrl call turns oss_url into the URL that is actually
        // loaded.
        RetrofitHandler.getService(OSSInterface.class)
                .getMediaUrl(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> data) {
                        super.onSuccess(data);
                        String result = data.getData();
                        // A null or empty URL from the server shows the error text instead of
                        // loading.
                        if (!StringUtils.isEmpty(result)) {
                            loadImage(result, isDownload);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // On failure only the throwable's message is toasted; the error text stays
                        // hidden.
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 保存到智信相册文件夹
     */
    private boolean saveImageAsZhiXinImages(Uri uri) {
        // Returns false when the URI is null, its path is empty or the file is missing, so the
        // caller falls back to the other sources. For example, /a/b/x.jpg gives a target of
        // <external storage>/ZhiXin/Download/智信相册/x.jpg; the paths differ, so the file is copied,
        // and if they were equal it would only be rebroadcast.
        if (uri != null && !StringUtils.isEmpty(uri.getPath())) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                File file2 = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + file.getName());
                if (file.getPath().equals(file2.getPath())) {
                    SDCardUtils.sendImageOrVideoBroadCastToSystem(EncryptImageMessagePreviewActivity.this, file);
                    ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + file.getName());
                    return true;
                } else {
                    //直接复制文件
                    copyFile(file, file.getName());
                    return true;
                }
            }
        }
        return false;
    }

    private void loadImage(String url, boolean isDownload) {
        //下载图片,并加载解密后的图片
        final String downloadURL = url;
        // The listener is keyed by URL so ProgressInterceptor can report this download's
        // percentage. Its callback posts the text update to the main thread through ThreadUtil.
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(String imageUri, int percent) {
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText(percent + "%");
                    }
                });
            }
        });
        // downloadOnly hands back the raw downloaded file, not a decoded image, so it can be
        // decrypted first.
        Glide.with(BaseUtil.getContext()).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                //下载完成后解密并显示
                progressBar.setVisibility(View.GONE);
                // Listeners are removed with the same URL key on both success and failure, so none
                // is left registered.
                ProgressInterceptor.removeListener(downloadURL);
                // Naming the output after the remote URI matches the name judgeRemoteToLocal looks
                // for, so the next preview finds it locally.
                String name = StringUtils.getFileNameByPath(encryptImageMessage.getRemoteUri().getPath(), true);
                File file = toDecryptFile(resource, name, isDownload);
                // A null result means decryption failed and has already been reported by
                // toDecryptFile.
                if (file != null && file.exists()) {
                    photoView.setImage(ImageSource.uri(file.toString()));
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
                ProgressInterceptor.removeListener(downloadURL);
                // Toasts only when the exception carries a message; otherwise the failure is
                // silent apart from the hidden progress bar.
                if (e != null && e.getMessage() != null) {
                    ToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 解密,保存到内部存储/ZhiXin/Download/智信相册文件夹or智信相册预览缓存目录
     */
    private File toDecryptFile(File resource, String name, boolean isDownload) {
        String fileDir = "";
        if (isDownload) {
            //保存文件夹为 智信相册文件夹
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
            fileDir = file.getPath();
        } else {
            //否则文件保存到 智信相册预览缓存目录
            File file = BaseStorageUtils.getPreviewCacheDirectory();
            fileDir = file.getPath();
        }

        // The returned string is the decrypted file's path, and an empty value is treated as
        // failure.
        String decryptBySection = FileEnDecryptManager.initDecryptBySection(resource.getPath(), fileDir, name);
        if (StringUtils.isEmpty(decryptBySection)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.showToast("图片解密失败");
            return null;
        }
        if (isDownload) {
            // Only saved downloads are announced to the media scanner and toasted; cache copies
            // for viewing are not.
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, decryptBySection);
            ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + name);
        }
        File file = new File(decryptBySection);
        return file;
    }

    /**
     * 保存到SD卡
     */
    private void copyFile(File resource, String name) {
        //保存文件夹为 智信相册文件夹
        File desFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + name);
        // Creates the album folder on the first save.
        desFile.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(resource);
            // The nested try/finally blocks close the output stream, then the input stream, even
            // when a read or write throws.
            try {
                FileOutputStream out = new FileOutputStream(desFile);
                try {
                    byte[] buff = new byte[1024];
                    int len = 0;
                    // read returns -1 at end of file, and only len bytes are written, so the last
                    // partial chunk is not padded.
                    while ((len = in.read(buff)) != -1) {
                        out.write(buff, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // Reached only after a complete copy, so the gallery is told about the file only when
            // it is whole.
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, desFile);
            ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + name);
        } catch (Exception e) {
            // Failures are only logged; the user sees no toast.
            LogUtil.e(TAG, e.toString(), true);
        }
    }
}

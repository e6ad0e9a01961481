/*
 * Static handlers that a web page in the WebView calls through the bridge, each taking the
 * fragment controller, the WebView, a JSON argument object and a Callback. Each handler parses the
 * JSON with Gson and either answers through Callback.applyFail or does its work, sometimes
 * answering later or not at all. The work is downloading a remote file into a folder picked by
 * extension, opening image, video or file preview activities, batch and rich image preview, saving
 * a base64 image as a JPEG, and passing media to and from ZhiWen. State is shared through
 * WebloaderControl: chooseAndUpLoadMedia and setChooseMediaNumber write the chooser's count and
 * size limits there, and getMediaFromZhiWen stores the Callback's port there for a later result.
 */
package api.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.ImagesBean;
import bean.MediaBean;
import bean.UploadMediaBean;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_utils.connect_main_module.UtilConnectMainModuleInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.preview.rich_image.ImageListPagerPreviewActivity;
import com.zg.android_utils.preview.rich_image.RichImageContent;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;

import control.WebloaderControl;

import mellelin.R;

import interfaces.BaseJsRealizationInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.APIToastUtil;
import util.ContextUtil;
import util.DownLoadFileUtils;
import util.SDCardUtils;
import util.StringUtils;
import util.connect_main_module.CoreApiUtil;
import util.file_preview.FileLoadActivity;
import util.toast.ToastUtil;

import view.IQuickFragment;

/**
 * Every public method except stringToBitmap has the same four-parameter handler signature, so a
 * new handler should follow that shape.
 */
public class MediaApi implements IBridgeImpl {

    /**
     * Bridge registration name for this group of handlers.
     */
    public static String RegisterName = "media";

    /**
     * 下载多媒体文件
     * 统一下载
     * 根据文件名后缀放到不同目录（图片、视频、其他文件）
     */
    public static void multimediaDownLoad(final IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        // A null data becomes the text "null", which Gson turns into a null bean, so the check
        // below also covers a missing argument.
        final MediaBean mediaBean = new Gson().fromJson(String.valueOf(data), MediaBean.class);
        if (mediaBean == null) {
            Callback.applyFail("参数为空");
            return;
        }
        // All three fields are required, although fileType is only validated here and does not
        // pick the folder.
        if (ContextUtil.isEmptyString(mediaBean.getFileUrl()) || ContextUtil.isEmptyString(mediaBean.getFileName()) || ContextUtil.isEmptyString(mediaBean.getFileType())) {
            Callback.applyFail("参数为空");
            return;
        }
        String ossUrl;
        // The returned map supplies "oss_url", the address to fetch, and "oss_url_token", which
        // decides below whether a signed URL must be fetched first.
        LinkedHashMap<String, String> urlParam = UpLoadMedia.needGetUrlToken(mediaBean.getFileUrl());
        ossUrl = urlParam.get("oss_url");
        // The MD5 of the URL prefixes the saved name, so the same remote file always maps to the
        // same local path and a repeat request hits the exists check instead of downloading again.
        final String pre_name = Md5Util.md5(ossUrl);

        final String unit;
        // Matching is case-sensitive and per spelling: "a.png" and "a.PNG" go to the album, but
        // "a.JPG" falls through to the File folder; ".jpe" is accepted here although judgeFileType
        // does not know it.
        if (mediaBean.getFileName().endsWith(".png") || mediaBean.getFileName().endsWith(".PNG")
                || mediaBean.getFileName().endsWith(".jpg") || mediaBean.getFileName().endsWith(".jpeg") || mediaBean.getFileName().endsWith(".jpe")) {
            unit = "/ZhiXin/Download/智信相册/";
        } else if (mediaBean.getFileName().endsWith(".mp4")
                || mediaBean.getFileName().endsWith(".MP4")) {
            unit = "/ZhiXin/Download/智信视频/";
        } else {
            unit = "/ZhiXin/Download/File/";
        }
        // Example: "report.pdf" becomes <storage>/ZhiXin/Download/File/<md5>_report.pdf.
        final File file = new File(Environment.getExternalStorageDirectory() + unit + pre_name + "_" + mediaBean.getFileName());
        // The file name comes from the page and may contain path segments such as "../"; comparing
        // canonical paths rejects any name that resolves outside the chosen folder.
        if (!isInsideDir(new File(Environment.getExternalStorageDirectory() + unit), file)) {
            Callback.applyFail("参数错误");
            return;
        }
        // When a file is already present it is only re-announced to the media scanner, and a toast
        // shows its location.
        if (file.exists()) {
            SDCardUtils.sendImageOrVideoBroadCastToSystem(fragmentControl.getPageControl().getContext(), file);
            APIToastUtil.showToast("已成功保存至:内部存储" + unit + pre_name + "_" + mediaBean.getFileName());
            return;
        }

        final LinearLayout loadLayout = (LinearLayout) fragmentControl.getPageControl().findViewById(R.id.layout_download);
        final ProgressBar loadProgressBar = (ProgressBar) fragmentControl.getPageControl().findViewById(R.id.progressBar);
        final TextView loadTextNumber = (TextView) fragmentControl.getPageControl().findViewById(R.id.tv_percent_number);
        TextView cancelButton = (TextView) fragmentControl.getPageControl().findViewById(R.id.btn_cancel);

        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the page underneath while the download runs.
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Cancel acts on the shared DownLoadFileUtils instance, so it stops whatever download that
        // instance is currently running.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadFileUtils.getInstance().loadCancel();
                loadLayout.setVisibility(View.GONE);
            }
        });
        // The overlay views are reused between downloads, so the progress is reset before the
        // overlay is shown.
        loadProgressBar.setProgress(0);
        loadTextNumber.setText("0");
        loadLayout.setVisibility(View.VISIBLE);

        // "encrypt" means the URL needs a token: the signed URL is fetched asynchronously and the
        // download starts only inside urlWithToken; otherwise ossUrl is downloaded directly with
        // the same listener logic.
        if (urlParam.get("oss_url_token").equals("encrypt")) {
            UtilUtil.getUrlWithToken(ossUrl, new UtilConnectMainModuleInterface() {
                @Override
                public void urlWithToken(String urlWithToken) {
                    // toLoad receives the MD5 prefix, file name and folder separately and builds
                    // the same target name that the exists check used.
                    DownLoadFileUtils.getInstance().toLoad(pre_name, mediaBean.getFileName(), urlWithToken, unit, mediaBean.isEncrypt(), new BaseJsRealizationInterface() {
                        @Override
                        public void loadingProgress(int progress) {
                            loadProgressBar.setProgress(progress);
                            loadTextNumber.setText(String.valueOf(progress));
                        }

                        @Override
                        public void loadingSuccess(String path, String message) {
                            // Success and failure both hide the overlay, so it never stays on
                            // screen after the download ends.
                            loadLayout.setVisibility(View.GONE);
                            SDCardUtils.sendImageOrVideoBroadCastToSystem(fragmentControl.getPageControl().getContext(), path);
                            APIToastUtil.showToast(message);
                        }

                        @Override
                        public void loadingFail() {
                            loadLayout.setVisibility(View.GONE);
                            APIToastUtil.showToast("下载失败,请重试");
                        }
                    });
                }

                @Override
                public void urlGetError(String errorMessage) {
                    // If the signed URL cannot be fetched, no download starts and the overlay is
                    // hidden.
                    loadLayout.setVisibility(View.GONE);
                    APIToastUtil.showToast("下载失败:" + errorMessage);
                }
            });
        } else {
            // Same progress, success and failure handling as the token branch, minus the URL
            // fetch.
            DownLoadFileUtils.getInstance().toLoad(pre_name, mediaBean.getFileName(), ossUrl, unit, mediaBean.isEncrypt(), new BaseJsRealizationInterface() {
                @Override
                public void loadingProgress(int progress) {
                    loadProgressBar.setProgress(progress);
                    loadTextNumber.setText(String.valueOf(progress));
                }

                @Override
                public void loadingSuccess(String path, String message) {
                    loadLayout.setVisibility(View.GONE);
                    SDCardUtils.sendImageOrVideoBroadCastToSystem(fragmentControl.getPageControl().getContext(), path);
                    APIToastUtil.showToast(message);
                }

                @Override
                public void loadingFail() {
                    loadLayout.setVisibility(View.GONE);
                    APIToastUtil.showToast("下载失败,请重试");
                }
            });
        }
    }

    /**
     * Returns true only when the file's canonical path lies under the directory's canonical path.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops sibling folders from matching: dir "/x/File" must not
            // accept "/x/FileOld/a.txt".
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // If a path cannot be resolved, the file is treated as outside the folder, so the
            // download is refused.
            return false;
        }
    }

    /**
     * 预览多媒体文件
     * 根据文件类型打开不同页面进行预览:
     */
    public static void multimediaPreview(IQuickFragment fragmentControl, WebView webView, JSONObject data, Callback Callback) {

        if (StringUtils.isEmpty(data.toString())) {
            Callback.applyFail("参数为空");
            return;
        }

        MediaBean mediaBean = new Gson().fromJson(String.valueOf(data), MediaBean.class);
        if (ContextUtil.isNotEmptyString(mediaBean.getFileUrl())) {

            // Switching on a null String would throw, so a null type becomes "" and takes the
            // default branch, which guesses the type from the URL's extension.
            switch (mediaBean.getFileType() == null ? "" : mediaBean.getFileType()) {
                case "image":
                    imagePreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    Callback.applySuccess();
                    break;
                case "video":
                    videoPreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    Callback.applySuccess();
                    break;
                case "file":
                    filePreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    Callback.applySuccess();
                    break;
                default://自动判断图片，视频和文件，根据文件后缀名，
                    // judgeFileType returns exactly one of "image", "video" or "file", so exactly
                    // one of the three previews below opens.
                    String autoType = judgeFileType(mediaBean.getFileUrl());
                    if (autoType.equals("image")) {
                        imagePreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    }
                    if (autoType.equals("file")) {
                        filePreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    }
                    if (autoType.equals("video")) {
                        videoPreview(fragmentControl.getPageControl().getContext(), mediaBean);
                    }
                    Callback.applySuccess();
                    break;
            }
        } else {
            // A missing URL both fails the call and tells the user directly.
            Callback.applyFail("远程路径不存在");
            APIToastUtil.showToast("无法预览，远程文件已经被删除");
        }
    }

    /**
     * 图片批量预览
     */
    public static void imagesPreview(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        if (StringUtils.isEmpty(data.toString())) {
            Callback.applyFail("参数为空");
            return;
        }

        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();

        // The data is parsed as a generic map first, so that showPosition and data can each be
        // checked on their own.
        Map<String, Object> jsonObject = new Gson().fromJson(String.valueOf(data), type);

        int showImage = 0;
        // Gson reads JSON numbers in an Object map as Double, so only a string position is
        // honoured: "2" opens the third image, while 2 or "x" leave it at 0.
        if (jsonObject.get("showPosition") != null) {
            if (jsonObject.get("showPosition") instanceof String) {
                try {
                    showImage = Integer.parseInt((String) jsonObject.get("showPosition"));
                } catch (Exception e) {

                }
            }
        }

        if (jsonObject.get("data") != null) {
            Type type1 = new TypeToken<List<ImagesBean>>() {
            }.getType();

            Gson gson = new Gson();
            // The generic list of maps is written back to JSON and read again to turn it into
            // typed ImagesBean objects.
            List<ImagesBean> post_data = gson.fromJson(gson.toJson(jsonObject.get("data")), type1);

            CoreApiUtil.previewImageListByOSSUrl(fragmentControl.getPageControl().getContext(), post_data, showImage);
            Callback.applySuccess();
        } else {
            Callback.applyFail("参数为空");
        }
    }

    /**
     * 文件选择器 根据类型选文件
     */
    public static void chooseAndUpLoadMedia(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {
        Type type = new TypeToken<UploadMediaBean>() {
        }.getType();
        UploadMediaBean jsonObject = null;

        jsonObject = new Gson().fromJson(String.valueOf(data), type);
        if (jsonObject == null) {
            Callback.applyFail("参数为空");
            return;
        }

        int upLoadNumber;
        // The count arrives as a string; a missing value or one outside 1..9 becomes 9, so "0" and
        // "12" both give 9.
        if (ContextUtil.isNotEmptyString(jsonObject.getNumber())) {
            upLoadNumber = Integer.valueOf(jsonObject.getNumber());
        } else {
            upLoadNumber = 9;
        }
        if (upLoadNumber < 1 || upLoadNumber > 9) {
            upLoadNumber = 9;
        }

        int maxSizeMb;
        // The size limit is in megabytes and is clamped the same way: missing, 0, negative or
        // "500" all give 200.
        if (ContextUtil.isNotEmptyString(jsonObject.getSizeLimit())) {
            maxSizeMb = Integer.parseInt(jsonObject.getSizeLimit());
        } else {
            maxSizeMb = 200;//默认已200M
        }

        if (maxSizeMb <= 0 || maxSizeMb > 200) {
            maxSizeMb = 200;
        }

        // The limits are written to the shared WebloaderControl before the chooser opens;
        // setChooseMediaNumber writes the same two values but without clamping.
        fragmentControl.getWebloaderControl().setCanChooseNumber(upLoadNumber);
        fragmentControl.getWebloaderControl().setCanChooseSize(maxSizeMb);

        // The Callback goes to the chooser, so this handler itself never answers the page.
        fragmentControl.getWebloaderControl().getPageLoad().getFileChooser().uploadMediaChooser(jsonObject, Callback);

    }

    /**
     * 判断文件类型
     * image  ：（图片） 		jpg/png/jpeg/bmp/gif/ GIF/PNG/JPG/JPEG
     * video  ：（视频） 		mp4/avi/mov/rmvb/rm/3gp/ MP4/AVI/RMVB/RM/MOV/3GP
     * file	: （文件）
     */
    private static String judgeFileType(String fileUrl) {
        // Everything after the last dot counts as the extension: "a/b.mp4" gives "mp4",
        // "b.jpg?x=1" gives "jpg?x=1", which is "file", and a URL with no dot is compared whole.
        int pointIndex = fileUrl.lastIndexOf(".");
        String type = fileUrl.substring(pointIndex + 1);
        // Only the spellings listed are matched, so "BMP" or "Mp4" return "file".
        switch (type) {
            case "jpg":
            case "png":
            case "jpeg":
            case "bmp":
            case "gif":
            case "JPG":
            case "PNG":
            case "JPEG":
            case "GIF":
                return "image";
            case "avi":
            case "mp4":
            case "mov":
            case "rmvb":
            case "rm":
            case "3gp":
            case "AVI":
            case "MP4":
            case "RMVB":
            case "RM":
            case "MOV":
            case "3GP":
                return "video";
            default:
                return "file";
        }
    }

    /**
     * 图片预览
     */
    private static void imagePreview(Context context, MediaBean mediaBean) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, mediaBean.getFileUrl());
        intent.putExtra(ImagePreviewActivity.IMAGE_NAME, mediaBean.getFileName());
        intent.putExtra(ImagePreviewActivity.IS_ENCRYPT, mediaBean.isEncrypt());

        // Only the exact string "1" adds the token flag; null or any other value leaves the extra
        // out, and the literal-first equals cannot throw.
        if ("1".equals(mediaBean.getNeedUrlToken())) {
            intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
        }
        context.startActivity(intent);
    }

    /**
     * 视频预览
     */
    private static void videoPreview(Context context, MediaBean mediaBean) {
        String pre_name = "";
        String fileUrl = mediaBean.getFileUrl();
        // The query is removed before hashing, so URLs that differ only in their parameters get
        // the same cache name; the full URL is still passed as REMOTE_PATH below.
        if (fileUrl.contains("?")) {
            //去掉参数部分
            int index = fileUrl.lastIndexOf("?");
            fileUrl = fileUrl.substring(0, index);//不包括index
        }
        pre_name = Md5Util.md5(fileUrl);
        // With a name like "clip.mp4", the save name becomes "clip_<md5>"; without a dot the name
        // stays just the MD5.
        if (!StringUtils.isEmpty(mediaBean.getFileName()) && mediaBean.getFileName().contains(".")) {
            pre_name = mediaBean.getFileName().substring(0, mediaBean.getFileName().lastIndexOf(".")) + "_" + pre_name;
        }

        Intent intent = new Intent(context, VideoPlayerNormalActivity.class);

        intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, mediaBean.getFileUrl());
        // The same needUrlToken value that adds token flags for images and files sets the video
        // activity's decrypt flag here.
        intent.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, "1".equals(mediaBean.getNeedUrlToken()));
        intent.putExtra(VideoPlayerNormalActivity.SAVE_NAME, pre_name);
        intent.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
        intent.putExtra(VideoPlayerNormalActivity.IS_ENCRYPT, mediaBean.isEncrypt());

        context.startActivity(intent);
    }

    /**
     * 文件预览
     */
    private static void filePreview(Context context, MediaBean mediaBean) {
        Intent intent = new Intent(context, FileLoadActivity.class);
        intent.putExtra(FileLoadActivity.FILE_NAME, mediaBean.getFileName());
        intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, mediaBean.getFileUrl());
        intent.putExtra(FileLoadActivity.IS_ENCRYPT, mediaBean.isEncrypt());
        // Same "1"-only rule as imagePreview for the token flag.
        if ("1".equals(mediaBean.getNeedUrlToken())) {
            intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
        }
        context.startActivity(intent);
    }


    /**
     * 设置可以选择的多媒体文件数量和大小
     */
    public static void setChooseMediaNumber(IQuickFragment fragmentControl, WebView webView, JSONObject data, Callback Callback) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> jsonObject = new Gson().fromJson(String.valueOf(data), type);

        // An empty object fails, but any present key proceeds, with missing values falling back to
        // 9 and 200.
        if (jsonObject == null || jsonObject.size() == 0) {
            Callback.applyFail("参数为空");
            return;
        }

        int canChooseNumber;
        if (ContextUtil.isNotEmptyString(jsonObject.get("canChooseNumber"))) {
            // Unlike chooseAndUpLoadMedia, the values are stored exactly as given, with no range
            // clamping.
            canChooseNumber = Integer.valueOf(jsonObject.get("canChooseNumber"));
        } else {
            canChooseNumber = 9;
        }

        int canChooseSize;
        if (ContextUtil.isNotEmptyString(jsonObject.get("canChooseSize"))) {
            canChooseSize = Integer.parseInt(jsonObject.get("canChooseSize"));
        } else {
            canChooseSize = 200;
        }

        fragmentControl.getWebloaderControl().setCanChooseNumber(canChooseNumber);
        fragmentControl.getWebloaderControl().setCanChooseSize(canChooseSize);

        Callback.applySuccess();

    }

    /**
     * 图集预览
     */
    public static void richImagesPreview(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        Type type = new TypeToken<RichImageContent>() {
        }.getType();
        RichImageContent jsonObject = null;

        jsonObject = new Gson().fromJson(String.valueOf(data), type);
        if (jsonObject == null) {
            Callback.applyFail("预览内容为空");
            return;
        }
        // 跳转
        Fragment fragment = fragmentControl.getPageControl().getFragment();
        Context context = fragment.getContext();
        Intent intent = new Intent(context, ImageListPagerPreviewActivity.class);
        // putExtra accepts the content only as a Serializable or Parcelable, so RichImageContent
        // must stay one of these.
        intent.putExtra(ImageListPagerPreviewActivity.RICH_IMAGE_CONTENT, jsonObject);
        // Marks the preview as opened from a micro app.
        intent.putExtra(ImageListPagerPreviewActivity.RICH_IMAGE_FROM_TYPE, "microApp");//微应用进入
        fragment.startActivity(intent);
        Callback.applySuccess();
    }

    /**
     * 保存base64为图片到智信相册
     */
    public static void saveBase64AsImage(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> jsonObject = new Gson().fromJson(String.valueOf(data), type);
        if (jsonObject == null) {
            Callback.applyFail("参数错误");
            return;
        }
        String imageBase64 = jsonObject.get("stringBase64");
        if (ContextUtil.isEmptyString(imageBase64)) {
            Callback.applyFail("参数错误");
            return;
        }
        // Bad base64 and bytes that are not an image both give null, so all three failure cases
        // report the same message.
        Bitmap bitmap = stringToBitmap(imageBase64);
        if (bitmap == null) {
            Callback.applyFail("参数错误");
            return;
        }
        downloadFile(fragmentControl.getPageControl().getContext(), bitmap, true, Callback);
    }

    /**
     * 直接保存至智文目录
     *
     * @param data            需要的字段有
     *                        mediaUrl 资源地址
     *                        mediaName 文件名称
     *                        mediaSize 文件大小
     */
    public static void saveMediaToZhiWen(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> jsonObject = new Gson().fromJson(String.valueOf(data), type);
        if (jsonObject == null) {
            Callback.applyFail("参数为空");
            return;
        }
        String mediaUrl = jsonObject.get("mediaUrl");
        String mediaName = jsonObject.get("mediaName");
        String mediaSize = jsonObject.get("mediaSize");
        // URL, name and size are required; duration is optional and is passed on as null when
        // absent.
        if (ContextUtil.isEmptyString(mediaUrl) || ContextUtil.isEmptyString(mediaName) || ContextUtil.isEmptyString(mediaSize)) {
            Callback.applyFail("参数缺失");
            return;
        }

        String duration = jsonObject.get("mediaDuration");

        CoreApiUtil.saveMediaToZhiWen(fragmentControl.getPageControl().getFragment(), mediaUrl, mediaName, mediaSize, duration);

    }

    /**
     * base 64转bitmap
     **/
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // turns that into a null result.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image, which also
            // reaches the caller as null.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    private static void downloadFile(Context context, Bitmap bitmap, boolean showToast, Callback Callback) {
        // Always writes to the album folder and creates it on first use.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current time in milliseconds, such as "<millis>.jpg", so saves made in
        // the same millisecond would share a file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir.getAbsolutePath() + File.separator + fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Saved as JPEG at quality 100; JPEG has no alpha channel, so transparent areas are
            // not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The stream is closed here and again in finally; a second close on FileOutputStream
            // does nothing, and the finally close covers the failure paths.
            fos.close();
            if (showToast) {
                ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileName);
            }
            // The broadcast lets the system gallery see the new image before success is reported.
            SDCardUtils.sendImageOrVideoBroadCastToSystem(context, file);
            Callback.applySuccess();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Callback.applyFail("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            Callback.applyFail("保存失败");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 从智文获取多媒体文件
     */
    public static void getMediaFromZhiWen(IQuickFragment fragmentControl, WebView webView, JSONObject data, final Callback Callback) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> jsonObject = new Gson().fromJson(String.valueOf(data), type);

        // A missing or empty chooseFileNum, or a null argument, leaves 0; a non-number string
        // throws.
        int chooseFileNum = 0;
        if (jsonObject != null && !StringUtils.isEmpty(jsonObject.get("chooseFileNum"))) {
            chooseFileNum = Integer.parseInt(jsonObject.get("chooseFileNum"));
        }

        // The call is not answered here: the Callback's port is stored under "OnZhiWenDate" before
        // ZhiWen is opened with ZHI_WEN_REQUEST_CODE, so a later result can reach the page.
        fragmentControl.getWebloaderControl().addPort("OnZhiWenDate", Callback.getPort());

        CoreApiUtil.getMediaFromZhiWen(fragmentControl.getPageControl().getFragment(), chooseFileNum, WebloaderControl.ZHI_WEN_REQUEST_CODE);


    }

}

/*
 * Connects the web page's file-input requests and its upload-media requests to native pickers:
 * camera, album, file chooser and a voice recorder. For file inputs, a showFileChooser overload
 * stores the WebView callback and dealOpenFileChooser maps the accept type to one picker or an
 * ActionSheet menu. onChooseFileResult then turns the returned paths into file Uris, which
 * filePathCallback delivers once before clearing the stored callbacks. For uploads,
 * uploadMediaChooser stores the request bean and registers the page's port, and
 * dealUploadMediaChooser builds a menu from the requested types. Their results go to
 * CoreApiUtil.uploadMedia, whose progress reaches the page as JSON. Pickers are started from the
 * page fragment with the request-code constants, so their results must come back through
 * onChooseFileResult with the same codes to reach the right flow.
 */
package control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bean.ReturnMediaBean;
import bean.UploadFileType;
import bean.UploadMediaBean;

import bridge.Callback;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.take_picture_video.TakePhotoGraphActivity;
import com.zg.android_utils.util_common.ActionSheet;
import com.zg.android_utils.voice.AudioButtonInterface;
import com.zg.android_utils.voice.TakeVoiceView;

import mellelin.R;

import interfaces.MediaChooseInterface;
import interfaces.MediaUploadResultInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;
import util.StringUtils;
import util.ThreadUtil;
import util.connect_main_module.CoreApiUtil;

import view.IQuickFragment;

public class MediaChooser implements MediaChooseInterface {
    // 打开相机
    private static final int CAMERA_REQUEST_CODE = 8193;
    // 打开相本
    private static final int IMAGE_REQUEST_CODE = 8194;
    // 打开文件
    private static final int FILE_REQUEST_CODE = 8195;
    // 打开上传媒体相机
    private static final int CAMERA_UPLOAD_REQUEST_CODE = 8196;
    // 打开上传媒体相册
    private static final int IMAGE_UPLOAD_REQUEST_CODE = 8197;
    // 打开上传文件
    private static final int FILE_UPLOAD_REQUEST_CODE = 8198;
    /**
     * Supplies the context, the fragment that starts every picker for result, and the web loader
     * control, which gives the selection count and size limits and the autoCallbackEvent used to
     * report upload progress.
     */
    private IQuickFragment fragment;
    /**
     * The four titles are read from string resources in the constructor. They serve both as menu
     * labels and as the keys that clicked items and map entries are compared against, so a choice
     * is recognized only by its displayed text.
     */
    private String fileTitle;
    private String imageTitle;
    private String cameraTile;
    private String luYin;
    /**
     * Raw single-value callback set by the two older showFileChooser overloads; filePathCallback
     * passes it only the first Uri of a result.
     */
    private ValueCallback filePathCallback;
    /**
     * Array callback set by the WebView overload; it receives every selected Uri.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Request from the most recent uploadMediaChooser call. Upload results arrive later in
     * onChooseFileResult or the voice dialog and read its encryption, save folder and callback
     * type from here, so it must be set before any upload picker returns.
     */
    private UploadMediaBean uploadMediaBean;
    /**
     * Starts as "2" and is overwritten from the bean on every dealUploadMediaChooser call; it is
     * passed into each camera, album and file upload bean.
     */
    private String encryptType = "2";

    /**
     * The labels come from the page context once, at construction, so they stay in the language
     * that was active then.
     */
    public MediaChooser(IQuickFragment fragment) {
        this.fragment = fragment;
        imageTitle = fragment.getPageControl().getContext().getString(R.string.album);
        cameraTile = fragment.getPageControl().getContext().getString(R.string.take_photo);
        fileTitle = fragment.getPageControl().getContext().getString(R.string.file_name);
        luYin = fragment.getPageControl().getContext().getString(R.string.lu_yin);
    }

    @Override
    public void showFileChooser(ValueCallback valueCallback, String acceptType) {
        // The callback is stored first because the picker answers asynchronously:
        // onChooseFileResult later delivers to whatever callback is stored at that time.
        setFilePathCallback(valueCallback);
        dealOpenFileChooser(acceptType);
    }

    @Override
    public void showFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // The capture argument is ignored; only acceptType decides which picker opens.
        setFilePathCallback(valueCallback);
        dealOpenFileChooser(acceptType);
    }

    @Override
    public void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        setFilePathCallbacks(filePathCallback);
        // Below API 21 the list stays empty, and an empty accept type makes dealOpenFileChooser
        // offer all three choices.
        String[] acceptTypes = new String[]{};
        if (Build.VERSION.SDK_INT >= 21) {
            acceptTypes = fileChooserParams.getAcceptTypes();
        }
        dealOpenFileChooser(acceptTypes.length > 0 ? acceptTypes[0] : "");
    }

    @Override
    public void uploadMediaChooser(UploadMediaBean uploadMediaBean, Callback callback) {
        this.uploadMediaBean = uploadMediaBean;
        // Registers the caller's port under "OnUploadMedia", the same event name the upload
        // results are later sent through with autoCallbackEvent.onUploadMedia.
        fragment.getWebloaderControl().addPort("OnUploadMedia", callback.getPort());
        dealUploadMediaChooser(uploadMediaBean);
    }

    public void setFilePathCallback(ValueCallback filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setFilePathCallbacks(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallbacks = filePathCallback;
    }

    /**
     * 处理H5打开相本相机等文件选择器
     *
     * @param acceptType 选择类型
     */
    public void dealOpenFileChooser(String acceptType) {
        String types = TextUtils.isEmpty(acceptType) ? "image" + "_" + "camera" + "_" + "file" :
                "*/*".equals(acceptType) ? "image" + "_" + "camera" + "_" + "file" : acceptType.split("/")[0];
        // Each keyword is replaced by its localized title, then the string is split on "_". For
        // example, "image_camera_file" yields three labels, and "video" stays the single label
        // "video".
        String[] typeArray = types.replace("image", imageTitle)
                .replace("camera", cameraTile)
                .replace("file", fileTitle)
                .split("_");
        // A single label that equals one of the three titles opens that picker with no menu. A
        // single unmatched label, and any list of several labels, goes to showMenuItem instead.
        if (typeArray.length == 1) {
            if (cameraTile.equals(typeArray[0])) {
                Intent intent = new Intent(fragment.getPageControl().getContext(), TakePhotoGraphActivity.class);
                // In the file-input flow the camera always allows both photo and video capture.
                intent.putExtra("take_photo_video", true);
                fragment.getPageControl().getFragment().startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } else if (imageTitle.equals(typeArray[0])) {
                Intent intent = new Intent(fragment.getPageControl().getContext(), ImageSelectorActivity.class);
                // The album's selection limit comes from the web loader. Video items are shown,
                // multi-select is on, and nothing is preselected.
                intent.putExtra("max_select_count", fragment.getWebloaderControl().getCanChooseNumber());
                intent.putExtra("is_show_video", true);
                intent.putExtra("is_single", false);
                intent.putStringArrayListExtra("selected", null);
                fragment.getPageControl().getFragment().startActivityForResult(intent, IMAGE_REQUEST_CODE);
            } else if (fileTitle.equals(typeArray[0])) {
                Intent intent = new Intent(fragment.getPageControl().getContext(), ChatFileChooseActivity.class);
                intent.putExtra(ChatFileChooseActivity.FILE_NUM, fragment.getWebloaderControl().getCanChooseNumber());
                // The file chooser receives both the count limit and the size limit from the web
                // loader.
                intent.putExtra("web_file_size_limit", fragment.getWebloaderControl().getCanChooseSize());
                fragment.getPageControl().getFragment().startActivityForResult(intent, FILE_REQUEST_CODE);
            } else {
                showMenuItem(typeArray);
            }
        } else {
            showMenuItem(typeArray);
        }
    }

    /**
     * 上传媒体
     *
     * @param uploadMediaBean
     */
    public void dealUploadMediaChooser(UploadMediaBean uploadMediaBean) {
        // The encryption type is taken from the request before the picker opens, so the result
        // handlers build their beans with this request's value.
        encryptType = uploadMediaBean.getEncryptType();
        List<UploadFileType> uploadFileTypes = uploadMediaBean.getChooseType();
        // LinkedHashMap keeps the menu in the order the types were requested. Because of the
        // contains checks, the first entry of a type supplies its child types and later duplicates
        // are ignored.
        LinkedHashMap<String, ArrayList<String>> map = new LinkedHashMap<>();
        boolean addWaterBitmap = false;
        // 组装要显示的选择菜单
        for (UploadFileType uploadFileType : uploadFileTypes) {
            if (uploadFileType.getTypeName().equals("camera")) {
                if (!map.keySet().contains(cameraTile)) {
                    map.put(cameraTile, uploadFileType.getChildType());
                }
                // Each camera entry overwrites this flag, so with two camera entries the last
                // one's watermark setting wins, while the child types still come from the first.
                addWaterBitmap = uploadFileType.isAddWaterBitmap();
            }
            if (uploadFileType.getTypeName().equals("image")) {
                if (!map.keySet().contains(imageTitle)) {
                    map.put(imageTitle, uploadFileType.getChildType());
                }
            }
            if (uploadFileType.getTypeName().equals("file")) {
                if (!map.keySet().contains(fileTitle)) {
                    map.put(fileTitle, uploadFileType.getChildType());
                }
            }
            if (uploadFileType.getTypeName().equals("voice")) {
                if (!map.keySet().contains(luYin)) {
                    map.put(luYin, uploadFileType.getChildType());
                }
            }
        }
        // Exactly one distinct type opens its picker directly. Zero types or several types go to
        // showUploadMenuItem; with zero types that menu receives no items.
        if (map.size() == 1) {
            if (map.keySet().contains(cameraTile)) {
                // The three flags are [photo and video, photo only, video only], as computed by
                // judgeTakeCameraType.
                final boolean[] takePhotoFlag = judgeTakeCameraType(map.get(cameraTile));
                Intent intent = new Intent(fragment.getPageControl().getContext(), TakePhotoGraphActivity.class);
                intent.putExtra("take_photo_video", takePhotoFlag[0]);
                intent.putExtra("only_take_photo", takePhotoFlag[1]);
                intent.putExtra("only_take_video", takePhotoFlag[2]);
                intent.putExtra("show_water_bitmap", addWaterBitmap);
                fragment.getPageControl().getFragment().startActivityForResult(intent, CAMERA_UPLOAD_REQUEST_CODE);
            } else if (map.keySet().contains(imageTitle)) {
                // The two flags are [show videos, videos only], as computed by
                // judgeChooseImageType.
                final boolean[] chooseFlag = judgeChooseImageType(map.get(imageTitle));
                Intent intent = new Intent(fragment.getPageControl().getContext(), ImageSelectorActivity.class);
                intent.putExtra("max_select_count", fragment.getWebloaderControl().getCanChooseNumber());
                intent.putExtra("is_show_video", chooseFlag[0]);
                intent.putExtra("is_only_show_video", chooseFlag[1]);
                intent.putExtra("is_single", false);
                intent.putStringArrayListExtra("selected", null);
                fragment.getPageControl().getFragment().startActivityForResult(intent, IMAGE_UPLOAD_REQUEST_CODE);
            } else if (map.keySet().contains(fileTitle)) {
                Intent intent = new Intent(fragment.getPageControl().getContext(), ChatFileChooseActivity.class);
                intent.putExtra(ChatFileChooseActivity.FILE_NUM, fragment.getWebloaderControl().getCanChooseNumber());
                // The requested child types are passed to the file chooser as its type filter
                // list.
                intent.putStringArrayListExtra(ChatFileChooseActivity.CHOOSE_FILE_TYPE, map.get(fileTitle));
                intent.putExtra("web_file_size_limit", fragment.getWebloaderControl().getCanChooseSize());
                fragment.getPageControl().getFragment().startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE);
            } else if (map.keySet().contains(luYin)) {
                // true selects the upload behaviour in TakeVoiceDialog, so the recording is
                // uploaded rather than returned to a file input.
                TakeVoiceDialog(fragment.getPageControl().getContext(), true);
            }
        } else {
            showUploadMenuItem(map, addWaterBitmap);
        }
    }

    /**
     * Returns [takePhotoVideo, onlyPhoto, onlyVideo], and exactly one of them is true. ["photo"]
     * gives [false, true, false] and ["video"] gives [false, false, true]. Null, empty, both
     * types, or only unknown types give [true, false, false].
     */
    private boolean[] judgeTakeCameraType(List<String> childType) {
        boolean onlyTakePhoto = false;
        boolean onlyTakeVideo = false;
        boolean takePhotoFlag = true;
        if (childType == null || childType.size() <= 0) {
            takePhotoFlag = true;
        } else if (childType.contains("photo") && childType.contains("video")) {
            takePhotoFlag = true;
        } else if (childType.contains("photo")) {
            takePhotoFlag = false;
            onlyTakePhoto = true;
        } else if (childType.contains("video")) {
            takePhotoFlag = false;
            onlyTakeVideo = true;
        } else {
            // 以上都不是，就按照默认模式，既可以拍照又可以开拍视频
            takePhotoFlag = true;
        }
        boolean[] flags = new boolean[3];
        flags[0] = takePhotoFlag;
        flags[1] = onlyTakePhoto;
        flags[2] = onlyTakeVideo;
        return flags;
    }

    /**
     * Returns [showVideo, onlyVideo]. Null, empty, or both types give [true, false], and ["video"]
     * gives [false, true]. ["photo"] or only unknown types give [false, false], so the album shows
     * pictures only.
     */
    private boolean[] judgeChooseImageType(List<String> childType) {
        boolean isChooseVideo = false;
        boolean isOnlyChooseVideo = false;
        if (childType == null || childType.size() <= 0) {
            isChooseVideo = true;
        } else if (childType.contains("photo") && childType.contains("video")) {
            isChooseVideo = true;
        } else if (childType.contains("video")) {
            isOnlyChooseVideo = true;
            isChooseVideo = false;
        } else {
            // 只选图片，不显示视频
            isChooseVideo = false;
        }
        boolean[] booleans = new boolean[2];
        booleans[0] = isChooseVideo;
        booleans[1] = isOnlyChooseVideo;
        return booleans;
    }

    /**
     * Answers whichever callbacks are stored and clears each one, so a page request is answered at
     * most once and later calls do nothing. Callers pass either null or a non-empty array, so
     * uris[0] is only read when an element exists.
     */
    public void filePathCallback(Uri[] uris) {
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(uris);
            filePathCallbacks = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris == null ? null : uris[0]);
            filePathCallback = null;
        }
    }

    @Override
    public void onChooseFileResult(int requestCode, int resultCode, Intent intent) {
        // Every result code other than RESULT_OK answers the pending H5 callback with null so the
        // page is not left waiting.
        if (resultCode == Activity.RESULT_OK) {
            // A result in the three file-input cases always answers the page, with null for empty
            // or failed results. The upload cases send nothing when the picker returned nothing;
            // otherwise they start an upload whose progress reaches the page through
            // onUploadMedia.
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        // The camera returns a single path under "takeMediaPath", which is wrapped
                        // in a one-element Uri array.
                        String takePhotoPath = intent.getStringExtra("takeMediaPath");
                        if (!StringUtils.isEmpty(takePhotoPath)) {
                            List<Uri> list = new ArrayList<>();
                            list.add(Uri.fromFile(new File(takePhotoPath)));
                            filePathCallback(list.toArray(new Uri[list.size()]));
                        } else {
                            filePathCallback(null);
                        }
                    } catch (Exception e) {
                        // Any exception, including a missing result intent, is logged and still
                        // answers null so the page's input is released.
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    try {
                        // "select_result" holds the chosen Image items, and each path becomes a
                        // file Uri in selection order.
                        ArrayList<Image> images = (ArrayList<Image>) intent.getSerializableExtra("select_result");
                        if (images != null && images.size() > 0) {
                            List<Uri> list = new ArrayList<>();
                            for (Image image : images) {
                                list.add(Uri.fromFile(new File(image.getPath())));
                            }
                            filePathCallback(list.toArray(new Uri[list.size()]));
                        } else {
                            filePathCallback(null);
                        }
                    } catch (Exception e) {
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                    break;
                case FILE_REQUEST_CODE:
                    try {
                        // The file chooser returns its paths as a string list under "filePath"; a
                        // missing or empty list answers null.
                        ArrayList<String> arrayList = intent.getStringArrayListExtra("filePath");
                        if (arrayList == null || arrayList.size() <= 0) {
                            filePathCallback(null);
                        } else {
                            List<Uri> list = new ArrayList<>();
                            for (String filePath : arrayList) {
                                list.add(Uri.fromFile(new File(filePath)));
                            }
                            filePathCallback(list.toArray(new Uri[list.size()]));
                        }
                    } catch (Exception e) {
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                    break;
                case CAMERA_UPLOAD_REQUEST_CODE:
                    // The camera upload result supplies the path, the name, a video flag and a
                    // duration. Nothing is uploaded when the path is empty.
                    String takePhotoPath = intent.getStringExtra("takeMediaPath");
                    String takePhotoName = intent.getStringExtra("takeMediaName");
                    boolean isVideo = intent.getBooleanExtra("isVideo", false);
                    int videoTime = intent.getIntExtra("duration", 0);
                    String type = isVideo ? "video" : "image";
                    if (!StringUtils.isEmpty(takePhotoPath)) {

                        try {
                            ReturnMediaBean returnBean = null;
                            List<ReturnMediaBean> returnMediaBeanList = new ArrayList<>();
                            // A captured item has an empty size. Its duration string is filled
                            // only for video, so a 12-second clip gives "12" and a photo gives "".
                            returnBean = new ReturnMediaBean(type,
                                    takePhotoPath,
                                    takePhotoName,
                                    "",
                                    isVideo ? String.valueOf(videoTime) : "",
                                    uploadMediaBean.getEncryption(), encryptType
                            );
                            returnMediaBeanList.add(returnBean);
                            // The upload receives the request's encryption, save folder and
                            // callback type from the stored bean; this listener only forwards
                            // progress.
                            CoreApiUtil.uploadMedia(
                                    fragment.getPageControl().getContext(),
                                    returnMediaBeanList,
                                    uploadMediaBean.getEncryption(),
                                    uploadMediaBean.getSaveFolderName(),
                                    uploadMediaBean.getCallbackUploadType(),
                                    new MediaUploadResultInterface() {
                                        @Override
                                        public void sendResult(int chooseFileCount, int surplusCount, List<ReturnMediaBean> imagePaths) {
                                            // Builds {"chooseNumber": count, "currentIndex":
                                            // surplusCount, "medias": [...]}; currentIndex carries
                                            // the surplus count that uploadMedia reports.
                                            Map<String, Object> object = new HashMap<>();
                                            object.put("chooseNumber", chooseFileCount);
                                            object.put("currentIndex", surplusCount);
                                            Gson gson = new Gson();
                                            object.put("medias", imagePaths);
                                            // The JSON string goes to the page through the event
                                            // registered as "OnUploadMedia" in uploadMediaChooser.
                                            fragment.getWebloaderControl().autoCallbackEvent.onUploadMedia(gson.toJson(object));
                                        }

                                        @Override
                                        public void finish() {
                                        }
                                    });
                        } catch (Exception e) {
                            LogUtil.e("MediaChooser", e.getMessage());
                        }
                    }
                    break;
                case IMAGE_UPLOAD_REQUEST_CODE:
                    // Each album item keeps its own video-or-image type, and its size and duration
                    // are converted to strings even for pictures.
                    ArrayList<Image> images = (ArrayList<Image>) intent.getSerializableExtra("select_result");
                    if (images != null && images.size() > 0) {
                        try {
                            List<ReturnMediaBean> returnMediaBeans = new ArrayList<>();
                            for (Image image : images) {
                                // The beans are built in selection order, so the page's medias
                                // list follows that order.
                                returnMediaBeans.add(new ReturnMediaBean(
                                        image.isVideo() ? "video" : "image", image.getPath(),
                                        image.getName(), String.valueOf(image.getSize()),
                                        String.valueOf(image.getDuration()),
                                        uploadMediaBean.getEncryption(), encryptType));
                            }
                            CoreApiUtil.uploadMedia(
                                    fragment.getPageControl().getContext(),
                                    returnMediaBeans,
                                    uploadMediaBean.getEncryption(),
                                    uploadMediaBean.getSaveFolderName(),
                                    uploadMediaBean.getCallbackUploadType(),
                                    new MediaUploadResultInterface() {
                                        @Override
                                        public void sendResult(int chooseFileCount, int surplusCount, List<ReturnMediaBean> imagePaths) {
                                            Map<String, Object> object = new HashMap<>();
                                            object.put("chooseNumber", chooseFileCount);
                                            object.put("currentIndex", surplusCount);
                                            object.put("medias", imagePaths);
                                            Gson gson = new Gson();
                                            fragment.getWebloaderControl().autoCallbackEvent.onUploadMedia(gson.toJson(object));
                                        }

                                        @Override
                                        public void finish() {

                                        }
                                    }
                            );
                        } catch (Exception e) {
                            LogUtil.e("MediaChooser", e.getMessage());
                        }
                    }
                    break;
                case FILE_UPLOAD_REQUEST_CODE:
                    // The upload file chooser returns a list of maps under "fileData", each read
                    // by its "filePath" and "fileName" keys.
                    ArrayList<HashMap> finishFileData = (ArrayList<HashMap>) intent.getSerializableExtra("fileData");
                    if (finishFileData != null && finishFileData.size() > 0) {
                        try {
                            List<ReturnMediaBean> returnMediaBeans = new ArrayList<>();
                            for (HashMap<String, String> fileMap : finishFileData) {
                                // Files are always typed "file" with an empty size and duration.
                                returnMediaBeans.add(new ReturnMediaBean("file",
                                        fileMap.get("filePath"),
                                        fileMap.get("fileName"),
                                        "",
                                        "",
                                        uploadMediaBean.getEncryption(), encryptType));
                            }
                            // Same upload call as the camera and album cases, with the stored
                            // request's encryption, folder and callback type.
                            CoreApiUtil.uploadMedia(fragment.getPageControl().getContext(),
                                    returnMediaBeans,
                                    uploadMediaBean.getEncryption(),
                                    uploadMediaBean.getSaveFolderName(),
                                    uploadMediaBean.getCallbackUploadType(),
                                    new MediaUploadResultInterface() {
                                        @Override
                                        public void sendResult(int chooseFileCount, int surplusCount, List<ReturnMediaBean> imagePaths) {
                                            Map<String, Object> object = new HashMap<>();
                                            object.put("chooseNumber", chooseFileCount);
                                            object.put("currentIndex", surplusCount);
                                            Gson gson = new Gson();
                                            object.put("medias", imagePaths);
                                            fragment.getWebloaderControl().autoCallbackEvent.onUploadMedia(gson.toJson(object));
                                        }

                                        @Override
                                        public void finish() {
                                        }
                                    });
                        } catch (Exception e) {
                            LogUtil.e("MediaChooser", e.getMessage());
                        }
                    }
                    break;
                // An unrecognized request code still answers null, so a stored file-input callback
                // is not left waiting.
                default:
                    filePathCallback(null);
                    break;
            }
        } else {
            // 如果用户没有选择文件，要回调null
            filePathCallback(null);
        }
    }

    /**
     * 打开系统选择菜单
     */
    public void showMenuItem(String[] typeArray) {
        // A null array, or one whose first label is empty, falls back to all three choices in the
        // order camera, album, file.
        if (typeArray == null || TextUtils.isEmpty(typeArray[0])) {
            typeArray = new String[]{cameraTile, imageTitle, fileTitle};
        }
        final ActionSheet menuView = new ActionSheet(fragment.getPageControl().getActivity());
        menuView.setCancelButtonTitle(fragment.getPageControl().getContext().getString(R.string.cancel));// before add items
        menuView.addItems(typeArray);
        menuView.setItemClickListener(new ActionSheet.MenusItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TextView textView = (TextView) view;
                String type = textView.getText().toString();
                if (imageTitle.equals(type)) {
                    // Opens the same album picker as the direct album case in dealOpenFileChooser,
                    // with the same limit and flags.
                    Intent intent = new Intent(fragment.getPageControl().getContext(), ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", fragment.getWebloaderControl().getCanChooseNumber());
                    intent.putExtra("is_show_video", true);
                    intent.putExtra("is_single", false);
                    intent.putStringArrayListExtra("selected", null);
                    fragment.getPageControl().getFragment().startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } else if (cameraTile.equals(type)) {
                    Intent intent = new Intent(fragment.getPageControl().getContext(), TakePhotoGraphActivity.class);
                    intent.putExtra("take_photo_video", true);
                    fragment.getPageControl().getFragment().startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else if (fileTitle.equals(type)) {
                    Intent intent = new Intent(fragment.getPageControl().getContext(), ChatFileChooseActivity.class);
                    intent.putExtra(ChatFileChooseActivity.FILE_NUM, fragment.getWebloaderControl().getCanChooseNumber());
                    intent.putExtra("web_file_size_limit", fragment.getWebloaderControl().getCanChooseSize());
                    fragment.getPageControl().getFragment().startActivityForResult(intent, FILE_REQUEST_CODE);
                }
            }

            @Override
            public void onButtonClickDismiss() {
                // 取消结果返回null
                filePathCallback(null);
            }
        });
        // A touch outside the sheet may close it, and that close is handled by the dismiss
        // listener below.
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Null is sent only when the sheet reports a cancel. Sending it on every dismiss
                // would clear the stored callback before the picker opened by an item click can
                // return its result.
                if (menuView.getIsCancle()) {
                    filePathCallback(null);
                }
            }
        });
        menuView.showMenu();
    }

    /**
     * 底部出来的媒体选择菜单
     *
     * @param items
     */
    public void showUploadMenuItem(final LinkedHashMap<String, ArrayList<String>> items, boolean isAddWaterBitmap) {
        // Menu items are the map keys in the order they were requested; the values hold each
        // type's child types.
        ActionSheet actionSheetView = new ActionSheet(fragment.getPageControl().getActivity());
        actionSheetView.setCancelButtonTitle(fragment.getPageControl().getContext().getString(R.string.cancel));// before add items
        actionSheetView.addItems(new ArrayList<String>(items.keySet()));
        // A final copy is needed because the anonymous listener reads it after this method
        // returns.
        final boolean finalIsAddWaterBitmap = isAddWaterBitmap;
        actionSheetView.setItemClickListener(new ActionSheet.MenusItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TextView textView = (TextView) view;
                String type = textView.getText().toString();
                if (imageTitle.equals(type)) {
                    // The child types are looked up by the clicked label, which is also the map
                    // key.
                    final boolean[] chooseFlag = judgeChooseImageType(items.get(type));
                    Intent intent = new Intent(fragment.getPageControl().getContext(), ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", fragment.getWebloaderControl().getCanChooseNumber());
                    intent.putExtra("is_show_video", chooseFlag[0]);
                    intent.putExtra("is_only_show_video", chooseFlag[1]);
                    intent.putExtra("is_single", false);
                    intent.putStringArrayListExtra("selected", null);
                    fragment.getPageControl().getFragment().startActivityForResult(intent, IMAGE_UPLOAD_REQUEST_CODE);
                } else if (cameraTile.equals(type)) {
                    final boolean[] takePhotoFlag = judgeTakeCameraType(items.get(type));
                    Intent intent = new Intent(fragment.getPageControl().getContext(), TakePhotoGraphActivity.class);
                    intent.putExtra("take_photo_video", takePhotoFlag[0]);
                    intent.putExtra("only_take_photo", takePhotoFlag[1]);
                    intent.putExtra("only_take_video", takePhotoFlag[2]);
                    intent.putExtra("show_water_bitmap", finalIsAddWaterBitmap);
                    fragment.getPageControl().getFragment().startActivityForResult(intent, CAMERA_UPLOAD_REQUEST_CODE);
                } else if (fileTitle.equals(type)) {
                    Intent intent = new Intent(fragment.getPageControl().getContext(), ChatFileChooseActivity.class);
                    intent.putExtra(ChatFileChooseActivity.FILE_NUM, fragment.getWebloaderControl().getCanChooseNumber());
                    intent.putStringArrayListExtra(ChatFileChooseActivity.CHOOSE_FILE_TYPE, items.get(fileTitle));
                    intent.putExtra("web_file_size_limit", fragment.getWebloaderControl().getCanChooseSize());
                    fragment.getPageControl().getFragment().startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE);
                } else if (luYin.equals(type)) {
                    // Opens the recorder in upload mode, the same as when voice is the only
                    // requested type.
                    TakeVoiceDialog(fragment.getPageControl().getContext(), true);
                }
            }

            // Cancelling an upload menu sends nothing, because the upload flow has no pending
            // WebView callback to release.
            @Override
            public void onButtonClickDismiss() {
            }
        });
        actionSheetView.setCancelableOnTouchMenuOutside(true);
        actionSheetView.showMenu();
    }

    /**
     * 录音弹窗
     *
     * @param context
     */
    private void TakeVoiceDialog(Context context, final boolean uploadBySystem) {
        // The recorder reports either a finished recording through send or a cancel through
        // cancel; uploadBySystem decides whether a recording is uploaded or returned to a file
        // input.
        final TakeVoiceView voiceView = new TakeVoiceView(context, 60, new AudioButtonInterface() {
            @Override
            public void send(final String path, final int duration) {
                // Everything done with the recording runs inside a Runnable passed to
                // ThreadUtil.executeMainThread.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadBySystem) {
                            try {
                                List<ReturnMediaBean> imagePaths = new ArrayList<>();
                                // The file name is derived from the recorded path and becomes the
                                // bean's name.
                                String fileName = StringUtils.getFileNameByPath(path, true);
                                // The voice bean has an empty size and the duration as a string,
                                // and it uses the literal encryption type "2" rather than the
                                // encryptType field.
                                imagePaths.add(new ReturnMediaBean("voice", path, fileName, "", String.valueOf(duration), uploadMediaBean.getEncryption(), "2"));
                                CoreApiUtil.uploadMedia(fragment.getPageControl().getContext(),
                                        imagePaths,
                                        uploadMediaBean.getEncryption(),
                                        uploadMediaBean.getSaveFolderName(),
                                        uploadMediaBean.getCallbackUploadType(),
                                        new MediaUploadResultInterface() {
                                            @Override
                                            public void sendResult(int chooseFileCount, int surplusCount, List<ReturnMediaBean> imagePaths) {
                                                Map<String, Object> object = new HashMap<>();
                                                object.put("chooseNumber", chooseFileCount);
                                                object.put("currentIndex", surplusCount);
                                                Gson gson = new Gson();
                                                object.put("medias", imagePaths);
                                                fragment.getWebloaderControl().autoCallbackEvent.onUploadMedia(gson.toJson(object));
                                            }

                                            @Override
                                            public void finish() {
                                            }
                                        });
                            } catch (Exception e) {
                                LogUtil.e("MediaChooser", e.getMessage());
                            }
                        } else {
                            List<Uri> uris = new ArrayList<>();
                            uris.add(Uri.fromFile(new File(path)));
                            // In file-input mode the recording is returned as a single file Uri.
                            filePathCallback(uris.toArray(new Uri[uris.size()]));
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                // Only file-input mode has a callback to release; an upload-mode cancel sends
                // nothing.
                if (!uploadBySystem) {
                    filePathCallback(null);
                }
            }
        });
        // Outside touches do not close the dialog, and the dismiss listener below checks the
        // recorder's own outside-cancel flag.
        voiceView.setCanceledOnTouchOutside(false);
        voiceView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // In file-input mode, a dismiss that the recorder reports as an outside cancel
                // answers null.
                if (voiceView.getIsCancelByOutside() && !uploadBySystem) {
                    filePathCallback(null);
                }
            }
        });
        voiceView.show();
    }

    private Uri[] file2Uri(String path) {
        return null;
    }
}

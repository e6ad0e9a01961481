/*
 * Hosts a web page in an X5 WebView and bridges it to native features. Fragment arguments supply a
 * base URL, an optional user-code query piece and extra parameters, which getUrl joins into the
 * first URL loaded. Report pages also get a simulated progress bar that stops when the page
 * finishes, or shows a reload view after about 20 seconds. Page scripts call native code through a
 * JavaScript object named "WebView"; its methods parse JSON maps, hop to the main thread and open
 * pickers, previews, downloads, forwarding, the address book, chat or the dialer. Native results
 * go back through showInfoFromJava and showJsonMessageFromJava, and file-input requests are parked
 * in a callback field until a picker returns or the choice dialog closes.
 */
package com.cyviro.smart_message.main_table;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import bean.SelectedMemberBook;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.address_book.ChooseAddressMemberFragment;
import com.cyviro.smart_message.databinding.FragmentWebViewBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.server_interface.UserCodeInterface;
import com.cyviro.smart_message.util.PictureSelectUtil;
import com.cyviro.smart_message.util.PictureUtil;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.UploadPictureDialog;
import com.cyviro.smart_message.widget.X5WebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.base.RongIM;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;
import com.zg.android_utils.take_picture_video.TakePhotoGraphActivity;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util.StringUtils;
import util.WindowUtils;
import util.file_preview.FileLoadActivity;
import util.toast.ToastUtil;
import view.webview.APIWebChromeClient;

/**
 * The fragment is also the click listener for the upload dialog's album, camera and file buttons
 * and for the download bar, so onClick dispatches on view id.
 */
public class X5WebViewFragment extends BaseOpenModuleFragment implements View.OnClickListener {
    /**
     * Stays null until the first initView call; a non-null binding means the page has already been
     * set up and loaded.
     */
    private FragmentWebViewBinding binding = null;
    /**
     * Non-null only while a fullscreen custom view, such as a video, is attached over the decor
     * view; showCustomView and hideCustomView both branch on it.
     */
    private View customView;
    /**
     * Callback saved from onShowCustomView; hideCustomView must call it so the web engine knows
     * fullscreen has ended.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Black holder added to the window's decor view that wraps the custom view; removed and nulled
     * in hideCustomView.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Match-parent parameters shared for placing the custom view inside the holder and the holder
     * inside the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Dialog offering album, camera and, for non-image inputs, file choices; its dismiss listener
     * may complete the pending chooser with null.
     */
    private UploadPictureDialog pictureDialog;
    /**
     * Single-Uri chooser callback, read on pre-Lollipop devices by handleCallback and
     * handleFileCallback.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending multi-Uri chooser callback from onShowFileChooser; it is completed and set back to
     * null by handleCallback or handleFileCallback.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * Output Uri handed to the camera by startCallCamera and read back when REQUEST_CODE_CAMERA
     * returns.
     */
    private Uri cameraFileUri;

    private boolean cameraPermission = false;
    /**
     * Gates the album and camera buttons; set from a permission check in onShowFileChooser and
     * from the REQUEST_STORAGE_P result.
     */
    private boolean storagePermission = false;

    /**
     * urlPath is the URL actually loaded; userCode is a query piece such as "?userCode=abc" or
     * "&userCode=abc"; urlParameter is appended verbatim after it.
     */
    private String urlPath,userCode,urlParameter;
    /**
     * Raw "url" argument, kept so getUserCode can rebuild the address with a fresh code.
     */
    private String baseUrl;

    /**
     * Request codes for startActivityForResult and permission requests; REQUEST_CODE_CAMERA serves
     * as both a permission code and an activity result code.
     */
    private static final int REQUEST_CODE_FILE = 101;
    private static final int REQUEST_CODE_CAMERA = 2;

    private static final int REQUEST_CODE_LOCAL = 1;

    private static final int REQUEST_STORAGE_P = 4;

    private static final int REQUEST_TRANSMIT_REPORT = 5;

    /**
     * Public, so other screens can reuse the same codes when routing results into this fragment.
     */
    public static final int REQUEST_ADDRESS_BOOK = 6;

    public static final int REQUEST_CAMERA_SLIGHT = 7;

    /**
     * Set when the page's file input does not ask for images; setDialogStyle then retitles the
     * dialog.
     */
    private boolean chooseFile;

    /**
     * Set for image inputs; the dialog then hides its file button.
     */
    private boolean chooseImage;

    /**
     * Upper bound on selected items passed to the album and file pickers; the page can change it
     * through showFileNumberFromJs, and 0 makes the file button only close the dialog.
     */
    private int needFileNum = 9;

    /**
     * Size limit passed to the pickers as "web_file_size_limit"; the page can change it through
     * showFileNumberFromJs.
     */
    private int fileSizeLimit = 10;

    /**
     * True once the page has said it handles the system back key, through loading or
     * androidSystemBackButton.
     */
    private boolean systemBackOwnByWeb = false;

    /**
     * Subscription of the 100 ms progress ticker; unsubscribed when the page finishes, errors,
     * reports loaded or times out.
     */
    private Subscription waitSubscription;

    /**
     * Milliseconds counted by the ticker, 100 per tick; callers reset it to 0 before restarting
     * the timer.
     */
    private long timeAccount;

    private boolean isChooseNoData;//已进入选择页面时,对话框关闭不回调空结果


    /**
     * Boolean argument key; when true and the URL is non-empty, the loading timer starts.
     */
    public static final String IS_REPORT_KEY = "is_report_key";
    private boolean isReport = false;

    /**
     * Runs setup only on the first call and returns the same binding afterwards, so re-creating
     * the view does not reload the page. getArguments() must be non-null and carry "url".
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = (FragmentWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
             baseUrl = getArguments().getString("url");
             userCode = getArguments().getString("userCode");
             urlParameter = getArguments().getString("urlParameter");
            isReport = getArguments().getBoolean(IS_REPORT_KEY,false);
             // getUrl must run before initView, because initView loads urlPath.
             getUrl();
            initView();
        }
        return binding;
    }

    /**
     * Builds urlPath as baseUrl + userCode + urlParameter. Example: baseUrl "page" and userCode
     * "?userCode=abc" give "page?userCode=abc"; baseUrl "page?a=1" turns the code into
     * "&userCode=abc", giving "page?a=1&userCode=abc".
     */
    private void getUrl() {
         urlPath = baseUrl;
         if(!StringUtils.isEmpty(userCode)){//存在用户code
             String replaceString = "?";
             if(urlPath.indexOf(replaceString)!=-1){
                 replaceString = "&";
             }
             // Replaces every '?' in the code piece, so a code that already contains one also
             // changes there.
             userCode = userCode.replace("?",replaceString);
             urlPath = urlPath + userCode;
         }
        // Appended with no separator of its own, so the caller must begin it with '&' or '?'.
        if(!StringUtils.isEmpty(urlParameter)){//存在附加参数
            urlPath = urlPath + urlParameter;
        }

    }


    /**
     * Wires the upload dialog, the JavaScript bridge, the chrome client, the back button, the load
     * timer and the page-state listener, then starts loading urlPath.
     */
    private void initView() {
        pictureDialog = new UploadPictureDialog(getContext());
        WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
        // Dialog width is the screen width minus 60 dp, leaving 30 dp each side.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        pictureDialog.getWindow().setAttributes(params);
        pictureDialog.setBtnClickListener(this);

        //底部下载框
        binding.layoutDownload.setOnClickListener(this);

        // Closing the dialog without launching a picker hands null to the page, so the web file
        // input is not left waiting; once a picker has started, isChooseNoData suppresses this and
        // the result comes from onActivityResult.
        pictureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(!isChooseNoData){
                    handleCallback(null);
                }
            }
        });

        // The bridge is registered before loadUrl so the first page load can already reach the
        // "WebView" object.
        binding.webviewWeb.addJavascriptInterface(new JsInterface(),"WebView");
        binding.webviewWeb.loadUrl(urlPath);

        binding.webviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Geolocation prompts from the page are handed to APIWebChromeClient with the
                // hosting activity.
                APIWebChromeClient.askGeolocation(getActivity(), origin, callback);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The throwaway WebView is never shown; it only catches the first URL the popup
                // navigates to.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //创建新的Activity显示
                        Intent intent=new Intent(view.getContext(), ModuleBaseContainerActivity.class);
                        // That URL opens in a new container activity hosting another instance of
                        // this fragment; only "url" is passed, so that instance loads it without a
                        // user code or extra parameters.
                        intent.putExtra("url", url);
                        intent.putExtra("FRAGMENT_NAME", X5WebViewFragment.class);
                        startActivity(intent);
                        // Returning true stops the throwaway WebView from loading the URL itself.
                        return true;
                    }
                });

                // The engine waits for the new WebView through the transport in resultMsg;
                // sendToTarget hands it over.
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                super.openFileChooser(valueCallback, s, s1);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                /*选择文件*/
                if (mFilePathCallbackArray != null) {
                    // A chooser still pending from an earlier request is completed with null
                    // first, so the page is not left waiting on it.
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                // Saved here and completed later by handleCallback or handleFileCallback.
                mFilePathCallbackArray = valueCallback;

                //申请读写权限
                storagePermission = false;
                // The flag is reset, then re-derived: true at once if already granted, otherwise
                // set later by onRequestPermissionsResult.
                if (PermissionUtil.hasPermission(X5WebViewFragment.this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storagePermission = true;
                } else {
                    PermissionUtil.applyPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_P);
                }

                String []acceptTypes = fileChooserParams.getAcceptTypes();
                if(acceptTypes !=null && acceptTypes.length > 0){
                    if("image/*".equals(acceptTypes[0])){//选择图片
                        isChooseNoData = false;
                        chooseImage = true;
                        pictureDialog.showFileButton(false);
                        pictureDialog.show();
                    }else if("image_camera/*".equals(acceptTypes[0])){//拍照或选择图片
                        isChooseNoData = false;
                        chooseImage = true;
                        pictureDialog.showFileButton(false);
                        pictureDialog.show();
                    }else{
                        // isChooseNoData is cleared each time the dialog opens, so a plain dismiss
                        // reports null until a picker starts.
                        isChooseNoData = false;
                        chooseFile = true;
                        setDialogStyle();
                        pictureDialog.showFileButton(true);
                        pictureDialog.show();
                    }
                }

                // Returning true tells the engine the fragment owns this chooser request.
                return true;
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(getParentActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Fullscreen requests from the page, such as a video's fullscreen button, go
                // through showCustomView.
                showCustomView(view, customViewCallback);

            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });


        // The X5WebView's own back button closes the whole hosting activity.
        binding.webviewWeb.setButtonClick(new X5WebView.ButtonClick() {
            @Override
            public void backClick() {
                getParentActivity().finish();
            }
        });

        //开始倒计时
        if(!StringUtils.isEmpty(urlPath) && isReport){// 网络地址加载网页时
            // The simulated progress timer runs only for report pages with a non-empty URL.
            setIdentifyCodeSecond();
        }

        binding.webviewWeb.setPageStateListener(new X5WebView.PageStateListener() {
            @Override
            public void onPageFinish() {
                // A finished or failed page stops the timer so it cannot later show the timeout
                // page.
                if(waitSubscription!=null){
                    waitSubscription.unsubscribe();
                }
                // The bar is set to 100% before hiding, so a later show does not start from a
                // stale value.
                binding.webLoadProgress.setX5LoadingProgress(100,"100%");
                binding.webLoadProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageError() {
                if(waitSubscription!=null){
                    waitSubscription.unsubscribe();
                }
                binding.webLoadProgress.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Only file-choice mode changes the title; image mode keeps the dialog's existing title.
     */
    private void setDialogStyle() {
        if(chooseFile){
            pictureDialog.setTitleName("选择附件");
        }
    }

    /**
     * Delivers a single Uri, or null for cancel, to whichever chooser callback the API level uses,
     * then clears it so a second delivery does nothing. On Lollipop and above the Uri is wrapped
     * in a one-element array.
     */
    private void handleCallback(Uri results) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上
            if (mFilePathCallbackArray != null) {
                if (results != null) {
                    Uri[] uriArray = {results};
                    mFilePathCallbackArray.onReceiveValue(uriArray);
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                // Clearing after delivery lets the next onShowFileChooser start clean.
                mFilePathCallbackArray = null;
            }
        } else {
            if (mFilePathCallback != null) {
                if (results != null) {
                    mFilePathCallback.onReceiveValue(results);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }


    /**
     * Array counterpart of handleCallback for multi-select pickers; null still means cancel.
     */
    private void handleFileCallback(Uri[] resultUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上
            if (mFilePathCallbackArray != null) {
                if (resultUri != null) {
                    mFilePathCallbackArray.onReceiveValue(resultUri);
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = null;
            }
        } else {
            if (mFilePathCallback != null) {
                if (resultUri != null) {
                    // Pre-Lollipop callbacks take one Uri, so only the first selected item is
                    // passed on.
                    mFilePathCallback.onReceiveValue(resultUri[0]);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }
        }
    }

    /**
     * Handles the dialog buttons. Each picker is launched for a result, and isChooseNoData is set
     * first so the dialog's dismiss does not also send null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_album:
                if (storagePermission) {
                    // Without storage permission the album is not opened; the dismiss below then
                    // sends null because isChooseNoData stays false.
                    isChooseNoData = true;
                    Intent intent = new Intent(getContext(), ImageSelectorActivity.class);
                    // Album picker settings: up to needFileNum items, size limit fileSizeLimit,
                    // videos allowed, multi-select, no preselection.
                    intent.putExtra("max_select_count", needFileNum);
                    intent.putExtra("web_file_size_limit", fileSizeLimit);
                    intent.putExtra("is_show_video", true);
                    intent.putExtra("is_single", false);
                    intent.putStringArrayListExtra("selected", null);
                    startActivityForResult(intent, REQUEST_CODE_LOCAL);
                } else {
                    ToastUtil.showToast("请打开存储权限");
                    PermissionUtil.applyPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_P);
                }
                // Dismiss runs after isChooseNoData is set, so the dismiss listener stays silent
                // when the picker did start.
                pictureDialog.dismiss();
                break;

            case R.id.iv_camera:
                // Without storage permission the dialog stays open so the user can retry after
                // granting.
                if (storagePermission) {
                    isChooseNoData = true;
                    Intent takePhotoAndVideo = new Intent(getContext(), TakePhotoGraphActivity.class);
                    takePhotoAndVideo.putExtra("take_photo_video", true);
                    startActivityForResult(takePhotoAndVideo, REQUEST_CAMERA_SLIGHT);
                    pictureDialog.dismiss();
                } else {
                    ToastUtil.showToast("请打开存储权限");
                    PermissionUtil.applyPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_P);
                }
                break;
            case R.id.iv_file:{
                // Dismissed before the check, so with needFileNum 0 the dismiss listener sends
                // null and nothing else happens.
                pictureDialog.dismiss();
                if(needFileNum!=0){
                    isChooseNoData = true;
                    Intent intent = new Intent(getContext(), ChatFileChooseActivity.class);
                    intent.putExtra(ChatFileChooseActivity.FILE_NUM,needFileNum);//选取文件数量限制
                    intent.putExtra("web_file_size_limit",fileSizeLimit);//文件大小限制
                    startActivityForResult(intent, REQUEST_CODE_FILE);
                }
                break;}
        }
    }


    /**
     * 请求开启相机
     */
    private void startCallCamera() {
        // A fresh output Uri is stored first, because REQUEST_CODE_CAMERA later reads the photo
        // from it rather than from the result intent.
        cameraFileUri = PictureSelectUtil.instance().getImgFileUri();
        PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, this);
    }


    /**
     * Routes every returning picker or screen by request code; chooser results end in
     * handleCallback or handleFileCallback, and forward or address-book results go back to the
     * page as JSON.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:// 相机返回
                // Compressed photos are written under a DCIM folder inside the Download directory
                // on external storage; both levels are created if missing.
                File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, "DCIM");
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (data != null) {
                    if (data.hasExtra("data")) {
                        // The "data" extra is only checked for presence; the full image is read
                        // from cameraFileUri's path, not from the extra.
                        Bitmap bitmap = PictureUtil.getBitmap(cameraFileUri.getPath());
                        Uri uri = PictureUtil.compressImageWithStorage(bitmap, file);
                        handleCallback(uri);
                    } else {
                        handleCallback(null);
                    }
                } else {// 有些手机返回空数据,但图片已保存到拍照地址
                    // From Android N the Uri is opened through the ContentResolver, which reads
                    // content Uris as well as file Uris; older versions read the file path
                    // directly.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //处理图片被保存在本地的情形
                        InputStream shothPhoto = null;
                        // Any failure reading or compressing the photo completes the chooser with
                        // null.
                        try {
                            //获取图片文件输入流
                            shothPhoto = getContext().getContentResolver().openInputStream(cameraFileUri);
                            Bitmap bm = BitmapFactory.decodeStream(shothPhoto);
                            Uri uri = PictureUtil.compressImageWithStorage(bm, file);
                            handleCallback(uri);
                        } catch (FileNotFoundException e) {
                            handleCallback(null);
                            e.printStackTrace();
                        } catch (Exception e) {
                            handleCallback(null);
                        }
                    } else {
                        Bitmap bitmap = PictureUtil.getBitmap(cameraFileUri.getPath());
                        Uri uri = PictureUtil.compressImageWithStorage(bitmap, file);
                        handleCallback(uri);
                    }
                }
                break;
            case REQUEST_CODE_LOCAL:{
                if(resultCode == Activity.RESULT_OK){
                    // On RESULT_OK the intent carries the selected Image list under
                    // "select_result"; each path becomes a file Uri. An empty list or any other
                    // result code means cancel.
                    ArrayList<Image> imgPaths = (ArrayList<Image>) data.getSerializableExtra("select_result");
                    if(imgPaths !=null && imgPaths.size() >0 ){
                        List<Uri> tempList = new ArrayList<>();
                        for(Image image : imgPaths){
                            tempList.add(Uri.fromFile(new File(image.getPath())));
                        }
                         handleFileCallback(tempList.toArray(new Uri[tempList.size()]));
                    }else{
                        handleFileCallback(null);
                    }
                }else{
                    handleFileCallback(null);
                }
                break;}
            case REQUEST_TRANSMIT_REPORT:{ //转发报表
                if(resultCode == Activity.RESULT_OK){
                    // The forward screen returns how many targets got the item; only a positive
                    // count is reported, as {"alreadyTransmit":n}.
                    int transmitNum = data.getIntExtra("transmitNum",0);
                    if(transmitNum >0){
                        Map<String,Object> tempMap = new HashMap<>();
                        tempMap.put("alreadyTransmit",transmitNum);
                        String mapJson = new Gson().toJson(tempMap);
                        sendJsonMessageToJs(mapJson);
                    }
                }
                break;
            }
            case REQUEST_CODE_FILE:{
                // Cancel sends null; otherwise the chosen paths become file Uris. A null or empty
                // list sends nothing.
                if(resultCode == Activity.RESULT_CANCELED){
                    handleFileCallback(null);
                }else{
                    ArrayList<String> path = data.getStringArrayListExtra("filePath");
                    if(path !=null && path.size() >0 ){
                        List<Uri> tempList = new ArrayList<>();
                        for(String pathInfo : path){
                            tempList.add(Uri.fromFile(new File(pathInfo)));
                        }
                        handleFileCallback(tempList.toArray(new Uri[tempList.size()]));
                    }
                }

                break;
            }
            case REQUEST_ADDRESS_BOOK:
                if(resultCode == Activity.RESULT_OK){
                    // Selected account ids are sent back as a JSON array such as ["a1","a2"];
                    // nothing is sent on cancel or an empty list.
                    ArrayList<String> accountIdList = (ArrayList<String>) data.getSerializableExtra("ADDRESS_BOOK");
                    if(accountIdList !=null && accountIdList.size() > 0){
                        //回传数据
                        String addressBookJson = new Gson().toJson(accountIdList);
                        sendJsonMessageToJs(addressBookJson);
                    }

                }
                break;
            case REQUEST_CAMERA_SLIGHT:{
                if(resultCode == Activity.RESULT_CANCELED){
                    handleFileCallback(null);
                }else{
                    // The capture screen returns one photo or video path in "takeMediaPath"; an
                    // empty path counts as cancel.
                    String resultString = data.getStringExtra("takeMediaPath");

                    if(!StringUtils.isEmpty(resultString)){
                        List<Uri> tempList = new ArrayList<>();
                        tempList.add(Uri.fromFile(new File(resultString)));
                        handleFileCallback(tempList.toArray(new Uri[tempList.size()]));
                    }else{
                        handleFileCallback(null);
                    }
                }

                break;
            }
            default:
                // Any other request code completes a pending chooser with null.
                handleCallback(null);
                break;
        }
    }


    /**
     * Each case reads grantResults[0], since every request here asks for one permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: // 动态申请调用相机的权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting the camera permission immediately starts the capture that was
                    // waiting for it.
                    cameraPermission = true;
                    startCallCamera();
                } else {
                    cameraPermission = false;
                    ToastUtil.showToast("用户拒绝了相机权限");
                }
                break;
            case REQUEST_STORAGE_P:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A denial leaves storagePermission unchanged and only shows a toast.
                    storagePermission = true;
                } else {
                    ToastUtil.showToast("用户拒绝了存储权限");
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Resolves a gallery content Uri to a file path through the MediaStore DATA column, compresses
     * that image into a DCIM folder and delivers it as a single chooser result.
     */
    private void getLocalImgUri(Uri path) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "DCIM");
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(path,
                filePathColumn, null, null, null);
        // getColumnIndexOrThrow throws if the provider lacks the DATA column; moveToFirst
        // positions on the first row before reading.
        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
        cursor.moveToFirst();
        String picturePath = cursor.getString(columnIndex);
        Bitmap bitmap = PictureUtil.getBitmap(picturePath);
        Uri uri = PictureUtil.compressImageWithStorage(bitmap,file);
        handleCallback(uri);
    }

    /**
     * An open fullscreen video is closed first; otherwise the key is passed to the page as the
     * message "systemBack" for the page to handle.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            hideCustomView();
        }else{
            //执行系统返回键的操作
            sendMessageToJs("systemBack");
        }

    }


    /**
     * Runs the page function showInfoFromJava with the escaped text as one single-quoted argument
     * by loading a javascript: URL; the page must define that function.
     */
    public void sendMessageToJs(String showInfo){
        String scriptJs = "javascript:showInfoFromJava('"+escapeJsString(showInfo)+"')";
        binding.webviewWeb.loadUrl(scriptJs);
    }

    /**
     * Same as sendMessageToJs but calls showJsonMessageFromJava, for callers that pass JSON text.
     */
    public void sendJsonMessageToJs(String showInfo){
        String scriptJs = "javascript:showJsonMessageFromJava('"+escapeJsString(showInfo)+"')";
        binding.webviewWeb.loadUrl(scriptJs);
    }

    //转义后放入单引号包围的js字符串
    private String escapeJsString(String text){
        // A null input returns null, and string concatenation then writes the word null into the
        // script.
        if(text == null){
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. Example: a\b'c becomes a\\b\'c.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Black backdrop for fullscreen custom views.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true consumes every touch, so none reach the views beneath the fullscreen
         * layer.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time; a second request is refused by telling its callback it
        // is already hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The holder sits on the window's decor view, above the fragment layout; the decor view is
        // cast to FrameLayout.
        FrameLayout decor = (FrameLayout) getParentActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getParentActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Fullscreen hides the status bar; hideCustomView restores it.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing when no custom view is showing, so onBackPressed and onHideCustomView can both
     * call it.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getParentActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The saved callback is notified after the holder is removed, telling the web engine
        // fullscreen has ended.
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        binding.webviewWeb.setVisibility(View.VISIBLE);
    }


    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // FLAG_FULLSCREEN is the mask, so passing 0 clears only that flag and passing the flag
        // sets it.
        getParentActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    //加载计时:先显示模拟进度,超过20秒仍未加载完成则显示超时重新加载页面
    private void setIdentifyCodeSecond() {
        // Shows the bar and starts a ticker every 100 ms from time 0, observed on the main thread.
        // It does not reset timeAccount; callers that restart it set it to 0 first.
        binding.webLoadProgress.setVisibility(View.VISIBLE);

        waitSubscription = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The first tick fires at once, so timeAccount reads 100 after it and
                        // 20000 after the 200th tick.
                        timeAccount = timeAccount + 100;

                        // Progress is timeAccount*3/100: 100 ms shows 3%, 1000 ms shows 30%, 3300
                        // ms shows 99%. From 3400 to 19900 ms it stays at 99%.
                        if(timeAccount <=3300){ //模拟进度从0到99
                            binding.webLoadProgress.setX5LoadingProgress((int)timeAccount*3/100,(int)timeAccount*3/100+"%");
                        }else if(timeAccount>= 20000){// 超时后显示重新加载页面
                            //取消计时器
                            waitSubscription.unsubscribe();
                            //让进度条消失
                            binding.webLoadProgress.setVisibility(View.GONE);
                            // Reset to 0 so the next show starts from zero.
                            binding.webLoadProgress.setX5LoadingProgress(0,"0%");

                            // Reload fetches a fresh user code first when the page was opened with
                            // one; otherwise it reloads urlPath, hides the error view and restarts
                            // the timer from 0.
                            binding.webviewWeb.setOnReloadUrlClickListener(new X5WebView.OnReloadUrlClickListener() {
                                @Override
                                public void reloadUrlClick() {
                                    if(!StringUtils.isEmpty(userCode)){//存在用户代码
                                        getUserCode();
                                    }else{
                                        binding.webviewWeb.loadUrl(urlPath);
                                        binding.webviewWeb.hidePageTimeOutErrorView();
                                        //重启计时器
                                        timeAccount = 0;
                                        //开始倒计时
                                        setIdentifyCodeSecond();
                                    }
                                }
                            });
                            // The timeout page is shown after the reload listener is set, so its
                            // reload button works at once.
                            binding.webviewWeb.showTimeOutErrorPage();
                        }
                    }
                });
    }

    /**
     * Exposed to the page as the object "WebView". Page calls arrive off the main thread, so each
     * method posts its work to the main thread through ThreadUtil before touching views or
     * starting activities.
     */
    private class JsInterface{
        public JsInterface(){

        }

        @JavascriptInterface
        public void showInfoFromJs(final String name){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    // "close", "back" and "alreadyChange" clear the special back flag and then run
                    // the activity's back handling.
                    if(name.equals("close") || name.equals("back") || name.equals("alreadyChange")){// 关闭或取消发送(关闭当前界面)
                        getParentActivity().setSpecialBackEvent(false);
                        getParentActivity().onBackPressed();
                    }else if(name.contains("companyId")){//选择的企业Id
                        // Drops the 9 characters of "companyId" to get the id, so "companyId42"
                        // gives "42"; the first matching company's name is sent back to the page.
                        String companyId = name.subSequence(9,name.length()).toString();
                        for(CompanyUserMessage corp : PrefManager.getUserMessage().getCorpUsers()){
                            if(companyId.equals(corp.getCorpId())){
                                sendMessageToJs(binding.webviewWeb, corp.getCorp().getName());
                                return;
                            }
                        }
                    }
                }
            });

        }


        @JavascriptInterface
        public void showFilePreViewInfoFromJs(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    // Expects JSON such as
                    // {"fileUrl":...,"fileName":...,"operateType":...,"needUrlToken":...}; nothing
                    // happens without fileUrl.
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo == null){
                        return;
                    }
                    if(mapInfo.get("fileUrl") !=null){
                        // Download mode resets the bar to 0 and shows it; getUrlWithToken then
                        // resolves the address and downloadsthe file in the background.
                        if("1".equals(mapInfo.get("operateType"))){//1下载后保存,否则直接浏览
                            binding.progressBar.setProgress(0);
                            binding.tvPercentNumber.setText(String.valueOf(0));
                            binding.layoutDownload.setVisibility(View.VISIBLE);
                            //调用后台接口获取文件地址,下载到指定位置
                            getUrlWithToken(mapInfo.get("fileUrl"),mapInfo.get("fileName"));
                        }else{
                            //调用文件进行预览,通过文件名跳转
                            boolean previewStatement = previewImage(mapInfo.get("fileName"), mapInfo.get("fileUrl"),mapInfo.get("needUrlToken"));
                            // Files previewImage cannot show by extension go to the generic file
                            // loader with name and remote path.
                            if(!previewStatement){
                                Intent intent = new Intent(getActivity(), FileLoadActivity.class);
                                intent.putExtra(FileLoadActivity.FILE_NAME, mapInfo.get("fileName"));
                                intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, mapInfo.get("fileUrl"));//地址
                                // needUrlToken "1" marks a remote path that needs a token before
                                // use; any other value leaves the flag unset.
                                if("1".equals(mapInfo.get("needUrlToken"))){
                                    intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
                                }
                                startActivity(intent);
                            }
                        }

                    }
                }
            });

        }


        @JavascriptInterface
        public void showFileNumberFromJs(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo == null){
                        return;
                    }
                    if(mapInfo.get("needFileNumber") != null){
                        // Both keys are optional and parsed as integers; missing keys keep the
                        // current limits.
                        X5WebViewFragment.this.needFileNum = Integer.valueOf(mapInfo.get("needFileNumber"));
                    }
                    if(mapInfo.get("fileSizeLimit") != null){
                        X5WebViewFragment.this.fileSizeLimit = Integer.parseInt(mapInfo.get("fileSizeLimit"));
                    }
                }
            });
        }


        @JavascriptInterface
        public void appLinkTransmit(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() != 0){
                        // The page's map is tagged with a TYPE and passed whole to the forward
                        // screen; its result comes back in onActivityResult under
                        // REQUEST_TRANSMIT_REPORT. An empty or null map does nothing.
                        mapInfo.put("TYPE","ZX:AppLinkMsg");
                        //进行页面转发
                        Intent transmitApp = new Intent(getContext(), TransmitMainActivity.class);
                        transmitApp.putExtra("outside_resource",true);
                        transmitApp.putExtra("outside_resource_map", (Serializable) mapInfo);
                        startActivityForResult(transmitApp,REQUEST_TRANSMIT_REPORT);
                    }
                }
            });
        }

        @JavascriptInterface
        public void reportTransmit(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() != 0){
                        // Reports are tagged "REPORT" and also get app_link_type "1".
                        mapInfo.put("TYPE","REPORT");
                        mapInfo.put("app_link_type","1");
                        //进行页面转发
                        Intent transmitApp = new Intent(getContext(), TransmitMainActivity.class);
                        transmitApp.putExtra("outside_resource",true);
                        transmitApp.putExtra("outside_resource_map", (Serializable) mapInfo);
                        startActivityForResult(transmitApp,REQUEST_TRANSMIT_REPORT);
                    }
                }
            });
        }

        @JavascriptInterface
        public void fileTransmit(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() != 0){
                        // Files are tagged "RC:FileMsg"; otherwise identical to the other forward
                        // calls.
                        mapInfo.put("TYPE","RC:FileMsg");
                        //进行页面转发
                        Intent transmitApp = new Intent(getContext(), TransmitMainActivity.class);
                        transmitApp.putExtra("outside_resource",true);
                        transmitApp.putExtra("outside_resource_map", (Serializable) mapInfo);
                        startActivityForResult(transmitApp,REQUEST_TRANSMIT_REPORT);
                    }
                }
            });
        }

        //页面是否正在加载中
        @JavascriptInterface
        public void loading(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() != 0){
                        // Status "0" means the page has finished loading: the timer stops, the bar
                        // hides and the back key is handed to the page. Any other status restarts
                        // the timer from 0.
                        if("0".equals(mapInfo.get("status"))){

                            if(waitSubscription!=null){
                                waitSubscription.unsubscribe();
                            }
                            binding.webLoadProgress.setX5LoadingProgress(100,"100%");
                            //让进度条消失
                            binding.webLoadProgress.setVisibility(View.GONE);

                            // Set true just before the check, so a finished load always hands
                            // back-key handling to the page.
                            systemBackOwnByWeb = true;//接口调用后默认为true

                            //网页加载完毕之后由网页处理返回键
                            if(systemBackOwnByWeb){
                                initBackEventListener();
                                getParentActivity().setSpecialBackEvent(true);
                            }
                        }else{
                            //重置页面加载倒计时

                            //重启计时器
                            timeAccount = 0;
                            // The running ticker is stopped before a new one starts, so two
                            // tickers never add to timeAccount together.
                            if(waitSubscription!=null && !waitSubscription.isUnsubscribed()){
                                waitSubscription.unsubscribe();
                            }
                            //开始倒计时
                            setIdentifyCodeSecond();
                        }
                    }
                }
            });


        }

        //H5调取原生,界面跳转
        @JavascriptInterface
        public void ManageView(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() != 0){
                        // "type" must be numeric: 0 opens the given url in a new screen with a
                        // fresh user code, 1 sets RESULT_OK and leaves, 2 leaves; other numbers do
                        // nothing.
                        int status = Integer.parseInt(mapInfo.get("type"));
                        if(status == 0){//进入新的界面,并拼接登录信息(userCode)
                            getUserCodeAndToNewView(mapInfo.get("url"));
                        }else if(status == 1){// 设置返回结果并关闭当前界面
                            // The result is set on the activity before back handling runs, so the
                            // opener receives RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK);
                            getParentActivity().setSpecialBackEvent(false);
                            getParentActivity().onBackPressed();
                        }else if(status == 2){//返回上个界面
                            getParentActivity().setSpecialBackEvent(false);
                            getParentActivity().onBackPressed();
                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public void androidSystemBackButton(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    // An empty message, a missing "type" or any value other than 1 turns page back
                    // handling off; only "1" turns it on. Turning it off does not call
                    // setSpecialBackEvent(false).
                    if(mapInfo == null || mapInfo.size() == 0){
                        systemBackOwnByWeb = false;
                        return;
                    }
                    if(!StringUtils.isEmpty(mapInfo.get("type"))){
                        int backStatus = Integer.parseInt(mapInfo.get("type"));
                        systemBackOwnByWeb = (backStatus==1);
                    }else{
                        systemBackOwnByWeb = false;
                    }
                    // When the page takes over, initBackEventListener is called before the special
                    // back flag is set on the activity.
                    if(systemBackOwnByWeb){
                        initBackEventListener();
                        getParentActivity().setSpecialBackEvent(true);
                    }

                }
            });

        }


        //扫码
        @JavascriptInterface
        public void ZhiXinScan(){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    //直接进入扫码功能
                    if (!PermissionUtil.hasPermission(App.getContext(), Manifest.permission.CAMERA)) {
                        // Request code 124 has no case in onRequestPermissionsResult, so after
                        // granting, the scanner opens on the next call.
                        PermissionUtil.applyPermission(getActivity(), Manifest.permission.CAMERA, 124);
                    } else {
                        startActivity(new Intent(getActivity(), SaoYiSaoActivity.class));
                    }
                }
            });
        }


        //选择通讯录人员
        @JavascriptInterface
        public void ChooseAddressBook(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    // Opens the member chooser inside a container activity; selected ids return
                    // under REQUEST_ADDRESS_BOOK.
                    Intent addressBookIntent = new Intent(getContext(), ContainerActivity.class);
                    addressBookIntent.putExtra("FRAGMENT_NAME", ChooseAddressMemberFragment.class);

                    // Any non-empty map limits the chooser to the one company in "corpId", even if
                    // that value is null.
                    if(mapInfo!=null && mapInfo.size() >0){
                        //指定企业
                        addressBookIntent.putStringArrayListExtra(ChooseAddressMemberFragment.CORP_ID, new ArrayList<>(Collections.singletonList(mapInfo.get("corpId"))));
                    }

                    List<SelectedMemberBook> canNotReChoose = null;
                    // "canNotReChooseList" is itself a JSON array string inside the map, parsed a
                    // second time into members that are passed to the chooser as the non-editable
                    // list.
                    if(mapInfo!=null && mapInfo.get("canNotReChooseList") !=null){// 不可编辑的成员
                        Type typeReChoose = new TypeToken<List<SelectedMemberBook>>(){}.getType();
                        canNotReChoose = new Gson().fromJson(mapInfo.get("canNotReChooseList"),typeReChoose);
                    }
                    // Put even when null, so the chooser receives no locked members.
                    addressBookIntent.putExtra(ChooseAddressMemberFragment.CAN_NOT_EDIT_ID_LIST, (Serializable) canNotReChoose);

                    startActivityForResult(addressBookIntent,REQUEST_ADDRESS_BOOK);
                }
            });
        }


        //发起聊天
        @JavascriptInterface
        public void launchChat(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo == null || mapInfo.size() == 0 ) {
                        return;
                    }else{//链接携带参数,
                        if(!StringUtils.isEmpty(mapInfo.get("conversationId"))){
                            String conversationName;
                            int isOut;
                            // The display name comes from the local user record for the id when
                            // found; otherwise the literal fallback is used with isOut 1.
                            EaseUserInfo fromUser = DataCenter.instance().getUserInfoByAccountId(mapInfo.get("conversationId"));
                            if(fromUser!=null){
                                conversationName = fromUser.getFullName();
                                // isOut is 0 when isZuZhiUser is true and 1 otherwise.
                                isOut = fromUser.isZuZhiUser() ? 0 : 1;
                            }else{
                                conversationName = "单聊";
                                isOut = 1;
                            }
                            // A non-empty name supplied by the page overrides both the stored and
                            // the fallback name.
                            if(!StringUtils.isEmpty(mapInfo.get("conversationName"))){
                                conversationName = mapInfo.get("conversationName");
                            }

                            // "group" opens a group conversation; any other or missing type opens
                            // a private one with that id.
                            RongIM.getInstance().startConversation(getContext(),
                                    "group".equals(mapInfo.get("conversationType"))
                                            ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                                    mapInfo.get("conversationId"), conversationName,isOut);
                        }
                    }
                }
            });
        }

        //拨打电话
        @JavascriptInterface
        public void callPhone(final String msg){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    Type type = new TypeToken<Map<String,String>>(){}.getType();
                    Map<String,String> mapInfo = new Gson().fromJson(msg,type);
                    if(mapInfo != null && mapInfo.size() !=0 ){
                        String callPhoneNumber = mapInfo.get("phoneNum");
                        if(!StringUtils.isEmpty(callPhoneNumber)){
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL , Uri.fromParts("tel", callPhoneNumber, null));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses a viewer from the text after the last dot of fileName: listed image extensions open
     * the image preview, listed video extensions open the player, anything else returns false so
     * the caller falls back.
     */
    private boolean previewImage(String fileName, String fileUrl,String needUrlToken) {//进行视频和图片的预览,无法预览返回false,外部跳转
        if(fileName == null){
            return false;
        }
        // With no dot, k is -1 and the whole name is the extension, so a name of just "mp4" still
        // counts as a video.
        int k = fileName.lastIndexOf(".");
        String fileTypeName = fileName.substring(k+1);

        switch (fileTypeName){
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, fileUrl);
                intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
                if("1".equals(needUrlToken)){
                    intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
                }
                startActivity(intent);
                return true;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
            case "mov":
            case "MOV":
            case "rm":
            case "RM":
            case "3gp":
            case "3GP":
                String saveName;
                // The query string after the last '?' is dropped before hashing, so the same file
                // with different signatures maps to one cache name.
                String md5Source = fileUrl;
                if(fileUrl.contains("?")){
                    md5Source = fileUrl.substring(0,fileUrl.lastIndexOf("?"));
                }
                String md5String = Md5Util.md5(md5Source);
                // saveName is base name + "_" + hash, e.g. "clip.mp4" gives "clip_<md5>"; a name
                // without a dot uses the hash alone.
                if (StringUtils.isEmpty(fileName) || !fileName.contains(".")) {
                    saveName = md5String;
                } else {
                    saveName =  fileName.substring(0, fileName.lastIndexOf(".")) + "_" + md5String;
                }

                Intent videoPlay = new Intent(getActivity(), VideoPlayerNormalActivity.class);
                videoPlay.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, fileUrl);
                // needUrlToken "1" marks the video path as needing decryption.
                videoPlay.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT,"1".equals(needUrlToken));
                videoPlay.putExtra(VideoPlayerNormalActivity.SAVE_NAME, saveName);
                videoPlay.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
                startActivity(videoPlay);
                return true;
            default:
                return false;
        }
    }


    /**
     * Fetches a fresh user code and reloads the page with it; used by the timeout page's reload
     * button.
     */
    private void getUserCode() {//主动获取用户标识后加载
        RetrofitHandler.getService(UserCodeInterface.class).getUserCode()
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(),false) {

                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                        // Only result code "M0000" reloads; other codes and failures leave the
                        // timeout page as is.
                        if("M0000".equals(response.getCode())){
                           if(urlParameter ==null){
                               urlParameter ="";
                           }

                            // Separator choice: base "page?" needs none, "page?a=1" needs '&',
                            // "page" needs '?'. With code "xyz" and urlParameter "&b=2", "page"
                            // becomes "page?userCode=xyz&b=2".
                            String separator = baseUrl.endsWith("?") ? "" : (baseUrl.contains("?") ? "&" : "?");
                            String reUrlPath = baseUrl+separator+"userCode="+response.getData()+urlParameter;
                            binding.webviewWeb.loadUrl(reUrlPath);
                            binding.webviewWeb.hidePageTimeOutErrorView();
                            //重启计时器

                            timeAccount = 0;
                            // The old ticker is stopped and timeAccount reset before restarting,
                            // so the new timeout counts from zero.
                            if(waitSubscription!=null && !waitSubscription.isUnsubscribed()){
                                waitSubscription.unsubscribe();
                            }
                            setIdentifyCodeSecond();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * Opens url in a new screen hosting this fragment, with a fresh user code and the current
     * company and account as parameters; an empty url does nothing.
     */
    private void getUserCodeAndToNewView(final String url) {//进入新的界面,取得userCode进行拼接
        if(StringUtils.isEmpty(url)){
            return;
        }
        RetrofitHandler.getService(UserCodeInterface.class).getUserCode()
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(),false) {

                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                        if("M0000".equals(response.getCode())){
                            Intent intent = new Intent(X5WebViewFragment.this.getContext(), ModuleBaseContainerActivity.class);
                            // The url and code are split so the new fragment's getUrl joins them:
                            // url "page" becomes "page?" plus "userCode=abc", while "page?a=1"
                            // keeps its '?' and gets "&userCode=abc".
                            if(url.contains("?")){
                                intent.putExtra("url", url);
                                intent.putExtra("userCode", "&userCode="+response.getData());
                            }else{
                                intent.putExtra("url", url+"?");
                                intent.putExtra("userCode", "userCode="+response.getData());
                            }
                            // Company id is sent as both corpId and companyId, and the account's
                            // IM name as loginName. Example: company "7" and account "u1" add
                            // "&corpId=7&companyId=7&loginName=u1".
                            intent.putExtra("urlParameter", "&corpId=" + PrefManager.getCurrentCompany().getCorpId() +
                                    "&companyId=" + PrefManager.getCurrentCompany().getCorpId() +
                                    "&loginName=" + PrefManager.getUserMessage().getImAccount());
                            intent.putExtra("FRAGMENT_NAME", X5WebViewFragment.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Asks the media service for a downloadable address for fileUrl, then downloads it; the
     * download bar is hidden on every failure path.
     */
    private void getUrlWithToken(String fileUrl,final String fileName) {
        Map<String,String> reqMap = new HashMap<>();
        reqMap.put("url",fileUrl);

        RetrofitHandler.getService(OSSInterface.class).getMediaUrl(reqMap)
                .onBackpressureBuffer().subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
            @Override
            public void onSuccess(JsonObjectResult<String> response) {
                super.onSuccess(response);
                // An empty address counts as an expired path; downloading only starts with a
                // non-empty one.
                final String inputPath = response.getData();
                if(!StringUtils.isEmpty(inputPath)){// 下载到指定位置
                    // The download runs on a worker thread because it does blocking network and
                    // file I/O.
                    ThreadUtil.executeChildThread(new Runnable() {
                        @Override
                        public void run() {
                            downLoad(fileName,inputPath);
                        }
                    });
                }else{
                    ToastUtil.showToast("远程路径已失效,下载失败");
                    binding.layoutDownload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.showToast(R.string.net_unconnect_error);
                binding.layoutDownload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Streams inputPath into the Download/File folder on external storage and posts progress and
     * the outcome to the main thread.
     */
    private void downLoad(final String fileName, final String inputPath) {
        File downloadPath = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/File/");
        if (!downloadPath.exists()) {
            downloadPath.mkdirs();
        }
        final String saveName;
        // An empty name falls back to the current time in milliseconds; otherwise only the last
        // path segment is kept, so "../x/report.pdf" saves as "report.pdf".
        if(StringUtils.isEmpty(fileName)){
            saveName = String.valueOf(System.currentTimeMillis());
        }else{
            //只保留文件名,防止写出下载目录
            saveName = new File(fileName).getName();
        }

        // Computed before the try so the error handler can delete a partially written file.
        final File fileLocalPath = new File(downloadPath.getAbsolutePath()+ File.separator + saveName);//本地保存路径
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(inputPath);

            URLConnection conn = url.openConnection();
            // Asking for identity encoding keeps the body uncompressed, so the content length
            // matches the bytes read for progress.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            in = conn.getInputStream();
            // A length of 0 or less, including -1 for unknown, aborts the download, because
            // progress is a ratio of it.
            int filesize = conn.getContentLength();// 根据响应获取文件大小
            if (filesize <= 0) {
                throw new RuntimeException("下载失败,无法获知文件大小");
            }
            if (in == null){
                throw new RuntimeException("下载失败,无法获取文件");
            }
            fos = new FileOutputStream(fileLocalPath);
            // Copies in 4 KB chunks and posts the running percentage after each chunk.
            byte[] temp = new byte[1024 * 4];
            int len;
            int progress = 0;

            while ((len = in.read(temp)) != -1) {
                fos.write(temp, 0, len);
                progress += len;
                // Percent from bytes so far over total: 4096 of 40960 bytes gives 10, the last
                // chunk gives 100.
                final int rate = (int)( ((float)progress/(float)filesize)*100 );
                // rate is copied into a final local so each posted update shows the value of its
                // own chunk.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setProgress(rate);
                        binding.tvPercentNumber.setText(String.valueOf(rate));
                    }
                });
            }

            in.close();

            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    binding.layoutDownload.setVisibility(View.GONE);
                    ToastUtil.showToast("文件已成功保存至:内部存储/ZhiXin/Download/File/"+saveName, true);
                }
            });

        } catch (Exception e) {

            // Any failure, including the size and stream checks, shows an error toast, hides the
            // bar and deletes the partial file if one exists.
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(R.string.net_connect_error);
                    binding.layoutDownload.setVisibility(View.GONE);
                    if(fileLocalPath!=null && fileLocalPath.exists() && fileLocalPath.isFile()){
                        fileLocalPath.delete();
                    }
                }
            });
        } finally {
            // Both streams are closed on every path; in may already be closed, which closeQuietly
            // tolerates.
            closeQuietly(in);
            closeQuietly(fos);
        }
    }

    /**
     * Closes a stream if present and swallows IOException, so cleanup in finally cannot replace an
     * earlier exception.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

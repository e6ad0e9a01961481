/*
 * Shows a web page in an X5 WebView, built from the QuickBean passed in the launching intent,
 * under a title bar with back, close and share buttons. The chrome client drives the progress bar,
 * the title, fullscreen video and the page's file chooser. The file chooser keeps the page's
 * callback in filePathCallbacks, opens a picker activity, and onActivityResult returns the chosen
 * file URIs through filePathCallback, which answers once and then clears the callback. Scripts
 * injected with loadUrl call back through the local_obj bridge to report the first page image for
 * a share thumbnail and to switch video orientation. Long-pressing an image opens save and forward
 * actions, and data-URI images are also scanned for a QR code on a worker thread.
 */
package view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ConnectIM;

import bean.QuickBean;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.take_picture_video.TakePhotoGraphActivity;
import com.zg.android_utils.util_common.ActionSheet;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.QueckClickUtil;
import com.zg.android_utils.widge.FullscreenHolder;

import mellelin.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.ApiActivityGatherUtil;
import util.ContextUtil;
import util.LogUtil;
import util.RuntimeUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.connect_main_module.CoreApiUtil;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;
import view.webview.APIWebChromeClient;

/**
 * The three title-bar buttons share this class's onClick, which tells them apart by view id.
 */
public class X5WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private ConstraintLayout rootView;
    private ProgressBar progressBar;
    private WebView webView;
    private RelativeLayout backButton;
    private RelativeLayout closeButton;
    private RelativeLayout shareButton;
    private TextView titleName;
    /**
     * Each request code tags one picker activity, so onActivityResult can read that picker's
     * result extras; an unknown code falls to the default branch and answers the page with null.
     */
    private static final int CAMERA_REQUEST_CODE = 8193;
    private static final int IMAGE_REQUEST_CODE = 8194;
    private static final int FILE_REQUEST_CODE = 8195;
    /**
     * customView, fullscreenHolder and customViewCallback are filled together in onShowCustomView;
     * onHideCustomView clears the two views and returns early while customView is null.
     */
    private View customView;
    private FrameLayout fullscreenHolder;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private ImageView mIvShareBg;
    /**
     * Read from the "quickBean" extra in onCreate and used without a null check, so every
     * launching intent must carry it.
     */
    private QuickBean quickBean;
    /**
     * Stays 0 until the navigation-bar listener in onCreate is called. It pads the bottom of the
     * fullscreen holder and, in landscape, the holder's right edge.
     */
    private int navigationBarHeight;
    /**
     * Set to false just before the share script is injected and to true when the bridge's
     * loadImage runs; the 500 ms timer in onClick reads it to decide whether to share without a
     * thumbnail.
     */
    private boolean hasImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.base_color_ffffff).keyboardEnable(true).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5_webview_activity);
        rootView = findViewById(R.id.layout_root_view);
        // Pads the root by the status-bar height so the title bar sits below the status bar set up
        // by the ImmersionBar call above.
        rootView.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0);
        backButton = findViewById(R.id.layout_btn_back);
        closeButton = findViewById(R.id.layout_close);
        shareButton = findViewById(R.id.layout_share);
        mIvShareBg = findViewById(R.id.iv_share_bg);
        titleName = findViewById(R.id.tv_title_name);
        webView = findViewById(R.id.x5_web_view);
        progressBar = findViewById(R.id.webview_progressbar);
        quickBean = (QuickBean) getIntent().getSerializableExtra("quickBean");
        // When canShare and customShare are both set, the customShare branch runs second, so its
        // icon is shown, and onClick also opens the popup instead of the thumbnail share.
        if (quickBean.isCanShare()) {
            shareButton.setVisibility(View.VISIBLE);
            mIvShareBg.setImageResource(R.drawable.web_view_share_icon);
        }
        if (quickBean.isCustomShare()) {
            shareButton.setVisibility(View.VISIBLE);
            mIvShareBg.setImageResource(R.drawable.icon_more_dot);
        }
        if (quickBean.isCreateUseLog()) {
            //创建使用情况的监控
            ApiActivityGatherUtil.getInstance().init(quickBean);
        }
        //主要功能是在Java和JS之间做一个桥梁、沟通、接口。
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        //基本设置
        initWebViewSettings();
        //播放设置
        configPlaySetting();
        //init the view
        initView();
        //判断是否存在底部导航栏
        SystemTitleBar.isNavigationBarExist(this, new OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean exist, int height) {
                navigationBarHeight = height;
            }
        });
    }

    private void initWebViewSettings() {
        // setUseWideViewPort is set twice in this method, and the later call with false is the one
        // in effect.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        //关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不允许file协议的页面访问任意来源
        settings.setAllowUniversalAccessFromFileURLs(false);
        //不允许file协议的页面访问其他文件
        settings.setAllowFileAccessFromFileURLs(false);
        //支持通过js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持启用文件访问
        settings.setAllowFileAccess(true);
        //支持缩放(设置为true之后，webView加载网页的时候会多一个适配按钮)
        settings.setSupportZoom(false);
        //设置内置的缩放控制
        settings.setBuiltInZoomControls(false);
        //不使用宽视口
        settings.setUseWideViewPort(false);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        //支持打开新窗口
        settings.setSupportMultipleWindows(true);
        //启用应用缓存
        settings.setAppCacheEnabled(true);
        //启用H5本地储存
        settings.setDomStorageEnabled(true);
        //启用本地定位权限
        settings.setGeolocationEnabled(true);
        //设置应用缓存的最大尺寸
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //按需加载插件
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //混合内容用兼容模式：https页面不加载http的脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);
        }
    }

    private void configPlaySetting() {
        // These keys reach the video player only through the X5 extension's invokeMiscMethod, so
        // nothing is applied when the page runs on the system core and the extension is null.
        Bundle data = new Bundle();
        //默认关闭铺面全屏
        data.putBoolean("standardFullScreen", false);
        //支持腾讯X5全屏播放器
        data.putBoolean("supportLiteWnd", true);
        //默认高清全屏播放
        data.putInt("DefaultVideoScreen", 1);
        //使用Tbs内核提供的播放器等特定功能（系统内核时没有该扩展）
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Installs listeners and clients before the final loadUrl, so the first page load already
     * reports progress, title and URL routing to this activity.
     */
    private void initView() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        //choose picture,photo ,file server
        imageTitle = getResources().getString(R.string.album);
        cameraTile = getResources().getString(R.string.take_photo);
        fileTitle = getResources().getString(R.string.file_name);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                APIWebChromeClient.askGeolocation(X5WebViewActivity.this, origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                //如果当前的URL支持返回,显示关闭按钮
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                titleName.setText(ContextUtil.isEmptyString(title) ? "" : title);
                // shareTitle changes here only when canShare is set; otherwise it keeps its
                // initial empty string, which toShare sends.
                if (quickBean.isCanShare()) shareTitle = title;
            }

            @Override
            public void onProgressChanged(WebView webView, final int newProgress) {
                super.onProgressChanged(webView, newProgress);
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                // At 100 the bar is hidden and reset to 0, so the next load starts from an empty
                // bar rather than a full one.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true makes this activity responsible for answering the callback. It is
                // held until filePathCallback delivers URIs or null from the result and cancel
                // paths.
                filePathCallbacks = filePathCallback;
                String[] acceptType = new String[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    acceptType = fileChooserParams.getAcceptTypes();
                }
                dealOpenFileChooser(acceptType.length > 0 ? acceptType[0] : "");
                return true;
            }

            //视频进入全屏时调用
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // A call missing the view or its callback is ignored, leaving the page in its
                // normal layout.
                if (view == null || customViewCallback == null) return;
                customView = view;
                fullscreenHolder = new FullscreenHolder(X5WebViewActivity.this, 0, 0, 0, navigationBarHeight);
                //直接调用HTML对应的JS，相应的方法和Android固定的
                webView.loadUrl("javascript:window.local_obj.videoFullScreen(document.getElementsByClassName(\"vjs-fullscreen-control\")[0].className);");
                fullscreenHolder.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                // Adding the holder to the window's decor view lays the video over the whole
                // activity, title bar included.
                decor.addView(fullscreenHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                view.setKeepScreenOn(true);
                // Stored so that onHideCustomView can tell the web core the view has been removed.
                X5WebViewActivity.this.customViewCallback = customViewCallback;
                super.onShowCustomView(view, customViewCallback);
            }

            //退出全屏时调用
            @Override
            public void onHideCustomView() {
                // Returns when no fullscreen view is showing. Because customView is set to null
                // below, a second hide call stops here.
                if (customView == null || customViewCallback == null) return;
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                if (decor != null) decor.removeView(fullscreenHolder);
                customView.setKeepScreenOn(false);
                fullscreenHolder = null;
                customView = null;
                // Undoes the landscape orientation that the bridge's videoFullScreen may have
                // requested.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //直接调用HTML对应的JS，相应的方法和Android固定的
                webView.loadUrl("javascript:exitFullscreen()");
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                //开始加载状态
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //完成加载状态
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https URLs stay in the WebView (false). Any other scheme, for example
                // "tel:123", goes to the system as an ACTION_VIEW intent. If no app handles it,
                // the exception is logged, and true is still returned so the WebView does not try
                // to load the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    //处理http和https开头的url
                    return false;
                }
                try {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e("X5WebViewActivity","", true);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Same routing as the string overload, taking the URL from the request; the web
                // core calls whichever overload it supports.
                if (request.getUrl().toString().startsWith("http:") || request.getUrl().toString().startsWith("https:")) {
                    //处理http和https开头的url
                    return false;
                }
                try {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e("X5WebViewActivity","", true);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The request is always handed to super, so the suffix check here does not change
                // what gets loaded.
                isLoadImage(url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                isLoadImage(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书校验失败时中止加载
                sslErrorHandler.cancel();
            }
        });

        //下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //直接用系统自带流下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes what lies under the last touch. Only an image with a
                // non-empty source opens the sheet, and that source may be an http(s) URL or a
                // data URI.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null == result) {
                    return false;
                }
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    // 获取长按的图片的路径
                    String saveImgUrl = result.getExtra();
                    if(!StringUtils.isEmpty(saveImgUrl)) showBottomActionSheet(saveImgUrl);
                }
                // Returning false leaves the WebView's own long-press handling in place, even
                // after the sheet opens.
                return false;
            }
        });

        // Joins the extra parameter to the page URL. For "a/b" with "x=1" the result is "a/b?x=1";
        // "a/b?" gives "a/b?x=1"; "a/b?y=2" gives "a/b?y=2&x=1". An empty parameter leaves the URL
        // as it is.
        String pageUrl = quickBean.pageUrl;
        if (ContextUtil.isNotEmptyString(quickBean.urlParameter))
            pageUrl = pageUrl + (pageUrl.endsWith("?") ? quickBean.urlParameter : ((pageUrl.contains("?") ? "&" : "?") + quickBean.urlParameter));
        //加载页面
        webView.loadUrl(pageUrl);
    }

    /**
     * Matched against the lowercased end of the URL, so "PIC.JPG" matches but "pic.png?v=1" does
     * not, because of the query string.
     */
    private String[] imgeSuffix = new String[]{".bmp", ".dib", ".gif", ".jfif", ".jpe", ".jpeg", ".jpg", ".png", ".tif", ".tiff"};

    /**
     * Returns true as soon as any suffix matches and false after checking all ten.
     */
    public boolean isLoadImage(String url) {
        for (String img : imgeSuffix) {
            if (url.toLowerCase().endsWith(img)) return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        //处理网页内的返回或者关闭
        if (view.getId() == R.id.layout_btn_back) {
            // Back steps through page history and finishes the activity only when there is none
            // left; close always finishes.
            if (webView.canGoBack()) webView.goBack();
            else finish();
        } else if (view.getId() == R.id.layout_close) {
            finish();
        } else if (view.getId() == R.id.layout_share) {
            // A tap that follows too quickly after the last one is dropped, so the share flow is
            // not started twice.
            if (QueckClickUtil.isFastClick()) {
                return;
            }
            // 如果是高级设置分享，则弹出框
            if (quickBean != null && quickBean.isCustomShare()) {
                setPopup();
            } else {
                // The share flow runs as a race with a timeout. The injected script sends the
                // first <img> src to loadImage, which sets hasImage and shares with a thumbnail.
                // If the page has no img element, the script throws before reaching the bridge,
                // and the 500 ms timer shares without one.
                hasImage = false;
                //通过js代码读取webView的第一张网页显示图片路径
                webView.loadUrl("javascript:window.local_obj.loadImage(document.getElementsByTagName('img')[0].src);");

                // 延迟500ms处理
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {// 未取到图片时不带缩略图分享
                    public void run() {
                        if (!hasImage) toShare(null);
                    }
                }, 500);
            }
        }
    }

    private void toShare(String base64) {
        // After onDestroy the webView field is null, so a late timer or bridge call does nothing.
        if (webView == null) return;// 页面已关闭
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", "WEB_SHARE");
            object.put("WEB_SHARE_URL", webView.getUrl());
            object.put("WEB_SHARE_TITLE", shareTitle);
            // With org.json, putting a null value removes the key, so a share without a thumbnail
            // carries no WEB_SHARE_THUMB entry at all.
            object.put("WEB_SHARE_THUMB", base64);
            ConnectIM.webShareTransmit(null, webView, object, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class InJavaScriptLocalObj {

        @JavascriptInterface
        public void loadImage(String imgUrl) {
            // Set first, before the image loads, so the 500 ms timer in onClick sees it even while
            // Glide is still fetching.
            hasImage = true;
            String imgBase64 = null;
            if (ContextUtil.isNotEmptyString(imgUrl)) {
                try {
                    // Glide's get() blocks until the image is loaded at 80dp square. That is
                    // acceptable here only because the bridge thread is not the main thread.
                    final Bitmap mBitmap = Glide.with(X5WebViewActivity.this).load(imgUrl).asBitmap().
                            into(WindowUtils.dp2px(80), WindowUtils.dp2px(80)).get();
                    if (mBitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        // JPEG at quality 60 keeps the thumbnail small; Base64.DEFAULT adds a line
                        // break every 76 output characters.
                        imgBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    // Any load or encode failure leaves imgBase64 null, and the share still goes
                    // ahead, just without a thumbnail.
                    LogUtil.e("InJavaScriptLocalObj loadImage", e.toString());
                }
            }
            //webView 只能在主线程使用
            final String thumb = imgBase64;
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    toShare(thumb);
                }
            });
        }

        @JavascriptInterface
        public void videoFullScreen(String name) {
            // Compared with the string "undefined", which is what JavaScript passes when it turns
            // an undefined value into text.
            if(!name.equals("undefined")){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may already be gone if the video left fullscreen before this
                        // runnable ran, so it is checked again on the main thread.
                        if(fullscreenHolder != null)
                            fullscreenHolder.setPadding(0,0,navigationBarHeight,0);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the title-bar back button: page history
        // first, then leave.
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    /**
     * Starts empty, so a share sent before any title arrives, or with canShare unset, carries an
     * empty title.
     */
    private String shareTitle = "";
    private String imageTitle, cameraTile, fileTitle;
    /**
     * Holds the page's pending file-chooser callback; only filePathCallback clears it.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * js 弹出选择框，只有一种类型时直接打开对应页面，否则弹出选择项
     *
     * @param capture 为空的话那就是相册、拍照和文件模式都开启
     */
    public void dealOpenFileChooser(String capture) {
        String fileType = "";
        if (ContextUtil.isEmptyString(capture)) fileType = "image" + "_" + "camera" + "_" + "file";
        else if ("*/*".equals(capture)) fileType = "image" + "_" + "camera" + "_" + "file";
        else {
            fileType = capture.split("/")[0];
            if (fileType.equals("image")) fileType = "image" + "_" + "camera";
            else fileType = "file";
        }
        String[] items = fileType.replace("image", imageTitle).replace("camera", cameraTile).replace("file", fileTitle).split("_");
        if (items.length == 1) {
            if (cameraTile.equals(items[0])) {
                Intent intent = new Intent(this, TakePhotoGraphActivity.class);
                intent.putExtra("only_take_photo", false);
                intent.putExtra("only_take_video", false);
                intent.putExtra("take_photo_video", true);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } else if (imageTitle.equals(items[0])) {
                Intent intent = new Intent(this, ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("is_show_video", false);
                intent.putExtra("is_single", true);
                intent.putStringArrayListExtra("selected", null);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            } else if (fileTitle.equals(items[0])) {
                Intent intent = new Intent(this, ChatFileChooseActivity.class);
                intent.putExtra(ChatFileChooseActivity.FILE_NUM, 1);
                // Both file-picker launches in this class pass the same count and limit, so a
                // single choice comes back under the "filePath" extra.
                intent.putExtra("web_file_size_limit", 10);
                startActivityForResult(intent, FILE_REQUEST_CODE);
            } else showMenuItem(items);
        } else {
            showMenuItem(items);
        }
    }

    /**
     * 显示选择项
     */
    public void showMenuItem(String[] items) {
        String[] titleArrayString = items;
        // An empty first item falls back to all three sources, so the sheet is never shown empty.
        if (items == null || TextUtils.isEmpty(items[0])) {
            titleArrayString = new String[]{cameraTile, imageTitle, fileTitle};
        }
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle(getResources().getString(R.string.cancel));
        menuView.addItems(titleArrayString);
        menuView.setItemClickListener(new ActionSheet.MenusItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The branch is picked by comparing the tapped item's text with the titles, not by
                // position, so item order does not matter.
                String title = ((TextView) v).getText().toString();
                if (imageTitle.equals(title)) {
                    Intent intent = new Intent(X5WebViewActivity.this, ImageSelectorActivity.class);
                    intent.putExtra("max_select_count", 1);
                    intent.putExtra("is_show_video", false);
                    intent.putExtra("is_single", true);
                    intent.putStringArrayListExtra("selected", null);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } else if (cameraTile.equals(title)) {
                    Intent intent = new Intent(X5WebViewActivity.this, TakePhotoGraphActivity.class);
                    intent.putExtra("take_photo_video", false);
                    intent.putExtra("only_take_photo", true);
                    intent.putExtra("only_take_video", false);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else if (fileTitle.equals(title)) {
                    Intent intent = new Intent(X5WebViewActivity.this, ChatFileChooseActivity.class);
                    intent.putExtra(ChatFileChooseActivity.FILE_NUM, 1);
                    intent.putExtra("web_file_size_limit", 10);
                    startActivityForResult(intent, FILE_REQUEST_CODE);
                }
            }

            @Override
            public void onButtonClickDismiss() {
                // The cancel button answers the page with null, so it can open its chooser again
                // later.
                filePathCallback(null);
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a dismissal that the sheet reports as cancelled answers null. After an item
                // tap the callback stays pending for onActivityResult. If both paths fire, the
                // second call does nothing because the callback was already cleared.
                if (menuView.getIsCancle()) filePathCallback(null);
            }
        });
        menuView.showMenu();
    }

    /**
     * 选择文件后回调给js层
     */
    public void filePathCallback(Uri[] uriArray) {
        // Delivers once, then clears, so later calls are no-ops. A null array tells the page the
        // choice was cancelled.
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(uriArray);
            filePathCallbacks = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user backing out of the picker, answers the page
        // with null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE://相机拍照
                {
                    try {
                        // A null data intent throws here and is caught below, so the page still
                        // receives null rather than waiting forever.
                        String path = data.getStringExtra("takeMediaPath");
                        if (!StringUtils.isEmpty(path)) {
                            List<Uri> uriArray = new ArrayList<>();
                            uriArray.add(Uri.fromFile(new File(path)));
                            filePathCallback(uriArray.toArray(new Uri[uriArray.size()]));
                        } else {
                            filePathCallback(null);
                        }
                    } catch (Exception e) {
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                }
                break;
                case IMAGE_REQUEST_CODE://相册选择
                {
                    try {
                        // A missing or wrongly typed extra throws, is logged and is answered with
                        // null by the catch.
                        ArrayList<Image> tmpList = (ArrayList<Image>) data.getSerializableExtra("select_result");
                        if (tmpList != null && tmpList.size() > 0) {
                            List<Uri> uriArray = new ArrayList<>();
                            for (Image media : tmpList) {
                                uriArray.add(Uri.fromFile(new File(media.getPath())));
                            }
                            filePathCallback(uriArray.toArray(new Uri[uriArray.size()]));
                        } else {
                            filePathCallback(null);
                        }
                    } catch (Exception e) {
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                }
                break;
                case FILE_REQUEST_CODE://文件选择
                {
                    try {
                        // Each returned path becomes one file URI; an empty or missing list
                        // answers null.
                        ArrayList<String> tmpList = data.getStringArrayListExtra("filePath");
                        if (tmpList != null && tmpList.size() > 0) {
                            List<Uri> uriArray = new ArrayList<>();
                            for (String path : tmpList) {
                                uriArray.add(Uri.fromFile(new File(path)));
                            }
                            filePathCallback(uriArray.toArray(new Uri[uriArray.size()]));
                        } else {
                            filePathCallback(null);
                        }
                    } catch (Exception e) {
                        LogUtil.e("MediaChooser", e.getMessage());
                        filePathCallback(null);
                    }
                }
                break;
                default:
                    filePathCallback(null);
                    break;
            }
        } else {
            filePathCallback(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanks the page and clears history, then detaches the view from its parent before
        // destroy(). Nulling the field makes later share and popup callbacks skip their work.
        if (webView != null) {
            //清空内容并销毁webView
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 记录运行中的页面
        ApiActivityGatherUtil.getInstance().addRunActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 活动退出
        ApiActivityGatherUtil.getInstance().removeRunActivity(this);
    }

    /**
     * 弹出高级设置
     */
    private void setPopup() {
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup. Its dismiss listener restores full window alpha.
        View shareView = LayoutInflater.from(X5WebViewActivity.this).inflate(R.layout.popwindow_help_center, null);
        final PopupWindow popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);//可以点击外部消失
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        TextView tvShare = shareView.findViewById(R.id.tv_share);
        TextView tvCopy = shareView.findViewById(R.id.tv_copy);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分享
                // The popup can outlive the page, so the URL is read only while the WebView still
                // exists.
                if (webView != null) {
                    CoreApiUtil.sendTextMessage(X5WebViewActivity.this, webView.getUrl());
                }
                popupWindow.dismiss();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//复制
                if (webView != null) {
                    RuntimeUtil.clipboard(X5WebViewActivity.this, webView.getUrl());
                    ToastUtil.showToast("复制成功");
                }
                popupWindow.dismiss();
            }
        });
        // Dims the window to 0.7 before showing; the popup then drops 5dp below the share button.
        darkenBackground(0.7f);
        popupWindow.showAsDropDown(shareButton, 0, WindowUtils.dp2px(5));
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackground(Float bgAlpha) {
        // Changes the alpha of the whole activity window; 1f restores it when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * actionSheet弹出BottomActionSheet
     */
    private void showBottomActionSheet(String url) {
        String[] items = new String[]{"保存到手机", "转发"};
        ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle(getString(R.string.cancel));
        menuView.addItems(items);
        menuView.setItemClickListener(new ActionSheet.MenusItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                TextView item = (TextView) v;
                if (item.getText().toString().equals("保存到手机")) {
                    // For a data URI, the text after the first comma is the Base64 payload, so
                    // "data:image/png;base64,AAAA" yields "AAAA". The file is named by the MD5 of
                    // that payload, so saving the same image again overwrites the same file.
                    if (url.contains("data:image")) {
                        Bitmap bitmap = stringToBitmap(url.split(",")[1]);
                        if (bitmap != null) {
                            String imgName = Md5Util.md5(url.split(",")[1]) + ".png";
                            saveBitmapToFile(bitmap, imgName, true);
                        } else {
                            ToastUtil.showToast("保存失败，图片解析错误");
                        }
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Remote images are downloaded on a worker thread by loadRemoteImage; true
                        // means save with a toast rather than forward.
                        loadRemoteImage(url, true);
                    } else {
                        ToastUtil.showToast("保存失败，图片链接错误");
                    }
                } else if (item.getText().toString().equals("识别图中二维码")) {
                    // This item exists only if hanScan added it, and it carries the decoded QR
                    // text as its tag. Tapping it opens that text as the page of a new instance of
                    // this activity.
                    String result = (String) v.getTag();
                    if (StringUtils.isEmpty(result)) {
                        ToastUtil.showToast(R.string.sao_yi_sao_url_error);
                        return;
                    }
                    Intent web = new Intent(X5WebViewActivity.this, X5WebViewActivity.class);
                    QuickBean quickBean = new QuickBean(result, null, 2, false);
                    web.putExtra("quickBean", quickBean);
                    startActivity(web);
                } else if (item.getText().toString().equals("转发")) {
                    if (url.contains("data:image")) {
                        Bitmap bitmap = stringToBitmap(url.split(",")[1]);
                        if (bitmap != null) {
                            String imgName = Md5Util.md5(url.split(",")[1]) + ".png";
                            // Forwarding writes the image to the album folder without a toast and
                            // then sends that file's path; the path is returned even if the write
                            // failed.
                            File imageFile = saveBitmapToFile(bitmap, imgName, false);
                            CoreApiUtil.sendImageMessage(X5WebViewActivity.this, imageFile.getPath(), null, null, null, "2");
                        } else {
                            ToastUtil.showToast("转发失败，图片解析错误");
                        }
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        loadRemoteImage(url, false);
                    } else {
                        ToastUtil.showToast("转发失败，图片链接错误");
                    }
                }
            }

            @Override
            public void onButtonClickDismiss() {

            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
        //处理扫一扫
        if (url.contains("data:image")) {
            Bitmap bitmap = stringToBitmap(url.split(",")[1]);
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    hanScan(bitmap, menuView);
                }
            });
        } else if (url.startsWith("http://") || url.startsWith("https://")) {

        }
    }

    /**
     * 把Base64字符串转换成bitmap
     */
    private Bitmap stringToBitmap(String string) {
        // Bad Base64 throws and is caught, and bytes that are not an image make decodeByteArray
        // return null; either way the caller gets null.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 识别图中二维码
     */
    private void hanScan(Bitmap bitmap, final ActionSheet menuView) {
        // Photo mode is the analyzer setting for still images. The sheet is changed only on the
        // main thread, and only when the first result has non-empty text.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
        final HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    menuView.addItem("识别图中二维码", hmsScans[0].getOriginalValue(), 2);
                }
            });
        }
    }

    private void loadRemoteImage(final String loadUrl, final boolean toLoad) {
        // Shown on the main thread before the worker starts; the finally block dismisses it on
        // every exit path.
        final ProgressSubscriber.CustomProgressDialog progressDialog = new ProgressSubscriber.CustomProgressDialog(this);
        progressDialog.setMessage(toLoad ? "图片下载中..." : "图片转发中...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                RandomAccessFile saveFile = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(loadUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    // Allows 10 seconds to connect and 10 minutes between reads, so large images
                    // on slow links can finish.
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(10 * 60 * 1000);
                    // The name is the MD5 of the URL, so downloading the same URL again writes to
                    // the same file.
                    String imgName = Md5Util.md5(loadUrl) + ".png";
                    String fileDir = Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/";
                    File saveFileName = new File(fileDir);
                    if (!saveFileName.exists()) saveFileName.mkdirs();
                    File file = new File(saveFileName.getAbsolutePath() + File.separator + imgName);
                    // Only HTTP 200 creates and writes the file; any other status returns early,
                    // and the finally block still disconnects and dismisses the dialog.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        saveFile = new RandomAccessFile(file, "rw");
                        is = connection.getInputStream();
                        byte[] bytes = new byte[4096];
                        int len;
                        while ((len = is.read(bytes)) != -1) {
                            // Checks between 4096-byte chunks and stops copying once the activity
                            // is finishing; the partial file is then deleted below.
                            if (isFinishing()) break;
                            saveFile.write(bytes, 0, len);
                        }
                        is.close();
                        // Forwarding needs the finished file and must run on the main thread, so
                        // the send is posted there after the stream closes.
                        if (!toLoad && !isFinishing()) {
                            //下载完成后转发该图片，与base64图片的转发相同
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    CoreApiUtil.sendImageMessage(X5WebViewActivity.this, file.getPath(), null, null, null, "2");
                                }
                            });
                        }
                    } else return;// 服务器未给出图片，不建文件
                    if (isFinishing()) {// 下载中页面已关闭，删去不完整的文件
                        file.delete();
                        return;
                    }
                    if (toLoad) ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + imgName);
                    // 发送广播，通知图库更新;
                    SDCardUtils.sendImageOrVideoBroadCastToSystem(X5WebViewActivity.this, file);
                } catch (Exception e) {
                    LogUtil.e("loadRemoteImage", e.toString());
                } finally {
                    // Runs on success, early return and exception alike, closing the connection
                    // and file and dismissing the dialog.
                    if (connection != null) connection.disconnect();
                    if (saveFile != null) {
                        try {
                            saveFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 将bitmap存成文件，并刷新相册；
     */
    private File saveBitmapToFile(Bitmap bitmap, String imgName, boolean toast) {
        // Creates the album folder if needed and writes the bitmap as PNG; the quality value of
        // 100 has no effect on lossless PNG.
        String fileDir = Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/";
        File saveFileName = new File(fileDir);
        if (!saveFileName.exists()) saveFileName.mkdirs();
        File file = new File(saveFileName.getAbsolutePath() + File.separator + imgName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The toast shows only for the save action; forwarding passes false and sends the file
            // silently.
            if (toast) ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + imgName);
            // 发送广播，通知图库更新;
            SDCardUtils.sendImageOrVideoBroadCastToSystem(X5WebViewActivity.this, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even if the write threw, so callers receive a path whether or not
        // the image was written.
        return file;
    }
}

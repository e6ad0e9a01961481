/*
 * Shows the page named by the "url" intent extra in a WebView, with back, close and optional share
 * buttons. The WebViewClient keeps http and https links in the view and sends other schemes to the
 * system, while the chrome client sets the title and shows close once there is history. Sharing
 * takes two paths that share the hasImage flag: injected JavaScript hands the first image's src to
 * InJavaScriptLocalObj, which builds a base64 JPEG thumbnail, and a 500 ms timer shares without a
 * thumbnail if that bridge has not been reached. Both paths end in toShare.
 */
package com.zg.android_utils.util_common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.android_net.util.NetUtil;
import com.zg.basis_function_api.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import util.LogUtil;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.toast.ToastUtil;
import view.webview.APIWebChromeClient;

public class ShowWebViewActivity extends FragmentActivity implements View.OnClickListener{
    /**
     * Intent extra key. When true, the share button is made visible and page titles are stored in
     * shareTitle.
     */
    public static String CAN_SAHRE="can_share";
    private RelativeLayout backButton;
    private RelativeLayout closeButton;
    private RelativeLayout shareButton;
    private TextView titleName;
    private WebView webView;
    private LinearLayout layoutView;
    private boolean canShare;
    /**
     * Starts empty, so toShare sends "" rather than null when sharing is off or no title has
     * arrived.
     */
    private String shareTitle="";
    /**
     * Set false just before the share script runs and true when the page calls loadImage; the 500
     * ms timer reads it to decide whether to share without a thumbnail.
     */
    private boolean hasImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).transparentBar().init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_web_view);
        layoutView= (LinearLayout) findViewById(R.id.layout_view);
        // Top padding equals the status bar height and bottom padding the navigation bar height,
        // keeping the title bar and page clear of both.
        layoutView.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,ImmersionBar.getNavigationBarHeight(this));
        backButton= (RelativeLayout) findViewById(R.id.layout_btn_back);
        closeButton= (RelativeLayout) findViewById(R.id.layout_close);
        shareButton= (RelativeLayout) findViewById(R.id.layout_share);
        titleName= (TextView) findViewById(R.id.tv_title_name);
        webView= (WebView) findViewById(R.id.web_view);
        // A missing extra reads as false, and this is the only place the share button is made
        // visible.
        canShare=getIntent().getBooleanExtra(CAN_SAHRE,false);
        if(canShare){
            shareButton.setVisibility(View.VISIBLE);
        }
        // Must run after the findViewById calls above, since it attaches listeners to those views.
        initView();
    }

    private void initView(){
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, not to a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 2: compatibility mode, passive mixed content such as images is still loaded
            webSettings.setMixedContentMode(2);
        }
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            // Returning false lets the WebView load http and https itself. Any other scheme (for
            // example tel: or mailto:) becomes an ACTION_VIEW intent limited to browsable
            // activities, and returning true stops the WebView from trying to load it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Close is shown only when there is history to go back through, because back
                // already finishes the activity on the first page.
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                /**屏蔽js 跳转*/
                if (url.startsWith("http:")||url.startsWith("https:")) {
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector lets the system resolve the intent
                        // by scheme alone, not by a target the URL tries to name.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Failures such as no app handling the scheme are only logged; the method
                        // still returns true, so the WebView does not load the link either.
                        LogUtil.e("ShowWebViewActivity", "", true);
                    }
                    return true;
                }
                return false;
            }
            // Same rule as the String overload above, but reads the URL from the request.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                /**屏蔽js 跳转*/
                if (request.getUrl().toString().startsWith("http:")||request.getUrl().toString().startsWith("https:")) {
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.e("ShowWebViewActivity", "", true);
                    }
                    return true;
                }
                return false;
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of any page with a certificate error instead of going
                // on.
                sslErrorHandler.cancel();
            }

        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Passes the origin and callback to APIWebChromeClient.askGeolocation, which gives
                // the page its geolocation answer.
                APIWebChromeClient.askGeolocation(ShowWebViewActivity.this, origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Rechecked here and on progress as well, because loads started by loadUrl do not
                // pass through shouldOverrideUrlLoading and history can change without it.
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                 /** 获取标题*/
                titleName.setText(title);
                // The latest title received wins, and it is stored only when sharing is enabled.
                if(canShare) {
                    shareTitle = title;
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the WebView; the file URL is passed to the system
                // as an ACTION_VIEW intent.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Set by startShowWebViewActivity; it is null when the extra is missing.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

    }
    @Override
    public void onClick(View view) {
        // Back walks the page history first and closes the activity only on the first page; close
        // always finishes.
        if(view.getId()==R.id.layout_btn_back){
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
        }else if(view.getId()==R.id.layout_close){
            finish();
        }else if(view.getId()==R.id.layout_share){
            // isFastClick drops repeated taps so a quick double tap does not start two shares.
            if(QueckClickUtil.isFastClick()){
                return;
            }
            // Reset before each share so a flag left from an earlier share does not stop this
            // share's fallback.
            hasImage=false;
            // Sends the src of the page's first img to loadImage. With no img on the page, [0] is
            // undefined and reading .src throws in the page, so loadImage never runs and the timer
            // below shares without a thumbnail.
            webView.loadUrl("javascript:window.local_obj.loadImage(document.getElementsByTagName('img')[0].src);");
            // Share without a thumbnail if the page reported no image in time
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    if(!hasImage){
                        toShare(null);
                    }
                }
            }, 500);

        }
    }

    /**
     * Builds the share payload: type, current page URL, shareTitle and the thumbnail, which is
     * base64 JPEG text or null. It is sent with NetUtil.sendWebShareMessage and the value 100.
     */
    private void toShare(String imgUrl) {
        // Delayed or bridge-posted calls can arrive after onDestroy has set webView to null; they
        // are dropped here.
        if (webView == null) return;// 页面已关闭
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("TYPE", "WEB_SHARE");
        dataMap.put("WEB_SHARE_URL", webView.getUrl());
        dataMap.put("WEB_SHARE_TITLE", shareTitle);
        dataMap.put("WEB_SHARE_THUMB", imgUrl);
        NetUtil.sendWebShareMessage(ShowWebViewActivity.this, dataMap, 100);
    }

    private class InJavaScriptLocalObj {
        @JavascriptInterface
        public void loadImage(String path) {
            // Set before the image is fetched, so the timer skips its fallback even when the
            // download takes longer than 500 ms.
            hasImage=true;
            String imgStr=null;
            if(!StringUtils.isEmpty(path)){
                try {
                    // Blocks until the image is loaded and scaled to an 80 dp square. Any failure
                    // leaves imgStr null, and the share still runs without a thumbnail.
                    Bitmap bitmap = Glide.with(ShowWebViewActivity.this)
                            .load(path)
                            .asBitmap()
                            .into(WindowUtils.dp2px(80), WindowUtils.dp2px(80)).get();
                    if (bitmap != null) {
                        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                        // JPEG at quality 60 keeps the base64 string short; Base64.DEFAULT wraps
                        // its output with line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bStream);
                        byte[] bytes = bStream.toByteArray();
                        imgStr = Base64.encodeToString(bytes, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    LogUtil.e("InJavaScriptLocalObj loadImage", e.toString());
                }
            }
            //webView 只能在主线程使用
            final String thumb = imgStr;
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    toShare(thumb);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Replaces the page with an empty document so the running page stops before history is
            // cleared and the view destroyed. Setting the field to null lets toShare detect the
            // closed screen.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * A null fragment only shows a toast. CAN_SAHRE is not put on the intent, so pages opened this
     * way read it as false and get no share button.
     */
    public static void startShowWebViewActivity(Fragment fragment, String url) {
        if (fragment == null) {
            ToastUtil.showToast("打开链接失败");
        } else {
            Intent mIntent = new Intent(fragment.getContext(), ShowWebViewActivity.class);
            mIntent.putExtra("url", url);
            fragment.startActivity(mIntent);
        }
    }
}

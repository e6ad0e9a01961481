/*
 * A WebView subclass on the smtt SDK WebView. It enables JavaScript and storage settings, keeps
 * every navigation inside itself, and shows an inflated error layout when the main page fails. The
 * error layout is inserted at index 0 of the parent, which must be a LinearLayout. The page can
 * call the JavaScript object "NewToken" to refresh the access token over HTTP: if the server
 * rejects the refresh token, the code falls back to a login request, saves the result through
 * PrefManager, and passes the token back by calling getTokenFromJava on the main thread. Back,
 * reload and page-error events go to optional listeners.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.util.ThreadUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.android_net.bean.JsonObjectResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import view.webview.APIWebChromeClient;

public class X5WebView extends WebView {

    private OnReloadUrlClickListener reloadUrlClickListener;
    private ButtonClick buttonClick;
    private Context context;

    /**
     * This is set to true in showErrorPage and reset in hideErrorPage.
     */
    boolean mIsErrorPage;

    /**
     * 错误页面
     */
    private View mErrorView;

    /**
     * Only this constructor installs the WebViewClient, the settings and the JavaScript interface;
     * the one-argument constructor does none of these.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setWebViewClient(client);
        initWebViewSettings();
        this.getRootView().setClickable(true);
    }

    public X5WebView(Context c) {
        super(c);
        this.setBackgroundColor(85621);
    }

    /**
     * An existing error view is reused by making it visible; otherwise a new one is built and
     * inserted.
     */
    public void showTimeOutErrorPage() {
        if(mErrorView == null){
            showErrorPage();
        }else{
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setUseWideViewPort is called twice below; the later false is the value in effect.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setUseWideViewPort(true);
//         设置缓存模式
        webSetting.setCacheMode(2);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
//         设置可以访问文件 (文件协议）
        webSetting.setAllowFileAccess(true);
        // 不支持缩放
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 支持多窗口
        webSetting.setSupportMultipleWindows(true);
        //开启应用程序缓存
        webSetting.setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        //开启定位权限
        webSetting.setGeolocationEnabled(true);
        //缓存最大值
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        //为了 允许webview加载h5的插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        this.setWebChromeClient(new WVChromeClient());

        // The page reaches this object as window.NewToken.
        super.addJavascriptInterface(new newToken(), "NewToken");
    }

    private class newToken {
        @JavascriptInterface
        public void showInfoFromJs() {
            final String  newToken = getNewTokenByRefreshToken();
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    // Null means both token requests failed or threw, and the page gets no call.
                    if (newToken == null) {
                        return;
                    }
                    // The token is placed inside single quotes of a javascript: URL that calls the
                    // page's getTokenFromJava function.
                    String script = "javascript:getTokenFromJava('"+newToken+"')";
                    loadUrl(script);
                }
            });


        }
    }

    private class WVChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Geolocation prompts are delegated to the shared helper, which answers the callback.
            APIWebChromeClient.askGeolocation(getContext(), origin, callback);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }
    }

    private WebViewClient client = new WebViewClient() {
        // Every link is loaded in this same view; returning true tells the WebView the navigation
        // has been handled.
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        /**
         * 加载网页资源发生错误时会回调此方法
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // From Lollipop on, only an error whose request URL equals the current page URL shows
            // the error page, so failed sub-resources such as images are ignored; below that,
            // every error shows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().equals(getUrl())) {
                    if (null == mErrorView) {
                        showErrorPage();
                    } else {
                        mErrorView.setVisibility(VISIBLE);
                    }
                }
            } else {
                if (null == mErrorView) {
                    showErrorPage();
                } else {
                    mErrorView.setVisibility(VISIBLE);
                }
            }
        }

        /**
         * 加载网页资源发生SSL错误时会回调此方法
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // An SSL error is handled like a load failure and shows the same error page.
            super.onReceivedSslError(view, handler, error);
            if (null == mErrorView) {
                showErrorPage();
            } else {
                mErrorView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView path, String url, Bitmap bitmap) {
            super.onPageStarted(path, url, bitmap);

        }

        @Override
        public void onPageFinished(WebView path, String url) {

            super.onPageFinished(path, url);
        }


    };

    /**
     * 显示错误页面
     */
    protected void showErrorPage() {
        // The cast requires the parent to be a LinearLayout. Children are removed from the front
        // until one remains, then the error view is added before it at full size; for example,
        // [error, web] becomes [web] and then [error, web].
        LinearLayout webParentView = (LinearLayout) getParent();
        initErrorPage();
        int baseView = 1;
        while (webParentView.getChildCount() > baseView) {
            webParentView.removeViewAt(0);
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webParentView.addView(mErrorView, 0, layoutParams2);
        mIsErrorPage = true;
        // The page-error listener is notified after the error view is in place.
        if(pageStateListener!=null){
            pageStateListener.onPageError();
        }
    }

    /**
     * 隐藏错误页面
     */
    protected void hideErrorPage() {
        // The parent is trimmed back to its last child, and the error view is dropped rather than
        // hidden.
        LinearLayout webParentView = (LinearLayout) getParent();
        mIsErrorPage = false;
        mErrorView = null;
        int baseView = 1;
        while (webParentView.getChildCount() > baseView) {
            webParentView.removeViewAt(0);
        }
    }

    /**
     * 初始化错误页面
     */
    protected void initErrorPage() {
        // The view is inflated once; later calls keep the existing view and its listeners.
        if (null == mErrorView) {
            mErrorView = View.inflate(context, R.layout.web_view_error_view, null);
            LinearLayout backlayout = mErrorView.findViewById(R.id.layout_btn_back);

            TextView refreshTv = (TextView) mErrorView.findViewById(R.id.tv_refresh);
         backlayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // The back button only forwards to ButtonClick, and does nothing if none is set.
                 if(buttonClick!=null){
                     buttonClick.backClick();
                 }
             }
         });
            refreshTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A reload listener takes over completely; without one, the view reloads
                    // itself and hides the error page.
                    if (reloadUrlClickListener != null) {
                        reloadUrlClickListener.reloadUrlClick();
                    } else {
                        X5WebView.this.reload();
                        mErrorView.setVisibility(GONE);
                    }
                }
            });
            // Setting any click listener, even null, makes the view clickable, so taps on the
            // error page do not reach the views behind it.
            mErrorView.setOnClickListener(null);
        }
    }

    /**
     * 只隐藏错误界面
     */
    public void hidePageTimeOutErrorView() {
        // Unlike hideErrorPage, this only hides the view and leaves it in the parent for reuse.
        if(mErrorView!=null){
            mErrorView.setVisibility(GONE);
        }
    }

    public void setOnReloadUrlClickListener(OnReloadUrlClickListener listener) {
        reloadUrlClickListener = listener;
    }

    public interface OnReloadUrlClickListener {
        void reloadUrlClick();
    }

    /**
     * This posts the stored refresh token as a form body with a 10s read timeout and joins the
     * response lines without newlines. If the body contains the marker string checked below, it
     * falls back to getNewToken. Otherwise it parses a JsonObjectResult of TokenBean, saves it and
     * returns the access token. Any exception, including a missing data field, gives null.
     */
    public String  getNewTokenByRefreshToken(){
        String url = "https://app.example/api/refresh/token";
        HttpURLConnection con = null;
        try {
            URL realUrl = new URL(url);
            con =(HttpURLConnection)realUrl.openConnection();
            // 请求方式
            con.setRequestMethod("POST");
            // 设置请求头
            con.setRequestProperty("clientType", "app");
            // 超时时间
            con.setReadTimeout(10000);
            // 输入流
            con.setDoInput(true);
            writeFormBody(con, "refresh_token=" + URLEncoder.encode(String.valueOf(PrefManager.getRefreshToken()), "utf-8"));
            // 读取请求返回值
            con.connect();
            InputStream is = con.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String temp;
            StringBuilder sb = new StringBuilder();
            while((temp = br.readLine())!=null){
                sb.append(temp);
            }
            br.close();
            con.disconnect();
            String string= sb.toString();

            // The fallback's result, null included, is returned directly.
            if (string.contains("O_T_003")){ //刷新token失效 则去重新登录获取token
                String tokenFromPast = getNewToken();
                return tokenFromPast;
            }

            Type type = new TypeToken<JsonObjectResult<TokenBean>>() {
            }.getType();
            JsonObjectResult<TokenBean> tokenResult = new Gson().fromJson(string, type);
            // The whole TokenBean is saved before the access token is returned to the page.
            PrefManager.saveToken(tokenResult.getData());
            return tokenResult.getData().getAccess_token();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return null;
    }

    /**
     * With no stored UserMessage, this returns null without making a request. Otherwise it sends
     * the stored mobile and password as username and password form fields, then parses and saves
     * the response the same way as the refresh request.
     */
    public String  getNewToken(){
        UserMessage userMessage = PrefManager.getUserMessage();
        if(userMessage == null){
            return null;
        }
        String url =  "https://app.example/api/app/login";
        HttpURLConnection con = null;
        try {
            URL realUrl = new URL(url);
            con =(HttpURLConnection)realUrl.openConnection();
            // 请求方式
            con.setRequestMethod("POST");
            // 设置请求头
            con.setRequestProperty("clientType", "app");
            // 超时时间
            con.setReadTimeout(10000);
            // 输入流
            con.setDoInput(true);
            writeFormBody(con, "username=" + URLEncoder.encode(String.valueOf(userMessage.getMobile()), "utf-8")
                    + "&password=" + URLEncoder.encode(String.valueOf(userMessage.getPastWord()), "utf-8"));
            // 读取请求返回值
            con.connect();
            InputStream is = con.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String temp;
            StringBuilder sb = new StringBuilder();
            while((temp = br.readLine())!=null){
                sb.append(temp);
            }
            br.close();
            con.disconnect();
            String string= sb.toString();
            Type type = new TypeToken<JsonObjectResult<TokenBean>>() {
            }.getType();
            JsonObjectResult<TokenBean> tokenResult = new Gson().fromJson(string, type);
            PrefManager.saveToken(tokenResult.getData());
            return tokenResult.getData().getAccess_token();

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return null;
    }



    /**
     * This must run before connect() and getInputStream(), because it sets doOutput and opening
     * the output stream starts the request; the later connect() call then has no effect. The body
     * is written as UTF-8 and the stream is always closed.
     */
    private static void writeFormBody(HttpURLConnection con, String body) throws IOException {
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream os = con.getOutputStream();
        try {
            os.write(body.getBytes("utf-8"));
            os.flush();
        } finally {
            os.close();
        }
    }

    public void setButtonClick( ButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }


    public interface ButtonClick {
        void backClick();
    }

    public void setPageStateListener(PageStateListener pageStateListener) {
        this.pageStateListener = pageStateListener;
    }

    private PageStateListener pageStateListener;

    /**
     * onPageError is called from showErrorPage.
     */
    public interface PageStateListener {
        void onPageError();
        void onPageFinish();
    }
}

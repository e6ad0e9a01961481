/*
 * Routes the X5 WebView's chrome callbacks to a LoadPageInterface given at construction. That
 * interface supplies the file chooser, the progress and title receivers, the fragment used by the
 * JavaScript bridge, and the activity used for dialogs and fullscreen views. Popup-window requests
 * get a throwaway WebView that sends its navigations to APIMoreActivity. Fullscreen video works as
 * a pair: onShowCustomView stores the video view, its holder and the kernel callback in fields,
 * and onHideCustomView reads and clears them, so a hide does work only after a matching show.
 */
package view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bean.QuickBean;

import bridge.JSBridge;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.android_utils.widge.FullscreenHolder;

import interfaces.LoadPageInterface;

import view.APIMoreActivity;

public class APIWebChromeClient extends WebChromeClient {

    private LoadPageInterface loadPage;
    /**
     * The callback target is fixed here, and nearly every callback below dereferences it, so it
     * must not be null.
     */
    public APIWebChromeClient(LoadPageInterface loadPage){
        this.loadPage = loadPage;
    }

    /**
     * 在需要打开新网页时调用
     *
     * @param webView
     * @param isDialog
     * @param isUserGesture
     * @param message
     * @return
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // The popup WebView is never added to a layout; it exists only to receive the navigation
        // the page asked to open in a new window.
        WebView newWebView = new WebView(webView.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each URL the popup tries to load is wrapped in a QuickBean and opened in a new
                // APIMoreActivity, and returning true keeps the hidden popup from loading it
                // itself.
                Intent it = new Intent(view.getContext(), APIMoreActivity.class);
                it.putExtra("bean", new QuickBean(url, "", 2, ""));
                view.getContext().startActivity(it);
                return true;
            }
        });
        // The request message carries a WebViewTransport in obj; setting the popup view on it and
        // sending the message hands the view to the kernel, and returning true reports that a
        // window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
        transport.setWebView(newWebView);
        message.sendToTarget();
        return true;
    }

    /**
     * 调起系统文件上传选择页面
     *
     * @param uploadFile invoke onReceiveValue(uri) and pass uri of your selected file to it
     * @param acceptType acceptType on your html is bind to this param, it's used to set mime type for the selected file
     */
    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        // This overload takes a raw ValueCallback and, like the three-argument form and
        // onShowFileChooser, only hands off to the chooser from loadPage, which is left to deliver
        // the chosen file through the callback.
        loadPage.getFileChooser().showFileChooser(uploadFile, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        loadPage.getFileChooser().showFileChooser(valueCallback, acceptType, capture);
    }

    /**
     * 5.0+时会调起该函数，需要返回true
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the request is being handled, so delivering the result
        // through filePathCallback is entirely up to the chooser.
        loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    /**
     * 加载过程中会调用
     * @param webView
     * @param newProgress [0-100]
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // The base handling runs first, then the 0-100 value is passed on unchanged.
        super.onProgressChanged(webView, newProgress);
        loadPage.onProgressChanged(webView, newProgress);
    }

    /**
     * 加载地理位置
     * @param origin
     * @param callback
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // The dialog is built on the page-control activity, since an AlertDialog needs an activity
        // context to show.
        askGeolocation(loadPage.getFragment().getPageControl().getActivity(), origin, callback);
    }

    /**
     * 由用户决定是否同意网页的定位权限，取消即拒绝；X5的WebChromeClient默认不问就同意
     * @param context 显示对话框的Activity
     * @param origin
     * @param callback invoke第二个参数就是是否同意定位权限，第三个是是否希望内核记住
     */
    public static void askGeolocation(Context context, final String origin, final GeolocationPermissionsCallback callback) {
        // Each exit answers the callback once: the buttons grant or refuse, and onCancel covers
        // back presses and outside taps. Because the retain flag is always false, the kernel keeps
        // no decision, and the same origin is asked again on its next request.
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    /**
     * 标题响应方法
     * @param webView
     * @param title
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // The title is paired with whatever URL the view reports at this moment, read through
        // webView.getUrl().
        loadPage.onReceivedTitle(webView.getUrl(), title);
    }

    /**
     * js通信接口方法
     * @param webView
     * @param url
     * @param message
     * @param defaultValue
     * @param jsPromptResult
     * @return
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Every prompt() call from the page is treated as a bridge call. The message goes to
        // JSBridge.callJava with the fragment and the hasConfig flag, and the returned string
        // becomes prompt()'s value in JavaScript, so var r = prompt(msg) receives result.
        // Returning true suppresses the native prompt dialog.
        String result = JSBridge.callJava(loadPage.getFragment(), message, loadPage.hasConfig());
        jsPromptResult.confirm(result);
        return true;
    }
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        loadPage.getFragment().getPageControl().getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * video loading progressView.
     *
     * @return View
     */
    @Override
    public View getVideoLoadingProgressView() {
        // While a video loads, only a blank frame filling its parent is shown.
        FrameLayout frameLayout = new FrameLayout(loadPage.getFragment().getPageControl().getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    /**
     * Fullscreen video state shared by onShowCustomView and onHideCustomView: all three are set on
     * show, and customView and fullscreenHolder are cleared on hide.
     */
    private View customView;
    private FrameLayout fullscreenHolder;//全屏时视频加载view
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A null view or callback is ignored entirely, so no state is stored and a later hide does
        // nothing.
        if (view != null && callback != null) {
            customView = view;
            // The holder gets zero insets except a bottom value equal to the navigation bar
            // height. It is also published on the webloader control so code holding that control
            // can reach it.
            fullscreenHolder = new FullscreenHolder(loadPage.getFragment().getPageControl().getActivity(), 0, 0, 0,
                    loadPage.getFragment().getWebloaderControl().navigationBarHeight);
            loadPage.getFragment().getWebloaderControl().fullscreenHolder = fullscreenHolder;
            APIWebView wv = loadPage.getFragment().getQuickWebView();
            // Tells the page script, through window.WebView.videoFullScreen, the className of the
            // first element with class vjs-fullscreen-control.
            wv.loadUrl("javascript:window.WebView.videoFullScreen(document.getElementsByClassName(\"vjs-fullscreen-control\")[0].className);");

            fullscreenHolder.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The holder is attached to the window's decor view, so the video covers the whole
            // window above the activity content rather than sitting inside the page layout.
            FrameLayout decorView = (FrameLayout) loadPage.getFragment().getPageControl().getActivity().getWindow().getDecorView();
            decorView.addView(fullscreenHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The screen stays awake while the video is fullscreen; onHideCustomView turns this
            // off again.
            customView.setKeepScreenOn(true);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        // This acts only after a show has stored both the view and the callback.
        if (customView != null && customViewCallback != null) {
            FrameLayout decorView = (FrameLayout) loadPage.getFragment().getPageControl().getActivity().getWindow().getDecorView();
            if (decorView != null) {
                decorView.removeView(fullscreenHolder);
            }

            customView.setKeepScreenOn(false);
            fullscreenHolder = null;
            customView = null;
            // On exit, the activity is forced to portrait whatever orientation it had before.
            loadPage.getFragment().getPageControl().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            APIWebView wv = loadPage.getFragment().getWebloaderControl().wv;
            // The page's exitFullscreen() runs on the webloader control's WebView.
            wv.loadUrl("javascript:exitFullscreen()");
            if(customViewCallback!=null){
                // This informs the kernel that the custom view is gone, so it can return the video
                // to the page.
                customViewCallback.onCustomViewHidden();
            }
        }
    }

    private void setCustomFullscreen(boolean fullscreen) {
        View decorView = loadPage.getFragment().getPageControl().getActivity().getWindow().getDecorView();
        if (fullscreen) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

}

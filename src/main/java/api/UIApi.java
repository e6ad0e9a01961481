package api;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import view.IQuickFragment;

/**
 * The page frame: loading dialog, closing, and the frame events the page can take over
 * (resume, pause, native back button, title-bar tab change). Each hook keeps the callback's port,
 * and every later event of that kind is answered on it; the matching release drops it.
 */
public class UIApi implements IBridgeImpl {

    public static String RegisterName = "ui";

    /**
     * data {"msg": "..."} is the text of the loading dialog.
     */
    public static void showLoading(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getPageControl().showDialogCircleProgress(data == null ? "" : data.optString("msg"));
        callback.applySuccess();
    }

    public static void hideLoading(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getPageControl().hideDialogCircleProgress();
        callback.applySuccess();
    }

    /**
     * data {"code": n} is passed on as the reason for closing.
     */
    public static void closePage(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        callback.applySuccess();
        quickFragment.getPageControl().closePagerView(data == null ? 0 : data.optInt("code"));
    }

    public static void hookPageResume(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().addPort("OnPageResume", callback.getPort());
    }

    public static void giveUpPageResume(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().removePort("OnPageResume");
        callback.applySuccess();
    }

    public static void hookPagePause(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().addPort("OnPagePause", callback.getPort());
    }

    public static void giveUpPagePause(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().removePort("OnPagePause");
        callback.applySuccess();
    }

    /**
     * The native title bar's back button goes to the page instead of the previous address.
     */
    public static void hookNavigationBack(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().addPort("OnClickNbBack", callback.getPort());
    }

    public static void giveUpNavigationBack(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().removePort("OnClickNbBack");
        callback.applySuccess();
    }

    /**
     * Each tab change of the title bar is answered with {"index": n}.
     */
    public static void hookTitleChanged(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        quickFragment.getWebloaderControl().addPort("OnTitleChanged", callback.getPort());
    }
}

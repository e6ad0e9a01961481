/*
 * Bridge handlers registered under "runtime" that hand off to other apps and to the device. They
 * start an app by package, action or scheme, return the app version, wipe WebView history, cache,
 * form data and the WebView databases, and copy text to the clipboard.
 */
package api;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.tencent.smtt.sdk.WebView;

import mellelin.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.RuntimeUtil;

import view.IQuickFragment;

public class RuntimeApi implements IBridgeImpl {

    public static String RegisterName = "runtime";

    public static void launchApp(IQuickFragment quickFragment, WebView webView,JSONObject obj, Callback callback) {
        String packageName = obj.optString("packageName");
        String className = obj.optString("className");
        String actionName = obj.optString("actionName");
        String scheme = obj.optString("scheme");
        String data = obj.optString("data");

        Intent intent = null;

        try {
            // 拉起APP
            if (!TextUtils.isEmpty(packageName)) {
                intent = RuntimeUtil.getLaunchAppIntent(quickFragment.getPageControl().getActivity(),packageName, className);
            }
            //跳转ACTION
            else if (!TextUtils.isEmpty(actionName)) {
                intent = new Intent(actionName);
            }
            // 拉起SCHEME指定的APP
            else if (!TextUtils.isEmpty(scheme)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
            }
            if (intent != null){
                if (!TextUtils.isEmpty(data)){
                    intent.putExtra("data", data);
                }
                quickFragment.getPageControl().getActivity().startActivity(intent);
                callback.applySuccess();
            }else {
                callback.applyFail(quickFragment.getPageControl().getActivity().getString(R.string.api_error_send_invalid_content));
            }
        } catch (Exception e){
            e.printStackTrace();
            callback.applyFail(e.getMessage());
        }
    }

    public static void appVersion(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        Map<String, Object> result = new HashMap<>();
        // The page receives one key, "version", holding the version name.
        result.put("version", RuntimeUtil.getVersionName(quickFragment.getPageControl().getActivity()));
        callback.applySuccess(result);
    }

    public static void clearCache(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        webView.clearHistory();
        // Passing true also removes the disk cache, not only memory.
        webView.clearCache(true);
        webView.clearFormData();
        // Deleting the databases runs on a new thread, so success is reported from that thread
        // after both deletions.
        new Thread(new Runnable() {
            @Override
            public void run() {
                quickFragment.getPageControl().getContext().deleteDatabase("webview.db");
                quickFragment.getPageControl().getContext().deleteDatabase("webviewCache.db");
                callback.applySuccess();
            }
        }).start();
    }

    public static void clipboard(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        // A missing "text" yields an empty string, which is still copied and reported as success.
        String text = obj.optString("text");
        RuntimeUtil.clipboard(quickFragment.getPageControl().getActivity(),text);
        callback.applySuccess();
    }

}

/*
 * Page navigation handlers registered under "page" that act on the activity and WebView hosting
 * the calling page. They open inner pages, go back or close while protecting an activity named
 * MainActivity, and finish every tracked micro app activity. They also reload, open external URLs
 * or local screens, and reload a micro app. open and refreshViewDate reply later instead of
 * immediately: they register the callback port on WebloaderControl, under "OnPageResult" or under
 * "OnRefreshDate" plus an app id, for other code to answer. Several handlers never call the
 * callback on success.
 */
package api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import bean.OpenLocalBean;
import bean.QuickBean;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.net_work_error.NetWorkErrorActivity;

import control.APIPageErrorStatusControl;
import control.WebloaderControl;

import mellelin.R;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.ApiActivityGatherUtil;
import util.ContextUtil;
import util.connect_main_module.CoreApiUtil;
import util.connect_main_module.InitCrossModuleApproachCallBack;

import view.APIMoreActivity;
import view.IQuickFragment;
import view.X5WebViewActivity;

public class PageApi implements IBridgeImpl {

    public static String RegisterName = "page";

    /**
     * Needs a non-empty pageUrl. If webViewType is "noEncapsulation", the page opens in
     * X5WebViewActivity with plain startActivity and no reply. Otherwise the whole bean goes to
     * APIMoreActivity, started for a result.
     */
    public static void open(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        QuickBean quickBean = new Gson().fromJson(String.valueOf(obj), QuickBean.class);
        if (quickBean != null && !ContextUtil.isEmptyString(quickBean.pageUrl)) {
            if ("noEncapsulation".equals(quickBean.webViewType)) {
                Fragment fragment = quickFragment.getPageControl().getFragment();
                Intent intent = new Intent(fragment.getContext(), X5WebViewActivity.class);
                // Only the URL is carried over; every other field of the parsed bean is dropped
                // for this kind of page.
                QuickBean quickBeanNew = new QuickBean(quickBean.pageUrl, null, 2, false);
                intent.putExtra("quickBean", quickBeanNew);
                fragment.getContext().startActivity(intent);
            } else {
                Fragment fragment = quickFragment.getPageControl().getFragment();
                Intent intent = new Intent();
                intent.setClass(quickFragment.getPageControl().getContext(), APIMoreActivity.class);
                intent.putExtra("bean", quickBean);
                quickFragment.getWebloaderControl().addPort("OnPageResult", callback.getPort());
                fragment.startActivityForResult(intent, WebloaderControl.INTENT_REQUEST_CODE);
            }
        } else {
            callback.applyFail(quickFragment.getPageControl().getContext().getString(R.string.status_request_error));
        }
    }

    /**
     * Does nothing, not even a callback, when the host activity's simple name is MainActivity;
     * otherwise it behaves like the system back key.
     */
    public static void back(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        String name = getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName());
        if (name.equals("MainActivity")) return;
        quickFragment.getPageControl().getActivity().onBackPressed();
    }

    public static void close(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        String name = getActivityName(quickFragment.getPageControl().getActivity().getLocalClassName());
        if (name.equals("MainActivity")) return;
        quickFragment.getPageControl().getActivity().setResult(Activity.RESULT_OK);
        Intent intent = new Intent();
        // Reports whether the error page control says the page succeeded; the cast requires the
        // error page to be an APIPageErrorStatusControl, else it throws ClassCastException.
        intent.putExtra("resultData", ((APIPageErrorStatusControl) quickFragment.getPageControl().getErrorPage()).isSuccess());
        quickFragment.getPageControl().getActivity().setResult(Activity.RESULT_OK, intent);
        quickFragment.getPageControl().getActivity().finish();
    }

    /**
     * Keeps the text after the last dot, e.g. "view.APIMoreActivity" becomes "APIMoreActivity"; a
     * name without dots is returned as is.
     */
    private static String getActivityName(String activityName) {
        if (activityName.contains(".")) {
            String[] str = activityName.split("\\.");
            activityName = str[str.length - 1];
        }
        return activityName;
    }

    /**
     * Finishes every activity held by ApiActivityGatherUtil and sends no callback.
     */
    public static void closeMicroApp(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        List<Activity> activityList = ApiActivityGatherUtil.getInstance().getActivityList();
        if (activityList.size() > 0) {
            for (Activity activity : activityList) {
                activity.finish();
            }
        }
    }

    /**
     * Replies success right after asking for the reload, without waiting for the page to load.
     */
    public static void reload(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        webView.reload();
        callback.applySuccess();
    }

    /**
     * An empty or missing "url" fails with api_no_authority; a valid one is handed to any app that
     * handles ACTION_VIEW, with no success reply.
     */
    public static void openUrl(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        String pageUrl = obj.optString("url");
        if (!TextUtils.isEmpty(pageUrl)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(pageUrl));
            quickFragment.getPageControl().getActivity().startActivity(intent);
        } else {
            callback.applyFail(quickFragment.getPageControl().getActivity().getString(R.string.api_no_authority));
        }
    }

    /**
     * The argument must parse as a string-to-string map. With microAppId "42", the port is stored
     * as "OnRefreshDate42"; if the key is absent the suffix is "null".
     */
    public static void refreshViewDate(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = new Gson().fromJson(String.valueOf(obj), type);
        if (map != null && map.size() != 0) {
            String microAppId = map.get("microAppId");
            // No reply is sent now; whoever later fires this port answers the page.
            quickFragment.getWebloaderControl().addPort("OnRefreshDate" + microAppId, callback.getPort());
        } else {
            callback.applyFail("参数为空");
        }
    }

    /**
     * Only className "NetConnectErrorDetail" opens a screen; any other non-empty name does nothing
     * and gets no callback.
     */
    public static void openLocal(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        OpenLocalBean bean = new Gson().fromJson(String.valueOf(obj), OpenLocalBean.class);
        if (bean != null && !ContextUtil.isEmptyString(bean.getClassName())) {
            if ("NetConnectErrorDetail".equals(bean.getClassName())) {
                NetWorkErrorActivity.start(quickFragment.getPageControl().getActivity());
            }
        } else {
            callback.applyFail(quickFragment.getPageControl().getContext().getString(R.string.status_request_error));
        }
    }

    /**
     * Requires a non-empty appId and forwards the cross-module result straight to the page's
     * callback.
     */
    public static void reloadMicroAppAsVersionUpdate(IQuickFragment quickFragment, WebView webView,
                                                JSONObject obj, Callback callback) {
        String appId = obj.optString("appId");
        if (ContextUtil.isEmptyString(appId)) {
            callback.applyFail("appId参数错误");
        } else {
            CoreApiUtil.reloadMicroAppAsVersionUpdate(appId, new InitCrossModuleApproachCallBack() {
                @Override
                public void success() {
                    callback.applySuccess();
                }

                @Override
                public void fail(String message) {
                    callback.applyFail(message);
                }
            });
        }
    }
}

/*
 * Parses the current fragment's QuickBean extra string into a JSON object and passes it to the
 * callback on success, or reports the same fixed failure message whenever there is nothing usable.
 */
package api;

import bean.QuickBean;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

import view.IQuickFragment;

public class ToDoApi implements IBridgeImpl {
    public static String RegisterName = "todo";

    public static void getToDoResources(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        QuickBean bean = quickFragment.getQuickBean();
        // A null bean or empty extra fails before any parsing is tried.
        if (bean == null || StringUtils.isEmpty(bean.getExtra())) {
            callback.applyFail("暂无数据");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(bean.getExtra());
                callback.applySuccess(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.applyFail("暂无数据");
            }
        }
    }
}

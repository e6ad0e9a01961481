package bridge;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

import util.APIThreadUtil;
import util.LogUtil;

/**
 * Answers one bridge call (or, for a port kept by WebloaderControl.addPort, every later event) on
 * the JS side: it runs
 * {@code JSBridge.onFinish('<port>', {"code":0|1,"msg":"...","data":...})} in the page, code 1
 * being success. Safe to call from any thread; a page that is gone is skipped.
 */
public class Callback {

    private static final String CALLBACK_JS_FORMAT = "javascript:JSBridge.onFinish('%s', %s);";
    private static final int SUCCESS = 1;
    private static final int FAIL = 0;

    private final String port;
    private final WeakReference<WebView> webViewRef;

    public Callback(WebView webView, String port) {
        this.webViewRef = new WeakReference<>(webView);
        this.port = port;
    }

    /**
     * The port the page gave with the call; it names the JS function waiting for the answer.
     */
    public String getPort() {
        return port;
    }

    public void applySuccess() {
        apply(SUCCESS, "", null);
    }

    /**
     * data becomes the "data" member: a JSONObject/JSONArray as is, a String that holds JSON as
     * parsed JSON, any other String as text, a Map as an object of its members, anything else through Gson.
     */
    public void applySuccess(Object data) {
        apply(SUCCESS, "", data);
    }

    public void applyFail(String msg) {
        apply(FAIL, msg, null);
    }

    private void apply(int code, String msg, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg == null ? "" : msg);
            result.put("data", toJsonValue(data));
        } catch (JSONException e) {
            LogUtil.e("Callback", e.getMessage());
        }
        send(webViewRef.get(), port, result.toString());
    }

    /**
     * Runs the JS answer for port in webView on the main thread.
     */
    static void send(final WebView webView, String port, String json) {
        if (webView == null || port == null) {
            return;
        }
        final String js = String.format(CALLBACK_JS_FORMAT, port.replace("\\", "\\\\").replace("'", "\\'"), json);
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    private static Object toJsonValue(Object data) {
        if (data == null) {
            return JSONObject.NULL;
        }
        if (data instanceof JSONObject || data instanceof JSONArray || data instanceof Number || data instanceof Boolean) {
            return data;
        }
        if (data instanceof String) {
            String text = ((String) data).trim();
            try {
                if (text.startsWith("{")) {
                    return new JSONObject(text);
                }
                if (text.startsWith("[")) {
                    return new JSONArray(text);
                }
            } catch (JSONException ignored) {
                // not JSON: sent as text
            }
            return data;
        }
        if (data instanceof Map) {
            // a map's JSONObject/JSONArray members stay JSON (Gson would write their inner fields)
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                try {
                    object.put(String.valueOf(entry.getKey()), value instanceof String ? value : toJsonValue(value));
                } catch (JSONException e) {
                    LogUtil.e("Callback", e.getMessage());
                }
            }
            return object;
        }
        String json = new Gson().toJson(data);
        try {
            return json.startsWith("[") ? new JSONArray(json) : new JSONObject(json);
        } catch (JSONException e) {
            return json;
        }
    }
}

package bridge;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import mellelin.R;

import util.ContextUtil;
import util.LogUtil;
import view.IQuickFragment;

/**
 * Dispatches the calls a page makes with {@code prompt("JSBridge://<namespace>:<port>/<method>?<json>")}
 * to the public static method {@code method(IQuickFragment, WebView, JSONObject, Callback)} of
 * the class registered under namespace. The answer goes back through the Callback of the port.
 * Until the page has passed auth.config (hasConfig), only the "auth" namespace may be called.
 */
public class JSBridge {

    public static final String SCHEME = "JSBridge";
    private static final String AUTH_NAMESPACE = "auth";

    private static final Map<String, HashMap<String, Method>> exposedMethods = new HashMap<>();

    /**
     * Makes the bridge methods of clazz callable as "name.method". Registering a name again
     * replaces it.
     */
    public static void register(String name, Class<? extends IBridgeImpl> clazz) {
        synchronized (exposedMethods) {
            exposedMethods.put(name, getAllMethod(clazz));
        }
    }

    private static HashMap<String, Method> getAllMethod(Class<?> injectedCls) {
        HashMap<String, Method> methods = new HashMap<>();
        for (Method method : injectedCls.getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !Modifier.isPublic(method.getModifiers())) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 4 && params[0] == IQuickFragment.class && params[1] == WebView.class
                    && params[2] == JSONObject.class && params[3] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        return methods;
    }

    /**
     * Runs the bridge call in message for the page of fragment. Returns "" once the call is
     * dispatched (its answer comes through the callback) or when message is no bridge call, and
     * an error text when the call is refused.
     */
    public static String callJava(IQuickFragment fragment, String message, boolean hasConfig) {
        if (message == null || !message.startsWith(SCHEME + "://")) {
            return "";
        }
        // Split by hand: the JSON may hold '#' or '?', which a URI parser would take apart.
        String rest = message.substring(SCHEME.length() + 3);
        int queryStart = rest.indexOf('?');
        String head = queryStart >= 0 ? rest.substring(0, queryStart) : rest;
        String query = queryStart >= 0 ? rest.substring(queryStart + 1) : null;
        int slash = head.indexOf('/');
        String authority = slash >= 0 ? head.substring(0, slash) : head;
        String methodName = slash >= 0 ? head.substring(slash + 1).replace("/", "") : "";
        int colon = authority.indexOf(':');
        String namespace = colon >= 0 ? authority.substring(0, colon) : authority;
        String port = colon >= 0 ? authority.substring(colon + 1) : "";
        if (query != null && !query.startsWith("{")) {
            query = Uri.decode(query);
        }
        WebView webView = fragment.getQuickWebView();
        Callback callback = new Callback(webView, port);

        Method method;
        synchronized (exposedMethods) {
            HashMap<String, Method> methods = exposedMethods.get(namespace);
            method = methods == null ? null : methods.get(methodName);
        }
        if (method == null) {
            String error = "no bridge method " + namespace + "." + methodName;
            callback.applyFail(error);
            return error;
        }
        if (!hasConfig && !AUTH_NAMESPACE.equals(namespace)) {
            String error = ContextUtil.getContext().getString(R.string.api_no_authority);
            callback.applyFail(error);
            return error;
        }
        JSONObject arg = null;
        if (query != null && query.length() > 0) {
            try {
                arg = new JSONObject(query);
            } catch (JSONException e) {
                callback.applyFail("bad arguments: " + e.getMessage());
                return "bad arguments";
            }
        }
        try {
            method.invoke(null, fragment, webView, arg, callback);
        } catch (IllegalAccessException e) {
            LogUtil.e("JSBridge", e);
            callback.applyFail(e.getMessage());
            return e.getMessage();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            LogUtil.e("JSBridge", cause);
            callback.applyFail(String.valueOf(cause.getMessage()));
            return String.valueOf(cause.getMessage());
        }
        return "";
    }
}

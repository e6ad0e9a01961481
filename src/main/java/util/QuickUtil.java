package util;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.zg.android_net.BuildConfig;

import java.util.Arrays;
import java.util.List;

import cache.PrefManager;

/**
 * Helpers for pages loaded in the micro-app WebView.
 */
public class QuickUtil {

    /**
     * The hosts of the app's own server, sign-in and micro-app pages.
     */
    private static final List<String> APP_HOSTS = Arrays.asList(BuildConfig.SERVER_IP.replace("/", ""),
            "api.example", "auth.example", "app.example", "portal.example");

    /**
     * True when url is an http or https address on one of the app's own hosts, with no user part
     * before the host that a browser could read as a different host.
     */
    public static boolean isAppUrl(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) && uri.getUserInfo() == null
                && APP_HOSTS.contains(uri.getHost());
    }

    /**
     * Hands the signed-in account's access token to the page's host as the cookie "token"
     * before the page at url is loaded.
     */
    @SuppressWarnings("deprecation")
    public static void setCookies(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (StringUtils.isEmpty(uri.getHost())) {
            return;
        }
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String token = PrefManager.getToken();
        cookieManager.setCookie(url, "token=" + (token == null ? "" : token) + "; domain=" + uri.getHost() + "; path=/");
        cookieManager.flush();
    }
}

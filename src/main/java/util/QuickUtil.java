package util;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import cache.PrefManager;

/**
 * Helpers for pages loaded in the micro-app WebView.
 */
public class QuickUtil {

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

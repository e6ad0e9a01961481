/*
 * Builds APIMainActivity for a QuickBean page, then hands two prompt() messages straight to the
 * page's WebChromeClient: an auth config call with callback id 1, then a runtime appVersion call
 * with id 2. After the main looper runs, the last javascript: URL the page loaded must be the
 * onFinish callback for id 2. Its JSON answer must carry code 1 and the version.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import bean.QuickBean;
import com.zg.android_utils.util_common.AppStatusManager;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import view.APIMainActivity;

/** A micro-app page admitted by auth.config asks runtime.appVersion through prompt() and gets the app's version back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pageGetsAppVersionThroughBridge() throws Exception {
        AppStatusManager.getInstance().setAppStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", new QuickBean("https://server.example/app/index.html", null, 2, false));
        APIMainActivity activity = Robolectric.buildActivity(APIMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // what the X5 web view hands on when the page calls prompt(...)
        WebView page = (WebView) activity.getFragment().getQuickWebView().getView();
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // The auth call goes first because the page must be admitted before its runtime call is
        // answered.
        chrome.onJsPrompt(page, page.getUrl(), "JSBridge://auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}", "", prompt());
        chrome.onJsPrompt(page, page.getUrl(), "JSBridge://runtime:2/appVersion?{}", "", prompt());
        // The answer is read only after the main looper has run for 500 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        String js = shadowOf(page).getLastLoadedUrl();
        String prefix = "javascript:JSBridge.onFinish('2', ";
        assertTrue(js, js.startsWith(prefix));
        // Cuts off the prefix and the last two characters, so "javascript:JSBridge.onFinish('2',
        // {...});" leaves "{...}".
        JSONObject answer = new JSONObject(js.substring(prefix.length(), js.length() - 2));
        assertEquals(1, answer.getInt("code"));
        assertEquals("v3.2.4", answer.getJSONObject("data").getString("version"));
    }

    /**
     * The receiver ignores the result because the test reads the answer from the loaded URL.
     */
    private static JsPromptResult prompt() {
        return new JsPromptResult(r -> { });
    }
}

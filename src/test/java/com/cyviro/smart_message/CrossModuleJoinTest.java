/*
 * Exercises the entry points that other modules and micro-app pages use to reach the app: a code
 * picked from the album in the scanner, a file download from a signed bucket link, and the JS
 * bridge's subscribe and micro-app reload calls. Each test opens its own server process. It signs
 * in either by writing the login results into preferences (signIn) or, when the company's people
 * must be stored as well, by going through the login screens (logIn). Bridge calls are fed to the
 * page's WebChromeClient as prompt messages once the page has passed the auth config call. Screens
 * are advanced by stepping the main looper in fake time with short real sleeps, and the database
 * singletons are cleared after every test so the next one starts with an empty store.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.smtt.sdk.CookieManager;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.proxy_cache_server.BaseStorageUtils;
import greendao.util.DataCenter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import util.file_preview.FileLoadActivity;
import view.APIMainActivity;
import view.X5WebViewActivity;

/** Hooks the tool module and micro-apps reach the app through: scan, OSS link signing, subscribe, micro-app reload. */
@RunWith(RobolectricTestRunner.class)
public class CrossModuleJoinTest {

    /** 扫一扫 from the conversation tab, a micro-app QR code picked from the album opens that micro-app for the current company. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedMicroAppCodeOpensMicroApp() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Only preferences are written; no login screen runs in this test.
            signIn("13800000001");
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            // Robolectric runs no services, so the polling service's binder is handed to
            // bindService before MainActivity is built.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            // img_show_more opens the more-options dialog, which is then read back as the latest
            // dialog.
            main.findViewById(R.id.img_show_more).performClick();
            Dialog more = ShadowDialog.getLatestDialog();
            idle();
            // The matched text's clickable ancestor holds the click listener.
            clickable(find(more.getWindow().getDecorView(), "扫一扫")).performClick();
            Intent scan = shadowOf(main).getNextStartedActivity();
            assertEquals(SaoYiSaoActivity.class.getName(), scan.getComponent().getClassName());
            // the phone is on silent, so the scanner plays no beep
            ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
            SaoYiSaoActivity sao = Robolectric.buildActivity(SaoYiSaoActivity.class, scan).setup().get();
            // With the ringer silent, the scanner must still be open after setup.
            assertFalse(sao.isFinishing());

            // The code carries the marker parameter that the assertions below expect to turn into
            // a micro-app launch.
            pickCodePhoto(sao, "https://portal.example/approve/?MT_ZX_QR_CODE=m1");

            Intent opened = shadowOf(sao).getNextStartedActivity();
            assertEquals(APIMainActivity.class.getName(), opened.getComponent().getClassName());
            QuickBean bean = (QuickBean) opened.getSerializableExtra("bean");
            // The marker parameter is gone from the page URL, and a platform parameter takes its
            // place.
            assertEquals("https://portal.example/approve/?platform=mt_smart_message_app", bean.pageUrl);
            // The launch parameters begin with the company id that signIn saved, c1.
            assertTrue(bean.urlParameter, bean.urlParameter.startsWith("corpId=c1&"));
            // The scanner closes itself after opening the page.
            assertTrue(sao.isFinishing());
        }
    }

    /** A code of another host that carries the app's user-code marker opens as a plain page, without the user's code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCodeOfAnotherHostOpensWithoutTheUserCode() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
            // Built without an intent, straight from the scanner class.
            SaoYiSaoActivity sao = Robolectric.buildActivity(SaoYiSaoActivity.class).setup().get();
            String link = "https://elsewhere.test/page?MT_ZX_QR_CODE=userCode";
            pickCodePhoto(sao, link);
            // Waits for the scanner to finish, which marks that it has handled the code.
            idleUntil(sao::isFinishing);
            Intent opened = shadowOf(sao).getNextStartedActivity();
            assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // The page URL is passed on exactly as scanned, marker included.
            assertEquals(link, ((QuickBean) opened.getSerializableExtra("quickBean")).pageUrl);
        }
    }

    /**
     * A file kept in the signed bucket gets its signed link from the stand-in, downloads into the preview cache and
     * offers to open it with another app (an archive: the X5 reader that previews documents needs a device).
     */
    @Test
    public void signedBucketFileDownloads() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            // a chat file as the chat upload names it: im/<ms>_<random><ext>
            String url = "https://example-bucket-001.oss-cn-qingdao.aliyuncs.com/im/1700000000000_k3f9.zip";
            // Uploads the file's bytes with a PUT first, so the download below has something to
            // fetch; the server must answer 200.
            HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write("PK weekly report".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, put.getResponseCode());

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileLoadActivity.class)
                    .putExtra(FileLoadActivity.FILE_NAME, "周报.zip")
                    .putExtra(FileLoadActivity.FILE_REMOTE_PATH, url)
                    .putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true)
                    .putExtra(FileLoadActivity.PRE_NAME, "m42");
            FileLoadActivity screen = Robolectric.buildActivity(FileLoadActivity.class, intent).setup().get();
            View root = screen.getWindow().getDecorView();
            // Waits for the open-with-another-app choice to show, then reads the saved file back.
            idleUntil(() -> find(root, "用其他应用打开") != null);
            File saved = new File(BaseStorageUtils.getPreviewCacheDirectory(), "m42_周报.zip");
            // The downloaded bytes must equal the uploaded bytes.
            assertEquals("PK weekly report", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        }
    }

    /**
     * A micro-app asks to subscribe to 李四; the subscribe dialog lists the company's apps and saves the chosen one;
     * 订阅的人 lists 李四 under one 搜索, and its search finds 李四.
     */
    @Test
    public void microAppSubscribesToAPersonsApp() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // This test needs the full login, which also stores the company's people for the list
            // checked later.
            String token = logIn("13800000001");
            WebView page = openPage();
            // functionModule 1 asks the app to open the subscribe dialog for account u2 in company
            // c1.
            bridge(page, "util:2/subscribePerson?{\"accountId\":\"u2\",\"corpId\":\"c1\",\"functionModule\":\"1\"}");
            // Waits for a dialog that lists an app with exactly this name.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "审批") != null);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            clickable(find(dialog, "审批")).performClick();
            dialog.findViewById(R.id.tv_done).performClick();
            // The done button saves the choice and must close the dialog.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

            // Reads the saved state back from the server as company user cu1.
            JSONArray apps = new JSONObject(post("https://server.example/api/subscribe/v1/subscribe/appList",
                    "{\"userId\":\"cu1\",\"beUserId\":\"u2\",\"corpId\":\"c1\"}", token)).getJSONArray("data");
            for (int i = 0; i < apps.length(); i++) {
                // Only app m1 may be subscribed; the app's name is the assertion message, so a
                // failure names the app.
                assertEquals(apps.getJSONObject(i).getString("name"), "m1".equals(apps.getJSONObject(i).getString("appId")),
                        apps.getJSONObject(i).getBoolean("state"));
            }
            JSONArray members = new JSONObject(post("https://server.example/api/subscribe/v1/subscribe/memberList",
                    "{\"userId\":\"cu1\",\"corpId\":\"c1\"}", token)).getJSONArray("data");
            // Exactly one subscribed member, the account chosen above.
            assertEquals(1, members.length());
            assertEquals("u2", members.getJSONObject(0).getString("accountId"));

            // 订阅的人 (module 2) lists 李四 as a row under one 搜索; a touch on it opens the search, where 李 finds 李四
            bridge(page, "util:3/subscribePerson?{\"accountId\":\"u2\",\"corpId\":\"c1\",\"functionModule\":\"2\"}");
            // functionModule 2 starts a screen for result from the page's activity, and that
            // intent is built into ContainerActivity.
            Intent opened = shadowOf((Activity) page.getContext()).getNextStartedActivityForResult().intent;
            View root = Robolectric.buildActivity(ContainerActivity.class, opened).setup().get().getWindow().getDecorView();
            // Waits until the title shows and the indexed list holds the person's row.
            idleUntil(() -> find(root, "订阅的人") != null && find(root.findViewById(R.id.index_sticky_view), "李四") != null);
            List<View> searches = new ArrayList<>();
            findAll(root, "搜索", searches);
            // Exactly one shown view reads exactly this text, because find and findAll match the
            // whole text and not a substring.
            assertEquals(1, searches.size());
            // A real touch is dispatched instead of performClick, so it goes through the window's
            // touch handling.
            touch(root, searches.get(0));
            EditText query = root.findViewById(R.id.query);
            assertTrue("the search opens", query != null && query.isShown());
            query.setText("李");
            // Typing one character must show the search list with the person in it.
            idleUntil(() -> root.findViewById(R.id.rv_search_list).isShown() && find(root.findViewById(R.id.rv_search_list), "李四") != null);
        }
    }

    /** A micro-app whose version changed asks for a reload: the app re-fetches the micro-apps, reloads the page, then answers. */
    @Test
    public void versionChangeReloadsMicroApps() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String token = signIn("13800000001");
            WebView page = openPage();
            // No micro-app form is stored for company c1 and user u1 before the reload.
            assertTrue(DataCenter.instance().getMicroAppForm("c1", "u1").isEmpty());
            // Cookies are cleared so that the cookie checked at the end can only come from the
            // reload.
            CookieManager.getInstance().removeAllCookies(null);
            // The number after the colon comes back as the first argument of JSBridge.onFinish,
            // which is what the wait below looks for.
            bridge(page, "page:3/reloadMicroAppAsVersionUpdate?{\"appId\":\"m1\"}");
            String prefix = "javascript:JSBridge.onFinish('3', ";
            // The answer arrives as a javascript: URL loaded into the page; the test waits for the
            // one that answers call 3.
            idleUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith(prefix));
            // Cuts off the prefix and the last two characters so that only the JSON argument is
            // parsed; code 1 is the expected answer.
            assertEquals(1, new JSONObject(shadowOf(page).getLastLoadedUrl().substring(prefix.length(),
                    shadowOf(page).getLastLoadedUrl().length() - 2)).getInt("code"));
            // The reload has fetched and stored the micro-apps.
            assertFalse(DataCenter.instance().getMicroAppForm("c1", "u1").isEmpty());
            // the page loaded again (a load sets the page's token cookie)
            assertEquals("token=" + token, CookieManager.getInstance().getCookie("https://server.example/app/index.html"));
        }
    }

    /** The tests of this class share one JVM: drop the database singletons, so that a test after a login starts with an empty store, as ConversationMenuTest does. */
    @After
    public void dropDatabase() throws Exception {
        // These names are the private static fields that hold the singletons.
        clearStatic(DataCenter.class, "dataCenter");
        clearStatic(greendao.greendao_helpher.GreenDaoHelper.class, "daoSession");
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        // Sets a static field to null through reflection; the null receiver works only because the
        // field is static.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A micro-app page as the workbench opens it, admitted to the bridge by auth.config. */
    private static WebView openPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", new QuickBean("https://server.example/app/index.html", null, 2, false));
        APIMainActivity activity = Robolectric.buildActivity(APIMainActivity.class, intent).setup().get();
        // Runs the main looper so that the fragment and its web view exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) activity.getFragment().getQuickWebView().getView();
        // The config call is sent first; every other bridge call in this class comes after it.
        bridge(page, "auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}");
        return page;
    }

    private static void bridge(WebView page, String call) {
        // Uses the chrome client the app installed on the web view, so the call reaches the app's
        // own prompt handler.
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        chrome.onJsPrompt(page, page.getUrl(), "JSBridge://" + call, "", new JsPromptResult(r -> { }));
        // Runs the main looper so that the work the call posted is done before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen as a user does, which also stores the company's people on the phone; returns the bearer token. */
    private static String logIn(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are reached through the layout's data binding, taken from the content view's
        // first child.
        ActivityLoginBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.etUsername.setText(mobile);
        ((EditText) binding.etPwd).setText("123456");
        binding.radioAgreeXieYi.setChecked(true);
        binding.layoutLogin.performClick();
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
        // Fails unless the profile screen leads to MainActivity; the main screen itself is not
        // built here.
        assertEquals(MainActivity.class.getName(), nextStarted(update).getComponent().getClassName());
        // Returns the token that login saved, not a value from this method.
        return PrefManager.getToken();
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 400 rounds of 100 ms looper time and a 20 ms real sleep; an intent without a
        // component is consumed and skipped.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    /** What login stores for the seeded account 张三 of 示例科技有限公司; returns the bearer token. */
    private static String signIn(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // Logs in by form over HTTP with password "x" and keeps data.access_token.
        String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
        // Token, user and current company are written as login would write them, so screens can be
        // built directly without the login flow.
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setImToken("im-token");
        PrefManager.saveUserMessage(me);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        // Company user cu1 links account u1 to company c1; the tests reuse these ids in bridge
        // calls and server queries.
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId("u1");
        company.setCorpId("c1");
        company.setCorp(corp);
        PrefManager.saveCurrentCompany(company);
        return access;
    }

    /** The album holds a photo of a code with this text, and the user picks it in the scanner. */
    private static void pickCodePhoto(SaoYiSaoActivity sao, String text) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // Draws the text as a 400 by 400 QR code with the HMS scan kit; the scan tests run in
        // native graphics mode so that the bitmap holds real pixels.
        Bitmap code = ScanUtil.buildBitmap(text, HmsScan.QRCODE_SCAN_TYPE, 400, 400, null);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Written as a full-quality PNG into the app cache, where the picked image entry
            // points.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album button starts the image picker for a result, and that request intent is
        // answered below.
        sao.findViewById(com.zg.basis_function_api.R.id.img_choose_image).performClick();
        Intent pick = shadowOf(sao).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("select_result",
                new ArrayList<>(Collections.singletonList(new Image(photo.getPath(), 0, "qr.png", false, "image/png", photo.length(), 0))));
        // Delivers RESULT_OK to the scanner as if the picker had returned, then idles so the
        // scanner can decode the photo.
        shadowOf(sao).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
    }

    private interface Condition {
        boolean met();
    }

    private static void idle() throws InterruptedException {
        // Five steps of 100 ms looper time, 500 ms in all, each followed by a 20 ms real sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // Up to 300 checks, each with 50 ms of looper time and a 50 ms real sleep, about 15 s of
        // real time at most; one last check after the loop decides the result.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    private static View clickable(View v) {
        // Climbs toward the root until it reaches a view with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger's tap at the middle of the shown view, sent to the window, past the double-tap guard. */
    private static void touch(View root, View v) throws InterruptedException {
        // A real 600 ms sleep lets the double-tap guard's interval pass before the tap.
        Thread.sleep(600);
        idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates: a view at (0, 100) sized 200 by 40 is tapped
        // at (100, 120).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at time t and up 50 ms later, both dispatched from the root, so the window's touch
        // handling decides which view receives them.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void findAll(View v, String text, List<View> found) {
        // Collects every shown TextView whose whole text equals the given text, in tree order.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    private static View find(View v, String text) {
        // Matches the whole text, not a substring, and skips views that are not shown; returns the
        // first match depth-first, or null.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The content type follows the body's first character: a body starting with { goes as JSON
        // and anything else as a form, so "username=..." is sent form-encoded.
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

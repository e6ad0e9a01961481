package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.address_book.ChooseAddressMemberFragment;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.google.gson.Gson;
import com.cyviro.smart_message.main_table.ModuleBaseContainerActivity;
import com.cyviro.smart_message.main_table.X5WebViewFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.im.base.RongIM;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.index_sticky_view.IndexStickyView;
import com.zg.android_utils.util_common.AppStatusManager;
import control.APIPageErrorStatusControl;
import control.WebloaderControl;
import greendao.bean_dao.MicroAppNotice;
import greendao.util.DataCenter;
import io.rong.imlib.RongIMClient;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import view.APIMainActivity;
import view.APIMoreActivity;

/** A micro-app page calls the bridge through prompt() (or the legacy window.WebView) and gets its answer. */
@RunWith(RobolectricTestRunner.class)
public class BridgePageDeviceTest {

    /**
     * Every page opens on this address. Tests that need WITH_ZX_TITLE append it as a query string,
     * and turnedPageStaysOnePage checks that the loaded URL starts with it.
     */
    private static final String PAGE = "https://server.example/app/index.html";

    /** page.open opens a page; once it has loaded and closes itself, the opener hears {openStatus:true}; backing out of a page whose load failed, {openStatus:false}. */
    @Test
    public void openedPageReportsItsStatusOnClose() throws Exception {
        // The server process is opened in try-with-resources, so it is closed even when an
        // assertion fails partway through the test.
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            APIMainActivity opener = openPage();
            // The number after the module (2 here) is the port that answer later matches in
            // JSBridge.onFinish, so every call in a test uses a port not used before in it.
            call(opener, "page:2/open?{\"pageUrl\":\"https://server.example/app/form.html\"}");
            // page.open starts the new screen for a result. The recorded request is kept because
            // receiveResult needs its intent to route the result back.
            ShadowActivity.IntentForResult request = shadowOf(opener).getNextStartedActivityForResult();
            assertEquals(APIMoreActivity.class.getName(), request.intent.getComponent().getClassName());

            // The opened screen is built from the exact intent the opener started, so it sees the
            // same extras a real start would carry.
            APIMoreActivity opened = Robolectric.buildActivity(APIMoreActivity.class, request.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView form = page(opened.getFragment().getQuickWebView().getView());
            // the page is opened with the signed-in user's code
            idleUntil(() -> form.getUrl() != null);
            // The assertion message is the URL itself, so a failure shows the address that was
            // actually loaded.
            assertTrue(form.getUrl(), form.getUrl().startsWith("https://server.example/app/form.html?userCode="));
            // the page loads as the web view reports it to the app's client
            shadowOf(form).getWebViewClient().onPageStarted(form, form.getUrl(), null);
            shadowOf(form).getWebViewClient().onPageFinished(form, form.getUrl());
            // The form page makes the same auth config call that openPage makes for the opener,
            // and only then closes itself.
            call(form, "auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}");
            call(form, "page:3/close?{}");
            assertTrue(opened.isFinishing());

            // The opened screen's result code and intent go to the opener's onActivityResult, and
            // the answer on port 2 is read after that.
            shadowOf(opener).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
            JSONObject answer = answer(opener, "2");
            assertEquals(1, answer.getInt("code"));
            assertTrue(answer.getJSONObject("data").getBoolean("openStatus"));

            // Second round, on port 4: this page's load fails, and the user leaves with the back
            // button instead of page.close.
            call(opener, "page:4/open?{\"pageUrl\":\"https://server.example/app/gone.html\"}");
            request = shadowOf(opener).getNextStartedActivityForResult();
            opened = Robolectric.buildActivity(APIMoreActivity.class, request.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView gone = page(opened.getFragment().getQuickWebView().getView());
            idleUntil(() -> gone.getUrl() != null);
            // failLoad reports started, an error and finished for the page's own URL, so the error
            // is in place before back is pressed.
            failLoad(gone);
            opened.onBackPressed();
            shadowOf(opener).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
            assertFalse(answer(opener, "4").getJSONObject("data").getBoolean("openStatus"));
        }
    }

    /**
     * A page opened with WITH_ZX_TITLE=1 that loads shows no error view; when its load fails, the error view shows
     * below its title bar, whose ‹ still closes the page; 刷新 followed by a good load hides it.
     */
    @Test
    public void failedPageKeepsItsTitleBar() throws Exception {
        QuickBean bean = new QuickBean(PAGE + "?WITH_ZX_TITLE=1", null, 2, false);
        bean.pageStyle = 1; // as the workbench opens an app whose address holds WITH_ZX_TITLE=1
        APIMainActivity activity = openPage(bean);
        WebView page = page(activity);
        idleUntil(() -> page.getUrl() != null);
        // The error view is fetched once, so the same instance's visibility can be checked after
        // each load.
        View error = activity.getFragment().getPageControl().getErrorPage().getRootView();
        shadowOf(page).getWebViewClient().onPageStarted(page, page.getUrl(), null);
        // Progress reaches 100 between start and finish, as a real load reports it, before the
        // test checks that no error view shows.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a page that loads shows no error view", error.isShown());
        // isShown is true only if the view and all its ancestors are visible, so this proves the
        // error view is actually on screen.
        failLoad(page);
        assertTrue(error.isShown());
        // the page is reachable again: the web view now loads it to its end
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // touch sends a real tap through the decor view, unlike performClick, so the button must
        // lie at a shown, hit-testable position.
        touch(activity.getWindow().getDecorView(), find(error, "刷新"));
        // The last loaded URL shows that the tap reloaded the same address, query string included.
        assertEquals("刷新 loads the page again", PAGE + "?WITH_ZX_TITLE=1", shadowOf(page).getLastLoadedUrl());
        assertTrue("the reload ran to its end", ((APIPageErrorStatusControl) activity.getFragment().getPageControl().getErrorPage()).isSuccess());
        assertFalse("刷新 and a good load leave the error view hidden", error.isShown());
        // A second failure brings the error view back, so ‹ is tested while the error view is
        // showing.
        failLoad(page);
        touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.layout_btn_back));
        assertTrue("a touch on ‹ closes the page", activity.isFinishing());
    }

    /** A WITH_ZX_TITLE=1 page whose address holds Chinese characters, refused while the page is built, shows 数据异常 on top, below its title bar, whose ‹ closes the page. */
    @Test
    public void refusedAddressShowsItsErrorBelowTheTitleBar() throws Exception {
        // The path holds non-ASCII characters, which the page refuses while it is being built.
        QuickBean bean = new QuickBean("http://portal.example:8090/单证/?WITH_ZX_TITLE=1", null, 2, false);
        bean.pageStyle = 1;
        APIMainActivity activity = openPage(bean);
        ViewGroup content = activity.findViewById(R.id.base_content);
        // The last child of base_content is drawn on top of its siblings, so this is the topmost
        // view.
        View error = content.getChildAt(content.getChildCount() - 1);
        assertNotNull("数据异常 is the top view", find(error, "数据异常"));
        View bar = activity.findViewById(R.id.layout_title_btn);
        int[] barAt = new int[2];
        int[] errorAt = new int[2];
        bar.getLocationInWindow(barAt);
        error.getLocationInWindow(errorAt);
        // The comparison uses window coordinates. For example, a bar at y=50 with height 48 gives
        // 98, and that is where the error view must begin.
        assertEquals("the error view starts below the bar", barAt[1] + bar.getHeight(), errorAt[1]);
        touch(activity.getWindow().getDecorView(), activity.findViewById(R.id.layout_btn_back));
        assertTrue("a touch on ‹ closes the page", activity.isFinishing());
    }

    /** The web view reports the failed load before the page's end, as it does for an unreachable host. */
    private static void failLoad(WebView page) {
        // The URL is parsed once, so the fake request reports the address the page is on.
        Uri url = Uri.parse(page.getUrl());
        shadowOf(page).getWebViewClient().onPageStarted(page, page.getUrl(), null);
        // isForMainFrame returns true, so the reported host-lookup error concerns the page itself
        // rather than one of its resources.
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // onPageFinished still follows the error, as a real web view reports both. The idle then
        // runs whatever the client posted to the main thread.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The volume a page sets is the volume it reads back. */
    @Test
    public void volumeSetByPageIsReadBack() throws Exception {
        APIMainActivity activity = openPage();
        // The page sends the volume as a JSON string, "6", and getVolume answers it as the number
        // 6.
        call(activity, "device:2/setVolume?{\"volume\":\"6\"}");
        assertEquals("the page hears that its volume is set", 1, answer(activity, "2").getInt("code"));
        call(activity, "device:3/getVolume?{}");
        JSONObject answer = answer(activity, "3");
        assertEquals(1, answer.getInt("code"));
        assertEquals(6, answer.getJSONObject("data").getInt("volume"));
    }

    /** callPhone without the phone permission asks for it and answers fail, placing no call; once granted, it places the call and answers success. */
    @Test
    public void callPhoneAnswersWhetherTheCallIsPlaced() throws Exception {
        APIMainActivity activity = openPage();
        // No permission has been granted yet, so this first call must answer code 0 with 暂无权限.
        call(activity, "device:2/callPhone?{\"phoneNum\":\"13800000002\"}");
        JSONObject refused = answer(activity, "2");
        assertEquals(0, refused.getInt("code"));
        assertEquals("暂无权限", refused.getString("msg"));
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // Any screen started here may be the permission request, but it must never be ACTION_CALL.
        assertTrue("no call is placed", asked == null || !Intent.ACTION_CALL.equals(asked.getAction()));
        // The grant goes on the application's shadow, so the activity's permission check passes
        // for the next call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        call(activity, "device:3/callPhone?{\"phoneNum\":\"13800000002\"}");
        assertEquals(1, answer(activity, "3").getInt("code"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The number passes into a tel: URI unchanged.
        assertEquals("tel:13800000002", dial.getDataString());
    }

    /** getLocationWithBaiDuMap answers the phone's position (set on LocationManager, in WGS-84) in Baidu's bd09ll, with its address. */
    @Test
    public void baiduLocationAnswersThePhonesPosition() throws Exception {
        APIMainActivity activity = openPage();
        // Both location permissions are granted. The shadow LocationManager then reports a GPS fix
        // as the last known position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.0753);
        fix.setLongitude(117.1631);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        call(activity, "device:2/getLocationWithBaiDuMap?{}");
        // The location answer arrives later, so the test waits until the last loaded URL is port
        // 2's onFinish before parsing it. String.valueOf keeps the check from failing while
        // nothing has loaded yet.
        idleUntil(() -> String.valueOf(shadowOf(page(activity)).getLastLoadedUrl()).startsWith("javascript:JSBridge.onFinish('2'"));
        JSONObject answer = answer(activity, "2");
        assertEquals(answer.toString(), 1, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        // The WGS-84 input is expected in bd09ll within 1e-4 degrees: 39.0753 becomes about
        // 39.08206, and 117.1631 about 117.17605.
        assertEquals(39.08206, data.getDouble("latitude"), 1e-4);
        assertEquals(117.17605, data.getDouble("longitude"), 1e-4);
        // The address parts are read from the answer's addressComponent object, beside the
        // coordinates.
        assertEquals("天津市", data.getJSONObject("addressComponent").getString("city"));
        assertEquals("示例路", data.getJSONObject("addressComponent").getString("street"));
    }

    /** A page's image (with its local path, name, size and encryption type) and video reach the forward screen with their URLs; its file, forwarded to 李四's chat, reaches him with its URL and name. */
    @Test
    public void sharedMediaReachChat() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String access = signIn();
            // The server's getToken returns the IM token for the signed-in user, authorized with
            // that user's access token.
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data");
            AtomicReference<String> connected = new AtomicReference<>();
            // connect reports back asynchronously. The callback stores either the user id or an
            // "error" string, and the test waits for u1.
            RongIM.connect(im, new RongIMClient.ConnectCallback() {
                @Override public void onSuccess(String userId) { connected.set(userId); }
                @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            });
            idleUntil(() -> "u1".equals(connected.get()));
            // 李四 writes first, so his chat is among the recent ones
            String liSi = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", login("13800000002"))).getString("data");
            // The stub's send endpoint delivers a text message from the second account to u1,
            // which puts that conversation in u1's recent chats.
            post("https://server.example/im/send", new JSONObject().put("token", liSi).put("conversationType", 1).put("targetId", "u1")
                    .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", "发我报告").toString()).toString(), null);
            // A poll from 0 returns a "next" cursor. Keeping it makes the later poll return only
            // messages sent after this point.
            long since = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", liSi).put("since", 0).put("waitMs", 5000).toString(), null)).getLong("next");

            APIMainActivity activity = openPage();
            // forwarded returns the outside_resource_map extra of the forward screen the call
            // starts. Every field the page gave appears unchanged, with size and encryptType still
            // strings.
            Map<String, Object> image = forwarded(activity, "im:2/imageTransmit?{\"remoteUrl\":\"https://server.example/oss/a.png\",\"localPath\":\"/sdcard/a.png\","
                    + "\"name\":\"a.png\",\"size\":\"2048\",\"encryptType\":\"1\"}");
            assertEquals("https://server.example/oss/a.png", image.get("remoteUrl"));
            assertEquals("/sdcard/a.png", image.get("localPath"));
            assertEquals("a.png", image.get("name"));
            assertEquals("2048", image.get("size"));
            assertEquals("1", image.get("encryptType"));
            Map<String, Object> video = forwarded(activity, "im:3/videoTransmit?{\"remoteUrl\":\"https://server.example/oss/clip.mp4\",\"duration\":\"7\"}");
            assertEquals("https://server.example/oss/clip.mp4", video.get("remoteUrl"));
            // The video arrives as an Image under OBJECT_IMAGE, whose name equals the last segment
            // of the video's URL.
            assertEquals("clip.mp4", ((Image) video.get("OBJECT_IMAGE")).getName());

            call(activity, "im:4/fileTransmit?{\"fileUrl\":\"https://server.example/oss/report.txt\",\"fileName\":\"report.txt\",\"fileType\":\"txt\",\"fileSize\":\"12\"}");
            // This time the forward screen is actually built, so a chat can be picked from its
            // recent list.
            TransmitMainActivity forward = Robolectric.buildActivity(TransmitMainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            ViewGroup recent = forward.findViewById(R.id.rv_chat_list);
            // The click below goes to index 1, so the list must hold at least two rows before it
            // is used.
            idleUntil(() -> recent.getChildCount() > 1);
            recent.getChildAt(1).findViewById(R.id.layout_item).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirm dialog is the latest one shown, and its 确定 text view sends the file.
            find(confirm.getWindow().getDecorView(), "确定").performClick();
            // the forward screen closes once the message is sent
            idleUntil(forward::isFinishing);
            // The poll starts from the saved cursor, and the last message it returns must be the
            // forwarded file.
            JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", liSi).put("since", since).put("waitMs", 5000).toString(), null)).getJSONArray("messages");
            JSONObject sent = got.getJSONObject(got.length() - 1);
            assertEquals("RC:FileMsg", sent.getString("objectName"));
            JSONObject content = new JSONObject(sent.getString("content"));
            assertEquals("https://server.example/oss/report.txt", content.getString("remoteUrl"));
            assertEquals("report.txt", content.getString("name"));
            // The IM client is logged out before the server process closes.
            RongIM.getInstance().logout();
        }
    }

    /** A page reports its unread count; it is kept with the micro-app's notice and the page is answered. */
    @Test
    public void unreadCountIsKeptAndAnswered() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            // the company's micro-apps as the app stores them when their notices change
            IncrementalDataManager.getInstance().DataUpdateIndex(IncrementalDataManager.NEW_NOTICE);
            idleUntil(() -> DataCenter.instance().getMicroAppNoticeById("u1", "c1", "m2") != null);
            APIMainActivity activity = openPage();
            // The page sends both counts as strings, and they are stored as the ints 5 and 1 on
            // that notice.
            call(activity, "util:2/microAppUnreadMessageCount?{\"appID\":\"m2\",\"appName\":\"公告\",\"unreadMessageCount\":\"5\",\"unreadAboutCount\":\"1\"}");
            assertEquals(1, answer(activity, "2").getInt("code"));
            MicroAppNotice notice = DataCenter.instance().getMicroAppNoticeById("u1", "c1", "m2");
            assertEquals(5, notice.getUnReadBubble());
            assertEquals(1, notice.getUnreadPot());
        }
    }

    /** The file a user picks for util.selectFile reaches the page. */
    @Test
    public void selectedFileReachesPage() throws Exception {
        // The file is written under external storage's ZhiXin/Download folder, where the chooser
        // lists it by name.
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/");
        dir.mkdirs();
        Files.write(new File(dir, "报价单.txt").toPath(), "报价".getBytes(StandardCharsets.UTF_8));
        APIMainActivity activity = openPage();
        call(activity, "util:2/selectFile?{}");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ChatFileChooseActivity chooser = Robolectric.buildActivity(ChatFileChooseActivity.class, request.intent).setup().get();
        View root = chooser.getWindow().getDecorView();
        idleUntil(() -> find(root, "报价单.txt") != null);
        View name = find(root, "报价单.txt");
        // Climbs from the matched text to the row whose id is layout_item, because the row is what
        // gets clicked. If no ancestor has that id, the cast fails once getParent leaves the view
        // tree.
        while (name.getId() != R.id.layout_item) {
            name = (View) name.getParent();
        }
        name.performClick();
        // layout_send ends the chooser, and its result intent carries the picked file.
        chooser.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        JSONObject answer = answer(activity, "2");
        assertEquals("报价单.txt", answer.getJSONObject("data").getJSONArray("fileData").getJSONObject(0).getString("fileName"));
    }

    /** The legacy window.WebView shares a file with its names, picks contacts within the page's company, and opens the chat it names. */
    @Test
    public void legacyWebViewSharesFileAndChoosesInCompany() throws Exception {
        APIMainActivity activity = openPage();
        // legacy calls the named method, by reflection, on the object registered as the "WebView"
        // JavaScript interface.
        legacy(page(activity.getFragment().getQuickWebView().getView()), "fileTransmit",
                "{\"fileUrl\":\"https://server.example/oss/plan.pdf\",\"fileName\":\"plan.pdf\",\"fileType\":\"pdf\",\"fileSize\":\"30\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Map<String, Object> file = (Map<String, Object>) next.getSerializableExtra("outside_resource_map");
        assertEquals("https://server.example/oss/plan.pdf", file.get("fileUrl"));
        assertEquals("plan.pdf", file.get("fileName"));

        // the report page as ModuleBaseContainerActivity shows it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleBaseContainerActivity.class)
                .putExtra(ModuleBaseContainerActivity.FRAGMENT_REPORT_DETAIL, true).putExtra("url", PAGE);
        ModuleBaseContainerActivity report = Robolectric.buildActivity(ModuleBaseContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        X5WebViewFragment fragment = (X5WebViewFragment) report.getSupportFragmentManager().getFragments().get(0);
        // getView returns the view beneath the X5 web view, cast to the platform WebView so that
        // its shadow holds the JavaScript interface.
        legacy(page(((com.tencent.smtt.sdk.WebView) fragment.getView().findViewById(R.id.webview_web)).getView()), "ChooseAddressBook", "{\"corpId\":\"c1\"}");
        Intent choose = shadowOf(report).getNextStartedActivity();
        // The picker is ChooseAddressMemberFragment hosted in ContainerActivity, given a one-item
        // list of corp ids.
        assertEquals(ChooseAddressMemberFragment.class, choose.getExtras().get(ContainerActivity.FRAGMENT_NAME));
        assertEquals(Collections.singletonList("c1"), choose.getExtras().getStringArrayList(ChooseAddressMemberFragment.CORP_ID));
        // a chat the page names opens under that name
        legacy(page(((com.tencent.smtt.sdk.WebView) fragment.getView().findViewById(R.id.webview_web)).getView()), "launchChat",
                "{\"conversationId\":\"g1\",\"conversationName\":\"研发群\",\"conversationType\":\"group\"}");
        Intent opened = shadowOf(report).getNextStartedActivity();
        assertNotNull("the chat opens", opened);
        // The chat is addressed by the intent's data URI, with targetId and title as query
        // parameters.
        Uri chat = opened.getData();
        assertEquals("g1", chat.getQueryParameter("targetId"));
        assertEquals("研发群", chat.getQueryParameter("title"));
    }

    /** A page's video goes full screen on a phone with a navigation bar; the page's script, on its own thread, calls videoFullScreen: the screen turns landscape and the video's holder clears the bar. */
    @Test
    public void videoFullScreenFromThePageTurnsLandscape() throws Exception {
        APIMainActivity activity = openPage();
        WebloaderControl control = activity.getFragment().getWebloaderControl();
        // Sets the bar height directly, in pixels, because Robolectric's screen has no navigation
        // bar.
        control.navigationBarHeight = 48;
        WebView page = page(activity);
        // An empty View and a no-op callback put the chrome client into custom-view mode, as a
        // video entering full screen would.
        shadowOf(page).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(page).getJavascriptInterface("WebView");
        Method fullScreen = bridge.getClass().getMethod("videoFullScreen", String.class);
        fullScreen.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        // The interface is invoked off the main thread, as page scripts do. getCause unwraps
        // InvocationTargetException, and the cause is stored in the array because an exception
        // cannot cross to the test thread.
        Thread script = new Thread(() -> {
            try {
                fullScreen.invoke(bridge, "vjs-fullscreen-control");
            } catch (Exception e) {
                thrown[0] = e.getCause();
            }
        });
        script.start();
        // join waits for the script thread, and idle then runs whatever it posted to the main
        // looper.
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The holder's right padding must equal the 48 px bar height set above.
        assertEquals(48, control.fullscreenHolder.getPaddingRight());
    }

    /** A micro-app page turned to landscape (as its full-screen video turns it) comes back as the one page, the one the screen's back and bridge reach. */
    @Test
    public void turnedPageStaysOnePage() throws Exception {
        AppStatusManager.getInstance().setAppStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", new QuickBean(PAGE, null, 2, false));
        // The controller is kept, not just the activity, because configurationChange must be
        // applied through it.
        ActivityController<APIMainActivity> screen = Robolectric.buildActivity(APIMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless it handles the change itself, so screen.get()
        // afterwards returns the current instance.
        screen.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();
        APIMainActivity turned = screen.get();
        List<Fragment> pages = turned.getSupportFragmentManager().getFragments();
        // Exactly one fragment after turning, and it is the same one getFragment returns, so the
        // back button and the bridge reach the shown page.
        assertEquals(1, pages.size());
        assertSame(pages.get(0), turned.getFragment());
        WebView page = page(turned);
        idleUntil(() -> page.getUrl() != null);
        assertTrue(page.getUrl(), page.getUrl().startsWith(PAGE));
    }

    /** chooseAddressBookByCorpIds opens the contact picker on the page's company; 确定 with nobody picked asks for a pick, and the two picked colleagues go back to the page with their ids. */
    @Test
    public void contactsPickedInTheCompanyReturnToThePage() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // pageWithColleagues stores the profile and colleagues the server returns before
            // opening the page.
            APIMainActivity activity = pageWithColleagues();
            call(activity, "util:2/chooseAddressBookByCorpIds?{\"corpIds\":[\"c1\"]}");
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ChooseAddressMemberFragment.class, request.intent.getExtras().get(ContainerActivity.FRAGMENT_NAME));
            ContainerActivity chooser = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
            View root = chooser.getWindow().getDecorView();
            idleUntil(() -> find(root, "王五") != null);
            // With nobody picked, 确定 shows a toast and leaves the picker open.
            chooser.findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The latest toast's view is its text view, which holds the prompt.
            assertEquals("请选择联系人", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            // Rows are clicked in this order, and the answer lists the picks in the same order:
            // u2, then u3.
            for (String name : new String[] {"李四", "王五"}) {
                View row = find(root, name);
                while (row.getId() != R.id.layout_item) {
                    row = (View) row.getParent();
                }
                row.performClick();
            }
            chooser.findViewById(R.id.btn_ok).performClick();
            assertTrue(chooser.isFinishing());

            shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            JSONArray picked = answer(activity, "2").getJSONArray("data");
            assertEquals(2, picked.length());
            assertEquals("u2", picked.getJSONObject(0).getString("accountId"));
            assertEquals("u3", picked.getJSONObject(1).getString("accountId"));
            // Each picked entry also carries its company's corpId.
            assertEquals("c1", picked.getJSONObject(1).getString("corpId"));
        }
    }

    /** The picker's first rows are 组织架构 then 全选, and 全选 → 确认 hands the page each of the company's people. */
    @Test
    public void selectAllInThePickerReturnsEveryColleague() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            APIMainActivity activity = pageWithColleagues();
            call(activity, "util:2/chooseAddressBookByCorpIds?{\"corpIds\":[\"c1\"]}");
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            ContainerActivity chooser = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
            View root = chooser.getWindow().getDecorView();
            idleUntil(() -> find(root, "王五") != null);
            // getmRecyclerView is the list inside the sticky index view, where row 0 and row 1 are
            // checked.
            RecyclerView list = ((IndexStickyView) root.findViewById(R.id.index_sticky_view)).getmRecyclerView();
            assertNotNull("row 0 is 组织架构", find(list.getChildAt(0), "组织架构"));
            assertNotNull("row 1 is 全选", find(list.getChildAt(1), "全选"));
            Thread.sleep(600); // the picker's guard against double taps
            // The radio button on row 1, 全选, selects every person in the company.
            list.getChildAt(1).findViewById(R.id.radio_select).performClick();
            chooser.findViewById(R.id.btn_ok).performClick();

            shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            JSONArray picked = answer(activity, "2").getJSONArray("data");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < picked.length(); i++) {
                ids.add(picked.getJSONObject(i).getString("accountId") + "/" + picked.getJSONObject(i).getString("companyUserId"));
            }
            // accountId/companyUserId pairs for all four people, including the signed-in user u1.
            assertEquals(Arrays.asList("u1/cu1", "u2/cu2", "u3/cu3", "u4/cu4"), ids);
        }
    }

    /** The picker's 组织架构 has no 组织/外协 tabs; 李四 picked in 研发部, a touch on the company's crumb, then 赵六 in 市场部: 确认 hands the page both. */
    @Test
    public void structurePicksAcrossDepartmentsReturnToThePage() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            APIMainActivity activity = pageWithColleagues();
            call(activity, "util:2/chooseAddressBookByCorpIds?{\"corpIds\":[\"c1\"]}");
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            ContainerActivity chooser = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
            View root = chooser.getWindow().getDecorView();
            // Each step waits for the next level to show, because departments and members load
            // after the tap.
            idleUntil(() -> find(root, "组织架构") != null);
            touch(root, find(root, "组织架构"));
            idleUntil(() -> find(root, "研发部") != null);
            // find matches only shown text views, so these checks also pass if a tab exists but is
            // hidden.
            assertNull("no 组织 tab", find(root, "组织"));
            assertNull("no 外协 tab", find(root, "外协"));
            touch(root, find(root, "研发部"));
            idleUntil(() -> find(root, "李四") != null);
            touch(root, find(root, "李四"));
            // The search is limited to rcy_title, the crumb row, so the company name elsewhere on
            // screen is not matched.
            View crumb = find(root.findViewById(R.id.rcy_title), "示例科技有限公司");
            assertNotNull("the company's crumb shows beside 研发部", crumb);
            touch(root, crumb);
            idleUntil(() -> find(root, "市场部") != null);
            touch(root, find(root, "市场部"));
            idleUntil(() -> find(root, "赵六") != null);
            touch(root, find(root, "赵六"));
            // The confirm button's text carries the pick count in full-width parentheses: 确认（2）
            // after two picks.
            touch(root, find(root, "确认（2）"));
            assertTrue(chooser.isFinishing());

            shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            JSONArray picked = answer(activity, "2").getJSONArray("data");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < picked.length(); i++) {
                ids.add(picked.getJSONObject(i).getString("accountId"));
            }
            // Picks come back in the order they were made, across both departments.
            assertEquals(Arrays.asList("u2", "u4"), ids);
        }
    }

    /** A finger's tap at the middle of the shown view, sent to the window, past the picker's guard against double taps. */
    private static void touch(View root, View v) throws InterruptedException {
        // Asserting first makes a missing view fail here, not as a null pointer further down.
        assertNotNull(v);
        // A real 600 ms sleep gets past the picker's guard against double taps, since it uses wall
        // time. The looper then advances 100 ms for any pending work.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Aims at the view's centre. For example, a view at (10,200) with width 100 and height 40
        // gives (60,220).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP land on the same point, 50 ms apart. They are sent to the root, so normal
        // hit-testing decides which view gets the tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 张三 with his companies and colleagues stored, as the login and its data pull leave them, on a micro-app page. */
    private static APIMainActivity pageWithColleagues() throws Exception {
        // signIn runs as the header's argument, so the bearer is a fresh access token.
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + signIn());
        try (InputStream in = c.getInputStream()) {
            // The data object is parsed into a UserMessage with Gson. Its first corp user becomes
            // the current company, replacing the one signIn saved.
            UserMessage me = new Gson().fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").toString(), UserMessage.class);
            PrefManager.saveUserMessage(me);
            PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
        }
        // Building this screen starts the data pull. The wait ends once colleague u3 is stored in
        // DataCenter.
        Robolectric.buildActivity(UpdatePersonalDataActivity.class).setup();
        idleUntil(() -> DataCenter.instance().getUserInfoByAccountIdDefaultNull("u3") != null);
        return openPage();
    }

    /** 张三 of the seeded company, signed in on the consenting user's app. */
    private static String signIn() throws Exception {
        // Consent is saved before initAgreeService, which runs after the stored agreement.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        TokenBean token = new TokenBean();
        // Logs in the first mobile and stores its access token as the app's token.
        token.setAccess_token(login("13800000001"));
        PrefManager.saveToken(token);
        // Only the ids are set: user u1 and company user cu1 in corp c1. Other tests look data up
        // by these same keys.
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId("u1");
        company.setCorpId("c1");
        PrefManager.saveCurrentCompany(company);
        return token.getAccess_token();
    }

    /**
     * Form-encoded username and password sent to the auth endpoint, returning data.access_token
     * from the reply.
     */
    private static String login(String mobile) throws Exception {
        return new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput is required before getOutputStream, or the body cannot be written. No
        // Content-Type header is set.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request, and any status other than 200 fails before the body
        // is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A single-method interface, so conditions can be written as lambdas or method references such
     * as forward::isFinishing.
     */
    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // At most 300 rounds, each advancing the looper 50 ms and sleeping 50 ms of real time so
        // background threads (HTTP, IM) can progress. That is about 15 s before the final check
        // fails with "timed out".
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /** A micro-app page of the consenting user's app, admitted by auth.config as the page does first. */
    private static APIMainActivity openPage() throws Exception {
        // Uses the same QuickBean arguments as turnedPageStaysOnePage.
        return openPage(new QuickBean(PAGE, null, 2, false));
    }

    private static APIMainActivity openPage(QuickBean bean) throws Exception {
        // Consent is stored here as well, so pages open the same way with or without signIn.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", bean);
        // setup runs create, start and resume, and idle then runs main-thread work posted during
        // them.
        APIMainActivity activity = Robolectric.buildActivity(APIMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The auth config call uses port 1, so every test's own calls start from port 2.
        call(activity, "auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}");
        return activity;
    }

    private static WebView page(Activity activity) {
        return page(((APIMainActivity) activity).getFragment().getQuickWebView().getView());
    }

    /**
     * Takes Object because callers pass the quick web view's getView() result, which is cast here.
     */
    private static WebView page(Object view) {
        return (WebView) view;
    }

    /** What the web view hands on when the page calls prompt("JSBridge://...") */
    private static void call(Activity activity, String uri) {
        call(page(activity), uri);
    }

    private static void call(WebView page, String uri) {
        // The string is the prompt text a page passes to prompt(). The JsPromptResult's listener
        // does nothing, and 500 ms of looper time runs any posted replies.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), "JSBridge://" + uri, "", new JsPromptResult(r -> { }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A legacy call, window.WebView.method(json), as the page's script makes it. */
    private static void legacy(WebView page, String method, String json) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("WebView");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static JSONObject answer(Activity activity, String port) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last loaded URL is read, so another load between a call and its answer would
        // make the prefix check fail.
        String js = shadowOf(page(activity)).getLastLoadedUrl();
        String prefix = "javascript:JSBridge.onFinish('" + port + "', ";
        assertTrue(js, js.startsWith(prefix));
        // Cuts the prefix and the last two characters. For example,
        // javascript:JSBridge.onFinish('2', {"code":1}); leaves {"code":1}.
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> forwarded(Activity activity, String uri) {
        call(activity, uri);
        // Each forward must start TransmitMainActivity. The uri is the assertion message, so a
        // failure names the call.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(uri, next);
        assertEquals(TransmitMainActivity.class.getName(), next.getComponent().getClassName());
        return (Map<String, Object>) next.getSerializableExtra("outside_resource_map");
    }

    private static View find(View v, String text) {
        // Depth-first in child order, returning the first shown text view whose text matches.
        // contentEquals compares any CharSequence, including styled text.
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
}

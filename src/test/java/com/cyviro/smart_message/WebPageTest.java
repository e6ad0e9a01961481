/*
 * Checks the app's web-page screens: micro-apps and the help page opened from MainActivity, the
 * page screen's long-press, share and file-chooser handling, full-screen video, and the token
 * bridge a page calls. One StubServerProcess serves the whole class; it is started on a seed with
 * an extra micro-app and closed after the last test. Before each test, signIn logs in over HTTP
 * and stores the tokens, user and company the screens read. Tests reach the framework WebView
 * behind the app's wrapper through getView(). They drive that view through ShadowWebView: setting
 * hit-test results, calling long-click and chrome-client callbacks, and reading the last loaded
 * URL. waitFor and idle advance the main looper in 100 ms steps with short real sleeps, so
 * background threads can finish.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.KeyEvent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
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
import com.cyviro.smart_message.main_table.mine.KtAboutMeFragment;
import com.cyviro.smart_message.main_table.mine.version.HistoryVersionFragment;
import com.cyviro.smart_message.more_version.things.MineFragment;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.zg.android_utils.util_common.ActionSheet;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.ShowWebViewActivity;
import greendao.util.DataCenter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import view.APIMainActivity;
import view.X5WebViewActivity;

/** Web pages opened from the workbench and the Mine tab, their menus (copy, share, QR code in an image), and the page's token refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough to show the whole workbench without scrolling
public class WebPageTest {

    private static StubServerProcess server;
    /**
     * The tokens from this test's sign-in; the token test checks that renewed tokens differ from
     * them and restores them to simulate a spent refresh.
     */
    private String access;
    private String refresh;

    /** The seed with a customer-service chat among the company's micro-apps. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The first micro-app is copied through its JSON text, so the new entry keeps all that
        // app's other fields and only id, name, home page and order are overwritten.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        JSONArray apps = seed.getJSONArray("microApps");
        JSONObject chat = new JSONObject(apps.getJSONObject(0).toString());
        chat.put("id", "m9").put("name", "在线客服").put("homePageUrl", "https://www.sobot.com/chat/h5/v2/index.html?sysnum=demo").put("inParentUnitOrder", 9);
        apps.put(chat);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads the temp copy, leaving the shared seed file unchanged.
        server = new StubServerProcess(file.getPath());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // A null bearer sends the login with no Authorization header; the reply's data holds both
        // the access and the refresh token.
        JSONObject tokens = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                .getJSONObject("data");
        access = tokens.getString("access_token");
        refresh = tokens.getString("refresh_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        token.setRefresh_token(refresh);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        // The mobile and setPastWord value are the stored account that the token test expects the
        // page to log in with again once the refresh token is spent.
        me.setMobile("13800000001");
        me.setPastWord("x");
        PrefManager.saveUserMessage(me);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId("u1");
        company.setCorpId("c1");
        company.setCorp(corp);
        PrefManager.saveCurrentCompany(company);
    }

    @Test
    public void microAppOpensInTheBridgeContainerWithItsParameters() throws Exception {
        MainActivity main = openWorkbench();
        tap(main, "审批");
        // 审批 is opened for a result, so the intent comes from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Intent opened = started.intent;
        assertEquals(APIMainActivity.class.getName(), opened.getComponent().getClassName());
        // The support FragmentActivity packs a fragment index into the high 16 bits of a request
        // code, so only the low 16 bits hold the code that was asked for.
        assertEquals(118, started.requestCode & 0xffff);

        APIMainActivity app = Robolectric.buildActivity(APIMainActivity.class, opened).setup().get();
        // The bridge container's web view is a wrapper; getView() yields the framework WebView
        // that ShadowWebView can read.
        WebView page = (WebView) app.getFragment().getQuickWebView().getView();
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("https://portal.example/approve/?userCode="));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&corpId=c1&clientType=app&appId=m1"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        // A URL with an empty userCode would also pass the two checks above, so this inequality
        // proves the user code was filled in.
        assertNotEquals("https://portal.example/approve/?userCode=&corpId=c1&clientType=app&appId=m1", url);
    }

    @Test
    public void serviceChatLinkOpensInTheWebPageScreen() throws Exception {
        MainActivity main = openWorkbench();
        tap(main, "在线客服");
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The chat micro-app opens with a plain startActivity, not for a result like 审批.
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, opened).setup().get();
        idle();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        // The seeded homePageUrl is loaded unchanged, with none of the query parameters the 审批 app
        // gets.
        assertEquals("https://www.sobot.com/chat/h5/v2/index.html?sysnum=demo", shadowOf(page).getLastLoadedUrl());
        // an https page loads no http scripts
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }

    /** A web image, long-pressed and forwarded, is downloaded and reaches the forward screen as an image. */
    @Test
    public void longPressedWebImageIsForwarded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class)
                .putExtra("quickBean", new QuickBean("https://portal.example/news", null, 2, false));
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        idle();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        // getHitTestResult now reports an image at this address; the long-press handler reads it
        // to decide which sheet to show.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://cdn.example/image/grade_desc.png"));
        // The listener is called directly, which is what the framework does on a long press.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发").performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still pop
        // it once the download has finished.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent share = shadowOf(web).getNextStartedActivity();
        // The package prefix is cut off by the regex, so only the simple class name is compared.
        assertEquals("TransmitMainActivity", share.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        HashMap<?, ?> resource = (HashMap<?, ?>) share.getSerializableExtra("outside_resource_map");
        assertEquals("RC:ImgMsg", resource.get("TYPE"));
        // The forwarded file must equal the server's image byte for byte; the relative path
        // resolves against the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/image/grade_desc.png").toPath()),
                Files.readAllBytes(new File((String) resource.get("localPath")).toPath()));
    }

    /** 保存到手机 on a web image: one the server doesn't have leaves no file and no success; one it has is saved and shown to the gallery. */
    @Test
    public void longPressedWebImageIsSavedOnlyWhenItArrives() throws Exception {
        X5WebViewActivity web = openPage(new QuickBean("https://portal.example/news", null, 2, false));
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        // The missing image goes first, so any file or scan broadcast it leaves behind would still
        // be visible when the found image is checked.
        for (String name : new String[] {"missing.png", "grade_desc.png"}) {
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://cdn.example/image/" + name));
            shadowOf(page).getOnLongClickListener().onLongClick(page);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机").performClick();
            // Taken right after the click; the wait ends when this progress dialog closes, whether
            // the download failed or succeeded.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
        }
        File album = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download/智信相册");
        // Saved images are named after the MD5 of their address.
        assertFalse(new File(album, Md5Util.md5("https://cdn.example/image/missing.png") + ".png").exists());
        File saved = new File(album, Md5Util.md5("https://cdn.example/image/grade_desc.png") + ".png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/image/grade_desc.png").toPath()), Files.readAllBytes(saved.toPath()));
        List<String> scanned = new ArrayList<>();
        // Exactly one scan broadcast, for the saved file, proves the failed download announced
        // nothing to the gallery.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) scanned.add(sent.getData().getPath());
        }
        assertEquals(Collections.singletonList(saved.getAbsolutePath()), scanned);
    }

    /** Share on a page that gives no image sends the page after half a second; tapped just before the screen is left, it is dropped without a crash. */
    @Test
    public void shareTappedJustBeforeLeavingIsDropped() throws Exception {
        QuickBean bean = new QuickBean("https://portal.example/news", null, 2, false);
        bean.setCanShare(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class).putExtra("quickBean", bean);
        ActivityController<X5WebViewActivity> web = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup();
        Thread.sleep(600); // the share button takes no second tap within half a second
        web.get().findViewById(R.id.layout_share).performClick();
        // 600 ms of looper time covers the half-second delay before the page is shared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("TransmitMainActivity", shadowOf(web.get()).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Thread.sleep(600);
        // The second tap comes after another real 600 ms wait, then the screen is destroyed before
        // its delayed share can run.
        web.get().findViewById(R.id.layout_share).performClick();
        web.pause().stop().destroy();
        // Running the delayed share after destroy must neither crash nor start a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The same sequence on ShowWebViewActivity, whose share flag key is CAN_SAHRE as named.
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), ShowWebViewActivity.class)
                .putExtra("url", "https://portal.example/news").putExtra(ShowWebViewActivity.CAN_SAHRE, true);
        ActivityController<ShowWebViewActivity> other = Robolectric.buildActivity(ShowWebViewActivity.class, shown).setup();
        Thread.sleep(600);
        other.get().findViewById(R.id.layout_share).performClick();
        other.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The first share's intent was popped above, so any entry in web's queue here would come
        // from the dropped tap.
        assertNull(shadowOf(web.get()).getNextStartedActivity());
    }

    /** A page's video goes full screen on a phone with a navigation bar; the page's script, on its own thread, calls videoFullScreen: the screen turns landscape and the video's holder clears the bar. */
    @Test
    public void videoFullScreenFromThePageClearsTheNavigationBar() throws Exception {
        X5WebViewActivity web = openPage(new QuickBean("https://portal.example/news", null, 2, false));
        // The private navigationBarHeight field is set to 48 by reflection to mimic a phone with a
        // navigation bar; renaming the field breaks this line.
        Field bar = X5WebViewActivity.class.getDeclaredField("navigationBarHeight");
        bar.setAccessible(true);
        bar.setInt(web, 48);
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        // The video enters the custom view first, so a holder exists when the page asks for full
        // screen.
        shadowOf(page).getWebChromeClient().onShowCustomView(new View(web), () -> { });
        idle();
        // Bridge objects are looked up by the name the page's script uses.
        Object bridge = shadowOf(page).getJavascriptInterface("local_obj");
        // getMethod finds only public methods; setAccessible also allows the call when the
        // bridge's class is not public.
        Method fullScreen = bridge.getClass().getMethod("videoFullScreen", String.class);
        fullScreen.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        // The call runs on its own thread, as page script calls do. The invoke exception's cause
        // is kept, so the assertion below shows the real failure.
        Thread script = new Thread(() -> {
            try {
                fullScreen.invoke(bridge, "vjs-fullscreen-control");
            } catch (Exception e) {
                thrown[0] = e.getCause();
            }
        });
        script.start();
        script.join();
        // After join, idle runs whatever the bridge posted to the main thread before orientation
        // and padding are read.
        idle();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        ViewGroup decor = (ViewGroup) web.getWindow().getDecorView();
        // The decor view's last child is the video holder; right padding equal to the 48 bar
        // height shows the bar is cleared in landscape.
        assertEquals(48, decor.getChildAt(decor.getChildCount() - 1).getPaddingRight());
    }

    /** A page's file input for documents opens the file chooser, and the chosen file goes back to the page. */
    @Test
    public void documentFileInputOpensTheFileChooser() throws Exception {
        X5WebViewActivity web = openPage(new QuickBean("https://portal.example/news", null, 2, false));
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        Uri[][] given = new Uri[1][];
        // The callback records the Uris the page would receive. The params ask for one PDF in
        // MODE_OPEN, and createIntent returns null, so the app must build its own chooser intent.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> given[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ChatFileChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        File doc = File.createTempFile("doc", ".pdf");
        // receiveResult delivers RESULT_OK with the chosen paths as a string list, the shape the
        // file chooser returns.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("filePath", new ArrayList<>(Collections.singletonList(doc.getPath()))));
        // The path comes back as one file Uri, compared element by element with Uri.equals.
        assertArrayEquals(new Uri[] {Uri.fromFile(doc)}, given[0]);
    }

    /** The web page screen on the given page, settled. */
    private static X5WebViewActivity openPage(QuickBean bean) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class).putExtra("quickBean", bean);
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        idle();
        return web;
    }

    @Test
    public void helpCentreMenuCopiesAndSharesThePageAddress() throws Exception {
        MainActivity main = openMain(null).get();
        // swipe to the Mine page
        ViewPager pager = find(main.getWindow().getDecorView(), ViewPager.class);
        Fragment mine = null;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (page instanceof MineFragment) {
                pager.setCurrentItem(i);
                mine = page;
            }
        }
        idle();
        mine.getView().findViewById(R.id.layout_help).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, opened).setup().get();
        idle();
        String address = "https://help.example/zxHelpCenter/layouts/board.html";

        // On this page the share button opens a menu of copy and share instead of sharing at once.
        web.findViewById(R.id.layout_share).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the page's own address, not a rewritten one, on the clipboard.
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Thread.sleep(600); // the share button takes no second tap within half a second
        web.findViewById(R.id.layout_share).performClick();
        // The menu's share item sends the address as a text message to the forward screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals("TransmitMainActivity", share.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        HashMap<?, ?> resource = (HashMap<?, ?>) share.getSerializableExtra("outside_resource_map");
        assertEquals("RC:TxtMsg", resource.get("TYPE"));
        assertEquals(address, resource.get("TXT"));

        // long-press a QR code image in the page
        Bitmap qr = ScanUtil.buildBitmap("https://portal.example/qr/landing", HmsScan.QRCODE_SCAN_TYPE, 300, 300, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web_view)).getView();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        // what the framework does on a long press of the web view
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof ActionSheet && sheet.isShowing());
        // The QR item appears only after the image is decoded, so the test waits for it before
        // tapping.
        waitFor(() -> find(sheet.getWindow().getDecorView(), "识别图中二维码") != null);
        find(sheet.getWindow().getDecorView(), "识别图中二维码").performClick();
        Intent landing = shadowOf(web).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), landing.getComponent().getClassName());
        // The decoded text opens as a new page screen, in the QuickBean's pageUrl.
        assertEquals("https://portal.example/qr/landing", ((QuickBean) landing.getSerializableExtra("quickBean")).pageUrl);
    }

    @Test
    public void pageGetsANewTokenByRefreshOrByLoginAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, HistoryVersionFragment.class);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        idle();
        // HistoryVersionFragment's page is the one that carries the NewToken bridge.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webview_web)).getView();
        Object newToken = shadowOf(page).getJavascriptInterface("NewToken");
        assertNotNull(newToken);

        String renewed = askForToken(page, newToken);
        // The renewed token must differ from the sign-in token, be the one saved, and be accepted
        // by myInfo with the "M0000" code.
        assertNotEquals(access, renewed);
        assertEquals(renewed, PrefManager.getToken());
        assertTrue(myInfo(renewed).contains("\"code\":\"M0000\""));

        // the refresh token was spent: the page's next request logs in again with the stored account
        TokenBean spent = new TokenBean();
        spent.setAccess_token(access);
        spent.setRefresh_token(refresh);
        PrefManager.saveToken(spent);
        String again = askForToken(page, newToken);
        assertNotEquals(renewed, again);
        assertEquals(again, PrefManager.getToken());
        assertTrue(myInfo(again).contains("\"code\":\"M0000\""));
    }

    /** 版本信息, opened from 关于, shows its instruction_list.html page over the whole screen with no dead title bar above it; back leaves 关于. */
    @Test
    public void versionInfoShowsNoDeadTitleBar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, KtAboutMeFragment.class);
        ContainerActivity about = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        idle();
        about.findViewById(R.id.layout_information).performClick();
        // The next started intent opens the version-information screen in a second
        // ContainerActivity.
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        idle();
        assertFalse("no dead title bar", screen.findViewById(R.id.include_title).isShown());
        // The web view's height must equal that of main_fragment's first child.
        assertEquals("the page fills the screen", ((ViewGroup) screen.findViewById(R.id.main_fragment)).getChildAt(0).getHeight(),
                screen.findViewById(R.id.webview_web).getHeight());
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webview_web)).getView();
        String asset = "work/content/function_instruction/instruction_list.html";
        // Opening and closing the asset proves it is packaged; a missing asset throws an
        // IOException here.
        screen.getAssets().open(asset).close();
        // The page is loaded with the access token from signIn as its token parameter.
        assertEquals("file:///android_asset/" + asset + "?token=" + access, shadowOf(page).getLastLoadedUrl());

        // Back is sent as a down and then an up event, as a real key press arrives.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue("back closes 版本信息", screen.isFinishing());
        assertFalse("关于 stays", about.isFinishing());
        assertTrue(about.findViewById(R.id.layout_information).isShown());
    }

    /** What the page's script does: NewToken.showInfoFromJs() on the JS thread, then waits for getTokenFromJava(token). */
    private static String askForToken(WebView page, Object newToken) throws Exception {
        // Public method looked up and called off the main thread, as a page's script calls it;
        // failures are rethrown on that thread.
        Method ask = newToken.getClass().getMethod("showInfoFromJs");
        ask.setAccessible(true);
        Thread js = new Thread(() -> {
            try {
                ask.invoke(newToken);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // about:blank replaces any earlier javascript: URL, so the wait below cannot match the
        // answer to a previous request.
        page.loadUrl("about:blank");
        js.start();
        String prefix = "javascript:getTokenFromJava('";
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(prefix));
        String script = shadowOf(page).getLastLoadedUrl();
        // Cuts the prefix and the trailing "')", so javascript:getTokenFromJava('abc') yields abc.
        return script.substring(prefix.length(), script.length() - 2);
    }

    /** The main screen opened on the workbench as a tapped micro-app notice opens it; once the apps are fetched, opened there again. */
    private MainActivity openWorkbench() throws Exception {
        // Opens on the workbench and waits until the micro-apps for company c1 and user u1 are
        // stored. It then switches to the conversation table and back, so the workbench is entered
        // again after the fetch.
        ActivityController<MainActivity> controller = openMain(table("microAppNotice"));
        waitFor(() -> !DataCenter.instance().getMicroAppForm("c1", "u1").isEmpty());
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notice_enter_table", table("conversation")));
        idle();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notice_enter_table", table("microAppNotice")));
        MainActivity main = controller.get();
        waitFor(() -> find(main.getWindow().getDecorView(), "审批") != null);
        return main;
    }

    /**
     * The notice bundle names the table to open under toMainActivityTableType.
     */
    private static Bundle table(String type) {
        Bundle table = new Bundle();
        table.putString("toMainActivityTableType", type);
        return table;
    }

    /** The main screen; with a notice's table bundle it opens on that table, as a tapped notice opens it. */
    private static ActivityController<MainActivity> openMain(Bundle table) throws Exception {
        // Same preparation as startMainScreen in VersionDialogTest: messaging setup first, then
        // TimeTaskService's binder is mapped for bindService.
        RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (table != null) {
            intent.putExtra("notice_enter_table", table);
        }
        // The controller is returned, not the activity, so openWorkbench can deliver new intents
        // to the same instance.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /**
     * Finds a shown label, then climbs to the nearest clickable ancestor, because the row holding
     * the label takes the click.
     */
    private static void tap(MainActivity main, String text) throws Exception {
        waitFor(() -> find(main.getWindow().getDecorView(), text) != null);
        View item = find(main.getWindow().getDecorView(), text);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    /**
     * Unlike Supplier, a check may throw, so lambdas can read files or use reflection.
     */
    private interface Check {
        boolean met() throws Exception;
    }

    /**
     * Up to 300 idle rounds, about 30 s of looper time; the condition is checked once more after
     * the loop so a timeout fails with "timed out".
     */
    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 300 && !check.met(); i++) {
            idle();
        }
        assertTrue("timed out", check.met());
    }

    /**
     * 100 ms of looper time runs posted and delayed main-thread work; the 20 ms real sleep lets
     * worker threads make progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * Pre-order search that returns v itself or its first descendant of the type, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order search for a shown TextView with exactly this text; hidden matches are skipped.
     */
    private static View find(View v, String text) {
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

    /**
     * A plain GET with a Bearer header; HttpURLConnection's getInputStream throws on an error
     * status, so a rejected token fails the test here.
     */
    private static String myInfo(String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Posts a form body, with an Authorization header only when bearer is not null, and returns
     * the reply text; error statuses throw from getInputStream.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

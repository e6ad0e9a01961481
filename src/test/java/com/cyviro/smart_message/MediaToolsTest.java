/*
 * Drives a micro-app page hosted in APIMainActivity through its JS bridge and checks the screens
 * the bridge opens: the single-image preview with its save to the album, the multi-image preview
 * that mixes a remote picture with a phone-only one, and the network-error page. The tests rely on
 * the server opened once in startServer to answer the login, to take the put uploads and to serve
 * the images the previews download. Before each test, openPage logs in, stores the token and user,
 * and builds the activity. Each test then sends auth config before its other bridge calls. call
 * pairs prompt, which fires a bridge message on a new port, with answer, which polls the web view
 * for the onFinish callback that carries that port.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.zg.android_utils.net_work_error.NetWorkErrorActivity;
import com.im.big_image.ImagesPreviewActivity;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import view.APIMainActivity;

/** The image preview and the network-error page, opened from a micro-app page as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediaToolsTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * Shared by every test in the class: created before the first test and closed after the last.
     */
    private static StubServerProcess server;
    private APIMainActivity activity;
    private WebView page;
    /**
     * Last bridge port handed out; JUnit builds a new instance for each test, so each test's first
     * call uses port 1.
     */
    private int lastPort;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void openPage() throws Exception {
        // The agreement, app status 1, token and user are all stored before the activity is built,
        // so it starts the way a logged-in user's app does.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        // Logs in at the server with this mobile and keeps the access token it returns.
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", new QuickBean("https://server.example/app/index.html", null, 2, false));
        // setup() runs create, start and resume; idling the main looper then lets the page's
        // queued work run before the web view is fetched from the fragment.
        activity = Robolectric.buildActivity(APIMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = (WebView) activity.getFragment().getQuickWebView().getView();
    }

    @Test
    public void previewShowsTheRemoteImageAndSavesItToTheAlbum() throws Exception {
        config();
        // An empty fileUrl is refused: the reply's msg says the remote path does not exist, and a
        // toast tells the user the remote file has been deleted.
        assertEquals("远程路径不存在", call("media", "multimediaPreview", "{\"fileUrl\":\"\",\"fileType\":\"image\"}").getString("msg"));
        assertEquals("无法预览，远程文件已经被删除", toast());

        // The image is uploaded first, so the preview's download from the same address finds it.
        put("https://oss-bucket.example/pics/team.png", PNG);
        assertEquals(1, call("media", "multimediaPreview", "{\"fileUrl\":\"https://oss-bucket.example/pics/team.png\","
                + "\"fileName\":\"team.png\",\"fileType\":\"image\"}").getInt("code"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), opened.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, opened).setup().get();
        View loading = preview.findViewById(R.id.layout_download);
        // Waits for the download overlay to leave VISIBLE, for up to 300 rounds of idle(), which
        // is about 30 s of looper time; the asserts after the loop tell a finished load from a
        // timeout.
        for (int i = 0; i < 300 && loading.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.load_error).getVisibility());
        assertFalse(preview.isFinishing());
        // a page that names no fileType gets the viewer its address suffix calls for
        assertEquals(1, call("media", "multimediaPreview", "{\"fileUrl\":\"https://oss-bucket.example/pics/team.png\",\"fileName\":\"team.png\"}").getInt("code"));
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Saving writes into the album folder under a name ending in _team.png; the filter must
        // find exactly that one file, and its bytes must equal the uploaded PNG.
        preview.findViewById(R.id.img_down_image).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download/智信相册")
                .listFiles((d, name) -> name.endsWith("_team.png"));
        assertEquals(1, saved.length);
        assertArrayEquals(PNG, Files.readAllBytes(saved[0].toPath()));
        // The toast text is also the failure message, so a wrong path shows in the report.
        assertTrue(toast(), toast().startsWith("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/"));
    }

    /** The images preview with a photo that is only on the phone beside one on OSS shows both pictures. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesPreviewShowsAPhoneOnlyPhotoBesideAnOssOne() throws Exception {
        config();
        // Native graphics mode, set on the method, makes compress and getPixel work on real
        // pixels, so the colour read back later is the one drawn here. The same green image serves
        // both pages, so one pixel check fits either page.
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF30A050);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        File local = new File(Environment.getExternalStorageDirectory(), "DCIM/site1.png");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), png.toByteArray());
        // Only the remote picture is uploaded; the other exists only as a file under DCIM.
        put("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/site2.png", png.toByteArray());
        assertEquals(1, call("media", "imagesPreview", "{\"showPosition\":\"0\",\"data\":["
                + "{\"remoteUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/site2.png\"},{\"localPath\":\"" + local.getPath() + "\"}]}").getInt("code"));
        ImagesPreviewActivity preview = Robolectric.buildActivity(ImagesPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup pager = preview.findViewById(R.id.view_pager);
        // The decoded image is read by reflection from the view's private field bitmap; the wait
        // treats null as not yet decoded.
        java.lang.reflect.Field picture = SubsamplingScaleImageView.class.getDeclaredField("bitmap");
        picture.setAccessible(true);
        // Pages are looked up by the view ids 0 and 1, which relies on each page carrying its
        // position as its id; data lists the remote picture first.
        for (int position : new int[] {0, 1}) {
            for (int i = 0; i < 300 && picture.get(pager.findViewById(position).findViewById(R.id.rc_photoView)) == null; i++) {
                idle();
            }
            // Masking with 0xFFFFFF drops the alpha byte: 0xFF30A050 & 0xFFFFFF gives 0x30A050.
            assertEquals(0x30A050, ((Bitmap) picture.get(pager.findViewById(position).findViewById(R.id.rc_photoView))).getPixel(5, 5) & 0xFFFFFF);
        }
    }

    @Test
    public void networkErrorPageOpensFromThePageAndCloses() throws Exception {
        config();
        // Uses prompt, not call, because this test waits for the started activity rather than for
        // an onFinish reply.
        prompt("page", "openLocal", "{\"className\":\"NetConnectErrorDetail\"}");
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetWorkErrorActivity.class.getName(), opened.getComponent().getClassName());
        NetWorkErrorActivity error = Robolectric.buildActivity(NetWorkErrorActivity.class, opened).setup().get();
        assertEquals("1. 请检查手机的Wi-Fi或移动数据是否已经开启，并确认手机已连接到可用的网络。",
                ((TextView) error.findViewById(R.id.tv_consider_one)).getText().toString());
        // The back button must finish the error page.
        error.findViewById(R.id.layout_btn_back).performClick();
        assertTrue(error.isFinishing());
    }

    private void config() throws Exception {
        // Bridge config with the page's verification code must answer code 1; every test here
        // sends it before its other bridge calls.
        assertEquals(1, call("auth", "config", "{\"verificationCode\":\"zhiguan.iot\"}").getInt("code"));
    }

    /** Calls the bridge as the page does and returns the answer on the call's port. */
    private JSONObject call(String namespace, String method, String json) throws Exception {
        return answer(prompt(namespace, method, json));
    }

    /** What the X5 web view hands on when the page calls prompt("JSBridge://ns:port/method?json"); each call has its own port. */
    private String prompt(String namespace, String method, String json) {
        // The web view keeps only its last loaded URL, so a fresh port for each call is what lets
        // answer tell this reply from earlier ones.
        String port = String.valueOf(++lastPort);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        chrome.onJsPrompt(page, page.getUrl(), "JSBridge://" + namespace + ":" + port + "/" + method + "?" + json, "", new JsPromptResult(r -> { }));
        return port;
    }

    private JSONObject answer(String port) throws Exception {
        // The quote after the port stops port 1 from matching a reply for port 10.
        String prefix = "javascript:JSBridge.onFinish('" + port + "', ";
        for (int i = 0; i < 300 && !String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(prefix); i++) {
            idle();
        }
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith(prefix));
        // Takes the JSON from just after the prefix up to two characters before the end. For
        // example, javascript:JSBridge.onFinish('3', {"code":1}); yields {"code":1}.
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    /** The text of the last toast: the app's toasts show their own layout. */
    private static String toast() throws InterruptedException {
        // Idles first, so a toast that pending work posts has already been shown.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        // A toast with the app's custom layout keeps its text in toast_content; a plain toast view
        // is itself the TextView.
        View text = view instanceof TextView ? view : view.findViewById(R.id.toast_content);
        return ((TextView) text).getText().toString();
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper clock by 100 ms, then sleeps 20 ms of real time so that work
        // off the main thread can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * Uploads body with PUT and requires status 200; it places the images that the previews later
     * download.
     */
    private static void put(String url, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
    }

    private static String formLogin(String mobile) throws Exception {
        // Form login with the mobile as username and x as password; the token is read from
        // data.access_token.
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The Authorization header and JSON content type are set only when a bearer token is
        // given; formLogin passes null, so its form body goes out without them.
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
            c.setRequestProperty("Content-Type", "application/json");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

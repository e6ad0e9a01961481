package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileActivity;
import com.im.big_image.ImagesPreviewActivity;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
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
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import view.APIMainActivity;

/** A micro-app page calls each bridge namespace through prompt() and reads the answer it gets. */
@RunWith(RobolectricTestRunner.class)
public class BridgeNamespacesTest {

    private static StubServerProcess server;
    private APIMainActivity activity;
    private WebView page;
    /**
     * Each prompt() call takes the next value as its port, and JUnit's new instance per test
     * starts it again from zero.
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
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), APIMainActivity.class)
                .putExtra("bean", new QuickBean("https://server.example/app/index.html", null, 2, false));
        activity = Robolectric.buildActivity(APIMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast to android.webkit.WebView lets the Robolectric shadow hand back its chrome
        // client and record each loaded URL.
        page = (WebView) activity.getFragment().getQuickWebView().getView();
    }

    @Test
    public void bluetoothSwitchesAndReportsItsState() throws Exception {
        config();
        // An empty JSON object gets an error message rather than data, so msg is read here and
        // data in the calls that follow.
        assertEquals("参数为空", call("device", "setPhoneBlueTooth", "{}").getString("msg"));
        assertEquals("close", call("device", "setPhoneBlueTooth", "{\"blueToothType\":\"close\"}").getString("data"));
        // Each reply is checked against the shadow adapter's state as well, not only against the
        // bridge's own answer.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("close", call("device", "getBlueToothStatus", "{}").getString("data"));
        assertEquals("open", call("device", "setPhoneBlueTooth", "{\"blueToothType\":\"open\"}").getString("data"));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("open", call("device", "getBlueToothStatus", "{}").getString("data"));
    }

    /** A page that asks the web view for the location waits for the user; 拒绝 answers no. */
    @Test
    public void pageLocationWaitsForTheUserAndRefusalDenies() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        // The geolocation prompt is called directly with a callback that records each allow value,
        // so an empty list proves no answer was given before the dialog is used.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://server.example/", (origin, allow, retain) -> answers.add(allow));
        idle();
        assertTrue(answers.toString(), answers.isEmpty());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "https://server.example/ 请求获取您的位置信息"));
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The string compare checks count and value together: one call, with false.
        assertEquals("[false]", answers.toString());
    }

    @Test
    public void mediaDownloadsAFileAndPreviewsImages() throws Exception {
        config();
        byte[] plan = "第三季度计划".getBytes(StandardCharsets.UTF_8);
        // The file body is uploaded to the server under that URL so the download request finds it.
        put("https://oss-bucket.example/docs/plan.txt", plan);
        prompt("media", "multimediaDownLoad", "{\"fileUrl\":\"https://oss-bucket.example/docs/plan.txt\","
                + "\"fileName\":\"plan.txt\",\"fileType\":\"file\"}");
        File dir = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download/File");
        // Waits, up to 300 passes, while the download layout stays visible.
        for (int i = 0; i < 300 && activity.findViewById(mellelin.R.id.layout_download).getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        // Only names ending in _plan.txt match, allowing any prefix the app adds, and exactly one
        // such file must exist with the text written above.
        File[] saved = dir.listFiles((d, name) -> name.endsWith("_plan.txt"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertEquals("第三季度计划", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        // showPosition 1 with two images gives the title 预览 2/2 below, so the position counts from
        // zero.
        assertEquals(1, call("media", "imagesPreview", "{\"showPosition\":\"1\",\"data\":["
                + "{\"remoteUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/a.png\"},"
                + "{\"remoteUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/b.png\"}]}").getInt("code"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesPreviewActivity.class.getName(), opened.getComponent().getClassName());
        ImagesPreviewActivity preview = Robolectric.buildActivity(ImagesPreviewActivity.class, opened).setup().get();
        idle();
        assertEquals("预览 2/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
    }

    /** An empty url among good ones (one on the phone, as the upload answer gives it, one on OSS): its page reads 远程路径已失效, the others show their pictures with no label. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesPreviewLabelsTheImageWithNoAddress() throws Exception {
        config();
        // One 40x30 bitmap filled with a single colour and encoded as PNG; one copy is written to
        // the local file and the other uploaded for the third entry, so both loaded pages must
        // show that colour.
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF30A050);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        File local = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download/site1.png");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), png.toByteArray());
        put("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/site3.png", png.toByteArray());
        assertEquals(1, call("media", "imagesPreview", "{\"showPosition\":\"1\",\"data\":["
                + "{\"localPath\":\"" + local.getPath() + "\",\"remoteUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/site1.png\"},{\"remoteUrl\":\"\"},"
                + "{\"remoteUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/site3.png\"}]}").getInt("code"));
        ImagesPreviewActivity preview = Robolectric.buildActivity(ImagesPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup pager = preview.findViewById(R.id.view_pager);
        // The private field bitmap of SubsamplingScaleImageView is read by reflection because the
        // test checks the pixels actually decoded, not only that a view exists.
        java.lang.reflect.Field picture = SubsamplingScaleImageView.class.getDeclaredField("bitmap");
        picture.setAccessible(true);
        for (int position : new int[] {0, 2}) {
            // Pages are looked up by a view id equal to their position, 0 and 2, and each wait
            // ends once that page's bitmap is set, up to 300 passes.
            for (int i = 0; i < 300 && picture.get(pager.findViewById(position).findViewById(R.id.rc_photoView)) == null; i++) {
                idle();
            }
        }
        // Position 1 is the entry whose remoteUrl is empty.
        TextView label = pager.findViewById(1).findViewById(R.id.rc_count_down);
        assertEquals("远程路径已失效", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        for (int position : new int[] {0, 2}) {
            View page = pager.findViewById(position);
            assertEquals(View.GONE, page.findViewById(R.id.rc_count_down).getVisibility());
            Bitmap shown = (Bitmap) picture.get(page.findViewById(R.id.rc_photoView));
            // Masking with 0xFFFFFF drops alpha, so pixel (5, 5) must equal the fill colour
            // 0x30A050 on both the local copy and the downloaded one.
            assertEquals(0x30A050, shown.getPixel(5, 5) & 0xFFFFFF);
        }
    }

    /** Two files picked for chooseAndUpLoadMedia, the page giving no encryption, upload one after the other; the page hears each with its URL and the number left. */
    @Test
    public void chosenFilesUploadAndThePageHearsEachWithTheNumberLeft() throws Exception {
        config();
        File dir = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download");
        dir.mkdirs();
        Files.write(new File(dir, "日报.txt").toPath(), "今日完成".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "周报.txt").toPath(), "本周完成".getBytes(StandardCharsets.UTF_8));
        // number 2 allows two picks, and the returned port is where every later upload answer
        // arrives.
        String port = prompt("media", "chooseAndUpLoadMedia", "{\"chooseType\":[{\"typeName\":\"file\"}],\"number\":\"2\",\"saveFolderName\":\"site\"}");
        idle();
        // The recorded intent both builds the chooser and routes its result back to the activity
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ChatFileChooseActivity chooser = Robolectric.buildActivity(ChatFileChooseActivity.class, pick.intent).setup().get();
        View root = chooser.getWindow().getDecorView();
        for (String name : new String[] {"日报.txt", "周报.txt"}) {
            for (int i = 0; i < 300 && find(root, name) == null; i++) {
                idle();
            }
            View row = find(root, name);
            // Climbs parents from the name's text view to the row with id layout_item, the view
            // that takes the selection click.
            while (row.getId() != R.id.layout_item) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        chooser.findViewById(R.id.layout_send).performClick();
        idle();
        // receiveResult hands the chooser's result code and intent to the activity as if the
        // chooser had returned.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // each upload's answer goes to the call's port as it finishes
        List<JSONObject> answers = new ArrayList<>();
        String prefix = "javascript:JSBridge.onFinish('" + port + "', ";
        String last = null;
        // The main looper runs one task at a time rather than through idle(), because each upload
        // answer replaces the last loaded URL; checking after every task catches the first answer
        // before the second overwrites it. Up to 3000 passes, sleeping 5 ms whenever the queue is
        // empty.
        for (int i = 0; i < 3000 && answers.size() < 2; i++) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
            String js = shadowOf(page).getLastLoadedUrl();
            // A URL counts only when it has this port's prefix and differs from the last one
            // counted, so one answer seen on several passes is added once.
            if (js != null && js.startsWith(prefix) && !js.equals(last)) {
                last = js;
                // The prefix and the two trailing characters after the JSON are cut off, leaving
                // the answer object whose data is kept.
                answers.add(new JSONObject(js.substring(prefix.length(), js.length() - 2)).getJSONObject("data"));
            }
        }
        assertEquals(2, answers.size());
        String[] names = {"日报.txt", "周报.txt"};
        String[] texts = {"今日完成", "本周完成"};
        for (int n = 0; n < 2; n++) {
            JSONObject answer = answers.get(n);
            assertEquals(2, answer.getInt("chooseNumber"));
            // currentIndex counts down with each answer: 1 for the first (n = 0) and 0 for the
            // second (n = 1), while chooseNumber stays 2.
            assertEquals(1 - n, answer.getInt("currentIndex"));
            JSONObject media = answer.getJSONArray("medias").getJSONObject(0);
            assertEquals(names[n], media.getString("name"));
            // not encrypted: the second bucket
            assertTrue(media.getString("remoteUrl"), media.getString("remoteUrl").startsWith("https://example-bucket-002."));
            // Each remote URL is fetched back and its body compared with the text written to that
            // file, so the upload must have stored the content.
            HttpURLConnection get = (HttpURLConnection) new URL(media.getString("remoteUrl")).openConnection();
            try (InputStream in = get.getInputStream()) {
                assertEquals(texts[n], new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void zhiWenFileChosenInThePickerReachesThePage() throws Exception {
        config();
        // A file record is created in folder 0 on the server first, so the picker has 合同.pdf to
        // list.
        post("https://server.example/api/doc/v2/file/v1/create", new JSONObject().put("fileName", "合同.pdf").put("parentFolderId", "0")
                .put("fileUrl", "https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/contract.pdf").put("fileSize", "2048").toString(),
                PrefManager.getToken());
        String port = prompt("media", "getMediaFromZhiWen", "{\"chooseFileNum\":\"1\"}");
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhiWenChooseFileActivity.class.getName(), pick.getComponent().getClassName());
        ZhiWenChooseFileActivity picker = Robolectric.buildActivity(ZhiWenChooseFileActivity.class, pick).setup().get();
        View root = picker.getWindow().getDecorView();
        for (int i = 0; i < 300 && find(root, "合同.pdf") == null; i++) {
            idle();
        }
        View row = find(root, "合同.pdf");
        while (row.getId() != R.id.layout_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        picker.findViewById(R.id.btn_sure).performClick();
        // btn_sure must finish the picker, so its result code and intent are set when they are
        // passed to the activity below.
        assertTrue(picker.isFinishing());

        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // data is an array of the chosen files, and the one file must carry the name and URL of
        // the record created above.
        JSONObject answer = answer(port);
        assertEquals(1, answer.getInt("code"));
        JSONObject file = answer.getJSONArray("data").getJSONObject(0);
        assertEquals("合同.pdf", file.getString("fileName"));
        assertEquals("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/contract.pdf", file.getString("fileUrl"));
    }

    /** A page's file, saved through the ZhiWen save screen into a folder the user opens there, is kept in that folder on the stand-in with the size the page gave. */
    @Test
    public void mediaSavedToZhiWenLandsInTheChosenFolder() throws Exception {
        config();
        // Creating the folder returns its id in data, used afterwards to list that folder's
        // contents.
        String folder = new JSONObject(post("https://server.example/api/doc/v2/file/v1/folder/create",
                new JSONObject().put("folderName", "项目资料").put("parentFolderId", "0").toString(), PrefManager.getToken())).getString("data");
        prompt("media", "saveMediaToZhiWen", "{\"mediaUrl\":\"https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/plan.pdf\","
                + "\"mediaName\":\"计划.pdf\",\"mediaSize\":\"4096\"}");
        idle();
        Intent save = shadowOf(activity).getNextStartedActivity();
        ZhiWenChooseFileActivity saver = Robolectric.buildActivity(ZhiWenChooseFileActivity.class, save).setup().get();
        View root = saver.getWindow().getDecorView();
        for (int i = 0; i < 300 && find(root, "项目资料") == null; i++) {
            idle();
        }
        View row = find(root, "项目资料");
        while (row.getId() != R.id.layout_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Ten idle passes, about one second of simulated time, let the opened folder load before
        // save is pressed.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        saver.findViewById(R.id.tv_save_this_file).performClick();
        // Saving is done once the save screen finishes, waited for up to 300 passes.
        for (int i = 0; i < 300 && !saver.isFinishing(); i++) {
            idle();
        }
        // The first entry listed in the chosen folder must be the saved file.
        JSONObject saved = new JSONObject(post("https://server.example/api/doc/v2/file/v1/folder/list",
                new JSONObject().put("parentFolderId", folder).toString(), PrefManager.getToken())).getJSONArray("data").getJSONObject(0);
        assertEquals("计划.pdf", saved.getString("name"));
        assertEquals("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/plan.pdf", saved.getString("fileUrl"));
        // fileSize keeps the page's string 4096, while size holds the same value as a number.
        assertEquals("4096", saved.getString("fileSize"));
        assertEquals(4096, saved.getLong("size"));
    }

    @Test
    public void systemBackGoesToThePageUntilItGivesItUp() throws Exception {
        config();
        // hookSystemBack answers at once with code 1, and later back presses are reported on the
        // same port.
        String port = prompt("systemClick", "hookSystemBack", "{}");
        assertEquals(1, answer(port).getInt("code"));
        // While hooked, a back press reaches the page as systemBack back instead of closing the
        // activity.
        activity.onBackPressed();
        idle();
        JSONObject back = answer(port);
        assertEquals("back", back.getJSONObject("data").getString("systemBack"));
        assertFalse(activity.isFinishing());

        assertEquals(1, call("systemClick", "giveUpSystemBack", "{}").getInt("code"));
        activity.onBackPressed();
        // After giveUpSystemBack, the next back press finishes the activity at once, without any
        // idle.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authAdmitsOnlyTheRightCodeAndUiShowsLoadingAndCloses() throws Exception {
        // A wrong verification code gets code 0, and a call to another namespace before a
        // successful config also gets code 0.
        JSONObject refused = call("auth", "config", "{\"verificationCode\":\"wrong\"}");
        assertEquals(0, refused.getInt("code"));
        assertEquals(0, call("runtime", "appVersion", "{}").getInt("code"));
        // Only the code that config() also sends is admitted, answering code 1.
        assertEquals(1, call("auth", "config", "{\"verificationCode\":\"zhiguan.iot\"}").getInt("code"));

        assertEquals(1, call("ui", "showLoading", "{\"msg\":\"正在提交\"}").getInt("code"));
        // showLoading shows a dialog holding the given message, and hideLoading must dismiss that
        // same dialog object.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(find(loading.getWindow().getDecorView(), "正在提交"));
        assertEquals(1, call("ui", "hideLoading", "{}").getInt("code"));
        assertFalse(loading.isShowing());
        // closePage answers code 1 and then finishes the activity.
        assertEquals(1, call("ui", "closePage", "{\"code\":1}").getInt("code"));
        assertTrue(activity.isFinishing());
    }

    private void config() throws Exception {
        assertEquals(1, call("auth", "config", "{\"verificationCode\":\"zhiguan.iot\"}").getInt("code"));
    }

    /** Calls the bridge as the page does and returns the answer on the call's port. */
    private JSONObject call(String namespace, String method, String json) throws Exception {
        // For calls whose single answer is all a test needs; calls answered later use prompt() and
        // answer() separately.
        return answer(prompt(namespace, method, json));
    }

    /** What the X5 web view hands on when the page calls prompt("JSBridge://ns:port/method?json"); each call has its own port. */
    private String prompt(String namespace, String method, String json) {
        // Pre-increment gives the first call in a test port 1, and distinct ports keep one call's
        // answer from being read as another's.
        String port = String.valueOf(++lastPort);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // The JsPromptResult has an empty receiver, so nothing the bridge confirms on it is
        // observed; answers are read only from loaded URLs.
        chrome.onJsPrompt(page, page.getUrl(), "JSBridge://" + namespace + ":" + port + "/" + method + "?" + json, "", new JsPromptResult(r -> { }));
        return port;
    }

    private JSONObject answer(String port) throws Exception {
        String prefix = "javascript:JSBridge.onFinish('" + port + "', ";
        // String.valueOf turns a missing URL into the text null, which never matches; after up to
        // 300 passes the assertion reports whatever URL was loaded last.
        for (int i = 0; i < 300 && !String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(prefix); i++) {
            idle();
        }
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.length() - 2));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, whether or not it is
     * shown.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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
     * Uploads raw bytes with PUT and requires status 200, so later requests to that URL can find
     * the body.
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
        // The access token sits at data.access_token in the login answer.
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    /**
     * POSTs the body and returns the response text; only with a bearer token is the JSON content
     * type set, and an HTTP error status makes getInputStream throw, failing the test.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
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

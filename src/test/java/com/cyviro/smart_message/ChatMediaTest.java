package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import bean.ReturnMediaBean;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.big_image.PicturePagerActivity;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.proxy_cache_server.BaseStorageUtils;
import io.rong.imlib.RongIMClient;
import java.awt.image.BufferedImage;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;
import interfaces.MediaUploadResultInterface;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rx.Subscriber;
import util.connect_main_module.CoreApiUtil;

/** D10-D12 receiving side, J9: media that 李四 sent into a chat opens on 张三's phone; the bridge's upload hands back a URL that serves the file. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /** J9: a file the bridge's chooseAndUpLoadMedia hands to the OSS upload comes back as a URL that serves it. */
    @Test
    public void bridgeUploadAnswersAUrlThatServesTheFile() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site-photo.jpg");
            byte[] bytes = new byte[3000];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i % 7 == 0 ? '%' : i);
            }
            Files.write(local.toPath(), bytes);
            List<ReturnMediaBean> media = new ArrayList<>();
            media.add(new ReturnMediaBean("image", local.getPath(), "site-photo.jpg", "", "", "1", "0"));
            AtomicReference<String> url = new AtomicReference<>();
            CoreApiUtil.uploadMedia(RuntimeEnvironment.getApplication(), media, "1", "site", "", new MediaUploadResultInterface() {
                @Override public void sendResult(int total, int left, List<ReturnMediaBean> uploaded) {
                    url.set(uploaded.get(0).getRemoteUrl());
                }
                @Override public void finish() { }
            });
            idleUntil(() -> url.get() != null);
            HttpURLConnection get = (HttpURLConnection) new URL(url.get()).openConnection();
            assertEquals(200, get.getResponseCode());
            try (InputStream in = get.getInputStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }

    /** D10: an image 李四 sent from another client shows in 张三's chat; tapping it opens the pager, whose 查看原图 fetches the original. */
    @Test
    public void receivedImageOpensInThePager() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    image.setRGB(x, y, x < 20 ? 0xD03030 : 0x3060D0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String url = upload("https://zx-zgiot-001.oss-cn-qingdao.aliyuncs.com/im/u2_photo.png", png.toByteArray());
            sendAsLiSi("RC:ImgMsg", new JSONObject().put("remoteUrl", url).put("isFull", false).toString());

            idleUntil(() -> root.findViewById(R.id.rc_img) != null);
            clickRow(root.findViewById(R.id.rc_img));
            Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PicturePagerActivity.class.getName(), pager.getComponent().getClassName());
            View shown = Robolectric.buildActivity(PicturePagerActivity.class, pager).setup().get().getWindow().getDecorView();
            idleUntil(() -> shown.findViewById(R.id.tv_primary_image).getVisibility() == View.VISIBLE);
            shown.findViewById(R.id.tv_primary_image).performClick();
            idleUntil(() -> "已完成".contentEquals(((TextView) shown.findViewById(R.id.tv_primary_image)).getText()));
            assertTrue(holds(BaseStorageUtils.getPreviewCacheDirectory(), png.toByteArray()));
        }
    }

    private static void signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
    }

    private View openChatWithLiSi() throws Exception {
        signIn();
        AtomicReference<String> imToken = new AtomicReference<>();
        Map<String, String> info = new HashMap<>();
        info.put("accountId", "u1");
        RetrofitHandler.getService(LoginInterface.class).getIMToken(info).subscribe(new Subscriber<JsonObjectResult<String>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(JsonObjectResult<String> r) { imToken.set(r.getData()); }
        });
        idleUntil(() -> imToken.get() != null);
        AtomicReference<String> connected = new AtomicReference<>();
        RongIM.connect(imToken.get(), new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String userId) { connected.set(userId); }
            @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
            @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
        });
        idleUntil(() -> connected.get() != null);
        assertEquals("u1", connected.get());
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u2"));
        View root = Robolectric.buildActivity(ConversationActivity.class, open).setup().get().getWindow().getDecorView();
        idleUntil(() -> root.findViewById(R.id.rc_list) != null);
        return root;
    }

    /** Puts the bytes into the object store, as 李四's client's upload does. */
    private static String upload(String url, byte[] bytes) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, put.getResponseCode());
        return url;
    }

    private static void sendAsLiSi(String objectName, String content) throws Exception {
        String access = formLogin("13800000002");
        String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data");
        post("https://server.example/im/send", new JSONObject().put("token", im).put("conversationType", 1).put("targetId", "u1")
                .put("objectName", objectName).put("content", content).toString(), null);
    }

    /** Whether a file with exactly these bytes lies under the directory. */
    private static boolean holds(File dir, byte[] bytes) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            try {
                if (f.isDirectory() ? holds(f, bytes) : f.length() == bytes.length && Arrays.equals(bytes, Files.readAllBytes(f.toPath()))) {
                    return true;
                }
            } catch (Exception e) {
                // a file being written
            }
        }
        return false;
    }

    private static void clickRow(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    private static void idleUntil(Condition condition) throws Exception {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    private static String formLogin(String mobile) throws Exception {
        return new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
    }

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
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Subscriber;

/** E: a text sent by another seeded account reaches this account's conversation list, through the stand-in IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageTest {

    @Test
    public void textFromAnotherAccountShowsInConversationListWithUnreadCount() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);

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

            String otherIm = post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"));
            JSONObject send = new JSONObject().put("token", new JSONObject(otherIm).getString("data"))
                    .put("conversationType", 1).put("targetId", "u1").put("objectName", "RC:TxtMsg")
                    .put("content", new JSONObject().put("content", "明天上午开会").toString());
            post("https://server.example/im/send", send.toString(), null);

            AtomicReference<UIConversation> fromLiSi = new AtomicReference<>();
            idleUntil(() -> {
                for (int group = 0; group < 2; group++) {
                    List<UIConversation> list = RongIM.getInstance().getConversationsInConversationList(group);
                    for (UIConversation c : list) {
                        if ("u2".equals(c.getConversationTargetId())) {
                            fromLiSi.set(c);
                        }
                    }
                }
                return fromLiSi.get() != null;
            });
            UIConversation c = fromLiSi.get();
            assertEquals(Conversation.ConversationType.PRIVATE, c.getConversationType());
            assertEquals(1, c.getUnReadMessageCount());
            assertTrue(c.getMessageContent() instanceof TextMessage);
            assertEquals("明天上午开会", ((TextMessage) c.getMessageContent()).getContent());
        }
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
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
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}

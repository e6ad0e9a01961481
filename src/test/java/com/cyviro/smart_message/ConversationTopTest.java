package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.im.gather.GatherAndConversationOperateUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Subscriber;

/** D2: pinning a group conversation as the conversation list's menu does is stored on the server, and muting it is kept apart. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTopTest {

    @Test
    public void pinnedConversationIsListedByTheServer() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);

            // "置顶会话" on a group conversation, after its ZX:ConversationOperateMsg went out
            GatherAndConversationOperateUtil.setConversationTop("g1", 1, 1);
            ConversationTopAndDisturbBean g1 = awaitSession("g1", s -> s.getIsTop() == 1);
            assertEquals(0, g1.getIsDisturb());
            assertEquals(1, g1.getObjectType());

            // the details screen's mute switch uses the same call with operateType 2
            GatherAndConversationOperateUtil.setConversationDisturb("g1", 1, 1);
            g1 = awaitSession("g1", s -> s.getIsDisturb() == 1);
            assertEquals(1, g1.getIsTop());
        }
    }

    private interface Check {
        boolean ok(ConversationTopAndDisturbBean s);
    }

    /** Asks the server's top/disturb list, as login does, until the conversation meets the check. */
    private static ConversationTopAndDisturbBean awaitSession(String beId, Check check) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            AtomicReference<GatherAndConversationOperateResult> got = new AtomicReference<>();
            RetrofitHandler.getService(GatherUnitInterface.class).getGatherAndConversationOperateList(0L).subscribe(
                    new Subscriber<JsonObjectResult<GatherAndConversationOperateResult>>() {
                        @Override public void onCompleted() { }
                        @Override public void onError(Throwable e) { throw new AssertionError(e); }
                        @Override public void onNext(JsonObjectResult<GatherAndConversationOperateResult> r) { got.set(r.getData()); }
                    });
            for (int j = 0; j < 100 && got.get() == null; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            if (got.get() != null && got.get().getSessionList() != null) {
                for (ConversationTopAndDisturbBean s : got.get().getSessionList()) {
                    if (beId.equals(s.getBeId()) && check.ok(s)) {
                        return s;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the server never listed " + beId + " as set");
    }

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() == 200);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

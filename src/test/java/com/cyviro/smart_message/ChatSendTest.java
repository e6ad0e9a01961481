/*
 * Sends one text through a Robolectric-hosted chat screen and checks that it arrives for a second
 * account, with a stub server process running for the whole test. The first account logs in over
 * raw HTTP, and its access token and user id go into preferences. It then gets an IM token through
 * the app's Retrofit service and connects the IM client. Next it opens a private conversation by
 * deep link, types into the input bar, taps send and waits until the list shows the text. Last, it
 * fetches the second account's IM token directly and long-polls the relay, expecting exactly that
 * one message.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.dialogue.RongExtension;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import rx.Subscriber;

/** D: a text typed into a private chat's input bar and sent shows in the chat and reaches the other account through the relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @Test
    public void typedTextShowsInChatAndReachesTheOtherAccount() throws Exception {
        // Try-with-resources closes the stub server even when an assertion below fails.
        try (StubServerProcess server = new StubServerProcess()) {
            // The agreement flag is saved before initAgreeService reads it, and the app status is
            // set before any screen is built.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            // The access token comes from a form login over HTTP; it is saved together with user
            // id u3, which the IM connect must later report back.
            token.setAccess_token(formLogin("13800000003"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u3");
            PrefManager.saveUserMessage(me);

            AtomicReference<String> imToken = new AtomicReference<>();
            Map<String, String> info = new HashMap<>();
            info.put("accountId", "u3");
            // A failed token request is turned into an AssertionError, so the test does not merely
            // wait for idleUntil to time out.
            RetrofitHandler.getService(LoginInterface.class).getIMToken(info).subscribe(new Subscriber<JsonObjectResult<String>>() {
                @Override public void onCompleted() { }
                @Override public void onError(Throwable e) { throw new AssertionError(e); }
                @Override public void onNext(JsonObjectResult<String> r) { imToken.set(r.getData()); }
            });
            // The token arrives asynchronously, so the looper is pumped until the reference is
            // filled.
            idleUntil(() -> imToken.get() != null);
            AtomicReference<String> connected = new AtomicReference<>();
            RongIM.connect(imToken.get(), new RongIMClient.ConnectCallback() {
                @Override public void onSuccess(String userId) { connected.set(userId); }
                // An error is recorded as text, not left null, so the wait ends at once and the
                // assertEquals below shows the error code.
                @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            });
            idleUntil(() -> connected.get() != null);
            assertEquals("u3", connected.get());

            // The deep link opens a private chat whose target is u4, the account that polls the
            // relay further down.
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u4"));
            ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, open).setup();
            ConversationActivity chat = controller.get();
            View root = chat.getWindow().getDecorView();
            // The extension bar is not yet in the tree right after setup, so the test waits for it
            // before typing.
            idleUntil(() -> root.findViewById(R.id.rc_extension) != null);
            RongExtension bar = root.findViewById(R.id.rc_extension);
            bar.getInputEditText().setText("下午三点评审");
            root.findViewById(R.id.im_extension_send).performClick();

            View list = root.findViewById(R.id.rc_list);
            // The send counts only once the typed text is rendered somewhere in the message list.
            idleUntil(() -> find(list, "下午三点评审") != null);

            // The second account's IM token is fetched outside the app, with its own bearer and an
            // empty JSON body, so the app's saved session stays that of u3.
            String otherIm = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000004")))
                    .getString("data");
            // Polling from since 0 with waitMs 5000 returns everything the relay holds for that
            // account; the test requires exactly one message.
            JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", otherIm).put("since", 0).put("waitMs", 5000).toString(), null)).getJSONArray("messages");
            assertEquals(1, got.length());
            assertEquals("u3", got.getJSONObject(0).getString("senderUserId"));
            assertEquals("RC:TxtMsg", got.getJSONObject(0).getString("objectName"));
            // The message content field is itself a JSON string, so it is parsed a second time to
            // reach the text.
            assertEquals("下午三点评审", new JSONObject(got.getJSONObject(0).getString("content")).getString("content"));
            // close the screen and leave IM, so that no other test meets this session
            controller.pause().stop().destroy();
            RongIM.getInstance().logout();
        }
    }

    /**
     * Target type for the lambdas given to idleUntil; it is checked again on every round.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Runs up to 300 rounds, each advancing the main looper by 50 ms and also sleeping 50 ms of
     * real time so background threads can post results, which makes about 30 seconds the worst
     * case. The final assertTrue checks the condition once more, so a condition met on the last
     * round still passes.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * contentEquals also compares spanned text. Returns null when no view matches.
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
     * Posts a form-encoded username with password x and returns data.access_token; if either key
     * is missing, a JSONException is thrown.
     */
    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    /**
     * Sends the Authorization header only when a bearer is given. Any status other than 200 fails
     * the assertion before the body is read, and both directions use UTF-8.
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
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}

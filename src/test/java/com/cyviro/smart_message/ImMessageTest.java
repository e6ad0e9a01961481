/*
 * Robolectric tests of IM messaging between two accounts: the app under test acts as one, while
 * the other is driven through HTTP calls to the relay's send and poll endpoints. The first test
 * connects u1 through the app's Retrofit IM-token call and RongIM.connect, relays a text from u2,
 * and checks the resulting row in the conversation list. The second logs u3 in through the login
 * screen, sends texts from the chat input, and checks read receipts in both directions with
 * relaySend and fromWangWu. All waiting goes through idleUntil, which advances the main looper and
 * sleeps until a Condition holds.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.dialogue.RongExtension;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

/** E: a text sent by another seeded account reaches this account's conversation list, through the stand-in IM relay. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageTest {

    @Test
    public void textFromAnotherAccountShowsInConversationListWithUnreadCount() throws Exception {
        // The server is closed when the block ends, so each test starts from fresh server state.
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            TokenBean token = new TokenBean();
            // formLogin returns u1's access token, which is saved in PrefManager before the
            // Retrofit call that follows.
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);

            AtomicReference<String> imToken = new AtomicReference<>();
            Map<String, String> info = new HashMap<>();
            info.put("accountId", "u1");
            // onError rethrows as AssertionError; onNext stores the token string from the result's
            // data field, which idleUntil then waits for.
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

            // u2's IM token is fetched with its own form login; the relay identifies the sender of
            // the message below by this token.
            String otherIm = post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"));
            // The text's content object is serialized to a string, so the relay receives it as a
            // string field inside the JSON body.
            JSONObject send = new JSONObject().put("token", new JSONObject(otherIm).getString("data"))
                    .put("conversationType", 1).put("targetId", "u1").put("objectName", "RC:TxtMsg")
                    .put("content", new JSONObject().put("content", "明天上午开会").toString());
            post("https://server.example/im/send", send.toString(), null);

            AtomicReference<UIConversation> fromLiSi = new AtomicReference<>();
            // Both list indexes 0 and 1 are scanned on every round; the last row with target u2
            // wins, and the loop ends once any such row exists.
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
            // An unread count of exactly 1 means the single relayed text was counted once.
            assertEquals(1, c.getUnReadMessageCount());
            assertTrue(c.getMessageContent() instanceof TextMessage);
            assertEquals("明天上午开会", ((TextMessage) c.getMessageContent()).getContent());
        }
    }

    /**
     * On two phones: 王五 (this app, logged in from the login screen) sends 赵六 two texts, which read 未读; 赵六's
     * read receipt turns both 已读 in 王五's open chat and READ in the store; a text from 赵六 shown in the open chat, or on coming back to it,
     * sends 赵六 a receipt with its sent time. Neither receipt is stored, listed or counted on 王五's phone.
     */
    @Test
    public void readReceiptsTurnSentTextsReadOnTheOtherPhone() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // The form's views are looked up by resource name through byId, not through a binding.
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View form = login.getWindow().getDecorView();
            ((EditText) byId(form, "et_username")).setText("13800000003");
            ((EditText) byId(form, "et_pwd")).setText("123456");
            ((CompoundButton) byId(form, "radio_agree_xie_yi")).setChecked(true);
            byId(form, "layout_login").performClick();
            Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
            // Landing on MainActivity after the personal-data screen, with u3 as the IM user,
            // means the login flow connected IM before the chat is opened.
            assertEquals("com.cyviro.smart_message.activity.MainActivity", nextStarted(update).getComponent().getClassName());
            assertEquals("u3", RongIM.getInstance().getCurrentUserId());

            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u4&conversationName=赵六"));
            ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, open).setup();
            View chat = controller.get().getWindow().getDecorView();
            // The chat input is created asynchronously, so the test waits for rc_extension before
            // typing into it.
            idleUntil(() -> byId(chat, "rc_extension") != null);
            View list = byId(chat, "rc_list");
            // Each text is typed into the extension's input, sent, and awaited until it is shown
            // exactly once before the next one, which keeps their order.
            for (String text : new String[] {"仓库B区的货今天清点完了", "清单明早八点前发你"}) {
                ((RongExtension) byId(chat, "rc_extension")).getInputEditText().setText(text);
                byId(chat, "im_extension_send").performClick();
                idleUntil(() -> shown(list, text) == 1);
            }
            idleUntil("both texts read 未读", () -> shown(list, "未读") == 2);

            // 赵六's phone gets both texts and, showing them, sends its receipt for the second one
            String zhaoLiu = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000004"))).getString("data");
            idleUntil(() -> fromWangWu(zhaoLiu, "RC:TxtMsg").size() == 2);
            // The receipt carries the second text's sentTime; since it is the later of the two, a
            // single receipt is expected to mark both texts 已读.
            long secondSent = fromWangWu(zhaoLiu, "RC:TxtMsg").get(1).getLong("sentTime");
            relaySend(zhaoLiu, "RC:ReadNtf", new JSONObject().put("lastMessageSendTime", secondSent));
            idleUntil("王五's open chat reads 已读 under both texts after 赵六's receipt", () -> shown(list, "已读") == 2 && shown(list, "未读") == 0);
            // After the receipt, the store must hold exactly the two sent texts, both with status
            // READ, so the receipt itself was not stored.
            AtomicReference<List<Message>> stored = new AtomicReference<>();
            RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "u4", 10, new RongIMClient.ResultCallback<List<Message>>() {
                @Override public void onSuccess(List<Message> messages) { stored.set(messages); }
                @Override public void onError(RongIMClient.ErrorCode code) { }
            });
            idleUntil(() -> stored.get() != null);
            assertEquals(2, stored.get().size());
            for (Message m : stored.get()) {
                assertEquals(Message.SentStatus.READ, m.getSentStatus());
            }

            // 赵六 answers: the text shows in 王五's open chat, which sends 赵六 one receipt with its sent time
            long answerSent = relaySend(zhaoLiu, "RC:TxtMsg", new JSONObject().put("content", "收到")).getLong("sentTime");
            idleUntil(() -> shown(list, "收到") == 1);
            idleUntil("赵六 gets a read receipt from 王五's open chat", () -> !fromWangWu(zhaoLiu, "RC:ReadNtf").isEmpty());
            List<JSONObject> receipts = fromWangWu(zhaoLiu, "RC:ReadNtf");
            // Exactly one receipt for one shown text means the app does not send duplicates.
            assertEquals(1, receipts.size());
            assertEquals(answerSent, new JSONObject(receipts.get(0).getString("content")).getLong("lastMessageSendTime"));
            // a text that comes while the chat is paused is receipted when 王五 is back in it
            controller.pause();
            long pausedSent = relaySend(zhaoLiu, "RC:TxtMsg", new JSONObject().put("content", "你在后台时发的")).getLong("sentTime");
            idleUntil(() -> shown(list, "你在后台时发的") == 1);
            controller.resume();
            idleUntil("back in the chat, 王五 receipts the text that came while it was paused", () -> fromWangWu(zhaoLiu, "RC:ReadNtf").size() == 2);
            assertEquals(pausedSent, new JSONObject(fromWangWu(zhaoLiu, "RC:ReadNtf").get(1).getString("content")).getLong("lastMessageSendTime"));

            // 王五's list: one row for 赵六, its last message the answer, nothing unread
            List<UIConversation> rows = new ArrayList<>();
            // Rows are collected from both list indexes; exactly one row for u4 means the receipts
            // did not create rows of their own.
            for (int group = 0; group < 2; group++) {
                for (UIConversation c : RongIM.getInstance().getConversationsInConversationList(group)) {
                    if ("u4".equals(c.getConversationTargetId())) {
                        rows.add(c);
                    }
                }
            }
            assertEquals(1, rows.size());
            assertEquals(0, rows.get(0).getUnReadMessageCount());
            assertEquals("你在后台时发的", ((TextMessage) rows.get(0).getMessageContent()).getContent());
            // The activity is taken through its full lifecycle and IM is logged out before the
            // server closes.
            controller.pause().stop().destroy();
            RongIM.getInstance().logout();
        }
    }

    /** How many shown views under v read this text. */
    private static int shown(View v, String text) {
        // A view counts only if isShown is true, so it and every ancestor must be visible; matches
        // are counted over the whole tree rather than stopping at the first.
        int n = v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += shown(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    private static View byId(View root, String name) {
        // Ids are resolved by name within the app's package, so a renamed id in the layout breaks
        // the lookup here rather than at compile time.
        return root.findViewById(root.getResources().getIdentifier(name, "id", "com.cyviro.smart_message"));
    }

    /** The next screen this one started (intents without a component, such as a service's, are passed over). */
    private static Intent nextStarted(Activity from) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        idleUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                next.set(i);
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** What the relay holds for this IM token from 王五 (u3) under this object name, oldest first. */
    private static List<JSONObject> fromWangWu(String imToken, String objectName) throws Exception {
        // Polling with since 0 and waitMs 0 asks for everything held for this token without
        // waiting; the filter keeps u3's messages with the given object name, in the relay's
        // order.
        JSONArray got = new JSONObject(post("https://server.example/im/poll",
                new JSONObject().put("token", imToken).put("since", 0).put("waitMs", 0).toString(), null)).getJSONArray("messages");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < got.length(); i++) {
            if ("u3".equals(got.getJSONObject(i).getString("senderUserId")) && objectName.equals(got.getJSONObject(i).getString("objectName"))) {
                out.add(got.getJSONObject(i));
            }
        }
        return out;
    }

    /** Sends 王五 (u3) a private message from the account of this IM token; the relay's reply (messageUId, sentTime). */
    private static JSONObject relaySend(String imToken, String objectName, JSONObject content) throws Exception {
        // Always conversationType 1 with target u3, so every relayed message is a private one to
        // the app's account.
        return new JSONObject(post("https://server.example/im/send", new JSONObject().put("token", imToken).put("conversationType", 1)
                .put("targetId", "u3").put("objectName", objectName).put("content", content.toString()).toString(), null));
    }

    /**
     * Lets lambdas that perform HTTP calls throw checked exceptions while being polled.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    private static void idleUntil(Condition condition) throws Exception {
        idleUntil("timed out", condition);
    }

    /** Runs the main looper until the condition is met; else fails with the message, the state that never came. */
    private static void idleUntil(String message, Condition condition) throws Exception {
        // Up to 300 rounds of 50 ms looper time plus a 50 ms sleep, about 15 s; the condition is
        // checked once more for the assert, so a state reached on the last round still passes.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(message, condition.met());
    }

    private static String formLogin(String mobile) throws Exception {
        // The form login uses password x for every account, and the access token is read from the
        // data object.
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    /**
     * The same POST helper as in the other test, with one difference: it also asserts that the
     * response body is not null.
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

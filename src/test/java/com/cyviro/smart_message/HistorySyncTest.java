/*
 * End-to-end Robolectric tests that run the app against a server process opened for each test and
 * reached over HTTP. Messages from other accounts are seeded through send, which logs in by form,
 * fetches an IM token and posts to the relay. The tests then drive activities and repeatedly
 * advance the main looper until the expected text, file or server state appears. find searches a
 * view tree for exact text, nextStarted waits for the next screen an activity launches, and post
 * performs every HTTP call and fails on any status other than 200.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
import greendao.bean_dao.ChatMessageAsRoute;
import com.im.base.RongIM;
import greendao.util.DataCenter;
import io.rong.imlib.RongIMClient;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import util.SDCardUtils;

/** Logging in, the app syncs from datasyn the last message of each conversation sent while it was away; clearing a group's records deletes them on the server, in the phone's IM store and on its open chat; a rich card's thumbnail is fetched. */
@RunWith(RobolectricTestRunner.class)
public class HistorySyncTest {

    @Test
    public void loginSyncsTheMessagesSentWhileAway() throws Exception {
        // The server is closed when the block ends, so its state lasts for one test only; both
        // messages are sent before login so that the sync has something to fetch.
        try (StubServerProcess server = new StubServerProcess()) {
            // while 张三's phone is away: 李四 writes to him, then 王五 writes into 研发群
            send("13800000002", 1, "u1", "明天的会改到十点");
            send("13800000003", 3, "g1", "接口文档已更新");

            // The agreement is saved and applied, and the app status is set, before any activity
            // is built, because the login screen is the first one created.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            com.zg.android_utils.util_common.AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The binding is read from the first child of the content view; assertNotNull fails
            // the test if that layout was not inflated through data binding.
            ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                    ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
            assertNotNull(binding);
            binding.etUsername.setText("13800000001");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            // The personal-data screen is built from the intent the login click produced, and its
            // own next launch is awaited so the flow past it has run before the dialogue store is
            // read.
            Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
            nextStarted(update);

            // Results are keyed by dialogue id, so two entries with the same id would collapse;
            // size 2 therefore also shows one row per conversation, for example u2 and g1.
            Map<String, ChatMessageAsRoute> synced = new HashMap<>();
            for (ChatMessageAsRoute r : DataCenter.instance().getDialoguesFromServer("u1")) {
                synced.put(r.getDialogueId(), r);
            }
            assertEquals(2, synced.size());
            assertEquals("明天的会改到十点", synced.get("u2").getContent());
            assertEquals("u2", synced.get("u2").getFromUserId());
            assertEquals("接口文档已更新", synced.get("g1").getContent());
            assertEquals("GROUP", synced.get("g1").getDialogueType());
            assertEquals("王五", synced.get("g1").getFromUserNickName());

            // 研发群's conversation is open with 王五's message
            Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/group?targetId=g1"));
            // Each polling round advances looper time by 100 ms and sleeps 20 ms of real time,
            // allowing up to about 10 s of looper time for the conversation to load the group
            // text.
            View chatRoot = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get().getWindow().getDecorView();
            for (int i = 0; i < 100 && find(chatRoot, "接口文档已更新") == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertNotNull(find(chatRoot, "接口文档已更新"));

            // 研发群's details → 清空聊天记录 → 确定 clears its records on the server too: a new sync holds only 李四's
            Intent details = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            // Clearing only makes sense once the details have loaded, so the loop waits until the
            // group-name field shows the group's name.
            View root = Robolectric.buildActivity(ContainerActivity.class, details).setup().get().getWindow().getDecorView();
            for (int i = 0; i < 100 && !"研发群".contentEquals(((TextView) root.findViewById(R.id.tv_group_name)).getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            root.findViewById(R.id.tv_clear).performClick();
            // The confirmation dialog is the most recent one shown, and its confirm button is
            // found by its label text rather than by id.
            Dialog confirm = ShadowDialog.getLatestDialog();
            find(confirm.getWindow().getDecorView(), "确定").performClick();
            // The test logs in as u1 itself, so it can query the sync endpoint directly,
            // independent of the app's own session.
            String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                    .getJSONObject("data").getString("access_token");
            // startTime is the current time in milliseconds, written as a JSON string.
            String sync = "{\"fromUserId\":\"u1\",\"startTime\":\"" + System.currentTimeMillis() + "\"}";
            JSONArray left = null;
            // Because left starts as null, at least one request is always made; polling stops once
            // exactly one dialogue remains, or after 100 rounds.
            for (int i = 0; i < 100 && (left == null || left.length() != 1); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                left = new JSONObject(post("https://server.example/api/chat/v1/datasyn/getRcMessageBySessionList", sync, access)).getJSONArray("data");
            }
            assertEquals(1, left.length());
            // The single remaining dialogue is the private one from u2, so only the group's
            // records were removed.
            assertEquals("u2", left.getJSONObject(0).getString("fromUserId"));
            // and on the phone: none is left in the IM store, nor on the open conversation
            AtomicReference<java.util.List<io.rong.imlib.model.Message>> stored = new AtomicReference<>();
            // The callback stores the messages on success; onError leaves stored empty, so the
            // size check below would fail.
            RongIMClient.getInstance().getHistoryMessages(io.rong.imlib.model.Conversation.ConversationType.GROUP, "g1", -1, 20,
                    new RongIMClient.ResultCallback<java.util.List<io.rong.imlib.model.Message>>() {
                        @Override public void onSuccess(java.util.List<io.rong.imlib.model.Message> messages) { stored.set(messages); }
                        @Override public void onError(RongIMClient.ErrorCode code) { }
                    });
            // 500 ms of looper time lets the history callback be delivered before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(0, stored.get().size());
            // chatRoot belongs to the conversation opened earlier, which is still in memory; its
            // views must no longer contain the cleared group text.
            assertEquals(null, find(chatRoot, "接口文档已更新"));
        }
    }

    /** A hand-clap card 张三 sent shows in 李四's chat, whose thumbnail comes through getUrlInfo from the stand-in's object store. 李四 signs in here, as the IM client of this JVM keeps 张三's last sequence number from the other test's stand-in. */
    @Test
    public void receivedRichImageGetsItsThumbnail() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // A blank 40 by 30 RGB image is encoded as PNG and uploaded with PUT; the 200 check
            // ensures it exists at the URL before the card that names it is sent.
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String url = "https://oss-bucket.example/im/u1_clap.png";
            HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write(png.toByteArray());
            }
            assertEquals(200, put.getResponseCode());

            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            com.zg.android_utils.util_common.AppStatusManager.getInstance().setAppStatus(1);
            // Instead of going through the login screen, the access token and user id u2 are
            // written straight into PrefManager, so the app's code sees u2 as signed in.
            cache.bean.TokenBean token = new cache.bean.TokenBean();
            token.setAccess_token(new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000002&password=x", null))
                    .getJSONObject("data").getString("access_token"));
            PrefManager.saveToken(token);
            cache.bean.UserMessage me = new cache.bean.UserMessage();
            me.setId("u2");
            PrefManager.saveUserMessage(me);
            // The IM token is the plain string in the response's data field; it is requested with
            // u2's bearer token.
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", token.getAccess_token())).getString("data");
            AtomicReference<String> connected = new AtomicReference<>();
            RongIM.connect(im, new RongIMClient.ConnectCallback() {
                @Override public void onSuccess(String userId) { connected.set(userId); }
                @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            });
            // The loop stops as soon as either callback sets the value, so the assert below also
            // reports an error code if the connection failed.
            for (int i = 0; i < 100 && connected.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals("u2", connected.get());
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u1"));
            View root = Robolectric.buildActivity(ConversationActivity.class, open).setup().get().getWindow().getDecorView();

            // Only originalMediaUrl, mediaName and mediaType carry values; every other media field
            // is an empty string.
            JSONObject media = new JSONObject().put("localMediaPath", "").put("originalMediaUrl", url).put("thumbnailMediaUrl", "")
                    .put("mediaName", "u1_clap.png").put("formType", "").put("mediaType", "0").put("depict", "").put("duration", "").put("size", "");
            // The card comes from account 13800000001, the same account as u1, as a private
            // message to u2, with object name ZX:RichMsg and the media entry in urlList.
            send("13800000001", 1, "u2", "ZX:RichMsg", new JSONObject().put("title", "随手拍").put("digest", "仓库门口").put("urlList", new JSONArray().put(media)));
            // The thumbnail is expected under external storage at THUMBNAIL_PATH, named after the
            // media name without its extension.
            File thumbnail = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH, "u1_clap");
            // This wait allows up to 150 rounds, longer than the others, because the image
            // download and the thumbnail write both happen after the message arrives.
            for (int i = 0; i < 150 && !thumbnail.isFile(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertNotNull(find(root, "仓库门口"));
            assertTrue(thumbnail.isFile());
        }
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string, or null; contentEquals compares characters only, so styled text still matches.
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
     * getNextStartedActivity removes each intent it returns, so intents without a component are
     * consumed and skipped; after 400 rounds, about 40 s of looper time, it fails with the name of
     * the activity class.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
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

    /** Sends a text as the given account through the IM relay, as its own phone would. */
    private static void send(String mobile, int conversationType, String targetId, String text) throws Exception {
        // Wraps plain text as an RC:TxtMsg whose content object has a single content field.
        send(mobile, conversationType, targetId, "RC:TxtMsg", new JSONObject().put("content", text));
    }

    /**
     * Every call logs in afresh and fetches a new IM token, so callers never share tokens; content
     * is serialized to a string and embedded inside the JSON body.
     */
    private static void send(String mobile, int conversationType, String targetId, String objectName, JSONObject content) throws Exception {
        String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
        String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data");
        post("https://server.example/im/send", new JSONObject().put("token", im).put("conversationType", conversationType)
                .put("targetId", targetId).put("objectName", objectName).put("content", content.toString())
                .toString(), null);
    }

    /**
     * The body is sent as UTF-8, with an Authorization header only when a bearer token is given;
     * any status other than 200 fails the assert before the body is read.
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
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** D2, D3, D22, D15/D16, D14, D8/D18/D9, D21: the conversation tab's and the chat screen's menus, reached as 张三. */
@RunWith(RobolectricTestRunner.class)
public class ConversationMenuTest {

    /** D2: a long press on 李四's row opens the menu; "删除会话" and its confirmation take the row off the list. */
    @Test
    public void longPressDeletesConversation() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "周五交周报");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "周五交周报") != null);
            longPressRow(root, "周五交周报");
            clickPopupItem("删除会话");
            clickDialogButton("确定");
            idleUntil(() -> find(root, "周五交周报") == null);
            assertTrue(RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.PRIVATE).isEmpty());
        }
    }

    // ---------------------------------------------------------------- helpers

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertTrue("timed out", condition.met());
    }

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen, follows to the main screen and starts it. */
    private static Activity loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((EditText) byId(root, "et_username")).setText(mobile);
        ((EditText) byId(root, "et_pwd")).setText("123456");
        ((android.widget.CompoundButton) byId(root, "radio_agree_xie_yi")).setChecked(true);
        byId(root, "layout_login").performClick();
        Intent next = nextStarted(login);
        assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get();
        Intent main = nextStarted(update);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(500);
        return activity;
    }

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

    private static View byId(View root, String name) {
        return root.findViewById(root.getResources().getIdentifier(name, "id", "com.cyviro.smart_message"));
    }

    /** Long-presses the list row that shows this text. */
    private static void longPressRow(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        idle(200);
    }

    /** Taps the item with this text in the menu that a long press opened. */
    private static void clickPopupItem(String text) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        View item = find(popup.getContentView(), text);
        assertNotNull(text + " not in the menu", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle(500);
    }

    /** Taps the button with this text in the dialog on top. */
    private static void clickDialogButton(String text) throws InterruptedException {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in the dialog", button);
        button.performClick();
        idle(300);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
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

    /** Sends a text from another seeded account through the relay. */
    private static void sendText(String fromMobile, String toId, String text) throws Exception {
        String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin(fromMobile))).getString("data");
        JSONObject send = new JSONObject().put("token", im).put("conversationType", 1).put("targetId", toId)
                .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", text).toString());
        post("https://server.example/im/send", send.toString(), null);
    }

    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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

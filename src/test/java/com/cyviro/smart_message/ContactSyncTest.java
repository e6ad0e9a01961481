package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.directory.StructureMainFragment;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.util.DataCenter;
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
import org.robolectric.annotation.Config;

/** Contacts and the directory against the stand-in: structure search (E4) and incremental contact sync (E6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ContactSyncTest {

    /** E4: typing a name into the structure page's search lists the matching colleague with their company. */
    @Test
    public void structureSearchListsTheColleagueWithTheirCompany() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            ((EditText) page.findViewById(R.id.query)).setText("王");
            idleUntil(() -> find(root, "王五") != null);
            assertNotNull(find(root, "(本组织)示例科技有限公司"));
            assertTrue(find(root, "张三") == null && find(root, "李四") == null);
        }
    }

    /** E6: after the first data pull, a colleague renames themself; the contact-change push updates the stored colleague. */
    @Test
    public void contactChangePushUpdatesTheStoredColleague() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            // the first-login data pull stores the colleagues and the time of the contact list
            UpdatePersonalDataActivity pull = Robolectric.buildActivity(UpdatePersonalDataActivity.class).setup().get();
            Intent[] next = new Intent[1];
            idleUntil(() -> next[0] != null || (next[0] = shadowOf(pull).getNextStartedActivity()) != null);
            assertEquals("李四", DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName());

            // 李四 renames themself on their own phone
            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/updateUserInfo").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + formLogin("13800000002"));
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{\"nickName\":\"李小四\"}".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());

            GTTransmitMessage push = new GTTransmitMessage();
            push.setPayload("{\"type\":2}".getBytes(StandardCharsets.UTF_8));
            new SmartReceiveMessage().onReceiveMessageData(RuntimeEnvironment.getApplication(), push);
            idleUntil(() -> "李小四".equals(DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName()));
        }
    }

    /** The user as the login stores them: token, the stand-in's own user with its companies, the current company. */
    private static void signIn(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin(mobile));
        PrefManager.saveToken(token);
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token.getAccess_token());
        try (InputStream in = c.getInputStream()) {
            String data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").toString();
            UserMessage me = new Gson().fromJson(data, UserMessage.class);
            PrefManager.saveUserMessage(me);
            PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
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

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

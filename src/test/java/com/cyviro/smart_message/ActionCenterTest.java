/*
 * A single Robolectric test that opens the received action list for actor u1 against its own
 * StubServerProcess and checks which seeded titles show on the opening tab. Sign-in, token and
 * user are stored through PrefManager before ContainerActivity builds, and the test then polls the
 * main looper until the expected title appears.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.actioncenter.fragment.ReceiveActionFragment;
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

/** The received action-centre list opens on the signed-in actor's cards to act on. */
@RunWith(RobolectricTestRunner.class)
public class ActionCenterTest {

    @Test
    public void receivedListShowsTheActorsCards() throws Exception {
        // try-with-resources closes the stub process even when an assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            me.setActorId("u1");
            PrefManager.saveUserMessage(me);

            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, ReceiveActionFragment.class);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // Up to 200 rounds of 100 ms looper time and 20 ms sleep, ending as soon as the title
            // shows.
            for (int i = 0; i < 200 && find(root, "请审批：差旅报销") == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Asserted after the loop, since the loop also ends on timeout without failing.
            assertNotNull(find(root, "请审批：差旅报销"));
            // the opening tab, 必须行动, lists the cards to act on; the announcement to know waits on 必须知晓
            assertNull(find(root, "公告：年会安排"));
        }
    }

    /**
     * Hidden views match too, so a null means the text is nowhere in the view tree, not merely
     * hidden.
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
     * Form login with the given mobile and a fixed password. The status must be 200 before
     * data.access_token is read from the body.
     */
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

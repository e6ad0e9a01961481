/*
 * Signs account u1 in against a StubServerProcess that exists only for this test, then opens the
 * push-settings fragment in ContainerActivity. It clicks the sound toggle and then the IM push
 * toggle off, running the main looper after each click until the toggle is no longer selected. It
 * then checks the stored preferences, the IM client's quiet hours and the account properties the
 * server returns.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.mine.PushMessageSetFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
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
import util.ConstantUtil;

/** Turning IM push and the sound off on the push-settings screen saves "close" on the stand-in server and locally; IM push off is the IM client's all-day quiet hours. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Test
    public void pushSwitchesAreSavedOnTheServerAndTheImClient() throws Exception {
        // Try-with-resources closes the server however the test ends, including on a failed
        // assertion.
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            String access = formLogin("13800000001");
            TokenBean token = new TokenBean();
            token.setAccess_token(access);
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, PushMessageSetFragment.class);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            // Both toggles show their state through isSelected, and each must start selected (on)
            // so that the click turns it off.
            View sound = activity.findViewById(R.id.tb_sound);
            assertTrue(sound.isSelected());
            sound.performClick();
            // The toggle isn't expected to change inside performClick, so the loop runs up to 200
            // rounds, 20 s of looper time, and stops as soon as the toggle is deselected.
            for (int i = 0; i < 200 && sound.isSelected(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertFalse(sound.isSelected());
            assertEquals("close", PrefManager.getPushSoundSet());

            View chat = activity.findViewById(R.id.tb_chat_permit);
            assertTrue(chat.isSelected());
            chat.performClick();
            for (int i = 0; i < 200 && chat.isSelected(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertFalse(chat.isSelected());
            assertEquals("close", PrefManager.getIMPushSet());
            // A one-element array lets the anonymous callback hand back a result; onError writes
            // the code there too, so a failure shows in the assertion message.
            String[] quiet = new String[1];
            RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                @Override public void onSuccess(String start, int minutes) { quiet[0] = start + " " + minutes; }
                @Override public void onError(RongIMClient.ErrorCode code) { quiet[0] = "error " + code; }
            });
            // Runs the queued main-looper work so that the callback's result is set before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Quiet hours starting at midnight and lasting 1439 minutes (23 h 59 min) are how IM
            // push off shows up in the IM client.
            assertEquals("00:00:00 1439", quiet[0]);

            // Reads the account's properties with the same token and checks both settings under
            // their ConstantUtil keys in data, so the server-side save is checked and not just the
            // local one.
            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/properties").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + access);
            try (InputStream in = c.getInputStream()) {
                JSONObject stored = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
                assertEquals("close", stored.getString(ConstantUtil.NOTICE_SOUND_SET));
                assertEquals("close", stored.getString(ConstantUtil.IM_PUSH_SET));
            }
        }
    }

    /**
     * Form login for the given mobile with any password; returns data.access_token from the reply.
     */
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

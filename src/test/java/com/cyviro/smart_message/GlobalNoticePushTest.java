/*
 * Checks that a push message of type 9 ends with a GlobalNoticeDialog on screen, showing text that
 * the app gets from the server. The test logs in through formLogin, saves the token and user, and
 * opens a ContainerActivity so that a screen is current. It then hands a GTTransmitMessage
 * directly to SmartReceiveMessage and runs the main looper until the latest dialog is the notice.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.mine.PushMessageSetFragment;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.cyviro.smart_message.widget.GlobalNoticeDialog;
import com.igexin.sdk.message.GTTransmitMessage;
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

/** A Getui pass-through of type 9 fetches the pop-up from the stand-in server and shows it over the current screen. */
@RunWith(RobolectricTestRunner.class)
public class GlobalNoticePushTest {

    @Test
    public void popupPushShowsTheNotice() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, PushMessageSetFragment.class);
            // Building the activity gives the dialog a current screen to show over, and the 500 ms
            // idle lets its startup tasks run first.
            Robolectric.buildActivity(ContainerActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            GTTransmitMessage push = new GTTransmitMessage();
            // The escaping gives the JSON a title of 公告 and an extra field that is itself a JSON
            // string holding id p1.
            push.setPayload("{\"type\":9,\"title\":\"公告\",\"extra\":\"{\\\"id\\\":\\\"p1\\\"}\"}".getBytes(StandardCharsets.UTF_8));
            new SmartReceiveMessage().onReceiveMessageData(RuntimeEnvironment.getApplication(), push);
            // There are up to 200 rounds of 100 ms on the simulated clock plus 20 ms of real
            // sleep. The loop stops as soon as the latest dialog is a GlobalNoticeDialog.
            for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof GlobalNoticeDialog); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The message prints whatever dialog was latest, so a failure shows which one appeared
            // instead.
            assertTrue(String.valueOf(dialog), dialog instanceof GlobalNoticeDialog && dialog.isShowing());
            // The expected title differs from the push's title, so both texts must come from the
            // fetched notice rather than from the payload.
            assertEquals("系统维护通知", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("本周六 22:00 至 24:00 系统维护。", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        }
    }

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        // Without a status check, an error reply surfaces here, where HttpURLConnection throws an
        // IOException for 4xx and 5xx codes.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.login.platform_auth.PlatFormAuthLoginActivity;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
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

/** B8/L1: a PC login request pushed as type 13 (authType 0) opens the approval screen; approving closes it and the PC shows as logged in, with 退出登录 on the login-status screen. */
@RunWith(RobolectricTestRunner.class)
public class PcAuthLoginTest {

    @Test
    public void approvedPcLoginShowsInLoginStatus() throws Exception {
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
            me.setMobile("13800000001");
            PrefManager.saveUserMessage(me);

            // the PC asks through the push service: type 13, authType 0 opens the approval screen
            GTTransmitMessage push = new GTTransmitMessage();
            push.setPayload(("{\"type\":13,\"title\":\"\",\"text\":\"\",\"extra\":\"{\\\"authType\\\":0,\\\"authUniqueCode\\\":\\\"pc-code-1\\\"}\"}")
                    .getBytes(StandardCharsets.UTF_8));
            SmartReceiveMessage service = Robolectric.setupService(SmartReceiveMessage.class);
            service.onReceiveMessageData(service, push);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PlatFormAuthLoginActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("pc-code-1", intent.getStringExtra(PlatFormAuthLoginActivity.UNIQUE_CODE));
            PlatFormAuthLoginActivity activity = Robolectric.buildActivity(PlatFormAuthLoginActivity.class, intent).setup().get();
            activity.findViewById(R.id.btn_login).performClick();
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());

            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/mobileAuthEndPoint/getPcLoginStatus").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + access);
            try (InputStream in = c.getInputStream()) {
                JSONObject device = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
                assertEquals(1, device.getInt("onLineStatus"));
                assertEquals("PC", device.getString("deviceName"));
            }
            // the login-status screen offers 退出登录 once the logged-in PC is shown, not before
            android.app.Activity status = Robolectric.buildActivity(com.im.base.IMContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    com.im.base.IMContainerActivity.class).putExtra("FRAGMENT_NAME", com.galsavik.PcAlreadyLoggedFragment.class)).setup().get();
            assertFalse("退出登录 before the answer", status.findViewById(R.id.tv_cancel_login).isShown());
            for (int i = 0; i < 200 && !status.findViewById(R.id.tv_cancel_login).isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(status.findViewById(R.id.tv_cancel_login).isShown());
            assertEquals("设备名称：PC", ((android.widget.TextView) status.findViewById(R.id.tv_shebeimingcheng)).getText().toString());
        }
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

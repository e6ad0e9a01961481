package com.cyviro.smart_message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.file_preview.FileLoadActivity;

/** D15/J1: the forward chooser's 搜索 (opened for a file, as FileLoadActivity's 转发 does) shows no 发送 bar in single choice, and shows it after 多选. */
@RunWith(RobolectricTestRunner.class)
public class ForwardSearchTest {

    @Test
    public void searchShowsSendBarOnlyInMultiChoice() throws Exception {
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
            HashMap<String, String> file = new HashMap<>();
            file.put("TYPE", "RC:FileMsg");
            file.put("fileName", "plan.docx");
            Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".transmitMainActivity")
                    .putExtra(FileLoadActivity.OUTSIDE_RESOURCE, true).putExtra(FileLoadActivity.OUTSIDE_RESOURCE_MAP, file);
            Activity picker = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity.class, intent).setup().get();
            View root = picker.getWindow().getDecorView();
            idle();
            root.findViewById(R.id.search_button).performClick();
            idle();
            assertFalse("发送 bar in single choice", root.findViewById(R.id.layout_bottom).isShown());
            root.findViewById(R.id.tv_type).performClick();
            idle();
            assertTrue(root.findViewById(R.id.layout_bottom).isShown());
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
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

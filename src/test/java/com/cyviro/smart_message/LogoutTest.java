package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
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

/** B11: "退出" on the Mine tab clears the stored password and IM token, quits IM and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void exitClearsCredentialsAndOpensLogin() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            me.setNickName("张三");
            me.setPastWord("123456");
            me.setImToken("im-token");
            PrefManager.saveUserMessage(me);
            // IM is set up once per JVM, but each Robolectric test has its own application: hand IM this one
            RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());

            // the main screen binds the polling service; hand it the service's own binder as Android would
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            ((View) find(root, "我的").getParent()).performClick();
            idle();
            assertEquals("123456", PrefManager.getUserMessage().getPastWord());
            root.findViewById(R.id.layout_exit).performClick();
            idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull(confirm);
            ((View) find(confirm.getWindow().getDecorView(), main.getString(R.string.que_ding))).performClick();
            idle();

            assertNull(PrefManager.getUserMessage().getPastWord());
            assertNull(PrefManager.getUserMessage().getImToken());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(next.getBooleanExtra(LoginActivity.KICKED, true));
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The last view showing text: the bottom tab bar comes after the pages. */
    private static View find(View v, String text) {
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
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

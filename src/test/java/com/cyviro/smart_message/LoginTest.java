package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import greendao.util.DataCenter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A seeded account logs in through the login screen against the stand-in server, pulls its data (its colleagues too) and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void seededAccountLogsInAndReachesMainScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            // the launcher marks the app as started; screens opened without it restart from the launcher
            com.zg.android_utils.util_common.AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                    ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
            assertNotNull(binding);
            binding.etUsername.setText("13800000002");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();

            Intent next = nextStarted(login);
            assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("u2", PrefManager.getUserMessage().getId());
            assertNotNull(PrefManager.getToken());

            Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get();
            Intent main = nextStarted(update);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // the company's people are stored on the phone as colleagues
            assertTrue(DataCenter.instance().hasEaseUsers());
            for (String colleague : new String[] {"u1", "u3", "u4"}) {
                assertNotNull(DataCenter.instance().getUserInfoByAccountIdDefaultNull(colleague));
            }
        }
    }

    /** An empty number or password, or an unticked agreement, is stopped on the phone, an unregistered mobile gets the server's word;
     *  none signs in, opens a screen or gets a token from the stand-in, and after each the button reads 登录 again with no spinner or mask. */
    @Test
    public void emptyPasswordAndUnregisteredMobileStartNothing() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            com.zg.android_utils.util_common.AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                    ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
            // the screen fills in the last account's number; the user empties it
            binding.etUsername.setText("");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            toastShows("请输入用户名");
            assertLoginReady(binding);

            Thread.sleep(1100);
            binding.etUsername.setText("13800000001");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            toastShows("密码不能为空，如忘记密码，请联系管理员或点击忘记密码！");
            assertLoginReady(binding);

            // a seeded account with the agreement unticked: the agreement row shakes and no login is sent
            Thread.sleep(1100);
            binding.etUsername.setText("13800000002");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(false);
            binding.layoutLogin.performClick();
            assertLoginReady(binding);
            assertNotNull(binding.layoutBottomView.getAnimation());

            // the button takes one tap a second; a newly typed mobile clears the agreement tick
            Thread.sleep(1100);
            binding.etUsername.setText("13899999999");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            toastShows("该手机号未注册");
            assertLoginReady(binding);
            assertTrue(PrefManager.getToken() == null || PrefManager.getToken().isEmpty());
            assertNull(PrefManager.getUserMessage());
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                assertNull(i.getComponent());
            }
            // the stand-in keeps the tokens it issues in store.json, written once it stores anything
            File kept = new File(server.data, "store.json");
            assertTrue(!kept.exists() || new org.json.JSONObject(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8))
                    .getJSONObject("tokens").getJSONObject("access").length() == 0);
        }
    }

    /** A request made with the wait dialog shown hands on every answer and its end (onFinish), then closes the dialog. */
    @Test
    public void waitDialogRequestDeliversItsEnd() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<String> got = new java.util.ArrayList<>();
        rx.Observable.just("a", "b").subscribe(new com.zg.android_net.subscriber.ProgressSubscriber<String>(screen) {
            @Override
            public void onSuccess(String answer) {
                got.add(answer);
            }

            @Override
            protected void onFinish() {
                got.add("end");
            }
        });
        assertEquals(java.util.Arrays.asList("a", "b", "end"), got);
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The login button as it is before a login: 登录, with the spinner and the touch mask gone. */
    private static void assertLoginReady(ActivityLoginBinding binding) {
        assertEquals("登录", binding.tvLoginStatus.getText().toString());
        assertEquals(android.view.View.GONE, binding.loginProgressBar.getVisibility());
        assertEquals(android.view.View.GONE, binding.maskView.getVisibility());
    }

    private static void toastShows(String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && text.contentEquals(((TextView) toast.getView()).getText())) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        throw new AssertionError("no toast " + text);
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
}

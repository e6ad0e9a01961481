/*
 * Drives a PC login approval end to end under Robolectric against a StubServerProcess. It logs a
 * user in through the real login screens, taps the main screen's PC icon while no PC is online,
 * and waits for that page to finish itself. It then feeds a type-13 push to SmartReceiveMessage,
 * approves on the screen it opens, and reads the PC's status straight from the server with the
 * user's token. Finally it taps the icon again to check the status page. The helpers alternate
 * main-looper idling with real sleeps, so work outside the main looper gets real time to finish.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.login.platform_auth.PlatFormAuthLoginActivity;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.galsavik.PcAlreadyLoggedFragment;
import com.igexin.sdk.message.GTTransmitMessage;
import com.im.base.IMContainerActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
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

/** A PC login request pushed as type 13 (authType 0) opens the approval screen; approving closes it and the PC shows as logged in on the
 * login-status screen that the conversation list's PC icon opens, with 退出登录 and a 关闭 that closes it; with no PC online that screen closes itself. */
@RunWith(RobolectricTestRunner.class)
public class PcAuthLoginTest {

    @Test
    public void approvedPcLoginShowsInLoginStatus() throws Exception {
        // The stub server is closed by try-with-resources when the test ends, even when an
        // assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            // The token saved by the login is used later as the Bearer credential for the direct
            // server query.
            String access = PrefManager.getToken();
            // with no PC online, the page that the PC icon opens closes itself
            View pcIcon = main.findViewById(R.id.iv_pc_login_status);
            assertTrue(pcIcon.isShown());
            pcIcon.performClick();
            // The time of the first tap is kept so the second tap can wait out only what remains
            // of the 3 s gap.
            long tapped = System.currentTimeMillis();
            Intent open = shadowOf(main).getNextStartedActivity();
            // The icon opens IMContainerActivity and names the page through a fragment-class
            // extra, so the check is made on that extra.
            assertEquals(PcAlreadyLoggedFragment.class, open.getSerializableExtra(IMContainerActivity.FRAGMENT_NAME));
            // Robolectric only records the started intent; building an activity from it is what
            // actually runs the page.
            Activity empty = Robolectric.buildActivity(IMContainerActivity.class, open).setup().get();
            idleUntil(empty::isFinishing);

            // the PC asks through the push service: type 13, authType 0 opens the approval screen
            GTTransmitMessage push = new GTTransmitMessage();
            // The extra field is itself a JSON string, hence the doubly escaped quotes around
            // authType and authUniqueCode.
            push.setPayload(("{\"type\":13,\"title\":\"\",\"text\":\"\",\"extra\":\"{\\\"authType\\\":0,\\\"authUniqueCode\\\":\\\"pc-code-1\\\"}\"}")
                    .getBytes(StandardCharsets.UTF_8));
            SmartReceiveMessage service = Robolectric.setupService(SmartReceiveMessage.class);
            // The push is handed to the service directly, with the service itself as the context.
            service.onReceiveMessageData(service, push);
            // The intent is taken from the application's shadow, since the push reached a service
            // and not an activity.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PlatFormAuthLoginActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("pc-code-1", intent.getStringExtra(PlatFormAuthLoginActivity.UNIQUE_CODE));
            PlatFormAuthLoginActivity activity = Robolectric.buildActivity(PlatFormAuthLoginActivity.class, intent).setup().get();
            // after a login the agreement box starts unticked: the user ticks it
            ((android.widget.CompoundButton) activity.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
            activity.findViewById(R.id.btn_login).performClick();
            // Each round idles 100 ms of looper time and sleeps 20 ms of real time, for at most
            // 200 rounds. The assertion below fails if approval never finishes the screen.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());

            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/mobileAuthEndPoint/getPcLoginStatus").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + access);
            try (InputStream in = c.getInputStream()) {
                JSONObject device = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
                // The approved PC must be recorded as online (1) under the device name PC.
                assertEquals(1, device.getInt("onLineStatus"));
                assertEquals("PC", device.getString("deviceName"));
            }
            // the icon's taps are 3 s apart at least; the login-status screen offers 退出登录 once the logged-in PC is shown, not before
            Thread.sleep(Math.max(0, 3100 - (System.currentTimeMillis() - tapped)));
            pcIcon.performClick();
            Activity status = Robolectric.buildActivity(IMContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // This is checked right after setup, before any idling, so the button must stay hidden
            // until the status answer is handled.
            assertFalse("退出登录 before the answer", status.findViewById(R.id.tv_cancel_login).isShown());
            for (int i = 0; i < 200 && !status.findViewById(R.id.tv_cancel_login).isShown(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(status.findViewById(R.id.tv_cancel_login).isShown());
            // The label prefix 设备名称： is part of the expected text.
            assertEquals("设备名称：PC", ((TextView) status.findViewById(R.id.tv_shebeimingcheng)).getText().toString());
            // 关闭 shows on the close button and closes the page
            View word = find(status.getWindow().getDecorView(), "关闭");
            assertNotNull("no 关闭 on the page", word);
            Rect button = new Rect();
            Rect shown = new Rect();
            status.findViewById(R.id.btn_close).getGlobalVisibleRect(button);
            // getGlobalVisibleRect returns false for a word that is not visible. Containment
            // proves the word is drawn inside the close button's visible area.
            assertTrue(word.getGlobalVisibleRect(shown) && button.contains(shown));
            status.findViewById(R.id.btn_close).performClick();
            // No idling comes before this check, so the click itself must finish the page.
            assertTrue("page still open after 关闭", status.isFinishing());
        }
    }

    /** Logs in through the login screen and starts the main screen it leads to. */
    private static Activity loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        // The agreement flag and app status are set before the login screen is built.
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) root.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CompoundButton) root.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        // After the login request is answered, the login screen starts UpdatePersonalDataActivity,
        // which in turn starts the main screen.
        root.findViewById(R.id.layout_login).performClick();
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
        Intent main = nextStarted(update);
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This mapping must exist before MainActivity's setup, when it binds the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Runs up to 300 rounds of 50 ms looper time plus a 50 ms real sleep. Intents without a
     * component are skipped, and an AssertionError naming the activity is thrown if nothing was
     * started.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Checks the condition before each round, for up to 300 rounds, and fails with "timed out" if
     * it is still unmet afterwards.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Searches depth first and returns the first TextView in child order whose text equals the
     * given string exactly, or null if there is none.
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
}

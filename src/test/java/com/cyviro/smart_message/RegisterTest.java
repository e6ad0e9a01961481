/*
 * Registers a new mobile end to end through ContainerActivity's registration screens against a
 * StubServerProcess. The server's account-check endpoint first confirms the number is unknown. The
 * test then types the number, reads the SMS code the server printed, fills the four code boxes and
 * sets a password. It confirms the server now reports the account as registered, then clicks the
 * finish screen's button and checks that a token and user message are saved and the profile form
 * opens. Between steps, idleUntil advances the main looper so that asynchronous replies and
 * fragment changes land before the next lookup.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.user_register.RegisterFinishFragment;
import com.cyviro.smart_message.user_register.RegisterInputTelFragment;
import com.cyviro.smart_message.user_register.RegisterSetUserMessageFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new mobile goes through phone, SMS code and password; the stand-in server then knows the account, and 开始使用 logs it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The same number is typed into the form, sent in accountState's query and compared with the
     * saved user message, so all three checks rely on this one value.
     */
    private static final String MOBILE = "13900001234";

    @Test
    public void newMobileRegistersWithSmsCodeAndPassword() throws Exception {
        // Closing the server at the end of the block waits for its process to exit, so a later
        // test's server can bind the same ports.
        try (StubServerProcess server = new StubServerProcess()) {
            // Consent and app status are set before any activity is built, so the screens start as
            // for a user who has already agreed.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // Precondition: on the fresh store the mobile must be unregistered; otherwise the
            // screens below would not take the registration path.
            assertEquals("R1001", accountState());

            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, RegisterInputTelFragment.class);
            // setup() drives the activity through create, start and resume, so the input
            // fragment's views exist before the first findViewById.
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_tel)).setText(MOBILE);
            ((CompoundButton) activity.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
            activity.findViewById(R.id.tv_next).performClick();

            // Waits for both the code boxes and the printed code, because StubServerProcess's
            // drain thread sets lastSmsCode asynchronously from the server's output.
            idleUntil(() -> activity.findViewById(R.id.et_1) != null && server.lastSmsCode() != null);
            String code = server.lastSmsCode();
            int[] boxes = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
            // One character per box: for a code "4821", et_1 gets "4", et_2 "8", et_3 "2" and et_4
            // "1"; a code shorter than four characters would make substring throw.
            for (int i = 0; i < 4; i++) {
                ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
            }

            // No button is clicked after the last digit; this wait relies on code entry moving to
            // the password screen by itself.
            idleUntil(() -> activity.findViewById(R.id.et_pwd1) != null);
            ((EditText) activity.findViewById(R.id.et_pwd1)).setText("abc12345");
            ((EditText) activity.findViewById(R.id.et_pwd2)).setText("abc12345");
            activity.findViewById(R.id.tv_sure).performClick();

            // Finishing is the signal that the password was accepted; getNextStartedActivity then
            // returns the intent it recorded, without launching it.
            idleUntil(() -> activity.isFinishing());
            Intent finish = shadowOf(activity).getNextStartedActivity();
            assertEquals(RegisterFinishFragment.class, finish.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
            assertEquals("R3005", accountState());

            // 开始使用 logs the new account in and opens its profile screen
            ContainerActivity done = Robolectric.buildActivity(ContainerActivity.class, finish).setup().get();
            // Checking the button text makes sure the click goes to the finish screen's button,
            // since other screens also use the id tv_sure.
            assertEquals("开始使用", ((TextView) done.findViewById(R.id.tv_sure)).getText().toString());
            done.findViewById(R.id.tv_sure).performClick();
            idleUntil(done::isFinishing);
            Intent profile = shadowOf(done).getNextStartedActivity();
            assertEquals(RegisterSetUserMessageFragment.class, profile.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
            assertNotNull(PrefManager.getToken());
            assertEquals(MOBILE, PrefManager.getUserMessage().getMobile());
            // The profile intent must carry the same id that was saved as the user message,
            // linking the form to the logged-in account.
            assertEquals(PrefManager.getUserMessage().getId(), profile.getStringExtra(RegisterSetUserMessageFragment.ACCOUNT_ID));
            ContainerActivity form = Robolectric.buildActivity(ContainerActivity.class, profile).setup().get();
            assertTrue(form.findViewById(R.id.et_set_name).isShown());
        }
    }

    /** The stand-in's registration state for MOBILE: R1001 unknown, R3005 registered. */
    private static String accountState() throws Exception {
        URL url = new URL("https://server.example/api/contact/v1/openReg/reg/check_account_reg?mobile=" + MOBILE);
        try (InputStream in = url.openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(body);
            // Reads data.bCode from the reply; a missing key makes org.json throw, which fails the
            // test instead of returning null.
            return new JSONObject(body).getJSONObject("data").getString("bCode");
        }
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Polls up to 300 rounds, each advancing the main looper 50 ms and sleeping 50 ms of real
     * time, so about 15 s of looper time. The sleep gives background threads time to post their
     * replies. The final assert re-checks once, so a condition first met on the last round still
     * passes.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }
}

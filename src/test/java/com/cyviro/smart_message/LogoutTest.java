/*
 * Logs in a seeded account against a StubServerProcess and passes through
 * UpdatePersonalDataActivity until IM is connected. It then builds MainActivity, opens the Mine
 * tab, taps the exit entry and confirms the dialog. Views are found by their visible text with
 * find and clicked through tap, while nextStarted and idle run the main looper. The checks cover a
 * null stored password and IM token, an unconnected IM, and a login screen started without a true
 * KICKED flag that shows the same number.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.im.base.RongIM;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "退出登录" on the Mine tab, confirmed, clears the stored password and IM token, quits IM and opens the login screen with the number filled in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void exitClearsCredentialsAndOpensLogin() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding form = binding(login);
            form.etUsername.setText("13800000001");
            ((EditText) form.etPwd).setText("123456");
            form.radioAgreeXieYi.setChecked(true);
            form.layoutLogin.performClick();
            Intent next = nextStarted(login);
            assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
            // nextStarted takes this screen's start of the next activity off the started list.
            // MainActivity is then built directly, further down.
            nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get());
            assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
            assertNotNull(PrefManager.getUserMessage().getImToken());

            // the main screen binds the polling service; hand it the service's own binder as Android would
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            // bind.getComponent() names TimeTaskService, so MainActivity's bind is answered with
            // this binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            ((View) find(root, "我的").getParent()).performClick();
            idle();
            // Before the exit the stored user still holds the login password, so the null checked
            // after confirm shows that the exit cleared it.
            assertEquals("123456", PrefManager.getUserMessage().getPastWord());
            tap(find(root, "退出登录"));
            idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull(confirm);
            // The confirm button is searched for in the dialog's own window, not in the
            // activity's.
            find(confirm.getWindow().getDecorView(), main.getString(R.string.que_ding)).performClick();
            idle();

            assertNull(PrefManager.getUserMessage().getPastWord());
            assertNull(PrefManager.getUserMessage().getImToken());
            assertEquals(ConnectionStatus.UNCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
            // Read from the application's started list, which holds the login screen started after
            // confirm.
            Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
            // The default of true means a missing extra also fails: the extra must be present and
            // false.
            assertFalse(again.getBooleanExtra(LoginActivity.KICKED, true));
            LoginActivity shown = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
            assertEquals("13800000001", binding(shown).etUsername.getText().toString());
        }
    }

    /**
     * The bound layout is the first child of the content view. This returns null if that view has
     * no binding.
     */
    private static ActivityLoginBinding binding(LoginActivity login) {
        return android.databinding.DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Up to 400 rounds of 100 ms looper time and a 20 ms sleep. Intents without a component are
     * taken off the list and skipped, and the test fails after the last round.
     */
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

    /**
     * A fixed wait of ten rounds of 100 ms looper time and a 20 ms sleep, for steps with nothing
     * to poll.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the row that shows the view: its nearest ancestor that listens for clicks. */
    private static void tap(View v) {
        // Climbs from a label to its nearest ancestor with a click listener, so a label inside a
        // clickable row taps the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The last view showing text: the bottom tab bar comes after the pages. */
    private static View find(View v, String text) {
        // Each child's result replaces found when not null, so the last match in depth-first order
        // wins. Null means no view shows the text.
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }
}

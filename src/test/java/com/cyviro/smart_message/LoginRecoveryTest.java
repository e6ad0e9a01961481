/*
 * Runs three login-related flows against one StubServerProcess shared by every test in the class:
 * the saved-account history popup, the forced new password after an initial password, and a reset
 * by SMS code. Each screen is built from the Intent the previous screen started, which nextStarted
 * finds, and idleUntil runs the main looper until a toast or popup appears. The server's side is
 * checked over HTTP by post: lastSmsCode supplies the code to type, and assertKeptPassword proves
 * that the new password was stored.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import cache.PrefManager;
import cache.bean.UserMessage;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.set_password.FindPwdIdentifyCodeActivity;
import com.cyviro.smart_message.login.set_password.FindPwdPutTelephoneActivity;
import com.cyviro.smart_message.login.set_password.InitPasswordActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.bean_dao.LoginUserInfo;
import greendao.util.DataCenter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen's account history, the forced change of the initial password, and password recovery by SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoginRecoveryTest {

    /**
     * Started before the first test and closed after the last, so whatever it records carries
     * across tests. Each test therefore uses a different mobile number.
     */
    private static StubServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void agreed() {
        // Runs before every test because each Robolectric test gets a fresh application, so
        // preferences and app state from the previous test do not remain.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // IM is set up once per JVM, but each Robolectric test has its own application: hand IM this one
        RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The history offers both earlier accounts; picking one fills the form, deleting one drops it from the DB. */
    @Test
    public void historyPickAndDelete() throws Exception {
        // u2 is saved second, and the form shows that account at start, as the next two asserts
        // check.
        earlierLogin("u1", "13800000001", "张三");
        earlierLogin("u2", "13800000002", "李四");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        EditText phone = login.findViewById(R.id.et_username);
        TextView hello = login.findViewById(R.id.tv_user_name);
        assertEquals("13800000002", phone.getText().toString());
        assertEquals("李四，你好", hello.getText().toString());

        // Opening the popup hides the password row (openHistory checks this), and picking an
        // account shows it again.
        ListView list = openHistory(login);
        assertEquals(2, list.getCount());
        // The click goes to the number's TextView inside the row, not to the row.
        rowOf(list, "13800000001").findViewById(R.id.tv_telephone).performClick();
        idle();
        assertEquals("13800000001", phone.getText().toString());
        assertEquals("张三，你好", hello.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_password).getVisibility());

        // Reopened for the delete step; the returned list belongs to this popup.
        list = openHistory(login);
        rowOf(list, "13800000002").findViewById(R.id.img_delete).performClick();
        idle();
        // The delete is checked twice: in the local store read through DataCenter, and in the list
        // on screen, which drops from 2 rows to 1.
        List<LoginUserInfo> left = DataCenter.instance().getAllLoginUserInfo();
        assertEquals(1, left.size());
        assertEquals("13800000001", left.get(0).getTelephone());
        assertEquals(1, list.getCount());
        // the number on the form stays highlighted
        assertEquals(login.getColor(R.color.primary),
                ((TextView) rowOf(list, "13800000001").findViewById(R.id.tv_telephone)).getCurrentTextColor());
    }

    /** Logging in with 111222 leads to the new-password screen; an all-digit password is refused once, a valid one is set and the login screen returns. */
    @Test
    public void initialPasswordMustBeChanged() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("111222");
        ((android.widget.CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        // Logging in with this password must start the new-password screen, pass the number as an
        // extra and finish the login screen.
        Intent next = nextStarted(login);
        assertEquals(InitPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000003", next.getStringExtra(InitPasswordActivity.TELEPHONE));
        assertTrue(login.isFinishing());

        // Built from the exact Intent the login screen started, so the screen receives the
        // TELEPHONE extra.
        setNewPassword(Robolectric.buildActivity(InitPasswordActivity.class, next).setup().get(), "13800000003");
    }

    /** "忘记密码" → the number → a wrong SMS code is refused once → the right code → a new password. */
    @Test
    public void forgottenPasswordBySms() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000004");
        // A number is typed first, so the next screen can be checked for it pre-filled.
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = nextStarted(login);
        assertEquals(FindPwdPutTelephoneActivity.class.getName(), next.getComponent().getClassName());

        Activity putPhone = Robolectric.buildActivity(FindPwdPutTelephoneActivity.class, next).setup().get();
        EditText number = putPhone.findViewById(R.id.et_telephone);
        assertEquals("13800000004", number.getText().toString());
        number.setText("13800000004");
        assertTrue(putPhone.findViewById(R.id.btn_next).isEnabled());
        putPhone.findViewById(R.id.btn_next).performClick();
        next = nextStarted(putPhone);
        assertEquals(FindPwdIdentifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The code recorded for this number is read from the server process once the phone screen
        // has asked for it. It must exist before the code screen opens.
        String code = server.lastSmsCode();
        assertNotNull(code);

        Activity codeScreen = Robolectric.buildActivity(FindPwdIdentifyCodeActivity.class, next).setup().get();
        assertEquals("13800000004", ((TextView) codeScreen.findViewById(R.id.tv_telephone)).getText().toString());
        // Changes only the last digit by adding one modulo 10: for 4729 the 9 becomes 0, giving
        // 4720. This assumes a four-digit code, matching the four boxes in typeCode.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        typeCode(codeScreen, wrong);
        // The wrong code must raise the error toast and leave the screen open. The right code,
        // typed over it, must then move on.
        idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(codeScreen.isFinishing());
        typeCode(codeScreen, code);
        next = nextStarted(codeScreen);
        assertEquals(InitPasswordActivity.class.getName(), next.getComponent().getClassName());

        setNewPassword(Robolectric.buildActivity(InitPasswordActivity.class, next).setup().get(), "13800000004");
        // the SMS check is used up: another reset of the number without one is refused
        JSONObject again = new JSONObject(post("api/contact/v1/account/resetPassword",
                "{\"mobile\":\"13800000004\",\"password\":\"xyz12345\"}", null));
        assertEquals("请先完成短信验证", again.getString("msg"));
    }

    /** A login that saved this account in the history, as LoginActivity does after a successful login. */
    private static void earlierLogin(String id, String mobile, String name) {
        UserMessage user = new UserMessage();
        user.setId(id);
        user.setMobile(mobile);
        user.setNickName(name);
        // The account saved last is the one the login screen fills in, as historyPickAndDelete
        // checks with u2.
        DataCenter.instance().upDataLastUserInfo(user);
    }

    /**
     * Taps the more-accounts icon and waits until a popup is showing. The list is looked up in the
     * popup's content view, not in the activity.
     */
    private static ListView openHistory(LoginActivity login) throws InterruptedException {
        login.findViewById(R.id.img_more_user).performClick();
        idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        assertEquals(View.GONE, login.findViewById(R.id.layout_password).getVisibility());
        return latestPopup().getContentView().findViewById(R.id.popup_list_view);
    }

    /**
     * Robolectric records popups on the application, so this is the newest popup whichever screen
     * created it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Searches only rows the ListView has laid out as children, not its adapter, so the popup must
     * already be shown. Fails the test when no row shows the mobile.
     */
    private static View rowOf(ListView list, String mobile) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (mobile.contentEquals(((TextView) row.findViewById(R.id.tv_telephone)).getText())) {
                return row;
            }
        }
        throw new AssertionError(mobile + " not in the history");
    }

    /**
     * Empties all four boxes from the last to the first, then fills the boxes first to last with
     * one character each. code needs at least four characters, or substring throws.
     */
    private static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
        for (int i = 3; i >= 0; i--) {
            ((EditText) screen.findViewById(boxes[i])).setText("");
        }
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** On the new-password screen: too short keeps the button off, all digits is refused, a valid one is accepted and kept. */
    private static void setNewPassword(Activity screen, String mobile) throws Exception {
        EditText pwd = screen.findViewById(R.id.et_pwd);
        View submit = screen.findViewById(R.id.btn_submit);
        // Seven characters, one short of eight, so submit stays disabled.
        pwd.setText("abc1234");
        assertFalse(submit.isEnabled());
        // Eight characters enable the button, but digits alone are one kind of character, so
        // submit shows the rule toast.
        pwd.setText("12345678");
        submit.performClick();
        idleUntil(() -> "密码需要8~16位包含至少两种字符组成".equals(toast()));
        // the button takes one tap a second
        Thread.sleep(1100);
        pwd.setText("abc12345");
        submit.performClick();
        idleUntil(() -> "密码设置成功，请重新登录".equals(toast()));
        // Read from the application's list of started activities, because the caller does not pass
        // this screen's shadow.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(mobile, back.getStringExtra("bundle_key_telephone"));
        assertKeptPassword(mobile, "abc12345");
    }

    /** The stand-in keeps the password for the mobile's account: a change from another old password is refused, from it accepted. */
    private static void assertKeptPassword(String mobile, String password) throws Exception {
        // The form login with password x still returns an access token. The check of the stored
        // password therefore rests on updatePassword's oldPassword below.
        String token = new JSONObject(post("api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
        String wrong = "{\"oldPassword\":\"other123\",\"newPassword\":\"" + password + "\"}";
        // A wrong old password must be refused. The same password as old and new must return the
        // code M0000, which shows that the server compares against the stored one.
        assertEquals("原密码错误", new JSONObject(post("api/contact/v1/account/updatePassword", wrong, token)).getString("msg"));
        String same = "{\"oldPassword\":\"" + password + "\",\"newPassword\":\"" + password + "\"}";
        assertEquals("M0000", new JSONObject(post("api/contact/v1/account/updatePassword", same, token)).getString("code"));
    }

    /** A POST to the stand-in: JSON when the body is an object, else a form; with the bearer token when one is given. */
    private static String post(String path, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body's first character picks the type: "{...}" is sent as JSON, "username=..." as a
        // form.
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws for an error status here, so any refusal the tests read must
        // arrive with a success status and a msg field.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns null if no toast has been shown. Otherwise returns the newest toast's text, assuming
     * its view is a TextView.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Up to 400 rounds, each running 100 ms of looper time and then sleeping 20 ms of real time so
     * background work can finish. Each read takes one intent off the started list, and intents
     * without a component are dropped. Fails after the last round.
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
     * Lets idleUntil take a lambda that it evaluates again after each looper run.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Checks before each round and runs at most 300 rounds of 50 ms looper time and a 20 ms sleep.
     * The final assert makes a timeout fail the test.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * A fixed wait for steps with nothing to poll: five rounds of 100 ms looper time and a 20 ms
     * sleep.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}

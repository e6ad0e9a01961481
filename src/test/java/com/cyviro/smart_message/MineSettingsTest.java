/*
 * Drives the Mine tab's settings screens under Robolectric. One StubServerProcess is started
 * before the first test and closed after the last. Each test first calls signIn, which gets an
 * access token from the form-login endpoint and stores it through PrefManager with a hand-built
 * UserMessage. It then calls open, which starts a ContainerActivity for one fragment class. Taps
 * use performClick or dispatched touch events, and because results can arrive after the click, the
 * tests pump the main looper with idle or idleUntil before checking text, the current fragment,
 * toasts, started intents or PrefManager values; get and post let a test ask the server directly.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.app.Fragment;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.login.LoginActivity;
import com.im.base.IMContainerActivity;
import com.cyviro.smart_message.main_table.mine.AutoClockPermissionSet;
import com.cyviro.smart_message.main_table.mine.KtAboutMeFragment;
import com.cyviro.smart_message.main_table.mine.KtFontResizeFragment;
import com.cyviro.smart_message.main_table.mine.KtSettingFragment;
import com.cyviro.smart_message.main_table.mine.MyAccountSecurityFragment;
import com.cyviro.smart_message.main_table.mine.PrivacyListFragment;
import com.cyviro.smart_message.main_table.mine.PushMessageSetFragment;
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment;
import com.cyviro.smart_message.main_table.mine.ZhiXinPermissionSetFragment;
import com.cyviro.smart_message.main_table.mine.change_password.ResetPasswordFragment;
import com.cyviro.smart_message.main_table.mine.change_telephone.ResetNewTelephoneFragment;
import com.cyviro.smart_message.main_table.mine.version.HistoryVersionFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's settings, font size, auto clock-in, phone change, about and account-security screens. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /**
     * Shared by every test in the class; phoneChangeReachesServer reads the latest SMS code from
     * it, so it must exist before any test runs.
     */
    private static StubServerProcess server;

    /**
     * Runs once before any test, so every signIn has a server to log in against.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServerProcess();
    }

    /**
     * Closes the single shared server after the last test of the class.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Each settings row opens its screen. */
    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        // Corp id "1" is used so that the auto clock-in row stays hidden, as the next checks
        // expect.
        signIn("13800000001", "u1", "1");
        ContainerActivity activity = open(KtSettingFragment.class);
        assertEquals("设置", text(activity, R.id.tv_title_name));
        assertEquals(View.GONE, activity.findViewById(R.id.auto_clock_permission_setting).getVisibility());
        activity.findViewById(R.id.ll_msg_set).performClick();
        // Message settings replaces the fragment inside the same activity, so the test waits on
        // the container's current fragment and goes back to the list before the next row.
        idleUntil(() -> current(activity) instanceof PushMessageSetFragment);
        activity.onBackPressed();
        idleUntil(() -> current(activity) instanceof KtSettingFragment);
        activity.findViewById(R.id.ll_permission_setting).performClick();
        idleUntil(() -> current(activity) instanceof ZhiXinPermissionSetFragment);
        activity.onBackPressed();
        idleUntil(() -> current(activity) instanceof KtSettingFragment);
        activity.findViewById(R.id.ll_privacy_setting).performClick();
        // The privacy row starts a new ContainerActivity instead; the shadow records the intent
        // without running it, so only the fragment class in its extra is checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyListFragment.class, next.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
        // Font settings again replaces the fragment in place rather than starting an activity.
        activity.findViewById(R.id.ll_font_setting).performClick();
        idleUntil(() -> current(activity) instanceof KtFontResizeFragment);
    }

    /** Tapping the slider's last grade enlarges the preview, and "完成" saves 20sp. */
    @Test
    public void fontSizeIsPreviewedAndSaved() throws Exception {
        signIn("13800000001", "u1", "1");
        ContainerActivity activity = open(KtFontResizeFragment.class);
        TextView preview = activity.findViewById(R.id.tv_one_content);
        // Read before touching, so the later check proves the preview grew and not only that it
        // equals 20sp.
        float standard = preview.getTextSize();
        View slider = activity.findViewById(R.id.fv_set);
        // A zero width would mean the slider was never laid out, and the touch below would land at
        // x = -1.
        assertTrue(slider.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // One pixel inside the right edge picks the last grade; on a slider 1080 pixels wide the
        // touch lands at x = 1079.
        float x = slider.getWidth() - 1;
        // Down and up share one start time and come 50 ms apart, forming a single tap at 10 pixels
        // below the slider's top.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        // The expected size uses the same display metrics, so the check holds at any density: at
        // scaled density 2, 20sp is 40 pixels.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        assertEquals(expected, preview.getTextSize(), 0.01f);
        assertTrue(preview.getTextSize() > standard);
        // Moving the slider only previews; the stored size stays 16 until the right title button
        // saves it.
        assertEquals(16f, PrefManager.getFloatTextSize(), 0f);
        activity.findViewById(R.id.rl_tv_right).performClick();
        assertEquals(20f, PrefManager.getFloatTextSize(), 0f);
        // Saving also closes the screen.
        assertTrue(activity.isFinishing());
    }

    /** The auto clock-in row shows only to members of corp 6, and its sound switch is saved for the user. */
    @Test
    public void autoClockRowsOnlyForCorpSix() throws Exception {
        // Corp id "6" on the user's only company makes the auto clock-in row visible, unlike the
        // "1" used in the other tests.
        signIn("13800000001", "u1", "6");
        ContainerActivity activity = open(KtSettingFragment.class);
        View row = activity.findViewById(R.id.auto_clock_permission_setting);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idleUntil(() -> current(activity) instanceof AutoClockPermissionSet);
        assertEquals("自动打卡设置", text(activity, R.id.tv_title_name));
        // The switch is stored per user id, as "close" before the first tap and "open" after it.
        assertEquals("close", PrefManager.getAutoClockAlarmSet("u1"));
        activity.findViewById(R.id.tb_auto_alarm_on_off).performClick();
        assertEquals("open", PrefManager.getAutoClockAlarmSet("u1"));
    }

    /** A shift ending at 12:00 and a finishing window from 12:30 do not overlap, so they are saved. */
    @Test
    public void autoClockTimesMinutesApartAreSaved() throws Exception {
        signIn("13800000001", "u1", "6");
        // Opens the clock-in screen directly rather than through the settings list.
        ContainerActivity activity = open(AutoClockPermissionSet.class);
        // 12:00 as the end of the first window and 12:30 as the start of the second are 30 minutes
        // apart, which the test expects to be accepted.
        pickTime(activity, R.id.on_work_behind_time, 12, 0);
        pickTime(activity, R.id.off_work_front_time, 12, 30);
        activity.findViewById(R.id.tv_save_time_set).performClick();
        // A hidden save button is the sign the test uses for a save that went through.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_save_time_set).getVisibility());
        // The times are stored as one JSON string whose hour and minute fields are themselves
        // strings, such as "12" and "30".
        JSONObject saved = new JSONObject(PrefManager.getAutoClockTimeSpaceSet("u1"));
        assertEquals("12", saved.getString("onWorkEndHour"));
        assertEquals("30", saved.getString("offWorkStartMinute"));
    }

    /** Taps the time row and confirms the picker at hour:minute. */
    private static void pickTime(ContainerActivity activity, int row, int hour, int minute) {
        activity.findViewById(row).performClick();
        // getLatestDialog returns the dialog the click just showed, so pickTime must run right
        // after the tap, before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The TimePicker is found by type anywhere in the dialog's view tree, not by id.
        android.widget.TimePicker picker = (android.widget.TimePicker) first(dialog.getWindow().getDecorView(), android.widget.TimePicker.class);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        // The confirm button is found by its label text.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when none matches; the loop re-checks instanceof each round, so a plain View ends the loop
     * at once.
     */
    private static View first(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Old password (wrong once), a new unregistered number and its SMS code change the account's mobile on the stand-in; after the toast the app logs out to the login screen. */
    @Test
    public void phoneChangeReachesServer() throws Exception {
        // The third user's token is kept so the account can be queried after the change.
        String access = signIn("13800000003", "u3", "1");
        ContainerActivity activity = open(ResetNewTelephoneFragment.class);
        // The screen opens showing the mobile that signIn stored.
        assertEquals("13800000003", text(activity, R.id.tv_telephone));
        activity.findViewById(R.id.btn_sure).performClick();
        idle();
        // btn_sure opens a password dialog; idle gives it time to show before getLatestDialog is
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.ed_pst);
        old.setText("wrong");
        // A wrong password gives a toast and leaves the dialog open for another try.
        find(dialog.getWindow().getDecorView(), "确认").performClick();
        idle();
        assertEquals("密码输入错误", toast());
        assertTrue(dialog.isShowing());
        // The same password that signIn stored in the UserMessage.
        old.setText("123456");
        find(dialog.getWindow().getDecorView(), "确认").performClick();
        // The new-number field appears only once the password step is passed, so its presence
        // marks the next step.
        idleUntil(() -> activity.findViewById(R.id.et_telephone) != null);
        ((EditText) activity.findViewById(R.id.et_telephone)).setText("13900000009");
        activity.findViewById(R.id.btn_next).performClick();
        // Waits both for the code boxes and for the server to have issued an SMS code, because the
        // code is needed to fill them.
        idleUntil(() -> activity.findViewById(R.id.et_1) != null && server.lastSmsCode() != null);
        assertEquals("13900000009", text(activity, R.id.tv_telephone));
        String code = server.lastSmsCode();
        // Each box gets one character; a code "4821" goes in as 4, 8, 2, 1, and a code shorter
        // than four characters makes substring throw.
        int[] boxes = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // No button is pressed after the fourth box, so the toast is expected to follow from the
        // input alone.
        idleUntil(() -> "手机号更改成功，请重新登录".equals(toast()));
        // after the toast: logged out, the stored password and IM token forgotten, the login screen started
        idleUntil(() -> PrefManager.getUserMessage().getPastWord() == null);
        assertNull(PrefManager.getUserMessage().getImToken());
        // The login screen is started from the application context, so the application's shadow
        // holds that intent, not the activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", PrefManager.getUserMessage().getMobile());
        // Asks the server directly with the token from before the change, so the new mobile is
        // checked where it is kept and not only in PrefManager.
        String body = get("https://server.example/api/contact/v1/account/myInfo", access);
        assertEquals("13900000009", new JSONObject(body).getJSONObject("data").getString("mobile"));
    }

    /** About shows the installed version, says it is the newest, and opens version history, privacy policy and agreement. */
    @Test
    public void aboutShowsVersionAndOpensPages() throws Exception {
        signIn("13800000001", "u1", "1");
        ContainerActivity activity = open(KtAboutMeFragment.class);
        // The version text is shown with a leading v.
        assertEquals("v3.2.4", text(activity, R.id.tv_version_info));
        // The newest-version label shows only after the check completes, so the test waits for it
        // before tapping the check row.
        idleUntil(() -> activity.findViewById(R.id.tv_new_version).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.layout_check_version).performClick();
        idle();
        assertEquals("当前已是最新版本", toast());
        activity.findViewById(R.id.layout_information).performClick();
        // Each getNextStartedActivity call takes one recorded intent, so the clicks come in the
        // same order as the checks.
        assertEquals(HistoryVersionFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("FRAGMENT_NAME"));
        activity.findViewById(R.id.layout_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicesAgreementFragment.class, privacy.getSerializableExtra("FRAGMENT_NAME"));
        // Privacy policy and service agreement share one fragment class; the title extra tells
        // them apart.
        assertEquals("隐私权政策", privacy.getStringExtra("title"));
        activity.findViewById(R.id.layout_service_agreement).performClick();
        assertEquals(ServicesAgreementFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("FRAGMENT_NAME"));
    }

    /** Account security shows my number and opens the phone change, password change and login log. */
    @Test
    public void accountSecurityRowsOpenTheirScreens() throws Exception {
        signIn("13800000001", "u1", "1");
        ContainerActivity activity = open(MyAccountSecurityFragment.class);
        assertEquals("账号与安全", text(activity, R.id.tv_title_name));
        assertEquals("13800000001", text(activity, R.id.tv_phone_num));
        activity.findViewById(R.id.layout_telephone).performClick();
        // Phone and password rows replace the fragment in place, and each is followed by back so
        // the next row is on screen.
        idleUntil(() -> current(activity) instanceof ResetNewTelephoneFragment);
        activity.onBackPressed();
        idleUntil(() -> current(activity) instanceof MyAccountSecurityFragment);
        activity.findViewById(R.id.layout_password).performClick();
        idleUntil(() -> current(activity) instanceof ResetPasswordFragment);
        activity.onBackPressed();
        idleUntil(() -> current(activity) instanceof MyAccountSecurityFragment);
        activity.findViewById(R.id.layout_login_log).performClick();
        Intent log = shadowOf(activity).getNextStartedActivity();
        // The login log starts an activity from the IM module, and only its class name is checked.
        assertEquals(IMContainerActivity.class.getName(), log.getComponent().getClassName());
    }

    /**
     * Logs in with the given mobile and password "x", stores the returned token, and saves a
     * UserMessage with the given id, password "123456", an IM token built from the id, and one
     * company with the given corp id; id "u3" gives IM token "im-token-u3".
     */
    private static String signIn(String mobile, String id, String corpId) throws Exception {
        // Consent is saved and the App re-initialised with it, and app status 1 is set, all before
        // the login request and before any screen opens.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        // The token sits under data.access_token in the JSON reply; a reply without it throws
        // JSONException and fails the test.
        String access = new JSONObject(body).getJSONObject("data").getString("access_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId(id);
        me.setMobile(mobile);
        me.setNickName("张三");
        me.setPastWord("123456");
        me.setImToken("im-token-" + id);
        CompanyUserMessage corp = new CompanyUserMessage();
        corp.setCorpId(corpId);
        // A single company, so the screens see exactly one corp id.
        me.setCorpUsers(Collections.singletonList(corp));
        PrefManager.saveUserMessage(me);
        return access;
    }

    /** As the Mine tab opens a settings screen: a ContainerActivity holding the fragment. */
    private static ContainerActivity open(Class<?> fragment) {
        // The fragment class travels as a Serializable extra under the same key the settings rows
        // use when they start screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, fragment);
        // setup runs the lifecycle up to resumed, and visible attaches the window so that views
        // are laid out and have sizes, which the slider test needs.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
        // Runs tasks queued during start-up so the fragment is in place before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The fragment now in the main_fragment slot, used to tell which screen shows after a fragment
     * transaction.
     */
    private static Fragment current(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Casts to TextView, so an id that names another view type throws ClassCastException.
     */
    private static String text(ContainerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Text of the latest toast, or null if none has shown; the toast's view is read as a TextView.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Lets idleUntil take a lambda.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Up to 300 rounds of advancing the main looper 50 ms and sleeping 20 ms for background
     * threads, about 15 s of looper time and 6 s of real time, then a final check fails with
     * "timed out".
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Always runs all ten rounds, 1 s of looper time and about 0.2 s of sleep, for steps that have
     * no condition to wait on.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for the first TextView, in child order, whose text equals the string
     * exactly; contentEquals also compares styled text.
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

    /**
     * GET with a bearer header; a 4xx or 5xx status makes getInputStream throw IOException, which
     * fails the test.
     */
    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * POST of the body as UTF-8; the bearer header is left out when null, as for the login form,
     * and no content type is set.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        // The body is written and its stream closed before the reply is read, which sends the
        // request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

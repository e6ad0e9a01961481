package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.mine.PrivacyListFragment;
import com.cyviro.smart_message.main_table.mine.change_password.ResetPasswordFragment;
import com.galsavik.PcAlreadyLoggedFragment;
import com.galsavik.PlatformLoginLogFragment;
import com.google.gson.Gson;
import com.im.base.IMContainerActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account's devices, Mine tab, privacy and password against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AccountDeviceTest {

    /** The PC device page shows the approved PC, and logging it out there takes it offline. */
    @Test
    public void pcDevicePageLogsThePcOut() throws Exception {
        // try-with-resources closes the server process even when an assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            // signIn skips the login screen and writes the token, user and company into
            // PrefManager directly.
            signIn("13800000001");
            // The PC is approved before the page is built, so the page's first load already finds
            // it.
            approvePcLogin("pc-code-b9");
            // IMContainerActivity hosts whichever fragment class the FRAGMENT_NAME extra names.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMContainerActivity.class)
                    .putExtra(IMContainerActivity.FRAGMENT_NAME, PcAlreadyLoggedFragment.class);
            IMContainerActivity page = Robolectric.buildActivity(IMContainerActivity.class, intent).setup().get();
            TextView name = page.findViewById(R.id.tv_shebeimingcheng);
            // The name arrives only after the page's own request, so the looper is run until the
            // label reads 设备名称：PC.
            idleUntil(() -> "设备名称：PC".contentEquals(name.getText()));
            // assertEquals compares the whole string, including the two trailing spaces the page
            // appends.
            assertEquals("ip地址：127.0.0.1  ", ((TextView) page.findViewById(R.id.tv_ip)).getText().toString());

            // tv_cancel_login only asks for confirmation; the dialog's btn_exit carries out the
            // logout.
            page.findViewById(R.id.tv_cancel_login).performClick();
            Dialog sure = ShadowDialog.getLatestDialog();
            sure.findViewById(R.id.btn_exit).performClick();
            idleUntil(page::isFinishing);
            // The server is asked directly: its PC login status has null data once the PC is
            // logged out.
            assertTrue(get("api/auth/mobileAuthEndPoint/getPcLoginStatus").isNull("data"));
        }
    }

    /** After logging in on the phone and approving a PC, the login log lists this phone (本机, with its IP) and the online PC. */
    @Test
    public void loginLogListsThisPhoneAndThePc() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // The same app state signIn sets up: agreement saved and applied, and app status set
            // to 1, all before any page is built.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The binding is taken from the first child of the content frame, the root view the
            // data-binding layout inflated.
            ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                    ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
            binding.etUsername.setText("13800000001");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            // Login is done once PrefManager holds the user with id u1, the id the server gives
            // this number.
            idleUntil(() -> PrefManager.getUserMessage() != null && "u1".equals(PrefManager.getUserMessage().getId()));
            // The PC is approved after the phone login, so the log holds both devices.
            approvePcLogin("pc-code-b10");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMContainerActivity.class)
                    .putExtra(IMContainerActivity.FRAGMENT_NAME, PlatformLoginLogFragment.class);
            IMContainerActivity page = Robolectric.buildActivity(IMContainerActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            // Both rows must be present before either is inspected; each arrives with the page's
            // request.
            idleUntil(() -> find(root, "本机") != null && find(root, "已登录") != null);
            // A label's parent is taken as its row, so tv_device_leixing, btn_exit and tv_ip are
            // looked up in that row only.
            View pcRow = (View) find(root, "已登录").getParent();
            assertEquals("PC", ((TextView) pcRow.findViewById(R.id.tv_device_leixing)).getText().toString());
            assertEquals(View.VISIBLE, pcRow.findViewById(R.id.btn_exit).getVisibility());
            View phoneRow = (View) find(root, "本机").getParent();
            // Only the PC row offers btn_exit; the phone's own row has it GONE.
            assertEquals(View.GONE, phoneRow.findViewById(R.id.btn_exit).getVisibility());
            assertEquals("ip地址：127.0.0.1  ", ((TextView) phoneRow.findViewById(R.id.tv_ip)).getText().toString());
            // the back button shows its ‹, and leaves the page
            assertNotNull("no ‹ on the back button", find(root, "‹"));
            // btn_back must finish the page.
            page.findViewById(R.id.btn_back).performClick();
            idleUntil(page::isFinishing);
        }
    }

    /** Logged in from the login screen as 王五, the Mine tab shows his company and department; 立即认证 opens his platform's page, 示例行业协会. */
    @Test
    public void mineTabShowsCompanyAndOpensThePlatform() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                    ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
            binding.etUsername.setText("13800000003");
            ((EditText) binding.etPwd).setText("123456");
            binding.radioAgreeXieYi.setChecked(true);
            binding.layoutLogin.performClick();
            // nextStarted waits for the first started activity that has an explicit component.
            Intent update = nextStarted(login);
            // UpdatePersonalDataActivity is built from the intent the login started, and it must
            // lead on to MainActivity.
            Intent next = nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, update).setup().get());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // the main screen binds the polling service; hand it the service's own binder as Android would
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            // setComponentNameAndServiceForBindService makes bindService deliver the binder from a
            // service built by Robolectric.setupService.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View root = main.getWindow().getDecorView();
            ((View) lastWithText(root, "我的").getParent()).performClick();
            TextView company = main.findViewById(R.id.tv_company);
            // Company and department are joined by an em dash.
            idleUntil(() -> "示例科技有限公司—市场部".contentEquals(company.getText()));

            // tv_upgrade_now (立即认证) starts the platform page for the current company, whose
            // corp_id is p1.
            main.findViewById(R.id.tv_upgrade_now).performClick();
            Intent platform = shadowOf(main).getNextStartedActivity();
            assertEquals("p1", platform.getStringExtra("corp_id"));
            // ContainerActivity is built from the started intent, so the page gets the same
            // extras.
            View page = Robolectric.buildActivity(ContainerActivity.class, platform).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(page, "示例行业协会") != null);
        }
    }

    /**
     * The return value is the first started intent that has a component; started intents with none
     * are taken off the queue and dropped while waiting.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // An intent without a component is removed here, so the next peek sees the one after
            // it.
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        // The intent found by peek is removed from the queue and returned.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Hiding my organisation info and showing it again: the privacy row reads what the stand-in keeps. */
    @Test
    public void privacyStateIsKeptAndShown() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            // Starts from 公开 and picks rl_close; the next call then expects 保密 and picks rl_open,
            // and the final read expects 公开 again.
            choosePrivacy("公开", R.id.rl_close);
            choosePrivacy("保密", R.id.rl_open);
            privacyRow("公开");
        }
    }

    /**
     * The password change checks the old password (a wrong one keeps the dialog open), takes the SMS code (a wrong one once),
     * refuses a digits-only password, stores the new password and, after its toast, logs out to the login screen.
     */
    @Test
    public void passwordChangeBySmsCode() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            UserMessage me = PrefManager.getUserMessage();
            // pastWord and the IM token are set here so the end of the test can see both cleared
            // by the logout.
            me.setPastWord("abc12345");
            me.setImToken("im-token-u1");
            PrefManager.saveUserMessage(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, ResetPasswordFragment.class);
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            // btn_sure opens the dialog that asks for the old password.
            page.findViewById(R.id.btn_sure).performClick();
            Dialog old = ShadowDialog.getLatestDialog();
            ((EditText) old.findViewById(R.id.ed_pst)).setText("123456");
            find(old.getWindow().getDecorView(), "确认").performClick();
            // A wrong old password gives a toast, keeps the dialog open and sends no SMS code.
            idleUntil(() -> "密码输入错误".equals(lastToast()));
            assertTrue(old.isShowing());
            assertNull(server.lastSmsCode());
            ((EditText) old.findViewById(R.id.ed_pst)).setText("abc12345");
            find(old.getWindow().getDecorView(), "确认").performClick();
            // The right old password makes the server issue an SMS code, which the test reads
            // back.
            idleUntil(() -> server.lastSmsCode() != null);

            String code = server.lastSmsCode();
            int[] digits = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4};
            // The first three boxes get the right digits and the fourth a wrong one, so the code
            // is checked as the last box fills.
            for (int i = 0; i < 3; i++) {
                ((EditText) page.findViewById(digits[i])).setText(code.substring(i, i + 1));
            }
            // Any digit other than the real one: 9 becomes 0, 4 becomes 5.
            char wrong = code.charAt(3) == '9' ? '0' : (char) (code.charAt(3) + 1);
            ((EditText) page.findViewById(R.id.et_4)).setText(String.valueOf(wrong));
            idleUntil(() -> "验证码错误".equals(lastToast()));
            ((EditText) page.findViewById(R.id.et_4)).setText(code.substring(3));
            // btn_submit is found only after the right code is accepted.
            idleUntil(() -> page.findViewById(R.id.btn_submit) != null);

            ((EditText) page.findViewById(R.id.et_pwd)).setText("12345678");
            page.findViewById(R.id.btn_submit).performClick();
            // 12345678 is all digits, so it is refused as a single kind of character.
            idleUntil(() -> "密码需要8~16位包含至少两种字符组成".equals(lastToast()));
            // The server's data file is read directly to prove the refused password never reached
            // it: there is no entry for u1.
            String store = new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "store.json").toPath()), StandardCharsets.UTF_8);
            assertFalse(new JSONObject(store).getJSONObject("passwords").has("u1"));
            ((EditText) page.findViewById(R.id.et_pwd)).setText("newPass123");
            page.findViewById(R.id.btn_submit).performClick();
            idleUntil(() -> "密码设置成功，即将重新登录".equals(lastToast()));
            // after the toast: logged out, the stored password and IM token forgotten, the login screen started
            idleUntil(() -> PrefManager.getUserMessage().getPastWord() == null);
            assertNull(PrefManager.getUserMessage().getImToken());
            // The login screen is started from the application context, so it is read from the
            // application's started queue.
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // the stand-in keeps the new password: the old one no longer opens a change
            JSONObject again = post("api/contact/v1/account/updatePassword", "{\"oldPassword\":\"abc12345\",\"newPassword\":\"other123\"}");
            assertEquals("原密码错误", again.getString("msg"));
        }
    }

    /** Opens the privacy list as the settings page does, chooses a row on the set screen and finishes; answers the label before. */
    /** Waits for the privacy screen to show the stand-in's state {@code before}, then chooses {@code row} and saves. */
    private void choosePrivacy(String before, int row) throws Exception {
        // privacyRow opens a new privacy list and waits for before; the set page is then opened
        // from that list's own activity.
        TextView label = privacyRow(before);
        Activity list = (Activity) label.getContext();
        list.findViewById(R.id.rl_privacy_set).performClick();
        // Starting the set page is only recorded by Robolectric, so it is built by hand from the
        // recorded intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        ContainerActivity set = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        set.findViewById(row).performClick();
        // rl_tv_right saves the choice, and the set page then finishes.
        set.findViewById(R.id.rl_tv_right).performClick();
        idleUntil(set::isFinishing);
    }

    /** The privacy screen's state label once it reads {@code shown} (the layout's own text is 公开 before the answer). */
    private TextView privacyRow(String shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, PrivacyListFragment.class);
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TextView label = list.findViewById(R.id.tv_state);
        // After the label first reads shown, 30 more rounds of 50 ms (about 1.5 s of looper time)
        // follow, so a later answer that changes it again fails the final assert.
        idleUntil(() -> shown.equals(label.getText().toString()));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(shown, label.getText().toString());
        return label;
    }

    /** The PC side's request approved from the phone, as the confirmation screen does. */
    private static void approvePcLogin(String code) throws Exception {
        // scanSuccess and then authLogin are called with the same code; authLogin must answer with
        // null data.
        post("api/auth/mobileAuthEndPoint/scanSuccess", "{\"authUniqueCode\":\"" + code + "\"}");
        assertTrue(post("api/auth/mobileAuthEndPoint/authLogin", "{\"authUniqueCode\":\"" + code + "\"}").isNull("data"));
    }

    /** The user as the login stores them: token, the stand-in's own user with its companies, the current company. */
    private static void signIn(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // The token from the form login is saved before myInfo is fetched, because get sends
        // whatever PrefManager.getToken() returns.
        TokenBean token = new TokenBean();
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Only the mobile number varies; the form's password is always x, and only
            // data.access_token is read from the answer.
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            token.setAccess_token(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token"));
        }
        PrefManager.saveToken(token);
        UserMessage me = new Gson().fromJson(get("api/contact/v1/account/myInfo").getJSONObject("data").toString(), UserMessage.class);
        PrefManager.saveUserMessage(me);
        // The first company becomes the current one; an empty corpUsers list would throw
        // IndexOutOfBoundsException.
        PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
    }

    private static JSONObject get(String path) throws Exception {
        // A GET with the bearer token; HttpURLConnection throws from getInputStream on an error
        // status, so a failed call fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + PrefManager.getToken());
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Same as get but a POST with a UTF-8 JSON body, written before the answer is read.
     */
    private static JSONObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + PrefManager.getToken());
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The app's toasts show their text in a view of their own. */
    private static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // ToastUtil sets a TextView as each toast's view, so the cast reads its text; null before
        // any toast has been shown.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Up to 300 rounds of 50 ms looper time plus a 50 ms sleep (about 15 s of each), then the
     * condition is checked once more, so success in the last round still passes.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /** The last shown view with the text: the bottom tab bar comes after the pages. */
    private static View lastWithText(View v, String text) {
        // The node is tested before its children and each later match overwrites found, so the
        // last shown match in depth-first order wins.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = lastWithText(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /**
     * Depth-first with the node before its children, returning the first shown TextView whose text
     * equals text exactly.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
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

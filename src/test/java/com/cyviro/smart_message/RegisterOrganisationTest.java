/*
 * Drives the app's registration and organisation screens under Robolectric against a
 * StubServerProcess reached over HTTP, then checks the results both on screen and through the
 * server's API. Each test opens its own stub in try-with-resources. newAccount or signIn sets the
 * token and accountId fields, which call, callCode and loginToProfile then rely on, so a sign-in
 * must come before them. The UI is driven by clicks and synthetic touch events dispatched to the
 * root view. idleUntil polls a condition while advancing the main looper, and the find and row
 * helpers locate views by their shown text.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.main_table.instant_message.directory.StructureMainFragment;
import com.cyviro.smart_message.user_register.CreateCorpFinishDialog;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeFragment;
import com.cyviro.smart_message.user_register.RegisterSetUserMessageFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile after registering, joining an organisation, asking to create a company: a newly registered account on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrganisationTest {

    /**
     * Stub of the running test, assigned only by newAccount so that its wait lambda can read the
     * latest SMS code.
     */
    private StubServerProcess server;
    /**
     * Bearer token of the account signed in last; each signIn overwrites it, so call and callCode
     * always act as that account.
     */
    private String token;
    /**
     * Id from loginInfo of the account signed in last; loginToProfile and
     * createCompanyRequestIsSent compare the app's data against it.
     */
    private String accountId;

    /**
     * Runs before each test: the agreement flag is saved first, then initAgreeService is called,
     * and the app status is set to 1.
     */
    @Before
    public void agree() {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** A login before the profile is saved opens the profile screen; nickname, sex, region and industry go to the
     *  stand-in; confirming no industry gets the app's message. */
    @Test
    public void profileIsSavedAndLeadsToJoiningAnOrganisation() throws Exception {
        // Try-with-resources closes the stub when the test ends, including when an assertion
        // fails.
        try (StubServerProcess s = new StubServerProcess()) {
            newAccount(s, "13900002001");
            // Robolectric only records the next started activity, so the profile screen is built
            // here from the returned intent.
            Intent intent = loginToProfile("13900002001");
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            ((EditText) activity.findViewById(R.id.et_set_name)).setText("小王");
            // The server later reports gender "F", so this click picks that sex; with only a name
            // and sex set, next must still be disabled.
            activity.findViewById(R.id.layout_nv).performClick();
            assertFalse(activity.findViewById(R.id.tv_next).isEnabled());

            activity.findViewById(R.id.tv_choose_area).performClick();
            // The region picker is a dialog, so the drags can only start once it is showing.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog picker = ShadowDialog.getLatestDialog();
            // Advances the main looper 300 ms so the picker's pending work runs before the wheels
            // are dragged.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // the province wheel two rows on, its city wheel (now 浙江省's) one row on
            wheelDrag(picker.findViewById(R.id.options1), 2);
            // This drag must follow the province drag, because the city wheel holds the cities of
            // the province chosen at that moment.
            wheelDrag(picker.findViewById(R.id.options2), 1);
            picker.findViewById(R.id.tv_sure).performClick();
            // The expected province and city are joined by an em dash (U+2014).
            assertEquals("浙江省\u2014宁波市", ((TextView) activity.findViewById(R.id.tv_choose_area)).getText().toString());

            activity.findViewById(R.id.ll_industry).performClick();
            idleUntil(() -> find(root, "制造业") != null);
            // Confirming while no industry is picked must only raise the toast checked next.
            find(root, "确定").performClick();
            idleUntil(() -> toasts().contains("请选择行业"));
            // Clicks the whole list item that holds the text, not the text view itself.
            row(find(root, "制造业")).performClick();
            find(root, "确定").performClick();
            idleUntil(() -> "制造业".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));

            assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
            activity.findViewById(R.id.tv_next).performClick();
            // Saving the profile finishes the activity, so this waits for that before reading the
            // next intent.
            idleUntil(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RegisterJoinOrganizeFragment.class, next.getSerializableExtra("FRAGMENT_NAME"));

            // call asserts a success code, so these checks also prove that each request succeeded
            // on the server.
            JSONObject me = call("GET", "contact/v1/orInv/contactV2/myInfo", null);
            assertEquals("小王", me.getString("nickName"));
            assertEquals("F", me.getString("gender"));
            assertEquals("制造业", me.getJSONArray("industryList").getJSONObject(0).getString("industryName"));
            // The area code must match the region picked on the wheels, and status must now be 1.
            JSONObject info = call("POST", "contact/v1/account/loginInfo", "{}");
            assertEquals("330200", info.getString("areaCode"));
            assertEquals(1, info.getInt("status"));
        }
    }

    /** The industry list loads its next page once the user drags it to its last row (30 more on the stand-in). */
    @Test
    public void industryListLoadsTheNextPageAtTheBottom() throws Exception {
        // Reads the stub's default seed from the path in the stub.seed system property, so the
        // extra rows are added to it.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < 30; i++) {
            // Adds ids x0 to x29, named 行业0 to 行业29, after the seeded industries.
            seed.getJSONArray("industries").put(new JSONObject().put("id", "x" + i).put("industryName", "行业" + i).put("descr", "-"));
        }
        // The enlarged seed is written to a temp file whose path goes to the stub's constructor.
        File copy = File.createTempFile("seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess s = new StubServerProcess(copy.getPath())) {
            newAccount(s, "13900002005");
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, loginToProfile("13900002005")).setup().get();
            View root = activity.getWindow().getDecorView();
            activity.findViewById(R.id.ll_industry).performClick();
            idleUntil(() -> find(root, "制造业") != null);
            // The parent of a row is the RecyclerView, which is the view the drags are sent to.
            View list = (View) row(find(root, "制造业")).getParent();
            // page 1 holds 20 (the 8 seeded, 行业0..行业11); 行业12 opens page 2
            for (int i = 0; i < 12 && find(root, "行业12") == null; i++) {
                // At most 12 drags; the loop stops as soon as 行业12 is shown.
                dragUp(list);
            }
            assertNotNull("page 2 never came", find(root, "行业12"));
            row(find(root, "行业12")).performClick();
            find(root, "确定").performClick();
            idleUntil(() -> "行业12".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        }
    }

    /** A finger drag up a picker wheel by the given number of rows (it shows five). */
    private static void wheelDrag(View wheel, int rows) {
        // Starts the drag at the wheel's centre, in window coordinates, since events go through
        // the root view.
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        // A wheel shows five rows, so one row is a fifth of its height: a 500 px wheel dragged 2
        // rows gives dy = -200, a move upwards.
        float dy = -rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the wheel's queued scroll work so the new selection is set before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag of 300 px up the view, held still before it lifts (no fling). */
    private static void dragUp(View v) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        // Starts at 80% of the height, so the 300 px drag stays inside a list taller than about
        // 375 px.
        float y = at[1] + v.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten steps of 30 px, 20 ms apart, bring the finger 300 px up by t+200.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        // Repeats the last position 400 ms later, so the finger has no speed when it lifts and the
        // list does not fling.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y - 300, 0));
        // A real-time sleep between two looper idles lets work on other threads post back, and the
        // second idle runs what was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The company found by its full name is joined; the stand-in then lists the account in it; an empty search shows the app's no-result text. */
    @Test
    public void searchedCompanyIsJoined() throws Exception {
        try (StubServerProcess s = new StubServerProcess()) {
            newAccount(s, "13900002002");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, RegisterJoinOrganizeFragment.class)
                    .putExtra(RegisterJoinOrganizeFragment.StaticParams.getFROM_REGISTER(), true);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            activity.findViewById(R.id.ll_join_corp).performClick();
            idleUntil(() -> root.findViewById(R.id.layout_search_add) != null && root.findViewById(R.id.layout_search_add).isShown());
            root.findViewById(R.id.layout_search_add).performClick();
            idleUntil(() -> root.findViewById(R.id.query) != null && root.findViewById(R.id.query).isShown());

            // Searching with an empty query must lead to the no-result view and list no company.
            find(root, "搜索").performClick();
            idleUntil(() -> root.findViewById(R.id.tv_no_search_data) != null);
            assertNull(find(root, "示例科技有限公司"));

            ((EditText) root.findViewById(R.id.query)).setText("示例科技有限公司");
            find(root, "搜索").performClick();
            idleUntil(() -> root.findViewById(R.id.tv_join_in) != null);
            assertEquals("示例科技有限公司", ((TextView) root.findViewById(R.id.tv_organize_name)).getText().toString());
            root.findViewById(R.id.tv_join_in).performClick();
            // Waits for the success text, then checks that the message names the company.
            idleUntil(() -> find(root, "加入成功") != null);
            assertNotNull(find(root, "您已成功加入“示例科技有限公司”。"));

            // After the join, the first company in loginInfo's corpUsers must be c1.
            JSONObject corpUsers = call("POST", "contact/v1/account/loginInfo", "{}").getJSONArray("corpUsers").getJSONObject(0);
            assertEquals("c1", corpUsers.getString("corpId"));
            // A second join of the same company must return code R4002; callCode is used because
            // call would fail on any code but M0000.
            assertEquals("R4002", callCode("POST", "contact/v1/orInv/joinCorp", "{\"corpId\":\"c1\"}"));
        }
    }

    /** 李四 types the team code 孙七 made for 示例物流有限公司 and joins it; he stays in 示例科技有限公司, so the 组织架构 page and the
     *  stand-in's list of his companies show both. */
    @Test
    public void teamCodeOfASecondCompanyKeepsTheFirst() throws Exception {
        try (StubServerProcess s = new StubServerProcess()) {
            // The first seeded account creates an invite for company 6, department d6, type 0; its
            // "search" value is the code typed below.
            signIn("13800000005");
            String code = call("POST", "contact/v1/orInv/genInviteParams", "{\"corpId\":\"6\",\"deptId\":\"d6\",\"type\":0}").getString("search");
            // Switches the token, the accountId and the phone's stored data to the account that
            // will join.
            signIn("13800000002");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, RegisterJoinOrganizeChannelFragment.class)
                    .putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            activity.findViewById(R.id.layout_organize_code_add).performClick();
            idleUntil(() -> root.findViewById(R.id.et_code) != null && root.findViewById(R.id.et_code).isShown());
            ((EditText) root.findViewById(R.id.et_code)).setText(code);
            root.findViewById(R.id.tv_sure).performClick();
            idleUntil(() -> find(root, "您已成功加入“示例物流有限公司”。") != null);

            Intent structure = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            // A second activity shows the structure page; both companies are looked up in its
            // window.
            View page = Robolectric.buildActivity(ContainerActivity.class, structure).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(page, "示例物流有限公司") != null);
            assertNotNull(find(page, "示例科技有限公司"));
            // The http result is read without call's code check; its data must list c1 first and
            // then 6.
            JSONArray corps = http("GET", "contact/v1/account/cancel/corps_cancel", token, null).getJSONArray("data");
            assertEquals(2, corps.length());
            assertEquals("c1", corps.getJSONObject(0).getString("corpId"));
            assertEquals("6", corps.getJSONObject(1).getString("corpId"));
        }
    }

    /** Sending the create-company form without a name gets the refusal shown; with one, the finish dialog shows, the stand-in keeps
     *  the request, and 完成 closes the form and the page. */
    @Test
    public void createCompanyRequestIsSent() throws Exception {
        try (StubServerProcess s = new StubServerProcess()) {
            newAccount(s, "13900002003");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, RegisterJoinOrganizeFragment.class)
                    .putExtra(RegisterJoinOrganizeFragment.StaticParams.getFROM_REGISTER(), false);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            activity.findViewById(R.id.ll_create_corp).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog form = ShadowDialog.getLatestDialog();
            // Sending with no company name must raise the refusal toast and keep the form open.
            form.findViewById(R.id.tv_next).performClick();
            idleUntil(() -> toasts().contains("请填写企业/团队名称"));

            ((EditText) form.findViewById(R.id.et_corp_name)).setText("新建科技有限公司");
            ((EditText) form.findViewById(R.id.et_corp_num)).setText("20");
            ((EditText) form.findViewById(R.id.et_desc)).setText("软件开发");
            form.findViewById(R.id.tv_next).performClick();
            // The finish dialog becomes the latest dialog once the server has accepted the
            // request.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CreateCorpFinishDialog && ShadowDialog.getLatestDialog().isShowing());
            // Reads the first request the stub recorded under contactUs; the team size is stored
            // as the string "20".
            JSONObject sent = s.stored("contactUs").getJSONObject(0);
            assertEquals(accountId, sent.getString("accountId"));
            assertEquals("新建科技有限公司", sent.getString("corpName"));
            assertEquals("20", sent.getString("num"));
            assertEquals("软件开发", sent.getString("content"));
            // Closing the finish dialog must also dismiss the form and finish the page.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
            assertFalse(form.isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    /** Logs the new account in on the login screen; the intent of the profile screen that follows. */
    private Intent loginToProfile(String mobile) throws Exception {
        // The binding is read from the first child of the content view, where data binding
        // attached it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.etUsername.setText(mobile);
        ((EditText) binding.etPwd).setText("x");
        binding.radioAgreeXieYi.setChecked(true);
        binding.layoutLogin.performClick();
        // the first start may be the permission request; the screen after the login has a component
        idleUntil(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(login).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The ACCOUNT_ID extra must equal the id stored by signIn, so newAccount must run before
        // this method.
        assertEquals(RegisterSetUserMessageFragment.class, intent.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
        assertEquals(accountId, intent.getStringExtra(RegisterSetUserMessageFragment.ACCOUNT_ID));
        return intent;
    }

    /**
     * Registers with the SMS code that the stub recorded, then signs in; server is assigned first
     * because the wait lambda reads that field.
     */
    private void newAccount(StubServerProcess s, String mobile) throws Exception {
        server = s;
        http("GET", "contact/v1/openReg/reg/get_sms_code?mobile=" + mobile, null, null);
        idleUntil(() -> server.lastSmsCode() != null);
        http("POST", "contact/v1/openReg/reg/account_reg", null,
                "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + server.lastSmsCode() + "\",\"password\":\"x\",\"regChannel\":\"1\"}");
        signIn(mobile);
    }

    /** Signs the account in on the stand-in and stores its token and id on the phone, as the login screen does. */
    private void signIn(String mobile) throws Exception {
        // Sends the login form-encoded; the token is read from data.access_token in the reply.
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
        TokenBean t = new TokenBean();
        t.setAccess_token(token);
        // The token is stored before call runs, because the app's requests and call both depend on
        // it; loginInfo then supplies the id and nickname saved for the app.
        PrefManager.saveToken(t);
        JSONObject info = call("POST", "contact/v1/account/loginInfo", "{}");
        accountId = info.getString("id");
        UserMessage me = new UserMessage();
        me.setId(accountId);
        me.setNickName(info.getString("nickName"));
        PrefManager.saveUserMessage(me);
    }

    /**
     * Fails with the whole reply as the message unless its code is M0000, and returns only its
     * data object.
     */
    private JSONObject call(String method, String path, String json) throws Exception {
        JSONObject r = http(method, path, token, json);
        assertEquals(r.toString(), "M0000", r.getString("code"));
        return r.getJSONObject("data");
    }

    /**
     * Returns the reply's code unchecked, for calls that are expected to fail.
     */
    private String callCode(String method, String path, String json) throws Exception {
        return http(method, path, token, json).getString("code");
    }

    /**
     * Registration calls pass a null token and so send no Authorization header; a null body sends
     * no content, as the GET calls need.
     */
    private static JSONObject http(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws when reading the body of a reply with an error status, so such
        // replies end the test with an exception.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Like a boolean supplier, but allowed to throw, so conditions can call the server.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Up to 300 rounds, each advancing the looper 50 ms and sleeping 50 ms of real time, which
     * makes about 15 s before it gives up.
     */
    private static void idleUntil(Condition condition) throws Exception {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.met());
    }

    /** The texts of the toasts shown so far. */
    private static String toasts() {
        // Joins the toast texts with newlines; callers search the result with contains.
        StringBuilder sb = new StringBuilder();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            sb.append(((TextView) t.getView()).getText()).append('\n');
        }
        return sb.toString();
    }

    /** The list row holding the view. */
    private static View row(View v) {
        // The view must lie inside a RecyclerView item; the loop climbs to the child that the
        // RecyclerView holds directly.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The last shown view with the text. */
    private static View find(View v, String text) {
        // Only shown TextViews whose whole text matches count, which includes buttons such as 确定.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // Later matches in child order replace earlier ones, so the last shown match wins;
                // the result is null when nothing matches.
                found = f != null ? f : found;
            }
        }
        return found;
    }
}

/*
 * Runs the mine tab's account and membership screens inside ContainerActivity, each chosen by the
 * fragment class in the FRAGMENT_NAME extra. Each test opens its own server in try-with-resources
 * and closes it at the end. loginAs posts the form login, keeps the token, fetches loginInfo into
 * info and saves the user. platformScreen and saveUser read info, so loginAs must come first, and
 * info is fetched again whenever membership changes on the server. Screens are driven by clicks
 * and visible text, and every wait goes through idleUntil. call checks the server's M0000 code and
 * returns data, so each test can read server state after acting in the UI.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.directorygroup.JoinPlatformFragment;
import com.cyviro.smart_message.main_table.mine.MyAccountSecurityFragment;
import com.cyviro.smart_message.user_register.AgreeRealNameFragment;
import com.cyviro.smart_message.user_register.MineDetailFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Joining the association, applying for certified membership, my details, real-name attempts, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    /**
     * Access token from the latest loginAs; call sends it as the bearer.
     */
    private String token;
    /**
     * data of the last loginInfo reply. platformScreen takes the platform id and level from it,
     * and saveUser copies it into the saved user.
     */
    private JSONObject info;

    @Before
    public void agree() {
        // Every test starts with the service agreement accepted and app status 1, the same setup
        // MediaToolsTest uses.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** 张三 joins the association as an ordinary member from its page; the grade page opens and the history lists the join. */
    @Test
    public void associationIsJoinedAndShownInHistory() throws Exception {
        // The server lives only for this test and is closed when the try block ends.
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000001", 0);
            ContainerActivity activity = platformScreen();
            View root = activity.getWindow().getDecorView();
            // The association name appearing shows that the page has loaded.
            idleUntil(() -> "示例行业协会".equals(text(root, R.id.tv_corp_name)));
            root.findViewById(R.id.tv_history).performClick();
            // Before joining, the history page must show ll_no; going back returns to the page
            // with the join buttons.
            idleUntil(() -> root.findViewById(R.id.ll_no) != null && root.findViewById(R.id.ll_no).isShown());
            activity.onBackPressed();
            idleUntil(() -> root.findViewById(R.id.tv_join_ordinary) != null && root.findViewById(R.id.tv_join_ordinary).isShown());
            root.findViewById(R.id.tv_join_ordinary).performClick();
            // Waits for the success text among every toast shown so far.
            idleUntil(() -> toasts().contains("加入成功"));

            JSONObject me = call("POST", "contact/v1/account/loginInfo", "{}");
            // After the ordinary join, the server reports vipLevel 2 and industryStatus 2.
            assertEquals(2, me.getInt("vipLevel"));
            assertEquals(2, me.getInt("industryStatus"));

            // info is replaced so that the page reopens with the new level 2. At that level the
            // join button must be hidden, and the history must list the join as passed.
            info = me;
            ContainerActivity again = platformScreen();
            View root2 = again.getWindow().getDecorView();
            idleUntil(() -> "示例行业协会".equals(text(root2, R.id.tv_corp_name)));
            assertFalse(root2.findViewById(R.id.tv_join_ordinary).isShown());
            root2.findViewById(R.id.tv_history).performClick();
            idleUntil(() -> find(root2, "加入协会") != null);
            assertNotNull(find(root2, "已通过"));
        }
    }

    /** A certified member's application with a card photo waits for review; submitting stays off until every field is given. */
    @Test
    public void certifiedMembershipApplicationWaitsForReview() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000001", 1);
            // Joins platform p1 on the server, then fetches info again and saves the user again so
            // the stored platform and level match the new membership.
            call("POST", "contact/v1/orInv/joinCorp", "{\"corpId\":\"p1\"}");
            info = call("POST", "contact/v1/account/loginInfo", "{}");
            saveUser(1);
            // Storage permissions are granted before the screen opens, ahead of the album pick.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ContainerActivity activity = platformScreen();
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> "示例行业协会".equals(text(root, R.id.tv_corp_name)));
            root.findViewById(R.id.tv_join_auth).performClick();
            idleUntil(() -> root.findViewById(R.id.tv_submit) != null && root.findViewById(R.id.tv_submit).isShown());
            // tv_real_name must already show the account's name without any input.
            assertEquals("张三", text(root, R.id.tv_real_name));
            ((EditText) root.findViewById(R.id.et_corp_name)).setText("示例科技有限公司");
            // With the organisation typed and tv_worker chosen but no card photo, submit stays
            // disabled.
            root.findViewById(R.id.tv_worker).performClick();
            assertFalse(root.findViewById(R.id.tv_submit).isEnabled());

            // The photo dialog's album button starts a picker for result. The test answers it with
            // a 40x30 PNG written to the cache and returned as a file Uri.
            root.findViewById(R.id.iv_certificates).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_album) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_album).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Submit turns on only once the photo has been taken in.
            idleUntil(() -> root.findViewById(R.id.tv_submit).isEnabled());
            root.findViewById(R.id.tv_submit).performClick();
            idleUntil(() -> "认证资料审核中，请耐心等待…".equals(text(root, R.id.tv_auth_status)));
            assertTrue(toasts().contains("信息提交成功，等待工作人员审核。"));

            // On the server the application holds the typed organisation, jobStatus 1 and a
            // cardUrl under the OSS bucket, so the photo was uploaded before submitting; loginInfo
            // then reports industryStatus 11.
            JSONObject apply = call("POST", "contact/v1/orInv/contactV2/queryMemberApply", "{\"corpId\":\"p1\",\"isVip\":\"2\",\"userId\":\"u1\"}");
            assertEquals("示例科技有限公司", apply.getString("organization"));
            assertEquals(1, apply.getInt("jobStatus"));
            assertTrue(apply.getString("cardUrl").startsWith("https://oss-bucket.example/"));
            assertEquals(11, call("POST", "contact/v1/account/loginInfo", "{}").getInt("industryStatus"));
        }
    }

    /** A non-member's accepted application closes the page and keeps the organisation as the company name, the user's own name untouched. */
    @Test
    public void nonMemberApplicationKeepsMyName() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000001", 1);
            // loginAs left info with vipLevel 0, so this account is not yet a member.
            assertEquals(0, info.getInt("vipLevel"));
            UserMessage me = PrefManager.getUserMessage();
            // The name is set only in the saved user, so the check afterwards shows that
            // submitting did not replace it.
            me.setName("张三");
            PrefManager.saveUserMessage(me);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ContainerActivity activity = platformScreen();
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> "示例行业协会".equals(text(root, R.id.tv_corp_name)));
            root.findViewById(R.id.tv_join_auth).performClick();
            idleUntil(() -> root.findViewById(R.id.tv_submit) != null && root.findViewById(R.id.tv_submit).isShown());
            ((EditText) root.findViewById(R.id.et_corp_name)).setText("示例科技有限公司");
            root.findViewById(R.id.tv_worker).performClick();
            // Same photo and submit steps as in the certified case; here success is the page
            // finishing.
            root.findViewById(R.id.iv_certificates).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_album) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_album).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            idleUntil(() -> root.findViewById(R.id.tv_submit).isEnabled());
            root.findViewById(R.id.tv_submit).performClick();
            idleUntil(activity::isFinishing);
            assertEquals("张三", PrefManager.getUserMessage().getName());
            assertEquals("示例科技有限公司", PrefManager.getUserMessage().getCorpName());
        }
    }

    /** Sex and industry chosen on my details reach the stand-in; confirming no industry gets the app's message. */
    @Test
    public void myDetailsSexAndIndustryAreSaved() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000001", 0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra("FRAGMENT_NAME", MineDetailFragment.class);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // The shown mobile matching the login number marks the details as loaded; sex starts
            // as male (男).
            idleUntil(() -> "13800000001".equals(text(root, R.id.tv_mob)));
            assertEquals("男", text(root, R.id.tv_sex));

            root.findViewById(R.id.rl_sex).performClick();
            // The sex choice opens a dialog, and its female entry (女) is found by visible text.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女") != null);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女").performClick();
            idleUntil(() -> "女".equals(text(root, R.id.tv_sex)));

            root.findViewById(R.id.rl_industry).performClick();
            idleUntil(() -> find(root, "建筑业") != null);
            // Confirming before any row is picked shows the 请选择行业 toast, and the list stays
            // available for the next step.
            find(root, "确定").performClick();
            idleUntil(() -> toasts().contains("请选择行业"));
            // The click goes to the list row that holds the text, found by row().
            row(find(root, "建筑业")).performClick();
            find(root, "确定").performClick();
            idleUntil(() -> "建筑业".equals(text(root, R.id.tv_work_name)));

            // The server keeps gender F and puts the chosen industry, id i3, first in
            // industryList.
            JSONObject me = call("GET", "contact/v1/orInv/contactV2/myInfo", null);
            assertEquals("F", me.getString("gender"));
            assertEquals("i3", me.getJSONArray("industryList").getJSONObject(0).getString("id"));
        }
    }

    /** Each verification the SDK ends uses one of the day's three attempts; with none left the app shows the stand-in's remark. */
    @Test
    public void realNameAttemptsAreCounted() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000002", 0);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // the verification SDK's stand-in reports "not verified" each time
            for (int left = 2; left >= 0; left--) {
                // Each attempt opens a fresh real-name screen. Traced through the loop, the first
                // attempt leaves 2, the second 1 and the third 0.
                realNameScreen().findViewById(R.id.tv_agree).performClick();
                // expected copies the loop variable because a lambda can capture only effectively
                // final locals.
                int expected = left;
                // Asks getToken on every round until its times field falls to the attempts left.
                idleUntil(() -> call("GET", "contact/v1/ali/auth/getToken", null).getInt("times") == expected);
            }

            // The dialog seen before the fourth attempt is kept, so only a new, showing dialog
            // with the no-attempts message ends the wait.
            Dialog before = ShadowDialog.getLatestDialog();
            realNameScreen().findViewById(R.id.tv_agree).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今日实名认证次数已用完，请明天再试") != null);
        }
    }

    /** A session the verification SDK passes is certified by the stand-in: my details shows it at once and when opened again. */
    @Test
    public void realNamePassCertifies() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000003", 0);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The details screen starts as not certified (未认证).
            ContainerActivity details = detailsScreen();
            View root = details.getWindow().getDecorView();
            idleUntil(() -> "未认证".equals(text(root, R.id.tv_id_state)));
            root.findViewById(R.id.rl_real_name).performClick();
            // Clicking the real-name row starts verification for result; the test builds that
            // screen from the same intent.
            Intent request = shadowOf(details).getNextStartedActivityForResult().intent;
            ContainerActivity verify = Robolectric.buildActivity(ContainerActivity.class, request).setup().get();
            // The SDK result is set before the click, so the verification the agree button starts
            // ends in a pass.
            RPVerify.setNextResult(RPResult.AUDIT_PASS);
            verify.findViewById(R.id.tv_agree).performClick();
            idleUntil(verify::isFinishing);
            // The verify screen's result code and intent are handed back to details by hand, since
            // the two activities were built separately.
            shadowOf(details).receiveResult(request, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
            idleUntil(() -> "已经实名认证".equals(text(root, R.id.tv_id_state)));

            // A newly built details screen must also read certified, so the state does not live
            // only in the screen that was open.
            View reopened = detailsScreen().getWindow().getDecorView();
            idleUntil(() -> "已经实名认证".equals(text(reopened, R.id.tv_id_state)));
        }
    }

    private ContainerActivity detailsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_NAME", MineDetailFragment.class);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** A member of a company is told to leave it first; an account without one reads the notice, gives a reason and its password, and applies. */
    @Test
    public void accountCancellationIsApplied() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            loginAs("13800000001", 0);
            // This account belongs to a company, so cancellation is refused with a dialog whose
            // tv_desc begins 该账号暂时无法注销.
            View member = securityScreen();
            member.findViewById(R.id.layout_user_cancellation).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
            assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_desc).startsWith("该账号暂时无法注销"));

            // A new account is registered without a token: the test requests an SMS code, waits
            // until the server has recorded it, then registers with that code.
            http("GET", "contact/v1/openReg/reg/get_sms_code?mobile=13900003001", null, null);
            idleUntil(() -> server.lastSmsCode() != null);
            http("POST", "contact/v1/openReg/reg/account_reg", null,
                    "{\"mobile\":\"13900003001\",\"smsCode\":\"" + server.lastSmsCode() + "\",\"password\":\"x\",\"regChannel\":\"1\"}");
            loginAs("13900003001", 0);
            View root = securityScreen();
            root.findViewById(R.id.layout_user_cancellation).performClick();
            // The cancellation notice opens first; the agree box is checked before tapping next.
            idleUntil(() -> text(root, R.id.tv_content).startsWith("注销账号前请确认"));
            ((CompoundButton) root.findViewById(R.id.cb_agree)).setChecked(true);
            root.findViewById(R.id.rl_tv_right).performClick();
            idleUntil(() -> root.findViewById(R.id.et_desc) != null && root.findViewById(R.id.et_desc).isShown());
            ((EditText) root.findViewById(R.id.et_desc)).setText("不再使用");
            ((EditText) root.findViewById(R.id.et_pwd)).setText("abc12345");
            ((View) find(root, "申请注销").getParent()).performClick();
            // The apply tap went to the parent of the 申请注销 label; the wait ends when the dialog's
            // tv_desc begins 注销申请已提交.
            idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_desc).startsWith("注销申请已提交"));
            // 确定 there leads to the login screen
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            // The login screen is started through the application, so after idling, the
            // application's shadow is asked for the next started activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A null intent yields a failed equality rather than a NullPointerException.
            assertEquals(com.cyviro.smart_message.login.LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    /**
     * The account security screen, which is the way into cancellation.
     */
    private View securityScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_NAME", MyAccountSecurityFragment.class);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** 实名认证 as my details opens it. */
    private View realNameScreen() {
        // The key for the direct flag comes from a fresh fragment's getter, and the flag is set to
        // true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_NAME", AgreeRealNameFragment.class)
                .putExtra(new AgreeRealNameFragment().getEXTRA_IS_DIRECT(), true);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** The association's page as the mine tab opens it: the user's platform and level. */
    private ContainerActivity platformScreen() throws Exception {
        // The extra keys are read from a throwaway fragment; the values need info, which loginAs
        // sets.
        JoinPlatformFragment keys = new JoinPlatformFragment();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("FRAGMENT_NAME", JoinPlatformFragment.class)
                .putExtra(keys.getEXTRA_ID_KET(), info.getString("platformId"))
                .putExtra(keys.getEXTRA_VIP_LEVEL(), info.getInt("vipLevel"));
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Logs in with the mobile as username and x as password, keeps the token both in the field and
     * in the saved TokenBean, then loads loginInfo and saves the user with the given certified
     * flag.
     */
    private void loginAs(String mobile, int certified) throws Exception {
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
        PrefManager.saveToken(t);
        info = call("POST", "contact/v1/account/loginInfo", "{}");
        saveUser(certified);
    }

    /** The user the login keeps; certified marks an account as having passed real-name verification already (realNamePassCertifies goes through it). */
    private void saveUser(int certified) throws Exception {
        // Copies id, nickname, platform ids and level from info, so info must be current when this
        // runs.
        UserMessage me = new UserMessage();
        me.setId(info.getString("id"));
        me.setNickName(info.getString("nickName"));
        me.setPlatformId(info.getString("platformId"));
        me.setPlatformUserId(info.getString("platformUserId"));
        me.setVipLevel(info.getInt("vipLevel"));
        me.setIsCertified(certified);
        PrefManager.saveUserMessage(me);
    }

    /**
     * Requires code M0000, using the whole reply as the failure message, and returns data.
     */
    private JSONObject call(String method, String path, String json) throws Exception {
        JSONObject r = http(method, path, token, json);
        assertEquals(r.toString(), "M0000", r.getString("code"));
        return r.getJSONObject("data");
    }

    /**
     * Static and given the token explicitly, so registration can call it without one; a null json
     * sends no body and no content type, as a GET needs.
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
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Works like a boolean supplier that may throw, so waits can make HTTP calls.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    private static void idle() throws InterruptedException {
        // Advances the looper clock by 50 ms, then sleeps 50 ms of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    private static void idleUntil(Condition condition) throws Exception {
        // At most 300 rounds, which is 15 s of looper time and at least 15 s of wall time; the
        // condition is checked once more for the assertion.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            idle();
        }
        assertTrue("timed out", condition.met());
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // A missing view gives empty text, so waits can compare before the view exists.
        return v == null ? "" : v.getText().toString();
    }

    private static String toasts() {
        StringBuilder sb = new StringBuilder();
        // Every toast shown in the app so far, one per line; each toast view is cast straight to
        // TextView.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            sb.append(((TextView) t.getView()).getText()).append('\n');
        }
        return sb.toString();
    }

    private static View row(View v) {
        // Climbs to the ancestor whose parent is the RecyclerView, which is the row; v must lie
        // inside one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        // Matches only shown TextViews whose text is exactly equal. A parent is checked before its
        // children and later matches replace earlier ones, so the result is the last match in
        // depth-first order, or null if there is none.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }
}

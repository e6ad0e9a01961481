/*
 * Drives the team invitation screens hosted in ContainerActivity against a server process that
 * each test opens in try-with-resources, so it is closed when the test ends. Before a screen
 * starts, loginAs fetches a token over HTTP and saves the token, user and current company into
 * PrefManager. Each test then clicks through views found by id or by visible text and waits with
 * idleUntil, which alternates main-looper time with real sleeps. Some tests also call the API
 * directly with http(), with a second login or with the saved token, to check what the server
 * kept. PhoneContacts answers contact queries once registered, and the token field links loginAs
 * to later direct calls.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.jointeam.JoinTeamFragment;
import com.cyviro.smart_message.main_table.jointeam.JoinWaiXieLinkOrCodeFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Inviting members by team code, by mobile and from the phone's contacts, inviting external staff with tags: 张三 of 示例科技有限公司. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    /**
     * Access token of the last loginAs call; only externalStaffInviteGetsTags reads it, for its
     * direct API call.
     */
    private String token;

    /**
     * Runs before every test: the agreement flag is saved before initAgreeService is called, and
     * the app status is set to 1.
     */
    @Before
    public void agree() {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** The team code the stand-in issues is shown; refreshing it makes the old code fail to join and the new one work. */
    @Test
    public void teamCodeIsShownAndRefreshed() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity activity = joinTeamScreen();
            View root = activity.getWindow().getDecorView();
            root.findViewById(R.id.rl_team_code).performClick();
            // text() returns an empty string while the view is missing, so waiting for length 6
            // also covers the code not having arrived yet.
            idleUntil(() -> root.findViewById(R.id.tv_team_code) != null && text(root, R.id.tv_team_code).length() == 6);
            String first = text(root, R.id.tv_team_code);
            assertEquals("示例科技有限公司", text(root, R.id.tv_join_name));

            root.findViewById(R.id.tv_refresh).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Confirms the refresh by clicking the visible view in the dialog whose text is 确定.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            // first is captured by the lambda, so the wait ends once the displayed code differs
            // from it.
            idleUntil(() -> !first.equals(text(root, R.id.tv_team_code)));
            String second = text(root, R.id.tv_team_code);
            assertEquals(6, second.length());

            // login only returns a token and saves nothing, so the app stays signed in as u1 while
            // this second account calls the API.
            String u2 = login("13800000002");
            // The code replaced by the refresh must no longer be accepted; R4001 is the answer
            // expected for it.
            assertEquals("R4001", http("POST", "contact/v1/orInv/joinCorp", u2, "{\"type\":\"0\",\"search\":\"" + first + "\"}").getString("code"));
            // a valid code of the company 李四 is already in
            assertEquals("R4002", http("POST", "contact/v1/orInv/joinCorp", u2, "{\"type\":\"0\",\"search\":\"" + second + "\"}").getString("code"));
        }
    }

    /** Mobiles typed in are invited; a short number gets the row's error and the stand-in tells members apart. */
    @Test
    public void mobilesAreInvited() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity activity = joinTeamScreen();
            View root = activity.getWindow().getDecorView();
            root.findViewById(R.id.rl_mob).performClick();
            idleUntil(() -> root.findViewById(R.id.et_mob) != null && "示例科技有限公司".equals(text(root, R.id.tv_join_name)));
            EditText first = root.findViewById(R.id.et_mob);
            // Focus is put on the first field so that adding a row can move focus away, which the
            // wait below checks before reading the error view.
            first.requestFocus();
            first.setText("13912");
            root.findViewById(R.id.tv_add).performClick();
            // rows counts every view with this id in the tree, so two means tv_add added a second
            // input.
            idleUntil(() -> rows(root, R.id.et_mob).size() == 2 && !first.hasFocus());
            assertEquals(View.VISIBLE, row(first).findViewById(R.id.tv_error).getVisibility());
            // Kept so the assertion can show that submitting with the short number opened no new
            // dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            root.findViewById(R.id.tv_sub).performClick();
            idle();
            assertEquals(before, ShadowDialog.getLatestDialog());

            first.setText("13912345678");
            ((EditText) rows(root, R.id.et_mob).get(1)).setText("13800000003");
            root.findViewById(R.id.tv_sub).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            String msg = ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString();
            // msg is the assertion message, so a failure prints the whole dialog text.
            assertTrue(msg, msg.contains("已向 13912345678 发出邀请"));
            assertTrue(msg, msg.contains("13800000003 已是团队成员"));
        }
    }

    /** A contact picked from the phone's address book is invited. */
    @Test
    public void contactIsInvited() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Registered and granted before the screen starts, so the contacts list can query
            // PhoneContacts.
            Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            ContainerActivity activity = joinTeamScreen();
            View root = activity.getWindow().getDecorView();
            root.findViewById(R.id.rl_contacts).performClick();
            // PhoneContacts returns 139-1234-0000, so the test expects the number shown without
            // dashes.
            idleUntil(() -> find(root, "13912340000") != null && "示例科技有限公司".equals(text(root, R.id.tv_join_name)));
            row(find(root, "13912340000")).performClick();
            // The button label must show 1/49 before submitting the single pick.
            idleUntil(() -> text(root, R.id.btn_ok).contains("1/49"));
            root.findViewById(R.id.btn_ok).performClick();
            // toasts() joins every toast shown so far, so contains() matches even after other
            // toasts.
            idleUntil(() -> toasts().contains("添加成功"));
        }
    }

    /** The chosen contacts open in a sheet from the arrow; 移除 there takes the contact out, one tap chooses it again, and the
     *  invite holds exactly the numbers still chosen. */
    @Test
    public void chosenContactRemovedInSheet() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
            ContainerActivity activity = joinTeamScreen();
            View root = activity.getWindow().getDecorView();
            root.findViewById(R.id.rl_contacts).performClick();
            idleUntil(() -> find(root, "13912340000") != null && "示例科技有限公司".equals(text(root, R.id.tv_join_name)));
            row(find(root, "13912340000")).performClick();
            row(find(root, "13912340001")).performClick();
            idleUntil(() -> text(root, R.id.btn_ok).contains("2/49"));
            // After removal only 13912340001 stays chosen, so the label drops from 2/49 to 1/49.
            removeInSheet(root, "13912340000");
            idleUntil(() -> text(root, R.id.btn_ok).contains("1/49"));
            // A real touch on the checkbox rather than performClick, sent through the window; the
            // next line checks that one touch is enough.
            touch(row(find(root, "13912340000")).findViewById(R.id.cb_select));
            // No wait is needed here, since touch() has already run the main looper.
            assertEquals("one tap chooses it again", "确定（2/49）", text(root, R.id.btn_ok));
            removeInSheet(root, "13912340000");
            idleUntil(() -> text(root, R.id.btn_ok).contains("1/49"));
            root.findViewById(R.id.btn_ok).performClick();
            idleUntil(() -> toasts().contains("添加成功"));
            // Reads what the server stored, so the contact removed twice is proven not to be in
            // the invite.
            JSONArray invitations = server.stored("invitations");
            assertEquals(invitations.toString(), 1, invitations.length());
            assertEquals("13912340001", invitations.getJSONObject(0).getString("mobile"));
        }
    }

    /** Picking 市场部 in the department sheet gives a new code, and the account that joins with it lands in 市场部. */
    @Test
    public void pickedDepartmentGetsItsCode() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = joinTeamScreen().getWindow().getDecorView();
            root.findViewById(R.id.rl_team_code).performClick();
            idleUntil(() -> text(root, R.id.tv_team_code).length() == 6);
            String first = text(root, R.id.tv_team_code);
            // Opens the department sheet; the team code shown before it is kept in first for the
            // comparison below.
            root.findViewById(R.id.iv_select).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市场部") != null);
            row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市场部")).performClick();
            // Waits for both a new code and a full six characters, so a partly updated view does
            // not end the wait.
            idleUntil(() -> !first.equals(text(root, R.id.tv_team_code)) && text(root, R.id.tv_team_code).length() == 6);
            assertEquals("市场部", text(root, R.id.tv_join_name));

            String u5 = login("13800000005");
            // M0000 is the answer expected when the code joins the account.
            assertEquals("M0000", http("POST", "contact/v1/orInv/joinCorp", u5, "{\"type\":\"0\",\"search\":\"" + text(root, R.id.tv_team_code) + "\"}").getString("code"));
            JSONArray corps = http("POST", "contact/v1/account/loginInfo", u5, "{}").getJSONObject("data").getJSONArray("corpUsers");
            String joined = "";
            // Concatenates the deptNameList JSON of entries with corpId c1 and empty text for
            // others, so a single c1 entry holding only 市场部 gives ["市场部"].
            for (int i = 0; i < corps.length(); i++) {
                joined += "c1".equals(corps.getJSONObject(i).getString("corpId")) ? corps.getJSONObject(i).getJSONArray("deptNameList").toString() : "";
            }
            assertEquals("[\"市场部\"]", joined);
        }
    }

    /** The department sheet, half the screen high, keeps 取消 whole inside it. */
    @Test
    public void departmentSheetKeepsCancelInside() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = joinTeamScreen().getWindow().getDecorView();
            root.findViewById(R.id.rl_team_code).performClick();
            idleUntil(() -> text(root, R.id.tv_team_code).length() == 6);
            root.findViewById(R.id.iv_select).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "市场部") != null);
            View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
            // getLocationInWindow puts x in at[0] and y in at[1]. The bottom edge at[1] plus
            // height must not pass the root height; for example y 1700 and height 120 fit a
            // 1920-high root (1820 ≤ 1920). A zero height would mean the view was never laid out.
            int[] at = new int[2];
            cancel.getLocationInWindow(at);
            assertTrue("取消 out of the sheet", cancel.getHeight() > 0 && at[1] + cancel.getHeight() <= cancel.getRootView().getHeight());
        }
    }

    /** The external-staff invite asks for tags before sharing; the tags chosen are kept on the stand-in's invite. */
    @Test
    public void externalStaffInviteGetsTags() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Builds its own activity with another fragment, so it saves the session itself rather
            // than through joinTeamScreen; this also sets token for the call below.
            loginAs("13800000001", "u1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, JoinWaiXieLinkOrCodeFragment.class);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> "示例科技有限公司".equals(text(root, R.id.tv_company_name)));
            assertEquals("未设置", text(root, R.id.tv_table_choose_style));
            root.findViewById(R.id.tv_to_share).performClick();
            // Sharing before any tag is set is expected to toast 请设置标签.
            idleUntil(() -> toasts().contains("请设置标签"));

            root.findViewById(R.id.layout_choose_table).performClick();
            idleUntil(() -> find(root, "保洁") != null);
            // Confirming the tag list with nothing picked is expected to toast 请选择标签.
            find(root, "确定").performClick();
            idleUntil(() -> toasts().contains("请选择标签"));
            find(root, "保洁").performClick();
            find(root, "东区").performClick();
            find(root, "确定").performClick();
            idleUntil(() -> "已设置".equals(text(root, R.id.tv_table_choose_style)));

            // Asks the server directly with the saved token; the first invite's tagsList must hold
            // exactly the ids of the two tags picked.
            JSONArray invites = http("POST", "contact/v1/orInv/genInviteParamsOutsource", token, "{\"corpId\":\"c1\",\"form\":\"1\"}").getJSONArray("data");
            JSONArray tags = invites.getJSONObject(0).getJSONArray("tagsList");
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                ids.add(tags.getString(i));
            }
            assertEquals(2, ids.size());
            assertTrue(ids.contains("ot11") && ids.contains("ot21"));
        }
    }

    /** The phone's address book: two contacts with a mobile each. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone lookups match by URI prefix and always return one row holding only NUMBER,
            // whatever projection is asked for. The selection text picks the number: one ending in
            // =1 gets 139-1234-0000, any other gets 139-1234-0001, so selection must be non-null.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[] {selection.endsWith("=1") ? "139-1234-0000" : "139-1234-0001"});
                return phones;
            }
            // Any other URI, including the contact list, gets the same two rows with _ID 1 and 2.
            MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contacts.addRow(new Object[] {"1", "Zhou Qi"});
            contacts.addRow(new Object[] {"2", "Wu Jiu"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the chosen contacts' sheet from the arrow, touches 移除 on the number's row and closes the sheet. */
    private static void removeInSheet(View root, String mobile) throws Exception {
        root.findViewById(R.id.iv_top_arrow).performClick();
        // Taken as the newest dialog right after the arrow click; the wait that follows polls only
        // inside this dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        idleUntil(() -> find(sheet.getWindow().getDecorView(), mobile) != null);
        // Climbs from the number's text to its list row before looking up that row's 移除.
        row(find(sheet.getWindow().getDecorView(), mobile)).findViewById(R.id.tv_remove).performClick();
        // tv_ok closes the sheet; callers then wait for the button label to change.
        sheet.findViewById(R.id.tv_ok).performClick();
    }

    /** 添加团队成员, as the directory's invite entry opens it. */
    private ContainerActivity joinTeamScreen() throws Exception {
        // The session is saved before the activity is built, so the screen starts signed in as u1
        // of company c1.
        loginAs("13800000001", "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, JoinTeamFragment.class);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Ready once sv_list becomes visible; every test using this screen starts from that point.
        idleUntil(() -> activity.findViewById(R.id.sv_list).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Logs in over HTTP, keeps the token in the field, and saves to PrefManager the token, a user
     * with the given id and one membership in company c1, plus that membership as the current
     * company.
     */
    private void loginAs(String mobile, String id) throws Exception {
        token = login(mobile);
        TokenBean t = new TokenBean();
        t.setAccess_token(token);
        PrefManager.saveToken(t);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        CompanyUserMessage company = new CompanyUserMessage();
        company.setAccountId(id);
        company.setCorpId("c1");
        company.setCorp(corp);
        UserMessage me = new UserMessage();
        me.setId(id);
        me.setNickName("张三");
        List<CompanyUserMessage> corps = new ArrayList<>();
        corps.add(company);
        me.setCorpUsers(corps);
        PrefManager.saveUserMessage(me);
        PrefManager.saveCurrentCompany(company);
    }

    /**
     * Posts a form-encoded username with a fixed password and returns data.access_token from the
     * JSON reply; an error status makes getInputStream throw, failing the test.
     */
    private static String login(String mobile) throws Exception {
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

    /**
     * Sends a request with a bearer token to a path under /api/. A null json sends no body and no
     * Content-Type, and the whole reply is parsed as one JSON object.
     */
    private static JSONObject http(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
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
     * A boolean check that may throw, so conditions can call code with checked exceptions.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Advances the main looper by 50 ms, then sleeps 50 ms of real time; the real sleep only
     * matters for work the looper does not drive.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    private static void idleUntil(Condition condition) throws Exception {
        // Up to 300 rounds: 15 s of looper time and 15 s of real time. The check after the loop
        // lets a condition that turned true on the last round pass; otherwise the test fails with
        // "timed out".
        for (int i = 0; i < 300 && !condition.met(); i++) {
            idle();
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Gives an empty string for a missing view, so conditions can read text before the view
     * exists.
     */
    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * Joins the text of every toast shown so far, one per line; the cast requires each toast's
     * view to be a TextView.
     */
    private static String toasts() {
        StringBuilder sb = new StringBuilder();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            sb.append(((TextView) t.getView()).getText()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Collects every view in the subtree with the given id, a parent before its children and
     * siblings in child order.
     */
    private static List<View> rows(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A touch at the middle of the view, through its window, once the list's redraw has settled. */
    private static void touch(View v) {
        // One second of looper time passes before the location is read, since the location depends
        // on layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so DOWN is stamped t and UP t+50, both at the
            // centre; for example a 40-wide view at x 600 is touched at x 620.
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * action, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        // Runs whatever the UP event posted, such as the click, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Climbs until the parent is a RecyclerView, returning the list row; v must lie inside a
     * RecyclerView.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        // Only a shown TextView whose whole text equals the string counts as a match.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // A later match replaces an earlier one, so the last match in tree order wins; for
                // example a child's match replaces its parent's.
                found = f != null ? f : found;
            }
        }
        return found;
    }
}

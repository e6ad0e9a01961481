/*
 * Robolectric tests that sign in as a seeded account and check the company directory, its search,
 * the create-group member picker and the first-login contact pull, both on screen and in what
 * DataCenter stores. Each test keeps a StubServerProcess open and calls signIn first, which logs
 * in over HTTP and saves the token, user and current company in PrefManager. It then builds either
 * a ContainerActivity that hosts a fragment named in an extra, or UpdatePersonalDataActivity.
 * idleUntil waits for asynchronous results by stepping the main looper's clock and sleeping in
 * real time. find picks out views by their exact shown text, and clickable climbs from a view to
 * the ancestor that handles taps.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.directory.StructureMainFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.util.DataCenter;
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

/** Contacts and the directory against the stand-in: structure, structure search, incremental contact sync, group member pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ContactSyncTest {

    /** Typing a name into the structure page's search lists the matching colleague with their company. */
    @Test
    public void structureSearchListsTheColleagueWithTheirCompany() throws Exception {
        // Try-with-resources closes the server when the test ends, even after a failed assertion.
        try (StubServerProcess server = new StubServerProcess()) {
            // Runs before the page is built, so the stored token and current company are there
            // when the page starts.
            signIn("13800000001");
            // The hosted fragment is chosen by the FRAGMENT_NAME extra, and passing the Class
            // object makes it a Serializable extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the view tree is attached and can be searched.
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            ((EditText) page.findViewById(R.id.query)).setText("王");
            idleUntil(() -> find(root, "王五") != null);
            // find compares the whole text, so the company label must match in full, including its
            // bracketed prefix.
            assertNotNull(find(root, "(本组织)示例科技有限公司"));
            // Checks that the search filters as well as finds: the two non-matching colleagues
            // must not be listed.
            assertTrue(find(root, "张三") == null && find(root, "李四") == null);
        }
    }

    /** The structure page lists the company with its head count; opening it lists the departments with theirs. */
    @Test
    public void structureShowsCompanyAndDepartmentCounts() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, "示例科技有限公司") != null);
            // Climbing to the tappable row confines the next lookup of the head count "4" to this
            // company's row, not the whole screen.
            View company = clickable(find(root, "示例科技有限公司"));
            assertNotNull(find(company, "4"));
            company.performClick();
            idleUntil(() -> find(root, "研发部") != null);
            // tv_member_count is read inside the department's own row, which ties the count "2" to
            // that department.
            assertEquals("2", ((TextView) clickable(find(root, "研发部")).findViewById(R.id.tv_member_count)).getText().toString());
        }
    }

    /** An org group starts with the user's own company as its owner, and its structure picker offers that company. */
    @Test
    public void orgGroupPickerStartsWithTheOwnCompany() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            View root = openStructurePicker(true);
            idleUntil(() -> find(root, "入职企业") != null);
            assertNotNull(find(root, "示例科技有限公司"));
        }
    }

    /** An ordinary group's structure picker lists the companies the stand-in offers for it, with head counts. */
    @Test
    public void ordinaryGroupPickerListsTheJoinedCompany() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            View root = openStructurePicker(false);
            idleUntil(() -> find(root, "入职企业") != null && find(root, "示例科技有限公司") != null);
            assertNotNull(find(clickable(find(root, "示例科技有限公司")), "4"));
        }
    }

    /** The create-group screen as the conversation tab's 发起群聊 opens it, then its structure row. */
    private static View openStructurePicker(boolean orgGroup) throws Exception {
        // IS_CREATE_ZUZHI_GROUP switches the picker between org-group mode (true) and
        // ordinary-group mode (false).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, orgGroup)
                .putExtra(ContainerActivity.FRAGMENT_NAME, CreateGroupChooseMemberFragment.class);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // the 组织架构 row: the only menu row here (the screen leaves its title blank)
        idleUntil(() -> root.findViewById(R.id.bottom_space) != null);
        if (orgGroup) {
            // the owning-company row
            assertNotNull(find(root, "示例科技有限公司"));
        }
        // bottom_space itself may carry no listener, so clickable climbs to the enclosing row that
        // does.
        clickable(root.findViewById(R.id.bottom_space)).performClick();
        return root;
    }

    /**
     * Climbs parents until one has a click listener; if none does, the climb ends in an exception
     * rather than a null, so a miss fails the test.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** After the first data pull, a colleague renames themself; the contact-change push updates the stored colleague. */
    @Test
    public void contactChangePushUpdatesTheStoredColleague() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            // the first-login data pull stores the colleagues and the time of the contact list
            UpdatePersonalDataActivity pull = Robolectric.buildActivity(UpdatePersonalDataActivity.class).setup().get();
            Intent[] next = new Intent[1];
            // A one-slot array lets the lambda store the intent. The condition keeps the first
            // intent it sees because getNextStartedActivity removes each intent it returns.
            idleUntil(() -> next[0] != null || (next[0] = shadowOf(pull).getNextStartedActivity()) != null);
            // Confirms the pull stored u2 under the old name, so the later change can only come
            // from the push.
            assertEquals("李四", DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName());

            // 李四 renames themself on their own phone
            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/updateUserInfo").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + formLogin("13800000002"));
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{\"nickName\":\"李小四\"}".getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and waits for the answer, so the rename is stored
            // on the server before the push is delivered.
            assertEquals(200, c.getResponseCode());

            // A push built by hand is handed straight to the receiver; payload type 2 is the
            // contact-change kind this test exercises.
            GTTransmitMessage push = new GTTransmitMessage();
            push.setPayload("{\"type\":2}".getBytes(StandardCharsets.UTF_8));
            new SmartReceiveMessage().onReceiveMessageData(RuntimeEnvironment.getApplication(), push);
            // The receiver updates the stored colleague later, so this waits until the new name
            // appears.
            idleUntil(() -> "李小四".equals(DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName()));
        }
    }

    /** A served-unit entry (form 1) that comes without its corp data doesn't stop the first data pull: the colleagues are stored and the pull goes on to the main screen. */
    @Test
    public void companyWithoutCorpDataStillSyncsTheContacts() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001");
            // The extra company entry has only an id, a corp id and form 1, and is saved before
            // the pull starts so the pull reads it.
            UserMessage me = PrefManager.getUserMessage();
            CompanyUserMessage bare = new CompanyUserMessage();
            bare.setId("cu-bare");
            bare.setCorpId("c-bare");
            bare.setForm(1);
            me.getCorpUsers().add(bare);
            PrefManager.saveUserMessage(me);
            UpdatePersonalDataActivity pull = Robolectric.buildActivity(UpdatePersonalDataActivity.class).setup().get();
            Intent[] next = new Intent[1];
            idleUntil(() -> next[0] != null || (next[0] = shadowOf(pull).getNextStartedActivity()) != null);
            // The pull must still go on to MainActivity despite the entry without corp data.
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals("李四", DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName());
        }
    }

    /** The user as the login stores them: token, the stand-in's own user with its companies, the current company. */
    private static void signIn(String mobile) throws Exception {
        // The agreement is saved before initAgreeService runs, and the app status is set to 1,
        // before any screen starts.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin(mobile));
        PrefManager.saveToken(token);
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token.getAccess_token());
        try (InputStream in = c.getInputStream()) {
            // The user object sits under "data" in the response, and only that object is handed to
            // Gson.
            String data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").toString();
            UserMessage me = new Gson().fromJson(data, UserMessage.class);
            PrefManager.saveUserMessage(me);
            // The first company in the list becomes the current one; an account with no companies
            // would throw here.
            PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
        }
    }

    /**
     * Lets idleUntil take a lambda that is checked again after each step.
     */
    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // Each round advances the main looper's fake clock by 50 ms, running the tasks now due,
        // then sleeps 50 ms of real time so other threads can progress. The wait gives up after
        // 300 rounds, about 15 s of each.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.met());
    }

    private static View find(View v, String text) {
        // Only views shown along with all their ancestors, and with exactly this text, match; the
        // search is depth-first and returns the first match in child order.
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

    private static String formLogin(String mobile) throws Exception {
        // Posts the mobile number and a fixed password as a form body; the access token comes back
        // at data.access_token.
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
}

/*
 * Robolectric tests of the group-details screen, each run against its own StubServerProcess, which
 * a try-with-resources block closes when the test ends. A test logs in over HTTP with formLogin,
 * or through the screens with loginToMain, and stores the token and user id in PrefManager. It
 * then builds ContainerActivity with GroupDetailsInfoFragment and a dialogueId. Checks go through
 * idleUntil, which advances the main looper and sleeps until a condition holds, and find, which
 * walks the view tree for an exact text. Server state is read back with post, which fails on any
 * status but 200.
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
import android.support.v7.widget.RecyclerView;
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
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The group-details screen, opened from 研发群's chat header, shows 研发群 and its members, and renaming it there changes it on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsTest {

    @Test
    public void detailsShowGroupAndRenameReachesServer() throws Exception {
        // Each test starts its own server process here; try-with-resources closes it whether the
        // test passes or throws.
        try (StubServerProcess server = new StubServerProcess()) {
            // The agreement is stored before initAgreeService is called, and the app status is set
            // before any screen is built; every test in this file keeps this order.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // formLogin returns the access token from the login reply. The same token is stored
            // for the app and later sent as the bearer on the check against the server.
            String access = formLogin("13800000001");
            TokenBean token = new TokenBean();
            token.setAccess_token(access);
            PrefManager.saveToken(token);
            // The stored id u1 matches the accountId sent in the final group query.
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);

            // as ConversationActivity.enterDetailView opens it for a group chat
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            // setup() takes the activity through create, start and resume before the first check.
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            TextView name = root.findViewById(R.id.tv_group_name);
            // The name is polled, not asserted at once: idleUntil advances the looper in 50 ms
            // steps for up to 300 rounds and fails with timed out if 研发群 never shows.
            idleUntil(() -> "研发群".contentEquals(name.getText()));
            ViewGroup members = root.findViewById(R.id.layout_members);
            // All three names must be found under the tile container. find matches the whole text,
            // so a tile only counts if its text is exactly the name.
            idleUntil(() -> find(members, "张三") != null && find(members, "李四") != null && find(members, "王五") != null);

            // tv_group_name2 opens the rename editor in the same window, so the test waits for
            // et_content to exist before typing.
            root.findViewById(R.id.tv_group_name2).performClick();
            idleUntil(() -> root.findViewById(R.id.et_content) != null);
            EditText input = root.findViewById(R.id.et_content);
            input.setText("研发二群");
            // After saving, the condition below looks tv_group_name up afresh each round and
            // allows it to be missing while the editor is in front.
            root.findViewById(R.id.tv_save).performClick();
            // back on the details screen, which shows the new name
            idleUntil(() -> root.findViewById(R.id.tv_group_name) != null
                    && "研发二群".contentEquals(((TextView) root.findViewById(R.id.tv_group_name)).getText()));

            // The rename is checked on the server itself. post sends the id and accountId with the
            // saved token and fails unless the status is 200.
            String body = post("https://server.example/api/chat/v1/group/get",
                    new JSONObject().put("id", "g1").put("accountId", "u1").toString(), access);
            assertEquals("研发二群", new JSONObject(body).getJSONObject("data").getString("name"));
        }
    }

    /** 张三 in his own 组织 group 研发群 sees 群管理, 群范围 and its 管理; in 李四's 全员群 no 群管理 row, no 范围 管理 and the range list folded;
     * in his own 外联 group 群管理 and no 所属组织 or 群范围 row. A hidden row takes no height. */
    @Test
    public void detailsShowRowsByOwnerAndGroupType() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            String access = formLogin("13800000001");
            TokenBean token = new TokenBean();
            token.setAccess_token(access);
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            // an 外联 group (type 10) as the create screen sends it
            String outside = new JSONObject(post("https://server.example/api/chat/v1/group/create", new JSONObject().put("name", "外联协作群")
                    .put("corpId", "c1").put("type", "10").put("groupMembers", new org.json.JSONArray().put("u2")).toString(), access)).getString("data");

            // openDetails builds a fresh activity for each group and waits until its name shows.
            // It then idles 300 ms more, so rows are checked only after work posted in that span
            // has run.
            View root = openDetails("g1", "研发群");
            assertTrue(root.findViewById(R.id.tv_group_manager).isShown());
            // isShown only reports visibility. rowHeight reads the height of the row that holds
            // the view, which is 0 once the row takes no space in layout, so it tells a removed
            // row apart from one that only hides its text.
            assertTrue(rowHeight(root, R.id.tv_group_manager) > 0);
            assertTrue(root.findViewById(R.id.tv_group_fanwei_tip).isShown());
            assertTrue("范围 管理 for the owner", root.findViewById(R.id.tv_group_fan_wei_manage).isShown());
            // g2 belongs to another user, so u1 sees it as a member; root now points at this
            // second screen.
            root = openDetails("g2", "全员群");
            assertTrue(root.findViewById(R.id.tv_group_fanwei_tip).isShown());
            assertFalse("群管理 for a member", root.findViewById(R.id.tv_group_manager).isShown());
            assertEquals("群管理 row's height for a member", 0, rowHeight(root, R.id.tv_group_manager));
            assertFalse("范围 管理 for a member", root.findViewById(R.id.tv_group_fan_wei_manage).isShown());
            assertFalse("范围 list before ⌄", root.findViewById(R.id.line_corp_fan_wei).isShown());
            // outside holds the id that the create call returned in data.
            root = openDetails(outside, "外联协作群");
            assertTrue(root.findViewById(R.id.tv_group_manager).isShown());
            assertFalse("群范围 on an 外联 group", root.findViewById(R.id.tv_group_fanwei_tip).isShown());
            assertEquals("所属组织 row's height on an 外联 group", 0, rowHeight(root, R.id.tv_group_belong_tip));
            assertEquals("群范围 row's height on an 外联 group", 0, rowHeight(root, R.id.tv_group_fanwei_tip));
        }
    }

    /** 研发群's admin 王五, whom the server lists apart from its members, keeps his tile when the details screen saves the group. */
    @Test
    public void detailsKeepTheGroupsAdmins() throws Exception {
        // The seed file named by the stub.seed system property is read as UTF-8 JSON and edited in
        // memory. The altered version goes to a temp file, so the file itself stays unchanged.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        // The first seeded group gets members u1 and u2, with u3 listed only under groupAdmins.
        seed.getJSONArray("groups").getJSONObject(0).put("groupMembers", new JSONArray().put("u1").put("u2")).put("groupAdmins", new JSONArray().put("u3"));
        File copy = File.createTempFile("group-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server is given the path of the edited copy.
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            ViewGroup members = openDetails("g1", "研发群").findViewById(R.id.layout_members);
            idleUntil(() -> find(members, "李四") != null);
            // The local record for g1 and u3 is read from DataCenter once the tiles have loaded;
            // the test expects it saved with account type 2.
            greendao.bean_dao.GroupAccount admin = greendao.util.DataCenter.instance().getGroupAccount("g1", "u3");
            assertNotNull("王五 saved with the group", admin);
            assertEquals(2, admin.getAccountType());
            // Only after that record is checked must a tile with 王五 show.
            idleUntil(() -> find(members, "王五") != null);
        }
    }

    /** The on-screen height of the row that holds the view. */
    private static int rowHeight(View root, int id) {
        // The view's direct parent stands for the row; its height is whatever the last layout pass
        // gave it.
        return ((View) root.findViewById(id).getParent()).getHeight();
    }

    /**
     * Builds the details screen for groupId as the chat header would, and returns its decor view
     * once the shown name equals name.
     */
    private static View openDetails(String groupId, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                .putExtra("dialogueId", groupId);
        View root = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
        idleUntil(() -> name.contentEquals(((TextView) root.findViewById(R.id.tv_group_name)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return root;
    }

    /** In 研发群's chat the header's right button opens the group details, and its left arrow closes the chat. */
    @Test
    public void chatHeaderOpensDetailsAndGoesBack() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Logs in as the first user through the screens. A second user's token is then used to
            // get an IM token from the platform API.
            Activity main = loginToMain("13800000001");
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            // The second user sends a text to group g1 with conversation type 3. This post has no
            // bearer; the IM token travels in the body. The test then waits for 研发群 to appear on
            // the main screen.
            post("https://server.example/im/send", new JSONObject().put("token", im).put("conversationType", 3).put("targetId", "g1")
                    .put("objectName", "RC:TxtMsg").put("content", "{\"content\":\"评审改到周四\"}").toString(), null);
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "研发群") != null);
            View row = find(root, "研发群");
            // The found text sits inside a row. Climbing until the parent is the RecyclerView
            // yields the row itself, which carries the click.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            // The click's effect is read after 300 ms of looper time. getNextStartedActivity then
            // hands over the intent the main screen started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // rong://{package}/conversation/group?targetId=g1, which ConversationActivity declares
            Activity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            // btn_right must start ContainerActivity with GroupDetailsInfoFragment and dialogueId
            // g1, the same extras the other tests here build by hand.
            chat.findViewById(R.id.btn_right).performClick();
            Intent details = shadowOf(chat).getNextStartedActivity();
            assertNotNull("no details screen", details);
            assertEquals(ContainerActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(GroupDetailsInfoFragment.class, details.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
            assertEquals("g1", details.getStringExtra("dialogueId"));
            chat.findViewById(R.id.btn_left).performClick();
            // btn_left must finish the chat screen; isFinishing is checked right after the click,
            // with no idling.
            assertTrue("chat still open", chat.isFinishing());
        }
    }

    /** A member added from the details screen shows once, also when the group's tip of the addition has reloaded the tiles before the add screen's result comes back. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void addedMemberShowsOnceWhenTipComesFirst() throws Exception {
        // The seed is rewritten so that the first group has only u1 and u3, which leaves 李四 to be
        // added through the picker.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        seed.getJSONArray("groups").getJSONObject(0).put("groupMembers", new JSONArray().put("u1").put("u3"));
        File copy = File.createTempFile("group-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            loginToMain("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            ContainerActivity details = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            ViewGroup members = details.findViewById(R.id.layout_members);
            // The add tile is found by its tag, add, rather than by text, and it only exists once
            // the tiles have loaded.
            idleUntil(() -> members.findViewWithTag("add") != null);
            members.findViewWithTag("add").performClick();
            Intent addIntent = shadowOf(details).getNextStartedActivity();
            // The add screen is made visible, unlike the details screen, before its rows are
            // searched.
            ContainerActivity add = Robolectric.buildActivity(ContainerActivity.class, addIntent).setup().visible().get();
            View root = add.getWindow().getDecorView();
            idleUntil(() -> find(root, "确认(0/498)") != null);
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            // Each label is waited for, and then its nearest ancestor with a click listener is
            // clicked. The path leads down to 李四, then to 确认(1/498), whose count shows one person
            // picked.
            for (String row : new String[]{"组织架构", "示例科技有限公司", "研发部", "李四", "确认(1/498)"}) {
                idleUntil(() -> find(root, row) != null);
                View v = find(root, row);
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
            }
            // Confirming finishes the add screen. Its result is handed to the details screen by
            // hand below, after the tiles already show 李四.
            idleUntil(add::isFinishing);
            // the group's Add tip reaches this phone first and reloads the tiles with 李四
            idleUntil(() -> find(members, "李四") != null);
            // receiveResult passes the add screen's result code and intent to the details screen,
            // so the result arrives after the tip's reload.
            shadowOf(details).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            // Each direct child of the tile container is one tile. Counting the tiles whose
            // subtree holds 李四 must give 1, not 2.
            int tiles = 0;
            for (int i = 0; i < members.getChildCount(); i++) {
                tiles += find(members.getChildAt(i), "李四") != null ? 1 : 0;
            }
            assertEquals("李四's tiles", 1, tiles);
        }
    }

    /** Logs in through the login screen and starts the main screen it leads to. */
    private static Activity loginToMain(String mobile) throws Exception {
        // Same setup order as the HTTP-login tests, but here the token comes from the login screen
        // itself.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) root.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CompoundButton) root.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        // The mobile, password 123456 and the ticked agreement box are all set before the login
        // button is clicked.
        root.findViewById(R.id.layout_login).performClick();
        // Login starts the personal-data screen; the next screen that one starts gives the main
        // screen's intent.
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
        Intent main = nextStarted(update);
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        // MainActivity is built from that intent only after the binder is registered, so its
        // bindService call receives it.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Waits for from to start an activity with an explicit component, for up to 300 rounds of 50
     * ms looper time plus a 50 ms sleep. getNextStartedActivity removes each intent it returns, so
     * intents without a component are dropped along the way.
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
     * The condition is checked before each round. Each round advances the main looper 50 ms and
     * sleeps 50 ms of real time for background threads. After 300 rounds the condition is checked
     * once more, and the test fails with timed out.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Depth-first search, in child order, for a TextView whose text equals text exactly. It
     * returns the first match and also finds views that are not shown.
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

    private static String formLogin(String mobile) throws Exception {
        // The login form goes as a form-encoded body without a bearer; the access token is read
        // from data.access_token.
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        // Sends body as UTF-8 in a POST, adding Authorization: Bearer only when bearer is given.
        // It asserts status 200 and returns the reply text.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}

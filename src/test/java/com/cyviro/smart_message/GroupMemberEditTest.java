/*
 * Drives the app's group screens under Robolectric and checks both what the screen shows and what
 * the server records after each action, with a StubServerProcess open for each test's whole body.
 * Each test signs in first. It either writes a token, company and user straight into PrefManager
 * (signIn) or walks the login, personal-data and main screens (loginToMain), then opens a fragment
 * inside ContainerActivity through intent extras. Views are found by their exact shown text, and
 * the owning clickable view or list row is reached by climbing parents. Every wait goes through
 * idleUntil, which runs the main looper and also sleeps in real time so that work on other threads
 * can finish. The IM client and the application's init flag live for the whole JVM, so the @After
 * hook clears both after each test.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.im.base.RongIM;
import com.im.message_type.tip.TipMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The owner removes a member from the group-details screen; the member list marks the owner; a 组织 group's add-member 组织架构 adds the members picked there; the create-group screen offers its 组织架构 row, names its 全选 and attribute rows, ticks 全选 when every member is ticked, leads with 选择群属性, 群归属企业 and 群成员范围, and takes the owning company from its sheet's row. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberEditTest {

    /** The IM client and its store outlive a test in this JVM: drop them, so that the next test's app starts IM afresh. */
    @After
    public void dropImClient() throws Exception {
        // Logs out while the old instance still exists, before its static field is cleared.
        RongIMClient.getInstance().logout();
        // Setting the private static instance field to null through reflection leaves no client
        // for the next test to pick up.
        java.lang.reflect.Field instance = RongIMClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The application's initialized flag is reset on its instance so that the next test's IM
        // start-up is not skipped as already done.
        java.lang.reflect.Field started = IMApplication.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(IMApplication.getInstance(), false);
    }

    /**
     * The owner enters delete mode, ticks one member and confirms. The test then checks that the
     * count drops from 3 to 2, that the IM conversation's latest message is a Kicked tip naming
     * the removed member, and that the server's group lost u3 but kept u2.
     */
    @Test
    public void ownerRemovesMemberFromGroup() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // The returned access token is reused as the bearer for the raw posts below.
            String access = signIn();
            // IM connected as the owner: the group's tip of the removal reaches this phone
            RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
            // Holds the user id on success or an "error " text on failure, so null means no
            // callback has fired yet; the assertion afterwards tells the two apart.
            AtomicReference<String> connected = new AtomicReference<>();
            // The getToken response's data field is the IM token; the connection must be up before
            // the screen opens so the removal's tip can arrive.
            RongIM.connect(new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data"),
                    new RongIMClient.ConnectCallback() {
                        @Override public void onSuccess(String userId) { connected.set(userId); }
                        @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                        @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
                    });
            idleUntil(() -> connected.get() != null);
            assertEquals("u1", connected.get());
            // as ConversationActivity.enterDetailView opens it for a group chat
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            // setup() runs create, start and resume, so the fragment starts loading the group at
            // once.
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            ViewGroup members = root.findViewById(R.id.layout_members);
            // Both the member tile and the tile tagged "delete" must be present, since tiles
            // appear only after the group loads.
            idleUntil(() -> find(members, "王五") != null && members.findViewWithTag("delete") != null);
            // The count before the removal: three members.
            assertEquals("共3人", ((TextView) root.findViewById(R.id.tv_group_member_size)).getText().toString());

            // The delete tile brings up a member list (rv_member) in the same window.
            members.findViewWithTag("delete").performClick();
            idleUntil(() -> root.findViewById(R.id.rv_member) != null && find(root.findViewById(R.id.rv_member), "王五") != null);
            // find returns the name's TextView; clickable climbs to the row that holds the click
            // listener.
            clickable(find(root.findViewById(R.id.rv_member), "王五")).performClick();
            // One ticked member shows as "1人".
            assertEquals("1人", ((TextView) root.findViewById(R.id.tv_member_count)).getText().toString());
            root.findViewById(R.id.btn_sure).performClick();

            // back on the details screen, without 王五
            idleUntil(() -> root.findViewById(R.id.rv_member) == null);
            // Looked up again after the list closes rather than reusing the earlier reference.
            ViewGroup after = root.findViewById(R.id.layout_members);
            idleUntil(() -> find(after, "李四") != null && find(after, "王五") == null);
            assertEquals("共2人", ((TextView) root.findViewById(R.id.tv_group_member_size)).getText().toString());
            // Waits for a group conversation in the local IM store; get(0) below takes the first
            // one as g1's.
            idleUntil(() -> !RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.GROUP).isEmpty());
            // The cast fails if the latest message is of any other kind than a tip.
            TipMessage tip = (TipMessage) RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.GROUP).get(0).getLatestMessage();
            assertEquals("Kicked", tip.getOperation());
            assertEquals("王五", tip.getData().get(0).nickname);
            // Reads the group back from the server. Each assertion passes the body as its message,
            // so a failure shows what came back.
            String body = post("https://server.example/api/chat/v1/group/get",
                    new JSONObject().put("id", "g1").put("accountId", "u1").toString(), access);
            assertFalse(body, body.contains("\"u3\""));
            assertTrue(body, body.contains("\"u2\""));
        }
    }

    /** A member tile on the group-details screen opens the member list, where the owner's row is marked 群主. */
    @Test
    public void memberListMarksOwner() throws Exception {
        // No IM connection is made here; only the screen and the server are used.
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // Waits for a member tile, whose tap opens the member list.
            idleUntil(() -> find(root.findViewById(R.id.layout_members), "李四") != null);
            clickable(find(root.findViewById(R.id.layout_members), "李四")).performClick();
            // The mark view can exist before it is shown, so the wait also checks isShown.
            idleUntil(() -> root.findViewById(R.id.tv_owner_name) != null && root.findViewById(R.id.tv_owner_name).isShown());
            TextView mark = root.findViewById(R.id.tv_owner_name);
            assertEquals("群主", mark.getText().toString());
            // The mark's parent must also hold the owner's name, which ties the mark to that row.
            assertNotNull(find((View) mark.getParent(), "张三"));
        }
    }

    /**
     * On the create screen of an ordinary group, the "组织架构" row is shown with its logo image set.
     */
    @Test
    public void createGroupShowsStructureRow() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            // as the conversation tab's 发起群聊 opens it for an ordinary group
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, CreateGroupChooseMemberFragment.class)
                    .putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, false);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> find(root, "组织架构") != null);
            // The label's parent is the row holding img_logo; a non-null drawable means an icon
            // was set on it.
            View row = (View) find(root, "组织架构").getParent();
            assertNotNull(((ImageView) row.findViewById(R.id.img_logo)).getDrawable());
        }
    }

    /** The create-group screen names its 全选 row and the tap that changes the group's attribute; ticking every member by row ticks 全选, in a 外联 and in a 组织 group. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void createGroupNamesChooseAllAndAttribute() throws Exception {
        // The tall h1600dp qualifier lets more list rows be laid out at once, so rows are found
        // without scrolling as far.
        try (StubServerProcess server = new StubServerProcess()) {
            loginToMain("13800000001");
            // The same checks run first for an ordinary group and then for an organization group.
            for (boolean zuZhi : new boolean[] {false, true}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                        .putExtra(ContainerActivity.FRAGMENT_NAME, CreateGroupChooseMemberFragment.class)
                        .putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, zuZhi);
                // visible() attaches the window, which find needs because it only matches shown
                // views.
                ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
                View root = activity.getWindow().getDecorView();
                idleUntil(() -> find(root, "组织架构") != null);
                // The structure row's parent is the create screen's RecyclerView, which is
                // scrolled below.
                RecyclerView list = (RecyclerView) rowOf(find(root, "组织架构")).getParent();
                // A one-element array so the lambdas can advance the position they scroll to.
                int[] row = {0};
                idleUntil(() -> {
                    // Each poll scrolls one position further, wrapping by the item count, until
                    // the wanted row is bound. With 5 items, the polls visit 0, 1, 2, 3, 4, 0 and
                    // so on.
                    list.scrollToPosition(row[0]++ % list.getAdapter().getItemCount());
                    return find(root, "全选") != null;
                });
                assertEquals(R.id.tv_choose_all, find(root, "全选").getId());
                // Goes on from the position where the previous search stopped instead of
                // restarting at 0.
                idleUntil(() -> {
                    list.scrollToPosition(row[0]++ % list.getAdapter().getItemCount());
                    return find(root, "选择群属性") != null;
                });
                // The label's clickable ancestor must be the attribute view itself, identified by
                // its id as spelled in the resources.
                assertEquals(R.id.tv_choose_atttibute, clickable(find(root, "选择群属性")).getId());
                idleUntil(() -> find(root, "赵六") != null);
                // Ticks three members one row at a time; with all of them ticked, the choose-all
                // box is expected to be ticked too.
                for (String name : new String[] {"李四", "王五", "赵六"}) {
                    clickable(find(root, name)).performClick();
                }
                // Drains posted UI updates before the checkbox is read.
                shadowOf(Looper.getMainLooper()).idle();
                // The message names the group kind that failed.
                assertTrue("全选 ticked, 组织 " + zuZhi, ((CompoundButton) rowOf(find(root, "全选")).findViewById(R.id.radio_select)).isChecked());
            }
        }
    }

    /** An organization group's list leads with 选择群属性, 群归属企业 and 群成员范围, the rows that the first-create guide walks through, its first step naming the attribute. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void createGroupListLeadsWithAttributeOwnerAndRange() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, CreateGroupChooseMemberFragment.class)
                    .putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, true);
            // visible() is needed so that rows are laid out and shown for find and getChildAt.
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            // Waits on the full attribute text; the row itself is then reached through the shorter
            // label, so both texts must be on screen.
            idleUntil(() -> find(root, "选择群属性：组织群或外联群") != null);
            RecyclerView list = (RecyclerView) rowOf(find(root, "选择群属性")).getParent();
            // getChildAt counts on-screen children, which match adapter positions 0 to 2 only
            // while the list sits at its top.
            assertNotNull("row 0 is 选择群属性", list.getChildAt(0).findViewById(R.id.tv_choose_atttibute));
            assertNotNull("row 1 is 群归属企业", list.getChildAt(1).findViewById(R.id.tv_belong_corp));
            assertNotNull("row 2 is 群成员范围", list.getChildAt(2).findViewById(R.id.tv_can_add_corp));
        }
    }

    /** 群归属企业 and 群成员范围 are named beside their values; a tap on a company's row in the 群归属企业 sheet makes it the owner and the range. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void createGroupOwnerPickedByItsRow() throws Exception {
        // Loads the seed file named by the stub.seed system property and edits it in memory.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        // 张三 also works in 示例物流有限公司, a second company that can own his groups
        seed.getJSONArray("accounts").getJSONObject(0).put("moreCorps",
                new JSONArray().put(new JSONObject().put("corpId", "6").put("corpUserId", "cu1b").put("deptId", "d6")));
        // The edited seed goes to a temp file handed to the server, so the seed other tests read
        // stays unchanged.
        File copy = File.createTempFile("owner-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            loginToMain("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, CreateGroupChooseMemberFragment.class)
                    .putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, true);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            // The range view arrives after the companies load; the named rows are checked only
            // once it exists.
            idleUntil(() -> root.findViewById(R.id.tv_can_add_corp) != null);
            assertNotNull("群归属企业 is named", find(root, "群归属企业"));
            assertNotNull("群成员范围 is named", find(root, "群成员范围"));
            // The owner text view inside the owner's row starts with the first company.
            TextView owner = rowOf(find(root, "群归属企业")).findViewById(R.id.tv_belong_corp);
            assertEquals("示例科技有限公司", owner.getText().toString());
            assertNotNull(rowOf(find(root, "群成员范围")).findViewById(R.id.tv_can_add_corp));
            // Tapping the owner opens a dialog sheet; ShadowDialog.getLatestDialog returns the
            // most recent one.
            clickable(owner).performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The row must also have a height, since touch aims at the middle of the view and a
            // row not yet laid out has no middle to hit.
            idleUntil(() -> find(sheet, "示例物流有限公司") != null && find(sheet, "示例物流有限公司").getHeight() > 0);
            // A real down and up sent through the sheet's window, so the row's own touch handling
            // picks the company, not a click listener called directly.
            touch(find(sheet, "示例物流有限公司"));
            // The owner text changes during the touch itself, because touchAt drains the looper.
            assertEquals("the sheet's row picks its company", "示例物流有限公司", owner.getText().toString());
            // The range row updates later, so the test waits for the new company's text on the
            // screen.
            idleUntil(() -> find(root, "示例物流有限公司") != null);
            TextView range = rowOf(find(root, "群成员范围")).findViewById(R.id.tv_can_add_corp);
            assertEquals("示例物流有限公司", range.getText().toString());
        }
    }

    /** 研发群's "+" → 组织架构 lists the company without the 组织/外协 tabs; 李四 picked under 研发部 and, back through the company's crumb, 赵六 under 市场部 both join the group on the stand-in; the chat's row names them, and its 撤销 takes them out. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void organizationGroupAddsMemberPickedInStructure() throws Exception {
        // Starts from the same seed as the other tests, with the first group's members cut down to
        // u1 and u3.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        // 李四 (研发部) and 赵六 (市场部) are not in 研发群 yet
        seed.getJSONArray("groups").getJSONObject(0).put("groupMembers", new JSONArray().put("u1").put("u3"));
        File copy = File.createTempFile("group-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            loginToMain("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            // setup() without visible() is enough here, because tiles are found by tag, not by
            // shown text.
            ContainerActivity details = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View tiles = details.getWindow().getDecorView();
            idleUntil(() -> tiles.findViewWithTag("add") != null);
            clickable(tiles.findViewWithTag("add")).performClick();
            // The add tile starts an activity; its intent is replayed into a new ContainerActivity
            // that is made visible for find.
            ContainerActivity add = Robolectric.buildActivity(ContainerActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible().get();
            View root = add.getWindow().getDecorView();
            // The confirm button's label shows no picks yet, which marks the add screen as loaded.
            idleUntil(() -> find(root, "确认(0/498)") != null);
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            // Opens the structure page; its company list is checked for the missing tabs next.
            clickable(find(root, "组织架构")).performClick();
            idleUntil(() -> find(root, "入职企业") != null);
            // find returns null for a view that is missing or hidden alike, so either counts as no
            // tab.
            assertNull("no 组织/外协 tabs", find(root, "外协"));
            clickable(find(root, "示例科技有限公司")).performClick();
            idleUntil(() -> find(root, "研发部") != null);
            clickable(find(root, "研发部")).performClick();
            idleUntil(() -> find(root, "李四") != null);
            clickable(find(root, "李四")).performClick();
            // The breadcrumb list rcy_title should show the company beside the department entered.
            View crumb = find(root.findViewById(R.id.rcy_title), "示例科技有限公司");
            assertNotNull("the company's crumb shows beside 研发部", crumb);
            // Sent as a touch at the crumb's middle instead of performClick, so whatever reacts to
            // touches on it receives the events a finger would.
            touch(crumb);
            idleUntil(() -> find(root, "市场部") != null);
            clickable(find(root, "市场部")).performClick();
            idleUntil(() -> find(root, "赵六") != null);
            clickable(find(root, "赵六")).performClick();
            // Picks made in two departments add up to 2 on the confirm button.
            clickable(find(root, "确认(2/498)")).performClick();
            // The add screen finishes once the members are submitted.
            idleUntil(add::isFinishing);
            // Asks the server directly, with the token stored at login, whether u2 and u4 are now
            // members.
            String body = post("https://server.example/api/chat/v1/group/get",
                    new JSONObject().put("id", "g1").toString(), PrefManager.getToken());
            assertTrue(body, body.contains("\"u2\"") && body.contains("\"u4\""));

            // the chat names both beside 撤销, and a finger on 撤销 takes them out again: one row per stored message
            Activity chat = Robolectric.buildActivity(ConversationActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/group?targetId=g1"))).setup().visible().get();
            idleUntil(() -> !tips(chat).isEmpty());
            // Exactly one row is expected: the invite tip with its revoke text.
            assertEquals(Arrays.asList("你邀请李四和赵六加入了群聊 撤销"), tips(chat));
            Thread.sleep(1000); // the list's change animation ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView tip = (TextView) find(chat.getWindow().getDecorView(), "你邀请李四和赵六加入了群聊 撤销");
            // Works out the window point inside "撤销". The offset is one past its first character
            // so x lands on its glyphs rather than at a boundary, and y is the middle of that
            // character's line.
            Layout layout = tip.getLayout();
            int at = tip.getText().toString().indexOf("撤销") + 1;
            int[] xy = new int[2];
            tip.getLocationInWindow(xy);
            // Window location plus total padding turns layout coordinates into window ones. For
            // example, a view at x=40 with 10 of left padding and a glyph at 100 gives x=150.
            touchAt(tip, xy[0] + tip.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at),
                    xy[1] + tip.getTotalPaddingTop() + (layout.getLineTop(layout.getLineForOffset(at)) + layout.getLineBottom(layout.getLineForOffset(at))) / 2f);
            // Polls for at most 200 rounds for a second row without asserting; if it never comes,
            // the assertions below fail instead.
            for (int i = 0; i < 200 && tips(chat).size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            // The member list must be back to exactly u1 then u3, order included, since whole JSON
            // texts are compared.
            assertEquals("[\"u1\",\"u3\"]", new JSONObject(post("https://server.example/api/chat/v1/group/get",
                    new JSONObject().put("id", "g1").toString(), PrefManager.getToken())).getJSONObject("data").getJSONArray("groupMembers").toString());
            assertEquals(Arrays.asList("你邀请李四和赵六加入了群聊 撤销", "你将李四和赵六移出了群聊"), tips(chat));
        }
    }

    /** On 研发群's add screen 赵六, the one person not in it, ticked by his row and then by 全选 counts once. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void chooseAllAfterARowCountsEachOnce() throws Exception {
        // The server starts from the unedited seed, in which the target person is the only one not
        // in the group.
        try (StubServerProcess server = new StubServerProcess()) {
            loginToMain("13800000001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            ContainerActivity details = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View tiles = details.getWindow().getDecorView();
            idleUntil(() -> tiles.findViewWithTag("add") != null);
            clickable(tiles.findViewWithTag("add")).performClick();
            ContainerActivity add = Robolectric.buildActivity(ContainerActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible().get();
            View root = add.getWindow().getDecorView();
            idleUntil(() -> find(root, "赵六") != null);
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            // Ticks him by his row first, waiting past the page's tap guard as before.
            clickable(find(root, "赵六")).performClick();
            // One pick shows as 1 in the button's label.
            idleUntil(() -> find(root, "确认(1/497)") != null);
            Thread.sleep(600);
            // Tapping choose-all after the row tick must not add him a second time.
            View all = find(root, "全选");
            clickable(all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The choose-all checkbox sits two levels above the label.
            assertTrue("全选 not ticked", ((CompoundButton) ((View) all.getParent().getParent()).findViewById(R.id.radio_select)).isChecked());
            // The count stays at 1, so the same person was not counted twice.
            assertEquals("确认(1/497)", ((TextView) add.findViewById(R.id.btn_ok)).getText().toString());
        }
    }

    /** The text of each row the chat shows. */
    private static List<String> tips(Activity chat) {
        // Reads only the rows currently attached, so rows scrolled off screen are not listed; each
        // row must hold a text_content TextView.
        ListView list = chat.findViewById(R.id.rc_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text_content)).getText().toString());
        }
        return out;
    }

    /**
     * Signs in without any screen. It posts the form-encoded credentials with no bearer, then
     * stores the token, company u1/c1 and user u1 where the screens read them. It returns the
     * access token.
     */
    private static String signIn() throws Exception {
        // Agreement, its init and app status 1 are set before any screen runs, as in loginToMain.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                .getJSONObject("data").getString("access_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        CompanyUserMessage company = new CompanyUserMessage();
        company.setAccountId("u1");
        company.setCorpId("c1");
        PrefManager.saveCurrentCompany(company);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        return access;
    }

    /** Logs in through the login screen, which also loads the contacts, and starts the main screen. */
    private static void loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // Fills in the login form, ticks the agreement box and taps login.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        // Login starts the personal-data screen, which starts the main screen; nextStarted waits
        // for each start in turn.
        Intent main = nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers TimeTaskService's binder so a bindService call for it gets a connection; this
        // must happen before MainActivity is set up.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /**
     * Polls up to 400 rounds, each running 100 ms of looper time and sleeping 20 ms. It skips
     * intents with no component and fails with the activity's name if nothing starts.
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
     * Climbs until the parent is a RecyclerView; a view outside any list climbs off the view tree
     * and the cast fails.
     */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Returns the view itself if it has a click listener, else the nearest ancestor with one; with
     * no such ancestor, the climb leaves the tree and the cast fails.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger's tap at the middle of the view, sent to its window. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates of the view's centre; a view with zero size gets its top-left corner.
        touchAt(v, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    /** A finger's tap at this point of the view's window. */
    private static void touchAt(View v, float x, float y) {
        // Both events share down time t; the up comes 50 ms later at the same point.
        long t = SystemClock.uptimeMillis();
        // Dispatched from the root view, so the window routes the touch by position to whatever
        // view lies on top there.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click and any updates the touch posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the waits take a lambda that is re-evaluated on every poll.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Up to 300 rounds, each running 50 ms of looper time and sleeping 50 ms. It checks once more
     * at the end and fails with "timed out".
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Depth-first, returning the first match in child order. Only shown TextViews, or subclasses
     * such as EditText, are matched, and the whole text must be equal, so substrings never match.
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

    /**
     * Sends a POST straight to the server outside the app, adding a bearer header only when one is
     * given.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Fails on any status other than 200 before the body is read, so only successful bodies
        // are returned.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

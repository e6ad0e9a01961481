/*
 * Robolectric tests of the group list and the group-details screens, all against one
 * StubServerProcess opened before the class and closed after it, so groups made by one test stay
 * on the server for later ones. Each test logs in through the login and personal-data screens with
 * logIn, creates groups over HTTP with createGroup as needed, and opens screens with details and
 * open. Results are checked both on screen and on the server through group. After each test the IM
 * client logs out. Waits use idleUntil, nextStarted and idle, which mix main-looper time with
 * short sleeps.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import bean.QuickBean;
import cache.PrefManager;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.GroupChatListFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONArray;
import greendao.util.DataCenter;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group lists and the group-details screen's rename, members, manage, leave, history and complaint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupManageTest {

    /**
     * Shared by every test in the class and never reset between them, so counts are read from the
     * server rather than fixed.
     */
    private static StubServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test of the class runs.
        server = new StubServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The IM client outlives a test in this JVM: end its session so that the next test's fresh app gets none of its messages. */
    @After
    public void endImSession() {
        RongIMClient.getInstance().logout();
    }

    /** 名录 → 我的群组 counts my organisation groups as the stand-in lists them and shows 研发群 and 全员群 with their member
     *  counts; the external tab has none. */
    @Test
    public void groupListShowsMyGroups() throws Exception {
        logIn("13800000001");
        // Robolectric starts no services, so the polling service's binder is registered for
        // bindService before MainActivity is built.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        // Built without an intent and made visible, which find needs because it skips views that
        // are not shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View tabs = main.getWindow().getDecorView();
        idleUntil(() -> find(tabs, "名录") != null);
        // last picks the bottom tab's 名录 over an earlier match inside the pages.
        tap(last(tabs, "名录"));
        idleUntil(() -> find(tabs, "我的群组") != null);
        tap(find(tabs, "我的群组"));
        // The list screen's intent is caught with nextStarted and opened through open, which sets
        // ContainerActivity as its class; its fragment extra must be GroupChatListFragment.
        ContainerActivity activity = open(nextStarted(main));
        assertEquals(GroupChatListFragment.class, activity.getIntent().getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
        View root = activity.getWindow().getDecorView();
        // the other tests of this class share the stand-in and may have added groups
        int mine = new JSONObject(post("https://server.example/api/chat/v1/group/getGroupByAccount",
                new JSONObject().put("accountId", "u1").toString(), PrefManager.getToken())).getJSONObject("data").getJSONArray("resultList").length();
        idleUntil(() -> find(root, "共" + mine + "个组织群聊") != null && find(root, "研发群") != null && find(root, "全员群") != null);
        // row climbs to the list row, so each member count is looked for only within that group's
        // own row.
        assertNotNull(find(row(find(root, "研发群")), "（3）"));
        assertNotNull(find(row(find(root, "全员群")), "（4）"));
        // back from starting a new group, the list still takes group events: an avatar refresh redraws 研发群's row
        tap(activity.findViewById(R.id.layout_btn_sub_head));
        idle();
        activity.onBackPressed();
        idleUntil(() -> find(root, "研发群") != null);
        // A one-element array lets the anonymous observer set the flag that the lambda below
        // reads.
        boolean[] redrawn = {false};
        ((android.support.v7.widget.RecyclerView) row(find(root, "研发群")).getParent()).getAdapter().registerAdapterDataObserver(
                new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        redrawn[0] = true;
                    }
                });
        // A GroupAvatarRefresh for g1 posted on the app's event bus must make the adapter report a
        // changed range, which the observer records.
        com.im.event_bus.EventBus.getDefault().post(new com.im.base.Event.GroupAvatarRefresh(new com.im.widge.TribeAvatarBean("g1", null)));
        idleUntil(() -> redrawn[0]);
        // btn_wai_xie switches to the external tab, which must show its empty message.
        activity.findViewById(R.id.btn_wai_xie).performClick();
        idleUntil(() -> find(root, "暂无外联群") != null);
    }

    /** A group 李四 makes with 张三 reaches his conversation list under its name, not as a nameless 群聊 row. */
    @Test
    public void groupMadeByAnotherShowsUnderItsName() throws Exception {
        logIn("13800000001");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        View root = Robolectric.buildActivity(MainActivity.class).setup().visible().get().getWindow().getDecorView();
        // The group is created with the second user's token and u1 as a member after the main
        // screen is up; its name must then appear on that screen.
        createGroup(formLogin("13800000002"), "李四新建的群", "u1");
        idleUntil(() -> find(root, "李四新建的群") != null);
    }

    /** The list row that holds this view. */
    private static View row(View v) {
        // Climbs until the parent is a RecyclerView, and fails with an exception if there is none
        // above v.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The last shown view with the text: the bottom tab bar comes after the pages. */
    private static View last(View v, String text) {
        // A later match in depth-first order replaces an earlier one, so the last shown match in
        // traversal order is returned; a view that is not shown never counts.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /** Saving a blank group name is refused with a hint, and the name stays. */
    @Test
    public void renameRefusesBlankName() throws Exception {
        String access = logIn("13800000001");
        // details returns only once the name and more than one member tile have loaded.
        ContainerActivity activity = details("g1");
        activity.findViewById(R.id.tv_group_name2).performClick();
        idleUntil(() -> activity.findViewById(R.id.et_content) != null);
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.tv_save).performClick();
        // After the hint, the editor is still open and the server still holds 研发群.
        idleUntil(() -> "请输入群名称".equals(toast()));
        assertNotNull(activity.findViewById(R.id.et_content));
        assertEquals("研发群", group("g1", access).getString("name"));
    }

    /** The member list shows every member, and a search keeps only the matching one or says none matched. */
    @Test
    public void memberSearch() throws Exception {
        logIn("13800000001");
        ContainerActivity activity = details("g2");
        View root = activity.getWindow().getDecorView();
        // Tapping the member count opens the member list; the wait for 赵六 makes sure it has
        // loaded.
        activity.findViewById(R.id.tv_group_member_size).performClick();
        idleUntil(() -> activity.findViewById(R.id.rcy_group_member) != null && find(root, "赵六") != null);
        View list = activity.findViewById(R.id.rcy_group_member);
        assertNotNull(find(list, "王五"));
        // Tapping the search bar's button must not bring up a 取消 label.
        tap(activity.findViewById(R.id.page_search).findViewById(R.id.layout_button));
        assertNull("a 取消 that nothing wires", find(activity.findViewById(R.id.page_search), "取消"));
        EditText query = activity.findViewById(R.id.page_search).findViewById(R.id.query);
        query.setText("王");
        // Typing 王 filters the list: 赵六 disappears while 王五 stays.
        idleUntil(() -> find(list, "赵六") == null);
        assertNotNull(find(list, "王五"));
        query.setText("小明");
        // A query with no match shows layout_no_search_data.
        idleUntil(() -> activity.findViewById(R.id.layout_no_search_data).getVisibility() == View.VISIBLE);
    }

    /** The add tile opens the picker; 李四 picked under 组织架构 › 示例科技有限公司 › 研发部 and confirmed is a member on the stand-in. */
    @Test
    public void addMember() throws Exception {
        String access = logIn("13800000001");
        // The new group has u3 as its only other member, so u2 is free to be added.
        String id = createGroup(access, "测试加人群", "u3");
        ContainerActivity activity = details(id);
        ViewGroup tiles = activity.findViewById(R.id.layout_members);
        idleUntil(() -> tiles.findViewWithTag("add") != null);
        tiles.findViewWithTag("add").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ContainerActivity picker = open(pick);
        View root = picker.getWindow().getDecorView();
        // The picker's confirm label starts at 0 out of 498.
        idleUntil(() -> find(root, "确认(0/498)") != null);
        // Each tap goes down one level and waits for a row of the next level before the next tap.
        tap(find(root, "组织架构"));
        idleUntil(() -> find(root, "入职企业") != null);
        tap(find(root, "示例科技有限公司"));
        idleUntil(() -> find(root, "市场部") != null);
        tap(find(root, "研发部"));
        idleUntil(() -> find(root, "李四") != null);
        tap(find(root, "李四"));
        picker.findViewById(R.id.btn_ok).performClick();
        idleUntil(picker::isFinishing);
        // The picker must close with result code 111, and the server must then list u2 among the
        // members.
        assertEquals(111, shadowOf(picker).getResultCode());
        assertTrue(members(group(id, access)).contains("u2"));
    }

    /** The limit refuses fewer than the members once and saves 800; transferring to 李四 makes u2 the owner, and the chat's tip names him. */
    @Test
    public void limitAndOwnershipTransfer() throws Exception {
        String access = logIn("13800000001");
        // The creator plus u2 and u3 make the three members that the later hint quotes.
        String id = createGroup(access, "测试转让群", "u2", "u3");
        ContainerActivity details = details(id);
        details.findViewById(R.id.tv_group_manager).performClick();
        ContainerActivity manage = open(shadowOf(details).getNextStartedActivity());
        TextView limit = manage.findViewById(R.id.tv_group_member_size);
        // Once loaded, the manage screen shows the default limit of 500人.
        idleUntil(() -> "500人".contentEquals(limit.getText()));
        manage.findViewById(R.id.layout_limit).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_group_name);
        // 2 is below the member count of 3, so the hint appears and the dialog stays open; the
        // same input is then reused for 800.
        input.setText("2");
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> "群上限不能小于当前群人数（3）".equals(toast()));
        input.setText("800");
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> "800人".contentEquals(limit.getText()));
        // The new limit must be both shown on screen and stored as userLimit.
        assertEquals(800, group(id, access).getInt("userLimit"));

        manage.findViewById(R.id.layout_change_owner).performClick();
        View root = manage.getWindow().getDecorView();
        // The transfer list shows the members; picking 李四 raises a confirm dialog.
        idleUntil(() -> find(root, "李四") != null);
        tap(find(root, "李四"));
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), "确定").performClick();
        // Confirming closes the manage screen with a toast, and the server's owner becomes u2.
        idleUntil(manage::isFinishing);
        assertEquals("转让群主成功", toast());
        assertEquals("u2", group(id, access).getString("owner"));
        // The chat is opened from a rong group URI carrying the new group's id. The tip must be
        // the second of two rows in rc_list.
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyviro.smart_message/conversation/group?targetId=" + id))).setup().visible().get();
        ListView rows = chat.findViewById(R.id.rc_list);
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("你将群转让给了李四", ((TextView) rows.getChildAt(1).findViewById(R.id.text_content)).getText().toString());
    }

    /** 仅群主可管理 switched on is kept and shown on again; the company range takes a related company the stand-in offers. */
    @Test
    public void ownerSwitchAndCompanyRange() throws Exception {
        String access = logIn("13800000001");
        String id = createGroup(access, "测试范围群", "u2");
        ContainerActivity details = details(id);
        details.findViewById(R.id.tv_group_manager).performClick();
        // The manage intent is kept and copied for each open, since open calls setClass on the
        // very intent it receives.
        Intent manageIntent = shadowOf(details).getNextStartedActivity();
        ContainerActivity manage = open(new Intent(manageIntent));
        idleUntil(() -> "500人".contentEquals(((TextView) manage.findViewById(R.id.tv_group_member_size)).getText()));
        manage.findViewById(R.id.tb_owner_manage).performClick();
        idle();
        // A second manage screen from the same intent must show the switch on once its data loads.
        CompoundButton again = open(new Intent(manageIntent)).findViewById(R.id.tb_owner_manage);
        idleUntil(again::isChecked);

        // The details screen opened earlier still shows one company in range.
        TextView range = details.findViewById(R.id.tv_group_fan_wei);
        assertEquals("(1家)", range.getText().toString());
        details.findViewById(R.id.tv_group_fan_wei_manage).performClick();
        // The range dialog is the latest dialog, and the test waits until it lists 示例物流有限公司.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "示例物流有限公司") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(find(dialog.getWindow().getDecorView(), "示例物流有限公司"));
        idle();
        // tv_sure saves. Both the open screen and a freshly opened one must then show two
        // companies, and the server's second corpIdList entry must have corpId 6.
        dialog.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> "(2家)".contentEquals(range.getText()));
        TextView reopened = details(id).findViewById(R.id.tv_group_fan_wei);
        idleUntil(() -> "(2家)".contentEquals(reopened.getText()));
        assertEquals("6", group(id, access).getJSONArray("corpIdList").getJSONObject(1).getString("corpId"));
    }

    /** On a phone-sized screen the company range sheet, half the screen high, keeps 确定 inside it: a touch there adds the company. */
    @Test
    @Config(qualifiers = "h470dp")
    public void companyRangeConfirmedByTouchOnPhone() throws Exception {
        // The method-level h470dp qualifier replaces the class's 1600 dp height.
        String access = logIn("13800000001");
        ContainerActivity details = details(createGroup(access, "测试范围群", "u2"));
        details.findViewById(R.id.tv_group_fan_wei_manage).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = dialog.findViewById(R.id.rv_list);
        // A RecyclerView only holds rows that are in view, so the last entry is scrolled in before
        // find can see it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> find(list, "示例物流有限公司") != null);
        tap(find(list, "示例物流有限公司"));
        // touch sends real down and up events at the middle of 確定's on-screen position. Unlike
        // performClick, this reaches whatever view lies at that point in the window.
        touch(find(dialog.getWindow().getDecorView(), "确定"));
        TextView range = details.findViewById(R.id.tv_group_fan_wei);
        idleUntil(() -> "(2家)".contentEquals(range.getText()));
    }

    /** A member leaves 李四's group, and the owner dissolves his own: u1 is out of the first, the second is gone on the stand-in. */
    @Test
    public void leaveAndDissolve() throws Exception {
        String access = logIn("13800000001");
        String other = formLogin("13800000002");
        // 李四 owns theirs, with u1 and u3 as members; 张三 owns mine, with u2.
        String theirs = createGroup(other, "李四的群", "u1", "u3");
        String mine = createGroup(access, "张三的群", "u2");

        ContainerActivity leave = details(theirs);
        // For a member, the exit button asks to leave; for the owner, it asks to dissolve, as the
        // two dialog texts show.
        leave.findViewById(R.id.btn_exit_group).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "是否确认退出群组？"));
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idleUntil(leave::isFinishing);
        // Leaving must close the screen with result code 501 and remove u1 from the group on the
        // server.
        assertEquals(501, shadowOf(leave).getResultCode());
        assertFalse(members(group(theirs, other)).contains("u1"));
        // getGroupInfoIgnoreDelete still finds the local group after leaving, with its delete flag
        // set.
        assertTrue("the phone still holds the group left", DataCenter.instance().getGroupInfoIgnoreDelete("u1", theirs).getIsDelete());

        ContainerActivity dissolve = details(mine);
        dissolve.findViewById(R.id.btn_exit_group).performClick();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "是否确认解散群组？"));
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idleUntil(dissolve::isFinishing);
        // After dissolving, the data returned for the group must hold code M_U_019.
        assertEquals("M_U_019", group(mine, access).getString("code"));
        assertTrue("the phone still holds the group dissolved", DataCenter.instance().getGroupInfoIgnoreDelete("u1", mine).getIsDelete());
    }

    /** When 李四 dissolves his group, 张三's open details screen of it closes and his phone marks the group gone. */
    @Test
    public void dissolvedGroupClosesMembersDetails() throws Exception {
        logIn("13800000001");
        String other = formLogin("13800000002");
        String theirs = createGroup(other, "李四的群", "u1");
        ContainerActivity open = details(theirs);
        // The other user dissolves the group through the API; nothing done on this phone precedes
        // the screen closing.
        post("https://server.example/api/chat/v1/group/dismiss", new JSONObject().put("groupId", theirs).toString(), other);
        idleUntil(open::isFinishing);
        assertTrue(DataCenter.instance().getGroupInfoIgnoreDelete("u1", theirs).getIsDelete());
    }

    /** Searching the group's history for 开会 lists the message that says so and not the other. */
    @Test
    public void historySearch() throws Exception {
        logIn("13800000001");
        // two messages of 研发群 already received
        Message.ReceivedStatus read = new Message.ReceivedStatus(1);
        long now = System.currentTimeMillis();
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, "g1", "u2", read,
                TextMessage.obtain("明天上午开会"), now - 2000, null);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.GROUP, "g1", "u3", read,
                TextMessage.obtain("午饭吃什么"), now - 1000, null);
        ContainerActivity activity = details("g1");
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.tv_group_chat_content).performClick();
        idleUntil(() -> activity.findViewById(R.id.rcy_search_list) != null);
        EditText query = activity.findViewById(R.id.layout_search_bar).findViewById(R.id.query);
        query.setText("开会");
        // Search results show the text with a [文本] prefix, and only the message containing 开会 may
        // appear.
        idleUntil(() -> find(root, "[文本]明天上午开会") != null);
        assertNull(find(root, "[文本]午饭吃什么"));
    }

    /** "投诉" opens the complaint web form for this group. */
    @Test
    public void complaintPage() throws Exception {
        logIn("13800000001");
        // These permissions are granted before the details screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ContainerActivity activity = details("g1");
        activity.findViewById(R.id.tv_tou_su).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent must target APIMoreActivity and carry a QuickBean. Its parameters must name
        // u1 as complainant, type 1 and g1, with the group name URL-encoded as UTF-8.
        assertEquals(view.APIMoreActivity.class.getName(), next.getComponent().getClassName());
        QuickBean bean = (QuickBean) next.getSerializableExtra("bean");
        assertEquals("https://app.example/downloads/complaint", bean.pageUrl);
        assertTrue(bean.urlParameter, bean.urlParameter.contains("complaintId=u1&type=1&beComplaintId=g1"));
        assertTrue(bean.urlParameter, bean.urlParameter.contains("beComplaintName=" + java.net.URLEncoder.encode("研发群", "UTF-8")));
    }

    /** Logs in through the login screen and the data pull after it, as a user does; returns the access token. */
    private static String logIn(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen uses data binding, so its fields are reached through the binding of the
        // content view's first child.
        ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.etUsername.setText(mobile);
        ((EditText) binding.etPwd).setText("123456");
        binding.radioAgreeXieYi.setChecked(true);
        // The login button must start the personal-data screen. The screen built from that intent
        // is then waited on until it starts its next screen, whose intent is dropped.
        binding.layoutLogin.performClick();
        Intent next = nextStarted(login);
        assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
        nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get());
        // The token is read back from PrefManager, where the login stored it.
        return PrefManager.getToken();
    }

    /** As ConversationActivity opens a group chat's details. */
    private static ContainerActivity details(String groupId) throws InterruptedException {
        // The intent carries only extras, and open sets its class. The wait needs a non-empty name
        // and more than one child in layout_members.
        ContainerActivity activity = open(new Intent().putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                .putExtra("dialogueId", groupId));
        TextView name = activity.findViewById(R.id.tv_group_name);
        idleUntil(() -> name.getText().length() > 0 && activity.findViewById(R.id.layout_members) != null
                && ((ViewGroup) activity.findViewById(R.id.layout_members)).getChildCount() > 1);
        return activity;
    }

    private static ContainerActivity open(Intent intent) {
        // The intent is changed in place before the activity is built.
        intent.setClass(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        // visible() attaches the window. isShown is false in a detached tree, so find and last
        // would see nothing without it.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
    }

    /** Taps the row that shows the view: its nearest ancestor that listens for clicks. */
    private static void tap(View v) {
        // Climbs from v to the first view with a click listener and clicks that one; fails if no
        // such view is found.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A touch at the middle of the view, through its window. */
    private static void touch(View v) {
        // Takes the middle of the view in window coordinates and sends down, then up 50 ms later,
        // to the root view. It then idles so the click's work runs.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown or when its view is not a TextView.
        return t == null || !(t.getView() instanceof TextView) ? null : ((TextView) t.getView()).getText().toString();
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 400 rounds of 100 ms looper time and a 20 ms sleep. Intents without a component
        // are taken off the queue and skipped.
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

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // Checks first, then advances 50 ms and sleeps 20 ms, for up to 300 rounds; fails with
        // timed out if the last check is false.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    private static void idle() throws InterruptedException {
        // A fixed 10 rounds of 100 ms looper time and a 20 ms sleep, used for steps that have no
        // condition to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View find(View v, String text) {
        // Matches only shown TextViews whose text is exactly text, and returns the first one in
        // depth-first order.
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

    private static String createGroup(String access, String name, String... members) throws Exception {
        // type is the number 1 here and corpId is c1; the new group's id is the data field of the
        // reply.
        JSONObject body = new JSONObject().put("name", name).put("corpId", "c1").put("type", 1).put("groupMembers", new JSONArray(members));
        return new JSONObject(post("https://server.example/api/chat/v1/group/create", body.toString(), access)).getString("data");
    }

    private static JSONObject group(String id, String access) throws Exception {
        // Fetches the group by id alone with the given token and returns its data object.
        return new JSONObject(post("https://server.example/api/chat/v1/group/get",
                new JSONObject().put("id", id).toString(), access)).getJSONObject("data");
    }

    private static String members(JSONObject group) throws Exception {
        // Returns the members as JSON text, so contains checks on it are substring checks.
        return group.getJSONArray("groupMembers").toString();
    }

    private static String formLogin(String mobile) throws Exception {
        // Sends the login form without a bearer and reads the access token from data.access_token.
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        // No status is asserted here; a status of 400 or above makes getInputStream throw, which
        // fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

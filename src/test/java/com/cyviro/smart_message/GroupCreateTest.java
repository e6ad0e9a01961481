package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.im.message_type.tip.TipMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 消息 "+" → 发起群聊, 李四 picked through 组织架构, the range widened by 示例物流有限公司, 王五 by search, 创建: the stand-in holds the group with both and both companies, and its chat opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupCreateTest {

    @Test
    public void groupOfPickedMembersIsCreated() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity page = openCreateGroup(loginToMain("13800000001"));
            View root = page.getWindow().getDecorView();
            // the first visit's guide covers the page until it is skipped
            idleUntil(() -> find(root, "跳过(1/3)") != null);
            touch(root, find(root, "跳过(1/3)"));

            idleUntil(() -> find(root, "组织架构") != null);
            tap(find(root, "组织架构"));
            idleUntil(() -> find(root, "示例科技有限公司") != null);
            tap(find(root, "示例科技有限公司"));
            idleUntil(() -> find(root, "研发部") != null);
            tap(find(root, "研发部"));
            idleUntil(() -> find(root, "李四") != null);
            tap(find(root, "李四"));
            idleUntil(() -> find(root, "创建(1/3000)") != null);
            tap(shown(root, R.id.layout_btn_back));
            idleUntil(() -> find(root, "发起群聊") != null && find(root, "创建(1/3000)") != null);

            // widening the range keeps the own company in it and 李四 picked, with no warning
            tap(shown(root, R.id.tv_can_add_corp));
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "示例物流有限公司") != null);
            View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            tap(find(range, "示例物流有限公司"));
            tap(find(range, "确定"));
            idleUntil(() -> find(root, "已选2家") != null);
            assertEquals("no dialog after the range's", range, ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertNotNull(find(root, "创建(1/3000)"));
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last

            // the search row is the plain 搜索 button, with no field or 取消; a finger on it opens the search screen
            assertNull(shown(root, R.id.query));
            assertNull(find(root, "取消"));
            touch(root, find(root, "搜索"));
            idleUntil(() -> shown(root, R.id.query) != null);
            ((EditText) shown(root, R.id.query)).setText("王五");
            idleUntil(() -> find(root, "王五") != null);
            tap(find(root, "王五"));
            idleUntil(() -> find(root, "创建(2/3000)") != null);
            tap(shown(root, R.id.tv_cancel));
            idleUntil(() -> find(root, "发起群聊") != null && find(root, "创建(2/3000)") != null);
            assertFalse(page.isFinishing());
            tap(find(root, "创建(2/3000)"));

            JSONObject group = createdGroup(page);
            assertEquals("张三、李四、王五", group.getString("name"));
            assertEquals("u1", group.getString("owner"));
            String members = group.getJSONArray("groupMembers").toString();
            assertTrue(members, members.contains("\"u2\"") && members.contains("\"u3\""));
            String corps = group.getJSONArray("corpIdList").toString();
            assertTrue(corps, corps.contains("\"c1\"") && corps.contains("\"6\""));
        }
    }

    /** One person picked by search and 创建 back on the first screen open the private chat with him. */
    @Test
    public void singlePickBySearchOpensHisChat() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity page = openCreateGroup(loginToMain("13800000001"));
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, "跳过(1/3)") != null);
            touch(root, find(root, "跳过(1/3)"));
            idleUntil(() -> find(root, "搜索") != null);
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            touch(root, find(root, "搜索"));
            idleUntil(() -> shown(root, R.id.query) != null);
            ((EditText) shown(root, R.id.query)).setText("王五");
            idleUntil(() -> find(root, "王五") != null);
            tap(find(root, "王五"));
            idleUntil(() -> find(root, "创建(1/3000)") != null);
            tap(shown(root, R.id.tv_cancel));
            idleUntil(() -> find(root, "发起群聊") != null && find(root, "创建(1/3000)") != null);
            tap(find(root, "创建(1/3000)"));
            idleUntil(page::isFinishing);
            assertEquals("u3", shadowOf(page).getNextStartedActivity().getData().getQueryParameter("targetId"));
        }
    }

    /** The chat that 王五's 创建 opens names the people he picked, and a rename that lands as it opens shows once: one row per stored message. */
    @Test
    public void createdGroupsChatNamesThePickedPeopleOnce() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity page = openCreateGroup(loginToMain("13800000003"));
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, "跳过(1/3)") != null);
            touch(root, find(root, "跳过(1/3)"));
            idleUntil(() -> find(root, "赵六") != null && find(root, "张三") != null && find(root, "李四") != null);
            for (String name : new String[] {"赵六", "张三", "李四"}) {
                tap(find(root, name));
                Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            }
            tap(find(root, "创建(3/3000)"));
            idleUntil(page::isFinishing);
            Intent open = shadowOf(page).getNextStartedActivity();
            String id = open.getData().getQueryParameter("targetId");
            // the rename reaches the phone's store, and its live event waits, while the chat loads its history
            post("https://server.example/api/chat/v1/group/update", new JSONObject().put("groupId", id).put("name", "市场推广小组").toString(), PrefManager.getToken());
            for (int i = 0; i < 200 && !"Rename".equals(lastTip()); i++) {
                Thread.sleep(20);
            }
            Thread.sleep(300);
            Activity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().visible().get();
            idle();
            assertEquals(Arrays.asList("你邀请赵六、张三、李四加入了群聊", "你将群名修改为“市场推广小组”"), rows(chat));
        }
    }

    /** The operation of the group tip that the phone's store holds last, read without running the main thread. */
    private static String lastTip() {
        List<Conversation> groups = RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.GROUP);
        return groups.isEmpty() || !(groups.get(0).getLatestMessage() instanceof TipMessage) ? null : ((TipMessage) groups.get(0).getLatestMessage()).getOperation();
    }

    /** The text of each row the chat shows. */
    private static List<String> rows(Activity chat) {
        ListView list = chat.findViewById(R.id.rc_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.text_content)).getText().toString());
        }
        return out;
    }

    /** 选择群属性 → 外联群 with 李四 chosen (确定), → 组织群 with nobody chosen, then → 外联群 or left at 组织群: each type shows its rows, and the group then made is 外联 (type 10) or 组织 (type 0) on the stand-in. */
    @Test
    public void groupTypeSwitchedBothWaysIsCreated() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            for (boolean backToWaiLian : new boolean[] {true, false}) {
                ContainerActivity page = openCreateGroup(main);
                View root = page.getWindow().getDecorView();
                idleUntil(() -> find(root, "李四") != null && shown(root, R.id.tv_can_add_corp) != null);
                tap(find(root, "李四"));
                switchType(root, "外联群");
                tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
                idleUntil(() -> find(root, "外联") != null && find(root, "创建(0/3000)") != null);
                assertNull("外联 has no range row", shown(root, R.id.tv_can_add_corp));
                switchType(root, "组织群");
                idleUntil(() -> find(root, "组织") != null && shown(root, R.id.tv_can_add_corp) != null);
                if (backToWaiLian) {
                    switchType(root, "外联群");
                    idleUntil(() -> find(root, "外联") != null && shown(root, R.id.tv_can_add_corp) == null);
                }
                tap(find(root, "李四"));
                Thread.sleep(600);
                tap(find(root, "王五"));
                tap(find(root, "创建(2/3000)"));
                assertEquals(backToWaiLian ? "10" : "0", createdGroup(page).getString("type"));
            }
        }
    }

    /** In 外联 mode the 组织/外协 tabs show; 外协 takes the selection and the list drops the 组织 members for the outside people (none seeded), 组织 brings them back. */
    @Test
    public void outsideTabSwitchesTheMemberList() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity page = openCreateGroup(loginToMain("13800000001"));
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, "李四") != null && shown(root, R.id.tv_can_add_corp) != null);
            switchType(root, "外联群");
            idleUntil(() -> find(root, "外联") != null && find(root, "李四") != null);
            View zuZhi = shown(root, R.id.btn_zu_zhi);
            View waiXie = shown(root, R.id.btn_wai_xie);
            assertTrue("the tabs show their labels and take room", find(zuZhi, "组织") != null && find(waiXie, "外协") != null
                    && zuZhi.getHeight() > 0 && waiXie.getHeight() > 0);
            assertTrue(zuZhi.isSelected() && !waiXie.isSelected());
            tap(find(root, "外协"));
            assertTrue("外协 selected", waiXie.isSelected() && !zuZhi.isSelected());
            assertNull("组织 members leave the list", find(root, "李四"));
            tap(find(root, "组织"));
            assertTrue("组织 selected", zuZhi.isSelected() && find(root, "李四") != null);
        }
    }

    /** A 外联 group's 组织架构 lists the related 示例物流有限公司 under 组织企业 and 示例设计工作室 under 外协; the group made holds its creator, 孙七 picked there and 李四 picked beside him. */
    @Test
    public void outsideGroupTakesRelatedCompanyMember() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ContainerActivity page = openCreateGroup(loginToMain("13800000001"));
            View root = page.getWindow().getDecorView();
            idleUntil(() -> find(root, "李四") != null && shown(root, R.id.tv_can_add_corp) != null);
            switchType(root, "外联群");
            idleUntil(() -> find(root, "外联") != null && find(root, "组织架构") != null);
            tap(find(root, "组织架构"));
            idleUntil(() -> find(root, "组织企业") != null);
            assertNotNull(find(root, "示例物流有限公司"));
            tap(shown(root, R.id.btn_wai_xie));
            assertNotNull(find(root, "示例设计工作室"));
            tap(shown(root, R.id.btn_zu_zhi));
            tap(find(root, "示例物流有限公司"));
            idleUntil(() -> find(root, "孙七") != null);
            tap(find(root, "孙七"));
            tap(shown(root, R.id.layout_btn_back));
            idleUntil(() -> find(root, "发起群聊") != null && find(root, "创建(1/3000)") != null);
            Thread.sleep(600); // the page takes no tap within 0.5 s of the last
            tap(find(root, "李四"));
            tap(find(root, "创建(2/3000)"));
            JSONObject group = createdGroup(page);
            assertEquals("10", group.getString("type"));
            Set<String> members = new TreeSet<>();
            for (int i = 0; i < group.getJSONArray("groupMembers").length(); i++) {
                members.add(group.getJSONArray("groupMembers").getString(i));
            }
            assertEquals("the creator, 孙七 and 李四", new TreeSet<>(Arrays.asList("u1", "u2", "u5")), members);
        }
    }

    /** Opens 发起群聊 from the main screen's "+". */
    private static ContainerActivity openCreateGroup(Activity main) throws Exception {
        tap(shown(main.getWindow().getDecorView(), R.id.img_show_more));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发起群聊"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateGroupChooseMemberFragment.class, open.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
        return Robolectric.buildActivity(ContainerActivity.class, open).setup().visible().get();
    }

    /** Picks a type in the 选择群属性 sheet. */
    private static void switchType(View root, String type) throws InterruptedException {
        Thread.sleep(600); // the page takes no tap within 0.5 s of the last
        tap(find(root, "选择群属性"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type));
    }

    /** The stand-in's group that the finished create page opened the chat of. */
    private static JSONObject createdGroup(Activity page) throws Exception {
        idleUntil(page::isFinishing);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        String id = chat.getData().getQueryParameter("targetId");
        return new JSONObject(post("https://server.example/api/chat/v1/group/get",
                new JSONObject().put("id", id).toString(), PrefManager.getToken())).getJSONObject("data");
    }

    /** Logs in through the login screen, follows to the main screen and starts it. */
    private static Activity loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        Intent next = nextStarted(login);
        assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
        Intent main = nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        return activity;
    }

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

    /** Taps the row that shows the view: its nearest ancestor that listens for clicks. */
    private static void tap(View v) throws InterruptedException {
        assertNotNull(v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** A finger's tap at the middle of the shown view, sent to the window. */
    private static void touch(View root, View v) throws InterruptedException {
        assertNotNull(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The shown view with this id. */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The shown view with this text, the search box aside. */
    private static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) {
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

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

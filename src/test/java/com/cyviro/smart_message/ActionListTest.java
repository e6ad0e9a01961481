package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.actioncenter.fragment.TopParentFragment;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The action centre's handled tab filters by type and date, the initiated list shows the cards 张三 started, and the counts follow the lists. */
@RunWith(RobolectricTestRunner.class)
public class ActionListTest {

    /** The received counts match the tabs, and on 已处理 the action type and the date (本月 leaves out the card handled in January) filter the list. */
    @Test
    public void handledTabFiltersByTypeAndDate() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = open(TopParentFragment.class);
            idleUntil(() -> find(root, "请审批：差旅报销") != null);
            // the counts follow what the tabs list: one to act on, one to know, no 圆点信息, one handled
            assertEquals("1", ((TextView) root.findViewById(R.id.tv_abb_action_num)).getText().toString());
            assertEquals("1", ((TextView) root.findViewById(R.id.tv_abb_know_num)).getText().toString());
            assertEquals("0", ((TextView) root.findViewById(R.id.tv_abb_point_num)).getText().toString());
            assertEquals("1", ((TextView) root.findViewById(R.id.tv_abb_handle_num)).getText().toString());
            root.findViewById(R.id.ll_abb_handle).performClick();
            idleUntil(() -> find(root, "请审批：会议室预订") != null && find(root, "请审批：差旅报销") == null);
            // 行动类型 offers the stand-in's action types; 必须知晓 leaves out the handled card to act on, 重置 brings it back
            clickRow(find(root, "行动类型"));
            View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            idleUntil(() -> find(types, "圆点信息") != null);
            clickRow(find(types, "必须知晓"));
            idleUntil(() -> find(root, "请审批：会议室预订") == null);
            // a type picked after that empty result (which cleared the category tabs) lists again
            clickRow(root.findViewById(R.id.tv_type));
            View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            idleUntil(() -> find(again, "必须行动") != null);
            clickRow(find(again, "必须行动"));
            TextView type = root.findViewById(R.id.tv_type);
            idleUntil(() -> find(root, "请审批：会议室预订") != null && "必须行动".contentEquals(type.getText()));
            clickRow(find(root, "重置"));
            idleUntil(() -> "行动类型".contentEquals(type.getText()) && find(root, "请审批：会议室预订") != null);
            idleUntil(() -> find(root, "日期") != null);
            clickRow(find(root, "日期"));
            View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            idleUntil(() -> find(dates, "本月") != null);
            clickRow(find(dates, "本月"));
            idleUntil(() -> find(root, "本月") != null && find(root, "请审批：会议室预订") == null);
        }
    }

    /** 我发起的 lists the card 张三 started and none he received, and counts it as in progress; 已处理 and 进行中 switch the list and the tab, and a date picked on 已处理 leaves the open card in progress. */
    @Test
    public void initiatedListShowsMyCardsAndCountsThem() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        // b7: a copy of a3, the card 张三 started, already handled
        JSONObject done = new JSONObject(seed.getJSONArray("actions").getJSONObject(3).toString()).put("id", "b7").put("actionId", "b7");
        done.getJSONObject("top").put("status", 0).put("statusText", "已处理");
        done.getJSONObject("center").put("title", "我的申请：年假");
        seed.getJSONArray("actions").put(done);
        File copy = File.createTempFile("action-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            View root = open(TopParentFragment.class);
            idleUntil(() -> find(root, "请审批：差旅报销") != null);
            find(root, "我发起的").performClick();
            idleUntil(() -> find(root, "我的申请：采购办公用品") != null);
            assertNull(find(root, "请审批：差旅报销"));
            assertNull(find(root, "公告：年会安排"));

            // 进行中 counts the one card 张三 started that is still open
            idleUntil(() -> "1".contentEquals(((TextView) root.findViewById(R.id.tv_abb_progress_num)).getText()));

            // 已处理 lists the handled card and offers its date filter; 进行中 brings the open one back
            clickRow(find(root, "已处理"));
            idleUntil(() -> find(root, "我的申请：年假") != null && find(root, "我的申请：采购办公用品") == null && find(root, "日期") != null);
            // a date picked there reads the tab, which leaves the open card in progress
            clickRow(find(root, "日期"));
            View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            idleUntil(() -> find(dates, "全部") != null);
            clickRow(find(dates, "全部"));
            idleUntil(() -> find(root, "我的申请：年假") != null && find(root, "日期") == null);
            clickRow(find(root, "进行中"));
            idleUntil(() -> find(root, "我的申请：采购办公用品") != null && find(root, "我的申请：年假") == null);
            assertEquals("1", ((TextView) root.findViewById(R.id.tv_abb_progress_num)).getText().toString());
            assertEquals(1, server.stored("actions").getJSONObject(3).getJSONObject("top").getInt("status"));
        }
    }

    /** Signs 张三 in on the stand-in and opens the action-centre screen as the channel does. */
    private static View open(Class<?> fragment) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setActorId("u1");
        PrefManager.saveUserMessage(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, fragment);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** Clicks the row or button that holds the view. */
    private static void clickRow(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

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

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

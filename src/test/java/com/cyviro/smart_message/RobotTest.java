/*
 * Logs in to a StubServerProcess over HTTP and stores the token and a user id of u1, then opens
 * the group-details screen for group g1. It waits until DataCenter holds exactly one robot for g1
 * and opens the robot list. In the robot's detail it renames the robot through a dialog, checking
 * the name both on screen and through the server's robot-info endpoint. Finally it removes the
 * robot and checks that the list empties and the server reports chatRobotState -1. Each get or
 * post call opens its own connection.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.cyviro.smart_message.main_table.instant_message.group_message.group.GroupDetailsInfoFragment;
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
import org.robolectric.shadows.ShadowDialog;

/** The group's robots list under 群助手 shows the stand-in's robot; its detail renames it and removes it from the group on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {

    @Test
    public void robotListShowsTheGroupsRobotAndDetailRenamesAndRemovesIt() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // The token comes from the server's own form login, so both the app's requests and the
            // robot-info checks below carry one the server issued.
            String access = formLogin("13800000001");
            TokenBean token = new TokenBean();
            token.setAccess_token(access);
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, GroupDetailsInfoFragment.class)
                    .putExtra("dialogueId", "g1");
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // tv_group_name must already be in the layout, because a null view would throw inside
            // the lambda rather than keep the loop waiting.
            idleUntil(() -> "研发群".contentEquals(((TextView) root.findViewById(R.id.tv_group_name)).getText()));
            // The list is read twice per poll; requiring a size of exactly one matches the single
            // row that getChildAt(0) opens below.
            idleUntil(() -> DataCenter.instance().getGroupRobotList("g1") != null && DataCenter.instance().getGroupRobotList("g1").size() == 1);
            root.findViewById(R.id.tv_group_zhu_shou).performClick();
            // The robot list appears in the same activity, so every lookup goes through the same
            // decor view, root.
            idleUntil(() -> root.findViewById(R.id.rv_robot_list) != null);
            RecyclerView list = root.findViewById(R.id.rv_robot_list);
            // Waits for a row showing "天气助手", because the adapter binds its rows only after the
            // list has been laid out.
            idleUntil(() -> find(list, "天气助手") != null);

            // the row opens the robot's detail; as the group owner 张三 renames it there
            list.getChildAt(0).performClick();
            idleUntil(() -> root.findViewById(R.id.rl_robot_name) != null);
            root.findViewById(R.id.rl_robot_name).performClick();
            // getLatestDialog returns the most recently created dialog, so the rename dialog must
            // be the last one shown before this call.
            Dialog rename = ShadowDialog.getLatestDialog();
            assertNotNull(rename);
            ((EditText) rename.findViewById(R.id.et_name)).setText("晴雨表");
            find(rename.getWindow().getDecorView(), "保存").performClick();
            idleUntil(() -> "晴雨表".contentEquals(((TextView) root.findViewById(R.id.tv_robot_name)).getText()));
            // Reads the name back from the server, so the check covers the stored value and not
            // just the text on screen.
            String info = get("https://server.example/api/chat/v1/robot_info/get_robot_info?robotAccountId=r1", access);
            assertEquals("晴雨表", new JSONObject(info).getJSONObject("data").getString("chatRobotName"));

            // back on the list, the robot's row carries the new name
            activity.onBackPressed();
            // After going back, the list is looked up again rather than reusing list, as the
            // screen may have rebuilt its views.
            idleUntil(() -> root.findViewById(R.id.rv_robot_list) != null);
            idleUntil(() -> find(root.findViewById(R.id.rv_robot_list), "晴雨表") != null);

            // removing it from the group (detail → 移除 → 确定) leaves the list empty and the stand-in's robot removed
            ((RecyclerView) root.findViewById(R.id.rv_robot_list)).getChildAt(0).performClick();
            // Waits for both presence and VISIBLE, because the remove view can be in the layout
            // while still hidden.
            idleUntil(() -> root.findViewById(R.id.tv_remove_robot) != null && root.findViewById(R.id.tv_remove_robot).getVisibility() == View.VISIBLE);
            root.findViewById(R.id.tv_remove_robot).performClick();
            // The confirmation is again taken as the latest dialog and its button is found by
            // text; a missing button makes find return null, and the click then throws.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            // Assumes the list has an adapter once it exists; a count of zero is the removal's
            // on-screen result.
            idleUntil(() -> root.findViewById(R.id.rv_robot_list) != null
                    && ((RecyclerView) root.findViewById(R.id.rv_robot_list)).getAdapter().getItemCount() == 0);
            info = get("https://server.example/api/chat/v1/robot_info/get_robot_info?robotAccountId=r1", access);
            assertEquals("-1", new JSONObject(info).getJSONObject("data").getString("chatRobotState"));
        }
    }

    private interface Condition {
        boolean met();
    }

    /**
     * 200 rounds of 50 ms give about 10 s of looper time, less than the other tests allow.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string;
     * unlike StartApp's find, it does not check visibility.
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

    /**
     * Sends a form-encoded body with the mobile inserted as is, and returns data.access_token from
     * the JSON reply.
     */
    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    /**
     * On an error status, getInputStream throws IOException, which fails the calling test.
     */
    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A null bearer sends no Authorization header, which the form login needs, as no token exists
     * yet.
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
        // Asserting 200 before reading turns a failed request into a clear assertion instead of an
        // IOException.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}

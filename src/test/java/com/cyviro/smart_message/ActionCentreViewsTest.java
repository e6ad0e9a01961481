/*
 * Robolectric tests of the action channel's classified view, its 清除 with no app listed, and the
 * first-visit guide on MainActivity, each run against its own StubServerProcess. signIn logs in by
 * form and stores the token and user u1. The first test compares the shown counts with what the
 * stub's sub/init returns for u1. The guide test also fetches myInfo and picks a company before
 * MainActivity builds. Here find matches only shown views, so texts on hidden tabs or dismissed
 * steps do not count.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.main_table.actioncenter.fragment.ActionLeftFragment;
import com.cyviro.smart_message.main_table.actioncenter.fragment.TopParentFragment;
import com.cyviro.smart_message.main_table.actioncenter.utils.CommonVariable;
import com.zg.android_utils.util_common.AppStatusManager;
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

/** 分类 opens the actions classified by app with the stand-in's counts, per chosen app; the first visit to the channel walks through the guide. */
@RunWith(RobolectricTestRunner.class)
public class ActionCentreViewsTest {

    @Test
    public void classifiedViewShowsServerCounts() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String access = signIn();
            ContainerActivity channel = openChannel();
            View root = channel.getWindow().getDecorView();
            // 分类 starts a new activity; Robolectric only records it, so the intent is read back
            // and the activity is built by hand.
            find(root, "分类").performClick();
            // Read at once without polling, so the start is expected from the click itself.
            Intent next = shadowOf(channel).getNextStartedActivity();
            assertEquals(ActionLeftFragment.class, next.getExtras().get(ContainerActivity.FRAGMENT_NAME));
            ContainerActivity classified = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
            View left = classified.getWindow().getDecorView();

            // The same counts the view loads, fetched directly from the stub with actor u1 and the
            // app's platform id.
            JSONObject counts = new JSONObject(post("https://server.example/api/action/api/sub/init",
                    new JSONObject().put("actorId", "u1").put("platformId", CommonVariable.Companion.getPLATFORM_ID()).toString(), access)).getJSONObject("data");
            String mustAct = String.valueOf(counts.getLong("receiveMustActUnread"));
            // A nonzero count makes the wait below depend on the loaded value.
            assertFalse("0".equals(mustAct));
            TextView actNum = left.findViewById(R.id.tv_action_num);
            // Only the act count is waited for; the know and circle counts are read right after
            // it.
            idleUntil(() -> mustAct.contentEquals(actNum.getText()));
            assertEquals(String.valueOf(counts.getLong("receiveMustKnowUnread")), ((TextView) left.findViewById(R.id.tv_know_num)).getText().toString());
            assertEquals(String.valueOf(counts.getLong("receiveCircleMsgUnread")), ((TextView) left.findViewById(R.id.tv_point_num)).getText().toString());
            // With no app chosen, the title shows the first entry of categoryList.
            String firstApp = counts.getJSONArray("categoryList").getJSONObject(0).getString("name");
            assertEquals(firstApp, ((TextView) left.findViewById(R.id.tv_mirco_name)).getText().toString());
            // 审批's number counts its one received card to act on, not the card 张三 started there
            assertEquals("1", ((TextView) ((View) find(left, "审批").getParent().getParent()).findViewById(R.id.rc_unread_count)).getText().toString());

            // choosing 公告 counts only its cards: its announcement to know, nothing to act on
            ((View) find(left, "公告").getParent().getParent().getParent()).performClick();
            // Waits for the title to change to 公告 before the counts are read.
            idleUntil(() -> "公告".contentEquals(((TextView) left.findViewById(R.id.tv_mirco_name)).getText()));
            assertEquals("0", actNum.getText().toString());
            assertEquals("1", ((TextView) left.findViewById(R.id.tv_know_num)).getText().toString());
        }
    }

    /** An actor with no cards has no app listed; 清除 still asks the stand-in and the view stays on 行动中心. */
    @Test
    public void cleanWithNoAppListed() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            // Keeps u1's token and changes only the actor id.
            UserMessage other = PrefManager.getUserMessage();
            other.setActorId("u2");
            PrefManager.saveUserMessage(other);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, ActionLeftFragment.class);
            View left = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
            // With no app listed, the title falls back to 行动中心; waiting on it means the load has
            // finished.
            idleUntil(() -> "行动中心".contentEquals(((TextView) left.findViewById(R.id.tv_mirco_name)).getText()));
            left.findViewById(R.id.iv_clean).performClick();
            // The dialog opened by iv_clean is the latest one shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View clean = find(dialog.getWindow().getDecorView(), "清除");
            // Climbs from the 清除 text to the ancestor that listens for clicks.
            while (!clean.hasOnClickListeners()) {
                clean = (View) clean.getParent();
            }
            clean.performClick();
            // Runs the click's posted work before checking that the dialog closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // The act count settles at 0 once the stub's reply is handled.
            idleUntil(() -> "0".contentEquals(((TextView) left.findViewById(R.id.tv_action_num)).getText()));
        }
    }

    @Test
    public void firstVisitWalksThroughGuide() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String access = signIn();
            // the main screen as the app opens it, with the company and its channel list
            UserMessage me = new com.google.gson.Gson().fromJson(new JSONObject(get(
                    "https://server.example/api/contact/v1/account/myInfo", access)).getJSONObject("data").toString(), UserMessage.class);
            // The stub's myInfo, parsed with Gson, replaces the bare u1 user. Its first corp user
            // becomes the current company, so myInfo must list at least one.
            PrefManager.saveUserMessage(me);
            PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
            // the conversation guide of the start page has been seen
            PrefManager.saveHuiHuaMengBanStatus("c1");
            RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
            // Registering the binder from a set-up TimeTaskService's onBind lets a bindService for
            // that component connect under Robolectric.
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            // the action channel loads beside the message tab; its guide waits until the channel is shown
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            assertNull(find(root, "下一步"));
            ((View) find(root, "行动").getParent()).performClick();
            // Two 下一步 steps and then 知道了 follow; each is waited for, since find only sees the step
            // now on screen.
            idleUntil(() -> find(root, "下一步") != null);
            find(root, "下一步").performClick();
            idleUntil(() -> find(root, "下一步") != null);
            find(root, "下一步").performClick();
            idleUntil(() -> find(root, "知道了") != null);
            // The guide is recorded as seen for u1 only once 知道了 is clicked.
            assertFalse(PrefManager.getActionGuiStatus("u1"));
            find(root, "知道了").performClick();
            // Runs the click's work so the guide is gone before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(find(root, "知道了"));
            assertTrue(PrefManager.getActionGuiStatus("u1"));
        }
    }

    /** The action-centre channel as the main screen shows it. */
    private static ContainerActivity openChannel() throws InterruptedException {
        // Opens TopParentFragment in ContainerActivity and waits until 分类 is shown before
        // returning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, TopParentFragment.class);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> find(root, "分类") != null);
        return activity;
    }

    /**
     * Logs in by form with no bearer and stores the token plus a user whose id and actor id are
     * u1. The token is returned for direct calls to the stub.
     */
    private static String signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                .getJSONObject("data").getString("access_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setActorId("u1");
        PrefManager.saveUserMessage(me);
        return access;
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Up to 300 rounds of 50 ms looper time and 50 ms sleep; the closing assert checks again, so a
     * success on the last round still passes.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * isShown requires the view and every ancestor to be visible and attached, so a matching text
     * in a hidden tab or closed dialog is skipped.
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
     * Content-Type follows the body's first character: { means JSON, anything else is sent
     * form-encoded. The status must be 200 before the body is read.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A GET that always sends the bearer and returns the body as UTF-8 text.
     */
    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

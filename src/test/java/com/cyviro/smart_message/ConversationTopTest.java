/*
 * Drives the app's screens under Robolectric against a server process opened per test, logging in
 * through the real login and profile screens before checking the conversation tab. Messages from
 * other accounts are sent straight over HTTP. The screen is advanced by stepping the main looper
 * in fake time, with short real sleeps in between so that network replies from other threads can
 * land. Pinning and muting are checked in two places: on screen through row order and the
 * long-press menu, and at the server through the same top/disturb list call the app makes at
 * login. Rows and menu entries are located by visible text, walking up from the matched TextView
 * to the RecyclerView row or to the clickable menu entry.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.zg.android_utils.net_work_error.NetWorkErrorActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import com.im.gather.GatherAndConversationOperateUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import rx.Subscriber;

/** Pinning a group conversation through the conversation list's long-press menu moves its row to the top, is stored on the server, and muting it is kept apart. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTopTest {

    @Test
    public void pinnedConversationMovesToTheTopAndIsListedByTheServer() throws Exception {
        // The server process is opened for the test body and closed by try-with-resources, even
        // when an assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            // Logs in as the first account; the conversation list of this main screen is what the
            // rest of the test reads.
            Activity main = loginToMain("13800000001");
            // 李四 writes into 研发群 (g1): its row shows on 张三's conversation tab
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            post("https://server.example/im/send", new JSONObject().put("token", im).put("conversationType", 3).put("targetId", "g1")
                    .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", "评审改到周四").toString()).toString(), null);
            View root = main.getWindow().getDecorView();
            // Waits for the text to appear in a row, which shows that the message reached the
            // logged-in client.
            idleUntil(() -> find(root, "评审改到周四") != null);

            // 王五 writes to 张三 afterwards: his row stands above 研发群's
            String im3 = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000003"))).getString("data");
            // Conversation type 1 with target u1 is a private message to the logged-in account,
            // sent after the group message so that its row is newer.
            post("https://server.example/im/send", new JSONObject().put("token", im3).put("conversationType", 1).put("targetId", "u1")
                    .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", "明天见").toString()).toString(), null);
            idleUntil(() -> find(root, "明天见") != null);
            // A smaller adapter position means higher in the list, so before pinning the newer
            // private row must sit above the group row.
            assertTrue(rowIndex(root, "明天见") < rowIndex(root, "评审改到周四"));

            // long press on the row, "置顶会话": its ZX:ConversationOperateMsg goes out, then the server call
            menuItem(root, "置顶会话").performClick();
            // Polls the server's list instead of trusting the screen, so the test shows that the
            // pin was stored remotely.
            ConversationTopAndDisturbBean g1 = awaitSession("g1", s -> s.getIsTop() == 1);
            // A pin must leave the disturb flag at 0, and the entry carries objectType 1 for this
            // group.
            assertEquals(0, g1.getIsDisturb());
            assertEquals(1, g1.getObjectType());
            // the pinned row moves to the top, and its next long press offers 取消置顶
            idleUntil(() -> rowIndex(root, "评审改到周四") < rowIndex(root, "明天见"));
            // A second long press now offers the un-pin entry, so the menu reads the pinned state.
            assertTrue(menuItem(root, "取消置顶") != null);

            // the details screen's mute switch uses the same call with operateType 2
            GatherAndConversationOperateUtil.setConversationDisturb("g1", 1, 1);
            g1 = awaitSession("g1", s -> s.getIsDisturb() == 1);
            // The earlier pin must survive the mute, which shows the two flags are stored apart.
            assertEquals(1, g1.getIsTop());
        }
    }

    /** With the network gone the conversation tab shows its network bar, whose arrow opens the help page; back online it goes. */
    @Test
    public void networkBarFollowsConnectivity() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            View root = main.getWindow().getDecorView();
            // The bar stays hidden while the shadow connectivity manager still reports a network.
            assertTrue(find(root, "当前网络不可用") == null);
            ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is how ConnectivityManager reports no connection; the
            // broadcast that follows makes the app read it again.
            shadowOf(cm).setActiveNetworkInfo(null);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idleUntil(() -> find(root, "当前网络不可用") != null);
            // Drains every intent started so far, so that the next lookup returns the one the
            // arrow click starts.
            while (shadowOf(main).getNextStartedActivity() != null) { }
            byId(root, "iv_error_right").performClick();
            assertEquals(NetWorkErrorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // Restores a connected Wi-Fi network and broadcasts again; the bar must disappear once
            // the app sees the change.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idleUntil(() -> find(root, "当前网络不可用") == null);
        }
    }

    /** The list position of the row that shows this text. */
    private static int rowIndex(View root, String text) {
        // find matches a substring of a shown TextView; the loop climbs to the direct child of the
        // RecyclerView, because only that child has an adapter position.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Position 0 is the top row, so comparing two results orders the rows.
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Long-presses 研发群's row and finds the tappable menu item with this text. */
    private static View menuItem(View root, String text) throws InterruptedException {
        // Always starts from the group's row, whatever menu text is asked for.
        View row = find(root, "评审改到周四");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Gives the long-press handler 200 ms of looper time, four 50 ms steps, to show its popup.
        idle(200);
        // Reads the most recent popup the application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = find(popup.getContentView(), text);
        // Climbs from the text to the first ancestor with a click listener, because that ancestor
        // holds the handler; the result is null when the text is not in the popup.
        while (item != null && !item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        return item;
    }

    /**
     * Lambda target for awaitSession's test on one server entry.
     */
    private interface Check {
        boolean ok(ConversationTopAndDisturbBean s);
    }

    /** Asks the server's top/disturb list, as login does, until the conversation meets the check. */
    private static ConversationTopAndDisturbBean awaitSession(String beId, Check check) throws InterruptedException {
        // Up to 50 rounds, each issuing one list request and waiting for its reply.
        for (int i = 0; i < 50; i++) {
            AtomicReference<GatherAndConversationOperateResult> got = new AtomicReference<>();
            // The same request the app makes at login, with 0L as its only argument; the reply is
            // kept in an AtomicReference so the wait loop below sees it whichever thread delivers
            // it.
            RetrofitHandler.getService(GatherUnitInterface.class).getGatherAndConversationOperateList(0L).subscribe(
                    new Subscriber<JsonObjectResult<GatherAndConversationOperateResult>>() {
                        @Override public void onCompleted() { }
                        // A failed request fails the test at once instead of being retried.
                        @Override public void onError(Throwable e) { throw new AssertionError(e); }
                        @Override public void onNext(JsonObjectResult<GatherAndConversationOperateResult> r) { got.set(r.getData()); }
                    });
            // Pumps the main looper in 50 ms steps, at most 100 times (5 s of looper time), until
            // a reply arrives.
            for (int j = 0; j < 100 && got.get() == null; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // A missing reply or a null session list falls through to the next round.
            if (got.get() != null && got.get().getSessionList() != null) {
                for (ConversationTopAndDisturbBean s : got.get().getSessionList()) {
                    // Only an entry whose beId matches and which passes the check ends the wait; a
                    // matching entry that still has the old flags keeps the polling going.
                    if (beId.equals(s.getBeId()) && check.ok(s)) {
                        return s;
                    }
                }
            }
            // Waits 100 ms of real time before asking again; after the 50th round the test fails.
            Thread.sleep(100);
        }
        throw new AssertionError("the server never listed " + beId + " as set");
    }

    /**
     * Lambda target for idleUntil.
     */
    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // Up to 300 checks, each followed by one 50 ms looper step, which is at most 15 s of
        // looper time.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            idle(50);
        }
        // Checks once more, so a condition that is met on the last step still passes.
        assertTrue("timed out", condition.met());
    }

    /**
     * Counts whole 50 ms steps only: idle(200) runs 4 steps, and idle(30) runs none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets work on other threads post its results before the next step.
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen and starts the main screen it leads to. */
    private static Activity loginToMain(String mobile) throws Exception {
        // The service agreement is marked accepted and the app status set to 1 before any screen
        // is built.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((EditText) byId(root, "et_username")).setText(mobile);
        ((EditText) byId(root, "et_pwd")).setText("123456");
        ((CompoundButton) byId(root, "radio_agree_xie_yi")).setChecked(true);
        // The login click starts the next screen; nextStarted waits for that intent, which is then
        // built into the profile screen.
        byId(root, "layout_login").performClick();
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get();
        // The intent the profile screen fires is kept and built into MainActivity only after the
        // service binding is wired up.
        Intent main = nextStarted(update);
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This must be set before MainActivity is built, because its bindService call runs during
        // setup.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Gives the main screen 500 ms of looper time for its first loads.
        idle(500);
        return activity;
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 400 rounds of idle(100); an intent without a component is consumed and skipped.
        for (int i = 0; i < 400; i++) {
            idle(100);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private static View byId(View root, String name) {
        // Resolves the view id by resource name in the app package, so the layouts' ids can be
        // passed as strings.
        return root.findViewById(root.getResources().getIdentifier(name, "id", "com.cyviro.smart_message"));
    }

    /**
     * Depth-first search for the first shown TextView whose text contains the given text; returns
     * null when none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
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
     * Sends the body as UTF-8 with no Content-Type, and adds the bearer token only when one is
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
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Form-encoded login with password "x"; returns data.access_token from the reply.
     */
    private static String formLogin(String mobile) throws Exception {
        return new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
    }
}

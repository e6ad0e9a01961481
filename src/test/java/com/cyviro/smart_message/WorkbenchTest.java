/*
 * Checks the main screen's workbench tab against a StubServerProcess in three cases: it lists the
 * company's micro-apps, a company switch on its bar reaches the Mine page, and a tap on a tile
 * opens that app. MainActivity is reached by two routes. The first test logs in over HTTP and
 * stores the myInfo reply itself, while loginToMain goes through LoginActivity and
 * UpdatePersonalDataActivity. Both routes register TimeTaskService's binder before MainActivity is
 * built. Views are found by their shown text with find and fragments by class with page, and
 * asynchronous loading is waited out with bounded idle() loops.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.more_version.things.MineFragment;
import com.cyviro.smart_message.more_version.things.OpenFragment;
import com.google.gson.Gson;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.util.DataCenter;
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

/** The workbench tab (from the company's channel list) of the main screen fetches the company's micro-apps from the stand-in server and lists them by category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough to show the whole list without scrolling
public class WorkbenchTest {

    @Test
    public void workbenchListsTheCompanysMicroApps() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            // the user and company as the stand-in sends them: the company carries the channel list the tabs are made from
            UserMessage me = new Gson().fromJson(myInfo(token.getAccess_token()), UserMessage.class);
            me.setImToken("im-token");
            PrefManager.saveUserMessage(me);
            // The lookups below ask DataCenter for corp c1 and user u1, so the first corp user in
            // this reply is expected to match them.
            PrefManager.saveCurrentCompany(me.getCorpUsers().get(0));
            // IM is set up once per JVM, but each Robolectric test has its own application: hand IM this one
            RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
            // the main screen binds the polling service; hand it the service's own binder as Android would
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));

            // Built without a notice bundle, unlike WorkbenchNewsTest, so the workbench is reached
            // by clicking its tab.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            ((View) find(root, "工作台").getParent()).performClick();
            // Waits up to 200 rounds, about 20 s of looper time, for the fetched micro-apps to be
            // stored in DataCenter. The assertFalse below fails if none arrived.
            for (int i = 0; i < 200 && DataCenter.instance().getMicroAppForm("c1", "u1").isEmpty(); i++) {
                idle();
            }
            assertFalse(DataCenter.instance().getMicroAppForm("c1", "u1").isEmpty());
            // the first visit lists them once they are fetched
            View first = page(main, OpenFragment.class);
            // The list fills only after the data is stored, so the test waits again, for up to 50
            // rounds.
            for (int i = 0; i < 50 && find(first, "审批") == null; i++) {
                idle();
            }
            assertNotNull("the first visit lists no apps", find(first, "审批"));
            // back to the workbench after another tab: it lists what it fetched
            ((View) find(root, "消息").getParent()).performClick();
            idle();
            ((View) find(root, "工作台").getParent()).performClick();
            // the page the tab opened (the action centre's page has cards named 审批 too)
            View workbench = null;
            // page() would return the first OpenFragment found. Here the last one whose
            // user-visible hint is set is kept instead, which is the page the tab shows.
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                workbench = f instanceof OpenFragment && f.getUserVisibleHint() ? f.getView() : workbench;
            }
            assertNotNull(workbench);
            for (int i = 0; i < 50 && find(workbench, "审批") == null; i++) {
                idle();
            }
            // Each of these three texts must be shown on the visible workbench page after
            // returning from another tab.
            assertNotNull(find(workbench, "办公"));
            assertNotNull(find(workbench, "审批"));
            assertNotNull(find(workbench, "公告"));
        }
    }

    /** 王五, in two companies, switches to 示例物流有限公司 on the workbench's company bar; 我的 then reads the new company. */
    @Test
    public void companySwitchReachesMine() throws Exception {
        // Reads the seed file named by the stub.seed system property and adds a second company,
        // corp 6, to the third account (index 2) through moreCorps.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        seed.getJSONArray("accounts").getJSONObject(2).put("moreCorps",
                new JSONArray().put(new JSONObject().put("corpId", "6").put("corpUserId", "cu3b").put("deptId", "d6")));
        // Writes the changed seed to a temporary file and starts the server from that path, so the
        // file named by stub.seed is left unchanged.
        File copy = File.createTempFile("two-corps-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            MainActivity main = loginToMain("13800000003");
            View root = main.getWindow().getDecorView();
            // 我的 as seen before the switch
            ((View) find(root, "我的").getParent()).performClick();
            // This TextView is held across the switch and read again afterwards.
            TextView line = page(main, MineFragment.class).findViewById(R.id.tv_company);
            // Waits up to 100 rounds for the line to show the first company. There is no assert
            // here; only the final checks must hold.
            for (int i = 0; i < 100 && !line.getText().toString().startsWith("示例科技有限公司"); i++) {
                idle();
            }
            ((View) find(root, "工作台").getParent()).performClick();
            View workbench = page(main, OpenFragment.class);
            // Waits for the workbench's company bar to name the first company before the picker is
            // opened.
            for (int i = 0; i < 100 && !"示例科技有限公司".contentEquals(((TextView) workbench.findViewById(R.id.tv_company_name)).getText()); i++) {
                idle();
            }
            workbench.findViewById(R.id.layout_company).performClick();
            // Clicking the bar shows a PopupWindow, and the list is taken from the latest popup
            // Robolectric recorded.
            ListView companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list_view);
            // One idle lets the list lay out its rows before they are searched by text.
            idle();
            View other = find(companies, "示例物流有限公司");
            // performItemClick needs the row's position and id, so both are read from the ListView
            // for the row found by text.
            int position = companies.getPositionForView(other);
            companies.performItemClick(other, position, companies.getItemIdAtPosition(position));
            ((View) find(root, "我的").getParent()).performClick();
            for (int i = 0; i < 100 && !line.getText().toString().startsWith("示例物流有限公司"); i++) {
                idle();
            }
            // The switch must have stored corp 6 as the current company in PrefManager.
            assertEquals("6", PrefManager.getCurrentCompany().getCorpId());
            assertTrue(line.getText().toString(), line.getText().toString().startsWith("示例物流有限公司"));
        }
    }

    /** A finger's tap on a micro-app of the workbench (its drag handle fills the tile) opens the app's page. */
    @Test
    public void tappedMicroAppOpensItsPage() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            MainActivity main = loginToMain("13800000003");
            ViewGroup root = (ViewGroup) main.getWindow().getDecorView();
            ((View) find(root, "工作台").getParent()).performClick();
            View workbench = page(main, OpenFragment.class);
            for (int i = 0; i < 100 && find(workbench, "审批") == null; i++) {
                idle();
            }
            View app = find(workbench, "审批");
            int[] at = new int[2];
            // The tile's window coordinates let the tap go through the decor view like a finger at
            // the tile's centre, instead of calling performClick.
            app.getLocationInWindow(at);
            // the first visit's guide, a mask over the window, goes with a tap
            for (int i = 0; i < 5 && "MaskView".equals(root.getChildAt(root.getChildCount() - 1).getClass().getSimpleName()); i++) {
                tap(root, at[0] + app.getWidth() / 2f, at[1] + app.getHeight() / 2f);
            }
            tap(root, at[0] + app.getWidth() / 2f, at[1] + app.getHeight() / 2f);
            // Read from the main activity's own shadow. The QuickBean travels under the key "bean"
            // here, not "quickBean" as in WorkbenchNewsTest.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertNotNull("the tap opened nothing", opened);
            assertEquals("审批", ((bean.QuickBean) opened.getSerializableExtra("bean")).getMicroAppName());
        }
    }

    /** A finger's tap at (x, y) in the window. */
    private static void tap(View root, float x, float y) throws InterruptedException {
        // Both events share downTime t, and the up event is stamped 50 ms later so the pair is a
        // short tap. idle() then lets the resulting click run.
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The page of this class that the main screen shows. */
    private static View page(MainActivity main, Class<?> type) {
        // Returns the view of the first fragment of the type in the manager's list, or null if
        // there is none; visibility is not checked.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Logs in through the login screen and starts the main screen it leads to. */
    private static MainActivity loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // Fills in the mobile number, a fixed password and the agreement box on the built login
        // screen, then clicks the login button.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        // The intent that login started builds UpdatePersonalDataActivity, and the intent that
        // activity starts is the one that builds MainActivity below.
        Intent main = nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, nextStarted(login)).setup().get());
        // Registered before MainActivity is built, as in the other tests.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        // Polls up to 400 rounds, about 40 s of looper time. Started intents with no component are
        // dropped as they are read. Throws an AssertionError naming the activity if nothing
        // arrives.
        for (int i = 0; i < 400; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper by 100 ms of simulated time, running the tasks that fall due.
        // The 20 ms real sleep then lets background threads, such as network calls, make progress
        // and post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** The last shown view with the text: the bottom tab bar comes after the pages. */
    private static View find(View v, String text) {
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // Later subtrees override earlier ones, which is how the bottom tab bar's label
                // wins over a page text with the same words.
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /**
     * GETs the account info with a bearer token and returns the data object as JSON text for Gson
     * to read into a UserMessage.
     */
    private static String myInfo(String access) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + access);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").toString();
        }
    }

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        // Same form login as in WorkbenchNewsTest, except that status 200 is asserted before the
        // token is read.
        assertTrue(c.getResponseCode() == 200);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

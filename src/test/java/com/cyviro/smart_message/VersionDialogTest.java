/*
 * Starts MainActivity as it runs after login while the StubServerProcess server offers one newer
 * build, and checks the update dialog that appears without any tap. seedWithVersion writes a temp
 * seed whose single version carries the given whetherUpdate flag: the tests pass 0 for the
 * optional dialog and 1 for the forced one. startMainScreen signs in over HTTP, stores token, user
 * and company, and binds the polling service before the activity is built. awaitUpdateDialog then
 * polls the looper until a CustomDialog is showing. find matches only shown views, so hidden
 * labels count as absent.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.widget.CustomDialog;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** When the main screen starts and the server offers a newer build, the update dialog shows, optional or forced. */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogTest {

    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        // whetherUpdate 0 gives the optional dialog.
        try (StubServerProcess server = new StubServerProcess(seedWithVersion(0))) {
            MainActivity main = startMainScreen();
            Dialog dialog = awaitUpdateDialog();
            View root = dialog.getWindow().getDecorView();
            // Here the code already carries the v prefix and is shown as written.
            assertNotNull(find(root, "v3.2.5"));
            // find skips views that are not shown, so a null here means 立即更新 is absent or hidden,
            // not necessarily missing from the layout.
            assertNull(find(root, "立即更新"));
            // isShown is false also when any ancestor is hidden, so ✕ may sit in the layout but
            // must not be visible.
            assertFalse(root.findViewById(R.id.img_cancel).isShown());
            // A missing 下次再说 makes find return null and performClick throw a NullPointerException,
            // failing the test.
            find(root, "下次再说").performClick();
            assertFalse(dialog.isShowing());
            // The default "0" differs from the expected "214", so a missing write fails the check.
            assertEquals("214", PrefManager.getString("ignore_app_update_code", "0"));
            // Putting the update off starts no screen; getNextStartedActivity returns null when
            // nothing was started.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void forcedUpdateStaysUntilDownload() throws Exception {
        // whetherUpdate 1 gives the forced dialog.
        try (StubServerProcess server = new StubServerProcess(seedWithVersion(1))) {
            MainActivity main = startMainScreen();
            Dialog dialog = awaitUpdateDialog();
            View root = dialog.getWindow().getDecorView();
            assertNotNull(find(root, "强制更新"));
            assertNull(find(root, "下次再说"));
            assertNull(find(root, "立即更新"));
            assertFalse(root.findViewById(R.id.img_cancel).isShown());
            // Back is sent to the dialog itself; a forced dialog must stay up.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            // 下载 starts the download yet leaves the dialog showing, so a forced update cannot be
            // closed from the dialog.
            find(root, "下载").performClick();
            assertTrue(dialog.isShowing());
            Intent next = shadowOf(main).getNextStartedActivity();
            // The fragment class travels as a Serializable extra and comes back as the same Class
            // object.
            assertEquals(NewVersionDownLoadFragment.class, next.getExtras().get(ContainerActivity.FRAGMENT_NAME));
        }
    }

    /** The stand-in's data with one build newer than this one (versionCode 213). */
    private static String seedWithVersion(int whetherUpdate) throws Exception {
        // The same stub.seed file the server uses; its other tables stay as they are.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed"))), StandardCharsets.UTF_8));
        seed.put("versions", new JSONArray().put(new JSONObject().put("code", "v3.2.5").put("note", "214").put("whetherUpdate", whetherUpdate)
                .put("contents", new JSONArray().put(new JSONObject().put("text", "修复已知问题")))
                .put("url", "https://server.example/download/app-214.apk").put("partialUrl", "").put("partialUpd", 0).put("md5", "")));
        File copy = File.createTempFile("seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The temp copy's path is what StubServerProcess is constructed with.
        return copy.getPath();
    }

    /** Signed in as 张三 of the seeded company, the main screen starts as login opens it. */
    private static MainActivity startMainScreen() throws Exception {
        // Every piece of app state is stored before buildActivity runs, since setup() drives the
        // whole start of MainActivity at once.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        // formLogin posts to the running server, so startMainScreen works only inside the try
        // block that opened StubServerProcess.
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setImToken("im-token");
        PrefManager.saveUserMessage(me);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId("u1");
        company.setCorpId("c1");
        company.setCorp(corp);
        PrefManager.saveCurrentCompany(company);
        RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
        // Robolectric does not start real services on bind; this maps the TimeTaskService
        // component to the binder of a service set up here, so MainActivity's bindService connects
        // to it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        // A plain launch intent with no extras, the same as after login.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits up to 300 rounds of 50 ms looper time plus a 50 ms real sleep. The latest dialog must
     * be a showing CustomDialog, so another dialog shown first keeps the wait going; the assertion
     * after the loop fails if none appears.
     */
    private static Dialog awaitUpdateDialog() throws InterruptedException {
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
        return dialog;
    }

    /**
     * Pre-order search for a shown TextView with exactly this text; hidden matches are skipped,
     * which the assertNull checks above rely on.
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
     * Posts the login form and returns data.access_token from the JSON reply. A reply without that
     * field throws JSONException.
     */
    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked before getInputStream, which would throw an IOException on an
        // error status and hide the code.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

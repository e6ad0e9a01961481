/*
 * Drives the About screen through an update check while the StubServerProcess server offers one
 * newer version. The test copies the seed file named by the stub.seed system property, replaces
 * its versions list and starts the server on that copy. It stores consent, app status and a
 * signed-in user in PrefManager, then builds the activity and polls the main looper until the
 * new-version marker shows. It clicks the check row twice: once to put the version off with ✕,
 * once to follow 立即更新 into the download intent. find walks the dialog's view tree for exact text.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.mine.KtAboutMeFragment;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.main_table.mine.version.NewVersionDialog;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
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

/** With a newer version on the server, "检查新版本" on the About screen shows the update dialog for it: ✕ puts that version off, 立即更新 opens the download. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void newerServerVersionOpensUpdateDialog() throws Exception {
        // Paths.get throws a NullPointerException when the stub.seed property is unset, so the
        // test fails before any server starts.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed"))), StandardCharsets.UTF_8));
        // Code "3.2.5" becomes the heading "v3.2.5更新内容：", and the two contents entries appear
        // numbered 1. and 2. in array order, as asserted below; note "214" is the value stored on
        // ✕ and carried by the download intent.
        JSONObject newer = new JSONObject().put("code", "3.2.5").put("note", "214").put("whetherUpdate", 0)
                .put("contents", new JSONArray().put(new JSONObject().put("text", "修复已知问题")).put(new JSONObject().put("text", "新增消息提醒")))
                .put("url", "https://server.example/download/app-214.apk").put("partialUrl", "").put("partialUpd", 0).put("md5", "");
        // A one-entry versions array makes this build the only version the server can offer.
        seed.put("versions", new JSONArray().put(newer));
        // The edited seed goes to a temp copy, so the shared seed file keeps its original versions
        // for other tests.
        File copy = File.createTempFile("seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));

        // try-with-resources closes the server when the test ends, including when an assertion
        // fails.
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            // All PrefManager and App state is set before buildActivity().setup(), which runs
            // create, start and resume at once, so the About fragment sees it on its first pass.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, KtAboutMeFragment.class);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            // The loop waits for the marker: at most 200 rounds of 100 ms looper time plus a 20 ms
            // real sleep that lets network threads deliver. If the marker never shows, the loop
            // simply ends and the dialog assertions fail.
            View marker = activity.findViewById(R.id.img_new_version);
            for (int i = 0; i < 200 && marker.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            activity.findViewById(R.id.layout_check_version).performClick();
            // idle() runs the tasks the click posted, so the dialog is showing before
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NewVersionDialog);
            assertTrue(dialog.isShowing());
            assertNotNull(find(dialog.getWindow().getDecorView(), "v3.2.5更新内容："));
            assertNotNull(find(dialog.getWindow().getDecorView(), "1.修复已知问题"));
            assertNotNull(find(dialog.getWindow().getDecorView(), "2.新增消息提醒"));
            // ✕ must both close the dialog and store note "214"; the default null makes the check
            // fail if nothing was written.
            dialog.findViewById(R.id.img_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("214", PrefManager.getString("ignore_app_update_code", null));

            // The second click follows a real 600 ms pause, longer than the half-second
            // no-second-tap window the other tests wait out.
            Thread.sleep(600);
            // Even with 214 put off, a manual check shows the dialog again; the next line clicks
            // its button without checking the dialog's type.
            activity.findViewById(R.id.layout_check_version).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.layout_update_current).performClick();
            // getNextStartedActivity pops the intent the update button started; the FRAGMENT_NAME
            // and NEW_VERSION extras come back through Serializable.
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewVersionDownLoadFragment.class, download.getSerializableExtra(ContainerActivity.FRAGMENT_NAME));
            assertEquals("214", ((PlatformNewVersion) download.getSerializableExtra(NewVersionDownLoadFragment.NEW_VERSION)).getNote());
        }
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string exactly, or null. Unlike the helper in VersionDialogTest, it ignores visibility.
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
}

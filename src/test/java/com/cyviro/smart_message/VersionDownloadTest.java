/*
 * Drives the version-download screen twice while the StubServerProcess server stores the files.
 * The first run resumes a whole package from a download record and a partial file that say 10
 * bytes are already on disk. The second run fetches a patch and merges it into a new package.
 * publish logs in and PUTs bytes at a path so the server serves them. Each expected MD5 is built
 * as uppercase hex, each DataCenter record is keyed by user "u1" and the build note, and the
 * screen's button tag reports its state: "继续" before the click, "安装" once the package is complete.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import cache.PrefManager;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.versation_load.NewVersionDownLoadFragment;
import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.bean_dao.AppUpdateInfo;
import greendao.util.DataCenter;
import io.sigpipe.jbsdiff.Diff;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The version-download screen fetches what the stand-in stores for the version: it resumes a paused package download (ranged GET, 206) and downloads a bsdiff patch. */
@RunWith(RobolectricTestRunner.class)
public class VersionDownloadTest {

    @Test
    public void downloadScreenFetchesTheWholePackage() throws Exception {
        // The no-argument StubServerProcess uses its default seed; the package bytes are published
        // below instead of seeded.
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            // The version is built directly, as the screen receives it in its intent. partialUpd
            // "0" with an empty partialUrl selects the whole-package url.
            PlatformNewVersion version = new PlatformNewVersion();
            version.setCode("3.2.5");
            version.setNote("214");
            version.setContents(new ArrayList<>());
            version.setUrl("https://server.example/download/app-214.apk");
            version.setPartialUrl("");
            version.setPartialUpd("0");
            // This ASCII text is 35 bytes, so with 10 already on disk the resumed download must
            // supply the remaining 25.
            byte[] whole = "package of version 3.2.5, build 214".getBytes(StandardCharsets.UTF_8);
            // Published before the screen exists, so the resumed request finds the package.
            publish("/download/app-214.apk", whole);
            // Each byte becomes two uppercase hex digits through %02X, giving a 32-character MD5
            // for the version.
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(whole)) {
                md5.append(String.format("%02X", b));
            }
            version.setMd5(md5.toString());

            // a download paused after its first bytes: "继续" resumes it with a ranged GET
            DataCenter.instance().setVersionLoadInfo("u1", "214", "3.2.5", version.getUrl(), 0, "", version.getMd5(), false);
            AppUpdateInfo info = DataCenter.instance().getVersionLoadInfo("u1", "214");
            // Length 35, 10 bytes finished and status 1 make the screen open with the "继续" tag
            // asserted below.
            info.setLength(whole.length);
            info.setFinished(10);
            info.setStatus(1);
            DataCenter.instance().upDateVersionLoadInfo(info);
            // The partial file lives in this directory and is named after the code; it holds
            // exactly the 10 bytes the record counts as finished.
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/");
            dir.mkdirs();
            File apk = new File(dir, "智信v3.2.5.apk");
            Files.write(apk.toPath(), Arrays.copyOf(whole, 10));

            // the phone's package installer
            android.content.ComponentName installer = new android.content.ComponentName("com.android.packageinstaller", "InstallStart");
            // Registers an activity for ACTION_INSTALL_PACKAGE with the APK MIME type, so the
            // install intent resolves in Robolectric's package manager.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer,
                    new android.content.IntentFilter(Intent.ACTION_INSTALL_PACKAGE, "application/vnd.android.package-archive"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, NewVersionDownLoadFragment.class)
                    .putExtra(NewVersionDownLoadFragment.NEW_VERSION, version);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View button = activity.findViewById(R.id.button);
            assertEquals("继续", button.getTag());
            button.performClick();
            // At most 200 rounds of 100 ms looper time plus a 20 ms real sleep for the download
            // thread; the assertion after the loop fails if "安装" never appears.
            for (int i = 0; i < 200 && !"安装".equals(button.getTag()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals("安装", button.getTag());
            // The finished file is the 10 kept bytes followed by the 25 fetched, equal to the
            // whole package.
            assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));

            // the next version comes as a bsdiff patch against the installed package; its paused download resumes,
            // and the app merges the patch into the new package, whose MD5 the version names
            byte[] installed = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir).toPath());
            byte[] newer = "package of version 3.2.6, build 215".getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream patch = new ByteArrayOutputStream();
            // Diff.diff writes a bsdiff patch that turns the installed bytes into the 3.2.6 bytes.
            Diff.diff(installed, newer, patch);
            publish("/download/app-215.patch", patch.toByteArray());
            StringBuilder newerMd5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(newer)) {
                newerMd5.append(String.format("%02X", b));
            }
            // partialUpd "1" with partialUrl set selects the patch; url still names a whole
            // package.
            PlatformNewVersion next = new PlatformNewVersion();
            next.setCode("3.2.6");
            next.setNote("215");
            next.setContents(new ArrayList<>());
            next.setUrl("https://server.example/download/app-215.apk");
            next.setPartialUrl("https://server.example/download/app-215.patch");
            next.setPartialUpd("1");
            next.setMd5(newerMd5.toString());
            // The 1 and partialUrl arguments match the version's patch fields.
            DataCenter.instance().setVersionLoadInfo("u1", "215", "3.2.6", next.getUrl(), 1, next.getPartialUrl(), next.getMd5(), false);
            AppUpdateInfo nextInfo = DataCenter.instance().getVersionLoadInfo("u1", "215");
            // Only the status changes; no length, finished count or partial file is set for build
            // 215.
            nextInfo.setStatus(1);
            DataCenter.instance().upDateVersionLoadInfo(nextInfo);
            // putExtra replaces NEW_VERSION in the reused intent, while FRAGMENT_NAME stays.
            intent.putExtra(NewVersionDownLoadFragment.NEW_VERSION, next);
            View nextButton = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().findViewById(R.id.button);
            assertEquals("继续", nextButton.getTag());
            nextButton.performClick();
            File merged = new File(dir, "智信v3.2.6.apk");
            // Waits until the merged file exists with exactly the 3.2.6 bytes, for at most 200
            // rounds.
            for (int i = 0; i < 200 && !(merged.exists() && Arrays.equals(newer, Files.readAllBytes(merged.toPath()))); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The downloaded patch is kept beside the merged package, named after the code with a
            // .patch ending.
            assertArrayEquals(patch.toByteArray(), Files.readAllBytes(new File(dir, "智信v3.2.6.patch").toPath()));
            assertArrayEquals(newer, Files.readAllBytes(merged.toPath()));
            // the merged package goes to the phone's installer
            Intent started = null;
            // Pops the application's started activities until one's data ends in 3.2.6.apk, so an
            // earlier install intent for 3.2.5 is skipped; at most 100 rounds of 100 ms looper
            // time.
            for (int i = 0; i < 100 && (started == null || !String.valueOf(started.getData()).endsWith("3.2.6.apk")); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // A null intent yields a null action, so a missing install fails as an assertion, not
            // a NullPointerException.
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, started == null ? null : started.getAction());
        }
    }

    /** Stores a package or patch on the stand-in, as the publisher does (a signed-in PUT). */
    private static void publish(String path, byte[] bytes) throws Exception {
        // Logs in on each call and uses the returned access token as a Bearer credential; a failed
        // login makes getInputStream throw.
        HttpURLConnection login = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write("username=13800000001&password=x".getBytes(StandardCharsets.UTF_8));
        }
        String token;
        try (InputStream in = login.getInputStream()) {
            token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
        // The path is joined to the same host the downloads use, so the screen later fetches
        // exactly these bytes.
        HttpURLConnection put = (HttpURLConnection) new URL("https://server.example" + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Authorization", "Bearer " + token);
        put.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        // The status is read only after the body is written, and anything but 200 fails the test.
        assertEquals(200, put.getResponseCode());
    }
}

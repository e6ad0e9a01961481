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
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** K3: the version-download screen resumes a paused download of the version's url from the stand-in server (ranged GET, 206) and the file is complete. */
@RunWith(RobolectricTestRunner.class)
public class VersionDownloadTest {

    @Test
    public void downloadScreenFetchesTheWholePackage() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            PlatformNewVersion version = new PlatformNewVersion();
            version.setCode("3.2.5");
            version.setNote("214");
            version.setContents(new ArrayList<>());
            version.setUrl("https://server.example/download/app-214.apk");
            version.setPartialUrl("");
            version.setPartialUpd("0");
            byte[] whole = "stand-in package /download/app-214.apk".getBytes(StandardCharsets.UTF_8);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(whole)) {
                md5.append(String.format("%02X", b));
            }
            version.setMd5(md5.toString());

            // a download paused after its first bytes: "继续" resumes it with a ranged GET
            DataCenter.instance().setVersionLoadInfo("u1", "214", "3.2.5", version.getUrl(), 0, "", version.getMd5(), false);
            AppUpdateInfo info = DataCenter.instance().getVersionLoadInfo("u1", "214");
            info.setLength(whole.length);
            info.setFinished(10);
            info.setStatus(1);
            DataCenter.instance().upDateVersionLoadInfo(info);
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/");
            dir.mkdirs();
            File apk = new File(dir, "智信v3.2.5.apk");
            Files.write(apk.toPath(), Arrays.copyOf(whole, 10));

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, NewVersionDownLoadFragment.class)
                    .putExtra(NewVersionDownLoadFragment.NEW_VERSION, version);
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View button = activity.findViewById(R.id.button);
            assertEquals("继续", button.getTag());
            button.performClick();
            for (int i = 0; i < 200 && !"安装".equals(button.getTag()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals("安装", button.getTag());
            assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        }
    }
}

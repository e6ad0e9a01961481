/*
 * Runs the app's file flows under Robolectric, with the networked tests inside a StubServerProcess
 * block that is closed when each test ends. The main test uploads a 50000-byte document with PUT
 * and logs in through the form endpoint. It then opens the actions screen, taps a card and follows
 * the started intent into FileLoadActivity. Idling the main looper until the reader view throws
 * shows that the download finished, and the preview cache is then searched for an exact copy. The
 * other tests check a 200 reply to a ranged GET, the MIME type chosen for media files, and the
 * video player's seek bar. The helpers find, firstOf and findFile walk view trees and directories
 * depth-first, and idleUntil paces the main looper against the real clock so that background
 * threads can finish.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.actioncenter.fragment.TopParentFragment;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.file_preview.FileLoadActivity;

/** The document attached to a card 张三 started, tapped, downloads whole in FileLoadActivity (ranged GET, 206) and goes to the X5 reader. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {

    @Test
    public void cardDocumentDownloadsAndOpens() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // the card's document, as 张三's upload put it into the object store
            byte[] doc = new byte[50000];
            for (int i = 0; i < doc.length; i++) {
                // The pattern i * 31 % 251 keeps every value in 0..250, and the cast to byte wraps
                // values above 127, so 200 becomes -56. For example, i = 9 gives 279 % 251 = 28.
                // The pattern repeats only every 251 bytes, so an unrelated cached file is
                // unlikely to match it.
                doc[i] = (byte) (i * 31 % 251);
            }
            HttpURLConnection put = (HttpURLConnection) new URL("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/action/purchase.docx").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.setRequestProperty("Content-Type", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            try (OutputStream out = put.getOutputStream()) {
                out.write(doc);
            }
            // The upload has to succeed before the app runs, because the card's download later
            // reads this same object back.
            assertEquals(200, put.getResponseCode());

            // Agreement, app status, token and user are all saved before the activity is built,
            // because the screen reads them while it starts.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            // The token comes from a real login against the form endpoint, so later requests from
            // the app carry a bearer the server accepts.
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            me.setActorId("u1");
            PrefManager.saveUserMessage(me);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, TopParentFragment.class);
            Activity actions = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = actions.getWindow().getDecorView();
            // The tab text may appear only after a network reply, so the test waits until a shown
            // TextView carries it instead of clicking at once.
            idleUntil(() -> find(root, "我发起的") != null);
            find(root, "我发起的").performClick();
            idleUntil(() -> find(root, "采购清单") != null);
            View row = find(root, "采购清单");
            // find returns the title's TextView, and the click listener sits on an ancestor row,
            // so the loop climbs parents until one has a listener.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            // getNextStartedActivity on the application's shadow takes the next queued start,
            // which must be the intent the row tap produced.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FileLoadActivity.class.getName(), open.getComponent().getClassName());

            Robolectric.buildActivity(FileLoadActivity.class, open).setup();
            // once the whole document is down, the screen hands it to the X5 reader, which this SDK refuses off a device
            IllegalAccessError reader = null;
            try {
                // The condition is never met, so this returns only by the IllegalAccessError
                // thrown from a looper task when the reader opens. If that error never comes, the
                // loop ends with an AssertionError saying "timed out", which this catch does not
                // handle.
                idleUntil(() -> false);
            } catch (IllegalAccessError e) {
                reader = e;
            }
            assertNotNull(reader);
            assertEquals("Current SDK not support TbsReaderView.", reader.getMessage());
            // A byte-for-byte match anywhere under the preview cache shows that all 50000 bytes
            // were written, not only a first range.
            assertTrue(findFile(com.zg.proxy_cache_server.BaseStorageUtils.getPreviewCacheDirectory(), doc));
        }
    }

    /** A server that ignores the Range header answers 200 with the whole file: it is written from the start and handed to the viewer. */
    @Test
    public void wholeReplyToRangedRequestDownloads() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String url = "https://cdn.example/image/grade_desc.png";
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            // The request asks for bytes 0 onward, yet the server answers 200, so png holds the
            // whole file that the viewer's copy is compared against.
            get.setRequestProperty("Range", "bytes=0-");
            assertEquals(200, get.getResponseCode());
            byte[] png;
            try (InputStream in = get.getInputStream()) {
                png = in.readAllBytes();
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileLoadActivity.class)
                    .putExtra(FileLoadActivity.FILE_REMOTE_PATH, url)
                    .putExtra(FileLoadActivity.FILE_NAME, "grade_desc.png");
            Activity preview = Robolectric.buildActivity(FileLoadActivity.class, intent).setup().get();
            // The preview screen finishes once it has handed the file on, so waiting for
            // isFinishing means the download and the hand-off are both done.
            idleUntil(preview::isFinishing);
            Intent viewer = shadowOf(preview).getNextStartedActivity();
            assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
            assertArrayEquals(png, Files.readAllBytes(new File(viewer.getStringExtra(ImagePreviewActivity.IMAGE_LOCAL_PATH)).toPath()));
        }
    }

    /** A downloaded rmvb or wmv video is offered to other apps as a video, a wav recording as audio. */
    @Test
    public void otherAppOpensMediaByItsKind() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String[] file : new String[][] {{"clip.rmvb", "video/*"}, {"clip.wmv", "video/*"}, {"memo.wav", "audio/*"}}) {
            File local = new File(dir, file[0]);
            // Three bytes are written so that a real file lies at each path before its intent type
            // is asked for.
            Files.write(local.toPath(), new byte[] {1, 2, 3});
            assertEquals(file[1], util.FilePreviewDateTypeUtil.getStartIntent(RuntimeEnvironment.getApplication(), local.getPath()).getType());
        }
    }

    /** A downloaded video plays in the player (its MediaPlayer, a device's, is prepared by hand): while the seek bar is dragged the playback ticks leave the thumb where the finger is, and letting go seeks there. */
    @Test
    public void videoSeekBarKeepsTheDraggedPlace() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerNormalActivity.class)
                .putExtra(VideoPlayerNormalActivity.LOCATION_PATH, clip.getPath())
                .putExtra(VideoPlayerNormalActivity.SAVE_NAME, "clip")
                .putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
        View root = Robolectric.buildActivity(VideoPlayerNormalActivity.class, intent).setup().get().getWindow().getDecorView();
        VideoView video = firstOf(root, VideoView.class);
        SeekBar bar = firstOf(root, SeekBar.class);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        // The shadow has no media behind it, so the test sets a 60000 ms duration and calls
        // onPrepared itself to start the player's progress handling.
        shadowOf(video).setDuration(60000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The events go straight to the bar, so x and y are measured in the bar's own coordinates:
        // the press is at 10% of its width and the drag at 60%.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.1f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.6f, y, 0));
        int dragged = bar.getProgress();
        assertTrue(dragged > 0);
        // One simulated second gives the playback ticks time to run, and the progress must not
        // move while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(dragged, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.6f, y, 0));
        // This holds only if releasing the bar seeks to its progress value unchanged, so progress
        // and position share one unit.
        assertEquals(dragged, video.getCurrentPosition());
    }

    /**
     * Depth-first and pre-order, it returns the first view of the type, or null if there is none.
     * A view that is not a ViewGroup ends the loop at once.
     */
    private static <T extends View> T firstOf(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Whether a file with exactly these bytes lies somewhere under the directory. */
    private static boolean findFile(File dir, byte[] bytes) throws Exception {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing path or for a path that is not a directory, so a
        // cache that was never created counts as not found.
        if (files == null) {
            return false;
        }
        for (File f : files) {
            // Lengths are compared first, so the contents of a file are read only when its size
            // already matches.
            if (f.isDirectory() ? findFile(f, bytes) : f.length() == bytes.length && Arrays.equals(bytes, Files.readAllBytes(f.toPath()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This lets lambdas and method references such as preview::isFinishing serve as the wait
     * condition.
     */
    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        // There are up to 200 rounds, each advancing the main looper 50 ms and sleeping 50 ms of
        // real time, so a wait lasts about 10 s at most before the final check.
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    private static View find(View v, String text) {
        // Only shown TextViews count, and contentEquals also matches styled CharSequence text. The
        // first match in depth-first order wins.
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
            // The body is form-encoded with the given mobile as the username and a fixed password.
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The token is read from data.access_token in the JSON reply. A missing key throws a
            // JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}

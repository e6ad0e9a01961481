/*
 * Robolectric tests drive the ZhiWen save screen the way a user reaches it. openSaveScreen uploads
 * a document, signs in over HTTP and opens the action cards. It then taps a card to open its file
 * preview and picks 保存到智文 from the preview's menu. Each test runs while a StubServerProcess is
 * open, acts on the returned save screen, and checks either the views it shows or what the
 * folder/list endpoint answers. Most waiting is polling: each round advances the main looper by
 * 100 ms and sleeps 20 ms, for at most 200 rounds, until the awaited state appears.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.actioncenter.fragment.TopParentFragment;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileActivity;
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
import util.file_preview.FileLoadActivity;

/** The ZhiWen save screen, opened from the file preview as a user opens it: the save, a new folder, the search. */
@RunWith(RobolectricTestRunner.class)
public class ZhiWenFolderTest {

    /**
     * Number of zero bytes PUT as the document in openSaveScreen; the first test expects the saved
     * entry's fileSize to be this value as a string, "50000".
     */
    private static final int DOC_LENGTH = 50000;

    /** 保存到此处 on the save screen that the file preview's 保存到智文 opened stores the file on the stand-in with the downloaded document's length. */
    @Test
    public void previewFileIsSavedWithItsLength() throws Exception {
        // The test body sits inside the try so the process is closed even when an assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            ZhiWenChooseFileActivity activity = openSaveScreen();
            idle(20);
            activity.findViewById(R.id.tv_save_this_file).performClick();
            // Saving ends with the activity finishing, so this polls for that, up to 200 rounds of
            // about 100 ms looper time each.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                idle(1);
                Thread.sleep(20);
            }
            // Lists the folder with an empty body and takes the first entry, so the check assumes
            // the saved file is listed first.
            JSONObject saved = new JSONObject(post("https://server.example/api/doc/v2/file/v1/folder/list", "{}")).getJSONArray("data").getJSONObject(0);
            assertEquals(String.valueOf(DOC_LENGTH), saved.getString("fileSize"));
        }
    }

    /** A new folder is created on the stand-in server and then listed from it. */
    @Test
    public void createdFolderIsListed() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ZhiWenChooseFileActivity activity = openSaveScreen();
            View root = activity.getWindow().getDecorView();
            idle(20);
            // The folder must be absent at the start, or the later wait would pass at once and
            // prove nothing.
            assertNull(find(root, "项目资料"));
            activity.findViewById(R.id.tv_create_new_file).performClick();
            idle(5);
            ((EditText) activity.findViewById(R.id.et_name)).setText("项目资料");
            activity.findViewById(R.id.tv_sub_head_button).performClick();
            // find ignores EditText, so the name typed into et_name does not satisfy this wait;
            // only a listed row does.
            for (int i = 0; i < 200 && find(root, "项目资料") == null; i++) {
                idle(1);
                Thread.sleep(20);
            }
            assertNotNull(find(root, "项目资料"));
            // A non-null result shows the save screen's own layout is still attached after the
            // folder dialog closed.
            assertNotNull(activity.findViewById(R.id.tv_create_new_file));
        }
    }

    /** A touch on the save screen's search row opens search; a folder search is kept as history on the stand-in, listed when search opens again, and cleared there. */
    @Test
    public void searchHistoryIsKeptAndCleared() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            ZhiWenChooseFileActivity activity = openSaveScreen();
            View root = activity.getWindow().getDecorView();
            idle(20);
            // the row is a plain 搜索文件夹 button with no field of its own: a finger on it opens search
            assertNull(shown(root, R.id.query));
            touch(root, find(root, "搜索文件夹"));
            idle(5);
            ((EditText) shown(root, R.id.query)).setText("季度");
            // The no-data layout appearing is the sign that the search answered, which is assumed
            // to be after the key was recorded as history.
            for (int i = 0; i < 200 && shown(root, R.id.layout_no_data) == null; i++) {
                idle(1);
                Thread.sleep(20);
            }
            // Back leaves search, and the click on layout_search below opens it again, which is
            // when the history list is shown.
            activity.onBackPressed();
            idle(5);
            shown(root, R.id.layout_search).performClick();
            for (int i = 0; i < 200 && find(root, "季度") == null; i++) {
                idle(1);
                Thread.sleep(20);
            }
            assertNotNull(find(root, "季度"));
            shown(root, R.id.tv_clear_history).performClick();
            idle(5);
            assertNull(find(root, "季度"));
            activity.onBackPressed();
            idle(5);
            shown(root, R.id.layout_search).performClick();
            // There is no view to wait for when expecting absence, so this runs a fixed 25 rounds
            // before checking that the cleared history did not come back.
            for (int i = 0; i < 25; i++) {
                idle(1);
                Thread.sleep(20);
            }
            assertNull(find(root, "季度"));
        }
    }

    /** 张三 opens the document on his 采购清单 card in the file preview, which downloads it from the stand-in; its 保存到智文 opens the save screen. */
    private static ZhiWenChooseFileActivity openSaveScreen() throws Exception {
        // The document is PUT first so the preview's download of this URL finds DOC_LENGTH bytes,
        // and the 200 check stops the test early if the upload failed.
        HttpURLConnection put = (HttpURLConnection) new URL("https://example-bucket-002.oss-cn-qingdao.aliyuncs.com/action/purchase.docx").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[DOC_LENGTH]);
        }
        assertEquals(200, put.getResponseCode());
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        // Status 1 and the agreed service are set before any activity starts, so the app treats
        // the launch as an ordinary signed-in start.
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        // post sends whatever PrefManager.getToken returns at this point, before saveToken below
        // stores the token issued here.
        token.setAccess_token(new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x"))
                .getJSONObject("data").getString("access_token"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setActorId("u1");
        PrefManager.saveUserMessage(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, TopParentFragment.class);
        View cards = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
        // The card list loads asynchronously, so the 我发起的 tab is awaited before it is clicked, and
        // the 采购清单 card after that.
        for (int i = 0; i < 200 && find(cards, "我发起的") == null; i++) {
            idle(1);
            Thread.sleep(20);
        }
        find(cards, "我发起的").performClick();
        for (int i = 0; i < 200 && find(cards, "采购清单") == null; i++) {
            idle(1);
            Thread.sleep(20);
        }
        View row = find(cards, "采购清单");
        // The matched text view carries no click listener itself, so this climbs parents until it
        // reaches the clickable card row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The click only records the started intent under Robolectric, so the preview activity is
        // built from that intent.
        FileLoadActivity preview = Robolectric.buildActivity(FileLoadActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // once the whole document is down, the preview hands it to the X5 reader, which this SDK refuses off a device
        IllegalAccessError reader = null;
        // The error escapes from idle, so the loop ends at the first one, and assertNotNull below
        // confirms the download reached the reader step.
        for (int i = 0; i < 200 && reader == null; i++) {
            try {
                idle(1);
                Thread.sleep(20);
            } catch (IllegalAccessError e) {
                reader = e;
            }
        }
        assertNotNull(reader);
        preview.findViewById(R.id.iv_more).performClick();
        // iv_more opens a dialog whose 保存到智文 entry starts the save screen, which is built from the
        // preview's next started intent.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到智文").performClick();
        return Robolectric.buildActivity(ZhiWenChooseFileActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
    }

    /** A finger's tap at the middle of the shown view, sent to the window. */
    private static void touch(View root, View v) {
        assertNotNull(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates, which is what the decor view's
        // dispatchTouchEvent expects.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP 50 ms later at the same point forms a tap; it is sent through the root
        // because the 搜索文件夹 row reacts to touch, not to performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Each round advances the main looper's clock by 100 ms and runs the tasks due, so idle(20)
     * covers two seconds of posted work.
     */
    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search for the first view with the id that is currently shown; hidden copies of
     * the same id are skipped, and null means none is visible.
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly,
     * skipping EditText so typed input never counts as a match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && text.contentEquals(((TextView) v).getText())) {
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
     * Raw POST with the saved bearer token and a UTF-8 body; a status other than 200 fails the
     * test, otherwise the whole response body comes back as a string.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + PrefManager.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

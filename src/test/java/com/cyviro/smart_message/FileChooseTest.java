/*
 * Robolectric tests for ChatFileChooseActivity write real files into external storage before
 * building the activity, then poll the looper until their names are listed. Each test clicks the
 * file rows, then layout_send, and reads the result the finishing activity set: filePath, a list
 * of absolute paths, and for the single-file case also fileData, a list of maps.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zg.android_utils.file_choose.ChatFileChooseActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The file picker lists a file in the app's download folder and hands it back as its callers read the result. */
@RunWith(RobolectricTestRunner.class)
public class FileChooseTest {

    @Test
    public void pickedFileIsReturnedToTheCaller() throws Exception {
        // The file is written under the ZhiXin/Download folder in external storage, which the
        // picker lists on its first page. mkdirs creates the missing parent folders.
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/");
        dir.mkdirs();
        File file = new File(dir, "合同.txt");
        Files.write(file.toPath(), "合同正文".getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFileChooseActivity.class)
                .putExtra(ChatFileChooseActivity.FILE_NUM, 3);
        ChatFileChooseActivity activity = Robolectric.buildActivity(ChatFileChooseActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        View name = null;
        // Polls up to 200 rounds of 100 ms looper time plus 20 ms sleep, because the listing fills
        // asynchronously.
        for (int i = 0; i < 200 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            name = find(root, "合同.txt");
        }
        assertNotNull(name);
        View row = name;
        // The click handler sits on the layout_item row, so the test climbs from the name up to
        // it; some ancestor must have that id.
        while (row.getId() != R.id.layout_item) {
            row = (View) row.getParent();
        }
        row.performClick();
        activity.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The activity must be finishing with RESULT_OK; its result carries the path both as a
        // plain list and inside the fileData map.
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(Collections.singletonList(file.getAbsolutePath()), result.getStringArrayListExtra("filePath"));
        @SuppressWarnings("unchecked")
        List<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) result.getSerializableExtra("fileData");
        assertEquals("合同.txt", data.get(0).get("fileName"));
        assertEquals(file.getAbsolutePath(), data.get(0).get("filePath"));
    }

    /** A file picked on the 智信 page stays picked after a folder is opened and a file picked on the 手机 page. */
    @Test
    public void pickOnTheAppPageSurvivesAFolderChange() throws Exception {
        // External storage is reported as mounted before the phone page lists folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/");
        dir.mkdirs();
        File first = new File(dir, "合同.txt");
        Files.write(first.toPath(), "合同正文".getBytes(StandardCharsets.UTF_8));
        // The second file sits in a Documents folder at the top of external storage, so it is
        // reached on the second page by opening that folder.
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        File second = new File(docs, "报价.txt");
        Files.write(second.toPath(), "报价正文".getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFileChooseActivity.class)
                .putExtra(ChatFileChooseActivity.FILE_NUM, 3);
        ChatFileChooseActivity activity = Robolectric.buildActivity(ChatFileChooseActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The first file is picked on page 0. The pager is then moved to page 1, where a folder is
        // opened and a second file picked.
        tap(root, "合同.txt", R.id.layout_item);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        tap(root, "Documents", R.id.layout_folder);
        tap(root, "报价.txt", R.id.layout_item);
        activity.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both paths come back, in the order picked, so the first pick survived the page and
        // folder change.
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("filePath"));
    }

    /** Waits for the shown text, then clicks the row of the given id that holds it. */
    private static void tap(View root, String text, int rowId) throws Exception {
        // Uses the same polling as the first test and the same climb to the row with the given id,
        // which must be an ancestor of the text.
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            row = find(root, text);
        }
        assertNotNull(row);
        while (row.getId() != rowId) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View find(View v, String text) {
        // isShown requires the view and every ancestor to be visible, so names in hidden views are
        // skipped and the first shown match in tree order wins.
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
}

/*
 * Registers an in-memory content provider under the media store authority and inserts one image
 * row that points at a small file on external storage. It then opens the image selector and steps
 * the main looper until the list shows a row, ticks that row and confirms. Finally it reads the
 * result code and the serialized list stored under the selector's result key. The provider's
 * static row list is the state shared between the test's insert and the queries the selector
 * makes, so the provider must be registered before either runs.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image selector: an image in the media store is listed, picked and returned under select_result. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** The device's media store, holding the images put into it (Robolectric has none of its own). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so rows added through the resolver are seen by every later query on any
         * instance; each map goes from column name to the value inserted.
         */
        static final ArrayList<Map<String, Object>> IMAGES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor carries exactly the requested columns, and any URI other than the
            // external images one gets it back empty; projection must be non-null because its
            // length sizes every row.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Map<String, Object> image : IMAGES) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // A column the row never stored comes back null; for example a query for
                        // _ID gets null, since the test inserts no _ID.
                        row[i] = image.get(projection[i]);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Map<String, Object> image = new HashMap<>();
            // Each value keeps the boxed type it was put with; for example SIZE arrives as a Long
            // from photo.length().
            for (String key : values.keySet()) {
                image.put(key, values.get(key));
            }
            IMAGES.add(image);
            // The returned URI ends in the new row count, so the first insert yields the images
            // URI plus /1, which is also the row's 1-based position in IMAGES.
            return Uri.withAppendedPath(uri, String.valueOf(IMAGES.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Neither delete nor update changes anything; both report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void imageFromMediaStoreIsReturned() throws Exception {
        // Must come before the insert and the activity start, so the resolver routes both the
        // insert and the selector's queries to MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "IMG_0001.jpg");
        // Four bytes give the file a nonzero length for the SIZE column.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
        // DATE_ADDED is in seconds, hence milliseconds divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, photo.length());
        // Lands in MediaProvider.insert and adds the single row the list is expected to show.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra("max_select_count", 9).putExtra("is_single", false);
        ImageSelectorActivity activity = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.zgu_selector_list);
        // At most 200 rounds of 100 ms looper time plus 20 ms real sleep (20 s and 4 s). The loop
        // stops as soon as the list has a child; if none appears, the count assertion below fails.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicks the only row's select area before the confirm button, so the confirm carries one
        // chosen image.
        list.getChildAt(0).findViewById(R.id.layout_select).performClick();
        activity.findViewById(R.id.zgu_selector_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra comes back as a Serializable, hence the unchecked cast to the list type.
        @SuppressWarnings("unchecked")
        ArrayList<Image> images = (ArrayList<Image>) shadowOf(activity).getResultIntent().getSerializableExtra(ImageSelectorActivity.SELECT_RESULT);
        assertEquals(1, images.size());
        assertEquals(photo.getAbsolutePath(), images.get(0).getPath());
    }
}

/*
 * Reads its options from the launching intent and fills a four-column grid through `ImageAdapter`.
 * A background thread queries the media store for images, videos or both, merges the results
 * newest first and hands them to the adapter on the UI thread. The adapter's selection callback
 * keeps the confirm button's label and enabled state current. Confirming checks each file against
 * the optional size limit, then finishes with the selected list.
 */
package com.zg.android_utils.imageselector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zg.android_utils.imageselector.adapter.ImageAdapter;
import com.zg.android_utils.imageselector.constant.Constants;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.basis_function_api.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Gallery picker. Lists the device's images (and videos when asked) from the media store, newest
 * first, and returns the chosen ones as an ArrayList of Image under "select_result" with RESULT_OK.
 * Extras: max_select_count, is_single, is_show_video, is_only_show_video, selected (preselected
 * paths), is_show_send (label the button "send"), web_file_size_limit (MB per file).
 */
public class ImageSelectorActivity extends FragmentActivity {

    public static final String SELECT_RESULT = "select_result";

    private ImageAdapter mAdapter;
    private TextView mTvConfirm;
    private TextView mTvEmpty;
    /**
     * Defaults to 0 when the extra is absent. It is passed to the adapter as given, and the button
     * shows "x/max" only when it is positive.
     */
    private int mMaxCount;
    private boolean isSingle;
    private boolean isShowVideo;
    private boolean isOnlyShowVideo;
    /**
     * Megabytes per file. 0 or less turns the size check off.
     */
    private int mFileSizeLimitMb;
    private String mConfirmText;
    /**
     * Null when the launcher sends no preselected paths. The adapter receives it as is.
     */
    private ArrayList<String> mSelectedPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zgu_activity_image_selector);

        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(Constants.MAX_SELECT_COUNT, 0);
        isSingle = intent.getBooleanExtra(Constants.IS_SINGLE, false);
        isShowVideo = intent.getBooleanExtra(Constants.IS_SHOW_VIDEO, false);
        isOnlyShowVideo = intent.getBooleanExtra(Constants.IS_ONLY_SHOW_VIDEO, false);
        mFileSizeLimitMb = intent.getIntExtra(Constants.WEB_FILE_SIZE_LIMIT, 0);
        mSelectedPaths = intent.getStringArrayListExtra(Constants.SELECTED);
        mConfirmText = getString(intent.getBooleanExtra(Constants.SHOW_BTN_SEND, false) ? R.string.zgu_send : R.string.zgu_confirm);

        mTvConfirm = (TextView) findViewById(R.id.zgu_selector_confirm);
        mTvEmpty = (TextView) findViewById(R.id.zgu_selector_empty);
        findViewById(R.id.zgu_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.zgu_selector_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImageAdapter(this, mMaxCount, isSingle);
        mAdapter.setOnImageSelectListener(new ImageAdapter.OnImageSelectListener() {
            @Override
            public void OnImageSelect(Image image, boolean isSelect, int selectCount) {
                updateConfirm(selectCount);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Starts with the button disabled and unlabelled by a count, because nothing is selected
        // before the media load finishes.
        updateConfirm(0);
        loadMedia();
    }

    /**
     * For example, with max 9, multi-select and 3 chosen, the label reads "confirm(3/9)". In
     * single mode or with no max it reads "confirm(3)".
     */
    private void updateConfirm(int selectCount) {
        mTvConfirm.setEnabled(selectCount > 0);
        mTvConfirm.setAlpha(selectCount > 0 ? 1f : 0.5f);
        if (selectCount == 0) {
            mTvConfirm.setText(mConfirmText);
        } else if (mMaxCount > 0 && !isSingle) {
            mTvConfirm.setText(mConfirmText + "(" + selectCount + "/" + mMaxCount + ")");
        } else {
            mTvConfirm.setText(mConfirmText + "(" + selectCount + ")");
        }
    }

    private void confirm() {
        // The selection is copied so that the result list does not change if the adapter changes
        // afterwards.
        ArrayList<Image> result = new ArrayList<>(mAdapter.getSelectImages());
        if (result.isEmpty()) {
            return;
        }
        if (mFileSizeLimitMb > 0) {
            for (Image image : result) {
                // The long literals keep the product out of int overflow. A limit of 10 compares
                // against 10485760 bytes. The first oversized file shows a toast and cancels the
                // whole confirm.
                if (image.getSize() > mFileSizeLimitMb * 1024L * 1024L) {
                    Toast.makeText(this, image.getName() + " 超过" + mFileSizeLimitMb + "M", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(SELECT_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadMedia() {
        // The media store query runs off the UI thread. The result is handed back through
        // `runOnUiThread`.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Image> images = new ArrayList<>();
                if (!isOnlyShowVideo) {
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, images);
                }
                if (isShowVideo || isOnlyShowVideo) {
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, images);
                }
                // Sorting after both queries interleaves images and videos by time, newest first.
                // Each query is already ordered only within its own kind.
                Collections.sort(images, new Comparator<Image>() {
                    @Override
                    public int compare(Image o1, Image o2) {
                        return Long.compare(o2.getTime(), o1.getTime());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update if the activity is already closing when the query
                        // returns.
                        if (isFinishing()) {
                            return;
                        }
                        mAdapter.refresh(images);
                        mAdapter.setSelectedImages(mSelectedPaths);
                        // Numbers the preselected items 1, 2, … in the adapter's selection order.
                        for (int i = 0; i < mAdapter.getSelectImages().size(); i++) {
                            mAdapter.getSelectImages().get(i).setIndex(i + 1);
                        }
                        updateConfirm(mAdapter.getSelectImages().size());
                        mTvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    private void query(Uri uri, boolean video, ArrayList<Image> out) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 path, 1 display name, 2 date
                // added, 3 MIME type, 4 size, and 5 duration for videos only.
                String path = cursor.getString(0);
                // Entries whose file is gone, or has no content yet, are skipped.
                if (path == null || cursor.getLong(4) <= 0 || !new File(path).exists()) {
                    continue;
                }
                String name = cursor.getString(1);
                if (name == null) {
                    // With no display name, the file name from the path is used.
                    name = new File(path).getName();
                }
                long duration = video ? cursor.getLong(5) : 0;
                // DATE_ADDED is in seconds. Multiplying by 1000 gives milliseconds, so
                // 1,600,000,000 becomes 1,600,000,000,000.
                out.add(new Image(path, cursor.getLong(2) * 1000L, name, video, cursor.getString(3), cursor.getLong(4), duration));
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including early loop exits and a caught
                // SecurityException.
                cursor.close();
            }
        }
    }
}

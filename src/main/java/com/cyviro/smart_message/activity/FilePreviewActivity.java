/*
 * Shows a local file inside a TbsReaderView, taking its path and title from the FILE_PATH and
 * FILE_NAME intent extras. openFile asks the reader whether the file's extension can be opened,
 * using getFileType; if not, the "can not preview" text is shown instead. On back, the outcome is
 * returned to the caller as the "openSuccess" result extra.
 */
package com.cyviro.smart_message.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.FragmentFilePreviewBinding;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import util.StringUtils;
import util.system_bar.SystemTitleBar;

public class FilePreviewActivity extends BaseActivity {

    /**
     * FILE_PATH and FILE_NAME are the intent extra keys that callers must set.
     */
    public static String FILE_PATH = "file_local_path";

    public static String FILE_NAME = "file_name";

    private FragmentFilePreviewBinding binding;

    private TbsReaderView readerView;

    private String filePath;

    private String fileName;

    /**
     * Set by openFile and reported to the caller by onBackPressed.
     */
    private boolean previewSuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_file_preview);
        SystemTitleBar.transparencyBar(this);
        SystemTitleBar.setStatusViewColor(this, true);

        filePath = getIntent().getStringExtra(FILE_PATH);
        fileName = getIntent().getStringExtra(FILE_NAME);
        initView();
    }

    private void initView() {
        if (!StringUtils.isEmpty(fileName)){
            binding.tvTitleName.setText(fileName);
        }

        binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        openFile(filePath);
    }

    private void openFile(String filePath) {
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });

        if (!TextUtils.isEmpty(filePath)) {
            // The reader needs a temporary directory under external storage; mkdir creates only
            // that last level, and only when a path was given.
            String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
            File bsReaderTemp = new File(tbsReaderTemp);
            if (!bsReaderTemp.exists()) {
                bsReaderTemp.mkdir();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        // The decision depends only on the extension; an empty extension goes straight to preOpen.
        boolean result = readerView.preOpen(getFileType(filePath), false);
        if (result) {
            readerView.openFile(bundle);
            binding.layoutPreview.addView(readerView);
            previewSuccess = true;
        } else {
            binding.tvCanNotPreview.setVisibility(View.VISIBLE);
            previewSuccess = false;
        }
    }

    /**
     * Returns the text after the last dot in the whole path. "/a/report.pdf" gives "pdf", "file."
     * gives "", no dot gives "", and "/dir.v2/file" gives "v2/file".
     */
    private String getFileType(String path) {
        String str = "";

        if (TextUtils.isEmpty(path)) {
            return str;
        }
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("openSuccess", previewSuccess);
        // RESULT_OK is sent whether or not the preview opened; the caller tells the two apart by
        // the openSuccess extra.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    @Override
    public void onDestroy() {
        // Stops the reader that openFile always creates before the activity is torn down.
        readerView.onStop();
        super.onDestroy();
    }

}

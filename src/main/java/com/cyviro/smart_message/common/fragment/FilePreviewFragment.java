/*
 * Shows a local file inside this fragment. On the first initView(inflater, container) call it
 * inflates the layout, fills the title from the FILE_NAME argument, wires the back button and
 * opens the FILE_LOCAL_PATH file in a TbsReaderView that is then added to layoutPreview. Later
 * calls return the cached binding. The reader gets a Bundle holding the file path and a temp
 * folder on external storage, and onDestroy stops it.
 */
package com.cyviro.smart_message.common.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentFilePreviewBinding;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FilePreviewFragment extends BaseFragment {
    private FragmentFilePreviewBinding binding;
    /**
     * Argument keys: callers must put the display name and the local path under these keys before
     * the fragment creates its view.
     */
    public static String FILE_NAME = "fileName";
    public static String FILE_LOCAL_PATH = "fileLocalPath";
    private TbsReaderView readerView;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built once and reused, so later view creation does not inflate again or
        // open the file a second time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_preview, container, false);
            initView();
        }
        return binding;
    }

    private void initView() {
        // getArguments() must be set before this runs; a null Bundle would throw here.
        binding.tvTitleName.setText(getArguments().getString(FILE_NAME));
        binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String localUrl = getArguments().getString(FILE_LOCAL_PATH);
        openFile(localUrl);
    }

    private void openFile(String filePath) {
        readerView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        // The temp folder is only created when a path is given; mkdir makes just one level,
        // directly under the external storage root.
        if (!TextUtils.isEmpty(filePath)) {
            String testTempPath = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
            File dirFile = new File(testTempPath);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/TbsReaderTemp");
        // getFileType gives the extension without the dot, e.g. "/sdcard/docs/report.pdf" gives
        // "pdf", which preOpen uses to decide whether the reader can show the file.
        String fileType = getFileType(filePath);
        boolean result = readerView.preOpen(fileType, false);
        // When preOpen refuses the type, no file is opened but the empty reader view is still
        // added below.
        if (result) {
            readerView.openFile(bundle);
        }
        //Add readerView to layout
        binding.layoutPreview.addView(readerView);
    }

    private String getFileType(final String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int i = path.lastIndexOf('.');
        // A path with no dot, or an empty path, yields an empty type; "archive.tar.gz" yields "gz"
        // and "name." yields "".
        if (i <= -1) // 未找到
        {
            return "";
        }
        return path.substring(i + 1);
    }

    @Override
    public void onDestroy() {
        // readerView is still null if the view was never created, so the check avoids calling
        // onStop on nothing.
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }
}

/*
 * Lists the device's files folder by folder in a RecyclerView and lets the user pick files,
 * filtered by the type list given at construction. Opening a folder or going back reloads fileList
 * from GetFilesUtil and hands it to SystemFolderAdapter, together with the current selection, size
 * and limit. Selections coming from the adapter are stored and reported through
 * PhoneFileViewListener. upData feeds an outside selection and size back in, so later reloads
 * carry them.
 */
package com.zg.android_utils.file_choose;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zg.android_utils.util_common.GetFilesUtil;
import com.zg.basis_function_api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhoneFileView extends FrameLayout {
    private Context context;
    private List<String> chooseFileTypeList;
    private RecyclerView recyclerView;
    private SystemFolderAdapter adapter;
    /**
     * Base directory; when a reload targets it, no parent path is passed to the adapter.
     */
    private String primaryPath = GetFilesUtil.getInstance().getBasePath();

    private List<Map<String, Object>> fileList = new ArrayList<>();
    private List<Map<String, Object>> chooseFileList = new ArrayList<>();
    /**
     * Defaults used until setData and upData supply real values.
     */
    private int chooseNumberLimit = 9;
    private long chooseSize = 0;

    private PhoneFileViewListener phoneFileViewListener;

    /**
     * The adapter and list are created only by the (Context, List) constructor, so setData, upData
     * and navigation rely on that constructor.
     */
    public PhoneFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhoneFileView(Context context, List<String> chooseFileTypeList) {
        super(context);
        this.context = context;
        this.chooseFileTypeList = chooseFileTypeList;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemFolderAdapter(context);
        adapter.setItemClickListener(systemListItemListener);
        recyclerView.setAdapter(adapter);
        addView(view);
    }

    public void setData(List<Map<String, Object>> list, int chooseNumberLimit) {
        this.fileList = list;
        this.chooseNumberLimit = chooseNumberLimit;
        // The first listing is given a null parent path, like the base directory in
        // initSystemData.
        adapter.setMemberList(fileList, null, chooseFileList, chooseSize, chooseNumberLimit);
    }

    public void upData(List<Map<String, Object>> list, long chooseSize) {
        this.chooseFileList = list;
        this.chooseSize = chooseSize;
        adapter.upData(list, chooseSize);
    }

    private void initSystemData(String path) {
        // fileList is cleared and refilled in place; after setData it is the caller's list, so
        // that list changes too.
        fileList.clear();
        fileList.addAll(GetFilesUtil.getInstance().getSonNode(path, chooseFileTypeList));

        // For example, a path equal to primaryPath gets null as its parent, while any deeper path
        // gets its parent from GetFilesUtil.
        adapter.setMemberList(fileList, path.equals(primaryPath) ? null : GetFilesUtil.getInstance().getParentPath(path), chooseFileList, chooseSize, chooseNumberLimit);
    }

    private SystemFolderAdapter.HandleOnclickListener systemListItemListener = new SystemFolderAdapter.HandleOnclickListener() {
        @Override
        public void onGoBackClick(String path, boolean clickAll) {
            // Going back and going forward both just reload the given path; clickAll is not used.
            initSystemData(path);
        }

        @Override
        public void onNextClick(String path) {
            initSystemData(path);
        }

        @Override
        public void onRadioClick(List<Map<String, Object>> list) {
            // Stored so later folder reloads pass this selection back to the adapter.
            chooseFileList = list;
            if (phoneFileViewListener != null) {
                phoneFileViewListener.phoneFileChoose(chooseFileList);
            }
        }
    };

    public interface PhoneFileViewListener {
        void phoneFileChoose(List<Map<String, Object>> list);
    }

    public void setPhoneFileViewListener(PhoneFileViewListener onShareDataListener) {
        this.phoneFileViewListener = onShareDataListener;
    }
}

/*
 * Shows one page of app files in a RecyclerView backed by AppFileAdapter, or a no-data layout when
 * there is nothing to list. setData either merges every list from a package-to-files map and sorts
 * the result newest first, or uses one app's list as given. Clicks in the adapter report the
 * selected files through SignalAppFileViewListener. upData passes an outside selection and size
 * down to the adapter.
 */
package com.zg.android_utils.file_choose;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zg.basis_function_api.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignalAppFileChooseView extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    private AppFileAdapter adapter;
    private LinearLayout layoutNoData;

    private List<Map<String, Object>> appFileList = new ArrayList<>();
    private List<Map<String, Object>> chooseFileList = new ArrayList<>();

    private SignalAppFileViewListener signalAppFileViewListener;

    /**
     * Only this constructor builds the views; with the attribute constructors, adapter stays null
     * and setData shows nothing.
     */
    public SignalAppFileChooseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SignalAppFileChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalAppFileChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppFileAdapter(context);
        adapter.setItemClickListener(appListItemListener);
        recyclerView.setAdapter(adapter);
        addView(view);
    }

    public void setData(boolean isAll, List<Map<String, Object>> memberList, Map<String, List<Map<String, Object>>> elseAppFileMap, int chooseNumberLimit) {
        if (isAll) {
            // Lists are appended into the existing appFileList and null entries are skipped; the
            // sort runs after each key, so the merged list ends up newest first.
            for (String key : elseAppFileMap.keySet()) {
                if (elseAppFileMap.get(key) != null) {
                    appFileList.addAll(elseAppFileMap.get(key));
                }
                if (appFileList.size() > 0) {
                    orderByTime(appFileList);
                }
            }
        } else {
            // Used as given, by reference, and may be null when the map had no entry for this app.
            appFileList = memberList;
        }

        if (adapter != null) {
            // A null or empty list shows the no-data layout and leaves the adapter untouched.
            if (appFileList != null && appFileList.size() > 0) {
                layoutNoData.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                adapter.setData(appFileList, chooseNumberLimit);
            } else {
                layoutNoData.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
            }
        }
    }

    // 按时间倒序
    private void orderByTime(List<Map<String, Object>> list) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                // Each map must hold a Long under fTime, or unboxing fails. Returning 1 when the
                // second map is newer puts it first, so 200 sorts before 100.
                long fTime1 = (long) o1.get("fTime");
                long fTime2 = (long) o2.get("fTime");
                if (fTime2 > fTime1) {
                    return 1;
                }
                if (fTime2 < fTime1) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public void upData(List<Map<String, Object>> list, long chooseSize) {
        // Forwards the selection and its total size to the adapter without touching appFileList.
        adapter.upData(list, chooseSize);
    }

    private AppFileAdapter.HandleOnclickListener  appListItemListener = new AppFileAdapter.HandleOnclickListener() {
        @Override
        public void onRadioClick(List<Map<String, Object>> list) {
            // Stores the adapter's selection and reports it upward as is.
            chooseFileList = list;
            if (signalAppFileViewListener != null) {
                signalAppFileViewListener.signalAppFileChoose(chooseFileList);
            }
        }
    };

    public interface SignalAppFileViewListener {
        void signalAppFileChoose(List<Map<String, Object>> list);
    }

    public void setSignalAppFileViewListener(SignalAppFileViewListener onShareDataListener) {
        this.signalAppFileViewListener = onShareDataListener;
    }
}

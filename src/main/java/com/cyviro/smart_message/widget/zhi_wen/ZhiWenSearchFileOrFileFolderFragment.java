/*
 * Runs a server-side search for files or folders by name inside a picker activity, with search
 * history, paged results grouped by upload period, and a send button that returns the chosen
 * files. Edits in the query box are debounced and then call searchFileData or
 * searchFileFolderData, depending on the mode argument; pull-to-refresh and load-more call the
 * same two methods with different flags. Each response goes through analysisData into
 * searchFileList, the one list the adapter is given. Paging state (currentPage, firstId) and the
 * search term are shared fields that every search path resets or advances. The selection itself
 * lives in the hosting activity, which the adapter and the send button both read.
 */
package com.cyviro.smart_message.widget.zhi_wen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentZhiWenSearchBinding;
import com.cyviro.smart_message.server_interface.ZhiWenInterface;
import com.cyviro.smart_message.widget.CustomPopWindow;
import com.cyviro.smart_message.widget.zhi_wen.adapter.ZhiWenSearchFileAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.preview.ImagePreviewActivity;
import com.zg.android_utils.util_common.DatePeriodFormatUtil;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.video_player.VideoPlayerNormalActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;
import util.WindowUtils;
import util.file_preview.FileLoadActivity;

/**
 * 搜索文件和文件夹
 */
public class ZhiWenSearchFileOrFileFolderFragment extends BaseFragment {
    /**
     * Argument key for a boolean that is read in initView; true (the default when absent) searches
     * files, false searches folders.
     */
    public static String FILE_SEARCH_TYPE = "file_search_type";
    /**
     * Argument key for the folder id sent as parentFolderId on every search; when absent, null is
     * sent.
     */
    public static String FILE_SEARCH_PARENT_ID = "file_search_folder_id";
    /**
     * Created once in initView(LayoutInflater, ViewGroup); later calls return it unchanged, so
     * view wiring, the subscription and the history load are not repeated.
     */
    private FragmentZhiWenSearchBinding binding;
    private Handler mHandler;
    /**
     * The inflater's context cast to the picker activity, which supplies the account id, the
     * shared selection lists and fragment switching; the fragment therefore only works inside that
     * activity.
     */
    private ZhiWenChooseFileActivity searchFileActivity;

    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;

    private InputMethodManager inputMethodManager;
    private ZhiWenSearchFileAdapter adapter = null;

    /**
     * Most recent first: searching or tapping an entry removes any earlier copy and inserts the
     * term at index 0, so those paths leave no duplicates.
     */
    private List<String> searchContentList = new ArrayList<>(); //历史搜索记录
    /**
     * Accumulates results across pages; it is cleared when a refresh result arrives or the query
     * becomes empty, and analysisData appends to it.
     */
    private List<ZhiWenChooseFileBean> searchFileList = new ArrayList<>(); //搜索结果
    private String searchContent; //搜索内容
    private boolean searchFile = true; //true 搜索文件；false 搜索文件夹
    private String searchParentFileId = null; //父目录，搜索时用
    /**
     * One-based page index sent as pageIndex; reset to 1 for a new term or a refresh, raised
     * before load more and lowered again if that request fails, so the same page is asked for next
     * time.
     */
    private int currentPage = 1; //分页
    /**
     * Cursor sent with each request; null for the first page, otherwise taken from the last loaded
     * item just before load more.
     */
    private String firstId = null; //文件列表分页查询时用

    @Override
    protected void initData() {

    }

    /**
     * Reads the mode and parent id before the private initView() and setButtonStyle() run, so both
     * see the right mode; the history request also starts here, only on first inflation.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            searchFileActivity = (ZhiWenChooseFileActivity) inflater.getContext();
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhi_wen_search, container, false);
            mHandler = new Handler();
            if (getArguments() != null) {
                searchFile = getArguments().getBoolean(FILE_SEARCH_TYPE, true);
                searchParentFileId = getArguments().getString(FILE_SEARCH_PARENT_ID, null);
            }
            initView();
            getHistorySearchContent();
            setButtonStyle();
        }
        return binding;
    }

    /**
     * Wiring order matters only at the end: setPopup creates menuVew and popWindow last, and
     * moreClick can only reach them after the user taps an item.
     */
    private void initView() {
        query = binding.layoutSearch.findViewById(R.id.query);
        clearSearch = binding.layoutSearch.findViewById(R.id.search_clear);
        cancel = binding.layoutSearch.findViewById(R.id.tv_cancel);

        query.setHint("输入文件名或文件类型");
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        query.addTextChangedListener(textWatcher);
        // Replaces any filters already on the field with just underlineFilter.
        query.setFilters(new InputFilter[]{underlineFilter});
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged with empty text, which shows history and hides
                // this icon; the debounced observer then clears the results.
                query.getText().clear();
            }
        });

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // Leaves the search screen through the activity's own back handling, after closing
                // the keyboard.
                searchFileActivity.onBackPressed();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFileList.setLayoutManager(manager);
        adapter = new ZhiWenSearchFileAdapter(getContext());
        // Folder taps open ZhiWenSaveFileFragment with the folder id and name; add and delete only
        // refresh the send button, which reads its count from the activity's id list.
        adapter.setItemClickInterface(new ZhiWenSearchFileAdapter.ItemClickInterface() {
            @Override
            public void chooseFile(String folderId, String folderName) {
                ZhiWenSaveFileFragment frag = new ZhiWenSaveFileFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ZhiWenSaveFileFragment.FILE_FOLDER_ID, folderId);
                bundle.putString(ZhiWenChooseFileFragment.FILE_FOLDER_NAME, folderName);
                frag.setBundle(bundle);
                searchFileActivity.switchFragment(frag, true);
            }

            @Override
            public void addChooseFileList(ZhiWenChooseFileBean zhiWenChooseFileBean, String accountFileId) {
                setButtonStyle();
            }

            @Override
            public void deleteChooseFileList(ZhiWenChooseFileBean zhiWenChooseFileBean, String accountFileId) {
                setButtonStyle();
            }

            @Override
            public void moreClick(ZhiWenChooseFileBean zhiWenChooseFileBean) {
                // The tapped bean rides on the preview row's tag, so the single shared
                // menuListener can read it when the row is clicked.
                TextView tvPreview = menuVew.findViewById(R.id.tv_preview_file);
                tvPreview.setTag(zhiWenChooseFileBean);
                tvPreview.setOnClickListener(menuListener);
                menuVew.setOnClickListener(menuListener);
                popWindow.showAtLocation(binding.getRoot(), Gravity.FILL, 0, 0);
            }
        });
        // The server delete is fired without waiting for its result; the local list and panel are
        // cleared at once either way.
        binding.tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistorySearchContent();
                binding.layoutSearchContent.setVisibility(View.GONE);
                searchContentList.clear();
            }
        });

        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing. Otherwise each selected bean becomes
                // a map with fileUrl, fileName and fileSize, and the list is returned to the
                // caller with RESULT_OK before the activity finishes.
                List<ZhiWenChooseFileBean> list = searchFileActivity.getChooseDataList();
                if (list.size() > 0) {
                    List<Map<String, Object>> resultList = new ArrayList<>();
                    for (ZhiWenChooseFileBean bean : list) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("fileUrl", bean.getFileUrl());
                        map.put("fileName", bean.getName());
                        map.put("fileSize", bean.getSize());
                        resultList.add(map);
                    }
                    Intent intent1 = new Intent();//创建Intent。
                    // The runtime list is an ArrayList of HashMaps, both Serializable; the cast
                    // selects the Serializable putExtra overload.
                    intent1.putExtra("data", (Serializable) resultList);
                    searchFileActivity.setResult(Activity.RESULT_OK, intent1);
                    searchFileActivity.finish();
                }
            }
        });

        binding.rvFileList.setAdapter(adapter);
        // Hands the activity's selection lists to the adapter, so selection survives switching
        // between this fragment and others in the activity.
        adapter.setChooseDataList(searchFileActivity.getChooseDataList(), searchFileActivity.getChooseDataIdList());
        // Returning false lets scrolling and item clicks proceed normally after the keyboard and
        // history panel are hidden.
        binding.rvFileList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                binding.layoutSearchContent.setVisibility(View.GONE);
                return false;
            }
        });

        setFreshAndLoad();
        searchFileByName();
        // Shows the keyboard after a 300 ms delay; onDestroyView removes this runnable if the view
        // goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //主动弹出键盘
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 300);
        setPopup();
    }

    /**
     * 刷新和加载
     */
    private void setFreshAndLoad() {
        // Refresh starts again from page 1 and re-enables load more, which a short page may have
        // turned off. Load more appends the next page. The flag pairs are (false, true) for
        // refresh and (true, false) for load more.
        binding.rvFileList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        binding.rvFileList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                firstId = null;
                binding.rvFileList.setLoadingMoreEnabled(true); //开启分页查询
                if (searchFile) {
                    searchFileData(false, true);
                } else {
                    searchFileFolderData(false, true);
                }
            }

            @Override
            public void onLoadMore() {
                if (searchFileList != null && searchFileList.size() > 0) {
                    // Example: after a first page of 20 items, firstId becomes the 20th item's
                    // getFirstId and currentPage becomes 2.
                    firstId = searchFileList.get(searchFileList.size() - 1).getFirstId();
                } else {
                    firstId = null;
                }
                currentPage++;
                if (searchFile) {
                    searchFileData(true, false);
                } else {
                    searchFileFolderData(true, false);
                }
            }
        });
    }

    /**
     * 设置确认按钮样式
     */
    private void setButtonStyle() {
        // In file mode the label shows the selection count, for example three chosen files give
        // the send string followed by "(3)", enabled, in the primary colour; zero selected
        // disables it and greys it out. In folder mode the whole bottom bar is hidden.
        if (searchFile) {
            int listSize = searchFileActivity.getChooseDataIdList().size();
            if (listSize == 0) {
                binding.btnSure.setEnabled(false);
                binding.btnSure.setText(getResources().getString(R.string.button_send));
                binding.btnSure.setTextColor(getContext().getResources().getColor(R.color.gray_light));
            } else {
                binding.btnSure.setEnabled(true);
                binding.btnSure.setText(getResources().getString(R.string.button_send) + "(" + listSize + ")");
                binding.btnSure.setTextColor(getContext().getResources().getColor(R.color.primary));
            }
        } else {
            binding.layoutBottom.setVisibility(View.GONE);
        }
    }


    /**
     * 根据文件名称搜索
     */
    private void searchFileByName() {
        // Debounce waits until 1000 ms pass with no change, so typing "abc" quickly yields one
        // search for "abc". In RxJava 1, debounce emits on the computation scheduler, hence the
        // switch back to the main thread before views are touched. onError is empty, so an error
        // ends the subscription with no further searches.
        RxTextView.textChangeEvents(query)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final TextViewTextChangeEvent textViewTextChangeEvent) {
                        // An empty term clears the results and hides the no-data view; showing the
                        // history panel is left to textWatcher.
                        searchContent = query.getText().toString();
                        if (StringUtils.isEmpty(searchContent)) {
                            binding.layoutNoData.setVisibility(View.GONE);
                            searchFileList.clear();
                            adapter.setDataList(searchFileList);
                        } else {
                            binding.layoutSearchContent.setVisibility(View.GONE);
                            // Example: history ["b", "a"] and term "a" become ["a", "b"]. This
                            // changes only the local list; nothing is written to the server here.
                            searchContentList.remove(searchContent);
                            searchContentList.add(0, searchContent);
                            // A new term always restarts paging from the first page with no
                            // cursor.
                            currentPage = 1;
                            firstId = null;
                            binding.rvFileList.setLoadingMoreEnabled(true); //开启分页查询
                            if (searchFile) {
                                searchFileData(false, true);
                            } else {
                                searchFileFolderData(false, true);
                            }
                        }
                    }
                });
    }


    /**
     * 更新历史搜索内容界面
     */
    private void initSearchView() {
        // Rebuilds the panel from scratch each time, showing at most the first 10 entries, each a
        // 43 dp row followed by a 0.5 dp divider; an empty list hides the panel. Called when the
        // query turns blank and after history arrives from the server.
        if (searchContentList.size() > 0) {
            binding.layoutSearchContent.setVisibility(View.VISIBLE);
            binding.layoutContentContainer.removeAllViews();
            int searchSize = searchContentList.size() > 10 ? 10 : searchContentList.size();
            for (int i = 0; i < searchSize; i++) {
                TextView tv = new TextView(getContext());
                tv.setText(searchContentList.get(i));
                tv.setTextColor(getResources().getColor(R.color.black_1));
                tv.setTag(searchContentList.get(i));
                tv.setHeight(WindowUtils.dp2px(43));
                tv.setWidth(-1);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text fires textWatcher and, a second later, the debounced
                        // search, so the tap both fills the box and runs the search; the entry
                        // also moves to the front here.
                        searchContent = (String) v.getTag();
                        query.setText(searchContent);
                        binding.layoutSearchContent.setVisibility(View.GONE);
                        searchContentList.remove(searchContent);
                        hideSoftKeyboard();
                        searchContentList.add(0, searchContent);
                    }
                });

                binding.layoutContentContainer.addView(tv);
                View divider = new View(getContext());//分割线
                divider.setBackgroundColor(getResources().getColor(R.color.divider));
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, WindowUtils.dp2Px(getContext(), 0.5F)));
                binding.layoutContentContainer.addView(divider);
            }
        } else {
            binding.layoutSearchContent.setVisibility(View.GONE);
        }
    }


    /**
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Whitespace-only text counts as blank here, but the search path uses the untrimmed
            // text, so "  " hides results while showing history.
            if (editable.toString().trim().length() == 0) {
                initSearchView();
                clearSearch.setVisibility(View.GONE);
            } else {
                clearSearch.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 过滤带下划线样式的输入
     */
    InputFilter underlineFilter = new InputFilter() {
        // Returning "" drops the whole inserted chunk; returning null accepts the input unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //判断是否包含下划线样式
            SpannableString ss = new SpannableString(source);
            int length = ss.length();
            // Asking for Object.class returns every span on the source, which are then checked for
            // UnderlineSpan.
            Object[] spans = ss.getSpans(0, length, Object.class);
            if (spans != null && spans.length > 0) {
                for (Object o : spans) {
                    if (o instanceof UnderlineSpan) {
                        //包含下划线样式时丢弃本次输入
                        return "";
                    }
                }
            }
            return null;
        }
    };


    /**
     * 获取历史搜索记录
     */
    private void getHistorySearchContent() {
        // Appends server keys in the order received without clearing first; with no data or on
        // failure the panel stays as it was.
        RetrofitHandler.getService(ZhiWenInterface.class)
                .getHistorySearchContentList(searchFileActivity.getAccountId())
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<SearchContentBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<SearchContentBean>> response) {
                        super.onSuccess(response);
                        if (response.getData() != null && response.getData().size() > 0) {
                            for (SearchContentBean contentBean : response.getData()) {
                                searchContentList.add(contentBean.getSearchKey());
                            }
                            initSearchView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * 删除历史搜索记录
     */
    private void deleteHistorySearchContent() {
        // Only the account id is sent; the response is not used.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", searchFileActivity.getAccountId());
        RetrofitHandler.getService(ZhiWenInterface.class)
                .deleteHistorySearchContentList(params)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 根据文件名称搜索文件
     */
    private void searchFileData(final boolean isLoadMore, final boolean isRefresh) {
        // With an empty term, only the refresh spinner is stopped and no request is made.
        if (StringUtils.isEmpty(searchContent)) {
            if (isRefresh) {
                binding.rvFileList.refreshComplete();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", searchFileActivity.getAccountId());
        params.put("searchKey", searchContent);
        params.put("parentFolderId", searchParentFileId);
        params.put("pageIndex", currentPage);
        // A page size of 20 is also the threshold below which load more is turned off on success.
        params.put("pageSize", 20);
        params.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .searchFileList(params)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> response) {
                        super.onSuccess(response);
                        // Both spinners are stopped before the data is examined, so they end even
                        // when the page is empty.
                        if (isLoadMore) {
                            //加载更多完成
                            binding.rvFileList.loadMoreComplete();
                        }
                        if (isRefresh) {
                            //刷新完成
                            binding.rvFileList.refreshComplete();
                            // Clearing happens only when the refresh result arrives, so old
                            // results stay visible until the new page replaces them.
                            searchFileList.clear();
                        }
                        if (response.getData() != null && response.getData().size() > 0) {
                            binding.layoutNoData.setVisibility(View.GONE);
                            binding.rvFileList.setVisibility(View.VISIBLE);
                            // A short page is taken as the last: for example 13 items disable load
                            // more until the next refresh or new term.
                            if (response.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false); //关闭分页查询
                            }
                            analysisData(response.getData());
                        } else {
                            // An empty page, including one returned during load more, hides the
                            // list and shows the no-data text with the term filled in.
                            binding.rvFileList.setVisibility(View.GONE);
                            binding.layoutNoData.setVisibility(View.VISIBLE);
                            binding.tvNoData.setText(String.format(getResources().getString(R.string.no_search_data), searchContent));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (isLoadMore) {
                            binding.rvFileList.loadMoreComplete();
                            // Rolls back the increment made in onLoadMore, so the next load more
                            // requests the same page again.
                            currentPage--;
                        }
                        if (isRefresh) {
                            binding.rvFileList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 根据文件名称搜索文件夹
     */
    private void searchFileFolderData(final boolean isLoadMore, final boolean isRefresh) {
        // Same parameters, paging and display handling as searchFileData, but the request goes to
        // the folder search endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", searchFileActivity.getAccountId());
        params.put("searchKey", searchContent);
        params.put("parentFolderId", searchParentFileId);
        params.put("pageIndex", currentPage);
        params.put("pageSize", 20);
        params.put("firstId", firstId);
        RetrofitHandler.getService(ZhiWenInterface.class)
                .searchFileFolderList(params)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiWenChooseFileBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiWenChooseFileBean>> response) {
                        super.onSuccess(response);
                        if (isLoadMore) {
                            //加载更多完成
                            binding.rvFileList.loadMoreComplete();
                        }
                        if (isRefresh) {
                            //刷新完成
                            binding.rvFileList.refreshComplete();
                            searchFileList.clear();
                        }
                        if (response.getData() != null && response.getData().size() > 0) {
                            binding.layoutNoData.setVisibility(View.GONE);
                            binding.rvFileList.setVisibility(View.VISIBLE);
                            if (response.getData().size() < 20) {
                                binding.rvFileList.setLoadingMoreEnabled(false); //关闭分页查询
                            }
                            analysisData(response.getData());
                        } else {
                            binding.rvFileList.setVisibility(View.GONE);
                            binding.layoutNoData.setVisibility(View.VISIBLE);
                            binding.tvNoData.setText(String.format(getResources().getString(R.string.no_search_data), searchContent));
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (isLoadMore) {
                            binding.rvFileList.loadMoreComplete();
                            currentPage--;
                        }
                        if (isRefresh) {
                            binding.rvFileList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 解析列表结果数据
     *
     * @param fileList 待解析数据列表
     */
    private void analysisData(List<ZhiWenChooseFileBean> fileList) {
        // Each new item is compared with the last item already in searchFileList, so grouping
        // carries on across pages. Items of different types, or of the same type but in a
        // different period, end the previous group and start a new one; type 2 items of the same
        // type are never split by period. The first item of an empty list always starts a group.
        for (int i = 0; i < fileList.size(); i++) {
            ZhiWenChooseFileBean zhiWenChooseFileBean = fileList.get(i);
            if (StringUtils.isEmpty(zhiWenChooseFileBean.getUploadTime())) {
                zhiWenChooseFileBean.setFilePeriod("");
                zhiWenChooseFileBean.setFileDay("");
                zhiWenChooseFileBean.setFileTime("");
            } else {
                // uploadTime must be a numeric string, since Long.valueOf throws otherwise; the
                // returned array's first three elements become the period, day and time.
                String[] dateStr = DatePeriodFormatUtil.getTimestampString(Long.valueOf(zhiWenChooseFileBean.getUploadTime()));
                zhiWenChooseFileBean.setFilePeriod(dateStr[0]);
                zhiWenChooseFileBean.setFileDay(dateStr[1]);
                zhiWenChooseFileBean.setFileTime(dateStr[2]);
            }
            if (searchFileList.size() > 0) {
                ZhiWenChooseFileBean lastBean = searchFileList.get(searchFileList.size() - 1);
                if (lastBean.getType() == zhiWenChooseFileBean.getType()) {
                    if (zhiWenChooseFileBean.getType() == 2) { //类型为2时不按时间分组
                        lastBean.setLastInFilePeriod(false);
                        zhiWenChooseFileBean.setFirstInFilePeriod(false);
                    } else {
                        if (lastBean.getFilePeriod().equals(zhiWenChooseFileBean.getFilePeriod())) {
                            lastBean.setLastInFilePeriod(false);
                            zhiWenChooseFileBean.setFirstInFilePeriod(false);
                        } else {
                            lastBean.setLastInFilePeriod(true);
                            zhiWenChooseFileBean.setFirstInFilePeriod(true);
                        }
                    }
                } else {
                    lastBean.setLastInFilePeriod(true);
                    zhiWenChooseFileBean.setFirstInFilePeriod(true);
                }
            } else {
                // With no earlier item, only the start flag is set; the end flag of the final item
                // is never set here.
                zhiWenChooseFileBean.setFirstInFilePeriod(true);
            }
            searchFileList.add(zhiWenChooseFileBean);
            // The same list object is handed to the adapter after every item, not once per page.
            adapter.setDataList(searchFileList);
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        //如果软键盘不是隐藏的
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs a window token from the focused view, so with nothing focused nothing
            // happens; the whole step is skipped while the window's soft-input mode equals
            // SOFT_INPUT_STATE_HIDDEN.
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {//隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 预览文件popWindow
     */
    private View menuVew;
    /**
     * Full-screen popup built in setPopup and shown by the adapter's moreClick callback.
     */
    private CustomPopWindow popWindow;
    /**
     * One listener serves both the preview row and the popup's root view; any click other than the
     * preview row only dismisses the popup.
     */
    private View.OnClickListener menuListener;

    /**
     * The popup fills the screen, so taps on its background reach menuListener and close it.
     */
    private void setPopup() {
        menuVew = LayoutInflater.from(getContext()).inflate(R.layout.popmenu_preview_file, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(menuVew)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .create();
        menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_preview_file:
                        ZhiWenChooseFileBean chooseFileBean = (ZhiWenChooseFileBean) v.getTag();
                        // Images and videos open in their own viewers; any other file opens in
                        // FileLoadActivity with its remote path and the token flag. The popup is
                        // dismissed in every case.
                        if (!previewImage(chooseFileBean.getName(), chooseFileBean.getFileUrl())) {
                            //打开文件
                            Intent intentOpen = new Intent(getActivity(), FileLoadActivity.class);
                            intentOpen.putExtra(FileLoadActivity.FILE_NAME, chooseFileBean.getName());
                            intentOpen.putExtra(FileLoadActivity.FILE_REMOTE_PATH, chooseFileBean.getFileUrl());
                            intentOpen.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
                            startActivity(intentOpen);
                        }
                        popWindow.dissmiss();
                        break;
                    default:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
    }

    /**
     * 预览图片或播放视频
     *
     * @param fileName 文件名称
     * @param filePath 文件路径
     * @return 是否为可预览的图片或视频
     */
    private boolean previewImage(String fileName, String filePath) {
        // The extension is the text after the last dot; a name with no dot gives index 0, so the
        // whole name is compared. Matching is case-sensitive on the listed spellings only, so
        // "photo.Jpg" or "scan.BMP" returns false and falls through to FileLoadActivity.
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        switch (fileType) {
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, filePath);
                intent.putExtra(ImagePreviewActivity.IMAGE_NAME, fileName);
                intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, true);
                startActivity(intent);
                return true;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
            case "mov":
            case "MOV":
            case "rm":
            case "RM":
            case "3gp":
            case "3GP":
                // The save name combines the base file name with the MD5 of the path: "clip.mp4"
                // gives "clip_" followed by the hash, which keeps files with the same name from
                // clashing.
                String name = Md5Util.md5(filePath);
                if (!StringUtils.isEmpty(fileName)) {
                    if (fileName.contains(".")) {
                        name = fileName.substring(0, fileName.lastIndexOf(".")) + "_" + name;
                    }
                }
                Intent intent1 = new Intent(getActivity(), VideoPlayerNormalActivity.class);
                intent1.putExtra(VideoPlayerNormalActivity.REMOTE_PATH, filePath);
                intent1.putExtra(VideoPlayerNormalActivity.REMOTE_PATH_NEED_DECRYPT, true);
                intent1.putExtra(VideoPlayerNormalActivity.SAVE_NAME, name);
                intent1.putExtra(VideoPlayerNormalActivity.THUMBNAIL_IMAGE, "");
                startActivity(intent1);
                return true;
            default:
                return false;
        }
    }

    /**
     * Removes the pending keyboard runnable so it cannot run after the view is gone; binding is
     * kept, so a recreated view reuses it.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}

/*
 * Runs a paged keyword search over one app's content and shows the hits in a list. initView reads
 * the app id, detail base URL, initial query, keywords and search time from the arguments once,
 * then myInitData wires the views. Each settled text change in the query box resets paging and
 * calls searchMessage, and scrolling to the end calls it again for the next page. The text
 * listener and searchMessage's callbacks share serverSearchStatus, pageNum, lastContentTime and
 * defaultSubscriber, and the listener cancels a pending request before it starts another.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentSmartSubItemSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SearchAppContentAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentInfo;
import com.cyviro.smart_message.server_interface.GlobalSearchInterface;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;
import util.toast.ToastUtil;

public class SubItemSearchAppFragment extends SmartSearchBaseFragment {

    /**
     * Bundle keys under which the caller passes this fragment's arguments; initView reads each of
     * them.
     */
    public static final String PRIMARY_SEARCH_CONTENT = "primary_search_content";
    public static final String PRIMARY_SEARCH_KEYWORDS = "primary_search_keywords";
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String APP_DETAIL_BASE_URL = "app_detail_base_url";
    public static final String CONTENT_SEARCH_TIME = "dialogue_search_time";
    /**
     * Request code that onActivityResult compares against to decide whether to trigger a data
     * update.
     */
    private static final int REQUEST_MICRO_DETAIL = 118;
    private FragmentSmartSubItemSearchBinding binding;
    private String searchContent;
    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;
    private InputMethodManager inputMethodManager;
    private ArrayList<String> keyWords;
    private SearchAppContentAdapter appContentAdapter;
    private String appId;
    private List<SubSearchContentInfo> subSearchContentInfos = new ArrayList<>();
    /**
     * Paging cursor: a new query starts at pageNum 1 with lastContentTime 0. Load-more increments
     * pageNum and sends the pageSearchTime of the last non-empty page.
     */
    private int pageNum = 1;
    private long lastContentTime = 0;
    /**
     * 0 after a successful response, 1 while a request is pending, 2 after a failure. The text
     * listener uses 1 to know a request must be cancelled.
     */
    private int serverSearchStatus = 0;
    /**
     * Subscriber of the pending request, or null when none is pending. Both callbacks and
     * onDestroy clear it.
     */
    private DefaultSubscriber defaultSubscriber;
    private String baseDetailUrl;
    private long dialogueESSearchTime;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built once and reused, so arguments are read and listeners attached only
        // the first time, even if the view is requested again.
        if (binding == null) {
            binding = (FragmentSmartSubItemSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_smart_sub_item_search, container, false);
            appId = getArguments().getString(APP_ID);
            baseDetailUrl = getArguments().getString(APP_DETAIL_BASE_URL);
            searchContent = getArguments().getString(PRIMARY_SEARCH_CONTENT);
            keyWords = getArguments().getStringArrayList(PRIMARY_SEARCH_KEYWORDS);
            dialogueESSearchTime = getArguments().getLong(CONTENT_SEARCH_TIME, 0);
            myInitData();
        }
        return binding;
    }

    /**
     * Left empty; the setup work runs from initView through myInitData instead.
     */
    @Override
    protected void initData() {

    }

    private void myInitData() {
        query = binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = binding.layoutSearchBar.findViewById(R.id.tv_cancel);

        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        // Rejects inserted text that carries an UnderlineSpan; see inputFilter.
        query.setFilters(new InputFilter[]{inputFilter});  //设置输入过滤器


        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });


        // The initial query argument must be non-null here, because its length is used to put the
        // cursor at the end of the text.
        query.setText(searchContent);
        query.setSelection(searchContent.length());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Cancel finishes the hosting activity, while the back button below goes through
        // onBackPressed. Both hide the keyboard first.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                getParentActivity().finish();
            }
        });


        binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });

        binding.rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch to the list, so scrolling still works while the
                // keyboard is hidden.
                return false;
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(manager);

        appContentAdapter = new SearchAppContentAdapter(getContext());
        appContentAdapter.setItemClickListener(new SearchAppContentAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(SubSearchContentInfo item, int position) {
                // The detail URL is built from the base URL and the clicked item. An empty result
                // shows an error toast instead of opening anything.
                String url = compoundAppContentDetailUrl(baseDetailUrl, item);
                if (StringUtils.isEmpty(url)) {
                    ToastUtil.showToast("参数解析错误");
                } else {
                    // The extra query string is built from the current company's corpId and the
                    // user's IM account.
                    App.startMicroAppForResult(SubItemSearchAppFragment.this,
                            url, "&corpId=" + PrefManager.getCurrentCompany().getCorpId() +
                                    "&companyId=" + PrefManager.getCurrentCompany().getCorpId() +
                                    "&loginName=" + PrefManager.getUserMessage().getImAccount(), null, "");
                }
            }
        });
        binding.rvList.setAdapter(appContentAdapter);
        // Only load-more is used; pull-to-refresh stays off, which is why onRefresh does nothing.
        binding.rvList.setPullRefreshEnabled(false);
        binding.rvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pageNum++;
                // Marks the request as pending before sending it, so typing a new query cancels
                // this page request.
                serverSearchStatus = 1;
                searchMessage(false);
            }
        });

        binding.dataError.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires a change event, so after the debounce the last trimmed
                // query is searched again.
                query.setText(searchContent);
            }
        });

        setEditTextListener();
    }

    private void setEditTextListener() {
        // RxBinding emits the current text on subscription, so the initial query is searched once
        // the debounce passes. Debounce waits for one second without typing: typing a, b, c
        // quickly sends a single search, for abc. Events are observed on the main thread because
        // onNext touches views.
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
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        searchContent = query.getText().toString().trim();
                        // A pending request is handed to cancelSubscriber and forgotten, and the
                        // load-more footer is closed, before a new query starts.
                        if (serverSearchStatus == 1) {
                            if (defaultSubscriber != null) {
                                defaultSubscriber.cancelSubscriber();
                                defaultSubscriber = null;
                                binding.rvList.loadMoreComplete();
                            }
                        }

                        // A blank query clears the list, passes null keywords to the adapter and
                        // hides the progress bar, error view and clear button without calling the
                        // server.
                        if (StringUtils.isBlank(searchContent)) {
                            if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                                binding.loadProgressBar.setVisibility(View.GONE);
                            }
                            binding.dataError.getRoot().setVisibility(View.GONE);
                            subSearchContentInfos.clear();
                            appContentAdapter.setDataList(subSearchContentInfos, null);
                            clearSearch.setVisibility(View.GONE);

                        } else {
                            if (binding.loadProgressBar.getVisibility() == View.GONE) {
                                binding.loadProgressBar.setVisibility(View.VISIBLE);
                            }
                            // Keywords are split from the current query and handed to the adapter
                            // with each result set.
                            keyWords = StringUtils.splitWithAnyChracter(searchContent);
                            binding.rvList.setVisibility(View.VISIBLE);
                            clearSearch.setVisibility(View.VISIBLE);
                            // A new query restarts paging at page 1 with lastContentTime 0.
                            serverSearchStatus = 1;
                            pageNum = 1;
                            lastContentTime = 0;
                            searchMessage(true);
                        }

                    }
                });
    }

    /**
     * Sends one page request for searchContent. With isFirstRequest true, the results replace the
     * list, and empty or failed results swap the list for the no-data or server-error view. With
     * false, the page is appended as a load-more.
     */
    private void searchMessage(final boolean isFirstRequest) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("accountId", PrefManager.getCurrentCompany().getAccountId());
        paramsMap.put("id", appId);
        paramsMap.put("searchContent", searchContent);
        paramsMap.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 10 items.
        paramsMap.put("pageSize", String.valueOf(10));
        paramsMap.put("lastContentTime", String.valueOf(lastContentTime));
        paramsMap.put("corpId", PrefManager.getCurrentCompany().getCorpId());
        paramsMap.put("corpUserId", PrefManager.getCurrentCompany().getId());
        paramsMap.put("type", "2");
        // esSearchTime is the value passed in the arguments, or 0 when it is absent.
        paramsMap.put("esSearchTime", String.valueOf(dialogueESSearchTime));

        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<SubSearchContentBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<SubSearchContentBean> result) {
                super.onSuccess(result);
                serverSearchStatus = 0;
                // The old list is cleared only when the first page succeeds. A failed new query
                // leaves the old items in place, hidden behind the error view.
                if (isFirstRequest) {
                    subSearchContentInfos.clear();
                } else {
                    binding.rvList.loadMoreComplete();
                }
                if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                    binding.loadProgressBar.setVisibility(View.GONE);
                }
                SubSearchContentBean infoBean = result.getData();
                if (infoBean == null) {

                    binding.rvList.setLoadingMoreEnabled(false);
                } else {
                    // hasNextPage decides whether scrolling can load more, and a null data object
                    // turns load-more off.
                    binding.rvList.setLoadingMoreEnabled(infoBean.isHasNextPage());
                    // lastContentTime advances only on a non-empty page. For example, page 1
                    // returns 10 items with pageSearchTime T, so the next load-more sends pageNum
                    // 2 and lastContentTime T. An empty page keeps T.
                    if (infoBean.getSearchInfo() != null && (infoBean.getSearchInfo().size() > 0)) {
                        subSearchContentInfos.addAll(result.getData().getSearchInfo());
                        lastContentTime = result.getData().getPageSearchTime();
                    }
                }

                if (isFirstRequest) {
                    if (subSearchContentInfos.size() == 0) {
                        // When a new query has no hits, the no-data message is formatted with the
                        // query, passed through StringUtils.ToSBC, and shown in place of the list.
                        binding.dataError.tvNoSearchData.setText(StringUtils.ToSBC((String.format(getResources().getString(R.string.no_search_data), searchContent))));
                        binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                        binding.dataError.serverErrorLayout.setVisibility(View.GONE);
                        binding.dataError.getRoot().setVisibility(View.VISIBLE);
                        binding.rvList.setVisibility(View.GONE);
                    } else {
                        binding.dataError.getRoot().setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                        appContentAdapter.setDataList(subSearchContentInfos, keyWords);
                    }

                } else {
                    // A load-more page refreshes the adapter with the whole accumulated list and
                    // the current keywords.
                    appContentAdapter.setDataList(subSearchContentInfos, keyWords);
                }
                // Clearing the reference tells the text listener and onDestroy that nothing is
                // pending.
                defaultSubscriber = null;
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Status 2 together with load-more disabled stops paging after any failure. Only a
                // new query or the retry button searches again.
                serverSearchStatus = 2;
                if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                    binding.loadProgressBar.setVisibility(View.GONE);
                }

                if (isFirstRequest) {
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                    binding.dataError.serverErrorLayout.setVisibility(View.VISIBLE);
                    binding.dataError.noDataLayout.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.GONE);
                } else {
                    binding.rvList.loadMoreComplete();
                }
                binding.rvList.setLoadingMoreEnabled(false);
                defaultSubscriber = null;
            }
        };
        RetrofitHandler.getService(GlobalSearchInterface.class).
                getSearchDataByType(paramsMap).subscribe(defaultSubscriber);
    }

    /**
     * Returning an empty string drops the whole inserted piece when any of its spans is an
     * UnderlineSpan. Returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableString spannableString = new SpannableString(source);
            int count = spannableString.length();
            Object[] spans = spannableString.getSpans(0, count, Object.class);
            if (spans != null) {
                for (Object obj : spans) {
                    if (obj instanceof UnderlineSpan) {
                        return "";
                    }
                }
            }
            return null;
        }
    };


    /**
     * Skips hiding when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no view
     * has focus. It uses inputMethodManager, so it must run after myInitData has set that field.
     */
    protected void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onDestroy() {
        // A pending request is passed to cancelSubscriber and dropped before the base teardown.
        if (defaultSubscriber != null) {
            defaultSubscriber.cancelSubscriber();
            defaultSubscriber = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_MICRO_DETAIL call IncrementalDataManager's DataUpdateIndex(1);
        // other request codes are ignored here.
        if (requestCode == REQUEST_MICRO_DETAIL) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
        }
    }
}

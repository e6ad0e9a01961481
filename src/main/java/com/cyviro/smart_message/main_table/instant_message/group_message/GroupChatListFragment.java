/*
 * Shows the signed-in account's company groups as a paged, pull-to-refresh list, with a search box
 * that swaps in server search results while it holds text. Group data arrives in getCompanyGroup
 * or searchGroup replies, is kept in groupListByCompany or searchGroupList, and reaches the
 * adapter through a short Handler delay. isSearch, set by the debounced text watcher in
 * searchGroupByName, decides which loader refresh and load-more call and which list the avatar
 * event searches. The group events received through EventBus reload the company list from page
 * one. Tapping a group opens its Rong group conversation and finishes the hosting activity.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentGroupChatListBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter.GroupItemAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GroupListResponse;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GroupMessage;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;

/**
 * 群聊列表
 */
public class GroupChatListFragment extends BaseFragment {

    /**
     * Kept across view recreation; initView only builds the view and its listeners while this is
     * still null.
     */
    private FragmentGroupChatListBinding binding = null;

    private static final String TAG = GroupChatListFragment.class.getSimpleName();

    private GroupItemAdapter groupAdapter;

    /**
     * Company groups shown outside search mode; a refresh replaces this reference with the reply's
     * list, a load-more appends to it, and an emptied search box hands it back to the adapter
     * without a request.
     */
    private List<GroupListResponse.GroupAccountInfoBean> groupListByCompany = new ArrayList<GroupListResponse.GroupAccountInfoBean>();
    /**
     * Results of the current search; replaced by the reply list on a search refresh and appended
     * to on a search load-more.
     */
    private List<GroupListResponse.GroupAccountInfoBean> searchGroupList = new ArrayList<GroupListResponse.GroupAccountInfoBean>();
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Read once when the fragment instance is built; used by searchGroup and by the item click
     * lookup.
     */
    private String accountId = PrefManager.getUserMessage().getId();
    /**
     * True while the trimmed search text is non-empty; it routes refresh and load-more to
     * searchGroup and makes the avatar event look up positions in searchGroupList.
     */
    private boolean isSearch = false;
    /**
     * Copied from the last complete company reply's hasNextPage and reapplied to the load-more
     * switch when the search text is cleared.
     */
    private boolean hasMoreGroup = true;
    /**
     * Page number sent as pageNum; refresh and group events reset it to 1. A load-more reply sets
     * it to the reply's pageNum plus one. Example: first load-more moves 1 to 2, page 2 is
     * requested, the reply says pageNum 2, so the next load-more asks for page 3.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int searchPage = 1;
    private int searchPageSize = 10;

    //搜索列表中， 右侧图标 和 搜索框
    private LinearLayout searchButtonView, searchView;

    private EditText query;

    /**
     * Created in initView with the no-argument constructor, so it posts to the looper of the
     * thread that called initView; it carries the delayed adapter updates.
     */
    private Handler mHandler;

    //搜索框内， 清除搜索内容
    private ImageView clearSearch;

    //搜索文本
    private String searchContent;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding survives view recreation, so all setup, listener setup and the first load
        // run only once per fragment instance; only the event registration runs per view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_chat_list, container, false);
            // Must exist before getCompanyGroup is called below, because its success path posts
            // through this handler.
            mHandler = new Handler();
            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rcyGroupList.setLayoutManager(llm);


            binding.groupTitle.tvTitleName.setText(R.string.my_group);

            binding.groupTitle.imgSubHead.setBackground(getResources().getDrawable(R.drawable.fqql_i));

            binding.groupTitle.layoutBtnSubHead.setVisibility(View.VISIBLE);

            binding.groupTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The search row comes from an included layout, so its views are looked up by id
            // rather than taken from the binding.
            searchButtonView = (LinearLayout) binding.groupSerarch.findViewById(R.id.layout_button);
            searchView = (LinearLayout) binding.groupSerarch.findViewById(R.id.layout_search);
            query = (EditText) binding.groupSerarch.findViewById(R.id.query);
            clearSearch = (ImageView) binding.groupSerarch.findViewById(R.id.search_clear);

            // Subscribes to text changes before any other listener is set. RxTextView emits the
            // current text on subscription, so about a second later an empty-text event takes the
            // non-search branch.
            searchGroupByName();

            clearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text produces a change event; after the debounce the company
                    // list and its load-more state come back.
                    query.getText().clear();
                }
            });

            // Swaps the search button for the input box, focuses it and opens the soft keyboard.
            searchButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchButtonView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    query.requestFocus();
                    getParentActivity().getInputMethodManager().showSoftInput(query, 0);
                }
            });

            binding.groupTitle.layoutBtnSubHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchFragment(new CreateGroupChooseMemberFragment(), true);
                }
            });

            // Shown only on the first creation of the view; the first company reply dismisses it,
            // whether it succeeds or fails.
            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
            progressDialog.setMessage("正在加载群列表…");
            progressDialog.setCancelable(true);
            progressDialog.show();

            // The first load is a refresh, so its reply replaces the list instead of appending.
            getCompanyGroup(false, true);

            binding.rcyGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any scroll state change with an open but empty search box collapses it back
                    // to the button; the keyboard is hidden on every change.
                    if (query.getText().toString().length() == 0 && searchView.getVisibility() == View.VISIBLE) {
                        if (searchView != null) {
                            searchView.setVisibility(View.GONE);
                        }
                        if (searchButtonView != null) {
                            searchButtonView.setVisibility(View.VISIBLE);
                        }
                    }
                    getParentActivity().hideKeyboard();
                }
            });

            binding.rcyGroupList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            binding.rcyGroupList.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // A refresh in search mode repeats the current search text from its first
                    // page; otherwise company page 1 is requested again.
                    if (isSearch) {
                        searchPage = 1;
                        searchGroup(false, true);
                    } else {
                        currentPage = 1;
                        getCompanyGroup(false, true);
                    }
                }

                @Override
                public void onLoadMore() {
                    // In search mode load-more sends no request; it raises searchPage and only
                    // ends the spinner.
                    if (isSearch) {
                        searchPage++;
                        binding.rcyGroupList.loadMoreComplete();
                    } else {
                        // currentPage is still 1 only before the first load-more. After that it
                        // already holds the next page taken from the last reply.
                        if (currentPage == 1) {
                            currentPage++;
                        }
                        getCompanyGroup(true, false);
                    }
                }
            });
        }
        // onDestroyView unregisters, so each new view registers again.
        EventBus.getDefault().register(this);

        return binding;
    }

    @Override
    protected void initData() {
        // Built here and attached to the list; item taps and every setGroups call go through this
        // adapter.
        groupAdapter = new GroupItemAdapter();
        groupAdapter.setItemClickListener(new GroupItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String emGroupId) {
                // The tapped id is looked up in the locally stored group data for this account,
                // and the conversation uses that record's group id and name.
                GroupInfo groupinfo = DataCenter.instance().getGroupInfo(accountId, emGroupId);
                RongIM.getInstance().startConversation(getContext(),Conversation.ConversationType.GROUP,groupinfo.getGroupId(), groupinfo.getGroupName());
                getParentActivity().finish();
            }
        });
        binding.rcyGroupList.setAdapter(groupAdapter);
    }

    /**
     * 获取公司所有群列表
     *
     * @param isLoadMore
     * @param isRefresh
     */
    private void getCompanyGroup(final boolean isLoadMore, final boolean isRefresh) {
        // Request for one page of the company's groups; the account id is read again from
        // PrefManager rather than taken from the field.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("accountId", PrefManager.getUserMessage().getId());
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        map.put("isDelete", 1);
        RetrofitHandler.getService(RongIMGroupInterface.class)
                .getCompanyGroup(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse> result) {
                        super.onSuccess(result);
                        // Only the first-load dialog is ever showing here; later replies find it
                        // dismissed already.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // An incomplete reply leaves the shown groups, hasMoreGroup and
                        // currentPage unchanged. Only the refresh or load-more spinner is stopped.
                        // An empty list from a refresh empties the shown groups.
                        if (result.getData() != null && result.getData().getPageConfig() != null && result.getData().getResultList() != null) {
                            // The server's hasNextPage turns list load-more on or off for later
                            // scrolling.
                            hasMoreGroup = result.getData().getPageConfig().isHasNextPage();
                            binding.rcyGroupList.setLoadingMoreEnabled(hasMoreGroup);
                            if (isLoadMore) {
                                // The next page comes from the page the server says it returned,
                                // not from the page that was asked for.
                                currentPage = result.getData().getPageConfig().pageNum + 1;
                                binding.rcyGroupList.loadMoreComplete();
                                groupListByCompany.addAll(result.getData().getResultList());
                            }
                            if (isRefresh) {
                                binding.rcyGroupList.refreshComplete();
                                // The reference is swapped for the reply's list, so a later
                                // load-more appends to that list object.
                                groupListByCompany = result.getData().getResultList();
                            }

                            // The adapter is updated 100 ms later and reads the field when the
                            // runnable runs, so a reply that lands in between decides what is
                            // shown.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if (groupListByCompany == null) {
                                        groupListByCompany = new ArrayList<GroupListResponse.GroupAccountInfoBean>();
                                    }
                                    groupAdapter.setGroups(groupListByCompany);
                                }
                            }, 100);
                        } else {
                            if (isLoadMore) {
                                binding.rcyGroupList.loadMoreComplete();
                            }
                            if (isRefresh) {
                                binding.rcyGroupList.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any failure turns load-more off until a later complete company reply
                        // turns it back on through hasNextPage.
                        binding.rcyGroupList.setLoadingMoreEnabled(false);
                        if (isLoadMore) {
                            binding.rcyGroupList.loadMoreComplete();
                        }
                        if (isRefresh) {
                            binding.rcyGroupList.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 搜索群列表
     *
     * @param isLoadMore 是否加载更多
     * @param isRefresh  是否刷新
     */
    private void searchGroup(final boolean isLoadMore, final boolean isRefresh) {
        // The progress bar is hidden again on every reply path: success, other code and failure.
        binding.loadProgressBar.setVisibility(View.VISIBLE);
        if (isRefresh) {
            // A search refresh drops earlier results before the request, so a slow reply never
            // mixes with them.
            if (searchGroupList != null) {
                searchGroupList.clear();
                groupAdapter.notifyDataSetChanged();
            }
        }

        // Search is scoped by account, trimmed search text and the current company's corp id; no
        // page number or size is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        map.put("search", searchContent);
        map.put("corpId", PrefManager.getCurrentCompany().getCorpId());

        RetrofitHandler.getService(RongIMGroupInterface.class)
                .searchGroupByName(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<GroupListResponse.GroupAccountInfoBean>>>() {
                    @Override
                    public void onSuccess(final JsonObjectResult<List<GroupListResponse.GroupAccountInfoBean>> result) {
                        super.onSuccess(result);
                        // Results are applied only when the reply code is "M0000". Any other code
                        // leaves the list as it is and only ends the progress bar and the refresh.
                        if ("M0000".equals(result.getCode())) {
                            // Every successful search reply turns load-more back on, whatever the
                            // size of the result.
                            binding.rcyGroupList.setLoadingMoreEnabled(true);
                            if (isLoadMore) {
                                binding.rcyGroupList.loadMoreComplete();
                                // Load-more appends the reply to the current results and pushes
                                // them to the adapter 200 ms later.
                                searchGroupList.addAll(result.getData());
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        groupAdapter.setGroups(searchGroupList);
                                    }
                                }, 200);
                            }
                            if (isRefresh) {
                                // The reply list replaces the reference. An empty result hides the
                                // list and shows the no-data layout, whose text is built from the
                                // no_search_data format with the search text.
                                searchGroupList = result.getData();
                                if (searchGroupList.size() == 0) {
                                    binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));
                                    binding.rcyGroupList.setVisibility(View.GONE);
                                    binding.layoutNoSearchData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.layoutNoSearchData.setVisibility(View.GONE);
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            groupAdapter.setGroups(searchGroupList);
                                            binding.rcyGroupList.setVisibility(View.VISIBLE);
                                        }
                                    }, 200);
                                }
                                // The refresh spinner stops at once, even while the non-empty
                                // result still waits for its 200 ms update.
                                binding.rcyGroupList.refreshComplete();
                            }
                            binding.loadProgressBar.setVisibility(View.GONE);
                        } else {
                            binding.loadProgressBar.setVisibility(View.GONE);
                            if (isRefresh) {
                                binding.rcyGroupList.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // A failed search turns load-more off and stops the refresh spinner; the
                        // results already shown stay.
                        binding.rcyGroupList.setLoadingMoreEnabled(false);
                        binding.loadProgressBar.setVisibility(View.GONE);
                        if (isRefresh) {
                            binding.rcyGroupList.refreshComplete();
                        }
                    }
                });
    }


    private void searchGroupByName() {
        // A change acts only after one second with no further typing, and results are observed on
        // the main thread because onNext touches views. onError is empty, so an error ends the
        // subscription and later typing triggers nothing.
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
                        //获取搜索文本
                        searchContent = query.getText().toString().trim();
                        if (searchContent.length() > 0) {
                            isSearch = true;
                            clearSearch.setVisibility(View.VISIBLE);
                            // Old results are cleared and paging starts again at page one before
                            // the new search is sent.
                            searchGroupList.clear();
                            searchPage = 1;
                            searchGroup(false, true);
                        } else {
                            isSearch = false;
                            clearSearch.setVisibility(View.GONE);
                            binding.rcyGroupList.setVisibility(View.VISIBLE);
                            binding.layoutNoSearchData.setVisibility(View.GONE);
                            // Goes back to the cached company list and its saved load-more state
                            // without a network request.
                            groupAdapter.setGroups(groupListByCompany);
                            binding.rcyGroupList.setLoadingMoreEnabled(hasMoreGroup);
                        }
                    }
                });

    }

    /**
     * 移除群组
     */
    private void removeGroup(String removeGroupId) {
        // Iterator.remove deletes during the loop without a ConcurrentModificationException, and
        // every entry whose id matches is removed, not just the first.
        for (Iterator iter = groupListByCompany.iterator(); iter.hasNext(); ) {
            GroupMessage group = (GroupMessage) iter.next();
            if (removeGroupId.equals(group.getId())) {
                iter.remove();
            }
        }
        groupAdapter.setGroups(groupListByCompany);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these two result codes ends the hosting activity with result code 102 and a
        // CHATTYPE extra of "group".
        if (resultCode == 108 || resultCode == 106) {
            Intent intent = new Intent();
            intent.putExtra("CHATTYPE", "group");
            getParentActivity().setResult(102, intent);
            getParentActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed adapter updates so none runs after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration at the end of initView, which runs for every new view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Each group change event below resets currentPage and reloads company page one as a refresh,
     * even while a search is shown.
     */
    public void onEventMainThread(Event.GroupReNameEvent event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupDismiss event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupQuit event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupChangeOwner event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupKicked event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupAdd event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    public void onEventMainThread(Event.GroupNew event) {
        currentPage = 1;
        getCompanyGroup(false, true);
    }

    /**
     * Does nothing while the adapter is missing or empty. Otherwise it finds the group's index in
     * the list for the current mode and notifies the position one past it, for example index 0
     * notifies item 1; a group that is not found leaves the list untouched.
     */
    public void onEventMainThread(Event.GroupAvatarRefresh event) {
        if (groupAdapter == null || groupAdapter.getItemCount() == 0) {
            return;
        }
        String groupId = event.getTribeAvatarBean().getGroupId();

        int index = -1;
        if (isSearch) {
            for (int i = 0; i < searchGroupList.size(); i++) {
                if (groupId.equals(searchGroupList.get(i).getId())) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                groupAdapter.notifyItemChanged(index + 1);
            }
        } else {
            for (int i = 0; i < groupListByCompany.size(); i++) {
                if (groupId.equals(groupListByCompany.get(i).getId())) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                groupAdapter.notifyItemChanged(index + 1);
            }
        }
    }
}

/*
 * Searches the messages of one conversation and lists the matches in a paged list, using either a
 * server search request or the Rong client's local message search. initView reads the conversation
 * and query from the fragment arguments once, and myInitData wires the views. The debounced text
 * listener is subscribed last; it reacts to the pre-filled query and to later edits. Each new
 * query resets the paging cursor (pageNum, mLastMessageTime) and runs a first-page search, while
 * load-more appends pages through the same search method. A failed first server page switches to
 * the local search, and tapping a result opens the conversation positioned at that message's time.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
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
import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.FragmentSmartSubItemSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SearchDialogueContentAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentInfo;
import com.cyviro.smart_message.server_interface.GlobalSearchInterface;
import com.im.base.RongIM;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;

/**
 * @Description：全局搜索子聊天匹配内容Fragment
 */
public class SubItemSearchDialogueFragment extends SmartSearchBaseFragment {


    /**
     * Inflated only on the first initView call; because it stays non-null, a recreated view reuses
     * the same binding and the arguments and listeners are not set up a second time.
     */
    private FragmentSmartSubItemSearchBinding binding;
    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;
    private SearchDialogueContentAdapter dialogueContentAdapter;
    /**
     * Besides recording the mode, this decides where load-more goes; it turns false when a first
     * server page fails, so later pages come from the local search.
     */
    private boolean isCurrentSearchServer;//本次搜索用的哪种方法 true 服务器搜索 false 本地搜索
    private boolean isPrimarySearchServer;//进入该页面搜索所用的方法 true 服务器搜索 false 本地搜索
    private InputMethodManager inputMethodManager;
    /**
     * Paging cursor, 0 for a first page: the time of the last result received, sent as
     * lastContentTime to the server and as the start time of the local search.
     */
    private long mLastMessageTime = 0;
    /**
     * Taken from the arguments (default 0) and passed unchanged to the server as esSearchTime.
     */
    private long dialogueESSearchTime;
    /**
     * One-based page index, reset to 1 by each new query and raised by each load-more; only the
     * server request sends it.
     */
    private int pageNum = 1;
    private String searchContent;
    private String dialogueType; //GROUP
    private String dialogueId;
    private String dialogueName;
    private String suiteId;
    /**
     * The query split into words by StringUtils.splitWithAnyChracter, handed to the adapter
     * together with each result list.
     */
    private List<String> keyWords;
    /**
     * Server results gathered over all loaded pages; cleared only when a first page succeeds, so
     * load-more pages add to it.
     */
    private List<SubSearchContentInfo> messageFromServer = new ArrayList<>();
    /**
     * Kept so that a newer query can cancel a server request still in flight; set back to null
     * when the request succeeds or fails.
     */
    private DefaultSubscriber defaultSubscriber;
    /**
     * Set to 1 only right before a first-page server search, and the text listener cancels a
     * request only while it is 1.
     */
    private int serverSearchStatus = 0;//0 初始化   1 搜索中 2 搜索失败
    /**
     * Worked out again on each result tap and passed as the last argument of every
     * startConversation call.
     */
    private int belongSubgroup = 1;

    /**
     * Keys of the arguments bundle read in initView; a non-empty SUITE_ID value makes this page
     * use the server search.
     */
    public final static String PRIMARY_SEARCH_CONTENT = "primary_search_content";
    public final static String PRIMARY_SEARCH_KEYWORDS = "primary_search_keywords";
    public final static String SEARCH_SERVER = "search_server";
    public final static String SUITE_ID = "suite_id";
    public final static String DIALOGUE_TYPE = "dialogue_type";
    public final static String DIALOGUE_ID = "dialogue_id";
    public final static String DIALOGUE_NAME = "dialogue_name";
    public final static String DIALOGUE_SEARCH_TIME = "dialogue_search_time";

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_smart_sub_item_search, container, false);
            searchContent = getArguments().getString(PRIMARY_SEARCH_CONTENT);
            keyWords = getArguments().getStringArrayList(PRIMARY_SEARCH_KEYWORDS);
            suiteId = getArguments().getString(SUITE_ID);
            isCurrentSearchServer = isPrimarySearchServer = !StringUtils.isEmpty(suiteId);
            dialogueType = getArguments().getString(DIALOGUE_TYPE);
            dialogueId = getArguments().getString(DIALOGUE_ID);
            dialogueName = getArguments().getString(DIALOGUE_NAME);
            dialogueESSearchTime = getArguments().getLong(DIALOGUE_SEARCH_TIME, 0);
            if (StringUtils.isEmpty(dialogueType) || StringUtils.isEmpty(dialogueId)) {
                onBackPressed();
            }
            // Removes the highlight font tags the name may carry, so the header shows plain text;
            // for example "<font color=#4498f0>Team</font> A" becomes "Team A".
            if (dialogueName.contains("</font>") || dialogueName.contains("<font color=#4498f0>")) {
                dialogueName = dialogueName.replaceAll("</font>", "");
                dialogueName = dialogueName.replaceAll("<font color=#4498f0>", "");
            }
            myInitData();
        }
        return binding;
    }

    @Override
    protected void initData() {
    }

    /**
     * Wires the search bar, list header, adapter, tap handling and load-more, and subscribes the
     * text listener last, after the query text is already set.
     */
    private void myInitData() {
        query = binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = binding.layoutSearchBar.findViewById(R.id.tv_cancel);
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        // Rejects any inserted text that carries an underline style (see underlineFilter).
        query.setFilters(new InputFilter[]{underlineFilter});
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        // Cached for hideSoftKeyboard, which every click and touch handler set up below calls.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                getParentActivity().finish();
            }
        });
        // Pre-fills the query and puts the caret at its end; the text listener subscribed at the
        // end of this method turns this text into the first search.
        query.setText(searchContent);
        query.setSelection(searchContent.length());
        binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        // List header built from the cleaned name; for example the name "Team" gives “Team”聊天记录.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_header_textview, null);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        String title = dialogueName + "”聊天记录";
        tvName.setText("“" + title);
        binding.rvList.addHeaderView(headerView);
        dialogueContentAdapter = new SearchDialogueContentAdapter(getContext());
        // A result is either a Rong Message (local search) or a SubSearchContentInfo (server
        // search), and the two are opened in different ways.
        dialogueContentAdapter.setItemClickListener(new SearchDialogueContentAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(Object info, int position) {
                hideSoftKeyboard();
                // Reset to 1 on each tap, so a deleted or missing group keeps 1.
                belongSubgroup = 1;
                //根据群类型或用户类型确定 belongSubgroup
                if (dialogueType.equals("GROUP") || dialogueType.equals("group")) {
                    GroupInfo groupInfoIgnoreDelete = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage().getId(), dialogueId);
                    //有可能为空
                    if (groupInfoIgnoreDelete != null && !groupInfoIgnoreDelete.getIsDelete()) {
                        if (groupInfoIgnoreDelete.getGroupType() < 10) {
                            belongSubgroup = 0;
                        } else {
                            belongSubgroup = 1;
                        }
                    }
                } else {
                    EaseUserInfo userInfosMap = DataCenter.instance().getUserInfoByAccountId(dialogueId);
                    if (userInfosMap.isZuZhiUser()) {
                        belongSubgroup = 0;
                    } else {
                        belongSubgroup = 1;
                    }
                }
                // A local result already has an exact sent time, so the conversation opens at it
                // directly.
                if (info instanceof Message) {
                    Message mMessage = (Message) info;
                    RongIM.getInstance().startConversation(getParentActivity(), (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, dialogueName, mMessage.getSentTime(), belongSubgroup);
                } else {
                    SubSearchContentInfo subSearchContentInfo = (SubSearchContentInfo) info;
                    List<String> objectNames = new ArrayList<>();
                    objectNames.add("RC:TxtMsg");
                    // A server result is checked against the local store first: it asks for one
                    // message whose object name is RC:TxtMsg, in the FRONT direction, from the
                    // result's time + 1. The + 1 lets a message sent exactly at that time fall
                    // inside the range.
                    RongIMClient.getInstance().getHistoryMessages((dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, objectNames, subSearchContentInfo.getTime() + 1, 1, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            if (messages != null && messages.size() > 0) {
                                //从后台拿到数据与本地数据一致，则按照原有跳转方式跳转，不一致则重新拉取数据聚焦
                                if (messages.get(messages.size() - 1).getSentTime() == subSearchContentInfo.getTime()) { //时间一致
                                    RongIM.getInstance().startConversation(getParentActivity(), (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, dialogueName, subSearchContentInfo.getTime(), belongSubgroup);
                                } else { //时间不一致 需要重新拉取数据
                                    RongIM.getInstance().startConversation(getParentActivity(), (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, dialogueName, true, subSearchContentInfo.getTime(), belongSubgroup);
                                }
                            } else {
                                //如果没拉到消息重置聊天页面
                                RongIM.getInstance().startConversation(getParentActivity(), (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, dialogueName, true, subSearchContentInfo.getTime(), belongSubgroup);
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            //出现错误重置聊天页面
                            RongIM.getInstance().startConversation(getParentActivity(), (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, dialogueId, dialogueName, true, subSearchContentInfo.getTime(), belongSubgroup);

                        }
                    });
                }
            }
        });
        // Pull-to-refresh is turned off, so the list only pages forward through load-more.
        binding.rvList.setAdapter(dialogueContentAdapter);
        binding.rvList.setPullRefreshEnabled(false);
        // Hides the keyboard on any touch of the list and returns false, so the list still gets
        // the event and scrolls.
        binding.rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });

        binding.rvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum += 1;
                if (isCurrentSearchServer) {
                    searchMessageForServer(false);
                } else {
                    searchMessageForDB(false);
                }
            }
        });
        setEditTextListener();
    }

    private void setEditTextListener() {
        // Only runs a search after the text has stayed unchanged for 1000 ms, and delivers on the
        // main thread because the handler updates views. RxBinding's textChangeEvents also emits
        // the current text when subscribed, which starts the first search for the pre-filled
        // query.
        RxTextView
                .textChangeEvents(query)
                .debounce(1000L, TimeUnit.MILLISECONDS)//间隔的时间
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

                        // Cancels a server request for an older query so that its late result
                        // cannot overwrite the new one.
                        if (serverSearchStatus == 1 && defaultSubscriber != null) {
                            defaultSubscriber.cancelSubscriber();
                            defaultSubscriber = null;
                        }

                        // A blank query hides the progress bar, the error view, the clear button
                        // and the list, and runs no search.
                        if (StringUtils.isBlank(searchContent)) {
                            if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                                binding.loadProgressBar.setVisibility(View.GONE);
                            }
                            binding.dataError.getRoot().setVisibility(View.GONE);
                            clearSearch.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.GONE);
                        } else {
                            if (binding.loadProgressBar.getVisibility() == View.GONE) {
                                binding.loadProgressBar.setVisibility(View.VISIBLE);
                            }
                            // Each new query starts from page 1 with a zero cursor.
                            keyWords = StringUtils.splitWithAnyChracter(searchContent);
                            binding.rvList.setVisibility(View.VISIBLE);
                            clearSearch.setVisibility(View.VISIBLE);
                            pageNum = 1;
                            mLastMessageTime = 0;
                            //区分进入该界面的搜索类型   如果是服务器搜索就总是服务器搜索，本地就本地搜索
                            if (isPrimarySearchServer) {
                                serverSearchStatus = 1;
                                isCurrentSearchServer = true;
                                searchMessageForServer(true);
                            } else {
                                searchMessageForDB(true);
                            }
                        }

                    }
                });
    }

    /**
     * Sends one page request; needShowDialog is true for a first page, which replaces the list,
     * and false for load-more, which appends.
     */
    private void searchMessageForServer(boolean needShowDialog) {
        ArrayMap<String, String> params = new ArrayMap<>();
        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
        // With a current company the request carries the corp, account and corp-user ids;
        // otherwise it carries only the user's account id.
        if (companyUserMessage != null) {
            params.put("corpId", companyUserMessage.getCorpId());
            params.put("accountId", companyUserMessage.getAccountId());
            params.put("corpUserId", companyUserMessage.getId());
        } else {
            params.put("accountId", PrefManager.getUserMessage().getId());
        }
        params.put("id", suiteId);
        params.put("searchContent", searchContent);
        params.put("pageNum", String.valueOf(pageNum));
        // Fixed page size of 10 results and fixed type "1".
        params.put("pageSize", String.valueOf(10));
        params.put("lastContentTime", String.valueOf(mLastMessageTime));
        params.put("type", "1");
        params.put("esSearchTime", String.valueOf(dialogueESSearchTime));
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<SubSearchContentBean>>() {

            @Override
            public void onSuccess(JsonObjectResult<SubSearchContentBean> result) {
                super.onSuccess(result);
                serverSearchStatus = 0;
                if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                    binding.loadProgressBar.setVisibility(View.GONE);
                }
                // A first page replaces the gathered results, while a later page only ends the
                // load-more footer.
                if (needShowDialog) {
                    messageFromServer.clear();
                } else {
                    binding.rvList.loadMoreComplete();
                }
                SubSearchContentBean searchContentBean = result.getData();
                // No data turns paging off; otherwise the server's hasNextPage flag decides
                // whether load-more stays enabled.
                if (searchContentBean == null) {
                    binding.rvList.setLoadingMoreEnabled(false);
                } else {
                    binding.rvList.setLoadingMoreEnabled(searchContentBean.isHasNextPage());
                    if (searchContentBean.getSearchInfo() != null && searchContentBean.getSearchInfo().size() > 0) {
                        messageFromServer.addAll(result.getData().getSearchInfo());
                        // Moves the cursor to the time of the last gathered item, so the next page
                        // request continues after it.
                        mLastMessageTime = messageFromServer.get(messageFromServer.size() - 1).getTime();
                    }
                }
                dialogueContentAdapter.setDialogueListFromServer(messageFromServer, keyWords);
                //没有数据时显示无数据提示
                if (messageFromServer.size() == 0) {
                    binding.dataError.tvNoSearchData.setText(StringUtils.ToSBC(String.format(binding.dataError.tvNoSearchData.getResources().getString(R.string.no_search_data), searchContent)));
                    binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                    binding.dataError.serverErrorLayout.setVisibility(View.GONE);
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                    binding.rvList.setVisibility(View.GONE);
                } else {
                    binding.dataError.getRoot().setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.VISIBLE);
                    dialogueContentAdapter.setDialogueListFromServer(messageFromServer, keyWords);

                }
                defaultSubscriber = null;
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                serverSearchStatus = 2;
                defaultSubscriber = null;
                if (needShowDialog) {
                    //服务器搜索失败，改用本地搜索
                    isCurrentSearchServer = false;
                    searchMessageForDB(true);
                } else {
                    binding.rvList.loadMoreComplete();
                }
            }
        };
        // Starts the request, with defaultSubscriber receiving the outcome.
        RetrofitHandler.getService(GlobalSearchInterface.class).getSearchDataByType(params).subscribe(defaultSubscriber);
    }

    /**
     * Uses the Rong client's local search on this conversation for at most 50 messages, starting
     * from the mLastMessageTime cursor.
     */
    private void searchMessageForDB(boolean needShowDialog) {
        // Turns load-more back on for a new query, since an earlier query may have turned it off.
        if (needShowDialog) {
            binding.rvList.setLoadingMoreEnabled(true);
        }
        RongIMClient.getInstance().searchMessages(
                (dialogueType.equals("GROUP") || dialogueType.equals("group")) ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                dialogueId,
                searchContent,
                50,
                mLastMessageTime,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Skips all view updates when the result arrives while the fragment is
                        // being removed.
                        if (isRemoving()) return;
                        if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                            binding.loadProgressBar.setVisibility(View.GONE);
                        }
                        if (messages != null && messages.size() > 0) {
                            // A full batch of 50 may mean more results exist; for example 37
                            // messages turn load-more off.
                            binding.rvList.setLoadingMoreEnabled(messages.size() == 50);
                            // Only text messages are shown. The cursor is still taken from the
                            // last message before filtering, so filtered-out results are not
                            // fetched again.
                            List<Message> mTextMessage = new ArrayList<>();
                            for (Message mMessage : messages) {
                                if (mMessage.getContent() instanceof TextMessage) {
                                    mTextMessage.add(mMessage);
                                }
                            }
                            if (needShowDialog) {
                                binding.dataError.getRoot().setVisibility(View.GONE);
                                binding.rvList.setVisibility(View.VISIBLE);
                                dialogueContentAdapter.setDialogueListFromDB(mTextMessage, keyWords);
                            } else {
                                binding.rvList.loadMoreComplete();
                                dialogueContentAdapter.addDialogueListFromDB(mTextMessage);
                            }
                            mLastMessageTime = messages.get(messages.size() - 1).getSentTime();
                        } else {
                            binding.rvList.setLoadingMoreEnabled(false);
                            if (needShowDialog) {
                                binding.dataError.tvNoSearchData.setText(StringUtils.ToSBC(String.format(binding.dataError.tvNoSearchData.getResources().getString(R.string.no_search_data), searchContent)));
                                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                                binding.dataError.serverErrorLayout.setVisibility(View.GONE);
                                binding.dataError.getRoot().setVisibility(View.VISIBLE);
                                binding.rvList.setVisibility(View.GONE);
                            } else {
                                binding.rvList.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                            binding.loadProgressBar.setVisibility(View.GONE);
                        }
                        if (needShowDialog) {
                            binding.dataError.getRoot().setVisibility(View.VISIBLE);
                            binding.dataError.serverErrorLayout.setVisibility(View.VISIBLE);
                            binding.dataError.noDataLayout.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 拒绝带下划线样式的输入内容
     **/
    InputFilter underlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            SpannableString sp = new SpannableString(source);
            Object[] spans = sp.getSpans(0, sp.length(), Object.class);
            if (spans != null) {
                for (Object span : spans) {
                    if (span instanceof UnderlineSpan) {
                        return "";
                    }
                }
            }
            return null;
        }
    };


    /**
     * 隐藏软键盘
     **/
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus, since hiding needs the focused view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}

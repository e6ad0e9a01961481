/*
 * Searches one group conversation's message history for the text typed into the search bar and
 * lists the matches, loading older results when the list is scrolled to its end. initData reads
 * the group id, name and subgroup flag from the arguments, wires the listeners and subscribes to
 * debounced text changes. Each settled non-empty query runs searchHistoryMessage, which asks
 * RongIMClient for up to 50 matches and replaces the adapter list. Load-more appends the next
 * page, starting from the last shown message's sent time. Results sent too long before the user
 * joined the group are cut off by isFourHoursInGroup. Tapping a result opens the group
 * conversation positioned at that message, and a matching activity result closes this screen.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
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
import com.cyviro.smart_message.databinding.FragmentGroupSearchHistoryBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter.SearchGroupHistoryAdapter;
import com.im.base.RongContext;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.ConstantUtil;
import util.StringUtils;

/**
 * Expects arguments holding GROUP_ID_KEY and GROUP_NAME_KEY, while BELONG_SUBGROUP is optional;
 * searchContent keeps the last settled query and is reused by load-more and by the no-data text.
 */
public class GroupSearchHistoryMessageFragment extends BaseFragment {
    public static final String GROUP_ID_KEY = "group_id";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String BELONG_SUBGROUP = "belongSubgroup";
    /**
     * Created once with the binding on the main thread; it posts the delayed keyboard popup and is
     * cleared in onDestroyView so the popup cannot run after the view is gone.
     */
    private Handler mHandler;
    private FragmentGroupSearchHistoryBinding mBinding;
    private SearchGroupHistoryAdapter mAdapter = null;
    private EditText query;

    private String searchContent, groupId, groupName;
    private ImageView clearSearch;
    private TextView cancel;
    private InputMethodManager inputMethodManager;
    private int belongSubgroup; //是否为子群，1 非子群

    //过滤带下划线样式的输入内容
    InputFilter underlineFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Rejects an insertion whose source text carries any UnderlineSpan: returning the
            // empty string drops the whole inserted range, while returning null keeps the source
            // unchanged, so text without that span passes through as typed.
            SpannableString spannableString = new SpannableString(source);
            int length = spannableString.length();
            Object[] spans = spannableString.getSpans(0, length, Object.class);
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

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates and configures the list only on the first call, so a recreated view gets back
        // the same binding and handler; load-more is enabled while pull-to-refresh stays off,
        // which is why onRefresh below does nothing.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_search_history, container, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mBinding.rcySearchList.setLayoutManager(layoutManager);
            //设置是否有下拉刷新
            mBinding.rcySearchList.setPullRefreshEnabled(false);
            //设置是否有上拉加载
            mBinding.rcySearchList.setLoadingMoreEnabled(true);
            mHandler = new Handler();
        }
        return mBinding;
    }

    @Override
    protected void initData() {
        // getArguments must be non-null here; a missing group id or name becomes null and is then
        // passed to the search call and the conversation URI.
        groupId = getArguments().getString(GROUP_ID_KEY);
        groupName = getArguments().getString(GROUP_NAME_KEY);
        // Defaults to 1 when the caller did not pass the flag; the value is only forwarded in the
        // conversation URI.
        belongSubgroup = getArguments().getInt(BELONG_SUBGROUP, 1);
        mAdapter = new SearchGroupHistoryAdapter(getContext());
        mBinding.rcySearchList.setAdapter(mAdapter);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        query = mBinding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = mBinding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = mBinding.layoutSearchBar.findViewById(R.id.tv_cancel);
        // Focus is requested first so the keyboard shown after the 300 ms delay attaches to this
        // field; setFilters replaces any filters the layout defined with the underline filter
        // alone.
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        query.setFilters(new InputFilter[]{underlineFilter});
        initListener();
        // RxBinding emits the current text on subscription, so about one second after setup the
        // initially empty field hides the result and no-data views.
        searchMessage();
        // 延迟弹出键盘
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 300);
    }

    private void initListener() {
        mBinding.rcySearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard on any touch of the list; returning false leaves the event to
                // the list, so scrolling and item clicks still work.
                hideSoftKeyboard();
                return false;
            }
        });
        mBinding.rcySearchList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mBinding.rcySearchList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Reuses the last settled query; the adapter's last item supplies the starting
                // time inside searchHistoryMessage.
                searchHistoryMessage(searchContent, true);
            }
        });
        // 清空搜索框按钮
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires a change event, so the views are hidden by searchMessage
                // after the debounce rather than here.
                query.getText().clear();
            }
        });
        // 取消按钮事件
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                getParentActivity().finish();
            }
        });

        mAdapter.setOnItemClickListener(new SearchGroupHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message) {
                hideSoftKeyboard();
                // 定位聊天记录
                Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", groupId)
                        .appendQueryParameter("title", groupName)
                        .appendQueryParameter("from", "historySearch")
                        .appendQueryParameter("belongSubgroup", String.valueOf(belongSubgroup))
                        .appendQueryParameter("indexMessageTime", String.valueOf(message.getSentTime()))
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("indexMessageTime", message.getSentTime());//标识跳转状态
                // This request code pairs with onActivityResult, which closes this screen when the
                // result is the same code.
                startActivityForResult(intent, ConstantUtil.HISTORY_START_CONVERSATION_ONCE);
            }
        });
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN;
        // otherwise the focused view's window token is needed, so nothing is hidden while no view
        // has focus.
        if (getParentActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getParentActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getParentActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Drops the pending keyboard runnable; the keyboard is hidden before the parent
            // teardown, while the activity can still report a focused view.
            mHandler.removeCallbacksAndMessages(null);
        }
        hideSoftKeyboard();
        super.onDestroyView();
    }

    /**
     * 搜索聊天记录
     *
     * @param searchContent 搜索关键字
     * @param isLoadMore    是否为加载更多
     */
    private void searchHistoryMessage(final String searchContent, boolean isLoadMore) {
        // A fresh search passes 0, while load-more passes the sent time of the last listed
        // message, e.g. a last row sent at 1700000 makes the next request start from 1700000 for
        // up to 50 more results.
        long time = 0;
        List<Message> itemList = mAdapter.getList();
        // 加载更多时从当前列表最后一条消息的时间继续搜索
        if (itemList != null && itemList.size() != 0 && isLoadMore) {
            time = itemList.get(itemList.size() - 1).getSentTime();
        }
        RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, groupId, searchContent, 50, time, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<Message> items = new ArrayList<>();
                // Stops at the first message that isFourHoursInGroup rejects, so it and every
                // later message in this reply are left out; kept messages stay in the order the
                // callback returns them.
                for (Message message : messages) {
                    if (isFourHoursInGroup(Conversation.ConversationType.GROUP, message, groupId)) {
                        break;
                    }
                    items.add(message);
                }
                // Every load-more reply ends the footer's loading state, including an empty page.
                if (isLoadMore) {
                    mBinding.rcySearchList.loadMoreComplete();
                }
                // Load-more appends only non-empty pages and leaves the no-data view alone; a
                // fresh search replaces the list, and with no hits it empties the adapter's own
                // list and rebinds it so rows from the previous query disappear.
                if (isLoadMore) {
                    if (items.size() != 0) {
                        mAdapter.appendList(items);
                    }
                } else {
                    if (items.size() != 0) {
                        mAdapter.setList(items);
                    } else {
                        mAdapter.getList().clear();
                        mAdapter.setList(mAdapter.getList());
                    }
                    // Only a fresh search toggles the no-data view, using the count left after
                    // filtering.
                    setEmptyView(items.size());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // 加载更多失败时结束加载，否则显示没有消息数据
                if (isLoadMore) {
                    mBinding.rcySearchList.loadMoreComplete();
                } else {
                    setEmptyView(0);
                }
            }
        });
    }

    /**
     * 判断群消息是否早于入群时间且超出设定时长,超出则为true
     */
    private boolean isFourHoursInGroup(Conversation.ConversationType conversationType, Message message, String targetId) {
        if (Conversation.ConversationType.GROUP.equals(conversationType)) {
            // The period is an integer resource read through RongContext, reread for every message
            // checked.
            long overduePeriod = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_call_pull);
            long inGroupTime = DataCenter.instance().getGroupOtherInfo(targetId).getInGroupTime();
            // True only when a join time is stored (non-zero) and the message was sent at least
            // the period before it: join 10000, sent 4000 and period 5000 give 10000 - 4000 = 6000
            // >= 5000, so true; sent 6000 gives 4000, so false.
            if (inGroupTime != 0 && (inGroupTime - message.getSentTime()) >= overduePeriod) {
                return true;
            }
        }
        return false;
    }

    private void setEmptyView(int currentSize) {
        // A count of 0 shows the no-data text, built from the string resource with searchContent
        // inserted and passed through StringUtils.ToSBC, and hides the list; any other count does
        // the reverse.
        if (currentSize == 0) {
            mBinding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), searchContent)));
            mBinding.layoutNoSearchData.setVisibility(View.VISIBLE);
            mBinding.rcySearchList.setVisibility(View.GONE);
        } else {
            mBinding.layoutNoSearchData.setVisibility(View.GONE);
            mBinding.rcySearchList.setVisibility(View.VISIBLE);
        }
    }

    // 监听搜索框变化
    private void searchMessage() {
        // Waits until the text has been unchanged for 1000 ms, so typing "abc" quickly leads to
        // one search for "abc"; results are moved to the main thread because RxJava's debounce
        // emits on a background scheduler.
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
                        // Reads the field itself so the latest text is used; text that
                        // StringUtils.isEmpty treats as empty hides both result views and the
                        // clear button without querying.
                        searchContent = query.getText().toString();
                        if (StringUtils.isEmpty(searchContent)) {
                            mBinding.layoutNoSearchData.setVisibility(View.GONE);
                            mBinding.rcySearchList.setVisibility(View.GONE);
                            clearSearch.setVisibility(View.GONE);
                        } else {
                            clearSearch.setVisibility(View.VISIBLE);
                            searchHistoryMessage(searchContent, false);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when both the request code and the result code equal
        // HISTORY_START_CONVERSATION_ONCE; any other result leaves this search screen open.
        if (requestCode == ConstantUtil.HISTORY_START_CONVERSATION_ONCE && resultCode == ConstantUtil.HISTORY_START_CONVERSATION_ONCE) {
            getParentActivity().finish();
        }
    }
}

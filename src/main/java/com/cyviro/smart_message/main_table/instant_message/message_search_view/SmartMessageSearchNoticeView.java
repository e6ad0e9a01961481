/*
 * Shows the notice results of a message search in a list that can load more pages, and swaps the
 * list for a no-data or server-error panel when there is nothing to show. The owner fills the
 * first page through setNoticeData. Further pages come from searchDataFromServer, which the list's
 * load-more callback starts and which uses the notify time of the last loaded notice as its paging
 * cursor. Row taps, list touches, retries and scroll position all go out through the
 * SmartSearchClickListener given to the constructor, always tagged with page index 5. isScrollTop
 * keeps the last at-top state reported to that listener.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewXrecyclerViewWithDataResultPageBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.NoticeAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.NoticeAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SearchResultBean;
import com.cyviro.smart_message.server_interface.GlobalSearchInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

/**
 * 消息搜索——公告视图
 */
public class SmartMessageSearchNoticeView extends FrameLayout {
    private ViewXrecyclerViewWithDataResultPageBinding binding;
    private NoticeAdapter noticeAdapter;
    /**
     * Paging cursor sent as lastDataTime: the notify time of the last notice shown, set by
     * setNoticeData and moved forward after each non-empty page.
     */
    private long lastNoticeMessageTime;
    /**
     * Query of the current search, reused by load-more requests and by the retry button.
     */
    private String searchContent;
    /**
     * The load-more request in flight, or null; it is cleared when the request finishes or fails,
     * and cancelled before a new load or a new result set so that a stale page is not appended.
     */
    private DefaultSubscriber defaultSubscriber;
    /**
     * True while the list is at its top; it starts true because a new list begins at the top.
     */
    private boolean isScrollTop;
    private SmartSearchClickListener viewClickListener;

    public SmartMessageSearchNoticeView(Context context, SmartSearchClickListener viewClickListener) {
        super(context);
        this.viewClickListener=viewClickListener;
        this.binding = null;
        this.noticeAdapter = null;
        this.isScrollTop = true;
        initView();
    }

    private void initView() {
        // The null check makes setup run once: a second call keeps the existing binding and
        // listeners.
        if (this.binding == null) {
            this.binding = (ViewXrecyclerViewWithDataResultPageBinding)
                    DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_xrecycler_view_with_data_result_page, null, false);
            addView(this.binding.getRoot());
            // Returning false lets the touch still reach the list so scrolling works; the listener
            // is only told that the list was touched.
            this.binding.xrvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (viewClickListener != null) {
                        viewClickListener.onListMoveListener();
                    }
                    return false;
                }
            });
            this.binding.xrvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once the list stops,
                    // canScrollVertically(-1) tells whether content remains above, giving type 2
                    // (not at top) or type 1 (at top); any moving state reports type 0.
                    if (newState == 0) {
                        if (viewClickListener != null) {
                            if (recyclerView.canScrollVertically(-1)) {
                                isScrollTop = false;
                                viewClickListener.recyclerViewOnScroll(5,2);
                            } else {
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(5,1);
                            }
                        }
                    } else {
                        if (viewClickListener != null) {
                            viewClickListener.recyclerViewOnScroll(5,0);
                        }
                    }
                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            this.noticeAdapter = new NoticeAdapter(getContext());
            noticeAdapter.setItemClickListener(new NoticeAdapter.HandleOnclickListener() {
                @Override
                public void onViewClick(NoticeResponse item) {
                    if (viewClickListener != null) {
                        viewClickListener.toNoticeDetailClick(item);
                    }
                }
            });
            this.binding.xrvList.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.xrvList.setAdapter(this.noticeAdapter);
            // Pull-to-refresh is off, so onRefresh stays empty and only load-more is used.
            this.binding.xrvList.setPullRefreshEnabled(false);
            this.binding.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
                public void onRefresh() {
                }

                public void onLoadMore() {
                    // Drops a request that is still running, so two pages fetched with the same
                    // cursor cannot both be appended.
                    if (defaultSubscriber!=null){
                        defaultSubscriber.cancelSubscriber();
                        defaultSubscriber=null;
                    }
                    searchDataFromServer();
                }
            });
            this.binding.dataError.btnRefresh.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        // Retry hands the stored query back to the owner with no split bean,
                        // leaving it to the owner to run the search again.
                        viewClickListener.reSearchClick(searchContent,null);
                    }
                }
            });
        }
    }

    public void setNoticeData(List<MultiItemEntity> result, String searchContent, SplitWithAnyCharacterBean splitBean, boolean isServiceError) {
        // A new result set replaces the list that a pending load-more would append to, so that
        // request is cancelled and the loading footer reset.
        if (defaultSubscriber != null) {
            defaultSubscriber.cancelSubscriber();
            defaultSubscriber = null;
            this.binding.xrvList.loadMoreComplete();
        }
        this.searchContent = searchContent;
        // Exactly one state is shown: server error, empty query (list cleared), results, or the
        // no-data panel. Each branch ends with isScrollTop true and a type-1 report, because the
        // new content starts at the top.
        if (isServiceError) {
            this.binding.dataError.getRoot().setVisibility(View.VISIBLE);
            this.binding.dataError.noDataLayout.setVisibility(View.GONE);
            this.binding.dataError.serverErrorLayout.setVisibility(View.VISIBLE);
            if (this.binding.xrvList.getVisibility() == View.VISIBLE) {
                this.binding.xrvList.setVisibility(View.GONE);
            }
            isScrollTop = true;
            if (viewClickListener!=null){
                viewClickListener.recyclerViewOnScroll(5,1);
            }
        } else if (StringUtils.isEmpty(searchContent)) {
            if (this.binding.xrvList.getVisibility() == View.GONE) {
                this.binding.xrvList.setVisibility(View.VISIBLE);
            }
            if (this.binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                this.binding.dataError.getRoot().setVisibility(View.GONE);
            }
            this.noticeAdapter.setMemberList(null, null);
            isScrollTop = true;
            if (viewClickListener!=null){
                viewClickListener.recyclerViewOnScroll(5,1);
            }
        } else {
            if (result != null && result.size() != 0) {
                if (this.binding.xrvList.getVisibility() == View.GONE) {
                    this.binding.xrvList.setVisibility(View.VISIBLE);
                }
                if (this.binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                    this.binding.dataError.getRoot().setVisibility(View.GONE);
                }

                // Load-more is turned on only when the list holds exactly 11 entries; with 10 it
                // stays off. The last entry must be a NoticeAsMultiItemEntity, since its notify
                // time becomes the cursor.
                this.binding.xrvList.setLoadingMoreEnabled(result.size() - 1 == 10);
                lastNoticeMessageTime =((NoticeAsMultiItemEntity)result.get(result.size()-1)).getNoticeResponse().getNotifyTime();
                // The two AssistAsMultiItemEntity(-1) entries go at the head and tail of the
                // caller's own list, which is changed in place; splitBean must not be null in this
                // branch, as its keywords are passed to the adapter.
                result.add(0, new AssistAsMultiItemEntity(-1));
                result.add(new AssistAsMultiItemEntity(-1));
                this.noticeAdapter.setMemberList(result, splitBean.getAllKeyWords());
                isScrollTop = true;
                if (viewClickListener!=null){
                    viewClickListener.recyclerViewOnScroll(5,1);
                }
            } else {
                // The query is HTML-escaped before it is placed inside the coloured font tag, so
                // any markup in it shows as plain text.
                this.binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果"));
                this.binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                this.binding.dataError.serverErrorLayout.setVisibility(View.GONE);
                if (this.binding.dataError.getRoot().getVisibility() == View.GONE) {
                    this.binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (this.binding.xrvList.getVisibility() == View.VISIBLE) {
                    this.binding.xrvList.setVisibility(View.GONE);
                }
                this.binding.xrvList.setLoadingMoreEnabled(false);
                isScrollTop = true;
                if (viewClickListener!=null){
                    viewClickListener.recyclerViewOnScroll(5,1);
                }
            }
        }
    }

    /**
     * Builds the request for one further page: the user is identified by the current company when
     * one is set, otherwise by the account id alone. pageNum is always "1", so only lastDataTime
     * moves the request to the next page of up to 10 notices.
     */
    private void searchDataFromServer() {
        ArrayMap<String, String> params = new ArrayMap();
        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
        if (companyUserMessage != null) {
            params.put("corpId", companyUserMessage.getCorpId());
            params.put("accountId", companyUserMessage.getAccountId());
            params.put("corpUserId", companyUserMessage.getId());
        } else {
            params.put("accountId", PrefManager.getUserMessage().getId());
        }
        params.put("requestType", "3");
        params.put("typeSize", String.valueOf(10));
        params.put("pageNum", "1");
        params.put("lastDataTime", String.valueOf(lastNoticeMessageTime));
        params.put("searchContent", searchContent);
        // On success the footer is reset first. Load-more stays on only when exactly 10 notices
        // come back: 10 keeps it on, while 7, a null list or a missing body turns it off.
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<SearchResultBean>>() {
            public void onSuccess(JsonObjectResult<SearchResultBean> result) {
                super.onSuccess(result);
                binding.xrvList.loadMoreComplete();
                List<NoticeResponse> data = null;
                if (result.getData() != null) {
                    data = result.getData().getNoticeData();
                } else {
                    binding.xrvList.setLoadingMoreEnabled(false);
                }

                if (data != null) {
                    binding.xrvList.setLoadingMoreEnabled(data.size() == 10);
                    if (data.size() > 0) {
                        lastNoticeMessageTime = data.get(data.size() - 1).getNotifyTime();
                        List<MultiItemEntity> mResult = new ArrayList();
                        int i=0;
                        for (NoticeResponse item : data) {
                            NoticeAsMultiItemEntity entity = new NoticeAsMultiItemEntity(item);
                            // Only the final notice of each fetched page is marked as the last
                            // one.
                            entity.setLastOne(i==data.size()-1);
                            mResult.add(entity);
                            i++;
                        }
                        noticeAdapter.addNoticeList(mResult);
                    }
                } else {
                    binding.xrvList.setLoadingMoreEnabled(false);
                }
                // Clearing the field marks that no request is in flight, so the next cancel has
                // nothing to stop.
                defaultSubscriber=null;
            }

            public  void onFail(Throwable e) {
                binding.xrvList.loadMoreComplete();
                // A failed page only resets the footer; load-more stays enabled, so the next pull
                // retries with the same cursor.
                defaultSubscriber=null;
            }
        };
        RetrofitHandler.getService(GlobalSearchInterface.class).getSearchData(params).subscribe(defaultSubscriber);
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }

    public void setChildListToTop() {
        // Scrolls smoothly to position 0 and sets isScrollTop at once, without waiting for the
        // scroll to end or reporting to the listener. The layout manager must be the
        // LinearLayoutManager set in initView.
        RecyclerViewTopSmoothScroller smoothScroller=new RecyclerViewTopSmoothScroller(getContext());
        smoothScroller.setTargetPosition(0);
        ((LinearLayoutManager) binding.xrvList.getLayoutManager()).startSmoothScroll(smoothScroller);
        isScrollTop=true;
    }
}

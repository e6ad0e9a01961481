/*
 * Shows the micro-app search tab as a single list that each setData call replaces. setData picks
 * one of four states: a server-error panel, an empty list for an empty query, a no-result message,
 * or the results wrapped in TYPE_LEVEL_EMPTY spacer rows. Micro-app clicks from the adapter are
 * forwarded to the SmartSearchClickListener. Scroll position is reported through
 * recyclerViewOnScroll with index 4, and the refresh button reruns the last stored query.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewRecyclerViewWithDataResultPageBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

/**
 * 微应用搜索
 */

public class SmartMessageSearchApplyView extends FrameLayout {
    private ViewRecyclerViewWithDataResultPageBinding binding = null;
    private SmartMessageSearchAdapter applyAdapter = null;
    private Context context;
    private SmartSearchClickListener viewClickListener;
    private List<MultiItemEntity> data = new ArrayList<>();
    private String searchContent;
    /**
     * Tracks whether the list is at its top. It is set by the scroll listener on idle and set back
     * to true by setData and setChildListToTop.
     */
    private boolean isScrollTop = true;

    public SmartMessageSearchApplyView(Context context, SmartSearchClickListener listener) {
        super(context);
        this.context = context;
        this.viewClickListener = listener;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_recycler_view_with_data_result_page, null, false);
            addView(binding.getRoot());
            // Returning false keeps scrolling working while the host is told about every touch.
            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (viewClickListener != null) {
                        viewClickListener.onListMoveListener();
                    }
                    return false;
                }
            });
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The same idle logic as the combined view, reported with index 4: state 2
                    // when rows remain above, state 1 at the top, and 0 while moving.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        if (viewClickListener != null) {
                            if (recyclerView.canScrollVertically(-1)) {
                                isScrollTop = false;
                                viewClickListener.recyclerViewOnScroll(4, 2);
                            } else {
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(4, 1);
                            }
                        }
                    } else {
                        if (viewClickListener != null) {
                            viewClickListener.recyclerViewOnScroll(4, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // The index 4 here matches the first argument this view passes to
            // recyclerViewOnScroll.
            applyAdapter = new SmartMessageSearchAdapter(getContext(), data, 4);
            applyAdapter.setApplyClickListener(new SmartMessageSearchAdapter.ViewApplyClickListener() {
                @Override
                public void toMicroAppClick(ApplyMicroApp applyMicroApp) {
                    if (viewClickListener != null) {
                        viewClickListener.toMicroAppClick(applyMicroApp);
                    }
                }

                @Override
                public void toMicroAppContentDetailClick(AppContentBean appContentBean) {
                    if (viewClickListener != null) {
                        viewClickListener.toMicroAppContentDetailClick(appContentBean);
                    }
                }

                @Override
                public void toMoreMicroAppContentsViewClick(String appId, String appName, String searchContent, long total) {
                    if (viewClickListener != null) {
                        viewClickListener.toMoreMicroAppContentsViewClick(appId, appName, searchContent, total);
                    }
                }
            });

            // Reruns the search with the query stored by the last setData call, passing null as
            // the second argument.
            binding.dataError.btnRefresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.reSearchClick(searchContent, null);
                    }
                }
            });

            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(applyAdapter);
        }
    }

    /**
     * Unlike the combined view, this always clears data first, so each call fully replaces what is
     * shown.
     */
    public void setData(List<MultiItemEntity> list, String searchContentStr, SplitWithAnyCharacterBean keyWords, boolean serverFoRuiDaError) {
        this.searchContent = searchContentStr;
        // When serverFoRuiDaError is true, the list is ignored: the error panel is shown with
        // serverErrorLayout instead of noDataLayout, the list is hidden and emptied, state 1 is
        // reported, and the method returns before the common ending.
        if (serverFoRuiDaError) {//服务器错误
            if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                binding.dataError.getRoot().setVisibility(View.VISIBLE);
            }
            binding.dataError.noDataLayout.setVisibility(View.GONE);
            binding.dataError.serverErrorLayout.setVisibility(View.VISIBLE);
            if (binding.rvList.getVisibility() == View.VISIBLE) {
                binding.rvList.setVisibility(View.GONE);
            }
            data.clear();
            applyAdapter.notifyDataSetChanged();
            isScrollTop = true;
            if (viewClickListener != null) {
                viewClickListener.recyclerViewOnScroll(4, 1);
            }
            return;
        }
        // An empty query (as judged by StringUtils.isEmpty) shows a visible but empty list with
        // the error view hidden, rather than a no-result message.
        if (StringUtils.isEmpty(searchContentStr)) {
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            data.clear();
            applyAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list for a non-empty query shows noDataLayout with the query
            // HTML-escaped, so markup characters in it are shown as text.
            if (list == null || list.size() == 0) {
                binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContentStr) + "</font>” 相关的结果"));
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                binding.dataError.serverErrorLayout.setVisibility(View.GONE);
                if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE) {
                    binding.rvList.setVisibility(View.GONE);
                }
                data.clear();
                applyAdapter.notifyDataSetChanged();
            } else {
                // Results are wrapped in one spacer before and one after: [a1, a2] becomes [S, a1,
                // a2, S]. The adapter receives keyWords only in this branch.
                data.clear();
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                data.addAll(list);
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                applyAdapter.setKeyWords(keyWords);
                applyAdapter.notifyDataSetChanged();
            }
        }
        // Every path except the server error ends here: a fresh result set is treated as being at
        // the top and state 1 is reported.
        isScrollTop = true;
        if (viewClickListener != null) {
            viewClickListener.recyclerViewOnScroll(4, 1);
        }
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }

    /**
     * 调到列表顶部
     */
    public void setChildListToTop() {
        // Smooth scroll to row 0. The flag is set before the animation ends and is set again by
        // the scroll listener once scrolling is idle.
        RecyclerViewTopSmoothScroller scroller = new RecyclerViewTopSmoothScroller(getContext());
        scroller.setTargetPosition(0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        layoutManager.startSmoothScroll(scroller);
        isScrollTop = true;
    }
}

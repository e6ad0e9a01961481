/*
 * Shows the combined results of one search in a single RecyclerView. Local database results,
 * server results and dialogue results are merged into the field `data`, with TYPE_LEVEL_EMPTY
 * spacer rows between sections. The list is passed to the adapter at construction, and each setter
 * changes it in place and then calls notifyDataSetChanged. None of the setters clear old rows, so
 * clearData has to run before the results of a new query arrive. allDataSearchFinish is then
 * called to show the no-result message if nothing was added. Every adapter click is forwarded to
 * the SmartSearchClickListener, and scroll position is reported through recyclerViewOnScroll with
 * index 0.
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
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchAllBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.MessageAsMultiItemEntity;
import com.im.base.Event;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;

import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;

/**
 * 智能搜索全部
 */

public class SmartMessageSearchAllView extends FrameLayout {
    /**
     * Stays null until initView runs. initView checks for null, so inflation and listener setup
     * happen only once.
     */
    private ViewSmartMessageSearchAllBinding binding = null;
    private SmartMessageSearchAdapter allViewAdapter;
    private SmartSearchClickListener viewClickListener;
    /**
     * Rows shown by the adapter. Setters add to this list in place and then notify the adapter
     * rather than assigning a new list.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private String searchContent;
    /**
     * True when the list is at its top. The scroll listener sets it on each idle state. Setters,
     * clearData and setChildListToTop set it back to true directly.
     */
    private boolean isScrollTop = true;

    public SmartMessageSearchAllView(Context context, SmartSearchClickListener listener) {
        super(context);
        this.viewClickListener = listener;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_all, null, false);
            addView(binding.getRoot());
            // Returning false lets the RecyclerView still handle the touch and scroll. The
            // listener is notified on every touch event, including each move.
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
                    // On idle, canScrollVertically(-1) is true when content remains above, so the
                    // list is not at the top and state 2 is reported. At the top, state 1 is
                    // reported. Any non-idle state (dragging or settling) reports 0 without
                    // changing isScrollTop.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        if (viewClickListener != null) {
                            if (recyclerView.canScrollVertically(-1)) {
                                isScrollTop = false;
                                viewClickListener.recyclerViewOnScroll(0, 2);
                            } else {
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(0, 1);
                            }
                        }
                    } else {
                        if (viewClickListener != null) {
                            viewClickListener.recyclerViewOnScroll(0, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // The index 0 passed here matches the first argument this view passes to
            // recyclerViewOnScroll. The micro-app view uses 4 for both.
            allViewAdapter = new SmartMessageSearchAdapter(getContext(), data, 0);
            // Each adapter callback below is passed through unchanged to viewClickListener, and is
            // skipped when no listener was given.
            allViewAdapter.setUserClickListener(new SmartMessageSearchAdapter.ViewUserClickListener() {
                @Override
                public void toPrivateConversationClick(EaseUserInfo userInfo) {
                    if (viewClickListener != null) {
                        viewClickListener.toPrivateConversationClick(userInfo);
                    }
                }

                @Override
                public void toUserDetailClick(EaseUserInfo userInfo) {
                    if (viewClickListener != null) {
                        viewClickListener.toUserDetailClick(userInfo);
                    }
                }

                @Override
                public void toTelClick(EaseUserInfo userInfo) {
                    if (viewClickListener != null) {
                        viewClickListener.toTelClick(userInfo);
                    }
                }
            });
            allViewAdapter.setGroupClickListener(new SmartMessageSearchAdapter.ViewGroupClickListener() {
                @Override
                public void toGroupConversationClick(GroupInfo groupInfo) {
                    if (viewClickListener != null) {
                        viewClickListener.toGroupConversationClick(groupInfo);
                    }
                }
            });
            allViewAdapter.setMessageClickListener(new SmartMessageSearchAdapter.ViewMessageClickListener() {
                @Override
                public void toConversationClick(Object o) {
                    if (viewClickListener != null) {
                        viewClickListener.toConversationClick(o);
                    }
                }

                @Override
                public void toAllMessagesInConversationViewClick(String targetId, String tribeName, String searchContent, String avatarUrl, long total, boolean isServerSearch) {
                    if (viewClickListener != null) {
                        viewClickListener.toAllMessagesInConversationViewClick(targetId, tribeName, searchContent, avatarUrl, total, isServerSearch);
                    }
                }
            });
            allViewAdapter.setApplyClickListener(new SmartMessageSearchAdapter.ViewApplyClickListener() {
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
            allViewAdapter.setNoticeClickListener(new SmartMessageSearchAdapter.ViewNoticeClickListener() {
                @Override
                public void toNoticeDetailClick(NoticeResponse noticeBean) {
                    if (viewClickListener != null) {
                        viewClickListener.toNoticeDetailClick(noticeBean);
                    }
                }
            });
            allViewAdapter.setViewElsePagerListener(new SmartMessageSearchAdapter.ViewElsePagerListener() {
                @Override
                public void toMorePagerClick(String type) {
                    if (viewClickListener != null) {
                        viewClickListener.toMorePagerClick(type);
                    }
                }
            });
            // With no item animator, notifyItemChanged from upDataGroupAvatar redraws the row in
            // place instead of animating it.
            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(allViewAdapter);
        }
    }

    /**
     * 本地数据
     */
    public void setLocalDBData(List<MultiItemEntity> messages, List<MultiItemEntity> list, String searchContentStr, SplitWithAnyCharacterBean keyWords) {
        // A new local result set always starts at the top, so the host is told state 1 before the
        // rows change.
        isScrollTop = true;
        if (viewClickListener != null) {
            viewClickListener.recyclerViewOnScroll(0, 1);
        }
        this.searchContent = searchContentStr;
        //联系人
        if (list != null && list.size() > 0) {
            // Contacts go at the front. If data is empty, the list is wrapped in spacers: [c1]
            // becomes [S, c1, S]. If server rows are already there, e.g. [S, w1, S], the list is
            // inserted at 0 and a spacer is put before it, giving [S, c1, S, w1, S].
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                data.addAll(list);
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            } else {
                data.addAll(0, list);
                data.add(0, new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            }
        }
        //消息结果
        if (messages != null && messages.size() > 0) {
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                data.addAll(messages);
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));

            } else {
                data.addAll(0, messages);
                data.add(0, new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));

            }
        }
        // Only shows the list and hides the error view. When nothing was added, the views are left
        // as they were, and allDataSearchFinish handles the empty case.
        if (data.size() > 0) {
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
        }
        allViewAdapter.setKeyWords(keyWords);
        allViewAdapter.notifyDataSetChanged();
    }

    /**
     * 服务器数据
     */
    public void setServerData(List<MultiItemEntity> weatherList, List<MultiItemEntity> consumptionList, List<MultiItemEntity> dispatchUnitList, String searchContentStr, SplitWithAnyCharacterBean keyWords) {
        // Server sections are appended at the end and do not reset isScrollTop. Each non-empty
        // list gets a trailing spacer, and a leading spacer is added only when data is still
        // empty. Because local rows are inserted at the front and server rows added at the back,
        // the order does not depend on which arrives first. Server then local gives [S, w1, S],
        // then [S, m1, S, w1, S]. Local then server gives [S, m1, S], then the same result.
        this.searchContent = searchContentStr;
        if (weatherList != null && weatherList.size() > 0) {
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            }
            data.addAll(weatherList);
            data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
        }
        if (consumptionList != null && consumptionList.size() > 0) {
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            }
            data.addAll(consumptionList);
            data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
        }
        // dispatchUnitList follows the same rule, so with all three lists present and data empty
        // the rows are [S, weather..., S, consumption..., S, dispatch..., S].
        if (dispatchUnitList != null && dispatchUnitList.size() > 0) {
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            }
            data.addAll(dispatchUnitList);
            data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
        }
        if (data.size() > 0) {
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
        }
        allViewAdapter.setKeyWords(keyWords);
        allViewAdapter.notifyDataSetChanged();
    }

    /**
     * 本地更多--对话
     */
    public void setDialogueDataFromDB(List<MultiItemEntity> messages, String searchContent, SplitWithAnyCharacterBean keyWords) {
        // The parameter hides the field of the same name, hence the explicit this. Messages are
        // appended after a single leading spacer, with no trailing spacer, unlike the other
        // setters.
        this.searchContent = searchContent;
        //谈话
        if (messages != null && messages.size() > 0) {
            data.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            data.addAll(messages);
        }
        if (data.size() > 0) {
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
        }

        allViewAdapter.setKeyWords(keyWords);
        allViewAdapter.notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Resets the view to its initial state: no rows, both the list and the error view hidden,
        // and the host told the list is at the top (state 1).
        data.clear();
        isScrollTop = true;
        allViewAdapter.notifyDataSetChanged();
        if (binding.rvList.getVisibility() == View.VISIBLE) {
            binding.rvList.setVisibility(View.GONE);
        }
        if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
            binding.dataError.getRoot().setVisibility(View.GONE);
        }
        if (viewClickListener != null) {
            viewClickListener.recyclerViewOnScroll(0, 1);
        }
    }

    /*************************************全部搜索完成******************************************/
    public void allDataSearchFinish() {
        // Acts only when no setter added a row. It uses the searchContent stored by the most
        // recent setter. htmlEncode escapes the query so that characters such as < are shown as
        // text rather than read as markup by Html.fromHtml.
        if (data.size() == 0) {
            binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果"));
            // noDataLayout is made visible only together with the root. If the error root is
            // already visible, only the text is replaced.
            if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                binding.dataError.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    //是否在顶部
    public boolean isScrollTop() {
        return isScrollTop;
    }

    /**
     * 调到列表顶部
     */
    public void setChildListToTop() {
        // Smooth scroll to row 0. isScrollTop is set at once, before the scroll finishes, and the
        // scroll listener sets it again when scrolling becomes idle.
        RecyclerViewTopSmoothScroller scroller = new RecyclerViewTopSmoothScroller(getContext());
        scroller.setTargetPosition(0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        layoutManager.startSmoothScroll(scroller);
        isScrollTop = true;
    }

    //群头像刷新
    public void upDataGroupAvatar(Event.GroupAvatarRefresh event) {
        // Redraws every row that shows the refreshed group's avatar. Group rows are matched on
        // their group id. Message rows are matched on the server dialogue id or the local
        // conversation target id, depending on isServerSearch. Only matching positions are
        // notified.
        String groupId = event.getTribeAvatarBean().getGroupId();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Group rows are cast to GroupInfoAsMultiItemEntity and matched on their group id.
                if (data.get(i).getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_GROUP) {
                    if (groupId.equals(((GroupInfoAsMultiItemEntity) data.get(i)).getGroupInfo().getGroupId())) {
                        allViewAdapter.notifyItemChanged(i);
                    }
                } else if (data.get(i).getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_MESSAGE) {
                    // Server and local message rows keep the conversation id in different objects,
                    // so the flag picks which one to compare.
                    if (((MessageAsMultiItemEntity) data.get(i)).isServerSearch()) {
                        if (groupId.equals(((MessageAsMultiItemEntity) data.get(i)).getResultServer().getDialogueId())) {
                            allViewAdapter.notifyItemChanged(i);
                        }
                    } else {
                        if (groupId.equals(((MessageAsMultiItemEntity) data.get(i)).getResultDB().getConversation().getTargetId())) {
                            allViewAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }
}

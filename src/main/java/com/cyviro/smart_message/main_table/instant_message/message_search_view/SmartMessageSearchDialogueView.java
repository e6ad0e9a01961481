/*
 * A search-result panel that shows matched conversations in a RecyclerView and swaps to a "no
 * results" message when a search comes back empty. Callers push rows in through
 * setDialogueDataFromDB or setServerData, or reset the panel with clearData; either setter
 * replaces the whole row list and redraws it. Clicks on rows, touches and scroll state are passed
 * on to the SmartSearchClickListener given at construction, and every callback is skipped when
 * that listener is null. isScrollTop follows whether the list rests at its top and can be read by
 * the host.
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchDialogueBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SearchResultBean;
import com.cyviro.smart_message.server_interface.GlobalSearchInterface;
import com.im.base.Event;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

public class SmartMessageSearchDialogueView extends FrameLayout {

    private ViewSmartMessageSearchDialogueBinding binding;

    private SmartMessageSearchAdapter dialogueAdapter;

    private String searchContent;
    /**
     * Sent as "pageNum" by searchDataFromServer; nothing shown here changes it.
     */
    private String pageNum = "2";               //请求的页码
    /**
     * Sent under the key "typeSize", not "pageSize".
     */
    private String pageSize = "10";             //每页显示的数目
    /**
     * True when the list was last seen resting at its top; it starts true because an empty or
     * fresh list is at the top.
     */
    private boolean isScrollTop = true;

    /**
     * Sent as "lastDataTime" in the server request.
     */
    private String lastDialogueTime;

    /**
     * The same list object is given to the adapter's constructor, so the setters change it in
     * place with clear and addAll and then notify, and never replace it.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private SmartSearchClickListener viewClickListener;
    /**
     * Holds the subscriber of the request in flight; it is set back to null on both success and
     * failure.
     */
    private DefaultSubscriber defaultSubscriber;

    public SmartMessageSearchDialogueView(Context context, SmartSearchClickListener viewClickListener) {
        super(context);
        // Clearing binding before initView makes its null check pass, so the layout is inflated
        // exactly once here.
        binding = null;
        this.viewClickListener = viewClickListener;
        initView();
    }

    private void initView() {
        if (binding == null) {
            // Inflated without a parent, so the root's layout_ attributes are dropped and addView
            // gives it this FrameLayout's default params.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_dialogue, null, false);
            addView(binding.getRoot());

            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Called for every touch event on the list (down, move, up), not only for
                    // drags.
                    if (viewClickListener != null){
                        viewClickListener.onListMoveListener();
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls and handles clicks.
                    return false;
                }
            });
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The listener gets a second argument of 0 while the list moves, 1 when it
                    // settles at the top and 2 when it settles anywhere else; the first argument
                    // is always 3, the same value given to the adapter.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //说明滑动停止了
                        if (viewClickListener != null){
                            // canScrollVertically(-1) is false only when no content lies above,
                            // which means the first row is fully at the top.
                            if (recyclerView.canScrollVertically(-1)) {
                                //列表未处于顶部
                                isScrollTop = false;
                                viewClickListener.recyclerViewOnScroll(3, 2);
                            } else {
                                //列表已处于顶部
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(3, 1);
                            }
                        }


                    } else {
                        //说明它在滚动
                        if (viewClickListener != null){
                            viewClickListener.recyclerViewOnScroll(3, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Wired before setAdapter so the click listeners are already present when the first
            // rows bind.
            dialogueAdapter = new SmartMessageSearchAdapter(getContext(), data, 3);
            dialogueAdapter.setMessageClickListener(new SmartMessageSearchAdapter.ViewMessageClickListener() {
                @Override
                public void toConversationClick(Object chatSession) {
                    if (viewClickListener != null){
                        viewClickListener.toConversationClick(chatSession);
                    }
                }

                @Override
                public void toAllMessagesInConversationViewClick(String key, String conversationId, String messageId, String searchContent, long time, boolean isFromSingle) {
                    if (viewClickListener != null){
                        viewClickListener.toAllMessagesInConversationViewClick(key, conversationId, messageId, searchContent, time, isFromSingle);
                    }
                }
            });
            dialogueAdapter.setViewElsePagerListener(new SmartMessageSearchAdapter.ViewElsePagerListener() {
                @Override
                public void toMorePagerClick(String lastDialogueTime) {
                }
            });
            // With no item animator, notifyItemChanged from an avatar refresh rebinds the row
            // without the default change animation.
            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(dialogueAdapter);
        }
    }

    public void clearData() {
        // Undoes whatever an earlier empty result did to visibility, so the next search starts
        // with the list showing and the error view hidden.
        if (binding.rvList.getVisibility() == View.GONE){
            binding.rvList.setVisibility(View.VISIBLE);
        }
        if (binding.dataError.getRoot().getVisibility() == View.VISIBLE){
            binding.dataError.getRoot().setVisibility(View.GONE);
        }

        // The stored query is cleared as well as the rows, so a later server request would send an
        // empty searchContent.
        searchContent = "";
        data.clear();
        dialogueAdapter.notifyDataSetChanged();
    }

    public void setDialogueDataFromDB(List<MultiItemEntity> data, String searchContent, SplitWithAnyCharacterBean splitWithAnyCharacterBean) {
        // On a null or empty result the row list is left as it was; only visibility changes, and
        // only when the query is non-empty. With an empty query nothing is shown or hidden, and
        // the host is just told the list is at its top.
        if (data == null || data.size() == 0) {
            if (!StringUtils.isEmpty(searchContent)) {
                // The query is HTML-escaped before it is placed in the fromHtml markup, so
                // characters such as < or & in the user's text show as typed inside the colored
                // span.
                binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果"));
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);

                if (binding.dataError.getRoot().getVisibility() == View.GONE){
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE){
                    binding.rvList.setVisibility(View.GONE);
                }
            }
            isScrollTop = true;
            if (viewClickListener != null){
                viewClickListener.recyclerViewOnScroll(3, 1);
            }
            return;
        }

        if (binding.rvList.getVisibility() == View.GONE){
            binding.rvList.setVisibility(View.VISIBLE);
        }
        if (binding.dataError.getRoot().getVisibility() == View.VISIBLE){
            binding.dataError.getRoot().setVisibility(View.GONE);
        }

        this.data.clear();
        this.data.addAll(data);
        // Keywords are set before notifyDataSetChanged so that rebinding rows can use them for
        // highlighting.
        dialogueAdapter.setKeyWords(splitWithAnyCharacterBean);
        dialogueAdapter.notifyDataSetChanged();
        // New rows are shown from the first position, so the state is reset to top and reported as
        // 1 without waiting for a scroll event.
        isScrollTop = true;
        if (viewClickListener != null){
            viewClickListener.recyclerViewOnScroll(3, 1);
        }
    }

    public void setServerData(List<MultiItemEntity> data, String searchContent, SplitWithAnyCharacterBean splitWithAnyCharacterBean) {
        // Unlike setDialogueDataFromDB, this stores the query first, even when the result is
        // empty; apart from that the two methods run the same steps.
        this.searchContent = searchContent;

        if (data == null || data.size() == 0) {
            if (!StringUtils.isEmpty(searchContent)) {
                binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果"));
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                if (binding.dataError.getRoot().getVisibility() == View.GONE){
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE){
                    binding.rvList.setVisibility(View.GONE);
                }
            }
            isScrollTop = true;
            if (viewClickListener != null){
                viewClickListener.recyclerViewOnScroll(3, 1);
            }
            return;
        }

        if (binding.rvList.getVisibility() == View.GONE){
            binding.rvList.setVisibility(View.VISIBLE);
        }
        if (binding.dataError.getRoot().getVisibility() == View.VISIBLE){
            binding.dataError.getRoot().setVisibility(View.GONE);
        }

        this.data.clear();
        this.data.addAll(data);
        dialogueAdapter.setKeyWords(splitWithAnyCharacterBean);
        dialogueAdapter.notifyDataSetChanged();
        isScrollTop = true;
        if (viewClickListener != null){
            viewClickListener.recyclerViewOnScroll(3, 1);
        }
    }

    /**
     * Reflects the last idle scroll state, a data load or a call to setChildListToTop, whichever
     * came last.
     */
    public boolean isScrollTop() {
        return isScrollTop;
    }

    public void setChildListToTop() {
        // Smooth-scrolls to position 0 with a scroller from com.zg.android_utils; the cast below
        // works because initView installed a LinearLayoutManager.
        RecyclerViewTopSmoothScroller linearSmoothScroller = new RecyclerViewTopSmoothScroller(getContext());
        linearSmoothScroller.setTargetPosition(0);
        LinearLayoutManager manager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        manager.startSmoothScroll(linearSmoothScroller);
        // Set right away rather than when the animation ends; the idle callback will set it again
        // once scrolling stops.
        isScrollTop = true;
    }

    /**
     * Only the first group row whose group id matches is refreshed. If there are no rows or no
     * match, nothing happens.
     */
    public void upDataGroupAvatar(Event.GroupAvatarRefresh avatarRefresh) {
        // The group id comes from the event's avatar bean and is compared with each group row's
        // own id.
        String groupId = avatarRefresh.getTribeAvatarBean().getGroupId();

        int index = -1;
        // The guard checks the adapter's count while the loop walks data. For rows [other, group
        // g1, group g2] and groupId g2, the loop stops at i = 2 and row 2 is rebound.
        if (dialogueAdapter != null && dialogueAdapter.getItemCount() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Group items are cast to GroupInfoAsMultiItemEntity to read their group id.
                if (data.get(i).getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_GROUP) {
                    if (groupId.equals(((GroupInfoAsMultiItemEntity)data.get(i)).getGroupInfo().getGroupId())) {
                        index = i;
                        break;
                    }
                }
            }

            if (index > -1) {
                dialogueAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Builds the request from the current company's corpId, accountId and user id in PrefManager,
     * together with the paging fields and the stored query.
     */
    private void searchDataFromServer() {
        ArrayMap<String, String> serverMap = new ArrayMap<>();
        serverMap.put("corpId", PrefManager.getCurrentCompany().getCorpId());
        serverMap.put("accountId", PrefManager.getCurrentCompany().getAccountId());
        serverMap.put("corpUserId", PrefManager.getCurrentCompany().getId());
        serverMap.put("requestType", "1");
        serverMap.put("typeSize", pageSize);
        serverMap.put("pageNum", pageNum);
        serverMap.put("lastDataTime", lastDialogueTime);
        serverMap.put("searchContent", searchContent);
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<SearchResultBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<SearchResultBean> result) {
                super.onSuccess(result);


                defaultSubscriber = null;
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                defaultSubscriber = null;
            }
        };
        // The request is subscribed at once, and its outcome arrives through defaultSubscriber's
        // onSuccess or onFail.
        RetrofitHandler.getService(GlobalSearchInterface.class).getSearchData(serverMap)
                .subscribe(defaultSubscriber);
    }

}

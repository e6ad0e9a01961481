/*
 * Shows group search results in a RecyclerView and lets the user narrow them by organisation scope
 * (in-org or external) and reorder them by recent activity or creation time. A caller passes
 * results into setGroupData, which keeps them in sourceData; searchDataByCondition then sorts and
 * filters sourceData and rebuilds showData, the list shown through searchGroupAdapter. The filter
 * buttons, the order toggle and the reset control all change the shared fields chooseZuZhiOrWaiXie
 * and orderBy, then call searchDataByCondition again. Scroll position and touch activity are
 * reported to SmartSearchClickListener, and an empty-results panel replaces the list when nothing
 * matches.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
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
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchGroupBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.im.base.Event;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import greendao.bean_dao.GroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

/**
 * A FrameLayout that inflates its own data-bound layout in the constructor, so it is ready to use
 * once constructed.
 */
public class SmartMessageSearchGroupView extends FrameLayout {
    private Context context;
    private SmartSearchClickListener viewClickListener;
    private ViewSmartMessageSearchGroupBinding binding=null;
    private boolean isScrollTop = true;
    /**
     * Built over showData; the view only changes showData in place (clear/add) and then calls a
     * notify method.
     */
    private SmartMessageSearchAdapter searchGroupAdapter;
    /**
     * Full result set from the last non-empty setGroupData call; sorting reorders it in place, so
     * it is reordered for later renders.
     */
    private List<MultiItemEntity> sourceData = new ArrayList<>();//源数据
    private List<MultiItemEntity> showData = new ArrayList<>();//显示的数据
    /**
     * Starts from the constructor argument, so a caller can open the view with a filter already
     * applied.
     */
    private int chooseZuZhiOrWaiXie = -1;//是否选择组织内/外联--1表示默认，0指组织内，1表示外联
    private int orderBy = 0;//0表示最近活跃，1表示最新创建
    /**
     * Kept so the empty-results message can quote the query after a filter or order change, when
     * no new text is passed in.
     */
    private String searchContent;

    public SmartMessageSearchGroupView(Context context, SmartSearchClickListener viewClickListener, int chooseZuZhiOrWaiXie) {
        super(context);
        this.context = context;
        this.viewClickListener = viewClickListener;
        this.chooseZuZhiOrWaiXie = chooseZuZhiOrWaiXie;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_group, null, false);
            addView(binding.getRoot());

            //listview滑动事件
            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false below lets the RecyclerView still handle the touch; the
                    // listener is only told that the list is being touched.
                    if (viewClickListener != null){
                        viewClickListener.onListMoveListener();
                    }
                    return false;
                }
            });
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Second argument to recyclerViewOnScroll: 0 while moving, 1 when idle at the
                    // top, 2 when idle elsewhere. canScrollVertically(-1) is false only when no
                    // content lies above.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){//滑动停止
                        if (viewClickListener != null){
                            if (recyclerView.canScrollVertically(-1)) {//未在顶部
                                isScrollTop = false;
                                viewClickListener.recyclerViewOnScroll(2, 2);
                            } else {//滑动到顶部
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(2, 1);
                            }
                        }
                    }else{//滑动中
                        if (viewClickListener != null){
                            viewClickListener.recyclerViewOnScroll(2, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // The trailing 2 is the same first value this view passes to recyclerViewOnScroll.
            searchGroupAdapter = new SmartMessageSearchAdapter(getContext(), showData, 2);
            searchGroupAdapter.setGroupClickListener(new SmartMessageSearchAdapter.ViewGroupClickListener() {
                @Override
                public void toGroupConversationClick(GroupInfo groupInfo) {
                    if (viewClickListener != null){
                        viewClickListener.toGroupConversationClick(groupInfo);
                    }
                }
            });

            // Without an item animator, notifyItemChanged from the avatar refresh redraws the row
            // in place with no change animation.
            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(searchGroupAdapter);

            // throttleFirst lets only the first click within each one-second window through, so
            // rapid taps do not rebuild the list repeatedly.
            RxView.clicks(binding.layoutReSet)
                    .throttleFirst(1, TimeUnit.SECONDS)//清除
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Already at the defaults (recent-activity order, no scope filter), so
                            // there is nothing to reset and the list is left as is.
                            if (orderBy == 0 && chooseZuZhiOrWaiXie == -1){
                                return;
                            }
                            reSetJianSuoCondition();
                            searchDataByCondition();
                        }
                    });

            RxView.clicks(binding.layoutOrderBy)
                    .throttleFirst(1, TimeUnit.SECONDS)//排序方式
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Flips between 0 and 1 on each tap, e.g. 0 → 1 (newest created) → 0
                            // (recent activity).
                            orderBy = orderBy == 0 ? 1 : 0;//更改排序
                            binding.tvOrder.setText(orderBy == 0 ? "最近活跃" : "最新创建");
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });
            RxView.clicks(binding.btnChooseZuZhi)
                    .throttleFirst(1, TimeUnit.SECONDS)//组织内按钮
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Tapping in-org again clears the filter: -1 → 0 → -1. If external (1)
                            // was active it becomes 0, and the external button is restyled as
                            // unselected below, since only one scope can be active.
                            chooseZuZhiOrWaiXie = chooseZuZhiOrWaiXie == 0 ? -1 : 0;//是否之前选择过组织内
                            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,chooseZuZhiOrWaiXie == 0 ? R.color.color_3E7EFF : R.color.color_8F959E));
                            binding.btnChooseZuZhi.setBackgroundResource(chooseZuZhiOrWaiXie == 0 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
                            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
                            binding.btnChooseWaiXie.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });

            RxView.clicks(binding.btnChooseWaiXie)
                    .throttleFirst(1, TimeUnit.SECONDS)//组织外按钮
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Mirror of the in-org toggle: -1 → 1 → -1, or 0 → 1, with the in-org
                            // button restyled as unselected.
                            chooseZuZhiOrWaiXie = chooseZuZhiOrWaiXie == 1 ? -1 : 1;//是否之前选择过组织外
                            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,chooseZuZhiOrWaiXie == 1 ? R.color.color_3E7EFF : R.color.color_8F959E));
                            binding.btnChooseWaiXie.setBackgroundResource(chooseZuZhiOrWaiXie == 1 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
                            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
                            binding.btnChooseZuZhi.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });

            // Applies the starting filter passed to the constructor to both buttons; the click
            // handlers keep this styling in step afterwards.
            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,chooseZuZhiOrWaiXie == 0 ? R.color.color_3E7EFF : R.color.color_8F959E));
            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,chooseZuZhiOrWaiXie == 1 ? R.color.color_3E7EFF : R.color.color_8F959E));
            binding.btnChooseZuZhi.setBackgroundResource(chooseZuZhiOrWaiXie == 0 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
            binding.btnChooseWaiXie.setBackgroundResource(chooseZuZhiOrWaiXie == 1 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);

            //重设按钮
            binding.layoutReSet.setVisibility(chooseZuZhiOrWaiXie == -1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Restores both fields to their defaults and resets every control that shows them; callers
     * re-run searchDataByCondition afterwards to rebuild the list.
     */
    private void reSetJianSuoCondition() {
        chooseZuZhiOrWaiXie = -1;//清除筛选
        orderBy = 0;//最近活跃
        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
        binding.btnChooseZuZhi.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
        binding.btnChooseWaiXie.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
        binding.tvOrder.setText("最近活跃");
        binding.layoutReSet.setVisibility(View.GONE);
    }

    /**
     * The reset control is shown when either a scope filter is set or the order is "newest
     * created"; with orderBy 0 and no filter it is hidden.
     */
    private void setResetBtn() {
        //重设按钮
        boolean hasSelect = chooseZuZhiOrWaiXie != -1 ? true : false;
        if (orderBy == 0) {
            hasSelect = hasSelect ? true : false;
        } else {
            hasSelect = true;
        }
        binding.layoutReSet.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Three cases. An empty query clears both lists and shows the empty list. A null or empty
     * result list shows the no-results panel. Otherwise the results replace sourceData and are
     * rendered, through searchDataByCondition if a filter or order is active.
     */
    public void setGroupData(List<MultiItemEntity> list, String searchContent, SplitWithAnyCharacterBean keyWordsBean) {
        this.searchContent = searchContent;
        // The empty-query branch calls no showNoDateView, so it sets list and panel visibility
        // itself.
        if (StringUtils.isEmpty(searchContent)){//搜索内容为空
            if (binding.rvList.getVisibility() == View.GONE){
                binding.rvList.setVisibility(View.VISIBLE);
            }
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE){
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            sourceData.clear();
            showData.clear();
            searchGroupAdapter.notifyDataSetChanged();
            isScrollTop = true;
            if(viewClickListener != null){
                viewClickListener.recyclerViewOnScroll(2,1);
            }
        }else if(list == null || list.size() == 0){//列表为空
            // Only visibility changes here; sourceData and showData are not cleared in this
            // branch.
            showNoDateView(true);
            isScrollTop = true;
            if(viewClickListener != null){
                viewClickListener.recyclerViewOnScroll(2,1);
            }
        }else {
            showNoDateView(false);
            sourceData.clear();
            showData.clear();
            sourceData.addAll(list);
            // Passes the split keywords to the adapter before rows are rebuilt, so the refreshed
            // rows use the new keywords.
            searchGroupAdapter.setKeyWords(keyWordsBean);
            // In the default mode the list keeps the order the caller supplied; no sort is run.
            if (orderBy == 0 && chooseZuZhiOrWaiXie == -1) {//未进行任何筛选和排序的时候
                showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                // With chooseZuZhiOrWaiXie at -1 in this branch, the header label always resolves
                // to the general group title; the count is the full result size.
                AssistAsMultiItemEntity assistAsMultiItemEntity = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, chooseZuZhiOrWaiXie == 0 ? "组织群" : chooseZuZhiOrWaiXie == 1 ? "外联群" : "群组", sourceData.size());
                showData.add(assistAsMultiItemEntity);
                ((GroupInfoAsMultiItemEntity) sourceData.get(sourceData.size() - 1)).setLastOne(true);
                showData.addAll(sourceData);
                showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                searchGroupAdapter.notifyDataSetChanged();
                isScrollTop = true;
                if(viewClickListener != null){
                    viewClickListener.recyclerViewOnScroll(2,1);
                }
            }else{
                //根据筛选和排序的情况进行数据更新
                searchDataByCondition();
            }
        }
    }

    //根据搜索条件进行二次筛选和排序
    private void searchDataByCondition() {
        // Every rebuild jumps the reported state to "at top", because the reordered list is
        // treated as starting fresh.
        isScrollTop = true;
        if(viewClickListener != null){
            viewClickListener.recyclerViewOnScroll(2,1);
        }

        //根据筛选和排序的情况进行数据更新
        Collections.sort(sourceData, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                ((GroupInfoAsMultiItemEntity) o1).setLastOne(false);
                ((GroupInfoAsMultiItemEntity) o2).setLastOne(false);
                if (orderBy != 0) {
                    //创建时间相同时按最近活跃排序
                    if (((GroupInfoAsMultiItemEntity) o2).getGroupInfo().getCreateAt() > ((GroupInfoAsMultiItemEntity) o1).getGroupInfo().getCreateAt()) {
                        return 1;
                    } else if (((GroupInfoAsMultiItemEntity) o1).getGroupInfo().getCreateAt() > ((GroupInfoAsMultiItemEntity) o2).getGroupInfo().getCreateAt()) {
                        return -1;
                    }
                }
                if (((GroupInfoAsMultiItemEntity) o2).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) o1).getGroupConversationTime()) {
                    return 1;
                } else if (((GroupInfoAsMultiItemEntity) o1).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) o2).getGroupConversationTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        //根据筛选条件展示数据
        List<MultiItemEntity> resultList = new ArrayList<>();
        if (chooseZuZhiOrWaiXie == 0) {//--选择了组织内的群
            for (MultiItemEntity bean : sourceData) {
                // Scope is read from groupType: below 10 counts as in-org, 10 or more as external,
                // as the next branch's comment states. getItemType is also checked before the
                // cast.
                if (bean.getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_GROUP && ((GroupInfoAsMultiItemEntity) bean).getGroupInfo().getGroupType() < 10) {
                    resultList.add(bean);
                }
            }
        } else if (chooseZuZhiOrWaiXie == 1) {//--选择了组织外的群--group_type >= 10   外联群
            for (MultiItemEntity bean : sourceData) {
                if (bean.getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_GROUP && ((GroupInfoAsMultiItemEntity) bean).getGroupInfo().getGroupType() >= 10) {
                    resultList.add(bean);
                }
            }
        } else {//--没有选择
            // No scope filter keeps every sorted item, so the header count equals
            // sourceData.size().
            resultList.addAll(sourceData);
        }

        // The rows are a spacer, a header with a label and count, the groups, then a
        // closing spacer. Two groups therefore give five rows, and the first group sits at
        // position 2.
        showData.clear();
        // An empty resultList leaves showData empty and shows the no-results panel. The adapter is
        // still notified below, so stale rows are not drawn.
        if (resultList.size() > 0) {
            showNoDateView(false);
            ((GroupInfoAsMultiItemEntity) resultList.get(resultList.size() - 1)).setLastOne(true);
            showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            // Header label follows the scope filter: in-org title for 0, external title for 1,
            // general title for -1.
            AssistAsMultiItemEntity assistAsMultiItemEntity = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, chooseZuZhiOrWaiXie == 0 ? "组织群" : chooseZuZhiOrWaiXie == 1 ? "外联群" : "群组", resultList.size());
            showData.add(assistAsMultiItemEntity);
            showData.addAll(resultList);
            showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
        } else {
            showNoDateView(true);
        }
        searchGroupAdapter.notifyDataSetChanged();
    }

    /*判断recyclerView是否滑动到顶部
     */
    public boolean isScrollTop() {
        // Reflects the last idle scroll state or the last explicit reset, not a live measurement
        // of the RecyclerView.
        return isScrollTop;
    }

    /*recyclerView滚动到最顶端
     */
    public void setChildListToTop() {
        // Smooth-scrolls to position 0; the custom scroller is given that target before the layout
        // manager starts it.
        RecyclerViewTopSmoothScroller scroller = new RecyclerViewTopSmoothScroller(getContext());
        scroller.setTargetPosition(0);
        ((LinearLayoutManager) binding.rvList.getLayoutManager()).startSmoothScroll(scroller);
        // Set at once, before the smooth scroll has finished, so isScrollTop() returns true during
        // the animation.
        isScrollTop = true;
    }

    //刷新头像
    public void upDataGroupAvatar(Event.GroupAvatarRefresh event) {
        // Nothing is shown yet, so there is no row to refresh.
        if (searchGroupAdapter == null || searchGroupAdapter.getItemCount() == 0) {
            return;
        }

        String groupId = event.getTribeAvatarBean().getGroupId();
        int position = -1;
        // Linear scan of the rows on screen. Spacer and header rows are skipped by the item-type
        // check, and only the first row with a matching groupId is refreshed.
        for (int i = 0; i < showData.size(); i++) {
            if (showData.get(i).getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_GROUP && groupId.equals(((GroupInfoAsMultiItemEntity) showData.get(i)).getGroupInfo().getGroupId())) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            // A single-row refresh, so the rest of the list is not rebound just to update one
            // avatar.
            searchGroupAdapter.notifyItemChanged(position);
        }
    }


    //没有搜索到数据
    private void showNoDateView(boolean showEmptyView) {
        if (showEmptyView) {
            // With no query there is nothing to quote, so both the list and the panel are hidden,
            // leaving the area blank.
            if (searchContent == null || searchContent.length() == 0){
                if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                    binding.dataError.getRoot().setVisibility(View.GONE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE) {
                    binding.rvList.setVisibility(View.GONE);
                }
                return;
            }
            //存在搜索内容
            String noData ="";
            // The query is HTML-escaped before it goes into the markup, so characters like < or &
            // in the user's text are displayed literally by Html.fromHtml rather than read as
            // tags.
            String safeContent = TextUtils.htmlEncode(searchContent);
            // The wording depends on whether a filter or a non-default order is active: a general
            // "no results" message, or one saying nothing matches under the current filter.
            if (orderBy == 0 && chooseZuZhiOrWaiXie == -1){//没有排序和筛选
                noData = "抱歉，没有找到 “<font color='#3E7EFF'>"+safeContent+"</font>” 相关的结果";
            }else{
                noData = "该筛选条件下，未找到 “<font color='#3E7EFF'>"+safeContent+"</font>” 的结果";
            }
            binding.dataError.tvNoSearchData.setText(Html.fromHtml(noData));

            // The inner noDataLayout is also made visible when the panel first appears, so the
            // message is shown even if that inner view was hidden.
            if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                binding.dataError.getRoot().setVisibility(View.VISIBLE);
            }
            if (binding.rvList.getVisibility() == View.VISIBLE) {
                binding.rvList.setVisibility(View.GONE);
            }
        } else {
            // Visibility is checked before each change, so calling this repeatedly with the same
            // argument has no further effect.
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
        }
    }
}

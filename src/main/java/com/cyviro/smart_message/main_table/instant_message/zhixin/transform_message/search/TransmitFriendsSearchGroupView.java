/*
 * Shows group search results in a RecyclerView, with a filter bar that sorts by recent activity or
 * by creation time and narrows the list to groups whose type is below 10 or at least 10.
 * setGroupData keeps the full result in sourceData and builds the rows to display in showData, the
 * list handed to the adapter. When a sort or filter is active, searchDataByCondition re-sorts
 * sourceData in place and rebuilds showData. Filter-bar clicks change orderBy and
 * chooseZuZhiOrWaiXie, restyle the buttons and rerun that rebuild. Touch, scroll and group taps go
 * to the TransmitSearchClickListener, with page index 2 on every scroll report, and isScrollTop
 * records whether the list sits at its top.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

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
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.im.base.Event;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

public class TransmitFriendsSearchGroupView extends FrameLayout {

    private Context context;
    private boolean isRadio;

    private ViewSmartMessageSearchGroupBinding binding = null;

    private TransmitSearchAdapter groupAdapter;


    private TransmitSearchClickListener transmitSearchClickListener = null;

    /**
     * True when the list is at its top. The idle-scroll handler sets it, and so does every data
     * rebuild or scroll-to-top request, since each of these also reports state 1 to the listener.
     * Callers read it through isScrollTop().
     */
    private boolean isScrollTop = true;

    private String searchContent;

    //筛选状态存储
    private int orderBy;//0:最近活跃; 1:最新创建;
    /**
     * orderBy starts at 0, so a new view begins with the default conditions: recent activity and
     * no filter.
     */
    private int chooseZuZhiOrWaiXie = -1;//0:筛选组织群; 1:筛选外联群;-1:表示无筛选

    /**
     * sourceData holds every group from the last non-empty search. showData holds the rows
     * actually shown, including the spacer and header items around the groups.
     */
    private List<MultiItemEntity> sourceData = new ArrayList<>();
    private List<MultiItemEntity> showData = new ArrayList<>();

    public TransmitFriendsSearchGroupView(Context context, ArrayList<String> userChooses, ArrayList<String> groupChooses,
                                          ArrayList<ChoosedInfoEntity> choosedInfoEntities,
                                       boolean isRadio,TransmitSearchClickListener transmitSearchClickListener) {
        super(context);
        this.context = context;
        this.isRadio = isRadio;
        this.transmitSearchClickListener = transmitSearchClickListener;
        initView(userChooses,groupChooses,choosedInfoEntities);
    }

    private void initView(ArrayList<String> userChooses, ArrayList<String> groupChooses,
                          ArrayList<ChoosedInfoEntity> choosedInfoEntities) {
        // The guard makes inflation and listener wiring happen once, even if initView were called
        // again.
        if(binding == null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(inflater,R.layout.view_smart_message_search_group,null,false);
            View rootView = binding.getRoot();
            addView(rootView);

            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(transmitSearchClickListener!=null){
                        transmitSearchClickListener.onListMoveListener();
                    }
                    // Returning false leaves the touch unconsumed, so the RecyclerView still
                    // scrolls; the listener is only told that the list is being moved.
                    return false;
                }
            });

            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, canScrollVertically(-1) tells whether any content lies
                    // above. State 1 means the list is at its top and state 2 means it is not. Any
                    // other scroll state, dragging or settling, is reported as 0.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE){
                        if(transmitSearchClickListener!=null){
                            if(recyclerView.canScrollVertically(-1)){
                                isScrollTop = false;
                                transmitSearchClickListener.recyclerViewOnScroll(2,2);
                            }else{
                                isScrollTop = true;
                                transmitSearchClickListener.recyclerViewOnScroll(2,1);
                            }

                        }

                    }else{
                        //RecyclerView.SCROLL_STATE_DRAGGING和RecyclerView.SCROLL_STATE_SETTLING都是Scrolling(滑动中状态)
                        if(transmitSearchClickListener!=null) {
                            transmitSearchClickListener.recyclerViewOnScroll(2, 0);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // The adapter gets showData itself, so the later clear/add calls on showData followed
            // by notify calls are what change the visible rows.
            groupAdapter = new TransmitSearchAdapter(context,showData,2,userChooses,groupChooses,
                    choosedInfoEntities,isRadio);
            // Group taps from the adapter are passed straight on to the outer listener; a null
            // listener drops them.
            groupAdapter.setGroupClickListener(new TransmitSearchAdapter.ViewGroupClickListener() {
                @Override
                public void toSignalGroupChoose(String groupId,String name) {
                    if(transmitSearchClickListener!=null){
                        transmitSearchClickListener.toSignalGroupChoose(groupId,name);
                    }
                }

                @Override
                public void toMoreGroupChoose(String groupId) {
                    if(transmitSearchClickListener!=null){
                        transmitSearchClickListener.toMoreGroupChoose(groupId);
                    }
                }
            });

            // With no item animator, the notifyItemChanged calls for avatar and selection updates
            // redraw rows without a change animation.
            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(groupAdapter);

            // throttleFirst passes the first click and ignores any further clicks for one second.
            // The same applies to every filter-bar button.
            RxView.clicks(binding.layoutReSet)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Reset only does work when a condition differs from the default. The
                            // rebuild then sorts by recent activity with no filter.
                            if(orderBy!=0||chooseZuZhiOrWaiXie!=-1){
                                reSetJianSuoCondition();
                                searchDataByCondition();
                            }

                        }
                    });

            //筛选/排序相关
            RxView.clicks(binding.layoutOrderBy)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            //0：最近活跃 1：最新创建
                            orderBy = (orderBy==0?1:0);
                            // orderBy toggles between 0 and 1 on each click. setResetBtn then
                            // shows the reset control whenever orderBy is 1.
                            binding.tvOrder.setText(orderBy==0?"最近活跃":"最新创建");
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });

            RxView.clicks(binding.btnChooseZuZhi)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Tapping the active filter clears it to -1, and tapping it while
                            // inactive selects it. The other filter button is always greyed,
                            // because only one filter can be active at a time.
                            if(chooseZuZhiOrWaiXie==0){
                                chooseZuZhiOrWaiXie = -1;
                            }else{
                                chooseZuZhiOrWaiXie = 0;
                            }
                            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,
                                    chooseZuZhiOrWaiXie==0?R.color.color_3E7EFF:R.color.color_8F959E));
                            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });

            RxView.clicks(binding.btnChooseWaiXie)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if(chooseZuZhiOrWaiXie==1){
                                chooseZuZhiOrWaiXie = -1;
                            }else{
                                chooseZuZhiOrWaiXie = 1;
                            }
                            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,
                                    chooseZuZhiOrWaiXie==1?R.color.color_3E7EFF:R.color.color_8F959E));
                            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
                            setResetBtn();
                            searchDataByCondition();
                        }
                    });

            // At construction chooseZuZhiOrWaiXie is -1, so both filter buttons start grey.
            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,
                    chooseZuZhiOrWaiXie==0?R.color.color_3E7EFF:R.color.color_8F959E));
            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,
                    chooseZuZhiOrWaiXie==1?R.color.color_3E7EFF:R.color.color_8F959E));

        }
    }


    //筛选/排序相关
    private void reSetJianSuoCondition(){
        // Resetting restores the field values, the button colours, the order label and the reset
        // control's visibility. It does not rebuild the list; the caller runs
        // searchDataByCondition afterwards.
        chooseZuZhiOrWaiXie = -1;
        orderBy = 0;
        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context,R.color.color_8F959E));
        binding.tvOrder.setText("最近活跃");
        binding.layoutReSet.setVisibility(GONE);
    }

    private void setResetBtn(){
        // The reset control is visible when either condition is non-default. For example, orderBy
        // 1 with no filter shows it, and orderBy 0 with filter -1 hides it.
        boolean shouldShowResetBtn = chooseZuZhiOrWaiXie!=-1?true:false;
        shouldShowResetBtn = orderBy==0?shouldShowResetBtn:true;
        binding.layoutReSet.setVisibility(shouldShowResetBtn?VISIBLE:GONE);
    }

    /**
     * An empty searchContent clears both lists and shows an empty list. A search with no groups
     * shows the no-result view. Otherwise the rows are built directly, or through
     * searchDataByCondition when a sort or filter is active, so that a new search keeps the
     * current conditions.
     */
    public void setGroupData(List<MultiItemEntity> groups, String searchContent, SplitWithAnyCharacterBean keyWords){
        this.searchContent = searchContent;
        if(StringUtils.isEmpty(searchContent)){
            if(binding.rvList.getVisibility()==GONE){
                binding.rvList.setVisibility(VISIBLE);
            }

            if(binding.dataError.getRoot().getVisibility()== View.VISIBLE){
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            sourceData.clear();
            showData.clear();
            groupAdapter.notifyDataSetChanged();
            isScrollTop = true;
            if(transmitSearchClickListener!=null){
                transmitSearchClickListener.recyclerViewOnScroll(2,1);
            }
        } else {
            // On an empty result, sourceData and showData are left as they were; only the visible
            // views switch.
            if(groups==null||groups.size()==0){
                showNoDateView(true);
                isScrollTop = true;
                if(transmitSearchClickListener!=null){
                    transmitSearchClickListener.recyclerViewOnScroll(2,1);
                }
            }else{//搜索到结果
                showNoDateView(false);
                sourceData.clear();
                showData.clear();
                sourceData.addAll(groups);
                // The adapter gets the search keywords before the rows are notified, so it can use
                // them when binding each row.
                groupAdapter.setKeyWords(keyWords);

                // With default conditions, groups keep the order they arrived in. The layout is a
                // spacer, a header with label and count, the groups, then a spacer. For
                // example, 3 groups give 5 rows.
                if(orderBy==0&&chooseZuZhiOrWaiXie==-1){//筛选未选择
                    // In this branch chooseZuZhiOrWaiXie is always -1, so the header label takes
                    // its last alternative.
                    showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
                    String des = chooseZuZhiOrWaiXie==0?"组织群":
                            chooseZuZhiOrWaiXie==1?"外联群":"群组";
                    AssistAsMultiItemEntity groupDivider = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, des, sourceData.size());
                    showData.add(groupDivider);
                    ((GroupInfoAsMultiItemEntity)sourceData.get(sourceData.size()-1)).setLastOne(true);
                    showData.addAll(sourceData);
                    showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
                    groupAdapter.notifyDataSetChanged();
                    isScrollTop = true;
                    if(transmitSearchClickListener!=null){
                        transmitSearchClickListener.recyclerViewOnScroll(2,1);
                    }
                }else{//筛选已选择
                    searchDataByCondition();
                }
            }
        }
    }

    /**
     * Reports the list as at the top first, because the rows are about to be replaced. It then
     * sorts sourceData in place, filters a copy and rebuilds showData. Every item in sourceData is
     * cast to GroupInfoAsMultiItemEntity, both in the comparator and when the last kept item is
     * flagged.
     */
    private void searchDataByCondition(){
        isScrollTop = true;
        if(transmitSearchClickListener!=null){
            transmitSearchClickListener.recyclerViewOnScroll(2,1);
        }
        //对数据进行排序
        Collections.sort(sourceData, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity t0, MultiItemEntity t1) {
                // The comparator clears the last-one flag on each item it compares, so that after
                // the sort only the item flagged below keeps it.
                GroupInfoAsMultiItemEntity data0 = (GroupInfoAsMultiItemEntity) t0;
                data0.setLastOne(false);
                GroupInfoAsMultiItemEntity data1 = (GroupInfoAsMultiItemEntity) t1;
                data1.setLastOne(false);

                // Both keys sort in descending order, newest first. With orderBy 1, items are
                // compared by createAt, and equal creation times fall through to conversation
                // time. For example, conversation times 5 and 9 place the 9 item first.
                if(orderBy!=0){//0：最近活跃 1：最新创建
                    //先按照群创建时间
                    long group0CreatedTime = data0.getGroupInfo().getCreateAt();
                    long group1CreatedTime = data1.getGroupInfo().getCreateAt();
                    if(group1CreatedTime > group0CreatedTime){
                        return 1;
                    }else if(group0CreatedTime > group1CreatedTime){
                        return -1;
                    }
                }

                //再按照最近消息时间
                long groupTime0 = data0.getGroupConversationTime();
                long groupTime1 = data1.getGroupConversationTime();
                if(groupTime1 > groupTime0){
                    return 1;
                }else if(groupTime0 > groupTime1){
                    return -1;
                }
                return 0;
            }
        });


        // Holds the items that pass the active filter, in sorted order. With no filter it is a
        // full copy of sourceData.
        List<MultiItemEntity> chooseZZroupData = new ArrayList<>();

        if (chooseZuZhiOrWaiXie==0){
            for (MultiItemEntity multiItemEntity:sourceData){
                // Only group items are tested; every other type is dropped by either filter.
                if(multiItemEntity.getItemType()==TransmitSearchAdapter.TYPE_LEVEL_GROUP){
                    GroupInfoAsMultiItemEntity data = (GroupInfoAsMultiItemEntity) multiItemEntity;
                    // Filter 0 keeps groupType below 10, and filter 1 keeps groupType 10 or above.
                    // For example, types 3, 12 and 5 under filter 0 keep the items with types 3
                    // and 5.
                    if(data.getGroupInfo().getGroupType()<10){
                        chooseZZroupData.add(multiItemEntity);
                    }
                }
            }
        }else if (chooseZuZhiOrWaiXie==1){
            for (MultiItemEntity multiItemEntity:sourceData){
                if(multiItemEntity.getItemType()==TransmitSearchAdapter.TYPE_LEVEL_GROUP) {
                    GroupInfoAsMultiItemEntity data = (GroupInfoAsMultiItemEntity) multiItemEntity;
                    if (data.getGroupInfo().getGroupType() >= 10) {
                        chooseZZroupData.add(multiItemEntity);
                    }
                }
            }
        }else{//无筛选
            chooseZZroupData.addAll(sourceData);
        }

        showData.clear();
        // With two items kept, the rows become spacer, header with count 2, the two groups and a
        // spacer. If nothing is kept, showData stays empty and the no-result view explains that
        // the filter found nothing.
        if(chooseZZroupData.size()>0){
            showNoDateView(false);
            ((GroupInfoAsMultiItemEntity)chooseZZroupData.get(chooseZZroupData.size()-1)).setLastOne(true);
            showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            String des = chooseZuZhiOrWaiXie==0?"组织群":
                    chooseZuZhiOrWaiXie==1?"外联群":"群组";
            // The header count is the number of filtered groups, not the size of sourceData.
            AssistAsMultiItemEntity groupDivider = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, des, chooseZZroupData.size());
            showData.add(groupDivider);
            showData.addAll(chooseZZroupData);
            showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
        }else{
            showNoDateView(true);
        }

        // The adapter is notified in both branches, so an empty filter result also clears the old
        // rows.
        groupAdapter.notifyDataSetChanged();

    }


    public boolean isScrollTop() {
        return isScrollTop;
    }

    /**
     * 滚动到顶部
     */
    public void setChildListToTop(){
        // Smooth-scrolls to position 0. isScrollTop is set at once, before the scroll finishes,
        // and the listener is not told.
        RecyclerViewTopSmoothScroller scroller = new RecyclerViewTopSmoothScroller(getContext());
        scroller.setTargetPosition(0);
        binding.rvList.getLayoutManager().startSmoothScroll(scroller);
        isScrollTop = true;
    }


    /**
     * 刷新群头像
     * @param tribeAvatarBean
     */
    public void upDataGroupAvatar(Event.GroupAvatarRefresh tribeAvatarBean){
        // Returns early when the adapter has no rows. Otherwise it finds the first group row in
        // showData whose id matches and redraws only that row, using its showData index as the
        // adapter position.
        if(groupAdapter==null||groupAdapter.getItemCount()==0){
            return;
        }
        String groupId = tribeAvatarBean.getTribeAvatarBean().getGroupId();

        // index stays -1 when the group is not among the rows shown, for example when a filter has
        // hidden it, and then nothing is redrawn.
        int index = -1;
        for(int i=0;i<showData.size();i++){
            if(showData.get(i).getItemType()==TransmitSearchAdapter.TYPE_LEVEL_GROUP){//群
                if(groupId.equals(((GroupInfoAsMultiItemEntity)showData.get(i)).getGroupInfo().getGroupId())){
                    index = i;
                    break;
                }
            }
        }

        if(index>-1){
            groupAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 展示无输出数据或重置筛选导致的无数据展示视图
     * @param show
     */
    private void showNoDateView(boolean show){
        // When searchContent is empty, the error view is hidden instead of shown. In both cases
        // the list is hidden.
        if(show){
            if(this.searchContent==null||this.searchContent.length()==0){//输入框无值
                if(binding.dataError.getRoot().getVisibility()==VISIBLE){
                    binding.dataError.getRoot().setVisibility(View.GONE);
                }
            }else{
                String hintContent = "";

                if(orderBy==0&&chooseZuZhiOrWaiXie==-1){//筛选未选择
                    // htmlEncode escapes the user's query, so its characters show as text inside
                    // the coloured font tag instead of being read as markup by Html.fromHtml.
                    hintContent = "抱歉，没有找到 “<font color='#3E7EFF'>"+TextUtils.htmlEncode(searchContent)+"</font>” 相关的结果";
                }else{//筛选+错误页
                    hintContent = "该筛选条件下，未找到 “<font color='#3E7EFF'>"+TextUtils.htmlEncode(searchContent)+"</font>” 的结果";
                }
                binding.dataError.tvNoSearchData.setText(Html.fromHtml(hintContent));

                // The inner no-data layout is made visible along with the error root, but only
                // when the root was hidden; the message text above is updated every time.
                if(binding.dataError.getRoot().getVisibility()==GONE){
                    binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
            }

            if(binding.rvList.getVisibility()==VISIBLE){
                binding.rvList.setVisibility(GONE);
            }
        }else{
            // Shows results by making the list visible and hiding the error view. Each visibility
            // change is made only when the state differs.
            if(binding.rvList.getVisibility()==GONE){
                binding.rvList.setVisibility(VISIBLE);
            }

            if(binding.dataError.getRoot().getVisibility()== View.VISIBLE){
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
        }

    }


    /**
     * Both the field and the adapter are updated. This needs the adapter created by the
     * constructor.
     */
    public void setRadio(boolean radio) {
        isRadio = radio;
        groupAdapter.isRadio(radio);
    }

    /**
     * 选择群之后刷新对应条目
     * @param groupId
     */
    public void refreshViewWhenChooseGroup( String groupId){
        // Uses the same lookup as the avatar refresh: the first shown group row with this id is
        // redrawn so the adapter can show its new selection state.
        if(groupAdapter==null||groupAdapter.getItemCount()==0){
            return;
        }
        int index = -1;
        for(int i=0;i<showData.size();i++){
            if(showData.get(i).getItemType()==TransmitSearchAdapter.TYPE_LEVEL_GROUP){//群
                if(groupId.equals(((GroupInfoAsMultiItemEntity)showData.get(i)).getGroupInfo().getGroupId())){
                    index = i;
                    break;
                }
            }
        }

        if(index>-1){
            groupAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Forwards to the adapter; this view redraws nothing itself.
     */
    public void setGroupUnChoosed( String groupId){
            groupAdapter.setGroupUnChoosed(groupId);
    }
}

/*
 * Builds the organization-group list panel: a count banner, a RecyclerView driven by
 * GroupListAdapter, and an empty-state block shown in place of the list when there is nothing to
 * display. With only a context it browses, opening a group conversation on tap; the five-argument
 * constructor shares the caller's selected-id and selected-entity lists with the adapter and
 * forwards taps and list touches through GroupChooseListenerChildView. setData keeps the full
 * list, toSearchData shows a name-filtered subset or the full list again, and updateAvatar and
 * setUnChoosed trigger row rebinds.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group_list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.im.base.RongIM;

import greendao.bean_dao.GroupInfo;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

/**
 * 组织群列表的子view
 */

public class ZuZhiGroupView extends LinearLayout{
    private RecyclerView mRvList;
    private TextView tvTip;
    private LinearLayout layoutNoData;
    private ImageView imgNoData;
    private TextView tvNoData;
    private GroupListAdapter groupAdapter;
    private Context mContext;
    private boolean isOnlyShowGroup; //是否只显示群组（点击群直接进入会话，转发消息选择时为false）
    /**
     * 0 makes the adapter single-select; the browse constructor never sets it, so it stays 0
     * there.
     */
    private int isRadio;//用在转发消息时  是否是单选
    /**
     * In choose mode this becomes the caller's list, so selections made in the adapter are visible
     * to the caller.
     */
    private ArrayList<String> selectGroup = new ArrayList<>(); //被选中群的群id 集合
    private ArrayList<ChoosedInfoEntity> chinaName = new ArrayList<>(); //被选中群的群名称集合
    private GroupChooseListenerChildView chooseListenerChildView;
    /**
     * Full list from setData; searches filter it without changing it.
     */
    private List<GroupInfo> zuZhiGroupAllList;

    public ZuZhiGroupView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Browse mode with isRadio left at 0: a tap selects one group and opens its conversation.
        isOnlyShowGroup = true;
        initView();
    }

    public ZuZhiGroupView(Context mContext, int isRadio, ArrayList<String> selectGroupMemberIds, ArrayList<ChoosedInfoEntity> chinaName, GroupChooseListenerChildView chooseListenerChildView) {
        super(mContext);
        this.mContext = mContext;
        isOnlyShowGroup = false;
        this.isRadio = isRadio;
        // selectGroupMemberIds becomes the shared id list the adapter checks and mutates; it is
        // assigned before initView because the adapter keeps the reference it receives there.
        this.selectGroup = selectGroupMemberIds;
        this.chinaName = chinaName;
        this.chooseListenerChildView = chooseListenerChildView;
        initView();
    }

    public void setData(List<GroupInfo> zuZhiGroupAllList){
        this.zuZhiGroupAllList = zuZhiGroupAllList;

        // Null or empty hides the banner and list and shows the no-organization-group message.
        if (zuZhiGroupAllList == null || zuZhiGroupAllList.size() == 0) {
            tvTip.setVisibility(View.GONE);
            mRvList.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无组织群");
            imgNoData.setImageResource(R.drawable.icon_no_data_bg);
        }else{
            tvTip.setVisibility(View.VISIBLE);
            // For example, eight groups display "共8个组织群聊".
            tvTip.setText("共"+zuZhiGroupAllList.size()+"个组织群聊");
            mRvList.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            groupAdapter.setMemberList(zuZhiGroupAllList,null);
        }
    }



    /**
     * 开始查找
     *
     * @param text 输入框内容
     */
    public void toSearchData(String text) {
        // text must be non-null; a non-empty query keeps groups whose name contains it,
        // case-sensitively.
        if (text.length() > 0) {
            List<GroupInfo> searchGroupList = new ArrayList<>();
            if (zuZhiGroupAllList != null && zuZhiGroupAllList.size() > 0) {
                for (GroupInfo info : zuZhiGroupAllList) {
                    String name = info.getGroupName();
                    if (name.contains(text)) {
                        searchGroupList.add(info);
                    }
                }
            }
            // When nothing matches, the message is built from the no_search_data resource with the
            // query and converted by ToSBC.
            if (searchGroupList.size() == 0) {
                tvTip.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data),text)));
                imgNoData.setImageResource(R.drawable.icon_no_search_data);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("共"+searchGroupList.size()+"个组织群聊");
                mRvList.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                // Only the adapter sees the subset, e.g. 3 of 8 matching shows "共3个组织群聊" while
                // zuZhiGroupAllList still holds 8.
                groupAdapter.setMemberList(searchGroupList,null);
            }
        } else {
            // Clearing the query repeats setData's display for the stored full list.
            if (zuZhiGroupAllList == null || zuZhiGroupAllList.size() == 0) {
                tvTip.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无组织群");
                imgNoData.setImageResource(R.drawable.icon_no_data_bg);
            }else{
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("共"+zuZhiGroupAllList.size()+"个组织群聊");
                mRvList.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                groupAdapter.setMemberList(zuZhiGroupAllList,null);
            }
        }
    }


    /**
     * 初始化布局内容
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        tvTip = new TextView(mContext);
        LayoutParams tParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvTip.setTextColor(ContextCompat.getColor(mContext,R.color.color_8F959E));
        tvTip.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_F4F6F8));
        tvTip.setPadding(WindowUtils.dp2px(15), WindowUtils.dp2px(8), 0, WindowUtils.dp2px(8));
        tvTip.setVisibility(View.GONE);
        addView(tvTip, tParams);
        // Inflated with no parent, so addView gives this block LinearLayout's default params
        // instead of the layout root's own.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_view, null, false);
        mRvList = view.findViewById(R.id.recycler_view);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        imgNoData = view.findViewById(R.id.img_no_data);
        tvNoData = view.findViewById(R.id.tv_no_search_data);
        addView(view);

        // Single-select exactly when isRadio is 0; the adapter keeps this view's two selection
        // lists.
        groupAdapter = new GroupListAdapter(getContext(), selectGroup, chinaName, isRadio == 0);
        groupAdapter.setItemClickListener(new GroupListAdapter.HandleOnclickListener() {
                    @Override
                    public void signalGroupClick(GroupInfo info) {
                        // Browse mode starts the conversation; choose mode only tells the
                        // listener, since the shared lists were already updated by the adapter.
                        if (isOnlyShowGroup) {
                            io.rong.imlib.model.Conversation.ConversationType mConversationType = Conversation.ConversationType.GROUP;
                            String mTargetId = info.getGroupId();
                            String title = info.getGroupName();
                            // 0：组织群会话
                            RongIM.getInstance().startConversation(getContext(), mConversationType, mTargetId, title, 0);
                        } else {
                            if (chooseListenerChildView != null) {
                                chooseListenerChildView.signalGroup();
                            }
                        }
                    }

                    @Override
                    public void moreGroupClick() {
                        if (chooseListenerChildView != null)
                            chooseListenerChildView.moreGroupChoose();
                    }
                });
        // Called for each touch event; returning false lets the RecyclerView still scroll and
        // handle row taps.
        mRvList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chooseListenerChildView != null)
                    chooseListenerChildView.onListMoveListener();
                return false;
            }
        });
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(groupAdapter);

    }


    /**
     * 修改群头像上传
     * @param tribeId
     */
    public void updateAvatar(String tribeId){
        // The adapter's list may be a filtered subset; each row whose id equals tribeId is rebound
        // so its avatar is loaded again.
        List<GroupInfo> newList =  groupAdapter.getDataList();
        if(newList != null && newList.size() > 0){
            for(int i = 0;i<newList.size();i++){
                if(newList.get(i).getGroupId().equals(tribeId)){
                    groupAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 接口回调
     */
    public interface GroupChooseListenerChildView {
        /**
         * Used only by the five-argument constructor's caller; no callback carries a group, so the
         * caller reads the shared lists.
         */
        void onListMoveListener();
        void signalGroup();
        void moreGroupChoose();
    }

    /**
     * 点击取消 选择群
     * @param groupId
     */
    public void setUnChoosed(String groupId){
        // Rebinds the first row with this id, whose checkbox then reflects whether the shared id
        // list still contains it.
        groupAdapter.setUnChoosed(groupId);
    }
}

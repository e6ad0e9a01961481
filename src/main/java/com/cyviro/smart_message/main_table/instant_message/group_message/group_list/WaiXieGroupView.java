/*
 * Builds the external-group list panel: a count banner above a RecyclerView backed by
 * GroupListAdapter, with an empty-state block swapped in when nothing is shown. The one-argument
 * constructor gives browse mode, where tapping a group opens its group conversation; the longer
 * constructor gives choose mode, sharing the caller's selection lists and reporting taps and
 * touches through GroupChooseListenerChildView. setData stores the full list, toSearchData filters
 * it by name, and updateAvatar and setUnChoosed ask the adapter to rebind rows.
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
 * 外联群的子view
 */

public class WaiXieGroupView extends LinearLayout {
    private RecyclerView mRvList;
    private TextView tvTip;
    private LinearLayout layoutNoData;
    private ImageView imgNoData;
    private TextView tvNoData;
    private GroupListAdapter groupAdapter;
    private Context mContext;
    private boolean isOnlyShowGroup; //是否只显示群组（[不是转发]给外联群聊发消息，组织群聊发消息使用)
    /**
     * 0 means single-select; browse mode leaves it at its default 0, so taps reach
     * signalGroupClick.
     */
    private int isRadio;//用在转发消息时  是否是单选
    private GroupChooseListenerChildView chooseListenerChildView;
    /**
     * Replaced by the caller's list in choose mode, so adapter taps update the caller's selection
     * directly.
     */
    private ArrayList<String> selectGroup = new ArrayList<>(); //被选中群的群id 集合
    private ArrayList<ChoosedInfoEntity> chinaName = new ArrayList<>(); //被选中群的群名称集合
    /**
     * The unfiltered list, kept for searching and for restoring the display when the query is
     * cleared.
     */
    private List<GroupInfo> waiXieGroupAllList;

    public WaiXieGroupView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Browse mode: isRadio stays 0, so the adapter runs single-select and a tap opens the
        // conversation.
        isOnlyShowGroup = true;
        initView();
    }



    public WaiXieGroupView(Context mContext, int isRadio,ArrayList<String> selectGroupMemberIds,ArrayList<String> selectGroup,ArrayList<ChoosedInfoEntity> chinaName,GroupChooseListenerChildView chooseListenerChildView) {
        super(mContext);
        this.mContext = mContext;
        isOnlyShowGroup = false;
        this.isRadio = isRadio;
        // Must be assigned before initView, because the adapter keeps the list references it
        // receives there.
        this.selectGroup = selectGroup;
        this.chinaName = chinaName;
        this.chooseListenerChildView = chooseListenerChildView;
        initView();
    }

    public void setData(List<GroupInfo> waiXieGroupAllList){
        this.waiXieGroupAllList = waiXieGroupAllList;

        // Null or empty shows the no-data block and hides the banner and list.
        if (waiXieGroupAllList == null || waiXieGroupAllList.size() == 0) {
            tvTip.setVisibility(View.GONE);
            mRvList.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无外联群");
            imgNoData.setImageResource(R.drawable.icon_no_data_bg);
        }else{
            tvTip.setVisibility(View.VISIBLE);
            // The banner shows the total, e.g. five groups gives "共5个外联群聊".
            tvTip.setText("共"+this.waiXieGroupAllList.size()+"个外联群聊");
            mRvList.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            groupAdapter.setMemberList(this.waiXieGroupAllList,null);
        }
    }


    /**
     * 开始查找
     *
     * @param text 输入框内容
     */
    public void toSearchData(String text) {
        // text must be non-null; any non-empty text keeps groups whose name contains it as a
        // case-sensitive substring.
        if (text.length() > 0) {
            List<GroupInfo> searchGroupList = new ArrayList<>();
            if (waiXieGroupAllList != null && waiXieGroupAllList.size() > 0) {
                for (GroupInfo info : waiXieGroupAllList) {
                    String name = info.getGroupName();
                    if (name.contains(text)) {
                        searchGroupList.add(info);
                    }
                }
            }
            // No match shows the search-empty message, formatted with the query and passed through
            // ToSBC, instead of the no-groups message.
            if (searchGroupList.size() == 0) {
                tvTip.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data),text)));
                imgNoData.setImageResource(R.drawable.icon_no_search_data);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("共"+searchGroupList.size()+"个外联群聊");
                mRvList.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                // The adapter gets the filtered copy while waiXieGroupAllList keeps everything,
                // e.g. a query matching 2 of 5 groups shows "共2个外联群聊".
                groupAdapter.setMemberList(searchGroupList,null);
            }
        } else {
            // An empty query restores the same display setData gives for the full list.
            if (waiXieGroupAllList == null || waiXieGroupAllList.size() == 0) {
                tvTip.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText("暂无外联群");
                imgNoData.setImageResource(R.drawable.icon_no_data_bg);
            }else{
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("共"+waiXieGroupAllList.size()+"个外联群聊");
                mRvList.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                groupAdapter.setMemberList(waiXieGroupAllList,null);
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

        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView supplies LinearLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recycler_view, null, false);
        mRvList = view.findViewById(R.id.recycler_view);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        imgNoData = view.findViewById(R.id.img_no_data);
        tvNoData = view.findViewById(R.id.tv_no_search_data);
        addView(view);

        // The adapter is single-select exactly when isRadio is 0, and it shares this view's
        // selection lists.
        groupAdapter = new GroupListAdapter(getContext(), selectGroup, chinaName, isRadio == 0);
        groupAdapter.setItemClickListener(new GroupListAdapter.HandleOnclickListener() {
                    @Override
                    public void signalGroupClick(GroupInfo info) {
                        // Browse mode opens the conversation directly; choose mode only notifies
                        // the listener, because the adapter has already rewritten the shared
                        // selection lists.
                        if (isOnlyShowGroup) {
                            io.rong.imlib.model.Conversation.ConversationType mConversationType = Conversation.ConversationType.GROUP;
                            String mTargetId = info.getGroupId();
                            String title = info.getGroupName();
                            // 1：外联群会话
                            RongIM.getInstance().startConversation(getContext(), mConversationType, mTargetId, title, 1);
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
        // Runs on every touch event on the list; returning false leaves scrolling and row taps to
        // the RecyclerView.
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
        // Reads the adapter's current list, which may be a search result, and rebinds every row
        // whose id matches so onBindViewHolder reloads that avatar.
        List<GroupInfo> newList =  groupAdapter.getDataList();
        if(newList != null && newList.size() > 0){
            for(int i = 0;i<newList.size();i++){
                if(newList.get(i).getGroupId().equals(tribeId)){
                    groupAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /** isOnlyShowGroup = false 的时候，才会群点击选择的时候(转发消息)使用接口
     * 接口回调
     */
    public interface GroupChooseListenerChildView {
        /**
         * signalGroup and moreGroupChoose pass no group; the implementer reads the shared
         * selection lists the adapter has already updated.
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
        // The adapter rebinds only the first row with this id, so its checkbox re-reads the shared
        // id list.
        groupAdapter.setUnChoosed(groupId);
    }
}

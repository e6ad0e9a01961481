package com.im.gather;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.conversation.adapter.BaseConversationUnitQuickAdapter;
import com.im.conversation.bean.ConversationChildLevel;
import com.im.conversation.bean.ConversationExpandParentUnitLevel;
import com.im.message_type.gather.GatherMessage;
import com.im.widge.TribeAvatarUtil;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.ProviderContainerView;
import com.zg.IM.R;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.common.RLog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 收纳组链接条目操作界面
 */
public class RemoveGatherChildFragment extends GatherBaseFragment {

    public static final String GATHER_ID = "gatherId";
    public static final String BELONG_SUBGROUP = "belongSubgroup";

    private TextView tvCancel, tvTitle, tvMoveTo, tvMoveOut;
    private RecyclerView rvList;
    private RemoveGatherChildAdapter adapter;
    private List<GatherConversationBean> chooseCon = new ArrayList<>();
    private String myAccountId = PrefManager.getUserMessage().getId();
    private String gatherId;
    private int belongSubgroup;
    private ConversationGather gather;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gather_content_operate, null);
        Bundle bundle = getArguments();
        // A missing gatherId gives null, and getGatherById then finds nothing, so no adapter is
        // set. A missing belongSubgroup means an ordinary gather.
        gatherId = bundle.getString(GATHER_ID, null);
        belongSubgroup = bundle.getInt(BELONG_SUBGROUP, 0);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMoveTo = (TextView) view.findViewById(R.id.tv_right2);
        tvMoveOut = (TextView) view.findViewById(R.id.tv_right1);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        // Without an item animator, notifyItemChanged rebinds a row in place with no change
        // animation.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state ends an active search.
                cancelSearch();
            }
        });
        initClickListener();
        initData();
        return view;
    }

    private void initClickListener() {
        tvTitle.setText("选择");
        tvMoveTo.setText("移动至");
        tvMoveOut.setText("移出");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvMoveOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected the tap does nothing, so the click handler also works as a
                // guard when the button is disabled.
                if (chooseCon.size() > 0) {
                    GatherMessage gatherMessage = GatherMessage.obtain(gatherId);
                    // The same operate code 4 is posted in Event.UpdateGatherUnit on success.
                    gatherMessage.setOperateType(4);
                    gatherMessage.setOperateChildList(chooseCon);
                    gatherMessage.setGatherName(gather.getGatherName());
                    // The pin state maps to 1 when pinned and 2 when not. The do-not-disturb value
                    // is always 2.
                    gatherMessage.setTopStatus(gather.getIsTop() ? 1 : 2);
                    gatherMessage.setDoNotDisturb(2);
                    gatherMessage.setBelongSubgroup(belongSubgroup);
                    // The final child list is the gather's list minus the selection. remove()
                    // matches by equals and drops one occurrence per selected bean. The beans in
                    // chooseCon are built fresh from the row, so they match only through equals on
                    // id and type.
                    List<GatherConversationBean> oldList = new ArrayList<>();
                    if (gather.getConversationList() != null && gather.getConversationList().size() > 0) {
                        oldList.addAll(gather.getConversationList());
                    }
                    for (GatherConversationBean gatherConversationBean : chooseCon) {
                        oldList.remove(gatherConversationBean);
                    }
                    gatherMessage.setFinalRealChildList(oldList);
                    // The message is addressed to the current user's own id as a private
                    // conversation.
                    Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Local storage, the event bus and the server call change only after
                            // the send succeeds. On error only a toast is shown and the selection
                            // is kept.
                            DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), gatherId, chooseCon, false);
                            RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(4, null, gatherId, chooseCon, false, "", false, belongSubgroup));
                            List<ServerSessionBean> serverSessionBeans = new ArrayList<>();
                            for (GatherConversationBean gatherConversationBean : chooseCon) {
                                // The server type is 1 for "group" and 2 for every other
                                // conversation type.
                                serverSessionBeans.add(new ServerSessionBean(gatherConversationBean.getConversationId(), gatherConversationBean.getConversationType().equals("group") ? 1 : 2));
                            }
                            GatherAndConversationOperateUtil.outGather(gatherId, null, serverSessionBeans);
                            // Closes the whole host activity, not just this fragment.
                            getParentActivity().closeActivity();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode e) {
                            ToastUtil.showToast("移出收纳组失败，请稍候重试！");
                        }
                    });
                }
            }
        });
        tvMoveTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseCon.size() <= 0) {
                    return;
                }
                getParentActivity().hideKeyboard();
                Bundle args = new Bundle();
                ChooseGatherUnitFragment fragment = new ChooseGatherUnitFragment();
                // chooseCon is an ArrayList, so the cast to Serializable holds.
                args.putSerializable("choose_conversation", (Serializable) chooseCon);
                args.putString("oldGatherId", gatherId);
                args.putInt("belongSubgroup", belongSubgroup);
                args.putBoolean("show_back", true);
                fragment.setBundle(args);
                switchFragment(fragment, true);
            }
        });
        // setOnClickListener makes a view clickable. This call must come after the listeners are
        // set, or the disabled state it applies would be undone.
        setButtonStyle();
    }

    /**
     * Both action buttons turn blue and clickable only when at least one conversation is selected,
     * and grey and not clickable otherwise.
     */
    private void setButtonStyle() {
        tvMoveTo.setTextColor(ContextCompat.getColor(getContext(), chooseCon.size() > 0 ? R.color.color_4498F0 : R.color.color_C9CFD8));
        tvMoveTo.setClickable(chooseCon.size() > 0);
        tvMoveOut.setTextColor(ContextCompat.getColor(getContext(), chooseCon.size() > 0 ? R.color.color_4498F0 : R.color.color_C9CFD8));
        tvMoveOut.setClickable(chooseCon.size() > 0);
    }

    private void initData() {
        List<MultiItemEntity> data = new ArrayList<>();
        gather = DataCenter.instance().getGatherById(gatherId);
        // When the gather is not found, the list has no adapter and shows nothing.
        if (gather == null) {
            return;
        }
        ConversationExpandParentUnitLevel gatherLevel = new ConversationExpandParentUnitLevel(gather);
        adapter = new RemoveGatherChildAdapter(data);
        // Keeps the header visible even when the list is empty.
        adapter.setHeaderAndEmpty(true);
        rvList.setAdapter(adapter);
        adapter.addHeaderView(createHeaderView());
        data.add(gatherLevel);
        // A gather with no conversations shows only its parent row.
        if (gather.getConversationList() == null || gather.getConversationList().size() == 0) {
            return;
        }
        List<String> saveSortIds = new ArrayList<>();
        for (GatherConversationBean bean : gather.getConversationList()) {
            // The key is id plus type concatenated, so a repeated entry in the gather's list is
            // shown once. The second pass uses the same key rule so that both passes see the same
            // set.
            if (saveSortIds.contains(bean.getConversationId() + bean.getConversationType())) {
                continue;
            }
            saveSortIds.add(bean.getConversationId() + bean.getConversationType());
            if (bean.getConversationType().equals("group")) {
                //群组会话
                GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(myAccountId, bean.getConversationId());
                if (groupInfo == null) {
                    continue;
                }
                // A belongSubgroup of 0 means an ordinary gather. There, dissolved groups and
                // groups of type 10 or more are skipped.
                if (belongSubgroup == 0) {
                    if (groupInfo.getIsDelete() // 群是否解散
                            || groupInfo.getGroupType() >= 10) {//子群不在普通收纳组中显示
                        continue;
                    }
                    addGatherConversationBeanToDataList(groupInfo.getGroupName(), groupInfo.getGroupId(), "group", gatherLevel);
                } else {
                    // >= is evaluated before ==, so this reads as "not groupType >= 10". Subgroup
                    // gathers keep only groups of type 10 or more, and do not check whether the
                    // group is dissolved.
                    if (groupInfo.getGroupType() >= 10 == false) {//在子群收纳组中显示的是子群
                        continue;
                    }
                    addGatherConversationBeanToDataList(groupInfo.getGroupName(), groupInfo.getGroupId(), "group", gatherLevel);
                }

            } else {
                //私聊会话
                EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountIdDefaultNull(bean.getConversationId());
                if (userInfo == null) {
                    continue;
                }
                // Ordinary gathers keep only private chats where isZuZhiUser is true. Subgroup
                // gathers keep only those where it is false.
                if (belongSubgroup == 0) {
                    if (userInfo.isZuZhiUser()) {//机构相关用户
                        addGatherConversationBeanToDataList(userInfo.getFullName(), userInfo.getAccountId(), "private", gatherLevel);
                    }
                } else {
                    if (userInfo.isZuZhiUser() == false) {//子群收纳组显示私聊会话
                        addGatherConversationBeanToDataList(userInfo.getFullName(), userInfo.getAccountId(), "private", gatherLevel);
                    }
                }

            }
        }
        // Children go into data right after the parent, so data index 0 is the parent and the
        // children follow in order.
        gatherLevel.setSubItems(gatherLevel.getShowChildAllList());
        data.addAll(gatherLevel.getSubItems());
        List<String> arrayList = new ArrayList<>();
        for (GatherConversationBean bean : gather.getConversationList()) {
            if (arrayList.contains(bean.getConversationId() + bean.getConversationType())) {
                continue;
            }
            arrayList.add(bean.getConversationId() + bean.getConversationType());
            if (bean.getConversationType().equals("group")) {
                //群组会话
                GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(myAccountId, bean.getConversationId());
                if (groupInfo == null) {
                    continue;
                }
                if (belongSubgroup == 0) {
                    if (groupInfo.getIsDelete() // 群是否解散
                            || groupInfo.getGroupType() >= 10) {//子群不在普通收纳组中显示
                        continue;
                    }
                    // The second pass applies the same filters as the first pass, then fetches
                    // each live Conversation asynchronously. If the result is null, or the fetch
                    // fails, the placeholder row from the first pass stays as it is.
                    RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, bean.getConversationId(), new RongIMClient.ResultCallback<Conversation>() {
                        @Override
                        public void onSuccess(Conversation conversation) {
                            if (conversation == null) {
                                return;
                            }
                            // Each row from the first pass is replaced here by one built from the
                            // live Conversation. The callbacks may arrive in any order, so the
                            // slot is found again each time.
                            int oldPosition = adapter.findPosition(conversation.getTargetId(), conversation.getConversationType());
                            // Greater than 0 skips both the -1 from findPosition and data index 0,
                            // which always holds the gather parent row.
                            if (oldPosition > 0) {
                                adapter.remove(oldPosition);
                            }
                            UIConversation uiConversation = UIConversation.obtain(conversation, myAccountId);
                            int position = adapter.getInsertPosition(uiConversation);
                            // Data index 0 is always the parent row because initData adds
                            // gatherLevel to data before any child.
                            ConversationExpandParentUnitLevel gatherLevel = (ConversationExpandParentUnitLevel) adapter.getItem(0);
                            ConversationChildLevel childLevel = new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation);
                            List<ConversationChildLevel> items = gatherLevel.getSubItems();
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            // getInsertPosition counts the parent row at data index 0, so it
                            // returns at least 1 and subtracting 1 turns the data index into a
                            // sub-item index. For example, an insert at data index 3 lands at
                            // sub-item index 2.
                            items.add(position - 1, childLevel);
                            gatherLevel.setSubItems(items);
                            adapter.addData(position, new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation));
                            // Rebinds the parent row, which sits just after the header views, so
                            // its unread totals are recounted from the updated sub-items.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                } else {
                    if (groupInfo.getGroupType() >= 10 == false) {//在子群收纳组中显示的是子群
                        continue;
                    }
                    RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, bean.getConversationId(), new RongIMClient.ResultCallback<Conversation>() {
                        @Override
                        public void onSuccess(Conversation conversation) {
                            if (conversation == null) {
                                return;
                            }
                            int oldPosition = adapter.findPosition(conversation.getTargetId(), conversation.getConversationType());
                            if (oldPosition > 0) {
                                adapter.remove(oldPosition);
                            }
                            UIConversation uiConversation = UIConversation.obtain(conversation, myAccountId);
                            int position = adapter.getInsertPosition(uiConversation);
                            ConversationExpandParentUnitLevel gatherLevel = (ConversationExpandParentUnitLevel) adapter.getItem(0);
                            ConversationChildLevel childLevel = new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation);
                            List<ConversationChildLevel> items = gatherLevel.getSubItems();
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            items.add(position - 1, childLevel);
                            gatherLevel.setSubItems(items);
                            adapter.addData(position, new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation));
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount());
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }

            } else {
                //私聊会话
                EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountIdDefaultNull(bean.getConversationId());
                if (userInfo == null) {
                    continue;
                }
                if (belongSubgroup == 0) {
                    if (userInfo.isZuZhiUser()) {//机构相关用户
                        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, bean.getConversationId(), new RongIMClient.ResultCallback<Conversation>() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                if (conversation == null) {
                                    return;
                                }
                                int oldPosition = adapter.findPosition(conversation.getTargetId(), conversation.getConversationType());
                                if (oldPosition > 0) {
                                    adapter.remove(oldPosition);
                                }
                                UIConversation uiConversation = UIConversation.obtain(conversation, myAccountId);
                                int position = adapter.getInsertPosition(uiConversation);
                                ConversationExpandParentUnitLevel gatherLevel = (ConversationExpandParentUnitLevel) adapter.getItem(0);
                                ConversationChildLevel childLevel = new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation);
                                List<ConversationChildLevel> items = gatherLevel.getSubItems();
                                if (items == null) {
                                    items = new ArrayList<>();
                                }
                                items.add(position - 1, childLevel);
                                gatherLevel.setSubItems(items);
                                adapter.addData(position, new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation));
                                adapter.notifyItemChanged(adapter.getHeaderLayoutCount());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }
                } else {
                    if (userInfo.isZuZhiUser() == false) {//子群收纳组显示私聊会话
                        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, bean.getConversationId(), new RongIMClient.ResultCallback<Conversation>() {
                            @Override
                            public void onSuccess(Conversation conversation) {
                                if (conversation == null) {
                                    return;
                                }
                                int oldPosition = adapter.findPosition(conversation.getTargetId(), conversation.getConversationType());
                                if (oldPosition > 0) {
                                    adapter.remove(oldPosition);
                                }
                                UIConversation uiConversation = UIConversation.obtain(conversation, myAccountId);
                                int position = adapter.getInsertPosition(uiConversation);
                                ConversationExpandParentUnitLevel gatherLevel = (ConversationExpandParentUnitLevel) adapter.getItem(0);
                                ConversationChildLevel childLevel = new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation);
                                List<ConversationChildLevel> items = gatherLevel.getSubItems();
                                if (items == null) {
                                    items = new ArrayList<>();
                                }
                                items.add(position - 1, childLevel);
                                gatherLevel.setSubItems(items);
                                adapter.addData(position, new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), uiConversation));
                                adapter.notifyItemChanged(adapter.getHeaderLayoutCount());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Inserts a placeholder child built from local data before the live conversation arrives. Both
     * branches count the same way, so the new row goes right after the leading run of pinned
     * children. Example: for [pinned, pinned, plain] the position is 2.
     */
    public void addGatherConversationBeanToDataList(String conTitle, String conId, String ConType, ConversationExpandParentUnitLevel gatherLevel) {
        ImAttribute imAttribute = DataCenter.instance().getImAttribute(conId, ConType, "");
        int position = 0;
        for (int j = 0; j < gatherLevel.getChildAllList().size(); j++) {
            ConversationChildLevel childLevel11 = gatherLevel.getChildAllList().get(j);
            if (imAttribute.isTop()) {
                if (childLevel11.getUiConversation().isTop()) {
                    position++;
                } else {
                    break;
                }
            } else {
                if (childLevel11.getUiConversation().isTop()) {
                    position++;
                } else {
                    break;
                }
            }
        }

        // This UIConversation carries only the id, sender, title, type, pin state and
        // do-not-disturb state. Its unread counts and time are the object's defaults.
        UIConversation gatherItemConversation = new UIConversation(getContext());
        gatherItemConversation.setConversationTargetId(conId);
        gatherItemConversation.setConversationSenderId(myAccountId);
        if (ConType.equals("group")) {
            gatherItemConversation.updateGroupConTitle(conTitle);
            gatherItemConversation.setConversationType(Conversation.ConversationType.GROUP);
        } else {
            gatherItemConversation.updatePrivateConTitle(conTitle, myAccountId);
            gatherItemConversation.setConversationType(Conversation.ConversationType.PRIVATE);
        }
        gatherItemConversation.setTop(imAttribute.isTop);
        gatherItemConversation.setDoNotDisturb(imAttribute.getIsDisturb());
        gatherLevel.addChildLevel(position, new ConversationChildLevel(false, gatherLevel.getGather().getGatherId(), gatherItemConversation));
    }

    private class RemoveGatherChildAdapter extends BaseConversationUnitQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * These view-type values choose the layout and the convert branch. Each item's getItemType
         * must return one of them.
         */
        public static final int TYPE_LEVEL_0_2 = 1;
        public static final int TYPE_LEVEL_1_1 = 2;

        public RemoveGatherChildAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_LEVEL_0_2, R.layout.conversation_list_parent_unit_item);
            addItemType(TYPE_LEVEL_1_1, R.layout.conversation_list_child_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0_2:
                    ConversationExpandParentUnitLevel level0_2 = (ConversationExpandParentUnitLevel) item;
                    String name = level0_2.getGather().getGatherName();
                    helper.setText(R.id.tv_unit_name, name);
                    helper.setGone(R.id.img_top_unit, level0_2.getGather().isTop());
                    helper.setImageResource(R.id.img_expand, level0_2.isExpanded() ? R.drawable.gather_expand : R.drawable.gather_collapse);
                    int unReadCount = 0;
                    int bubble = 0;
                    List<ConversationChildLevel> children = level0_2.getSubItems();
                    if (children != null && children.size() > 0) {
                        for (ConversationChildLevel child : children) {
                            if (child.isEmptyUnitView()) {
                                continue;
                            }
                            if (child.getUiConversation().getConversationType() == Conversation.ConversationType.GROUP) {
                                // A group under do-not-disturb adds only its mention count to the
                                // badge total. Other conversations add their full unread count.
                                unReadCount += child.getUiConversation().isDoNotDisturb() ? child.getUiConversation().getIsMentionedTimes() : child.getUiConversation().getUnReadMessageCount();
                            } else {
                                unReadCount += child.getUiConversation().getUnReadMessageCount();
                            }
                            // bubble always sums raw unread counts. It decides the colored dot
                            // when the badge total is 0.
                            bubble += child.getUiConversation().getUnReadMessageCount();
                        }
                    }
                    level0_2.getGather().setBubble(unReadCount);
                    level0_2.getGather().setPot(bubble);
                    // A numeric badge takes priority and is capped, so 100 shows as "99+".
                    // Otherwise the dot is green below 4, yellow from 4 to 10, and red above 10.
                    if (unReadCount > 0) {
                        helper.setGone(R.id.unit_unread_pot, false)
                                .setGone(R.id.unit_unread_bubble, true)
                                .setText(R.id.unit_unread_bubble, unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
                    } else if (bubble > 0) {
                        helper.setGone(R.id.unit_unread_pot, true)
                                .setGone(R.id.unit_unread_bubble, false)
                                .setImageResource(R.id.unit_unread_pot, bubble < 4 ? R.drawable.un_read_green_pot : (bubble > 10 ? R.drawable.un_read_red_pot : R.drawable.un_read_yellow_pot));
                    } else {
                        helper.setGone(R.id.unit_unread_pot, false)
                                .setGone(R.id.unit_unread_bubble, false);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelSearch();
                        }
                    });
                    break;
                case TYPE_LEVEL_1_1:
                    ConversationChildLevel childLevel1 = (ConversationChildLevel) item;
                    if (childLevel1.getUiConversation() == null) {
                        return;
                    }
                    // The selection mark uses the same equals match on target id and type name
                    // that the click handler below uses to toggle chooseCon.
                    helper.setGone(R.id.rc_item_conversation, true)
                            .setVisible(R.id.img_choose_state, true)
                            .setImageResource(R.id.img_choose_state, chooseCon.contains(new GatherConversationBean(childLevel1.getUiConversation().getConversationTargetId(), childLevel1.getUiConversation().getConversationType().getName())) ? R.drawable.circle_btn_choose_72dp : R.drawable.circle_btn_unchoose_72dp);
                    Conversation.ConversationType conversationType = childLevel1.getUiConversation().getConversationType();
                    IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(conversationType.getName());
                    if (provider == null) {
                        RLog.e("ConversationListAdapter", "provider is null");
                    } else {
                        helper.setVisible(R.id.img_top_con, childLevel1.getUiConversation().isTop());
                        View view = ((ProviderContainerView) helper.getView(R.id.rc_content)).inflate(provider);
                        provider.bindView(view, helper.getAdapterPosition(), childLevel1.getUiConversation(), 0);
                        // Only providers whose portraitPosition is 1 get the selection click,
                        // avatar and unread views. Any other provider hides the whole conversation
                        // layout.
                        if (RongContext.getInstance().getConversationProviderTag(conversationType.getName()).portraitPosition() == 1) {
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cancelSearch();
                                    GatherConversationBean bean = new GatherConversationBean(childLevel1.getUiConversation().getConversationTargetId(), childLevel1.getUiConversation().getConversationType().getName());
                                    if (chooseCon.contains(bean)) {
                                        chooseCon.remove(bean);
                                    } else {
                                        chooseCon.add(bean);
                                    }
                                    // Rebinds only this row to flip its mark, then refreshes the
                                    // enabled state of the buttons.
                                    notifyItemChanged(helper.getAdapterPosition());
                                    setButtonStyle();
                                }
                            });
                            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    // Returning true consumes the long press, so it does not also
                                    // trigger the click.
                                    cancelSearch();
                                    return true;
                                }
                            });
                            EaseImageView img = (EaseImageView) helper.getView(R.id.rc_avatar);
                            if (childLevel1.getUiConversation().getConversationType().equals(Conversation.ConversationType.GROUP)) {
                                /** 设置群组的头像 **/
                                setGroupAvatar(img, childLevel1.getUiConversation().getConversationTargetId());
                            } else {
                                // The current user's own private conversation always shows a fixed
                                // drawable instead of an avatar.
                                if (childLevel1.getUiConversation().getConversationTargetId().equals(RongIM.getInstance().getCurrentUserId())) {
                                    helper.setImageResource(R.id.rc_avatar, R.drawable.owner_manager);
                                } else {
                                    /** 设置用户头像 **/
                                    setUserAvatar(img, childLevel1.getUiConversation().getConversationTargetId());
                                }
                            }
                            setUnreadPop((TextView) helper.getView(R.id.rc_unread_message), (ImageView) helper.getView(R.id.rc_unread_message_icon), childLevel1.getUiConversation());
                        } else {
                            helper.setGone(R.id.layout_conversation, false);
                        }
                    }
                // TYPE_LEVEL_1_1 falls through to here, which only breaks.
                default:
                    break;
            }
        }

        private void setUnreadPop(TextView rcUnreadMessage, ImageView mRcUnread, UIConversation uiConversation) {
            int unReadMessageCount = uiConversation.getUnReadMessageCount();
            if (unReadMessageCount > 0) {
                if (uiConversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    // A group under do-not-disturb shows a number only when it has mentions.
                    // Otherwise it shows a colored dot sized by the raw unread count, using the
                    // same thresholds as the parent row.
                    int real_count = uiConversation.isDoNotDisturb() ? uiConversation.getIsMentionedTimes() : unReadMessageCount;
                    if (real_count > 0) {
                        mRcUnread.setVisibility(View.GONE);
                        rcUnreadMessage.setVisibility(View.VISIBLE);
                        rcUnreadMessage.setText(real_count <= 99 ? String.valueOf(real_count) : "99+");
                    } else {
                        rcUnreadMessage.setVisibility(View.GONE);
                        mRcUnread.setImageResource(unReadMessageCount < 4 ? R.drawable.un_read_green_pot : (unReadMessageCount > 10 ? R.drawable.un_read_red_pot : R.drawable.un_read_yellow_pot));
                        mRcUnread.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRcUnread.setVisibility(View.GONE);
                    rcUnreadMessage.setVisibility(View.VISIBLE);
                    rcUnreadMessage.setText(unReadMessageCount <= 99 ? String.valueOf(unReadMessageCount) : "99+");
                }
            } else {
                mRcUnread.setVisibility(View.GONE);
                rcUnreadMessage.setVisibility(View.GONE);
            }
        }

        private void setGroupAvatar(ImageView img, String user) {
            // The composite group avatar is cached per group id on external storage. When the file
            // exists it is loaded directly.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/"
                    + user + "/group_" + user);
            if (!file.exists()) {
                GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage().getId(), user);
                String owner = groupInfo != null && groupInfo.getOwner() != null
                        ? groupInfo.getOwner() : "";//群主
                List<GroupAccount> list = DataCenter.instance().getGroupAccountList(user);
                List<String> strings = new ArrayList<>();
                for (GroupAccount account : list) {
                    // Accounts of type 1 are skipped here because the owner is added separately at
                    // the front.
                    if (account.getAccountType() == 1) {
                        //群主
                        continue;
                    }
                    // The check runs before the add, so at most 3 non-owner members are kept. The
                    // owner is then put first, giving at most 4 ids, and the owner is an empty
                    // string when unknown.
                    if (strings.size() >= 3) {
                        //取前3个成员
                        break;
                    }
                    strings.add(account.getAccountId());
                }
                strings.add(0, owner);
                TribeAvatarUtil.getInstance().tribeAvatarUtil(user, strings);
            } else {
                String avatarUpDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(user);
                // Glide includes the signature in its cache key, so a new update index forces the
                // cached file to be decoded again.
                Glide.with(mContext)
                        .load(file)
                        .placeholder(R.drawable.worker_img)
                        .signature(new StringSignature(avatarUpDateIndex))
                        .error(R.drawable.worker_img)
                        .into(img);
            }
        }

        /**
         * 头像显示
         *
         * @param img 图片控件
         * @param str 用户账号id
         */
        private void setUserAvatar(ImageView img, String str) {
            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(str);
            // An unknown account gets the default worker image and no network load.
            if (easeUserInfo == null) {
                img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
                return;
            }
            String accountId = easeUserInfo.getAccountId();
            // Lookup order: the cached local file first, then the avatar URL, then a "zhixin_" id
            // string. Every path falls back to an image generated from the nickname.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/"
                    + accountId + "/user_" + accountId);
            if (file.exists()) {
                String fileIndex = DataCenter.instance().getUserAvatarUpDataIndex(str);
                Glide.with(mContext)
                        .load(file)
                        .placeholder(R.drawable.worker_img)
                        .signature(new StringSignature(fileIndex))
                        .error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12)))
                        .into(img);
            } else {
                if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                    /** 使用头像url加载 **/
                    Glide.with(mContext)
                            .load(easeUserInfo.getAvatar())
                            .error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12)))
                            .into(img);
                    TribeAvatarUtil.getInstance().loadUserAvatar(accountId, easeUserInfo.getAvatar());
                } else {
                    Glide.with(mContext)
                            .load("zhixin_" + accountId)
                            .error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12)))
                            .into(img);
                }
            }
        }

        /**
         * Returns the data index of the child row that matches both type and target id, or -1.
         * Parent rows are never matched.
         */
        public int findPosition(String targetId, Conversation.ConversationType conversationType) {
            int count = getData().size();
            for (int i = 0; i < count; i++) {
                MultiItemEntity item = getItem(i);
                if (item == null) {
                    continue;
                }
                if (item.getItemType() == TYPE_LEVEL_0_2) {
                    continue;
                }
                item = getItem(i);
                if (item == null) {
                    continue;
                }
                if (item.getItemType() == TYPE_LEVEL_1_1) {
                    UIConversation uiConversation = ((ConversationChildLevel) getItem(i)).getUiConversation();
                    if (uiConversation.getConversationType() == conversationType && uiConversation.getConversationTargetId().equals(targetId)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Returns the data index that the new row should take. Pinned rows come first, then rows
         * with a draft, then newer UIConversationTime. Rows that are not children, such as the
         * parent at index 0, only advance the count. If no row qualifies, the result is
         * getData().size() and the row is appended.
         */
        public int getInsertPosition(UIConversation uiConversation) {
            int count = getData().size();
            int position = 0;
            for (int i = 0; i < count; i++) {
                MultiItemEntity item = getItem(i);
                if (item != null && item.getItemType() == TYPE_LEVEL_1_1) {
                    UIConversation item1 = ((ConversationChildLevel) item).getUiConversation();
                    if (uiConversation.isTop()) {
                        // && binds tighter than ||. A pinned conversation goes before any unpinned
                        // row, before a pinned row without a draft when it has one, or before a
                        // row with the same draft state whose time is older or equal.
                        if (!item1.isTop() || (TextUtils.isEmpty(item1.getDraft()) && !TextUtils.isEmpty(uiConversation.getDraft())) ||  //置顶并且有草稿的
                                TextUtils.isEmpty(item1.getDraft()) == TextUtils.isEmpty(uiConversation.getDraft())
                                        && item1.getUIConversationTime() <= uiConversation.getUIConversationTime()) {
                            return position;
                        }
                    } else {
                        // An unpinned conversation never goes ahead of a pinned row. Example: for
                        // [parent, pinned t=50, plain t=100], a plain t=120 returns 2 and a plain
                        // t=80 returns 3.
                        if (!item1.isTop() && ((TextUtils.isEmpty(item1.getDraft()) && !TextUtils.isEmpty(uiConversation.getDraft())) ||
                                TextUtils.isEmpty(item1.getDraft()) == TextUtils.isEmpty(uiConversation.getDraft())
                                        && item1.getUIConversationTime() <= uiConversation.getUIConversationTime())) {
                            return position;
                        }
                    }
                }
                position++;
            }
            return position;
        }
    }

    @Override
    protected void toSearch(String searchStr) {
        // The full child list is read from the parent row's sub-items, so a search never loses
        // rows that are filtered out of data.
        ConversationExpandParentUnitLevel gatherLevel = (ConversationExpandParentUnitLevel) adapter.getItem(0);
        List<ConversationChildLevel> items = gatherLevel.getSubItems();
        if (items == null) {
            return;
        }
        List<MultiItemEntity> data = adapter.getData();
        // An empty or blank query restores every child.
        if (searchStr.trim().length() == 0) {
            // Removing from the end down to index 1 keeps the indexes valid while removing and
            // always leaves the parent row at index 0.
            for (int i = data.size() - 1; i > 0; i--) {
                adapter.remove(i);
            }
            data.addAll(items);
            adapter.setNewData(data);
        } else {
            List<ConversationChildLevel> searchList = new ArrayList<>();
            for (ConversationChildLevel childLevel : items) {
                if (childLevel.isEmptyUnitView()) {
                    continue;
                }
                // The match is a case-sensitive substring test on the title. When nothing matches,
                // only the parent row remains.
                if (childLevel.getUiConversation().getUIConversationTitle().contains(searchStr)) {
                    searchList.add(childLevel);
                }
            }
            for (int i = data.size() - 1; i > 0; i--) {
                adapter.remove(i);
            }
            if (searchList.size() > 0) {
                data.addAll(searchList);
                adapter.setNewData(data);
            }
        }
    }
}

/*
 * Lets the user pick private or group conversations as targets for forwarding, either a list of IM
 * messages or an outside resource map, and hands the choice to MessageTransmit. When the view is
 * first built, initView reads the arguments once and hands conversationList, selectUser and
 * selectGroup to the RecyclerView adapter. After a 250 ms delay it pages through the local
 * conversation list with a sent-time cursor, and falls back to a server request when the first
 * page is empty or fails. In single mode one tap opens the send dialog; in multi mode choices
 * collect in choosedInfoEntityList and setSureView refreshes the bottom bar. The selection lists
 * and forwarding arguments are also copied into the group list, contact and search sub-fragments,
 * and onResume reapplies the single/multi view state when the user returns from them.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.FragmentTransmitMainBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.TransmitMessageAdapter;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search.TransmitFriendsSearchFragment;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.robot.ActionCardMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import util.ConstantUtil;
import util.StringUtils;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.HistoryChatMessageZhiXinServerInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean.ZhiXinMessageBean;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转发好友或群的Fragment
 */

public class TransmitFriendsFragment extends TransmitBaseFragment implements View.OnClickListener {


    //由聊天界面哪个id所属的聊天界面跳转来的
    public static final String FROM_TARGET_ID = "transmitMessageFromTargetId";
    /**
     * Together with FROM_TARGET_ID, these argument keys are read in initView and written again
     * into the bundles built for the group list, contact and search fragments, so the forwarding
     * context follows the user through those screens.
     */
    public static final String FROM_TARGET_NAME = "transmitMessageFromTargetName";
    public static final String FROM_CONVERSATION_TYPE = "transmitMessageFromConversationType";
    /**
     * Read only when OUTSIDE_RESOURCE is false; the value is cast to an ArrayList of Message, so
     * the caller must store that type under this key.
     */
    public static final String MESSAGE = "EM_MESSAGE";
    public static final String OUTSIDE_RESOURCE = "outside_resource";//是否外部转发到智信
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";//外部转发到智信
    /**
     * Passed unchanged to MessageTransmit and to every sub-fragment bundle; this fragment does not
     * branch on it.
     */
    public static final String IS_HE_BING_SEND_TYPE = "isHeBingSendType";//是否合并发送

    /**
     * Non-null once initView has run, which makes later initView calls return the same binding
     * without inflating, rewiring listeners or reloading.
     */
    private FragmentTransmitMainBinding binding = null;

    /**
     * Null when forwarding an outside resource, unless a TransmitMessageListEvent sets it; a new
     * event replaces the whole list.
     */
    private List<Message> message;

    /**
     * 最初默认显示的是单个选择，这里是多选的集合
     */
    private ArrayList<String> selectUser = new ArrayList<>();
    /**
     * Group ids picked in multi mode. This list and selectUser are handed to the adapter and to
     * each sub-fragment, and their combined size drives setSureView and the choose dialog.
     */
    private ArrayList<String> selectGroup = new ArrayList<>();
    /**
     * 确定按钮下面的选中显示用到的
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();


    //0：单选 1：多选
    private int isRadio = 0;

    /**
     * Paging cursor passed as the start time of each getConversationListByPage request; 0 on the
     * first request, then moved back to an older sent time after each page so the next request
     * continues from there.
     */
    private long timestamp = 0;
    private String transmitMessageFromTargetId;
    private String transmitMessageFromTargetName;
    private String transmitMessageFromConversationType;
    /**
     * Runs the delayed first load; its pending callbacks are removed in onDestroyView.
     */
    private Handler mHandler;
    private TransmitMessageAdapter transmitMessageAdapter;

    /**
     * Chooses which payload is forwarded: true uses outsideResourceMap, false uses message.
     */
    private boolean outsideResource;
    /**
     * Starts as an empty map so it can be put into sub-fragment bundles even when no outside
     * resource was passed; replaced by the argument map when OUTSIDE_RESOURCE is true.
     */
    private Map<String, Object> outsideResourceMap = new HashMap<>();

    private boolean isHeBingSendType;

    private boolean isFirstResume = true;//首次onResume不恢复选择状态

    /**
     * Page sizes for the first and later requests. IPC_DISCONNECT errors shrink them, and the
     * reduced values persist for the rest of this fragment's life.
     */
    private int firstConversationListPageSize = 60;
    private int otherConversationListPageSize = 60;

    /**
     * Accumulates conversations from every page and from the server fallback; the adapter is given
     * this same list, and containsConversation keeps duplicate type and target pairs out of the
     * local pages.
     */
    private List<Conversation> conversationList = new ArrayList<Conversation>();

    /**
     * Left empty; all setup happens inside initView so it runs only once per binding.
     */
    @Override
    protected void initData() {

    }

    /**
     * Builds the view on the first call only: reads arguments, wires click listeners and adapter
     * callbacks, registers for events and schedules the conversation load.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transmit_main, container, false);
            binding.layoutBtnBack.setOnClickListener(this);
            binding.tvType.setOnClickListener(this);
            binding.searchButton.setOnClickListener(this);
            binding.tvChooseName.setOnClickListener(this);
            binding.layoutChooseUnit.setOnClickListener(this);
            binding.btnOk.setOnClickListener(this);

            // getArguments() is used without a null check, so this fragment must always be created
            // with an arguments bundle.
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE, false);
            if (outsideResource) {
                //转发的是外部过来其他资源
                outsideResourceMap = (HashMap) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            } else {
                //转发的是消息
                message = (ArrayList<Message>) getArguments().getSerializable(MESSAGE);
            }
            transmitMessageFromTargetId = getArguments().getString(FROM_TARGET_ID, null);
            transmitMessageFromTargetName = getArguments().getString(FROM_TARGET_NAME, null);
            transmitMessageFromConversationType = getArguments().getString(FROM_CONVERSATION_TYPE, null);

            isHeBingSendType = getArguments().getBoolean(IS_HE_BING_SEND_TYPE, false);

            LinearLayoutManager manager = new LinearLayoutManager(getParentActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvChatList.setLayoutManager(manager);

            // The adapter receives conversationList and both selection lists, which are the same
            // instances this fragment later reads in setSureView and the send dialog.
            transmitMessageAdapter = new TransmitMessageAdapter(getContext(), conversationList, selectUser, selectGroup);
            binding.rvChatList.setAdapter(transmitMessageAdapter);
            transmitMessageAdapter.setItemClickListener(new TransmitMessageAdapter.HandleOnclickListener() {
                @Override
                public void createGroupChat() {
                    Intent intent = new Intent(getActivity(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", CreateGroupChooseMemberFragment.class);
                    intent.putExtra(CreateGroupChooseMemberFragment.IN_GROUP_CONVERSATION_WHEN_CREATED, false);
                    startActivityForResult(intent, ConstantUtil.TRANSMIT_CREATE_CHAT);
                }

                @Override
                public void chooseGroup() {
                    // Opens the group list with copies of the current mode, selection lists and
                    // forwarding context, so a send from that screen carries the same payload.
                    TransmitGroupListFragment transmitGroupListFragment = new TransmitGroupListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(TransmitGroupListFragment.SELECT_USER, selectUser);
                    bundle.putStringArrayList(TransmitGroupListFragment.SELECT_GROUP, selectGroup);
                    bundle.putInt(TransmitGroupListFragment.SELECT_TYPE, isRadio);
                    bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                    bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                    bundle.putSerializable(TransmitGroupListFragment.MESSAGE, (Serializable) message);
                    bundle.putString(FROM_TARGET_ID, transmitMessageFromTargetId);
                    bundle.putString(FROM_TARGET_NAME, transmitMessageFromTargetName);
                    bundle.putString(FROM_CONVERSATION_TYPE, transmitMessageFromConversationType);
                    bundle.putBoolean(IS_HE_BING_SEND_TYPE, isHeBingSendType);
                    transmitGroupListFragment.setBundle(bundle);
                    switchFragment(transmitGroupListFragment, true);
                    // The same choosedInfoEntityList instance is handed over after switching, so
                    // names chosen there appear here when the user returns.
                    transmitGroupListFragment.setChoosedInfoEntityList(choosedInfoEntityList);
                }

                @Override
                public void moreContact() {
                    // The selection keys here are string literals, not constants of the target
                    // fragment, so they have to stay in step with the keys
                    // TransmitStructureChooseMemberFragment reads.
                    TransmitStructureChooseMemberFragment transmitGroupListFragment = new TransmitStructureChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("selectMemberList", selectUser);
                    bundle.putStringArrayList("selectGroupList", selectGroup);
                    bundle.putInt(TransmitStructureChooseMemberFragment.SELECT_TYPE, isRadio);
                    bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                    bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                    bundle.putSerializable(TransmitStructureChooseMemberFragment.MESSAGE, (Serializable) message);
                    bundle.putString(FROM_TARGET_ID, transmitMessageFromTargetId);
                    bundle.putString(FROM_TARGET_NAME, transmitMessageFromTargetName);
                    bundle.putString(FROM_CONVERSATION_TYPE, transmitMessageFromConversationType);
                    bundle.putBoolean(IS_HE_BING_SEND_TYPE, isHeBingSendType);
                    transmitGroupListFragment.setBundle(bundle);
                    switchFragment(transmitGroupListFragment, true);
                    transmitGroupListFragment.setChinaName(choosedInfoEntityList);
                }

                @Override
                public void signalChoosed(boolean isGroup, String id, String instructionsName, String strTwo, String url) {
                    // Single mode: the entity list is reset to just the tapped target, then the
                    // dialog opens with signalSend true so a delete there clears the selection
                    // instead of unchecking one row.
                    choosedInfoEntityList.clear();
                    ChoosedInfoEntity baseInfoEntity = isGroup ? new ChoosedInfoEntity(true, id, instructionsName)
                            : new ChoosedInfoEntity(false, id, instructionsName, strTwo, url);
                    choosedInfoEntityList.add(baseInfoEntity);
                    toShowMessageTransmitDialog(true);
                }

                @Override
                public void chooseMoreDialogue(boolean isChecked, boolean isGroup, String id, String instructionsName, String strTwo, String url) {
                    // An entity is built for the compare; when a row is checked again, the
                    // contains check stops the same target from being added twice, and unchecking
                    // removes it.
                    ChoosedInfoEntity baseInfoEntity = isGroup ? new ChoosedInfoEntity(true, id, instructionsName)
                            : new ChoosedInfoEntity(false, id, instructionsName, strTwo, url);

                    if (isChecked) {
                        if (!choosedInfoEntityList.contains(baseInfoEntity))
                            choosedInfoEntityList.add(baseInfoEntity);
                    } else {
                        choosedInfoEntityList.remove(baseInfoEntity);
                    }
                    // Refreshes the send button, counts and names after each toggle.
                    setSureView();
                }
            });

            // Registration happens inside the binding guard, so it runs once per instance;
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);

            //延迟加载会话列表
            mHandler = new Handler();
            // The first page is requested 250 ms after the view is built; onDestroyView cancels
            // the request if the view goes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // First request: isFirst is true, so an empty or failed result falls back to
                    // the server list.
                    getConversationListByPage(conversationTypeList(), true, firstConversationListPageSize); //得到消息列表
                }
            }, 250);

        }
        return binding;
    }

    /**
     * Limits the load to PRIVATE and GROUP conversations; a new array is built on each call.
     */
    private Conversation.ConversationType[] conversationTypeList() {
        Conversation.ConversationType[] mListTypes = new Conversation.ConversationType[2];
        mListTypes[0] = Conversation.ConversationType.PRIVATE;
        mListTypes[1] = Conversation.ConversationType.GROUP;
        return mListTypes;
    }

    /**
     * Loads one page of conversations older than timestamp and recurses until a page is short, the
     * cursor stops moving or an error ends it. Each exit path hands conversationList to the
     * adapter and hides the progress bar, except a retry, which keeps loading.
     */
    public void getConversationListByPage(final Conversation.ConversationType[] conversationTypes, final boolean isFirst,int getSize) {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    // The oldest item on the page has the same time as the cursor, so the request
                    // made no progress; show what has been collected and stop.
                    if (conversations.get(conversations.size() - 1).getSentTime() == timestamp) {
                        transmitMessageAdapter.setData(conversationList);
                        binding.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // Ends as the sent time of the last conversation on the page whose latest
                    // message is not a server message. For example, with times 900, 800, 700 where
                    // 700's extra starts with "isServerMessage:", it ends at 800, and the next
                    // request starts from 800.
                    long cilpTimestamp = 0;
                    for (Conversation itemEntity : conversations) {
                        if (!isLastMessageServer(itemEntity.getLatestMessage())) //最后一条是服务端消息的会话不计入分页时间戳
                            cilpTimestamp = itemEntity.getSentTime();
                        // Pages can overlap because the cursor may stop before the page's oldest
                        // item, so conversations already listed are skipped.
                        if (containsConversation(itemEntity))
                            continue;
                        if (itemEntity.getConversationType() == Conversation.ConversationType.GROUP) {
                            // Group conversations are kept only when DataCenter has local group
                            // info for the current user and that group id.
                            if (DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), itemEntity.getTargetId()) != null) {
                                conversationList.add(itemEntity);// 只保留本地有群信息的群会话
                            }
                        } else {
                            conversationList.add(itemEntity);
                        }
                    }
                    // Every conversation on the page had a server last message, so the cursor
                    // falls back to the page's oldest sent time to keep moving.
                    if (cilpTimestamp == 0) {
                        timestamp = conversations.get(conversations.size() - 1).getSentTime();
                    } else if (cilpTimestamp == timestamp) {
                        transmitMessageAdapter.setData(conversationList);
                        binding.progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        timestamp = cilpTimestamp;
                    }
                    // A full page means older conversations may remain, so the next page is
                    // requested with the later page size; a short page is the last one.
                    if (conversations.size() >= getSize)
                        getConversationListByPage(conversationTypes, false,otherConversationListPageSize);
                    else {
                        transmitMessageAdapter.setData(conversationList);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // An empty first page falls back to the server list; an empty later page just
                    // shows what was collected.
                    if (isFirst) {
                        getConversationDataFromZhiXinServer();
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                        if (conversationList.size() > 0) {
                            transmitMessageAdapter.setData(conversationList);
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Whatever was collected is shown before any retry or fallback.
                transmitMessageAdapter.setData(conversationList);
                if (errorCode != null && errorCode == RongIMClient.ErrorCode.IPC_DISCONNECT) {
                    if (isFirst) {
                        // Retries with a smaller first page. From 60 this goes 40, then 20, then
                        // 0, so two retries are made before the server fallback.
                        firstConversationListPageSize -= 20;
                        if (firstConversationListPageSize > 0)
                            getConversationListByPage(conversationTypeList(), true,firstConversationListPageSize);
                        else
                            getConversationDataFromZhiXinServer();
                    } else {
                        // Later pages shrink by 10 each time: 50, 40, 30, 20, 10, then loading
                        // stops with 0.
                        otherConversationListPageSize-=10;
                        if (otherConversationListPageSize>0)
                        getConversationListByPage(conversationTypes, false,otherConversationListPageSize);
                        else
                            binding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // Any other error, or a null code, falls back to the server on the first
                    // request, and ends loading otherwise.
                    if (isFirst) {
                        getConversationDataFromZhiXinServer();
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }

            }
        }, timestamp, getSize, conversationTypes);
    }


    /**
     * Linear scan matching both conversation type and target id, so a private chat and a group
     * with the same id both stay in the list.
     */
    private boolean containsConversation(Conversation conversation) {
        for (Conversation item : conversationList) {
            if (item.getConversationType() == conversation.getConversationType() && TextUtils.equals(item.getTargetId(), conversation.getTargetId()))
                return true;
        }
        return false;
    }

    /**
     * True only when the latest message is one of the listed types and its extra starts with
     * "isServerMessage:"; null and any other type give false, because instanceof is false for
     * null.
     */
    private boolean isLastMessageServer(MessageContent mLastMessage) {
        if (mLastMessage instanceof TextMessage) {
            return StringUtils.isNotEmptyString(((TextMessage) mLastMessage).getExtra()) && ((TextMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof ImageMessage) {
            return StringUtils.isNotEmptyString(((ImageMessage) mLastMessage).getExtra()) && ((ImageMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof VideoMessage) {
            return StringUtils.isNotEmptyString(((VideoMessage) mLastMessage).getExtra()) && ((VideoMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof LocationMessage) {
            return StringUtils.isNotEmptyString(((LocationMessage) mLastMessage).getExtra()) && ((LocationMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }else if (mLastMessage instanceof FileMessage) {
            return StringUtils.isNotEmptyString(((FileMessage) mLastMessage).getExtra()) && ((FileMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }else if (mLastMessage instanceof AppLinkMessage) {
            return StringUtils.isNotEmptyString(((AppLinkMessage) mLastMessage).getExtra()) && ((AppLinkMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }else if (mLastMessage instanceof VoiceMessage) {
            return StringUtils.isNotEmptyString(((VoiceMessage) mLastMessage).getExtra()) && ((VoiceMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }else if (mLastMessage instanceof GIFMessage) {
            return StringUtils.isNotEmptyString(((GIFMessage) mLastMessage).getExtra()) && ((GIFMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }else if (mLastMessage instanceof EncryptImageMessage) {
            return StringUtils.isNotEmptyString(((EncryptImageMessage) mLastMessage).getExtra()) && ((EncryptImageMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof SightMessage) {
            return StringUtils.isNotEmptyString(((SightMessage) mLastMessage).getExtra()) && ((SightMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof EncryptVideoMessage) {
            return StringUtils.isNotEmptyString(((EncryptVideoMessage) mLastMessage).getExtra()) && ((EncryptVideoMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof EncryptFileMessage) {
            return StringUtils.isNotEmptyString(((EncryptFileMessage) mLastMessage).getExtra()) && ((EncryptFileMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof WebSharePathMessage) {
            return StringUtils.isNotEmptyString(((WebSharePathMessage) mLastMessage).getExtra()) && ((WebSharePathMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof ZXRichMessage) {
            return StringUtils.isNotEmptyString(((ZXRichMessage) mLastMessage).getExtra()) && ((ZXRichMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof ToDoMessage) {
            return StringUtils.isNotEmptyString(((ToDoMessage) mLastMessage).getExtra()) && ((ToDoMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        } else if (mLastMessage instanceof ActionCardMessage) {
            return StringUtils.isNotEmptyString(((ActionCardMessage) mLastMessage).getExtra()) && ((ActionCardMessage) mLastMessage).getExtra().startsWith("isServerMessage:");
        }
        return false;
    }

    /**
     * Requests the server conversation list up to the current time for the signed-in user, turns
     * each bean into a Conversation and adds it to conversationList, sorted newest first.
     */
    public void getConversationDataFromZhiXinServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", PrefManager.getUserMessage().getId());
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        RetrofitHandler.getService(HistoryChatMessageZhiXinServerInterface.class)
                .getConversationsFromServerTwentyPublish(params).onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<ZhiXinMessageBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<ZhiXinMessageBean>> result) {
                        super.onSuccess(result);
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (ZhiXinMessageBean zhiXinMessageBean : result.getData()) {
                                if (zhiXinMessageBean == null)
                                    continue;
                                // A channel type of "GROUP" gives a group conversation keyed by
                                // group id. Anything else becomes PRIVATE, keyed by the other
                                // party: the to-user when the current user sent the message, the
                                // from-user otherwise.
                                Conversation zhiXinConversation = Conversation.obtain(Conversation.ConversationType.valueOf("GROUP".equals(zhiXinMessageBean.getChannelType()) ? "GROUP" : "PRIVATE"),
                                        "GROUP".equals(zhiXinMessageBean.getChannelType()) ? zhiXinMessageBean.getGroupId() : (RongIM.getInstance().getCurrentUserId().equals(zhiXinMessageBean.getFromUserId()) ? zhiXinMessageBean.getToUserId() : zhiXinMessageBean.getFromUserId()), "");
                                // This local shadows the paging cursor field; if msgTimestamp is
                                // missing or not a number, the sent time stays 0.
                                long timestamp = 0;
                                try {
                                    timestamp = Long.valueOf(zhiXinMessageBean.getMsgTimestamp());
                                } catch (Exception e) {

                                }
                                zhiXinConversation.setSentTime(timestamp);
                                conversationList.add(zhiXinConversation);
                            }
                            // Sorts the whole list by sent time, newest first. For example, o1 at
                            // 900 and o2 at 800 returns -1, so o1 comes first.
                            Collections.sort(conversationList, new Comparator<Conversation>() {
                                @Override
                                public int compare(Conversation o1, Conversation o2) {
                                    if (o2.getSentTime() < o1.getSentTime()) {
                                        return -1;
                                    } else if (o2.getSentTime() == o1.getSentTime()) {
                                        return 0;
                                    } else if (o2.getSentTime() > o1.getSentTime()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            // The adapter is updated only when the server returned items, but the
                            // progress bar is hidden in every case.
                            transmitMessageAdapter.setData(conversationList);
                        }
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The send button always opens the dialog with signalSend false, so a delete in
                // the dialog unchecks one row and recounts.
                toShowMessageTransmitDialog(false);
                break;
            case R.id.layout_btn_back:
                // Back closes the host activity, not just this fragment.
                getParentActivity().finish();
                break;
            case R.id.tv_choose_name:
            case R.id.layout_choose_unit:
                // The chosen-list dialog opens only when something is selected. Its remove
                // callbacks uncheck each removed id in the adapter as PRIVATE or GROUP, then
                // refresh the counts.
                if (selectGroup.size() + selectUser.size() > 0)
                    new ChoosedUsersOrGroupsUtil(selectUser, selectGroup, choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> userId) {
                            if (userId.size() > 0) {
                                for (String id : userId)
                                    transmitMessageAdapter.setItemUnChoosed(id, Conversation.ConversationType.PRIVATE);
                                setSureView();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> groupId) {
                            if (groupId.size() > 0) {
                                for (String id : groupId)
                                    transmitMessageAdapter.setItemUnChoosed(id, Conversation.ConversationType.GROUP);
                                setSureView();
                            }
                        }
                    }, true).showDialog(getContext());
                break;
            case R.id.search_button:
                // Opens search with the current mode, selection lists and forwarding context, as
                // the group and contact screens do.
                TransmitFriendsSearchFragment transmitFriendsSearchFragment = new TransmitFriendsSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(TransmitFriendsSearchFragment.SELECT_GROUP, selectGroup);
                bundle.putStringArrayList(TransmitFriendsSearchFragment.SELECT_USER, selectUser);
                bundle.putInt(TransmitFriendsSearchFragment.SELECT_TYPE, isRadio);
                bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                bundle.putSerializable(TransmitFriendsSearchFragment.MESSAGE, (Serializable) message);
                bundle.putString(FROM_TARGET_ID, transmitMessageFromTargetId);
                bundle.putString(FROM_TARGET_NAME, transmitMessageFromTargetName);
                bundle.putString(FROM_CONVERSATION_TYPE, transmitMessageFromConversationType);
                bundle.putBoolean(IS_HE_BING_SEND_TYPE, isHeBingSendType);
                transmitFriendsSearchFragment.setBundle(bundle);
                // Search can change the mode; only isRadio is updated here, and onResume applies
                // it to the views when the user returns.
                transmitFriendsSearchFragment.setTypeChange(new TransmitFriendsSearchFragment.TypeChange() {
                    @Override
                    public void moreChat(int mIsRadio) {
                        isRadio = mIsRadio;
                    }
                });
                transmitFriendsSearchFragment.setChinaName(choosedInfoEntityList);
                switchFragment(transmitFriendsSearchFragment, true);
                break;
            case R.id.tv_type:
                // The label names the mode a tap will switch to, so entering multi mode shows "单选"
                // and the bottom bar.
                if (isRadio == 0) {
                    isRadio = 1;
                    binding.tvType.setText("单选");
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                    transmitMessageAdapter.isRadio(false);
                    setSureView();
                } else if (isRadio == 1) {
                    // Leaving multi mode clears all three selection lists, so switching back later
                    // starts from an empty choice.
                    isRadio = 0;
                    selectGroup.clear();
                    selectUser.clear();
                    choosedInfoEntityList.clear();
                    binding.tvType.setText("多选");
                    binding.layoutBottom.setVisibility(View.GONE);
                    transmitMessageAdapter.isRadio(true);
                }
                break;
        }
    }


    /**
     * Derives the bottom bar from the two selection lists. For example, 2 users and 1 group give
     * size 3, a button reading "发送(3/9)" and a count reading "2人，1个群"; 0 users and 1 group give
     * "1个群".
     */
    private void setSureView() {
        int size = selectGroup.size() + selectUser.size();
        // With nothing selected the send button is not clickable and uses the lighter background.
        binding.btnOk.setClickable(size != 0);
        binding.imgSanJiao.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("发送(" + (size) + "/9" + ")");
        binding.tvChoosedSize.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        binding.tvChoosedSize.setText((selectUser.size() > 0 ? selectUser.size() + "人" : "") + (selectGroup.size() > 0 ? ((selectUser.size() > 0 ? "，" : "") + selectGroup.size() + "个群") : ""));
        binding.btnOk.setBackgroundResource(size > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        binding.tvChooseName.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        binding.tvCanChooseNum.setVisibility(size != 0 ? View.GONE : View.VISIBLE);
        if (size > 0)
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NEW_GROUP is the result of group creation that carries the chosen chat, so data is
        // expected to be present here. The selection is replaced by that single target and the
        // dialog opens in single-send mode.
        if (requestCode == ConstantUtil.TRANSMIT_CREATE_CHAT && resultCode == ConstantUtil.NEW_GROUP) {
            // lastTwoLaterName and avatar are read only for a private target, matching the shorter
            // entity constructor used for groups.
            boolean isGroup = data.getBooleanExtra("isGroup", false);
            String targetId = data.getStringExtra("targetId");
            String targetName = data.getStringExtra("targetName");

            selectGroup.clear();
            choosedInfoEntityList.clear();
            selectUser.clear();
            ChoosedInfoEntity baseInfoEntity;
            if (isGroup) {
                selectGroup.add(targetId);
                baseInfoEntity = new ChoosedInfoEntity(isGroup, targetId, targetName);
            } else {
                selectUser.add(targetId);
                baseInfoEntity = new ChoosedInfoEntity(isGroup, targetId, targetName, data.getStringExtra("lastTwoLaterName"), data.getStringExtra("avatar"));
            }
            choosedInfoEntityList.add(baseInfoEntity);
            toShowMessageTransmitDialog(true);
        }
    }

    /**
     * Builds MessageTransmit with the outside map or the message list, depending on
     * outsideResource, plus the live selection lists. signalSend decides whether a delete in the
     * dialog clears the whole selection or unchecks one row.
     */
    private void toShowMessageTransmitDialog(final boolean signalSend) {
        MessageTransmit messageTransmit = null;
        if (outsideResource) {
            messageTransmit = new MessageTransmit(this, transmitMessageFromTargetId, transmitMessageFromTargetName, transmitMessageFromConversationType, outsideResourceMap, selectUser, selectGroup, choosedInfoEntityList, isHeBingSendType, new MessageTransmitStatusListener() {
                @Override
                public void success(boolean hasNet, boolean isSendSuccess) {
                    // For an outside resource, a successful send returns RESULT_OK with
                    // transmitNum set to the number of chosen targets; a failed send returns
                    // RESULT_OK without it. The activity finishes either way.
                    if (isSendSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("transmitNum", choosedInfoEntityList.size());
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        getParentActivity().setResult(Activity.RESULT_OK);
                    }
                    getParentActivity().finish();
                }

                @Override
                public void deleteConversation(boolean isGroup, String targetId) {
                    // In single mode there is one target, so the list of that kind and the entity
                    // list are emptied. In multi mode only that row is unchecked and the counts
                    // are redrawn.
                    if (signalSend) {
                        if (isGroup)
                            selectGroup.clear();
                        else
                            selectUser.clear();
                        choosedInfoEntityList.clear();
                    } else {
                        transmitMessageAdapter.setItemUnChoosed(targetId, isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE);
                        setSureView();
                    }
                }
            });
        } else {
            messageTransmit = new MessageTransmit(this, transmitMessageFromTargetId, transmitMessageFromTargetName, transmitMessageFromConversationType, message, selectUser, selectGroup, choosedInfoEntityList, isHeBingSendType, new MessageTransmitStatusListener() {
                @Override
                public void success(boolean hasNet, boolean isSendSuccess) {
                    // For a message forward, the activity finishes without setting a result.
                    getParentActivity().finish();
                }

                @Override
                public void deleteConversation(boolean isGroup, String targetId) {
                    if (signalSend) {
                        if (isGroup)
                            selectGroup.clear();
                        else
                            selectUser.clear();
                        choosedInfoEntityList.clear();
                    } else {
                        transmitMessageAdapter.setItemUnChoosed(targetId, isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE);
                        setSureView();
                    }
                }
            });
        }
    }

    /**
     * The first resume follows initView, which already set up the default single mode. Later
     * resumes reapply the mode that sub-fragments may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        //从其他页面返回时恢复单选/多选状态
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (isRadio == 1) {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.tvType.setText("单选");
                setSureView();
            } else {
                binding.layoutBottom.setVisibility(View.GONE);
                binding.tvType.setText("多选");
            }
            // The adapter takes true for single mode and false for multi mode, the same values the
            // tv_type toggle passes.
            transmitMessageAdapter.isRadio(isRadio == 0 ? true : false);
        }
    }

    /**
     * Removes the delayed first load so its runnable cannot touch the binding after the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the forwarded messages; later dialogs and sub-fragment bundles use the new list.
     */
    public void onEventMainThread(Event.TransmitMessageListEvent event) {
        message = event.getMessage();
    }

    /**
     * Finds the first conversation whose target id matches the refreshed group and redraws that
     * row only.
     */
    public void onEventMainThread(Event.GroupAvatarRefresh event) {
        // Skips the work when the adapter has no rows yet.
        if (transmitMessageAdapter == null || transmitMessageAdapter.getItemCount() == 0)
            return;
        String groupId = event.getTribeAvatarBean().getGroupId();
        int refreshIndex = -1;
        for (int i = 0; i < conversationList.size(); i++) {
            if (groupId.equals(conversationList.get(i).getTargetId())) {
                refreshIndex = i;
                break;
            }
        }
        // The adapter position is the list index plus one, so the adapter has one position ahead
        // of the conversation rows.
        if (refreshIndex > -1)
            transmitMessageAdapter.notifyItemChanged(refreshIndex + 1);
    }
}

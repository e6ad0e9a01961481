/*
 * Shows the user's private and group conversations so some can be picked and put into a gather
 * unit, either an existing one named by the gatherId argument or a new one named in a dialog.
 * Conversations are fetched page by page from the Rong IM client and filtered by group type or
 * user kind according to belongSubgroup. Any conversation already held by a gather is dropped, and
 * the rest are merged into the adapter in top, draft and time order. The adapter's row clicks and
 * the confirm button share chooseList. Confirming sends a GatherMessage to the user's own private
 * conversation, then updates the local DataCenter and posts an UpdateGatherUnit event.
 */
package com.im.gather;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gather.GatherMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.robot.ActionCardMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import com.im.widge.TribeAvatarUtil;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.ProviderContainerView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.BaseDialog;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.common.RLog;
import io.rong.imlib.IRongCallback;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * Holds the paging cursor, the filtered conversations, the full and shown row lists, and the
 * current selection. Everything from loading to confirming runs inside this one fragment.
 */
public class ChooseConversationToGatherUnitFragment extends GatherBaseFragment {
    /**
     * Argument key for an existing gather's id. When it is absent or empty, confirming opens the
     * create dialog instead of adding to a gather.
     */
    public static final String GATHER_ID = "gatherId";
    /**
     * Argument key for a conversation that is preselected when the view is built. Its type comes
     * from CON_TYPE.
     */
    public static final String CON_ID = "conversationId";
    public static final String CON_TYPE = "conversationType";
    /**
     * Argument key for the subgroup flag. Zero picks groups with type below 10 and users whose
     * isZuZhiUser is true; any other value picks the opposite sets.
     */
    public static final String BELONG_SUBGROUP = "belongSubgroup";
    /**
     * The account id is read once, when the fragment object is constructed. Group lookups,
     * UIConversation building and gather queries all use this cached value.
     */
    private String gatherId, myAccountId = PrefManager.getUserMessage().getId();
    private String conversationId, conversationType;
    private TextView tvCancel, tvTitle, tvSure;

    private RecyclerView rvList;
    private ConversationListAdapter listAdapter;
    /**
     * The selected conversations as id and type beans. Row taps add and remove entries, the row
     * icon is drawn from it, and both confirm paths send it as the child list.
     */
    private List<GatherConversationBean> chooseList = new ArrayList<>();
    private int belongSubgroup;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_gather_content_operate, null);
        Bundle bundle = getArguments();
        // A null default lets StringUtils.isEmpty in the confirm handler choose between adding and
        // creating.
        gatherId = bundle.getString(GATHER_ID, null);
        conversationId = bundle.getString(CON_ID, "");
        conversationType = bundle.getString(CON_TYPE, "");
        belongSubgroup = bundle.getInt(BELONG_SUBGROUP, 0);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSure = rootView.findViewById(R.id.tv_right1);
        rvList = rootView.findViewById(R.id.rv_list);
        // With no item animator, notifyItemChanged redraws a toggled row in place without a change
        // animation.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sets the title and button texts and the confirm and scroll listeners. initView then
        // preselects and attaches the adapter.
        clickListener();
        initView();
        return rootView;
    }

    private void clickListener() {
        tvTitle.setText("选择单聊/群组");
        tvSure.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No gather id means there is no gather yet, so the name dialog creates one
                // together with the selection.
                if (StringUtils.isEmpty(gatherId)) {
                    createGatherUnit();
                } else {
                    // Adding to an existing gather needs at least one pick. An empty list only
                    // shows a toast.
                    if (chooseList.size() <= 0) {
                        ToastUtil.showToast("请选择会话");
                        return;
                    }
                    GatherMessage gatherMessage = GatherMessage.obtain(gatherId);
                    // Operate type 3 is sent when adding to an existing gather; the create path
                    // sends 0.
                    gatherMessage.setOperateType(3);
                    gatherMessage.setOperateChildList(chooseList);
                    // The gather is read from local storage to copy its top flag, name and
                    // subgroup into the message. Top maps to 1, and not top maps to 2.
                    ConversationGather gather = DataCenter.instance().getGatherById(gatherId);
                    gatherMessage.setTopStatus(gather.getIsTop() ? 1 : 2);
                    gatherMessage.setGatherName(gather.getGatherName());
                    gatherMessage.setBelongSubgroup(gather.getBelongSubgroup());

                    gatherMessage.setDoNotDisturb(2);
                    // The final child list starts with the gather's stored members and then adds
                    // each pick not already present under the bean's equals. For example, stored
                    // [A, B] and picked [B, C] give [A, B, C].
                    List<GatherConversationBean> finalChoosList = new ArrayList<>();
                    if (gather.getConversationList() != null && gather.getConversationList().size() > 0) {
                        finalChoosList.addAll(gather.getConversationList());
                    }
                    for (GatherConversationBean conversationBean : chooseList) {
                        if (!finalChoosList.contains(conversationBean)) {
                            finalChoosList.add(conversationBean);
                        }
                    }
                    gatherMessage.setFinalRealChildList(finalChoosList);
                    // The message goes to a private conversation whose target is the user's own
                    // account id.
                    Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            // The server session list is built only on success. Type "group"
                            // becomes 1 and any other type becomes 2.
                            List<ServerSessionBean> sessionList = new ArrayList<>();
                            for (GatherConversationBean choos : chooseList) {
                                sessionList.add(new ServerSessionBean(choos.getConversationId(), choos.getConversationType().equals("group") ? 1 : 2));
                            }
                            // The new children are stored locally before joinInGather and the
                            // event. Listeners that reload from DataCenter after the event
                            // therefore see them.
                            DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), gatherId, chooseList, true);
                            GatherAndConversationOperateUtil.joinInGather(gatherId, sessionList);
                            RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(3, null, gatherId, chooseList, false, "", false,
                                    belongSubgroup)); //更新当前页面，聊天页面刷新
                            ToastUtil.showToast("添加成功");
                            onBackPressed();

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            ToastUtil.showToast("加入收纳组失败，请稍候重试！");
                        }
                    });
                }
            }
        });
        // Any change in scroll state calls cancelSearch, the base class hook.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                cancelSearch();
            }
        });
    }

    private void initView() {
        // The conversation passed in arguments starts out selected, so its row shows the chosen
        // icon without a tap.
        if (!StringUtils.isEmpty(conversationId)) {
            chooseList.add(new GatherConversationBean(conversationId, conversationType));
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // showListData is handed to the adapter as its data list. toSearch changes that list
        // directly and then calls notifyDataSetChanged.
        listAdapter = new ConversationListAdapter(showListData);
        rvList.setItemAnimator(null);
        // Keeps the header visible when the empty view is shown, so the header stays on screen
        // even with no rows.
        listAdapter.setHeaderAndEmpty(true);
        rvList.setAdapter(listAdapter);
        // The header comes from createHeaderView in the base fragment.
        listAdapter.addHeaderView(createHeaderView());
    }

    /**
     * Makes sure the first page request is scheduled on the first resume only. Returning to the
     * fragment does not reload, so conversationList does not fill again.
     */
    private boolean isOnResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isOnResumed) {
            // The first page is requested 150 ms after the first resume, with isFirst true and
            // pageTime still 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 得到当前用户的所有会话列表
                     */
                    getConversationListByPage(true);
                }
            }, 150);
            isOnResumed = true;
        }
    }

    @Override
    protected void toSearch(String search) {
        // Every search rebuilds showListData from primaryListData, the snapshot taken when loading
        // finished.
        showListData.clear();
        if (search.trim().length() > 0) {
            for (UIConversation conversation : primaryListData) {
                // Matching is a case-sensitive substring test on the title. For example, "Dev"
                // matches "Dev team" but not "dev team".
                if (conversation.getUIConversationTitle().contains(search)) {
                    showListData.add(conversation);
                }
            }
            // The whole list is refreshed because the number of matching rows may differ.
            listAdapter.notifyDataSetChanged();
            //显示没有搜索到任何数据的界面
            if (showListData.size() <= 0) {
                // With no matches, the empty view shows the search term inside the no-result
                // string.
                View view = createSearchEmptyView();
                ((TextView) view.findViewById(R.id.tv_no_search_data)).setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.base_no_search_data), search)));
                listAdapter.setEmptyView(view);
            }
        } else {
            // A blank or whitespace-only search restores all rows, or shows the no-conversation
            // view when nothing was loaded.
            if (primaryListData.size() == 0) {
                listAdapter.notifyDataSetChanged();
                View no_conversation_view = noConversationView();
                listAdapter.setEmptyView(no_conversation_view);
            } else {
                showListData.addAll(primaryListData);
                listAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 每页的会话个数
     */
    private int pageSize = 10;
    /**
     * The paging anchor passed to the client, 0 for the first request. After each page it holds
     * the sent time of the last conversation whose latest message is not server-marked.
     */
    private long pageTime = 0;

    /**
     * Collects the filtered conversations from every page. makeUiConversationList turns it into
     * rows once paging ends.
     */
    private ArrayList<Conversation> conversationList = new ArrayList<>();

    /**
     * Only private and group conversations are requested.
     */
    private Conversation.ConversationType[] conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};

    /**
     * 得到会话列表，由于过滤的存在，所以遍历请求直到达到要求
     */
    public void getConversationListByPage(final boolean isFirst) {

        // Each call asks for pageSize conversations older than pageTime. onSuccess either calls
        // itself again for the next page or ends in makeUiConversationList.
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Stops handling pages once the host activity is finishing, so no rows are built
                // for a closing screen.
                if (getParentActivity().isFinishing()) {
                    return;
                }
                // An empty or null page means there is nothing more, so rows are built from what
                // has been collected.
                if (conversations == null || conversations.size() == 0) {
                    makeUiConversationList();
                    return;
                }
                // If the page ends at the current anchor, paging made no progress. The collected
                // list is built instead of asking again.
                if (conversations.get(conversations.size() - 1).getSentTime() == pageTime) {
                    makeUiConversationList();
                    return;
                }

                // Stays 0 when every conversation's latest message is server-marked. Otherwise it
                // ends as the sent time of the last conversation in page order whose latest
                // message is not.
                long currentPageTime = 0;
                for (Conversation conversation : conversations) {
                    if (!isLastMessageServer(conversation.getLatestMessage())) {
                        currentPageTime = conversation.getSentTime();
                    }
                    //过滤群组
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                        GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(myAccountId, conversation.getTargetId());
                        if (groupInfo != null && !groupInfo.getIsDelete()) {
                            conversation.setConversationTitle(groupInfo.getGroupName());
                        } else {
                            continue;
                        }
                        // For example, group type 3 is kept only when belongSubgroup is 0, and
                        // group type 12 only when belongSubgroup is non-zero.
                        if (belongSubgroup == 0) {
                            if (groupInfo.getGroupType() < 10) {
                                conversationList.add(conversation);
                            }
                        } else {
                            if (groupInfo.getGroupType() >= 10) {
                                conversationList.add(conversation);
                            }
                        }
                        // Ends group handling, so a group conversation never reaches the user
                        // lookup below.
                        continue;
                    }
                    //过滤单聊
                    EaseUserInfo user = DataCenter.instance().getUserInfoByAccountId(conversation.getTargetId());
                    // A private conversation whose user is unknown locally is left out of the
                    // list.
                    if (user == null) {
                        continue;
                    }
                    if (belongSubgroup == 0) {
                        if (user.isZuZhiUser()) {
                            conversationList.add(conversation);
                        }
                    } else {
                        if (!user.isZuZhiUser()) {
                            conversationList.add(conversation);
                        }
                    }
                }
                // When the page had only server-marked latest messages, the last conversation's
                // time becomes the anchor, so paging still moves on.
                if (currentPageTime == 0) {
                    currentPageTime = conversations.get(conversations.size() - 1).getSentTime();
                } else if (currentPageTime == pageTime) {
                    return;
                }
                pageTime = currentPageTime;

                // A full page may have more after it, so the next page is requested with the new
                // anchor. A short page is the last one. Both branches do the same thing.
                if (isFirst) {
                    if (conversations.size() >= pageSize) {
                        //加载下一页
                        getConversationListByPage(false);
                    } else {
                        //说明数据总量都没一页
                        makeUiConversationList();
                    }
                } else {
                    if (conversations.size() >= pageSize) {
                        //加载下一页
                        getConversationListByPage(false);
                    } else {
                        makeUiConversationList();
                    }
                }

            }

            // Only IPC_DISCONNECT is handled: the page size shrinks by 2 and the same page is
            // asked for again. From 10 this goes 8, 6, 4, 2, and at 0 rows are built from what was
            // collected. Other errors end paging without building rows.
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // IPC 断开时缩小每页数量后重试
                if (e != null) {
                    if (e == RongIMClient.ErrorCode.IPC_DISCONNECT) {
                        if (isFirst) {
                            pageSize -= 2;
                            if (pageSize > 0) {
                                getConversationListByPage(true);
                            } else {
                                makeUiConversationList();
                            }
                        } else {
                            pageSize -= 2;
                            if (pageSize > 0) {
                                getConversationListByPage(false);
                            } else {
                                makeUiConversationList();
                            }
                        }
                    }
                }
            }
        }, pageTime, pageSize, conversationTypes);

    }

    /**
     * Returns true when the content is one of the listed message types and its extra text starts
     * with "isServerMessage:". Null content and any other type give false.
     */
    private boolean isLastMessageServer(MessageContent messageContent) {
        if (messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(textMessage.getExtra()) && textMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(imageMessage.getExtra()) && imageMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(videoMessage.getExtra()) && videoMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(locationMessage.getExtra()) && locationMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(fileMessage.getExtra()) && fileMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof AppLinkMessage) {
            AppLinkMessage webShareMessage = (AppLinkMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(webShareMessage.getExtra()) && webShareMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(voiceMessage.getExtra()) && voiceMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof GIFMessage) {
            GIFMessage gifMessage = (GIFMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(gifMessage.getExtra()) && gifMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof EncryptImageMessage) {
            EncryptImageMessage encryptImageMessage = (EncryptImageMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(encryptImageMessage.getExtra()) && encryptImageMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof SightMessage) {
            SightMessage sightMessage = (SightMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(sightMessage.getExtra()) && sightMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof EncryptVideoMessage) {
            EncryptVideoMessage encryptVideoMessage = (EncryptVideoMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(encryptVideoMessage.getExtra()) && encryptVideoMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof EncryptFileMessage) {
            EncryptFileMessage encryptFileMessage = (EncryptFileMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(encryptFileMessage.getExtra()) && encryptFileMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof WebSharePathMessage) {
            WebSharePathMessage webSharePathMessage = (WebSharePathMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(webSharePathMessage.getExtra()) && webSharePathMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof ZXRichMessage) {
            ZXRichMessage zxRichMessage = (ZXRichMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(zxRichMessage.getExtra()) && zxRichMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof ToDoMessage) {
            ToDoMessage toDoMessage = (ToDoMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(toDoMessage.getExtra()) && toDoMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        } else if (messageContent instanceof ActionCardMessage) {
            ActionCardMessage actionCardMessage = (ActionCardMessage) messageContent;
            if (util.StringUtils.isNotEmptyString(actionCardMessage.getExtra()) && actionCardMessage.getExtra().startsWith("isServerMessage:")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The full row list copied from the adapter when loading finishes. Each search filters from
     * this copy.
     */
    private ArrayList<UIConversation> primaryListData = new ArrayList<>();//初始数据
    private ArrayList<UIConversation> showListData = new ArrayList<>(); //显示的数据

    /**
     * 对会话列表进行重新封装
     */
    private void makeUiConversationList() {
        // Loads the gathers for this subgroup value. A conversation that any of them already
        // contains is left out.
        List<ConversationGather> allGathers = DataCenter.instance().getAllGathers("", belongSubgroup);
        for (Conversation conversation : conversationList) {
            Conversation.ConversationType type = conversation.getConversationType();
            String targetId = conversation.getTargetId();
            boolean isOwnerGather = false;
            for (ConversationGather conversationGather : allGathers) {
                if (conversationGather.getConversationList() != null && conversationGather.getConversationList().size() > 0) {
                    // Membership is checked with a new bean built from the target id and the type
                    // name, so it relies on the bean's equals.
                    if (conversationGather.getConversationList().contains(new GatherConversationBean(targetId, type.getName()))) {
                        isOwnerGather = true;
                        break;
                    }
                }
            }
            //过滤掉已经属于某个收纳组的
            if (isOwnerGather) {
                continue;
            }
            // Searches from the end of the current rows for the same type and target. The result
            // is -1 when there is no such row.
            int positionInList = listAdapter.findPosition(type, targetId);
            //去重：1、服务器的会话如果在去重list里存在，那么只添加最新的那个会话  2、服务器的会话没有在去重的list存在，那么把此会话添加到去重list中
            if (positionInList < 0) {
                // New rows are inserted at the index from getPosition, which keeps the list sorted
                // as each row is added.
                UIConversation uiConversation = UIConversation.obtain(getContext(), conversation, myAccountId);
                int position = listAdapter.getPosition(uiConversation);
                listAdapter.addData(position, uiConversation);
            } else {
                //如果去重列表中有会话对象，但是该会话的时间不是最新的，那么将原来的替换
                UIConversation oldFoundConversation = listAdapter.getItem(positionInList);
                // A row for the same conversation is replaced only when the new conversation's
                // time is later. It is removed, updated and inserted again at its new sorted
                // index.
                if (oldFoundConversation.getUIConversationTime() < conversation.getSentTime()) {
                    listAdapter.remove(positionInList);
                    oldFoundConversation.updateConversation(conversation, myAccountId);
                    int position = listAdapter.getPosition(oldFoundConversation);
                    listAdapter.addData(position, oldFoundConversation);
                }
            }
        }
        // Copies the adapter's rows into primaryListData, which toSearch later filters.
        primaryListData.addAll(listAdapter.getData());
        // With no rows at all, the no-conversation view replaces the list.
        if (primaryListData.size() == 0) {
            //没有任何会话
            View no_conversation_view = noConversationView();
            listAdapter.setEmptyView(no_conversation_view);
        }
    }

    /**
     * 加载空会话页面显示内容
     */
    private View noConversationView() {
        // The empty view is inflated with no parent, so its width and height are set by hand.
        View emptyContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_chat, null);
        emptyContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTips = emptyContent.findViewById(R.id.tv_tips);

        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText("暂无可添加的会话");

        // A touch on the empty view cancels any search. Returning false leaves the touch event
        // unconsumed.
        emptyContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelSearch();
                return false;
            }
        });
        return emptyContent;
    }

    /**
     * Opens a name dialog. On confirm it creates the gather on the server with the current
     * selection, announces it with a GatherMessage, stores it in DataCenter, posts an event and
     * closes the host activity.
     */
    public void createGatherUnit() {
        BaseDialog baseDialog = new BaseDialog(getContext());
        WindowManager.LayoutParams params = baseDialog.getWindow().getAttributes();
        // The dialog is the screen width less 60 dp, which leaves a 30 dp margin on each side.
        params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        baseDialog.getWindow().setAttributes(params);
        baseDialog.showTitle(true);
        baseDialog.setTitle("新建收纳组名称");
        baseDialog.showTopDividerLine(false);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_create_gather, null);
        EditText editText = content.findViewById(R.id.edit_put);
        // Focus and the soft keyboard wait 200 ms, so the request comes after the dialog has been
        // posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
        TextView tip = content.findViewById(R.id.tv_tips);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit counts characters as String.length gives them. At 16 or more the tip
                // turns into the red over-limit warning.
                if (s.toString().length() <= 15) {
                    tip.setText("最多15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_8F959E));
                } else {
                    tip.setText("输入内容已超过15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_E74C3F));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        baseDialog.setContentView(content);
        baseDialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.addButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before checking. Blank input shows a toast; input over 15
                // characters closes nothing, with the red tip already showing.
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("收纳组名称不能为空");
                    return;
                }
                if (name.length() > 15) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("name", name);
                // The selection is changed into server sessions with the same rule as the add
                // path: "group" is 1 and any other type is 2.
                List<ServerSessionBean> sessionList = new ArrayList<>();
                for (GatherConversationBean choose : chooseList) {
                    sessionList.add(new ServerSessionBean(choose.conversationId, choose.conversationType.equals("group") ? 1 : 2));
                }
                params.put("sessionList", sessionList);
                // Sent with the request so the server stores which subgroup the new gather belongs
                // to.
                params.put("belongSubgroup", belongSubgroup);
                RetrofitHandler.getService(GatherUnitInterface.class)
                        .createGather(params)
                        .onBackpressureBuffer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new ProgressSubscriber<JsonObjectResult<GatherCreateResult>>(getContext()) {
                            @Override
                            public void onSuccess(JsonObjectResult<GatherCreateResult> result) {
                                super.onSuccess(result);
                                GatherCreateResult gatherCreateResult = result.getData();
                                // A null data object means no gather was created. A toast is shown
                                // and the dialog stays open.
                                if (gatherCreateResult == null) {
                                    ToastUtil.showToast("创建失败");
                                    return;
                                }
                                GatherMessage gatherMessage = GatherMessage.obtain(gatherCreateResult.getId());
                                // Operate type 0 with top status 2 and do-not-disturb 2 announces
                                // a new gather. Here the final child list is just the selection.
                                gatherMessage.setOperateType(0);
                                gatherMessage.setGatherName(name);
                                gatherMessage.setOperateChildList(chooseList);
                                gatherMessage.setTopStatus(2);
                                gatherMessage.setDoNotDisturb(2);
                                gatherMessage.setBelongSubgroup(belongSubgroup);
                                gatherMessage.setFinalRealChildList(chooseList);
                                Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                                // The announcement is sent with no callback, so local storage and
                                // UI updates go ahead whatever the send result is.
                                RongIM.getInstance().sendMessage(message, null, null, null);
                                // When the server gives no create or update time, the response's
                                // ctime is used instead. A non-numeric time string makes
                                // Long.parseLong throw.
                                ConversationGather needToShow = DataCenter.instance()
                                        .insertGather(
                                                PrefManager.getUserMessage().getId(),
                                                gatherCreateResult.getId() + "",
                                                name,
                                                "",
                                                chooseList,
                                                gatherCreateResult.getCreateAt() == null ? result.getCtime() : Long.parseLong(gatherCreateResult.getCreateAt()),
                                                gatherCreateResult.getUpdateAt() == null ? result.getCtime() : Long.parseLong(gatherCreateResult.getUpdateAt()),
                                                false,
                                                belongSubgroup,
                                                false,
                                                0
                                        );
                                // Event type 0 carries the stored gather, so listeners can show it
                                // without reading DataCenter again.
                                RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(0, needToShow, "", chooseList, false, "", false, belongSubgroup));
                                baseDialog.dismiss();
                                ToastUtil.showToast("创建成功");
                                // Closes the whole host activity after creating, unlike the add
                                // path, which only goes back.
                                getParentActivity().closeActivity();
                            }

                            @Override
                            protected void onFail(Throwable e) {
                                super.onFail(e);
                            }
                        });
            }
        });
        baseDialog.show();
    }

    /**
     * Draws conversation rows through the registered provider of each conversation type. It also
     * holds the sort-position and lookup helpers that makeUiConversationList uses.
     */
    private class ConversationListAdapter extends BaseQuickAdapter<UIConversation, BaseViewHolder> {

        public ConversationListAdapter(List<UIConversation> list) {
            super(R.layout.rc_item_conversation, list);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final UIConversation data) {
            if (data != null) {
                // Rows are drawn only when a template provider is registered for the conversation
                // type. Otherwise an error is logged and the row is left as it is.
                IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
                if (provider != null) {
                    // In this adapter setGone with true shows the view. The pin mark shows for top
                    // conversations, and the choose icon follows chooseList membership.
                    viewHolder.setGone(R.id.rc_item_conversation, true)
                            .setGone(R.id.img_top_con, data.isTop())
                            .setImageResource(R.id.img_choose_state, chooseList.contains(new GatherConversationBean(data.getConversationTargetId(), data.getConversationType().getName())) ?
                                    R.drawable.circle_btn_choose_72dp : R.drawable.circle_btn_unchoose_72dp);
                    // The provider's view is inflated into the container, and bindView fills it
                    // with this row's data.
                    View view = ((ProviderContainerView) viewHolder.getView(R.id.rc_content)).inflate(provider);
                    provider.bindView(view, viewHolder.getAdapterPosition(), data, 0);
                    // Only types whose provider tag has portraitPosition 1 get click handling,
                    // avatars and unread marks. Other types have their whole row hidden.
                    if (RongContext.getInstance().getConversationProviderTag(data.getConversationType().getName()).portraitPosition() == 1) {
                        viewHolder.setOnClickListener(R.id.rc_item_conversation, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap toggles the bean in chooseList, redraws only this row and
                                // cancels any search.
                                GatherConversationBean bean = new GatherConversationBean(data.getConversationTargetId(), data.getConversationType().getName());
                                if (chooseList.contains(bean)) {
                                    chooseList.remove(bean);
                                } else {
                                    chooseList.add(bean);
                                }
                                notifyItemChanged(viewHolder.getAdapterPosition());
                                cancelSearch();
                            }
                        });
                        // Groups use the built or cached group picture, the user's own
                        // conversation uses a fixed drawable, and other private chats load the
                        // user's picture.
                        if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                            setGroupAvatar((EaseImageView) viewHolder.getView(R.id.rc_avatar), data.getConversationTargetId());
                        } else if (data.getConversationTargetId() != null && data.getConversationTargetId().equals(RongIM.getInstance().getCurrentUserId())) {
                            viewHolder.setImageResource(R.id.rc_avatar, R.drawable.owner_manager);
                        } else {
                            setUserAvatar((EaseImageView) viewHolder.getView(R.id.rc_avatar), data.getConversationTargetId());
                        }
                        //设置未读红点
                        setUnreadPop(viewHolder.getView(R.id.rc_unread_message), viewHolder.getView(R.id.rc_unread_message_icon), data);
                    } else {
                        viewHolder.setGone(R.id.rc_item_conversation, false);
                    }
                } else {
                    RLog.e("ConversationListAdapter", "provider is null");
                }
            }
        }

        /**
         * The badge shows the number itself, capped as "99+" above 99. A group with do-not-disturb
         * shows its mention count instead, and with no mentions it falls back to a colored dot.
         */
        private void setUnreadPop(TextView rc_unread_message, ImageView rc_unread_message_icon, UIConversation uiConversation) {
            int count = uiConversation.getUnReadMessageCount();

            if (count > 0) {
                if (uiConversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    int unReadCount = 0;
                    if (!uiConversation.isDoNotDisturb()) {
                        unReadCount = uiConversation.getUnReadMessageCount();
                    } else {
                        unReadCount = uiConversation.getIsMentionedTimes();
                    }
                    if (unReadCount > 0) {
                        rc_unread_message_icon.setVisibility(View.GONE);
                        rc_unread_message.setVisibility(View.VISIBLE);
                        rc_unread_message.setText(unReadCount <= 99 ? String.valueOf(unReadCount) : "99+");
                    } else {
                        rc_unread_message.setVisibility(View.GONE);
                        // The dot is green below 4 unread messages, red above 10, and yellow from
                        // 4 to 10. For example, 5 unread messages give yellow.
                        rc_unread_message_icon.setImageResource(count < 4 ? R.drawable.un_read_green_pot : (count > 10 ? R.drawable.un_read_red_pot : R.drawable.un_read_yellow_pot));
                        rc_unread_message_icon.setVisibility(View.VISIBLE);
                    }
                } else {
                    rc_unread_message_icon.setVisibility(View.GONE);
                    rc_unread_message.setVisibility(View.VISIBLE);
                    rc_unread_message.setText(count <= 99 ? String.valueOf(count) : "99+");
                }
            } else {
                rc_unread_message.setVisibility(View.GONE);
                rc_unread_message_icon.setVisibility(View.GONE);
            }
        }

        private void setGroupAvatar(ImageView avatar, String targetId) {
            // A group picture file that is already cached on external storage is loaded by Glide.
            // Otherwise TribeAvatarUtil is asked to build one.
            File zxFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + targetId + "/group_" + targetId);
            if (!zxFile.exists()) {
                GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage().getId(), targetId);
                String _owner = "";
                if (groupInfo != null) {
                    if (groupInfo.getOwner() != null) {
                        _owner = groupInfo.getOwner();
                    }
                }
                List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(targetId);
                List<String> createTribeAvatarMembers = new ArrayList<>();
                // Accounts of type 1 are skipped, and at most three others are collected. The
                // owner, or an empty id when it is unknown, is then put first, so at most four ids
                // go to the builder.
                for (GroupAccount groupAccount : groupAccountList) {
                    if (groupAccount.getAccountType() == 1) {
                        continue;
                    }
                    if (createTribeAvatarMembers.size() >= 3) {
                        break;
                    }
                    createTribeAvatarMembers.add(groupAccount.getAccountId());
                }
                createTribeAvatarMembers.add(0, _owner);
                TribeAvatarUtil.getInstance().tribeAvatarUtil(targetId, createTribeAvatarMembers);
            } else {
                // The avatar version from DataCenter is used as the Glide signature. When the
                // version changes, Glide reloads the file instead of reusing its cache.
                String group_version = DataCenter.instance().getUserAvatarUpDataIndex(targetId);
                Glide.with(ChooseConversationToGatherUnitFragment.this)
                        .load(zxFile)
                        .placeholder(R.drawable.worker_img)
                        .signature(new StringSignature(group_version))
                        .error(R.drawable.worker_img)
                        .into(avatar);
            }
        }

        private void setUserAvatar(ImageView avatar, String targetId) {
            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(targetId);

            // An unknown user gets the default picture. Known users try the cached file first,
            // then the avatar URL, then a key built from the account id.
            if (easeUserInfo == null) {
                avatar.setImageDrawable(getResources().getDrawable(R.drawable.worker_img));
            } else {
                String _mAccountId = easeUserInfo.getAccountId();
                File zxFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + _mAccountId + "/user_" + _mAccountId);
                if (zxFile.exists()) {
                    String user_version = DataCenter.instance().getUserAvatarUpDataIndex(targetId);
                    Glide.with(ChooseConversationToGatherUnitFragment.this)
                            .load(zxFile)
                            .placeholder(R.drawable.worker_img)
                            .signature(new StringSignature(user_version))
                            .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(easeUserInfo.getAccountId(), easeUserInfo.getNickName(), 12)))
                            .into(avatar);
                } else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                    Glide.with(ChooseConversationToGatherUnitFragment.this)
                            .load(easeUserInfo.getAvatar())
                            .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(_mAccountId, easeUserInfo.getNickName(), 12)))
                            .into(avatar);
                    // After showing the remote avatar, TribeAvatarUtil is given the same URL with
                    // the account id.
                    TribeAvatarUtil.getInstance().loadUserAvatar(_mAccountId, easeUserInfo.getAvatar());
                } else {
                    Glide.with(ChooseConversationToGatherUnitFragment.this)
                            .load("zhixin_" + _mAccountId)
                            .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(_mAccountId, easeUserInfo.getNickName(), 12)))
                            .into(avatar);

                }
            }
        }

        /**
         * Scans from the last row back to the first. Rows with a null target id never match.
         */
        public int findPosition(Conversation.ConversationType type, String targetId) {
            int i = getData().size();

            while (--i >= 0) {
                if (getItem(i).getConversationType().equals(type) && getItem(i).getConversationTargetId() != null
                        && getItem(i).getConversationTargetId().equals(targetId)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the index at which the row should be inserted. Top rows come before other rows,
         * rows with a draft come before rows without one, and within the same group newer times
         * come first. For example, a non-top row without a draft and with time 50, against [top
         * t90, plain t80, plain t40], stops at index 2, so it goes between t80 and t40.
         */
        private int getPosition(UIConversation conversation) {
            int count = getData().size();
            int startPos = 0;

            for (int i = 0; i < count; ++i) {
                if (conversation.isTop()) {
                    if (!getItem(i).isTop() || TextUtils.isEmpty(getItem(i).getDraft()) && !TextUtils.isEmpty(conversation.getDraft())
                            || TextUtils.isEmpty(getItem(i).getDraft()) == TextUtils.isEmpty(conversation.getDraft()) &&
                            getItem(i).getUIConversationTime() <= conversation.getUIConversationTime()) {
                        break;
                    }
                } else if (!getItem(i).isTop() && (TextUtils.isEmpty(getItem(i).getDraft()) && !TextUtils.isEmpty(conversation.getDraft())
                        || TextUtils.isEmpty(getItem(i).getDraft()) == TextUtils.isEmpty(conversation.getDraft()) &&
                        getItem(i).getUIConversationTime() <= conversation.getUIConversationTime())) {
                    break;
                }

                ++startPos;
            }

            return startPos;
        }
    }
}

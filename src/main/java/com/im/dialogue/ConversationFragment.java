package com.im.dialogue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyviro.smart_message.R;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.base.UriFragmentIM;
import com.im.actions.IMoreClickAdapter;
import com.im.actions.MoreClickAdapter;
import com.im.bean.UIMessage;
import com.im.conversation.adapter.ConversationListPopupAdapter;
import com.im.conversation.bean.PopupButtonBean;
import com.im.dialogue.adapter.MessageListAdapter;
import com.im.event_bus.EventBus;
import com.im.mention.RongMentionManager;
import com.im.mention.ToDoMentionedInfo;
import com.im.plugin.IPluginModule;
import com.im.public_interface.IExtensionClickListener;
import com.im.server.ToDoListServer;
import com.im.widge.at_persion.GroupAtFragment;
import com.im.widge.at_persion.GroupAtPersonActivity;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;

import util.WindowUtils;
import util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One conversation: the message list (rows drawn by the registered item providers through MessageListAdapter) over
 * the input bar (RongExtension). Opened with rong://{package}/conversation/{type}?targetId=...&conversationName=...
 * Keeps the list in step with sent and received messages through the event bus and clears the unread count.
 */
public class ConversationFragment extends UriFragmentIM implements IExtensionClickListener {
    private static final int PAGE_SIZE = 30;

    protected ListView mList;
    protected MessageListAdapter mListAdapter;
    protected RongExtension mRongExtension;
    private final IMoreClickAdapter moreClickAdapter = new MoreClickAdapter();
    private ViewGroup moreActions;
    public String conversationName;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private boolean loadingHistory;
    /** Per account and private chat ("userId/targetId"): the sent time of the other person's newest message that a read receipt was sent for. */
    private static final Map<String, Long> readReceiptTimes = new HashMap<>();
    /** Messages whose row was redrawn for a fetched thumbnail; once each, so a row that still finds no file does not fetch again and again. */
    private final Set<Integer> thumbnailsShown = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fr_conversation, container, false);
        mList = findViewById(view, R.id.rc_list);
        mListAdapter = new MessageListAdapter(getActivity());
        mList.setAdapter(mListAdapter);
        mList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView v, int state) {
            }

            @Override
            public void onScroll(android.widget.AbsListView v, int first, int visible, int total) {
                if (first == 0 && visible > 0 && total > 0 && !loadingHistory) {
                    loadOlderMessages();
                }
            }
        });
        mRongExtension = findViewById(view, R.id.rc_extension);
        mRongExtension.setFragment(this);
        mRongExtension.setExtensionClickListener(this);
        moreActions = findViewById(view, R.id.rc_more_actions);
        mListAdapter.setMessageCheckedChanged(new MessageListAdapter.OnMessageCheckedChanged() {
            @Override
            public void onCheckedNum(int num) {
                moreClickAdapter.messageChooseNum(num);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * A read receipt from the other person of a private chat: this phone's sent messages to them up to its time are
     * stored READ, and a ReadReceiptEvent tells an open chat with them to redraw those rows 已读. Static, so that it
     * holds no fragment and keeps working for chats that are not open; RongMessageInit sets it with the other IM listeners.
     */
    public static final RongIMClient.ReadReceiptListener READ_RECEIPTS = new RongIMClient.ReadReceiptListener() {
        @Override
        public void onReadReceiptReceived(Message receipt) {
            final long readTime = ((ReadReceiptMessage) receipt.getContent()).getLastMessageSendTime();
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, receipt.getTargetId(), -1, Integer.MAX_VALUE,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            for (Message m : messages) {
                                if (m.getMessageDirection() == Message.MessageDirection.SEND
                                        && m.getSentStatus() == Message.SentStatus.SENT && m.getSentTime() <= readTime) {
                                    m.setSentStatus(Message.SentStatus.READ);
                                    RongIMClient.getInstance().setMessageSentStatus(m, null);
                                }
                            }
                            EventBus.getDefault().post(new ReadReceiptEvent(receipt.getTargetId(), readTime));
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
        }
    };

    @Override
    protected void initFragment(Uri uri) {
        if (uri == null || mListAdapter == null) {
            return;
        }
        String type = uri.getLastPathSegment();
        mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
        conversationName = uri.getQueryParameter("conversationName");
        mRongExtension.setConversation(mConversationType, mTargetId);
        RongMentionManager.getInstance().createInstance(mConversationType, mTargetId, mRongExtension.getInputEditText());
        mListAdapter.isGroup(mConversationType == Conversation.ConversationType.GROUP);
        mListAdapter.removeAll();
        mListAdapter.notifyDataSetChanged();
        loadingHistory = true;
        RongIMClient.getInstance().getTextMessageDraft(mConversationType, mTargetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String draft) {
                if (draft != null && mRongExtension.getInputEditText().length() == 0) {
                    mRongExtension.getInputEditText().setText(draft);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, -1, PAGE_SIZE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        Message newest = null;
                        for (Message m : messages) {
                            // once each, in time order, also where a live event has shown it or a later one first
                            if (indexOf(m) < 0) mListAdapter.add(UIMessage.obtain(m, conversationName), mListAdapter.getPositionBySendTime(m.getSentTime()));
                            newest = m.getMessageDirection() == Message.MessageDirection.RECEIVE ? m : newest;
                        }
                        sendReadReceipt(newest);
                        mListAdapter.notifyDataSetChanged();
                        mList.setSelection(mListAdapter.getCount() - 1);
                        loadingHistory = messages.size() < PAGE_SIZE;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        loadingHistory = false;
                    }
                });
        RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    /** Prepends the page of messages before the oldest one shown. */
    private void loadOlderMessages() {
        if (mConversationType == null || mListAdapter.getCount() == 0) {
            return;
        }
        loadingHistory = true;
        final int oldestId = mListAdapter.getItem(0).getMessageId();
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, oldestId, PAGE_SIZE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message m : messages) {
                            if (indexOf(m) < 0) mListAdapter.add(UIMessage.obtain(m, conversationName), 0);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mList.setSelection(messages.size());
                        loadingHistory = messages.size() < PAGE_SIZE;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        loadingHistory = false;
                    }
                });
    }

    private boolean isMine(Message message) {
        return message != null && mConversationType != null && message.getConversationType() == mConversationType
                && mTargetId != null && mTargetId.equals(message.getTargetId());
    }

    private int indexOf(Message message) {
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            UIMessage item = mListAdapter.getItem(i);
            if (item.getMessageId() == message.getMessageId() && message.getMessageId() > 0) {
                return i;
            }
        }
        return -1;
    }

    /** Shows a new message at its time position, or updates the row of a message already shown. */
    private void showMessage(Message message) {
        int index = indexOf(message);
        if (index >= 0) {
            mListAdapter.getItem(index).setMessage(message);
            mListAdapter.notifyDataSetChanged();
            return;
        }
        boolean atBottom = mList.getLastVisiblePosition() >= mListAdapter.getCount() - 1;
        int position = mListAdapter.getPositionBySendTime(message.getSentTime());
        mListAdapter.add(UIMessage.obtain(message, conversationName), position);
        mListAdapter.notifyDataSetChanged();
        if (atBottom || message.getMessageDirection() == Message.MessageDirection.SEND) {
            mList.setSelection(mListAdapter.getCount() - 1);
        }
    }

    /** A message of this conversation was stored, sent or failed (posted by RongIM and the media senders). */
    public void onEventMainThread(Message message) {
        if (isMine(message)) {
            showMessage(message);
        }
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (isMine(event.message)) {
            showMessage(event.message);
            if (event.left == 0 && isResumed()) {
                RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
                sendReadReceipt(event.message);
            }
        }
    }

    /** The other person of a private chat read this phone's messages to them up to readTime (posted by READ_RECEIPTS). */
    static class ReadReceiptEvent {
        final String targetId;
        final long readTime;

        ReadReceiptEvent(String targetId, long readTime) {
            this.targetId = targetId;
            this.readTime = readTime;
        }
    }

    /** Rows shown of this phone's sent messages up to the receipt's time redraw 已读; rows not loaded read 已读 from the store. */
    public void onEventMainThread(ReadReceiptEvent event) {
        if (mConversationType == Conversation.ConversationType.PRIVATE && event.targetId.equals(mTargetId)) {
            for (int i = 0; i < mListAdapter.getCount(); i++) {
                UIMessage item = mListAdapter.getItem(i);
                if (item.getMessageDirection() == Message.MessageDirection.SEND
                        && item.getSentStatus() == Message.SentStatus.SENT && item.getSentTime() <= event.readTime) {
                    item.setSentStatus(Message.SentStatus.READ);
                }
            }
            mListAdapter.notifyDataSetChanged();
        }
    }

    /** Tells the other person of a private chat that their messages up to this one of theirs, shown here, were read; once a sent time, also over reopening. */
    private void sendReadReceipt(Message message) {
        String chat = RongIM.getInstance().getCurrentUserId() + "/" + mTargetId;
        Long sent = readReceiptTimes.get(chat);
        if (mConversationType == Conversation.ConversationType.PRIVATE && message != null && message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (sent == null || message.getSentTime() > sent)) {
            readReceiptTimes.put(chat, message.getSentTime());
            RongIMClient.getInstance().sendReadReceiptMessage(mConversationType, mTargetId, message.getSentTime());
        }
    }

    public void onEventMainThread(Event.OnReceiveMessageProgressEvent event) {
        Message message = event.getMessage();
        if (isMine(message)) {
            int index = indexOf(message);
            if (index >= 0) {
                UIMessage item = mListAdapter.getItem(index);
                item.setMessage(message);
                item.setProgress(event.getProgress());
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    /** This conversation's messages were cleared on the phone (posted by RongIM): its rows go. */
    public void onEventMainThread(Event.MessagesClearedEvent event) {
        if (event.conversationType == mConversationType && mTargetId != null && mTargetId.equals(event.targetId)) {
            mListAdapter.removeAll();
            mListAdapter.notifyDataSetChanged();
        }
    }

    /** A message's thumbnail was saved (posted by ThumbnailImageLoadManager): its row redraws to show it. */
    public void onEventMainThread(Event.ThumbnailEvent event) {
        if (event.getConversationType() == mConversationType && mTargetId != null && mTargetId.equals(event.getTargetId())
                && thumbnailsShown.add(event.getMessageId())) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConversationType != null) {
            RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
            // back in the chat: the other person's newest message, also one that came while it was paused, is read
            for (int i = mListAdapter.getCount() - 1; i >= 0; i--) {
                if (mListAdapter.getItem(i).getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    sendReadReceipt(mListAdapter.getItem(i).getMessage());
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (mConversationType != null) {
            RongIMClient.getInstance().saveTextMessageDraft(mConversationType, mTargetId,
                    mRongExtension.getInputEditText().getText().toString(), null);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (mConversationType != null) {
            RongMentionManager.getInstance().destroyInstance(mConversationType, mTargetId);
        }
        super.onDestroyView();
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** Maps a ListView position to the adapter index (header rows come first). */
    public int getPositionInAdapter(int listPosition) {
        return listPosition - mList.getHeaderViewsCount();
    }

    // ---------------------------------------------------------------- multi-select

    /** Enters multi-select with the given message checked; the bar below offers to forward the chosen ones. */
    public void toChooseMoreConversationMessage(UIMessage message) {
        mRongExtension.collapseExtension();
        mRongExtension.setVisibility(View.GONE);
        moreClickAdapter.bindView(moreActions, this);
        mListAdapter.clearCheckedMessageStatus(message);
    }

    /** Leaves multi-select. */
    public void resetMoreActionState() {
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            mListAdapter.getItem(i).setChecked(false);
        }
        mListAdapter.setShowCheckbox(false);
        mListAdapter.notifyDataSetChanged();
        moreClickAdapter.hideMoreActionLayout();
        mRongExtension.setVisibility(View.VISIBLE);
    }

    /**
     * The long-press menu of a message row (IContainerItemProvider.MessageProvider.onItemLongClick): copy a text,
     * forward the message (TransmitMainActivity), or choose several (multi-select).
     */
    public static void showMessageMenu(View row, UIMessage message) {
        if (row.getContext() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) row.getContext()).getSupportFragmentManager().getFragments()) {
                if (f instanceof ConversationFragment) {
                    ((ConversationFragment) f).onMessageLongClick(row, message);
                    return;
                }
            }
        }
    }

    private void onMessageLongClick(View row, final UIMessage message) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.popup_listview_conversation_list, null);
        ArrayList<PopupButtonBean> items = new ArrayList<>();
        if (message.getContent() instanceof TextMessage) {
            items.add(new PopupButtonBean("复制", ""));
        }
        items.add(new PopupButtonBean("转发", ""));
        items.add(new PopupButtonBean("多选", ""));
        final PopupWindow popup = new PopupWindow(content, WindowUtils.dp2px(190), ViewGroup.LayoutParams.WRAP_CONTENT);
        ConversationListPopupAdapter adapter = new ConversationListPopupAdapter(getContext(), items);
        adapter.setItemClickListener(new ConversationListPopupAdapter.ItemClickListener() {
            @Override
            public void click(PopupButtonBean item) {
                popup.dismiss();
                switch (item.getName()) {
                    case "复制":
                        String text = ((TextMessage) message.getContent()).getContent();
                        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
                        ToastUtil.showToast("已复制");
                        break;
                    case "转发":
                        List<Message> forward = new ArrayList<>();
                        forward.add(message.getMessage());
                        Intent intent = new Intent(getContext().getPackageName() + ".transmitMainActivity");
                        intent.putExtra("EM_MESSAGE", (Serializable) forward);
                        intent.putExtra("transmitMessageFromTargetId", mTargetId);
                        intent.putExtra("transmitMessageFromTargetName", conversationName);
                        intent.putExtra("transmitMessageFromConversationType", mConversationType.getName());
                        startActivityForResult(intent, 99);
                        break;
                    case "多选":
                        toChooseMoreConversationMessage(message);
                        break;
                    default:
                        break;
                }
            }
        });
        ((ListView) content.findViewById(R.id.popup_list_view)).setAdapter(adapter);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAsDropDown(row, (row.getWidth() - WindowUtils.dp2px(190)) / 2, 0);
    }

    public List<Message> getCheckedMessages() {
        return mListAdapter.getCheckedMessage();
    }

    @Override
    public boolean onBackPressed() {
        if (mListAdapter != null && mListAdapter.isShowCheckbox()) {
            resetMoreActionState();
            return true;
        }
        if (mRongExtension != null && mRongExtension.isExtensionExpanded()) {
            mRongExtension.collapseExtension();
            return true;
        }
        return false;
    }

    public void onWarningDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.im_warning_ok, null).show();
    }

    // ---------------------------------------------------------------- input bar

    @Override
    public void onSendToggleClick() {
        String text = mRongExtension.getInputEditText().getText().toString();
        if (mConversationType == null || text.trim().isEmpty()) {
            return;
        }
        ToDoMentionedInfo mentions = RongMentionManager.getInstance().onSendButtonClick();
        mRongExtension.getInputEditText().setText("");
        if (mentions != null && mentions.isTodo()) {
            sendToDo(text, mentions);
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        content.setMentionedInfo(mentions == null ? null : mentions.getMentionedInfo());
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, content), null, null, null);
    }

    /** A text with @待办 goes to the to-do list; the server sends it into the group as the ZX:ToDoMsg its players see. */
    private void sendToDo(String text, ToDoMentionedInfo toDo) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", mTargetId);
        map.put("content", text);
        map.put("toDoType", toDo.getToDoType());
        map.put("toDoPlayersList", toDo.getToDoPlayers());
        map.put("mentionedInfo", toDo.getMentionedInfo());
        RetrofitHandler.getService(ToDoListServer.class).addToDoList(map).subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
            @Override
            public void onSuccess(JsonObjectResult<String> result) {
                if (result == null || !"M0000".equals(result.getCode())) {
                    ToastUtil.showToast(result == null ? "待办发送失败" : result.getMsg());
                }
            }
        });
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        pluginModule.onClick(this, mRongExtension);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRongExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!mRongExtension.onRequestPermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onEditTextHeightChange(int maxLines) {
    }

    /** An "@" typed into a group's input opens the member picker. */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, boolean isEmoji) {
        if (mConversationType == Conversation.ConversationType.GROUP && count == 1 && s.charAt(start) == '@') {
            onAtClick(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup container) {
    }

    /** Opens the group's member picker; the members picked there are mentioned in the input (RongMentionManager). */
    @Override
    public void onAtClick(ImageView at) {
        if (mConversationType != Conversation.ConversationType.GROUP || getActivity() == null) {
            return;
        }
        GroupInfo group = DataCenter.instance().getGroupInfo(RongIM.getInstance().getCurrentUserId(), mTargetId);
        Intent intent = new Intent(getActivity(), GroupAtPersonActivity.class);
        intent.putExtra(GroupAtPersonActivity.FRAGMENT_NAME, GroupAtFragment.class);
        intent.putExtra(GroupAtPersonActivity.GROUP_ID, mTargetId);
        if (group != null) {
            intent.putExtra(GroupAtPersonActivity.CORP_ID, group.getCorpId());
            intent.putExtra(GroupAtPersonActivity.GROUP_MEMBER, String.valueOf(group.getGroupMemberCount()));
        }
        startActivity(intent);
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup container) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup container) {
    }

    @Override
    public void onLocationResult(double lat, double lng, String imgUri, String poi) {
    }

    @Override
    public void onExtensionCollapsed() {
    }

    @Override
    public void onExtensionExpanded(int extensionHeight) {
    }
}

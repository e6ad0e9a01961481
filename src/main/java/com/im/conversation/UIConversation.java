package com.im.conversation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import cache.PrefManager;
import com.im.base.RongContext;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * A conversation as a row of the conversation list shows it: title, summary of the latest message, time, unread and
 * mention counts, draft, pinned and do-not-disturb flags.
 */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String conversationSenderId;
    private String uiConversationTitle;
    private SpannableStringBuilder conversationContent;
    private MessageContent messageContent;
    private long uiConversationTime;
    private long sentTime;
    private int unReadMessageCount;
    private int isMentionedTimes;
    private String draft;
    private Message.SentStatus sentStatus;
    private boolean top;
    private boolean doNotDisturb;
    private boolean send;

    public UIConversation() {
    }

    public UIConversation(Context context) {
    }

    public static UIConversation obtain(Context context, Conversation conversation, String myAccountId) {
        UIConversation ui = new UIConversation(context);
        ui.updateConversation(conversation, myAccountId);
        return ui;
    }

    public static UIConversation obtain(Conversation conversation, String myAccountId) {
        return obtain(RongContext.getInstance(), conversation, myAccountId);
    }

    /** Takes over the state of the stored conversation. */
    public void updateConversation(Conversation conversation, String myAccountId) {
        conversationType = conversation.getConversationType();
        conversationTargetId = conversation.getTargetId();
        conversationSenderId = conversation.getSenderUserId();
        messageContent = conversation.getLatestMessage();
        sentTime = conversation.getSentTime();
        uiConversationTime = conversation.getSentTime();
        unReadMessageCount = conversation.getUnreadMessageCount();
        isMentionedTimes = conversation.getMentionedCount();
        draft = conversation.getDraft();
        sentStatus = conversation.getSentStatus();
        // the pin the long-press menu saves, or the one listed at login, stands over the IM conversation's flag
        ImAttribute attribute = PrefManager.getUserMessage() == null ? null
                : DataCenter.instance().getImAttributeResultAsNull(conversationTargetId, conversationType.getName());
        top = attribute != null ? attribute.getIsTop() : conversation.isTop();
        doNotDisturb = conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        send = myAccountId != null && myAccountId.equals(conversationSenderId);
        conversationContent = summary(conversation, myAccountId);
        String title = conversation.getConversationTitle();
        if (title == null || title.isEmpty()) {
            if (conversationType == Conversation.ConversationType.GROUP) {
                GroupInfo group = DataCenter.instance().getGroupInfo(myAccountId, conversationTargetId);
                title = group == null ? null : group.getGroupName();
            } else {
                EaseUserInfo user = DataCenter.instance().getUserInfoByAccountIdDefaultNull(conversationTargetId);
                title = user == null ? null : user.getFullName();
            }
        }
        uiConversationTitle = title;
    }

    private SpannableStringBuilder summary(Conversation conversation, String myAccountId) {
        MessageContent latest = conversation.getLatestMessage();
        RongContext context = RongContext.getInstance();
        if (latest == null || context == null) {
            return null;
        }
        IContainerItemProvider.MessageProvider provider = context.getMessageTemplate(latest.getClass());
        if (provider == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Spannable text = provider.getContentSummary(context, latest);
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ProviderTag tag = context.getMessageProviderTag(latest.getClass());
        String sender = conversation.getSenderUserId();
        if (conversationType == Conversation.ConversationType.GROUP && tag != null && tag.showSummaryWithName()
                && sender != null && !sender.equals(myAccountId)) {
            EaseUserInfo user = DataCenter.instance().getUserInfoByAccountIdDefaultNull(sender);
            String name = user != null ? user.getFullName()
                    : latest.getUserInfo() != null ? latest.getUserInfo().getName() : null;
            if (name != null) {
                builder.append(name).append(": ");
            }
        }
        return builder.append(text);
    }

    public void updateGroupConTitle(String title) {
        uiConversationTitle = title;
    }

    public void updatePrivateConTitle(String title, String myAccountId) {
        uiConversationTitle = title;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public void setConversationTargetId(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public String getTargetId() {
        return conversationTargetId;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public void setConversationSenderId(String conversationSenderId) {
        this.conversationSenderId = conversationSenderId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setConversationTitle(String title) {
        this.uiConversationTitle = title;
    }

    public SpannableStringBuilder getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(SpannableStringBuilder conversationContent) {
        this.conversationContent = conversationContent;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public MessageContent getLatestMessage() {
        return messageContent;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public void setUIConversationTime(long time) {
        this.uiConversationTime = time;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getIsMentionedTimes() {
        return isMentionedTimes;
    }

    /** The count shown as a number badge: mentions only when do-not-disturb is on, else all unread messages. */
    public int getUnReadBubble() {
        return doNotDisturb ? isMentionedTimes : unReadMessageCount;
    }

    public boolean getMentionedFlag() {
        return isMentionedTimes > 0;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    /** True when the latest message was sent by the current user. */
    public boolean isSend() {
        return send;
    }
}

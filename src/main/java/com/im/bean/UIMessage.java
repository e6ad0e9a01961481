package com.im.bean;

import android.text.SpannableStringBuilder;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * A message as a list row shows it: the message plus the row's state (checked in multi-select, upload/play progress,
 * text expanded) and the sender's display name and avatar.
 */
public class UIMessage {
    private Message message;
    private String conversationName;
    private boolean checked;
    private int progress;
    private boolean listening;
    private boolean pause;
    /** Set when the voice row should go on playing after it is bound again. */
    public boolean continuePlayAudio;
    private String singleUrl;
    private boolean txtExpand;
    private boolean combineChildMessage;
    private String fullName;
    private String lastTwoName;
    private String userAvatar;
    private SpannableStringBuilder textMessageContent;

    public static UIMessage obtain(Message message, String conversationName) {
        UIMessage ui = new UIMessage();
        ui.message = message;
        ui.conversationName = conversationName;
        ui.refreshSender();
        return ui;
    }

    public static UIMessage obtain(Message message) {
        return obtain(message, null);
    }

    /** Reads the sender's name and avatar from the local contacts, else from the user info the message carries. */
    public void refreshSender() {
        String sender = message == null ? null : message.getSenderUserId();
        EaseUserInfo info = sender == null ? null : DataCenter.instance().getUserInfoByAccountIdDefaultNull(sender);
        if (info != null) {
            fullName = info.getFullName();
            lastTwoName = info.getLaterName();
            userAvatar = info.getAvatar();
        } else if (message != null && message.getContent() != null && message.getContent().getUserInfo() != null) {
            UserInfo user = message.getContent().getUserInfo();
            fullName = user.getName();
            lastTwoName = user.getName() == null || user.getName().length() <= 2 ? user.getName() : user.getName().substring(user.getName().length() - 2);
            userAvatar = user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
        }
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
        textMessageContent = null;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public void setContent(MessageContent content) {
        message.setContent(content);
        textMessageContent = null;
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getUId() {
        return message.getUId();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        message.setSentStatus(sentStatus);
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return message.getReceivedStatus();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public long getReceivedTime() {
        return message.getReceivedTime();
    }

    public String getExtra() {
        return message.getExtra();
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isListening() {
        return listening;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public String getSingleUrl() {
        return singleUrl;
    }

    public void setSingleUrl(String singleUrl) {
        this.singleUrl = singleUrl;
    }

    public boolean isTxtExpand() {
        return txtExpand;
    }

    public void setTxtExpand(boolean txtExpand) {
        this.txtExpand = txtExpand;
    }

    public boolean isCombineChildMessage() {
        return combineChildMessage;
    }

    public void setCombineChildMessage(boolean combineChildMessage) {
        this.combineChildMessage = combineChildMessage;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLastTwoName() {
        return lastTwoName;
    }

    public void setLastTwoName(String lastTwoName) {
        this.lastTwoName = lastTwoName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /** The text of a text message, built once per content. */
    public SpannableStringBuilder getTextMessageContent() {
        if (textMessageContent == null && message != null && message.getContent() instanceof TextMessage) {
            String text = ((TextMessage) message.getContent()).getContent();
            textMessageContent = new SpannableStringBuilder(text == null ? "" : text);
        }
        return textMessageContent;
    }

    public void setTextMessageContent(SpannableStringBuilder textMessageContent) {
        this.textMessageContent = textMessageContent;
    }
}

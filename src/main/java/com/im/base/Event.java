/*
 * Each payload is a static nested class whose constructor copies its arguments into public fields
 * without checks, so null, empty or out-of-range values reach subscribers unchanged. Getters read
 * those same fields. The one progress type instead has private fields that start at defaults and
 * are filled by setters. Some types add a shorter constructor that delegates to the full one with
 * null or false defaults, and subscribers must allow for those defaults. Three types carry no
 * fields at all, so the type alone is the signal.
 */
package com.im.base;

import cache.bean.CompanyUserMessage;

import com.im.bean.ActionNewMsgBean;
import com.im.message_type.tip.UserInfoMessage;
import com.im.widge.TribeAvatarBean;

import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.GatherConversationBean;
import greendao.util.GetUserDetailTarget;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The events posted on the IM event bus. Fields are public and final where callers read them directly;
 * getters are there for the callers that use them.
 */
public class Event {

    /** A message received (or a local one to show) and how many of its batch are still to come. */
    public static class OnReceiveMessageEvent {
        /**
         * The fields are public and not final, so any holder of the event can replace the message
         * or count. Getters return whatever is stored at that moment.
         */
        public Message message;
        public int left;

        /**
         * left is stored as given, with no check against zero or negative values.
         */
        public OnReceiveMessageEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }

        public Message getMessage() {
            return message;
        }

        public int getLeft() {
            return left;
        }
    }

    /** Upload/download progress of a media message. */
    public static class OnReceiveMessageProgressEvent {
        /**
         * No constructor is declared. A new instance therefore has a null message, progress 0 and
         * daemon false for any field the poster does not set before posting.
         */
        private Message message;
        private int progress;
        private boolean daemon;

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Progress is stored without clamping, so any int the poster passes reaches subscribers as
         * is.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isDaemon() {
            return daemon;
        }

        public void setDaemon(boolean daemon) {
            this.daemon = daemon;
        }
    }

    /** A gather (conversation folder) was created, renamed, changed or removed. */
    public static class UpdateGatherUnit {
        public int operateType;
        public ConversationGather gather;
        public String gatherId;
        /**
         * The list is stored by reference, not copied. Changes the poster makes to it after
         * posting are visible through this field.
         */
        public List<GatherConversationBean> childList;
        public boolean topStatus;
        public String extra;
        public boolean doNotDisturb;
        public int belongSubgroup;

        /**
         * All eight values are positional and unchecked. topStatus and doNotDisturb are both
         * booleans separated only by extra, so swapping them at a call site still compiles.
         */
        public UpdateGatherUnit(int operateType, ConversationGather gather, String gatherId, List<GatherConversationBean> childList, boolean topStatus, String extra, boolean doNotDisturb, int belongSubgroup) {
            this.operateType = operateType;
            this.gather = gather;
            this.gatherId = gatherId;
            this.childList = childList;
            this.topStatus = topStatus;
            this.extra = extra;
            this.doNotDisturb = doNotDisturb;
            this.belongSubgroup = belongSubgroup;
        }

        public int getOperateType() {
            return operateType;
        }

        public ConversationGather getGather() {
            return gather;
        }

        public String getGatherId() {
            return gatherId;
        }

        public List<GatherConversationBean> getChildList() {
            return childList;
        }

        public boolean isTopStatus() {
            return topStatus;
        }

        public String getExtra() {
            return extra;
        }

        public boolean isDoNotDisturb() {
            return doNotDisturb;
        }

        public int getBelongSubgroup() {
            return belongSubgroup;
        }
    }

    /** A group's avatar must be redrawn. */
    public static class GroupAvatarRefresh {
        /**
         * This holds the same single TribeAvatarBean payload as GroupReNameEvent, so only the
         * event type tells the two cases apart.
         */
        public TribeAvatarBean tribeAvatarBean;

        public GroupAvatarRefresh(TribeAvatarBean tribeAvatarBean) {
            this.tribeAvatarBean = tribeAvatarBean;
        }

        public TribeAvatarBean getTribeAvatarBean() {
            return tribeAvatarBean;
        }
    }

    /** A group's name or member count changed. */
    public static class GroupNameMemberSizeChangeEvent {
        public String newGroupName;
        public String groupId;
        public int size;
        public boolean changeName;

        /**
         * Every construction sets all four fields, so name and size always arrive together.
         * changeName is a separate flag, not derived from whether newGroupName is null.
         */
        public GroupNameMemberSizeChangeEvent(String newGroupName, String groupId, int size, boolean changeName) {
            this.newGroupName = newGroupName;
            this.groupId = groupId;
            this.size = size;
            this.changeName = changeName;
        }

        public String getNewGroupName() {
            return newGroupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getSize() {
            return size;
        }

        public boolean isChangeName() {
            return changeName;
        }
    }

    /** Progress/result of an image loaded from the file store. */
    public static class OSSImageLoadEvent {
        public String remoteUrl;
        public int loadStatus;
        public int isToType;
        public String cacheFilePath;
        public boolean isSmallImage;
        public int loadProgress;
        public String saveMsg;
        public String errorMsg;
        public String extra;
        /**
         * size is a long, so lengths beyond the int range fit. loadStatus and isToType are plain
         * ints whose values are fixed by the posting code, not checked here.
         */
        public long size;

        /**
         * There are ten positional arguments with several adjacent strings (cacheFilePath,
         * saveMsg, errorMsg, extra), so a misordered call still compiles.
         */
        public OSSImageLoadEvent(String remoteUrl, int loadStatus, int isToType, String cacheFilePath, boolean isSmallImage, int loadProgress, String saveMsg, String errorMsg, String extra, long size) {
            this.remoteUrl = remoteUrl;
            this.loadStatus = loadStatus;
            this.isToType = isToType;
            this.cacheFilePath = cacheFilePath;
            this.isSmallImage = isSmallImage;
            this.loadProgress = loadProgress;
            this.saveMsg = saveMsg;
            this.errorMsg = errorMsg;
            this.extra = extra;
            this.size = size;
        }

        public String getRemoteUrl() {
            return remoteUrl;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public int getIsToType() {
            return isToType;
        }

        public String getCacheFilePath() {
            return cacheFilePath;
        }

        public boolean isSmallImage() {
            return isSmallImage;
        }

        public int getLoadProgress() {
            return loadProgress;
        }

        public String getSaveMsg() {
            return saveMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getExtra() {
            return extra;
        }

        public long getSize() {
            return size;
        }
    }

    /** A group was dismissed. */
    public static class GroupDismiss {
        /**
         * GroupDismiss, GroupDestroy, GroupAdd, GroupNew and GroupKicked share this one-field
         * shape. Choosing the type is what picks the case.
         */
        public String groupId;

        public GroupDismiss(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** A group's local records must be destroyed. */
    public static class GroupDestroy {
        public String groupId;

        /**
         * This has the same payload as GroupDismiss. A null groupId is stored as is.
         */
        public GroupDestroy(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** The user was added to a group. */
    public static class GroupAdd {
        public String groupId;

        public GroupAdd(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** A group was created with the user. */
    public static class GroupNew {
        public String groupId;

        public GroupNew(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** The user was removed from a group. */
    public static class GroupKicked {
        public String groupId;

        public GroupKicked(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** A member quit a group. */
    public static class GroupQuit {
        public String groupId;
        public String accountId;
        public String fullName;

        /**
         * accountId and fullName travel with the group id, so the member's name is available
         * without a separate lookup.
         */
        public GroupQuit(String groupId, String accountId, String fullName) {
            this.groupId = groupId;
            this.accountId = accountId;
            this.fullName = fullName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getFullName() {
            return fullName;
        }
    }

    /** A group's owner changed. */
    public static class GroupChangeOwner {
        public String groupId;
        public String oldOwnerId;
        public String accountId;
        public String fullName;

        /**
         * The order is groupId, oldOwnerId, accountId, fullName. The two id strings share a type,
         * so swapping them at a call site compiles without error.
         */
        public GroupChangeOwner(String groupId, String oldOwnerId, String accountId, String fullName) {
            this.groupId = groupId;
            this.oldOwnerId = oldOwnerId;
            this.accountId = accountId;
            this.fullName = fullName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOldOwnerId() {
            return oldOwnerId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getFullName() {
            return fullName;
        }
    }

    /** A conversation's do-not-disturb flag changed. */
    public static class GroupIsDisturb {
        /**
         * conversationType plus targetId identify the conversation, the same pair carried by
         * several other events in this class.
         */
        public boolean isDisturb;
        public Conversation.ConversationType conversationType;
        public String targetId;

        /**
         * The flag comes first here, unlike ConversationTopEvent, which takes it last.
         */
        public GroupIsDisturb(boolean isDisturb, Conversation.ConversationType conversationType, String targetId) {
            this.isDisturb = isDisturb;
            this.conversationType = conversationType;
            this.targetId = targetId;
        }

        public boolean isDisturb() {
            return isDisturb;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }
    }

    /** A group was renamed. */
    public static class GroupReNameEvent {
        public TribeAvatarBean tribeAvatarBean;

        public GroupReNameEvent(TribeAvatarBean tribeAvatarBean) {
            this.tribeAvatarBean = tribeAvatarBean;
        }

        public TribeAvatarBean getTribeAvatarBean() {
            return tribeAvatarBean;
        }
    }

    /** Members were removed from a group. */
    public static class RemoveGroupMemberList {
        public String groupId;
        public List<UserInfoMessage> list;

        /**
         * The list is kept by reference, and an empty list is accepted like any other.
         */
        public RemoveGroupMemberList(String groupId, List<UserInfoMessage> list) {
            this.groupId = groupId;
            this.list = list;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<UserInfoMessage> getList() {
            return list;
        }
    }

    /** Unread dot/bubble for a main tab. */
    public static class AllUnReadNumberInMainTable {
        public int showViewIndex;
        public int unReadPot;
        public int unReadBubble;

        /**
         * No range check is done on showViewIndex, unReadPot or unReadBubble, so an index outside
         * the tabs or a negative count passes through unchanged.
         */
        public AllUnReadNumberInMainTable(int showViewIndex, int unReadPot, int unReadBubble) {
            this.showViewIndex = showViewIndex;
            this.unReadPot = unReadPot;
            this.unReadBubble = unReadBubble;
        }

        public int getShowViewIndex() {
            return showViewIndex;
        }

        public int getUnReadPot() {
            return unReadPot;
        }

        public int getUnReadBubble() {
            return unReadBubble;
        }
    }

    /** Messages chosen to be forwarded. */
    public static class TransmitMessageListEvent {
        /**
         * The field is named message but holds a list. It is stored by reference, so the caller's
         * list and the event's list are the same object.
         */
        public List<Message> message;

        public TransmitMessageListEvent(List<Message> message) {
            this.message = message;
        }

        public List<Message> getMessage() {
            return message;
        }
    }

    /** A user's details were refreshed. */
    public static class UserDetailInfoRefresh {
        public String accountId;
        public String fullName;
        public String avatar;
        public String nickName;
        public GetUserDetailTarget target;

        /**
         * This delegates with null avatar, nickName and target, so subscribers must treat those
         * three as possibly null.
         */
        public UserDetailInfoRefresh(String accountId, String fullName) {
            this(accountId, fullName, null, null, null);
        }

        /**
         * All values are copied as given. Any of the five may be null.
         */
        public UserDetailInfoRefresh(String accountId, String fullName, String avatar, String nickName, GetUserDetailTarget target) {
            this.accountId = accountId;
            this.fullName = fullName;
            this.avatar = avatar;
            this.nickName = nickName;
            this.target = target;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public GetUserDetailTarget getTarget() {
            return target;
        }
    }

    /** The user's avatar changed. */
    public static class UserAvatarRefresh {
        public String accountId;
        public String avatar;
        public String latterTwoName;

        public UserAvatarRefresh(String accountId) {
            // This leaves avatar and latterTwoName null, and only accountId is set.
            this(accountId, null, null);
        }

        public UserAvatarRefresh(String accountId, String avatar, String latterTwoName) {
            this.accountId = accountId;
            this.avatar = avatar;
            this.latterTwoName = latterTwoName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLatterTwoName() {
            return latterTwoName;
        }
    }

    /** A micro-app notice count changed. */
    public static class MicroAppNoticeUpdate {
        public String corpId;
        public String accountId;
        public String updateId;

        /**
         * There are three same-typed string arguments, so the order corpId, accountId, updateId is
         * checked only by position.
         */
        public MicroAppNoticeUpdate(String corpId, String accountId, String updateId) {
            this.corpId = corpId;
            this.accountId = accountId;
            this.updateId = updateId;
        }

        public String getCorpId() {
            return corpId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getUpdateId() {
            return updateId;
        }
    }

    /** Unread state of a micro app. */
    public static class MicroAppUnreadMessage {
        public String microAppId;
        public String name;
        public int unReadPot;
        public int unReadNum;

        /**
         * unReadPot and unReadNum are set independently, and nothing here keeps one consistent
         * with the other.
         */
        public MicroAppUnreadMessage(String microAppId, String name, int unReadPot, int unReadNum) {
            this.microAppId = microAppId;
            this.name = name;
            this.unReadPot = unReadPot;
            this.unReadNum = unReadNum;
        }

        public String getMicroAppId() {
            return microAppId;
        }

        public String getName() {
            return name;
        }

        public int getUnReadPot() {
            return unReadPot;
        }

        public int getUnReadNum() {
            return unReadNum;
        }
    }

    /** Progress/result of saving or loading a message image. */
    public static class ImageLoadEvent {
        /**
         * Both the conversation (targetId with conversationType) and the message (messageId with
         * sendTime) are carried, so a subscriber can match the image either way.
         */
        public String targetId;
        public Conversation.ConversationType conversationType;
        public String uId;
        public String url;
        public int messageId;
        public long sendTime;
        public int loadStatus;
        public String cacheFilePath;
        public int loadProgress;
        public String saveMsg;
        public String errorMsg;
        public boolean isEdit;
        public String fileName;

        public ImageLoadEvent(String targetId, Conversation.ConversationType conversationType, String uId, String url, int messageId, long sendTime, int loadStatus, String cacheFilePath, int loadProgress, String saveMsg, String errorMsg) {
            // This delegates with isEdit false and fileName null. Only posters using the full
            // constructor set those two.
            this(targetId, conversationType, uId, url, messageId, sendTime, loadStatus, cacheFilePath, loadProgress, saveMsg, errorMsg, false, null);
        }

        public ImageLoadEvent(String targetId, Conversation.ConversationType conversationType, String uId, String url, int messageId, long sendTime, int loadStatus, String cacheFilePath, int loadProgress, String saveMsg, String errorMsg, boolean isEdit, String fileName) {
            this.targetId = targetId;
            this.conversationType = conversationType;
            this.uId = uId;
            this.url = url;
            this.messageId = messageId;
            this.sendTime = sendTime;
            this.loadStatus = loadStatus;
            this.cacheFilePath = cacheFilePath;
            this.loadProgress = loadProgress;
            this.saveMsg = saveMsg;
            this.errorMsg = errorMsg;
            this.isEdit = isEdit;
            this.fileName = fileName;
        }

        public String getTargetId() {
            return targetId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getUId() {
            return uId;
        }

        public String getUrl() {
            return url;
        }

        public int getMessageId() {
            return messageId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public String getCacheFilePath() {
            return cacheFilePath;
        }

        public int getLoadProgress() {
            return loadProgress;
        }

        public String getSaveMsg() {
            return saveMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /** The byte length of a message image became known. */
    public static class ImageLengthEvent {
        /**
         * This carries the same message keys as ImageLoadEvent but no conversation fields.
         */
        public String uId;
        public String url;
        public int messageId;
        public long sendTime;
        /**
         * length is a long, so values above the int range are kept.
         */
        public long length;

        public ImageLengthEvent(String uId, String url, int messageId, long sendTime, long length) {
            this.uId = uId;
            this.url = url;
            this.messageId = messageId;
            this.sendTime = sendTime;
            this.length = length;
        }

        public String getUId() {
            return uId;
        }

        public String getUrl() {
            return url;
        }

        public int getMessageId() {
            return messageId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public long getLength() {
            return length;
        }
    }

    /** A message thumbnail is ready. */
    public static class ThumbnailEvent {
        public String targetId;
        public Conversation.ConversationType conversationType;
        public int messageId;

        /**
         * Only ids are passed, with no image data or path.
         */
        public ThumbnailEvent(String targetId, Conversation.ConversationType conversationType, int messageId) {
            this.targetId = targetId;
            this.conversationType = conversationType;
            this.messageId = messageId;
        }

        public String getTargetId() {
            return targetId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public int getMessageId() {
            return messageId;
        }
    }

    /** Auto clock-in lacks permissions. */
    public static class AutoClockHasNoPermission {
        public List<String> permissionList;

        /**
         * The list reference is stored as passed. It may be empty or null, since nothing here
         * checks it.
         */
        public AutoClockHasNoPermission(List<String> permissionList) {
            this.permissionList = permissionList;
        }

        public List<String> getPermissionList() {
            return permissionList;
        }
    }

    /** Auto clock-in succeeded. */
    public static class AutoClockSuccessEvent {
        /**
         * The field is a String, unlike the Message objects carried by the receive events.
         */
        public String message;

        public AutoClockSuccessEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /** The action center must refresh. */
    public static class ActionRefreshEvent {
        public boolean isAll;
        public String actionId;
        public boolean isRefreshChild;

        /**
         * The three values are independent. The constructor enforces no relation, for example
         * between isAll being true and an actionId being given.
         */
        public ActionRefreshEvent(boolean isAll, String actionId, boolean isRefreshChild) {
            this.isAll = isAll;
            this.actionId = actionId;
            this.isRefreshChild = isRefreshChild;
        }

        public boolean isAll() {
            return isAll;
        }

        public String getActionId() {
            return actionId;
        }

        public boolean isRefreshChild() {
            return isRefreshChild;
        }
    }

    /** A new action-center message arrived. */
    public static class ActionNewMsgEvent {
        public ActionNewMsgBean bean;

        /**
         * The bean is wrapped by reference.
         */
        public ActionNewMsgEvent(ActionNewMsgBean bean) {
            this.bean = bean;
        }

        public ActionNewMsgBean getBean() {
            return bean;
        }
    }

    /** Network connectivity changed. */
    public static class NetConnectState {
        public boolean isConnect;

        public NetConnectState(boolean isConnect) {
            this.isConnect = isConnect;
        }

        public boolean isConnect() {
            return isConnect;
        }
    }

    /** A directory subscription changed. */
    public static class MingLuSubscribe {
        public boolean subscribe;
        public boolean refreshSubscribeApp;

        /**
         * There are two positional booleans, so swapping them at a call site compiles silently.
         */
        public MingLuSubscribe(boolean subscribe, boolean refreshSubscribeApp) {
            this.subscribe = subscribe;
            this.refreshSubscribeApp = refreshSubscribeApp;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public boolean isRefreshSubscribeApp() {
            return refreshSubscribeApp;
        }
    }

    /** Joining an organization finished. */
    public static class JoinOrganizeResultEvent {

        /**
         * With no fields, an instance reports only that joining finished and carries no result
         * details.
         */
        public JoinOrganizeResultEvent() {
        }
    }

    /** A conversation was pinned or unpinned. */
    public static class ConversationTopEvent {
        public Conversation.ConversationType conversationType;
        public String targetId;
        public boolean isTop;

        /**
         * The order is conversationType, targetId, isTop.
         */
        public ConversationTopEvent(Conversation.ConversationType conversationType, String targetId, boolean isTop) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.isTop = isTop;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public boolean isTop() {
            return isTop;
        }
    }

    /** A conversation was removed or its unread messages were marked read (posted by RongIM); the list reloads. */
    public static class ConversationChangedEvent {
        /**
         * No getters are declared, so subscribers read the public fields directly.
         */
        public Conversation.ConversationType conversationType;
        public String targetId;

        public ConversationChangedEvent(Conversation.ConversationType conversationType, String targetId) {
            this.conversationType = conversationType;
            this.targetId = targetId;
        }
    }

    /** A conversation's messages were cleared on the phone (posted by RongIM); its open chat empties. */
    public static class MessagesClearedEvent {
        /**
         * This has the same two fields as ConversationChangedEvent, also without getters. Only the
         * type separates the cleared case from the changed one.
         */
        public Conversation.ConversationType conversationType;
        public String targetId;

        public MessagesClearedEvent(Conversation.ConversationType conversationType, String targetId) {
            this.conversationType = conversationType;
            this.targetId = targetId;
        }
    }

    /** The current company changed. */
    public static class CompanyChangeEvent {
        /**
         * This has the same fields and constructor as DataChangeWhenCompanyChangeEvent, so the two
         * are told apart only by type.
         */
        public boolean isChange;
        public CompanyUserMessage companyUserMessage;

        /**
         * Both values are stored as given, and companyUserMessage may be null.
         */
        public CompanyChangeEvent(boolean isChange, CompanyUserMessage companyUserMessage) {
            this.isChange = isChange;
            this.companyUserMessage = companyUserMessage;
        }

        public boolean isChange() {
            return isChange;
        }

        public CompanyUserMessage getCompanyUserMessage() {
            return companyUserMessage;
        }
    }

    /** Data must reload after a company change. */
    public static class DataChangeWhenCompanyChangeEvent {
        public boolean isChange;
        public CompanyUserMessage companyUserMessage;

        public DataChangeWhenCompanyChangeEvent(boolean isChange, CompanyUserMessage companyUserMessage) {
            this.isChange = isChange;
            this.companyUserMessage = companyUserMessage;
        }

        public boolean isChange() {
            return isChange;
        }

        public CompanyUserMessage getCompanyUserMessage() {
            return companyUserMessage;
        }
    }

    /** The desktop client logged in or out. */
    public static class PCLoginStatusEvent {
        /**
         * This is a single flag with no account or device details.
         */
        public boolean isLogin;

        public PCLoginStatusEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;
        }
    }

    /** The user's last message in a conversation is ten minutes old. */
    public static class LastMessageMoreThanTenMinuteEvent {
        public String targetId;
        public Conversation.ConversationType conversationType;
        public long time;

        /**
         * The order here is targetId then conversationType, the reverse of AddConversation and
         * ConversationTopEvent.
         */
        public LastMessageMoreThanTenMinuteEvent(String targetId, Conversation.ConversationType conversationType, long time) {
            this.targetId = targetId;
            this.conversationType = conversationType;
            this.time = time;
        }

        public String getTargetId() {
            return targetId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public long getTime() {
            return time;
        }
    }

    /** A hand-clap image was saved. */
    public static class HandClapSaveBitMapEvent {
        public boolean allSaveFinish;
        public String name;
        public String path;

        /**
         * Each instance carries one name and one path. allSaveFinish is a separate flag set by the
         * poster, not derived here.
         */
        public HandClapSaveBitMapEvent(boolean allSaveFinish, String name, String path) {
            this.allSaveFinish = allSaveFinish;
            this.name = name;
            this.path = path;
        }

        public boolean isAllSaveFinish() {
            return allSaveFinish;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }

    /** A group's data must be fetched into the local database. */
    public static class GetGroupDataToGreenDaoWhenDefaultEmpty {
        public Conversation.ConversationType conversationType;
        public String groupId;

        /**
         * This takes the type first, then groupId, matching AddConversation.
         */
        public GetGroupDataToGreenDaoWhenDefaultEmpty(Conversation.ConversationType conversationType, String groupId) {
            this.conversationType = conversationType;
            this.groupId = groupId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    /** A conversation must be added to the list. */
    public static class AddConversation {
        public Conversation.ConversationType conversationType;
        public String targetId;

        /**
         * The type comes first and targetId second. Neither value is checked.
         */
        public AddConversation(Conversation.ConversationType conversationType, String targetId) {
            this.conversationType = conversationType;
            this.targetId = targetId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }
    }

    /** The directory must refresh. */
    public static class RefreshMingLu {

        /**
         * This has no payload, so an instance only signals that the refresh should run.
         */
        public RefreshMingLu() {
        }
    }

    /** The user's companies must refresh. */
    public static class MineCorpRefresh {

        /**
         * Like RefreshMingLu, this carries nothing beyond its type.
         */
        public MineCorpRefresh() {
        }
    }

    /** The image viewer was closed by dragging. */
    public static class ImageDragCloseEvent {
        public boolean isViewDragClose;

        /**
         * This is a single flag, stored as given.
         */
        public ImageDragCloseEvent(boolean isViewDragClose) {
            this.isViewDragClose = isViewDragClose;
        }

        public boolean isViewDragClose() {
            return isViewDragClose;
        }
    }

    /** The JSON of a merged-forward message was loaded. */
    public static class CombineMessageEvent {
        public String jsonStr;

        /**
         * The JSON is kept as a raw string. Parsing is left to subscribers, and a null or
         * malformed string passes through unchecked.
         */
        public CombineMessageEvent(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        public String getJsonStr() {
            return jsonStr;
        }
    }

    /** A smart-mail notice arrived. */
    public static class SmartMail {
        public String companyId;
        public String title;
        public String extra;

        /**
         * There are three same-typed strings in the order companyId, title, extra, so positional
         * order is the only guard.
         */
        public SmartMail(String companyId, String title, String extra) {
            this.companyId = companyId;
            this.title = title;
            this.extra = extra;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getTitle() {
            return title;
        }

        public String getExtra() {
            return extra;
        }
    }
}

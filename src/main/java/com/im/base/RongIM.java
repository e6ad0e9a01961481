/*
 * Wraps RongIMClient as a process-wide singleton: init prepares RongContext and the client,
 * connect logs in with a token, and most other methods forward to RongIMClient.getInstance().
 * Sending runs each message through the listener stored in RongContext before the client sees it,
 * then posts the message on the event bus at each callback stage. Removing, clearing and marking
 * conversations read wrap the caller's callback so a change event is posted first on success. It
 * also keeps in-memory state: the current user's info, a group cache filled by
 * refreshGroupInfoCache, and per-conversation times of the user's own last message.
 */
package com.im.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.im.conversation.UIConversation;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's entry to instant messaging: connects, opens conversations, and sends through RongIMClient while keeping
 * the conversation screens informed over the event bus.
 */
public class RongIM {
    /**
     * Created eagerly when the class loads, so getInstance never returns null, unlike
     * RongContext.getInstance.
     */
    private static final RongIM INSTANCE = new RongIM();

    /** Sees every message before it is sent and may change it; returning null cancels the send. */
    public interface OnSendMessageListener {
        Message onSend(Message message);
    }

    /** Maps emoji text such as "[smile]" to the app's emoji resource. */
    public interface EmojiconInfoProvider {
        Map<String, Object> getTextEmojiconMapping();
    }

    /** Lets the app take over clicks in the message list; return true when handled. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, String userId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, String userId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        void onRobotPortraitClick(Context context, String robotId, String targetId);
    }

    private EmojiconInfoProvider emojiconInfoProvider;
    private UserInfo currentUserInfo;
    /**
     * Keyed by type name, "|" and target id, as built in operateUserSendLastMessageInConversation;
     * writes synchronize on the map itself.
     */
    private final Map<String, Event.LastMessageMoreThanTenMinuteEvent> userSendLastMessage = new HashMap<>();
    /**
     * Filled only by refreshGroupInfoCache and keyed by group id; getGroupInfo returns null for
     * any group not refreshed during this process.
     */
    private final Map<String, Group> groupCache = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Sets up the IM context and client; IMApplication calls this once at start-up. */
    public static void init(Context context) {
        // RongContext is set up before the client; setConversationBehaviorListener,
        // setSendMessageListener and postOnSuccess call RongContext.getInstance() without a null
        // check and need this to have run.
        RongContext.init(context);
        RongIMClient.init(context);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        // Static, so it works without getInstance; the returned client and the callback results
        // come straight from RongIMClient.
        return RongIMClient.connect(token, callback);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public long getDeltaTime() {
        return RongIMClient.getInstance().getDeltaTime();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        this.currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            // A later refresh with the same id overwrites the cached group; a null group is
            // ignored.
            groupCache.put(group.getId(), group);
        }
    }

    public Group getGroupInfo(String groupId) {
        return groupCache.get(groupId);
    }

    public EmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        RongContext.getInstance().setOnSendMessageListener(listener);
    }

    // ---------------------------------------------------------------- opening conversations

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        // The shorter overloads default to no history-search flag, indexMessageTime 0 and
        // belongSubgroup -1, and both defaults leave their query parameter out of the URI.
        startConversation(context, type, targetId, title, false, 0L, -1);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  int belongSubgroup) {
        startConversation(context, type, targetId, title, false, 0L, belongSubgroup);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  long indexMessageTime, int belongSubgroup) {
        startConversation(context, type, targetId, title, false, indexMessageTime, belongSubgroup);
    }

    /**
     * Opens the conversation screen through rong://{package}/conversation/{type}?targetId=..., which
     * ConversationActivity handles; fromHistorySearch and indexMessageTime let it jump to a found message.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  boolean fromHistorySearch, long indexMessageTime, int belongSubgroup) {
        if (context == null || type == null || targetId == null) {
            throw new IllegalArgumentException("context, type and targetId are required");
        }
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        if (fromHistorySearch) {
            builder.appendQueryParameter("from", "historySearch");
        }
        // Only positive times are sent, so 0 means there is no message to jump to.
        if (indexMessageTime > 0) {
            builder.appendQueryParameter("indexMessageTime", String.valueOf(indexMessageTime));
        }
        // A negative subgroup such as the default -1 leaves the parameter out; 0 and 1 are passed
        // on.
        if (belongSubgroup >= 0) {
            builder.appendQueryParameter("belongSubgroup", String.valueOf(belongSubgroup));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- sending

    /**
     * Sends a message. The send listener sees it first; the message is posted on the event bus when it is stored,
     * and again when it was sent or failed, so that the open conversation shows its state.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // When RongContext has not been initialised, no listener is consulted. A listener that
        // returns null drops the message before the client sees it, and the caller's callback is
        // never called.
        RongIM.OnSendMessageListener listener = RongContext.getInstance() == null ? null
                : RongContext.getInstance().getOnSendMessageListener();
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        // Each stage posts before calling the caller's callback, so subscribers update the
        // conversation first; onAttached comes once the message is stored, onSuccess or onError
        // once the send has ended.
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                post(m);
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                post(m);
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                post(m);
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    private static void post(Message m) {
        // Only stored messages with an id above 0 are posted, so a message that failed before it
        // got an id produces no event; posting also needs RongContext to exist.
        if (m != null && m.getMessageId() > 0 && RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().post(m);
        }
    }

    public void cancelSendMediaMessage(Message message, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().cancelSendMediaMessage(message, callback);
    }

    // ---------------------------------------------------------------- conversations and messages

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    /**
     * The private and group conversations of one address-book subgroup (0 organisation, 1 external), decided the
     * same way ConversationActivity decides it; null before a user is connected.
     */
    public List<UIConversation> getConversationsInConversationList(int belongSubgroup) {
        // With no current user id this returns null, not an empty list, so callers must check for
        // it.
        String me = getCurrentUserId();
        if (me == null) {
            return null;
        }
        List<UIConversation> out = new ArrayList<>();
        // getConversationListNow hands back the list directly and it is iterated on the calling
        // thread; only private and group conversations are considered.
        for (Conversation c : RongIMClient.getInstance().getConversationListNow(
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP)) {
            if (subgroupOf(me, c) == belongSubgroup) {
                out.add(UIConversation.obtain(RongContext.getInstance(), c, me));
            }
        }
        return out;
    }

    /**
     * A group counts as subgroup 0 when its stored GroupInfo has groupType below 10; a private
     * chat counts as 0 when the partner's stored EaseUserInfo has isZuZhiUser true. Anything not
     * found locally falls into 1: a group with groupType 3 gives 0, one with 12 or with no record
     * gives 1.
     */
    private static int subgroupOf(String me, Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupInfo group = DataCenter.instance().getGroupInfoIgnoreDelete(me, c.getTargetId());
            return group != null && group.getGroupType() < 10 ? 0 : 1;
        }
        EaseUserInfo user = DataCenter.instance().getUserInfoByAccountIdDefaultNull(c.getTargetId());
        return user != null && user.isZuZhiUser() ? 0 : 1;
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        // The change event is posted only on success, so a failed removal leaves open screens as
        // they were.
        RongIMClient.getInstance().removeConversation(type, targetId,
                postOnSuccess(new Event.ConversationChangedEvent(type, targetId), callback));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        // Clearing posts MessagesClearedEvent rather than ConversationChangedEvent, so subscribers
        // can tell an emptied history from other conversation changes.
        RongIMClient.getInstance().clearMessages(type, targetId,
                postOnSuccess(new Event.MessagesClearedEvent(type, targetId), callback));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId,
                postOnSuccess(new Event.ConversationChangedEvent(type, targetId), callback));
    }

    /** Posts the change event once the operation has succeeded, then passes the result on. */
    private static RongIMClient.ResultCallback<Boolean> postOnSuccess(final Object event,
                                                                   final RongIMClient.ResultCallback<Boolean> callback) {
        // The event object is built by the caller when the operation starts, not when the result
        // arrives; on error nothing is posted and the error code goes straight to the caller. A
        // null caller callback is allowed.
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // RongContext.getInstance() is used without a check here, so init must have run
                // before any of these operations.
                RongContext.getInstance().getEventBus().post(event);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        };
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages,
                                     RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().deleteRemoteMessages(type, targetId, messages, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeNotificationQuietHours(callback);
    }

    /** Remembers (add) or forgets the time of the user's last own message in a conversation. */
    public void operateUserSendLastMessageInConversation(String targetId, Conversation.ConversationType type, long time,
                                                         boolean add) {
        // Type name N and target 7 give key "N|7"; adding again for the same conversation replaces
        // the stored time, and removing a key that is absent does nothing.
        String key = type.getName() + "|" + targetId;
        synchronized (userSendLastMessage) {
            if (add) {
                userSendLastMessage.put(key, new Event.LastMessageMoreThanTenMinuteEvent(targetId, type, time));
            } else {
                userSendLastMessage.remove(key);
            }
        }
    }

    /**
     * Returns the map itself, not a copy, so entries added or removed by
     * operateUserSendLastMessageInConversation show up in it.
     */
    public Map<String, Event.LastMessageMoreThanTenMinuteEvent> getUserSendLastMessageInConversation() {
        return userSendLastMessage;
    }
}

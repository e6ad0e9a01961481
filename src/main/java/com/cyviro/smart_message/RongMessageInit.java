/*
 * Wires the app into the IM layer once at startup and then routes what comes back out of it. init
 * keeps a context, registers the custom message content classes with the client, the item
 * providers that draw each message type, the conversation-list providers and the input-bar
 * plugins, and sets listeners for portrait clicks, received messages and read receipts. Each
 * received message passes through onReceivedMessage. That method either applies the two sync kinds
 * locally and stops, or posts an event and, for incoming chats, shows a notice and a background
 * notification with an unread count. The quit methods build intents from the context that init
 * stored, so init has to run first.
 */
package com.cyviro.smart_message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.RobotDetailFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.RobotListFragment;

import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.util.GroupMessageUtils;
import com.cyviro.smart_message.util.UpdateBadgeUtil;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.contactcard.message.ContactMessage;
import com.im.conversation.bean.ConversationOperateMessage;
import com.im.dialogue.ConversationFragment;
import com.im.dialogue.RongExtension;
import com.im.event_bus.EventBus;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.message_type.combine.ZXCombineMessage;
import com.im.message_type.combine.ZXCombineMessageItemProvider;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.file_encrypt.EncryptFileMessageItemProvider;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.freetoshoot.ZXRichMessageItemProvider;
import com.im.message_type.gather.GatherMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.gif.GIFMessageItemProvider;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.img_encrypt.EncryptImageMessageItemProvider;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.link.AppLinkMessageItemProvider;
import com.im.message_type.robot.ActionCardMessage;
import com.im.message_type.robot.ActionCardMessageItemProvider;
import com.im.message_type.tip.TipMessage;
import com.im.message_type.tip.TipMessageItemProvider;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.todolist.ToDoMessageItemProvider;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video.VideoMessageItemProvider;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessageItemProvider;
import com.im.message_type.webShare.WebSharePathMessage;
import com.im.message_type.webShare.WebSharePathMessageItemProvider;
import com.im.plugin.DefaultLocationPlugin;
import com.im.plugin.IPluginModule;
import com.im.plugin.extension_plugin.FilePlugin;
import com.im.plugin.extension_plugin.ImageAndSmallVideoPlugin;
import com.im.plugin.extension_plugin.ImagePlugin;
import com.im.plugin.hand_clap.HandClapPlugin;
import com.im.notification.MessageNotificationManager;
import com.im.util.DataFromMainModuleInterfaceUtil;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.CustomerServiceConversationProvider;
import com.im.widge.provider.FileMessageItemProvider;
import com.im.widge.provider.ImageMessageItemProvider;
import com.im.widge.provider.LocationMessageItemProvider;
import com.im.widge.provider.PrivateConversationProvider;
import com.im.widge.provider.TextMessageItemProvider;
import com.im.widge.provider.UnknownMessageItemProvider;
import com.im.widge.provider.VoiceMessageItemProvider;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.NotificationMemberAndType;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Arrays;

import cache.PrefManager;
import cache.bean.UserMessage;
import util.SystemUtils;

/**
 * Registers what the IM layer needs from the app (its message types, the item providers that draw them, the
 * conversation providers, the input bar's plugins and the message list's portrait clicks), hands received messages on,
 * and quits IM on logout.
 */
public class RongMessageInit {
    /**
     * Eager singleton: init and both quit methods work on this one instance and share its stored
     * context.
     */
    private static final RongMessageInit INSTANCE = new RongMessageInit();
    /**
     * Null until init runs; quit and notifyInBackground both read it.
     */
    private Context context;

    public static RongMessageInit getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context so the long-lived singleton does not hold on to a
        // passed-in activity; it falls back to the given context only when getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Each of the fifteen custom content classes is registered with the client so that
        // incoming messages of those kinds can be turned into their classes rather than left
        // unknown.
        for (Class<? extends MessageContent> type : Arrays.<Class<? extends MessageContent>>asList(TipMessage.class,
                AppLinkMessage.class, ToDoMessage.class, ZXRichMessage.class, ZXCombineMessage.class,
                EncryptVideoMessage.class, GatherMessage.class, ConversationOperateMessage.class, VideoMessage.class,
                WebSharePathMessage.class, EncryptFileMessage.class, EncryptImageMessage.class, GIFMessage.class,
                ActionCardMessage.class, ContactMessage.class)) {
            RongIMClient.registerMessageType(type);
        }

        // The same registry is searched again by content class in notifyInBackground to build
        // notification summaries, so a type without a provider here gets an empty summary there.
        RongContext rongContext = RongContext.getInstance();
        rongContext.registerMessageTemplate(new TextMessageItemProvider());
        rongContext.registerMessageTemplate(new ImageMessageItemProvider());
        rongContext.registerMessageTemplate(new VoiceMessageItemProvider());
        rongContext.registerMessageTemplate(new UnknownMessageItemProvider());
        rongContext.registerMessageTemplate(new TipMessageItemProvider());
        rongContext.registerMessageTemplate(new ActionCardMessageItemProvider());
        rongContext.registerMessageTemplate(new GIFMessageItemProvider());
        rongContext.registerMessageTemplate(new EncryptFileMessageItemProvider());
        rongContext.registerMessageTemplate(new AppLinkMessageItemProvider());
        rongContext.registerMessageTemplate(new ToDoMessageItemProvider());
        rongContext.registerMessageTemplate(new ZXRichMessageItemProvider());
        rongContext.registerMessageTemplate(new ZXCombineMessageItemProvider());
        rongContext.registerMessageTemplate(new EncryptVideoMessageItemProvider());
        rongContext.registerMessageTemplate(new EncryptImageMessageItemProvider());
        rongContext.registerMessageTemplate(new VideoMessageItemProvider());
        rongContext.registerMessageTemplate(new FileMessageItemProvider());
        rongContext.registerMessageTemplate(new LocationMessageItemProvider());
        rongContext.registerMessageTemplate(new WebSharePathMessageItemProvider());
        // The private provider draws group rows as well (do-not-disturb mark); groups have no provider of their own.
        PrivateConversationProvider conversationProvider = new PrivateConversationProvider();
        // Registered once under the provider's own conversation type and once under the group type
        // name, so one instance serves both kinds of rows.
        rongContext.registerConversationTemplate(conversationProvider);
        rongContext.registerConversationTemplate(Conversation.ConversationType.GROUP.getName(), conversationProvider);
        rongContext.registerConversationTemplate(new CustomerServiceConversationProvider());

        // The input bar gets its plugins in this order: image, image plus short video, file,
        // location, hand clap.
        RongExtension.setPluginModules(Arrays.<IPluginModule>asList(new ImagePlugin(), new ImageAndSmallVideoPlugin(),
                new FilePlugin(), new DefaultLocationPlugin(), new HandClapPlugin()));

        rongContext.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, String userId) {
                // Opens the user detail page hosted in ContainerActivity, which reads the fragment
                // class to show from FRAGMENT_NAME; returning true tells the message list that the
                // click has been handled.
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra(ContainerActivity.FRAGMENT_NAME, ChatUserDetailsFragment.class);
                intent.putExtra("dialogueId", userId);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, String userId) {
                // Not handled: the message list then mentions the user in a group.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Returning false leaves message clicks to the list's default behaviour, and the
                // long-click below does the same.
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public void onRobotPortraitClick(Context context, String robotId, String targetId) {
                // The group owner comes from local data for the current account; when the group is
                // not stored locally, the owner extra is put as null and the page still opens.
                String me = RongIM.getInstance().getCurrentUserId();
                GroupInfo group = DataCenter.instance().getGroupInfo(me, targetId);
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra(ContainerActivity.FRAGMENT_NAME, RobotDetailFragment.class);
                intent.putExtra(RobotDetailFragment.EXTRA_ROBOT_ID_KEY, robotId);
                intent.putExtra(RobotListFragment.EXTRA_GROUP_ID_KET, targetId);
                intent.putExtra(RobotListFragment.EXTRA_ACCOUNT_ID_KEY, me);
                intent.putExtra(RobotListFragment.EXTRA_GROUP_OWN_ID_KEY, group == null ? null : group.getOwner());
                context.startActivity(intent);
            }
        });

        // Every received message is handed to onReceivedMessage together with left, the count of
        // messages still pending in the current batch; returning true reports the message as
        // handled.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                onReceivedMessage(message, left);
                return true;
            }
        });
        // Read receipts go to the shared listener held by ConversationFragment.
        RongIMClient.setReadReceiptListener(ConversationFragment.READ_RECEIPTS);
    }

    private void onReceivedMessage(Message message, int left) {
        String objectName = message.getObjectName();
        // Group tip messages first update local group data and then fall through to the event and
        // notice steps. The two sync object names return early, so they post no event and raise no
        // notice. Example: a private text message from another user skips both branches, is posted
        // as an event and, since its direction is RECEIVE, shows a notice and may raise a
        // background notification.
        if (message.getContent() instanceof TipMessage && message.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupMessageUtils.operationGroupMessage(message);
        } else if ("ZX:GatherMsg".equals(objectName) || "ZX:ConversationOperateMsg".equals(objectName)) {
            // Sync messages between the user's own devices: applied to the local gathers and conversation flags.
            ThumbnailImageLoadManager.getInstance().conversationManager(message);
            return;
        }
        // left > 0 is passed to showMessageNotice to say that more messages of this batch are
        // still coming.
        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, left));
        // Messages whose direction is SEND only produce the event above, with no notice.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            DataFromMainModuleInterfaceUtil.showMessageNotice(message, left > 0, false);
            notifyInBackground(message);
        }
    }

    /** A chat message that arrives while the app is in the background: counts it for its conversation, then posts the notification and the badge. */
    private void notifyInBackground(Message message) {
        Conversation.ConversationType type = message.getConversationType();
        UserMessage me = PrefManager.getUserMessage();
        // Returns early for anything other than private or group chats, when no user is stored,
        // when message notices are turned off, or while the app is in the foreground.
        if ((type != Conversation.ConversationType.PRIVATE && type != Conversation.ConversationType.GROUP) || me == null
                || !MessageNotificationManager.getInstance().isMessageNotice() || !SystemUtils.isInBackground(context)) {
            return;
        }
        String chatId = message.getTargetId();
        String chatType = type.getName();
        DataCenter dataCenter = DataCenter.instance();
        // One notice row is kept per user and chat. The first message creates it with unread count
        // 1, keyed for example "u1andg9" for user u1 and chat g9; later messages go through
        // updateNoticeUnReadCount with a count of 1.
        if (dataCenter.getNoticeId(me.getId(), chatType, chatId) == null) {
            dataCenter.insertOrUpdateNotice(new NotificationMemberAndType(null, me.getId() + "and" + chatId, chatType, null, 1, chatId, me.getId(), "all"));
        } else {
            dataCenter.updateNoticeUnReadCount(me.getId(), chatType, chatId, true, 1, "");
        }
        // The title falls back to the raw chat id when the local group or user record is missing.
        String name = chatId;
        if (type == Conversation.ConversationType.GROUP) {
            GroupInfo group = dataCenter.getGroupInfo(me.getId(), chatId);
            name = group == null ? name : group.getGroupName();
        } else {
            EaseUserInfo user = dataCenter.getUserInfoByAccountId(chatId);
            name = user == null ? name : user.getFullName();
        }
        // The provider registered in init for this content class supplies the summary; with no
        // provider the text is empty and the notification is still posted.
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        @SuppressWarnings("unchecked")
        CharSequence content = provider == null ? "" : provider.getContentSummary(context, message.getContent());
        UpdateBadgeUtil.setIMMessageNotification(name, String.valueOf(content), message.getSentTime(), chatId, chatType);
    }

    /** Logs out of IM and opens the login screen; isKicked tells it that another device took the account. */
    public void quit(boolean isKicked) {
        // Logs out first, then starts login in a new task. NEW_TASK is needed because the stored
        // context is normally not an activity, and CLEAR_TASK removes the app's activities that
        // are already in that task.
        RongIM.getInstance().logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.KICKED, isKicked);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Logs out of IM and opens the login screen with this telephone number filled in. */
    public void quit(String telephone) {
        // Same flow as quit(boolean), but it passes the telephone under the "bundle_key_telephone"
        // key and sends no kicked flag.
        RongIM.getInstance().logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("bundle_key_telephone", telephone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

/*
 * Turns stored chat records into Rong IM Message objects: either a single ZhiXinMessageBean passed
 * in by a caller, or the dialogue rows (ChatMessageAsRoute) that getConversationFromServer loads
 * through DataCenter for the logged-in user. Both composeMessage variants choose a content class
 * from the record's object name string. Each builds that content and attaches sender UserInfo,
 * taken from the record's nickname or from a DataCenter lookup. It then wraps the content in a
 * Message for the right conversation and fills sent time, sender, direction and statuses in one
 * shared tail. Voice records carry Base64 audio, which getUriFromDrawableRes writes to a temporary
 * file so the VoiceMessage can point at it. Records with an unknown object name produce null.
 */
package com.im.util;

import android.net.Uri;
import android.util.Base64;

import cache.PrefManager;

import com.im.base.RongIM;
import com.im.message_type.combine.ZXCombineMessage;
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

import greendao.bean.ZhiXinMessageBean;
import greendao.bean_dao.ChatMessageAsRoute;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * Has only static members and keeps no fields. The conversions rely on process-wide singletons
 * instead: RongIM supplies the current user id to the public composeMessage, and DataCenter serves
 * the user, group and robot lookups used by both variants.
 */
public class MessageTransformationUtils {
    /**
     * 从服务器获取到数据库的解密消息bean转换成
     */
    public static Message composeMessage(ZhiXinMessageBean messageBean) {
        // Stays null unless one switch case builds a content. The tail below only runs for a
        // non-null message, so the method returns null for an unsupported type or missing required
        // content.
        Message message = null;
        if (messageBean == null) {
            return null;
        }
        if (messageBean.getChannelType() == null) {
            return null;
        }

        if (StringUtils.isEmpty(messageBean.getObjectName())) {
            return null;
        }

        // For groups the conversation id is the group id. In a private chat it is always the other
        // party. For example, with current user "A", a record from "A" to "B" and a record from
        // "B" to "A" both target "B".
        String targetId;
        if ("GROUP".equals(messageBean.getChannelType())) {
            targetId = messageBean.getGroupId();
        } else {
            // Requires a logged-in session: getCurrentUserId() is dereferenced here for private
            // records, so a null id throws NullPointerException.
            if (RongIM.getInstance().getCurrentUserId().equals(messageBean.getFromUserId())) {
                targetId = messageBean.getToUserId();
            } else {
                targetId = messageBean.getFromUserId();
            }
        }

        // Both ids are needed later: the target goes to Message.obtain and the sender is written
        // by the shared tail.
        String senderId = messageBean.getFromUserId();
        if (StringUtils.isEmpty(targetId) || StringUtils.isEmpty(senderId)) {
            return null;
        }
        // Uses the same exact "GROUP" test as the target-id choice, so type and id stay
        // consistent. Any other value, including "group" in lower case, becomes PRIVATE.
        boolean isGroup = "GROUP".equals(messageBean.getChannelType());
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(isGroup ?
                "GROUP" : "PRIVATE");
        // The String switch matches exactly and is case-sensitive. The "RC:" names are Rong's
        // built-in content types; the "ZX:" names map to content classes from this app's
        // com.im.message_type package.
        switch (messageBean.getObjectName()) {
            case "RC:TxtMsg":
                // A text record with empty content builds nothing, so the method returns null for
                // it rather than an empty bubble.
                if (!StringUtils.isEmpty(messageBean.getContent())) {
                    TextMessage textMessage = TextMessage.obtain(messageBean.getContent());
                    // Sender naming, repeated in almost every case below: a nickname stored on the
                    // record wins. Otherwise the profile is fetched by fromUserId, and the
                    // fallback expects DataCenter to hold that profile. The portrait argument of
                    // UserInfo is always null here.
                    if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                        textMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                messageBean.getFromUserNickName(), null));
                    } else {
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                        textMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                easeUserInfo.getFullName(), null));
                    }
                    // Marks the content with the bare prefix "isServerMessage:". The image,
                    // location and voice cases append a payload after the same prefix.
                    textMessage.setExtra("isServerMessage:");
                    message = Message.obtain(targetId, conversationType, textMessage);
                }
                break;
            case "ZX:EncryptImgMsg":
                // When the record has no URL, both URI arguments parse the literal "zhixin"
                // instead, so obtain never receives an empty URI.
                EncryptImageMessage encrypt_img_message = EncryptImageMessage.obtain(Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()), true);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encrypt_img_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encrypt_img_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                // The remote and media URLs are set from the real URL, or null when it is empty.
                // An empty URL therefore leaves these null even though obtain was given "zhixin".
                encrypt_img_message.setRemoteUri(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                encrypt_img_message.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                encrypt_img_message.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, encrypt_img_message);
                break;
            case "RC:ImgMsg":
                // Rong's ImageMessage.obtain takes a thumbnail URI, a local URI and an is-full
                // flag. Both URIs receive the same parsed value, and the flag is true.
                ImageMessage img_message = ImageMessage.obtain(Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()), true);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    img_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    img_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                img_message.setRemoteUri(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                img_message.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                // The Base64 thumbnail rides in the extra after the prefix. Java string
                // concatenation turns a null thumbnail into the literal text
                // "isServerMessage:null".
                img_message.setExtra("isServerMessage:" + messageBean.getImageBase64());
                message = Message.obtain(targetId, conversationType, img_message);
                break;
            case "ZX:GIFMsg":
                // The GIF content is built from the record's Base64 image data, its URL (or
                // "zhixin" when empty) and its size string. Width and height are copied onto it
                // afterwards.
                GIFMessage gifMessage = GIFMessage.obtain(messageBean.getImageBase64(),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl()) ? "zhixin" : messageBean.getUrl()), messageBean.getSize());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    gifMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    gifMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                gifMessage.setWidth(messageBean.getWidth());
                gifMessage.setHeight(messageBean.getHeight());
                gifMessage.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                gifMessage.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, gifMessage);
                break;
            // Both object names fall through to the same branch, so an "RC:SightMsg" record is
            // rebuilt as the app's VideoMessage. The thumbnail getter is passed as both the first
            // and the sixth argument.
            case "ZX:VideoMsg":
            case "RC:SightMsg":
                VideoMessage video_message = VideoMessage.obtain(messageBean.getVideoThumbnail(), messageBean.getUrl(),
                        messageBean.getDuration(), messageBean.getName(), messageBean.getSize(), messageBean.getVideoThumbnail(),
                        messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    video_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    video_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                video_message.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, video_message);
                break;
            case "ZX:EncryptVideoMsg":
                // Mirrors the video branch argument for argument, using EncryptVideoMessage
                // instead of VideoMessage.
                EncryptVideoMessage encrypt_video_message = EncryptVideoMessage.obtain(messageBean.getVideoThumbnail(), messageBean.getUrl(),
                        messageBean.getDuration(), messageBean.getName(), messageBean.getSize(), messageBean.getVideoThumbnail(),
                        messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encrypt_video_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encrypt_video_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                encrypt_video_message.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, encrypt_video_message);
                break;
            case "RC:FileMsg":
                // The local URI is always the literal "zhixin". Where the file actually lives is
                // carried only by the media and file URLs set below.
                FileMessage fileMessage = FileMessage.obtain(Uri.parse("zhixin"));
                fileMessage.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                fileMessage.setName(messageBean.getName());
                fileMessage.setType(messageBean.getFileType());
                // An empty size string becomes "0", giving 0L. A non-numeric size such as "12KB"
                // makes Long.parseLong throw, and nothing in this method catches it.
                fileMessage.setSize(Long.parseLong(StringUtils.isEmpty(messageBean.getSize()) ? "0" : messageBean.getSize()));
                fileMessage.setFileUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    fileMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    fileMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                fileMessage.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, fileMessage);
                break;
            case "ZX:EncryptFileMsg":
                // Same field copying as the plain file branch: local URI "zhixin", media and file
                // URL from the record, and size defaulting to 0.
                EncryptFileMessage encryptFileMessage = EncryptFileMessage.obtain(Uri.parse("zhixin"));
                encryptFileMessage.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                encryptFileMessage.setName(messageBean.getName());
                encryptFileMessage.setType(messageBean.getFileType());
                encryptFileMessage.setSize(Long.parseLong(StringUtils.isEmpty(messageBean.getSize()) ? "0" : messageBean.getSize()));
                encryptFileMessage.setFileUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encryptFileMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encryptFileMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                encryptFileMessage.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, encryptFileMessage);
                break;
            case "ZX:AppLinkMsg":
                // Copies ten link fields in the order AppLinkMessage.obtain takes them. The
                // route-row variant passes getLinkPathLogo and an empty string in the logo and
                // ninth positions, where this one passes getLinkLogo and the bean's extra.
                AppLinkMessage appLinkMessage = AppLinkMessage.obtain(messageBean.getLinkTitle(), messageBean.getLinkLogo(),
                        messageBean.getLinkPath(), messageBean.getLinkType(), messageBean.getLinkStyle(),
                        messageBean.getLinkOwner(), messageBean.getLinkPeriod(), messageBean.getLinkDes(), messageBean.getExtra(),messageBean.getLinkContent());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    appLinkMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    appLinkMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                appLinkMessage.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, appLinkMessage);
                break;
            case "ZX:WebShareMsg":
                // The web share content is built from the record's name, URL, image base and
                // extra. No URL fallback is applied here.
                WebSharePathMessage webSharePathMessage = WebSharePathMessage.obtain(messageBean.getName(), messageBean.getUrl(),
                        messageBean.getImageBase(), messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    webSharePathMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    webSharePathMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                webSharePathMessage.setExtra("isServerMessage:");
                message = Message.obtain(targetId, conversationType, webSharePathMessage);
                break;
            case "RC:LBSMsg":
                // Latitude and longitude are boxed values unwrapped with floatValue(), so a record
                // without coordinates throws NullPointerException. The fourth argument, null, is
                // the map image URI.
                LocationMessage locationMessage = LocationMessage.obtain(messageBean.getLatitude().floatValue(),
                        messageBean.getLongitude().floatValue(), messageBean.getPoi(), null);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    locationMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    locationMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                // The location's extra carries the record's location data after the prefix; a null
                // value becomes the text "null".
                locationMessage.setExtra("isServerMessage:" + messageBean.getLocData());
                message = Message.obtain(targetId, conversationType, locationMessage);
                break;
            case "RC:VcMsg":
                // Voice needs Base64 audio. It is written to a temporary file first, and if that
                // write fails the URI is null, no content is built and the method returns null.
                if (!StringUtils.isEmpty(messageBean.getAudioBase64())) {
                    Uri voice_uri = getUriFromDrawableRes(messageBean.getAudioBase64());
                    if (voice_uri != null) {
                        // An empty duration becomes 0 seconds. A non-numeric duration makes
                        // Integer.parseInt throw out of the method.
                        VoiceMessage voice_message = VoiceMessage.obtain(voice_uri,
                                Integer.parseInt(StringUtils.isEmpty(messageBean.getDuration()) ? "0" : messageBean.getDuration()));
                        if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                            voice_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                    messageBean.getFromUserNickName(), null));
                        } else {
                            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                            voice_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                    easeUserInfo.getFullName(), null));
                        }
                        // The same Base64 audio is also kept in the extra after the prefix,
                        // alongside the temporary file.
                        voice_message.setExtra("isServerMessage:" + messageBean.getAudioBase64());
                        message = Message.obtain(targetId, conversationType, voice_message);
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                        message.setReceivedStatus(receivedStatus);
                    }
                }
                break;
            case "ZX:RichMsg":
                // Fourteen record fields are passed, followed by four trailing nulls. Unlike most
                // branches, setExtra is not called here, so this content gets no
                // "isServerMessage:" marker in this variant.
                ZXRichMessage zx_rich_message = ZXRichMessage.obtain(messageBean.getLocalPath(), messageBean.getOperatorName(), messageBean.getOperatorUserId(),
                        messageBean.getOperatorUrl(), messageBean.getTitle(), messageBean.getDigest(), messageBean.getUrl(), messageBean.getSkipUrl(), messageBean.getThumbnailImage(),
                        messageBean.getDuration(), messageBean.getSize(), messageBean.getType(), messageBean.getExtra(), messageBean.getTagList(), null, null, null, null);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    zx_rich_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    zx_rich_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                message = Message.obtain(targetId, conversationType, zx_rich_message);
                break;
            case "ZX:ToDoMsg":
                // Built from content, corp id, extra, session id, to-do type and the players list.
                // As with the rich message, no marker extra is set in this variant.
                ToDoMessage toDoMessage = ToDoMessage.obtain(messageBean.getContent(), messageBean.getToDoCorpId(),
                        messageBean.getExtra(), messageBean.getToDoSessionId(), messageBean.getToDoType(), messageBean.getToDoPlayersList());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    toDoMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    toDoMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                message = Message.obtain(targetId, conversationType, toDoMessage);
                break;
            case "ZX:ActionCardMsg":
                // Built from title, image URL, extra, message link, content and button list taken
                // from the record.
                ActionCardMessage actionCardMessage = ActionCardMessage.obtain(messageBean.getTitle(), messageBean.getImgUrl(),
                        messageBean.getExtra(), messageBean.getMessageLink(), messageBean.getContent(), messageBean.getBtnList());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    actionCardMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    // Without a nickname, the sender is looked up as a robot keyed by the
                    // conversation id and sender id, not as a user profile. When no robot is
                    // found, the content is left without any UserInfo.
                    GroupRobot groupRobot = DataCenter.instance().getGroupRobot(targetId, messageBean.getFromUserId());
                    if (groupRobot != null) {
                        actionCardMessage.setUserInfo(new UserInfo(groupRobot.getChatAccountId(),
                                groupRobot.getChatRobotName(), null));
                    }
                }
                message = Message.obtain(targetId, conversationType, actionCardMessage);
                break;
            case "ZX:CombineMsg":
                // A combined message record with no remote URL is skipped entirely, so the method
                // returns null for it.
                if (!StringUtils.isEmpty(messageBean.getRemoteUrl())){
                    ZXCombineMessage zxCombineMessage = ZXCombineMessage.obtain(messageBean.getContent(), messageBean.getRemoteUrl(),
                            messageBean.getConversationType(), messageBean.getNameList(), messageBean.getSummaryList(), messageBean.getMessageCount(), messageBean.getExtra());
                    if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                        zxCombineMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                messageBean.getFromUserNickName(), null));
                    } else {
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                        zxCombineMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                easeUserInfo.getFullName(), null));
                    }
                    zxCombineMessage.setExtra("isServerMessage:");
                    message = Message.obtain(targetId, conversationType, zxCombineMessage);
                }
                break;
            default:
                break;
        }

        if (message != null) {
            // Shared tail for every built message. The timestamp string must be numeric: a null or
            // malformed value throws NumberFormatException after the content was already built.
            message.setSentTime(Long.parseLong(messageBean.getMsgTimestamp()));
            message.setSenderUserId(messageBean.getFromUserId());
            // Every message from this path is marked READ regardless of direction.
            message.setSentStatus(Message.SentStatus.READ);
            // Direction comes from comparing the sender with the logged-in user. With current user
            // "A", a sender of "A" gives SEND and any other sender gives RECEIVE.
            if (messageBean.getFromUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                message.setMessageDirection(Message.MessageDirection.SEND);
            } else {
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
            }
            // Replaces any received status set inside the switch, so every returned message leaves
            // with status 1.
            Message.ReceivedStatus receivedStatus_send = new Message.ReceivedStatus(1);
            message.setReceivedStatus(receivedStatus_send);
        }
        return message;
    }

   /**
    * Loads the stored dialogue rows for the user id held in PrefManager and rebuilds one Message
    * per row. It returns null when there are no rows at all. When rows exist but all are filtered
    * out, it returns an empty list, so callers must handle both cases.
    */
   public static List<Message> getConversationFromServer() {
        List<ChatMessageAsRoute> list = DataCenter.instance().getDialoguesFromServer(PrefManager.getUserMessage().getId());
        if (list == null || list.size() == 0) {
            return null;
        }
       List<Message> returnList = new ArrayList<>();
        for (ChatMessageAsRoute item : list) {
            boolean isOwnerGroup = true;
           // 本地已不存在的群会话从服务器会话列表中删除
           if ("GROUP".equals(item.getDialogueType())) {
               // The group lookup is keyed by the row's own account id and dialogue id. A miss
               // deletes the row from the store during this read, as a side effect of building the
               // list.
               if (DataCenter.instance().getGroupInfo(item.getAccountId(), item.getDialogueId()) == null) {
                   DataCenter.instance().deleteDialogueFromServer(item);
                   isOwnerGroup = false;
               }
           }
           if (isOwnerGroup){
               // Rows that compose to null, such as unknown types, empty text or failed voice
               // decoding, are left out, so the result can be shorter than the stored list.
               Message returnMsg = composeMessage(item);
               if (returnMsg!=null){
                   returnList.add(composeMessage(item));
               }
           }
        }
        return returnList;
    }

    /**
     * 从服务器获取到数据库的解密消息bean转换成
     */
    private static Message composeMessage(ChatMessageAsRoute messageBean) {
        // Unlike the public variant, this one does no null or empty checks up front. The
        // conversation id is always the row's dialogue id, and direction is judged against the
        // row's account id rather than RongIM's current user.
        Message message = null;

        // Any dialogue type other than exactly "GROUP" yields a PRIVATE conversation.
        Conversation.ConversationType conversationType = Conversation.ConversationType.
                valueOf("GROUP".equals(messageBean.getDialogueType()) ? "GROUP" : "PRIVATE");
        // A switch on a null String throws NullPointerException, so each row must carry an object
        // name.
        switch (messageBean.getObjectName()) {
            case "RC:TxtMsg":
                if (!StringUtils.isEmpty(messageBean.getContent())) {
                    TextMessage textMessage = TextMessage.obtain(messageBean.getContent());
                    if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                        textMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                messageBean.getFromUserNickName(), null));
                    } else {
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                        textMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                easeUserInfo.getFullName(), null));
                    }
                    textMessage.setExtra("isServerMessage:");
                    // Every branch in this variant targets the row's dialogue id, for private and
                    // group rows alike.
                    message = Message.obtain(messageBean.getDialogueId(), conversationType, textMessage);
                }
                break;
            case "ZX:EncryptImgMsg":
                EncryptImageMessage encrypt_img_message = EncryptImageMessage.obtain(Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()), true);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encrypt_img_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encrypt_img_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                // This variant sets only the media URL on encrypted images. The remote URI is left
                // as obtain created it.
                encrypt_img_message.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                encrypt_img_message.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, encrypt_img_message);
                break;
            case "RC:ImgMsg":
                ImageMessage img_message = ImageMessage.obtain(Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()), true);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    img_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    img_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                img_message.setRemoteUri(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                img_message.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                // Same payload rule as the bean variant: the Base64 thumbnail follows the prefix,
                // and null becomes the text "null".
                img_message.setExtra("isServerMessage:" + messageBean.getImageBase64());
                message = Message.obtain(messageBean.getDialogueId(), conversationType, img_message);
                break;
            case "ZX:GIFMsg":
                // GIF data, URL fallback "zhixin", size and dimensions are handled exactly as in
                // the bean variant.
                GIFMessage gif_message = GIFMessage.obtain(messageBean.getImageBase64(),
                        Uri.parse(StringUtils.isEmpty(messageBean.getUrl())?"zhixin":messageBean.getUrl()), messageBean.getSize());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    gif_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    gif_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                gif_message.setWidth(messageBean.getWidth());
                gif_message.setHeight(messageBean.getHeight());
                gif_message.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl())?null:Uri.parse(messageBean.getUrl()));
                gif_message.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, gif_message);
                break;
            case "ZX:VideoMsg":
            // Both video object names share one branch here too, so sight records become
            // VideoMessage.
            case "RC:SightMsg":
                VideoMessage video_message = VideoMessage.obtain(messageBean.getVideoThumbnail(), messageBean.getUrl(),
                        messageBean.getDuration(), messageBean.getName(), messageBean.getSize(), messageBean.getVideoThumbnail(),
                        messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    video_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    video_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                video_message.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, video_message);
                break;
            case "ZX:EncryptVideoMsg":
                EncryptVideoMessage encrypt_video_message = EncryptVideoMessage.obtain(messageBean.getVideoThumbnail(), messageBean.getUrl(),
                        messageBean.getDuration(), messageBean.getName(), messageBean.getSize(), messageBean.getVideoThumbnail(),
                        messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encrypt_video_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encrypt_video_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                encrypt_video_message.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, encrypt_video_message);
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = FileMessage.obtain(Uri.parse("zhixin"));
                fileMessage.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                fileMessage.setName(messageBean.getName());
                fileMessage.setType(messageBean.getFileType());
                // An empty size defaults to 0; a non-numeric one throws NumberFormatException.
                fileMessage.setSize(Long.parseLong(StringUtils.isEmpty(messageBean.getSize()) ? "0" : messageBean.getSize()));
                fileMessage.setFileUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    fileMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    fileMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                fileMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, fileMessage);
                break;
            case "ZX:EncryptFileMsg":
                EncryptFileMessage encryptFileMessage = EncryptFileMessage.obtain(Uri.parse("zhixin"));
                encryptFileMessage.setMediaUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                encryptFileMessage.setName(messageBean.getName());
                encryptFileMessage.setType(messageBean.getFileType());
                encryptFileMessage.setSize(Long.parseLong(StringUtils.isEmpty(messageBean.getSize()) ? "0" : messageBean.getSize()));
                encryptFileMessage.setFileUrl(StringUtils.isEmpty(messageBean.getUrl()) ? null : Uri.parse(messageBean.getUrl()));
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    encryptFileMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    encryptFileMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                encryptFileMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, encryptFileMessage);
                break;
            case "ZX:AppLinkMsg":
                // Takes the logo from getLinkPathLogo and passes an empty string as the ninth
                // obtain argument instead of a record field.
                AppLinkMessage appLinkMessage = AppLinkMessage.obtain(messageBean.getLinkTitle(), messageBean.getLinkPathLogo(),
                        messageBean.getLinkPath(), messageBean.getLinkType(), messageBean.getLinkStyle(),
                        messageBean.getLinkOwner(), messageBean.getLinkPeriod(), messageBean.getLinkDes(), "",messageBean.getLinkContent());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    appLinkMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    appLinkMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                appLinkMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, appLinkMessage);
                break;
            case "ZX:WebShareMsg":
                WebSharePathMessage webSharePathMessage = WebSharePathMessage.obtain(messageBean.getName(), messageBean.getUrl(),
                        messageBean.getImageBase(), messageBean.getExtra());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    webSharePathMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    webSharePathMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                webSharePathMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, webSharePathMessage);
                break;
            case "RC:LBSMsg":
                // A row without coordinates throws NullPointerException when floatValue() is
                // called on a null latitude or longitude.
                LocationMessage locationMessage = LocationMessage.obtain(messageBean.getLatitude().floatValue(),
                        messageBean.getLongitude().floatValue(), messageBean.getPoi(), null);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    locationMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    locationMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                locationMessage.setExtra("isServerMessage:" + messageBean.getLocData());
                message = Message.obtain(messageBean.getDialogueId(), conversationType, locationMessage);
                break;
            case "RC:VcMsg":
                if (!StringUtils.isEmpty(messageBean.getAudioBase64())) {
                    // A decoding or write failure gives a null URI, so the row is dropped from the
                    // conversation list.
                    Uri voice_uri = getUriFromDrawableRes(messageBean.getAudioBase64());
                    if (voice_uri != null) {
                        VoiceMessage voice_message = VoiceMessage.obtain(voice_uri,
                                Integer.parseInt(StringUtils.isEmpty(messageBean.getDuration()) ? "0" : messageBean.getDuration()));
                        if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                            voice_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                    messageBean.getFromUserNickName(), null));
                        } else {
                            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                            voice_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                    easeUserInfo.getFullName(), null));
                        }
                        voice_message.setExtra("isServerMessage:" + messageBean.getAudioBase64());
                        message = Message.obtain(messageBean.getDialogueId(), conversationType, voice_message);
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(2);
                        message.setReceivedStatus(receivedStatus);
                    }
                }
                break;
            case "ZX:RichMsg":
                // Argument order matches the bean variant, and setExtra is again not called for
                // rich content.
                ZXRichMessage zx_rich_message = ZXRichMessage.obtain(messageBean.getLocalPath(), messageBean.getOperatorName(), messageBean.getOperatorUserId(),
                        messageBean.getOperatorUrl(), messageBean.getTitle(), messageBean.getDigest(), messageBean.getUrl(), messageBean.getSkipUrl(), messageBean.getThumbnailImage(),
                        messageBean.getDuration(), messageBean.getSize(), messageBean.getType(), messageBean.getExtra(), messageBean.getTagList(), null, null, null, null);
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    zx_rich_message.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    zx_rich_message.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                message = Message.obtain(messageBean.getDialogueId(), conversationType, zx_rich_message);
                break;
            case "ZX:ActionCardMsg":
                ActionCardMessage actionCardMessage = ActionCardMessage.obtain(messageBean.getTitle(), messageBean.getImgUrl(),
                        messageBean.getExtra(), messageBean.getMessageLink(), messageBean.getContent(), messageBean.getBtnList());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    actionCardMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    // The robot lookup is keyed by the dialogue id. When it finds nothing, no
                    // UserInfo is attached.
                    GroupRobot groupRobot = DataCenter.instance().getGroupRobot(messageBean.getDialogueId(), messageBean.getFromUserId());
                    if (groupRobot != null) {
                        actionCardMessage.setUserInfo(new UserInfo(groupRobot.getChatAccountId(),
                                groupRobot.getChatRobotName(), null));
                    }
                }
                // In this variant the action card does get the marker extra, which the bean
                // variant does not set.
                actionCardMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, actionCardMessage);
                break;
            case "ZX:CombineMsg":
                // Rows whose combined message has no remote URL produce no message.
                if (!StringUtils.isEmpty(messageBean.getRemoteUrl())) {
                    ZXCombineMessage zxCombineMessage = ZXCombineMessage.obtain(messageBean.getContent(), messageBean.getRemoteUrl(),
                            messageBean.getConversationType(), messageBean.getNameList(), messageBean.getSummaryList(), messageBean.getMessageCount(), messageBean.getExtra());
                    if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                        zxCombineMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                                messageBean.getFromUserNickName(), null));
                    } else {
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                        zxCombineMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                                easeUserInfo.getFullName(), null));
                    }
                    zxCombineMessage.setExtra("isServerMessage:");
                    message = Message.obtain(messageBean.getDialogueId(), conversationType, zxCombineMessage);
                }
                break;
            case "ZX:ToDoMsg":
                ToDoMessage toDoMessage = ToDoMessage.obtain(messageBean.getContent(), messageBean.getToDoCorpId(),
                        messageBean.getExtra(), messageBean.getToDoSessionId(), messageBean.getToDoType(), messageBean.getToDoPlayersList());
                if (!StringUtils.isEmpty(messageBean.getFromUserNickName())) {
                    toDoMessage.setUserInfo(new UserInfo(messageBean.getFromUserId(),
                            messageBean.getFromUserNickName(), null));
                } else {
                    EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(messageBean.getFromUserId());
                    toDoMessage.setUserInfo(new UserInfo(easeUserInfo.getAccountId(),
                            easeUserInfo.getFullName(), null));
                }
                // In this variant the to-do content also receives the marker extra.
                toDoMessage.setExtra("isServerMessage:");
                message = Message.obtain(messageBean.getDialogueId(), conversationType, toDoMessage);
                break;
            default:
                break;
        }

        if (message != null) {
            // Same numeric timestamp requirement as the bean variant: a malformed value aborts the
            // conversion with NumberFormatException.
            message.setSentTime(Long.parseLong(messageBean.getMsgTimestamp()));
            message.setSenderUserId(messageBean.getFromUserId());
            // For account "u1", a row sent by "u1" becomes SEND and READ. A row sent by "u2"
            // becomes RECEIVE, and its sent status is not set here.
            if (messageBean.getFromUserId().equals(messageBean.getAccountId())) {
                message.setSentStatus(io.rong.imlib.model.Message.SentStatus.READ);
                message.setMessageDirection(io.rong.imlib.model.Message.MessageDirection.SEND);
            } else {
                message.setMessageDirection(io.rong.imlib.model.Message.MessageDirection.RECEIVE);
            }
            // Overwrites the status set in the voice branch, so every row leaves with received
            // status 1.
            message.setReceivedStatus(new Message.ReceivedStatus(1));
        }
        return message;
    }

    /**
     * Decodes Base64 audio into a new file in the JVM temp directory and returns a URI parsed from
     * that file's path. It returns null only on an IOException. Malformed Base64 makes
     * android.util.Base64 throw IllegalArgumentException, which is not caught here.
     */
    private static Uri getUriFromDrawableRes(String base64) {
        File temp_audoFile = null;
        FileOutputStream fos = null;
        try {
            // Each call creates a separate, uniquely named file with prefix "temp" and suffix
            // ".amr", so concurrent voice records never share a file.
            temp_audoFile = File.createTempFile("temp", ".amr");
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            // The stream opens only after decoding succeeds, so a decode failure leaves an empty
            // temp file but no open stream.
            fos = new FileOutputStream(temp_audoFile);
            //写入数据
            fos.write(decode, 0, decode.length);
            // The stream is closed in the normal path, and the finally block closes it again. That
            // extra close matters when write throws: without it the descriptor would stay open.
            // Flushing or closing an already closed FileOutputStream does not raise an error here.
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs before this return, and the caller treats null as "skip
            // the voice message".
            return null;
        } finally {
            //关闭流
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Parsing a bare path yields a URI with no scheme, for example "<tmpdir>/temp1234.amr",
        // which VoiceMessage.obtain then receives as is.
        return Uri.parse(temp_audoFile.getPath());
    }
}

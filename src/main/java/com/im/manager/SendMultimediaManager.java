/*
 * Queues outgoing images, GIFs, videos, files and combined messages, uploads each local file to
 * OSS and then sends the message through RongIMClient with the resulting URL. Each public send
 * method builds the content, stamps it with the current user from PrefManager, inserts it locally
 * as an outgoing message, marks it SENDING, posts it on the event bus and hands the stored message
 * to the inner UploadController. The controller keeps one message in flight at a time. execute()
 * queues work, run() on the executor resolves the local path and prepares thumbnails, and
 * upLoadMediaToOSS() uploads and sends. The early exits and the upload and send callbacks call
 * polling() to start the next queued message. Queued messages and their callbacks sit in two
 * parallel lists guarded by the pendingMessages lock, and reset() and cancel() change that queue.
 */
package com.im.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.message_type.combine.ZXCombineMessage;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.videocompressor.VideoCompress;
import com.zg.IM.R;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.util.BaseUtil;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.android_utils.util_common.FileUtil;

import io.rong.common.RLog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

public class SendMultimediaManager {

    private static final String TAG = SendMultimediaManager.class.getSimpleName();

    /**
     * Built in the field initializer, which runs before the constructor body, so the pool exists
     * before UploadController can submit to it; getExecutorService sees the field still null at
     * this point and creates the pool.
     */
    private ExecutorService executorService = getExecutorService();
    /**
     * A single controller serves every send method, so uploads from all conversations go through
     * one queue in arrival order.
     */
    private UploadController uploadController;

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private SendMultimediaManager() {
        uploadController = new UploadController();
    }

    /**
     * The JVM initializes this holder, and so creates the instance, on the first getInstance()
     * call, and class initialization makes that creation happen once even across threads.
     */
    static class SingletonHolder {
        static SendMultimediaManager sInstance = new SendMultimediaManager();
    }

    public static SendMultimediaManager getInstance() {
        return SendMultimediaManager.SingletonHolder.sInstance;
    }

    /**
     * Builds one image message per Uri and queues each one for upload. imageUris must be non-null
     * because its size is logged before any check, and a null type or empty targetId ends the call
     * before anything is inserted. Uris with an empty path or a missing file are skipped without a
     * callback, so the callback can fire fewer times than the list has entries.
     */
    public void sendImagesWithOSS(final Conversation.ConversationType conversationType,
                                  final String targetId, List<android.net.Uri> imageUris, boolean isEncrypt, SendMultimediaManagerCallBack sendMultimediaManagerCallBack) {
        RLog.d(TAG, "sendImagesWithOSS " + imageUris.size());
        Iterator<Uri> iterator = imageUris.iterator();
        if (conversationType == null || StringUtils.isEmpty(targetId)) {
            LogUtil.e("sendImagesWithOSS", "conversationType or targetId is null");
            return;
        }
        while (iterator.hasNext()) {
            final Uri imageUri = iterator.next();
            if (!TextUtils.isEmpty(imageUri.getPath())) {
                File imageFile = new File(imageUri.getPath());
                if (!imageFile.exists()) {
                    continue;
                }
                MediaMessageContent mediaMessageContent;
                // Encrypted images always use EncryptImageMessage, so GIF detection applies only
                // to plain sends; the same Uri is passed as both the thumbnail Uri and the local
                // Uri.
                if (isEncrypt) {
                    EncryptImageMessage encryptImageMessage;
                    encryptImageMessage = EncryptImageMessage.obtain(imageUri, imageUri, true);
                    mediaMessageContent = encryptImageMessage;
                    UserMessage userMessage = PrefManager.getUserMessage();
                    encryptImageMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                } else {
                    // GIFs are sent as GIFMessage with an empty first argument and the file length
                    // as text, e.g. a 2048-byte file gives "2048"; its Base64 preview and
                    // dimensions are filled in later by run().
                    if (FileUtil.isGifImage(imageFile)) {
                        GIFMessage gifMessage;
                        gifMessage = GIFMessage.obtain("", imageUri, String.valueOf(imageFile.length()));
                        mediaMessageContent = gifMessage;
                    } else {
                        ImageMessage localImageMessage;
                        localImageMessage = ImageMessage.obtain(imageUri, imageUri, true);
                        mediaMessageContent = localImageMessage;
                    }
                    UserMessage userMessage = PrefManager.getUserMessage();
                    mediaMessageContent.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                }
                // This Message only feeds the send listener; the message that is queued for upload
                // is the one insertOutgoingMessage hands back to onSuccess.
                Message message = Message.obtain(targetId, conversationType, mediaMessageContent);
                // When a send listener is registered, it sees the message first. Its return value
                // is ignored, and the same insert-and-queue steps follow as in the branch below.
                RongIM.OnSendMessageListener sendMessageListener = RongContext.getInstance().getOnSendMessageListener();
                if (sendMessageListener != null) {
                    sendMessageListener.onSend(message);
                    // The upload is queued only from onSuccess, so a failed local insert never
                    // reaches the upload queue.
                    RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, mediaMessageContent, new RongIMClient.ResultCallback<Message>() {

                        @Override
                        public void onSuccess(Message message) {
                            // The status is set to SENDING on the object, stored with
                            // setMessageSentStatus and then posted, so event-bus listeners see it
                            // before the upload starts.
                            message.setSentStatus(Message.SentStatus.SENDING);
                            // extra becomes "<current user id>:<local path>", e.g. user id u1 and
                            // /sdcard/a.jpg give "u1:/sdcard/a.jpg"; only ImageMessage and
                            // GIFMessage content gets it.
                            if (message.getContent() instanceof ImageMessage) {
                                ((ImageMessage) message.getContent()).setExtra(RongIM.getInstance().getCurrentUserId() + ":" + imageUri.getPath());
                            } else if (message.getContent() instanceof GIFMessage) {
                                ((GIFMessage) message.getContent()).setExtra(RongIM.getInstance().getCurrentUserId() + ":" + imageUri.getPath());
                            }
                            RongIMClient.getInstance().setMessageSentStatus(message, null);
                            RongContext.getInstance().getEventBus().post(message);
                            uploadController.execute(message, sendMultimediaManagerCallBack);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            // An insert failure reports error() once for this Uri, and nothing is
                            // queued for it.
                            if (sendMultimediaManagerCallBack != null) {
                                sendMultimediaManagerCallBack.error();
                            }
                        }
                    });
                    // Skips the second insert below, which covers the case with no send listener.
                    continue;
                }

                // Same steps as the listener branch, without the onSend notification.
                RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, mediaMessageContent, new RongIMClient.ResultCallback<Message>() {

                    @Override
                    public void onSuccess(Message message) {
                        message.setSentStatus(Message.SentStatus.SENDING);
                        if (message.getContent() instanceof ImageMessage) {
                            ((ImageMessage) message.getContent()).setExtra(RongIM.getInstance().getCurrentUserId() + ":" + imageUri.getPath());
                        } else if (message.getContent() instanceof GIFMessage) {
                            ((GIFMessage) message.getContent()).setExtra(RongIM.getInstance().getCurrentUserId() + ":" + imageUri.getPath());
                        }
                        RongIMClient.getInstance().setMessageSentStatus(message, null);
                        RongContext.getInstance().getEventBus().post(message);
                        uploadController.execute(message, sendMultimediaManagerCallBack);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (sendMultimediaManagerCallBack != null) {
                            sendMultimediaManagerCallBack.error();
                        }
                    }
                });
            }
        }
    }

    /**
     * 发送视频
     *
     * @param conversationType
     * @param targetId
     * @param image
     * @param isEncrypt
     */
    public void sendVideoWithOSS(final Conversation.ConversationType conversationType,
                                 final String targetId, Image image, boolean isEncrypt, SendMultimediaManagerCallBack sendMultimediaManagerCallBack) {
        // Returns without calling the callback when the picked item has no path or its file no
        // longer exists.
        String path = image.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        MediaMessageContent mediaMessageContent;
        if (isEncrypt) {
            // Duration is divided by 1000 with integer division and sent as text, e.g. 12500
            // becomes "12"; the size is sent as text too. The encrypted variant gets no thumbnail
            // here.
            EncryptVideoMessage videoMessage = EncryptVideoMessage.obtain(image.getPath(), null, String.valueOf(image.getDuration() / 1000L), image.getName(), String.valueOf(image.getSize()), "", "");
            mediaMessageContent = videoMessage;
            UserMessage userMessage = PrefManager.getUserMessage();
            videoMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
        } else {
            // Plain videos get an embedded thumbnail. The frame is scaled and cropped to 80 by 140
            // pixels, and OPTIONS_RECYCLE_INPUT recycles the first bitmap. It is then PNG-encoded
            // to Base64. A non-empty thumbnail lets run() skip its VideoCompress step; a null
            // string leaves that step to build one.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, 3);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 80, 140, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            String thumbnail = bitmaptoString(bitmap);
            VideoMessage videoMessage = VideoMessage.obtain(image.getPath(), null, String.valueOf(image.getDuration() / 1000L), image.getName(), String.valueOf(image.getSize()), "", "");
            mediaMessageContent = videoMessage;
            UserMessage userMessage = PrefManager.getUserMessage();
            videoMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
            videoMessage.setThumbnailImage(thumbnail);
        }

        // As with images, this Message only reaches the send listener; the stored copy from
        // insertOutgoingMessage is what gets queued.
        Message message = Message.obtain(targetId, conversationType, mediaMessageContent);
        RongIM.OnSendMessageListener sendMessageListener = RongContext.getInstance().getOnSendMessageListener();
        // The two branches differ only in the onSend notification to a registered send listener.
        if (sendMessageListener != null) {
            sendMessageListener.onSend(message);
            RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, mediaMessageContent, new RongIMClient.ResultCallback<Message>() {

                @Override
                public void onSuccess(Message message) {
                    message.setSentStatus(Message.SentStatus.SENDING);
                    RongIMClient.getInstance().setMessageSentStatus(message, null);
                    RongContext.getInstance().getEventBus().post(message);
                    uploadController.execute(message, sendMultimediaManagerCallBack);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (sendMultimediaManagerCallBack != null) {
                        sendMultimediaManagerCallBack.error();
                    }
                }
            });
        } else {

            RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, mediaMessageContent, new RongIMClient.ResultCallback<Message>() {

                @Override
                public void onSuccess(Message message) {
                    message.setSentStatus(Message.SentStatus.SENDING);
                    RongIMClient.getInstance().setMessageSentStatus(message, null);
                    RongContext.getInstance().getEventBus().post(message);
                    uploadController.execute(message, sendMultimediaManagerCallBack);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (sendMultimediaManagerCallBack != null) {
                        sendMultimediaManagerCallBack.error();
                    }
                }
            });
        }
    }

    /**
     * Encodes the bitmap as lossless PNG and returns Base64 text. Base64.DEFAULT wraps long output
     * across lines. A null bitmap returns null, which leaves a video without an embedded
     * thumbnail.
     */
    public String bitmaptoString(Bitmap bitmap) {
        String string = null;
        if (bitmap == null) {
            return string;
        }
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 发送视频
     *
     * @param conversationType
     * @param targetId
     * @param isEncrypt
     */
    public void sendVideoWithOSS(final Conversation.ConversationType conversationType, final String targetId,
                                 String localPath, String duration, String name, String size, String type, boolean isEncrypt) {

        // For callers that already hold the metadata: duration, name, size and type pass through
        // unchanged and no thumbnail is built. No callback is taken, so null is queued in its
        // place and insert errors are ignored. For a VideoMessage, run() checks getThumbnailImage
        // and builds a thumbnail through VideoCompress when it is empty.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            return;
        }
        MediaMessageContent mediaMessageContent;
        if (isEncrypt) {
            EncryptVideoMessage videoMessage = EncryptVideoMessage.obtain(localPath, null, duration, name, size, type, "");
            mediaMessageContent = videoMessage;
            UserMessage userMessage = PrefManager.getUserMessage();
            videoMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
        } else {
            VideoMessage videoMessage = VideoMessage.obtain(localPath, null, duration, name, size, type, "");
            mediaMessageContent = videoMessage;
            UserMessage userMessage = PrefManager.getUserMessage();
            videoMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
        }

        RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, mediaMessageContent, new RongIMClient.ResultCallback<Message>() {

            @Override
            public void onSuccess(Message message) {
                message.setSentStatus(Message.SentStatus.SENDING);
                RongIMClient.getInstance().setMessageSentStatus(message, null);
                RongContext.getInstance().getEventBus().post(message);
                uploadController.execute(message, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    public void sendFileWithOSS(final Conversation.ConversationType conversationType, final String targetId, String filePath, boolean isEncrypt, SendMultimediaManagerCallBack sendMultimediaManagerCallBack) {
        if (!TextUtils.isEmpty(filePath)) {
            String localPath = filePath;
            if (filePath.startsWith("file://")) {
                localPath = filePath.substring(7);
            }
            File file = new File(localPath);
            if (file.exists()) {
                MediaMessageContent content;
                if (isEncrypt) {
                    EncryptFileMessage msg;
                    msg = EncryptFileMessage.obtain(Uri.parse((filePath.startsWith("file://") ? "" : "file://") + filePath));
                    content = msg;
                    UserMessage userMessage = PrefManager.getUserMessage();
                    msg.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                } else {
                    FileMessage msg;
                    msg = FileMessage.obtain(Uri.parse((filePath.startsWith("file://") ? "" : "file://") + filePath));
                    content = msg;
                    UserMessage userMessage = PrefManager.getUserMessage();
                    msg.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                }
                RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, content, new RongIMClient.ResultCallback<Message>() {

                    @Override
                    public void onSuccess(Message message) {
                        message.setSentStatus(Message.SentStatus.SENDING);
                        RongIMClient.getInstance().setMessageSentStatus(message, null);
                        RongContext.getInstance().getEventBus().post(message);
                        uploadController.execute(message, sendMultimediaManagerCallBack);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (sendMultimediaManagerCallBack != null) {
                            sendMultimediaManagerCallBack.error();
                        }
                    }
                });
            } else {
                LogUtil.e("sendFileFile", "file does not exist");
            }
        }
    }

    public void sendCombineWithOSS(final Conversation.ConversationType conversationType, final String targetId, ZXCombineMessage zxCombineMessage, String filePath, SendMultimediaManagerCallBack sendMultimediaManagerCallBack) {
        if (!TextUtils.isEmpty(filePath)) {
            String localPath = filePath;
            if (filePath.startsWith("file://")) {
                localPath = filePath.substring(7);
            }
            File file = new File(localPath);
            if (file.exists()) {
                MessageContent content = zxCombineMessage;
                UserMessage userMessage = PrefManager.getUserMessage();
                zxCombineMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, null, content, new RongIMClient.ResultCallback<Message>() {

                    @Override
                    public void onSuccess(Message message) {
                        message.setSentStatus(Message.SentStatus.SENDING);
                        RongIMClient.getInstance().setMessageSentStatus(message, null);
                        RongContext.getInstance().getEventBus().post(message);
                        uploadController.execute(message, sendMultimediaManagerCallBack);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (sendMultimediaManagerCallBack != null) {
                            sendMultimediaManagerCallBack.error();
                        }
                    }
                });
            } else {
                LogUtil.e("sendFileFile", "file does not exist");
            }
        }
    }


    /**
     * Fails the whole queue and the in-flight message through UploadController.reset.
     */
    public void reset() {
        uploadController.reset();
    }

    /**
     * Core size 1 with an unbounded maximum and a SynchronousQueue: a submit that finds no idle
     * thread starts a new one instead of waiting, and threads beyond the core one end after 60
     * seconds idle. The null check only matters on the first call, from the field initializer.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory("Rong SendMediaManager", false));
        }
        return executorService;
    }

    /**
     * Every thread gets the same name; passing false makes them non-daemon threads.
     */
    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * Drops every queued message for this conversation; the message already uploading is not
     * stopped. A null type or targetId does nothing.
     */
    public void cancelSendingImages(Conversation.ConversationType conversationType, String targetId) {
        RLog.d(TAG, "cancelSendingImages");
        if (conversationType == null || targetId == null) {
            return;
        }
        if (uploadController != null) {
            uploadController.cancel(conversationType, targetId);
        }
    }

    /**
     * Drops one queued message by type, target and id. Ids of zero or below are ignored, and the
     * message already uploading is not affected.
     */
    public void cancelSendingImage(Conversation.ConversationType conversationType, String targetId, int messageId) {
        RLog.d(TAG, "cancelSendingImages");
        if (conversationType == null || targetId == null) {
            return;
        }
        if (uploadController != null && messageId > 0) {
            uploadController.cancel(conversationType, targetId, messageId);
        }
    }

    /**
     * A serial upload queue. execute() adds work, run() processes executingMessage on the
     * executor, and polling() picks the next message after each outcome. A non-null
     * executingMessage means a job is in flight, which stops execute() from submitting a second
     * concurrent run.
     */
    private class UploadController implements Runnable {

        /**
         * Also serves as the lock for every queue change. callBackList stays index-aligned with
         * it, so each add or remove touches both lists at the same position.
         */
        final List<Message> pendingMessages = new ArrayList<>();
        final List<SendMultimediaManagerCallBack> callBackList = new ArrayList<>();
        /**
         * Read without the lock in run() and in the OSS and send callbacks; it changes only under
         * the lock, in execute(), polling() and reset().
         */
        Message executingMessage;
        /**
         * Time of the last posted progress event. run() resets it to 0 so the first progress
         * callback of each message always posts.
         */
        long lastTime;
        /**
         * Set by run() for each message and read in the VideoCompress callbacks; upLoadMediaToOSS
         * shadows it with its own parameter.
         */
        boolean isEncrypt;
        SendMultimediaManagerCallBack managerCallBack;

        public UploadController() {
            isEncrypt = false;
        }

        /**
         * Null callbacks are stored too, as placeholders that keep the two lists aligned. If
         * nothing is executing, the new head is taken straight back out and run is submitted;
         * otherwise the message waits for polling().
         */
        public void execute(Message message, SendMultimediaManagerCallBack managerCallBack) {
            synchronized (pendingMessages) {
                pendingMessages.add(message);
                callBackList.add(managerCallBack);
                if (executingMessage == null) {
                    executingMessage = pendingMessages.remove(0);
                    this.managerCallBack = callBackList.remove(0);
                    executorService.submit(this);
                }

            }
        }

        /**
         * Fails every queued message and the one in progress. Statuses are changed in memory and
         * posted to the UI but not written with setMessageSentStatus. The executing fields are
         * cleared under the same lock.
         */
        public void reset() {
            RLog.w(TAG, "Rest Sending RichImageContent.");
            synchronized (pendingMessages) {
                for (Message message : pendingMessages) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    RongContext.getInstance().getEventBus().post(message);
                }

                pendingMessages.clear();
                callBackList.clear();
                if (executingMessage != null) {
                    executingMessage.setSentStatus(Message.SentStatus.FAILED);
                    RongContext.getInstance().getEventBus().post(executingMessage);
                    executingMessage = null;
                    managerCallBack = null;
                }
            }
        }

        /**
         * Removes only queued entries. The callback at the same index is dropped and never called.
         */
        public void cancel(Conversation.ConversationType conversationType, String targetId) {
            synchronized (pendingMessages) {
                int size = pendingMessages.size();
                Message message;
                // walk backwards so removals don't shift the indexes still to be visited
                for (int i = size - 1; i >= 0; i--) {
                    message = pendingMessages.get(i);
                    if (message.getConversationType().equals(conversationType) && message.getTargetId().equals(targetId)) {
                        pendingMessages.remove(message);
                        callBackList.remove(i);
                    }
                }
            }
        }

        /**
         * A forward scan works here because the loop stops at the first match, before any shifted
         * index is read. The removed message's callback is dropped without being called.
         */
        public void cancel(Conversation.ConversationType conversationType, String targetId, int messageId) {
            synchronized (pendingMessages) {
                int size = pendingMessages.size();
                Message message;
                for (int i = 0; i < size; i++) {
                    message = pendingMessages.get(i);
                    if (message.getConversationType().equals(conversationType) && message.getTargetId().equals(targetId)
                            && message.getMessageId() == messageId) {
                        pendingMessages.remove(message);
                        callBackList.remove(i);
                        break;
                    }
                }
            }
        }

        /**
         * Called after each message finishes or fails. It takes the next queued message and its
         * callback and submits run again. With an empty queue, it clears the in-flight fields so
         * the next execute() starts a fresh run.
         */
        private void polling() {
            synchronized (pendingMessages) {
                RLog.d(TAG, "polling " + pendingMessages.size());
                if (pendingMessages.size() > 0) {
                    executingMessage = pendingMessages.remove(0);
                    this.managerCallBack = callBackList.remove(0);
                    executorService.submit(this);
                } else {
                    pendingMessages.clear();
                    callBackList.clear();
                    executingMessage = null;
                    managerCallBack = null;
                }
            }
        }

        @Override
        public void run() {
            // Per-message state is reset first because the same controller object is reused for
            // every run.
            lastTime = 0;
            String localPath = "";
            isEncrypt = false;
            // Resolves the file to upload from the content type, and any other type leaves
            // localPath empty. Only the three encrypted types set isEncrypt.
            if (executingMessage.getContent() instanceof ImageMessage) {
                localPath = ((ImageMessage) executingMessage.getContent()).getLocalUri().getPath();

            } else if (executingMessage.getContent() instanceof GIFMessage) {
                localPath = ((GIFMessage) executingMessage.getContent()).getLocalUri().getPath();
            } else if (executingMessage.getContent() instanceof VideoMessage) {
                localPath = ((VideoMessage) executingMessage.getContent()).getLocal();
            } else if (executingMessage.getContent() instanceof FileMessage) {
                localPath = ((FileMessage) executingMessage.getContent()).getLocalPath().getPath();
            } else if (executingMessage.getContent() instanceof ZXRichMessage) {
                localPath = ((ZXRichMessage) executingMessage.getContent()).getLocal();
            } else if (executingMessage.getContent() instanceof EncryptImageMessage) {
                localPath = ((EncryptImageMessage) executingMessage.getContent()).getLocalPath().getPath();
                isEncrypt = true;
            } else if (executingMessage.getContent() instanceof EncryptVideoMessage) {
                localPath = ((EncryptVideoMessage) executingMessage.getContent()).getLocal();
                isEncrypt = true;
            } else if (executingMessage.getContent() instanceof EncryptFileMessage) {
                localPath = ((EncryptFileMessage) executingMessage.getContent()).getLocalPath().getPath();
                isEncrypt = true;
            }

            // With no local path there is nothing to upload: the caller gets error() and the queue
            // moves on, with the message status left as it was.
            if (StringUtils.isEmpty(localPath)) {
                if (managerCallBack != null) {
                    managerCallBack.error();
                }
                polling();
                return;
            }

            // One event object carries both the thumbnail update and every later progress post for
            // this message.
            final Event.OnReceiveMessageProgressEvent result = new Event.OnReceiveMessageProgressEvent();
            if (executingMessage.getContent() instanceof VideoMessage) {//视屏要生成图片缩略图
                // A thumbnail already set when the message was built skips this step. Otherwise
                // VideoCompress is asked for one, and the upload continues from its success or
                // failure callback, so the queue advances only once one of those callbacks
                // arrives.
                if (!StringUtils.isEmpty(((VideoMessage) executingMessage.getContent()).getThumbnailImage())) {
                    upLoadMediaToOSS(localPath, isEncrypt, result);
                } else {
                    // Copied into a variable that is never reassigned, so the anonymous listener
                    // can capture it.
                    String finalLocalPath = localPath;
                    VideoCompress.compressVideo(((VideoMessage) executingMessage.getContent()).getLocal(), "", new VideoCompress.CompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String imgPath) {
                            ((VideoMessage) executingMessage.getContent()).setThumbnailImage(imgPath);
                            // The path returned by VideoCompress is stored as the thumbnail before
                            // the event is posted, so listeners see the updated content.
                            result.setMessage(executingMessage);
                            RongContext.getInstance().getEventBus().post(result);
                            upLoadMediaToOSS(finalLocalPath, isEncrypt, result);
                        }

                        @Override
                        public void onFail() {
                            // A failed thumbnail does not block sending; the video is uploaded
                            // without one.
                            upLoadMediaToOSS(finalLocalPath, isEncrypt, result);
                        }

                        @Override
                        public void onProgress(float percent) {

                        }
                    });
                }
            } else if (executingMessage.getContent() instanceof GIFMessage) {
                // A GIF whose Base64 preview is already set goes straight to upload; otherwise its
                // dimensions and a small JPEG preview are built first.
                if (!StringUtils.isEmpty(((GIFMessage) executingMessage.getContent()).getBase64())) {
                    upLoadMediaToOSS(localPath, isEncrypt, result);
                } else {
                    //缩略图
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(localPath, options);
                    ((GIFMessage) executingMessage.getContent()).setWidth(options.outWidth);
                    ((GIFMessage) executingMessage.getContent()).setHeight(options.outHeight);
                    float IMAGE_THUMB_SCALE = 80;
                    // The preview's longer side is capped at 80 and the other side follows the
                    // aspect ratio. Example: 400x200 gives scale 2.0, width 80 and height 80/2 =
                    // 40; 100x400 gives scale 0.25, height 80 and width 80*0.25 = 20.
                    float scale = options.outWidth * 1.0f / options.outHeight;
                    int thumbSizeW;
                    int thumbSizeH;
                    if (scale >= 1) {
                        thumbSizeW = options.outWidth <= IMAGE_THUMB_SCALE ? options.outWidth : (int) IMAGE_THUMB_SCALE;
                        thumbSizeH = (int) (IMAGE_THUMB_SCALE / scale);
                    } else {
                        thumbSizeH = options.outHeight <= IMAGE_THUMB_SCALE ? options.outHeight : (int) IMAGE_THUMB_SCALE;
                        thumbSizeW = (int) (IMAGE_THUMB_SCALE * scale);
                    }
                    Bitmap bitmap = null;
                    try {
                        // Glide's get() blocks this worker thread until the bitmap loads at the
                        // computed size. Interruption or a load failure leaves bitmap null, and
                        // the GIF is then sent without a preview.
                        bitmap = Glide.with(BaseUtil.getContext())
                                .load(new File(localPath))
                                .asBitmap()
                                .into(thumbSizeW, thumbSizeH)
                                .get();
                    } catch (InterruptedException | ExecutionException ignore) {
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream bis = new ByteArrayOutputStream();
                        // The preview is a JPEG at quality 60, then Base64-encoded with
                        // Base64.DEFAULT.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bis);
                        String imageBase64 = Base64.encodeToString(bis.toByteArray(), Base64.DEFAULT);
                        ((GIFMessage) executingMessage.getContent()).setBase64(imageBase64);
                    }
                    // Width, height and any preview are posted before the upload starts, whether
                    // or not the preview was built.
                    result.setMessage(executingMessage);
                    RongContext.getInstance().getEventBus().post(result);
                    upLoadMediaToOSS(localPath, isEncrypt, result);
                }
            } else {
                upLoadMediaToOSS(localPath, isEncrypt, result);
            }
        }

        /**
         * For encrypted content the file is encrypted first, and the returned path replaces the
         * original. That returned path is what gets uploaded and later deleted, and an empty
         * result counts as an encryption failure.
         */
        private void upLoadMediaToOSS(String localPath, boolean isEncrypt, final Event.OnReceiveMessageProgressEvent result) {
            if (isEncrypt) {
                localPath = FileEnDecryptManager.initEncryptBySection(localPath);
            }
            // On an empty path a toast is shown, the message is stored and posted as FAILED, the
            // caller gets error() and the queue advances.
            if (StringUtils.isEmpty(localPath)) {
                ToastUtil.showToast("文件加密失败！");
                if (executingMessage != null) {
                    executingMessage.setSentStatus(Message.SentStatus.FAILED);
                    RongIMClient.getInstance().setMessageSentStatus(executingMessage, null);
                    RongContext.getInstance().getEventBus().post(executingMessage);
                }
                if (managerCallBack != null) {
                    managerCallBack.error();
                }
                polling();
                return;
            }
            // localPath is reassigned above, so a final copy is needed for the callbacks that
            // delete the encrypted file.
            final String sendPath = localPath;
            UpLoadMedia.upLoadMedia(localPath, new OSSProgressCallback<PutObjectRequest>() {

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    try {
                        long time = System.currentTimeMillis();
                        // Throttles progress to at most one post per 200 ms. The first call of a
                        // run (lastTime 0) always posts, and so does the call where currentSize
                        // equals totalSize, so reaching the full size always posts 100.
                        if ((time - lastTime) >= 200 || lastTime == 0 || currentSize == totalSize) {
                            result.setMessage(executingMessage);
                            // Percent as an integer, e.g. 512 of 2048 bytes gives 25; multiplying
                            // before dividing keeps precision. A totalSize of 0 throws
                            // ArithmeticException, which the catch swallows, so no event is
                            // posted.
                            int progress = (int) (currentSize * 100 / totalSize);
                            result.setProgress(progress);
                            RongContext.getInstance().getEventBus().post(result);
                            lastTime = time;
                        }
                    } catch (Exception e) {
                    }
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String pushContent = null;
                    try {
                        // The public URL is a fixed prefix plus the object key chosen for the
                        // upload; each content type stores it through its own setter.
                        String publicMediaUrl = "https://oss-bucket.example/" + request.getObjectKey();
                        // pushContent is a resource label for GIF, video, rich, encrypted image,
                        // encrypted video and encrypted file content; plain images and files leave
                        // it null.
                        if (executingMessage.getContent() instanceof ImageMessage) {
                            ((ImageMessage) executingMessage.getContent()).setRemoteUri(Uri.parse(publicMediaUrl));
                        } else if (executingMessage.getContent() instanceof GIFMessage) {
                            ((GIFMessage) executingMessage.getContent()).setMediaUrl(Uri.parse(publicMediaUrl));
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.gif_picture);
                        } else if (executingMessage.getContent() instanceof VideoMessage) {
                            ((VideoMessage) executingMessage.getContent()).setMediaUrl(Uri.parse(publicMediaUrl));
                            ((VideoMessage) executingMessage.getContent()).setVideoUrl(publicMediaUrl);
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.video);
                        } else if (executingMessage.getContent() instanceof FileMessage) {
                            ((FileMessage) executingMessage.getContent()).setMediaUrl(Uri.parse(publicMediaUrl));
                        } else if (executingMessage.getContent() instanceof ZXRichMessage) {
                            ((ZXRichMessage) executingMessage.getContent()).setUrl(publicMediaUrl);
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.hand_clap_picture);
                        } else if (executingMessage.getContent() instanceof EncryptImageMessage) {
                            ((EncryptImageMessage) executingMessage.getContent()).setRemoteUri(Uri.parse(publicMediaUrl));
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.picture);
                        } else if (executingMessage.getContent() instanceof EncryptVideoMessage) {
                            ((EncryptVideoMessage) executingMessage.getContent()).setMediaUrl(Uri.parse(publicMediaUrl));
                            ((EncryptVideoMessage) executingMessage.getContent()).setVideoUrl(publicMediaUrl);
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.video);
                        } else if (executingMessage.getContent() instanceof EncryptFileMessage) {
                            ((EncryptFileMessage) executingMessage.getContent()).setMediaUrl(Uri.parse(publicMediaUrl));
                            pushContent = util.BaseUtil.getContext().getResources().getString(R.string.file);
                        }
                    } catch (Exception e) {
                        // If setting the URL throws, this message is neither sent nor marked and
                        // its callback is not called; the queue just moves on.
                        polling();
                        return;
                    }

                    // Sends the message with its remote URL set. onCanceled, onSuccess and onError
                    // each end with polling(), so the next queued upload starts after any of them.
                    RongIMClient.getInstance().sendMediaMessage(executingMessage, pushContent, null, new IRongCallback.ISendMediaMessageCallback() {

                        @Override
                        public void onProgress(io.rong.imlib.model.Message message, int i) {

                        }

                        @Override
                        public void onCanceled(io.rong.imlib.model.Message message) {
                            // Cancellation only reports error() to the caller before the queue
                            // moves on.
                            try {
                                if (managerCallBack != null) {
                                    managerCallBack.error();
                                }
                            } catch (Exception e) {

                            }
                            polling();
                        }

                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                        }

                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            try {
                                // SENT is set on the returned message and posted only; it isn't
                                // written with setMessageSentStatus here.
                                message.setSentStatus(Message.SentStatus.SENT);
                                RongContext.getInstance().getEventBus().post(message);
                                // The uploaded encrypted file is removed whether the send succeeds
                                // or fails; this code never deletes the original file.
                                if (isEncrypt) {
                                    File file = new File(sendPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                if (managerCallBack != null) {
                                    managerCallBack.success();
                                }
                            } catch (Exception e) {

                            }
                            polling();
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            try {
                                // Unlike success, a failure is both stored with
                                // setMessageSentStatus and posted.
                                message.setSentStatus(Message.SentStatus.FAILED);
                                RongIMClient.getInstance().setMessageSentStatus(message, null);
                                RongContext.getInstance().getEventBus().post(message);
                                if (isEncrypt) {
                                    File file = new File(sendPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                if (managerCallBack != null) {
                                    managerCallBack.error();
                                }
                            } catch (Exception e) {

                            }
                            polling();
                        }
                    });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On upload failure, the in-flight message is stored and posted as FAILED, any
                    // encrypted file is deleted and the caller gets error(). The catch lets
                    // polling() still run if any of these steps throws.
                    try {
                        if (executingMessage != null) {
                            executingMessage.setSentStatus(Message.SentStatus.FAILED);
                            RongIMClient.getInstance().setMessageSentStatus(executingMessage, null);
                            RongContext.getInstance().getEventBus().post(executingMessage);
                        }
                        if (isEncrypt) {
                            File file = new File(sendPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (managerCallBack != null) {
                            managerCallBack.error();
                        }
                    } catch (Exception e) {

                    }
                    polling();
                }
            });
        }
    }
}

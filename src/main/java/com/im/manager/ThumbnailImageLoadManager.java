/*
 * Runs five background queues that fetch image data for chat messages and apply
 * conversation-setting and merged-conversation messages, each owned by a private controller that
 * works one item at a time on a shared thread pool. A caller hands a message or URL to a public
 * entry point of the singleton. The controller appends it to its own list and, if idle, submits
 * itself to the pool. The runs end their work by calling polling(), which takes the next item or
 * marks the controller idle. Nothing is returned: results go out as events carrying progress
 * percentages, saved paths or error text, and setting changes are written through DataCenter.
 */
package com.im.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import cache.PrefManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.bumptech.glide.Glide;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.bean.ConversationOperateMessage;
import com.im.event_bus.EventBus;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gather.GatherMessage;
import com.im.message_type.gif.GIFMessage;
import util.BaseUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.bean.UrlWithTokenBean;
import com.zg.android_net.oss.OSSApplication;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.ImAttribute;
import greendao.bean_dao.MultiMediaSizeInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;

/**
 * 加载缩略图类
 */
public class ThumbnailImageLoadManager {
    private static final String TAG = ThumbnailImageLoadManager.class.getSimpleName();
    /**
     * Lazily created singleton shared by every caller of getInstance(); the constructor runs only
     * on the first call.
     */
    private static ThumbnailImageLoadManager instance;
    /**
     * Application context taken from BaseUtil when the singleton is built; loadBitmap hands it to
     * Glide.
     */
    private Context context;
    /**
     * One pool shared by all five controllers; each controller submits itself here whenever it
     * picks up a new item.
     */
    private ExecutorService executorService;
    private LoadImageThumbnailController loadImageThumbnailController;//缩略图加载控制
    private ImageLengthConController imageLengthConController;//加载图片长度
    private LoadImageByOSSRemoteUrlController loadImageByOSSRemoteUrlController;//根据OSS的远程地址加载图片（下载）
    private LoadPrimaryImageController loadPrimaryImageController;//根据OSS的远程地址加载原图
    private GatherMessageController gatherMessageController;//合并消息接收控制

    /**
     * Only the thumbnail controller is built here. The other four are created on first use by
     * their entry points, which is why the clear methods check them for null.
     */
    private ThumbnailImageLoadManager() {
        context = BaseUtil.getContext();
        executorService = getExecutorService();
        loadImageThumbnailController = new LoadImageThumbnailController();
    }

    /**
     * Builds the instance on the first call and returns the same object afterwards, so the context
     * is read from BaseUtil.getContext() at the moment of that first call.
     */
    public static ThumbnailImageLoadManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailImageLoadManager();
        }
        return instance;
    }

    //缩略图加载控制对象
    public void loadThumbnail(Message message) {
        // Queues the message and returns at once; loading happens on the pool and is reported
        // later through Event.ThumbnailEvent.
        loadImageThumbnailController.execute(message);
    }

    //加载图片长度对象
    public void loadImageLength(Message message) {
        // Created on first use, so clearGetImageLengthTask has nothing to cancel until this method
        // has run once.
        if (imageLengthConController == null) {
            imageLengthConController = new ImageLengthConController();
        }
        // The length arrives later as Event.ImageLengthEvent, read from an OSS head request
        // instead of a full download.
        imageLengthConController.execute(message);
    }

    //根据OSS的远程地址加载原图对象
    public void loadPrimaryImage(Message message, boolean isDownLoadImage, boolean isEdit) {
        if (loadPrimaryImageController == null) {
            loadPrimaryImageController = new LoadPrimaryImageController();
        }
        // isEdit lives in one controller field, not per queued message, so the success event reads
        // whatever value the latest call set.
        loadPrimaryImageController.setEdit(isEdit);
        // isDownLoadImage picks the target folder. True saves into the fixed download folder under
        // external storage; false saves into the preview cache, or into the small-image folder for
        // GIFs. A message already waiting in the list is dropped.
        loadPrimaryImageController.execute(message, isDownLoadImage);
    }

    //根据OSS的远程地址加载图片对象
    public void loadImageByRemoteUrl(String remoteUrl, int isToWhere, String encryptType) {
        if (loadImageByOSSRemoteUrlController == null) {
            loadImageByOSSRemoteUrlController = new LoadImageByOSSRemoteUrlController();
        }
        // URLs already waiting are ignored, so repeated calls for one URL while it waits cost
        // nothing.
        loadImageByOSSRemoteUrlController.execute(remoteUrl, isToWhere, encryptType);
    }

    //清理根据OSS的远程地址加载图片
    public void clearLoadImageByRemoteUrlTask() {
        // Only waiting URLs are dropped; the URL being fetched finishes and still posts its
        // events.
        if (loadImageByOSSRemoteUrlController != null) {
            loadImageByOSSRemoteUrlController.cancel();
        }
    }

    //合并消息接收控制对象
    public void conversationManager(Message message) {
        // Conversation-operate and gather messages are applied strictly in arrival order, one at a
        // time, so the time comparisons in GatherMessageController see each update in sequence.
        if (gatherMessageController == null) {
            gatherMessageController = new GatherMessageController();
        }
        gatherMessageController.execute(message);
    }

    //清理加载图片长度
    public void clearGetImageLengthTask() {
        // Empties the waiting list and marks the controller idle; a run already on the pool is not
        // interrupted.
        if (imageLengthConController != null) {
            imageLengthConController.cancel();
        }
    }

    /**
     * A SynchronousQueue holds no tasks, so every submit either reuses an idle thread or starts a
     * new one, up to Integer.MAX_VALUE threads. Threads above the three core threads end after 240
     * seconds of idleness.
     */
    private ExecutorService getExecutorService() {
        // The constructor calls this while the field is still null, so the pool is created exactly
        // then.
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 240L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory(ThumbnailImageLoadManager.class.getSimpleName(), false));
        }
        return executorService;
    }

    /**
     * Every thread gets the same name, the class's simple name, which groups them in thread
     * listings. daemon is false here, so they are ordinary user threads.
     */
    private ThreadFactory threadFactory(final String name, boolean daemon) {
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
     * Joins the external storage root, THUMBNAIL_PATH, a separator and the given name, and only
     * reports whether that file exists; nothing is downloaded.
     */
    private boolean hasThumbnail(String thumbnailUrl) {
        File imageFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + File.separator + thumbnailUrl);
        return imageFile.exists();
    }

    //获取缩略图，保存到本地
    private void saveThumbnailToLocalPath(Bitmap bitmap, String fileName) {
        // The thumbnail folder is created on demand so that the first save after installation has
        // somewhere to go.
        File fileAll = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);

        //判断文件是否存在，不存在则创建
        if (!fileAll.exists()) {
            fileAll.mkdirs();
        }
        File file = new File(fileAll + File.separator + fileName);
        // An existing file is never overwritten, so the first thumbnail saved under a name is the
        // one kept.
        if (file.exists()) {
            return;
        }

        //保存缩略图到本地
        FileOutputStream fileOutputStream = null;
        try {
            // The name comes from a remote URL. A name such as "../x.jpg" resolves outside the
            // thumbnail folder and is refused with a log line instead of being written.
            if (!isInsideDirectory(fileAll, file)) {
                LogUtil.d(TAG, "invalid file name: " + fileName);
                return;
            }
            fileOutputStream = new FileOutputStream(file);
            // Always written as JPEG at quality 100, whatever the source format or the extension
            // in fileName.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            LogUtil.d(TAG, e.getMessage());
        } catch (IOException e) {
            LogUtil.d(TAG, e.getMessage());
        } finally {
            // Covers the case where compress or flush threw before the close in the try; an
            // IOException from this close is ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    //判断文件是否位于指定目录内
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links. For example, dir /s/thumb and
        // file /s/thumb/../a.jpg give /s/thumb and /s/a.jpg, and the check fails.
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so a sibling folder cannot pass. /s/thumb2/a.jpg starts with
        // "/s/thumb" but not with "/s/thumb/", so it is rejected.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    //关闭图片内容流
    private static void closeObjectContent(GetObjectResult getResult) {
        // Accepts null so the finally blocks can call it even when getObject threw and no result
        // exists.
        if (getResult == null || getResult.getObjectContent() == null) {
            return;
        }
        try {
            getResult.getObjectContent().close();
        } catch (IOException e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    //缩略图加载控制
    private class LoadImageThumbnailController implements Runnable {
        /**
         * list is both the waiting queue and the lock guarding executingImage. A non-null
         * executingImage means a run is submitted or in progress.
         */
        final List<Message> list = new ArrayList<>();
        Message executingImage;

        public LoadImageThumbnailController() {
        }

        /**
         * While a run is busy, a new message only waits in the list. Duplicates are not filtered
         * here, unlike in LoadPrimaryImageController.
         */
        public void execute(Message message) {
            synchronized (list) {
                list.add(message);
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Empties the queue and clears executingImage under the lock; run() and its download
         * callback check executingImage for null before they post.
         */
        public void cancel() {
            synchronized (list) {
                if (list.size() > 0) {
                    list.clear();
                }
                executingImage = null;
            }
        }

        /**
         * Every branch of run(), and every callback it starts, must end here. It either takes the
         * next message and resubmits this Runnable, or clears executingImage so the next execute()
         * starts a fresh run. A branch that returned without calling it would leave the controller
         * marked busy, and no later message would load.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImage = null;
                }
            }
        }

        @Override
        public void run() {
            // Reached when cancel() cleared the state between submit and run.
            if (executingImage == null) {
                polling();
                return;
            }

            // Only the first entry of the rich message's URL list is used. Its media id is first
            // resolved to real URLs by the server, in getRemoteUrlList.
            if (executingImage.getContent() instanceof ZXRichMessage) {//RichMessage消息
                ZXRichMessage content = (ZXRichMessage) executingImage.getContent();
                int mediaType = 0;//(0-图片，1-视频)
                if (content.getUrlList() != null && content.getUrlList().size() > 0) {
                    if ("1".equals(content.getUrlList().get(0).getMediaType())) {//视频，取第一帧
                        mediaType = 1;
                    }
                } else {
                    // A rich message with no URLs has nothing to show, so the queue moves on.
                    polling();
                    return;
                }
                // From here the chain runs on an Rx io thread. getRemoteUrlList, loadBitmap and
                // loadVideoBitmap each call polling() on every path they take.
                getRemoteUrlList(content.getUrlList().get(0).getOriginalMediaUrl(), mediaType);
            } else if (executingImage.getContent() instanceof ImageMessage) {//普通图片消息
                //图片为空直接加载轮循下一条
                if (((ImageMessage) executingImage.getContent()).getMediaUrl() == null) {
                    polling();
                    return;
                }

                //判断本地是否已经存在该缩略图
                String filePath = Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(executingImage.getUId()) ? StringUtils.getFileNameByPath(((ImageMessage) executingImage.getContent()).getMediaUrl().toString(), true) : executingImage.getUId() + ".jpg");
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    polling();
                    return;
                }

                //判断本地是否有该图片，有则不下载
                String filePathOld = Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(executingImage.getUId()) ? StringUtils.getFileNameByPath(((ImageMessage) executingImage.getContent()).getMediaUrl().toString(), true) : executingImage.getUId() + ".jpg");
                File fileOld = new File(filePathOld);
                if (fileOld.exists()) {
                    polling();
                    return;
                }

                // The download is asynchronous. The controller stays marked busy until the
                // listener fires and calls polling(), whether or not a local path came back.
                UpLoadMedia.downLoadImageThumbnail(((ImageMessage) executingImage.getContent()).getMediaUrl().toString(), StringUtils.isEmpty(executingImage.getUId()) ? StringUtils.getFileNameByPath(((ImageMessage) executingImage.getContent()).getRemoteUri().toString(), true) : executingImage.getUId() + ".jpg", new OSSApplication.DownLoadImageWithScaleListener() {
                    @Override
                    public void result(String objectKey, String localPath, boolean isNeedDot, long fileSize) {
                        if (!StringUtils.isEmpty(localPath)) {
                            // cancel() may have cleared executingImage while the download ran, so
                            // there is no message left to report.
                            if (executingImage == null) {
                                polling();
                                return;
                            }
                            // The message is identified by target id, conversation type and
                            // message id so the UI can redraw the matching bubble.
                            EventBus.getDefault().post(new Event.ThumbnailEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getMessageId()));
                        }
                        polling();
                    }
                });
            } else {
                // Other content types have no thumbnail here and are skipped.
                polling();
            }
        }

        //根据mediaId获取url
        private void getRemoteUrlList(String mediaId, int mediaType) {
            // The request body is {"urls": [mediaId]}; only the first entry of the returned list
            // is used.
            Map<String, Object> postBody = new HashMap<>();
            List<String> urlList = new ArrayList<>();
            urlList.add(mediaId);
            postBody.put("urls", urlList);
            // subscribeOn and observeOn both use the io scheduler, so onSuccess runs on an Rx io
            // thread. The blocking Glide and MediaMetadataRetriever calls therefore run there, not
            // on the pool.
            RetrofitHandler.getService(OSSInterface.class).getMediaUrlList(postBody)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<List<UrlWithTokenBean>>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<List<UrlWithTokenBean>> result) {
                            super.onSuccess(result);
                            List<UrlWithTokenBean> urlObjectBeans = result.getData();
                            // Null or empty data means the id could not be resolved, so the queue
                            // moves on without an event.
                            if (urlObjectBeans != null && urlObjectBeans.size() > 0) {//成功获取到url
                                if (mediaType == 1) {//视频取帧
                                    // For video, the frame is read from the original media URL,
                                    // while getUrl() supplies the file name under which the frame
                                    // is saved.
                                    loadVideoBitmap(urlObjectBeans.get(0).getOriginalMediaUrl(), urlObjectBeans.get(0).getUrl());
                                } else {//图片
                                    // For images, the server's thumbnail URL is loaded, and the
                                    // file is again named after getUrl().
                                    loadBitmap(urlObjectBeans.get(0).getThumbnailMediaUrl(), urlObjectBeans.get(0).getUrl());
                                }
                            } else {
                                polling();
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // A failed lookup skips this message without posting any event.
                            polling();
                        }
                    });
        }

        //从视频中获取缩略图，保存到本地
        private void loadVideoBitmap(String downloadUrl, String originalUrl) {
            // The inner finally releases the retriever and calls polling() even when setDataSource
            // or the frame read throws, so one bad video cannot stall the queue.
            try {
                //视频取帧
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // The URL is read over the network with an empty header map. getFrameAtTime()
                    // is called without a time, leaving the choice of frame to the retriever.
                    retriever.setDataSource(downloadUrl, new HashMap<String, String>());
                    Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null) {
                        // The name comes from originalUrl via getFileNameByPath with false as the
                        // second argument, the same rule loadBitmap uses through imageName.
                        ThumbnailImageLoadManager.this.saveThumbnailToLocalPath(bitmap, imageName(originalUrl, null));
                    }
                    // Posted even when no frame came back, so the UI refreshes in either case.
                    EventBus.getDefault().post(new Event.ThumbnailEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getMessageId()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    retriever.release();
                    polling();
                }
            } catch (Throwable throwable) {
                //release()可能抛出受检异常，原样向上抛出
                throw sneakyThrow(throwable);
            }
        }

        //获取缩略图，保存到本地
        private void loadBitmap(String thumbnailUrl, String originalUrl) {
            if (!StringUtils.isEmpty(thumbnailUrl)) {
                try {
                    // get() blocks the current thread until Glide has decoded the image.
                    // Integer.MIN_VALUE for width and height equals Glide's SIZE_ORIGINAL, so the
                    // bitmap keeps the source size.
                    Bitmap bitmap = Glide.with(context).load(thumbnailUrl).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (bitmap != null) {
                        ThumbnailImageLoadManager.this.saveThumbnailToLocalPath(bitmap, imageName(originalUrl, null));
                    }
                    // Posted only when the load did not throw. A failure is logged and the queue
                    // moves on with no event.
                    EventBus.getDefault().post(new Event.ThumbnailEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getMessageId()));
                } catch (Exception ex) {
                    LogUtil.d(TAG, ex.getMessage());
                }
                polling();
            } else {
                polling();
            }
        }

        /**
         * Uses the URL when it is non-empty, otherwise the id. Every call in this class passes
         * null as the id.
         */
        private String imageName(String imageUrl, String imageId) {
            return !StringUtils.isEmpty(imageUrl) ? StringUtils.getFileNameByPath(imageUrl, false) : StringUtils.getFileNameByPath(imageId, false);
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    //加载图片长度
    private class ImageLengthConController implements Runnable {
        /**
         * Same queue scheme as the thumbnail controller: list is the waiting queue and the lock,
         * and a non-null executingImage means busy.
         */
        final List<Message> list = new ArrayList<>();
        Message executingImage;

        public ImageLengthConController() {
        }

        /**
         * No null or duplicate filtering; each call produces one head request.
         */
        public void execute(Message message) {
            synchronized (list) {
                list.add(message);
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (list) {
                if (list.size() > 0) {
                    list.clear();
                }
                executingImage = null;
            }
        }

        /**
         * Called once at the end of run(), or earlier when the URL is not on the endpoint, so the
         * queue keeps moving.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImage = null;
                }
            }
        }

        @Override
        public void run() {
            try {
                // The content is cast to ImageMessage. Any other type throws ClassCastException,
                // which the catch below logs before polling continues.
                String imageRemotePath = ((ImageMessage) executingImage.getContent()).getRemoteUri().toString();
                OSS oss = OSSApplication.getInstance().getOSS();
                // The bucket is the first name when the URL contains it; any other URL is sent to
                // the second bucket.
                String bucketName = imageRemotePath.contains("zx-zgiot-001") ? "zx-zgiot-001" : "zx-zgiot-002";
                String endPoint = "oss-cn-qingdao.aliyuncs.com";
                // URLs on another host are skipped without an event.
                if (!imageRemotePath.contains(endPoint)) {
                    polling();
                    return;
                }
                // The key is everything after the endpoint and the following "/". For
                // ".../<endpoint>/chat/a.jpg" the key is "chat/a.jpg".
                String key = imageRemotePath.substring(imageRemotePath.indexOf(endPoint) + endPoint.length() + 1);
                HeadObjectRequest head = new HeadObjectRequest(bucketName, key);
                // headObject runs synchronously on this pool thread and fetches only metadata,
                // never the body.
                HeadObjectResult result = oss.headObject(head);
                long contentLength = result.getMetadata().getContentLength();

                // Carries UId, remote path, message id, sent time and the byte count so listeners
                // can match the length to their message.
                EventBus.getDefault().post(new Event.ImageLengthEvent(executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), contentLength));
            } catch (Exception ex) {
                // Only logged; no event is posted for that message.
                LogUtil.e("ThumbnailImageLoadManager", "get image length error");
            }

            polling();
        }
    }

    //根据OSS的远程地址加载原图
    private class LoadPrimaryImageController implements Runnable {
        /**
         * list and isToLoads are parallel lists: entry i of each belongs to the same request, so
         * every add and remove touches both.
         */
        final List<Message> list = new ArrayList<>();
        final List<Boolean> isToLoads = new ArrayList<>();
        Message executingImage;
        /**
         * isToLoad flag of the message currently running, copied out when it leaves the lists.
         */
        boolean executingStatus;
        /**
         * Limits GIF progress events to one per 200 ms. It is reset to 0 at the start of each run
         * so the first chunk always posts.
         */
        long lastSentEventTime = 0;//最后一次发送UI事件的时间
        boolean isEdit;

        public LoadPrimaryImageController() {
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        /**
         * contains() compares only the waiting messages through Message.equals; the message
         * currently running is not compared.
         */
        public void execute(Message message, boolean isToLoad) {
            synchronized (list) {
                if (list.contains(message)) {
                    return;
                }
                list.add(message);
                isToLoads.add(isToLoad);
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executingStatus = isToLoads.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * isToLoads is cleared outside the size check, so both lists end up empty together.
         */
        public void cancel() {
            synchronized (list) {
                if (list.size() > 0) {
                    list.clear();
                }
                executingImage = null;
                isToLoads.clear();
            }
        }

        /**
         * Every path of run() ends here, or returns right after calling it, so the next message
         * starts only when the current one is done.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingImage = list.remove(0);
                    executingStatus = isToLoads.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImage = null;
                }
            }
        }

        @Override
        public void run() {
            if (executingImage == null) {
                polling();
                return;
            }

            // Each message starts with a fresh throttle so its first GIF progress event is not
            // suppressed by the previous message.
            lastSentEventTime = 0;

            //img地址
            if (((MediaMessageContent) executingImage.getContent()).getMediaUrl() == null) {
                polling();
                return;
            }

            // The content is treated as MediaMessageContent. Its media URL builds the OSS key and
            // is carried in every ImageLoadEvent so listeners can match it.
            String imageRemotePath = ((MediaMessageContent) executingImage.getContent()).getMediaUrl().toString();

            //gif以uuid命名，本地已有相应的gif则直接通知显示gif
            if (executingImage.getContent() instanceof GIFMessage) {
                // GIFs are stored under the UId with no extension, or under the URL name when
                // there is no UId. This is the same rule used when saving below, so a finished GIF
                // is found here next time.
                String path = Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(executingImage.getUId()) ? StringUtils.getFileNameByPath(imageRemotePath, true) : executingImage.getUId());
                File fileCheck = new File(path);
                if (fileCheck.exists()) {
                    // A GIF already on disk is marked read and the message is reposted on the Rong
                    // event bus, so its view shows it without any download.
                    executingImage.getReceivedStatus().setRead();
                    RongContext.getInstance().getEventBus().post(executingImage);
                    polling();
                    return;
                }
            }

            OSS oss = OSSApplication.getInstance().getOSS();
            // Same bucket and endpoint rule as ImageLengthConController: any URL not containing
            // the first bucket name goes to the second bucket.
            String bucketName = imageRemotePath.contains("zx-zgiot-001") ? "zx-zgiot-001" : "zx-zgiot-002";
            String endPoint = "oss-cn-qingdao.aliyuncs.com";
            if (!imageRemotePath.contains(endPoint)) {
                polling();
                return;
            }
            // The key is the text after the endpoint and its "/", for example "chat/a.gif".
            String key = imageRemotePath.substring(imageRemotePath.indexOf(endPoint) + endPoint.length() + 1);
            GetObjectRequest get = new GetObjectRequest(bucketName, key);
            GetObjectResult getResult = null;

            try {
                // getObject runs synchronously; the body is then read in the loop below.
                getResult = oss.getObject(get);//获取图片

                // The whole object is held in one buffer sized by its content length, and the file
                // is written only after every byte has arrived.
                long contentLength = getResult.getContentLength();
                int downLoadSize = 0;
                int percent;
                int fr = (int) contentLength;
                byte[] buffer = new byte[fr];
                // Each read fills the buffer from downLoadSize to its end. Progress is bytes read
                // over the total: after 3000 of 12000 bytes, percent is 25.
                while (downLoadSize < contentLength) {
                    boolean isException = false;
                    String message = "";
                    try {
                        downLoadSize += getResult.getObjectContent().read(buffer, downLoadSize, fr - downLoadSize);
                        percent = (int) (downLoadSize * 100.0F / contentLength);

                        // If cancel() cleared executingImage mid-download, the run stops here and
                        // moves on without a failure event.
                        if (executingImage == null) {
                            polling();
                            return;
                        }

                        // GIF progress goes to the Rong event bus at most every 200 ms and marks
                        // the message as downloading.
                        if (executingImage.getContent() instanceof GIFMessage) {
                            long sentEventTime = System.currentTimeMillis();
                            if ((sentEventTime - lastSentEventTime) >= 200 || lastSentEventTime == 0) {
                                Event.OnReceiveMessageProgressEvent onReceiveMessageProgressEvent = new Event.OnReceiveMessageProgressEvent();
                                executingImage.getReceivedStatus().setDownload();
                                onReceiveMessageProgressEvent.setMessage(executingImage);
                                onReceiveMessageProgressEvent.setProgress(percent);
                                RongContext.getInstance().getEventBus().post(onReceiveMessageProgressEvent);
                                lastSentEventTime = sentEventTime;
                            }
                        }

                        // State 1 with the current percent is posted on EventBus for every chunk,
                        // without throttling; in this file, 2 marks success and 3 failure.
                        EventBus.getDefault().post(new Event.ImageLoadEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), 1, "", percent, "", ""));
                    } catch (Exception ex) {
                        message = ex.getMessage();
                        isException = true;
                    }
                    // A read failure sends a GIF progress of -1, then state 3 with the exception
                    // text. The return still passes through the outer finally, which closes the
                    // object stream.
                    if (isException) {
                        if (executingImage.getContent() instanceof GIFMessage) {
                            Event.OnReceiveMessageProgressEvent onReceiveMessageProgressEvent = new Event.OnReceiveMessageProgressEvent();
                            onReceiveMessageProgressEvent.setMessage(executingImage);
                            onReceiveMessageProgressEvent.setProgress(-1);
                            RongContext.getInstance().getEventBus().post(onReceiveMessageProgressEvent);
                        }
                        EventBus.getDefault().post(new Event.ImageLoadEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), 3, "", 0, "", message));
                        polling();
                        return;
                    }
                }

                boolean hasError = false;
                File targetDir;
                // true writes into the fixed download folder under external storage and creates it
                // if needed.
                if (executingStatus) {//下载到指定目录
                    targetDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                } else {
                    if (executingImage.getContent() instanceof GIFMessage) {//gif的获取
                        targetDir = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH);
                        if (!targetDir.exists()) {
                            targetDir.mkdirs();
                        }
                    } else {
                        // Non-GIF images not being downloaded go to the preview cache supplied by
                        // BaseStorageUtils.
                        targetDir = BaseStorageUtils.getPreviewCacheDirectory();
                    }
                }

                String fileName;
                //gif以uuid命名
                boolean isGif = executingImage.getContent() instanceof GIFMessage;
                // GIFs loaded for display are named the same way as the existence check at the top
                // of run(), so a later call finds them.
                if (!executingStatus && isGif) {//gif的获取
                    fileName = StringUtils.isEmpty(executingImage.getUId()) ? StringUtils.getFileNameByPath(imageRemotePath, true) : executingImage.getUId();
                } else {
                    // Downloads and other images keep the file name taken from the remote URL.
                    fileName = StringUtils.getFileNameByPath(imageRemotePath, true);
                }

                String targetSavePath;

                File targetFile = new File(targetDir.getAbsolutePath() + File.separator + fileName);
                FileOutputStream outputStream;
                try {
                    // A name that resolves outside targetDir is turned into an IOException, which
                    // takes the same error path as a failed write.
                    if (!isInsideDirectory(targetDir, targetFile)) {
                        throw new IOException("invalid file name: " + fileName);
                    }
                    outputStream = new FileOutputStream(targetFile);
                    // The inner finally closes the stream even when write throws; the exception
                    // still reaches the catch below.
                    try {
                        outputStream.write(buffer);
                    } finally {
                        outputStream.close();
                    }

                    // For GIFs, progress 100 is posted before the ImageLoadEvent so the GIF view
                    // settles before the load listeners react.
                    if (isGif) {//图片下载完成进度为100
                        Event.OnReceiveMessageProgressEvent onReceiveMessageProgressEvent = new Event.OnReceiveMessageProgressEvent();
                        executingImage.getReceivedStatus().setDownload();
                        onReceiveMessageProgressEvent.setMessage(executingImage);
                        onReceiveMessageProgressEvent.setProgress(100);
                        RongContext.getInstance().getEventBus().post(onReceiveMessageProgressEvent);
                    }

                    //发送事件到UI层更新
                    targetSavePath = targetFile.getPath();
                    // Success is state 2 with the saved path and percent 100. The user-facing
                    // text, naming the folder and file, is set only for downloads, and isEdit and
                    // fileName are appended.
                    EventBus.getDefault().post(new Event.ImageLoadEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), 2, targetSavePath, 100, executingStatus ? "图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileName : "", "", isEdit,fileName));
                } catch (Exception ex) {
                    hasError = true;
                    // targetSavePath is reused to carry the exception text into the failure event
                    // below.
                    targetSavePath = ex.getMessage();
                }

                // A save failure posts progress -1 on the Rong event bus for every message type,
                // not only GIFs, followed by state 3 with the error text.
                if (hasError) {
                    Event.OnReceiveMessageProgressEvent onReceiveMessageProgressEvent = new Event.OnReceiveMessageProgressEvent();
                    onReceiveMessageProgressEvent.setMessage(executingImage);
                    onReceiveMessageProgressEvent.setProgress(-1);
                    RongContext.getInstance().getEventBus().post(onReceiveMessageProgressEvent);

                    EventBus.getDefault().post(new Event.ImageLoadEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), 3, "", 0, "", targetSavePath));
                }
            } catch (Exception ex) {
                // Covers getObject and any other failure before or around the read loop; listeners
                // get state 3 with the exception message.
                LogUtil.e("downLoadImageThumbnail ErrorCode", ex.getMessage());

                if (executingImage.getContent() instanceof GIFMessage) {
                    Event.OnReceiveMessageProgressEvent onReceiveMessageProgressEvent = new Event.OnReceiveMessageProgressEvent();
                    onReceiveMessageProgressEvent.setMessage(executingImage);
                    onReceiveMessageProgressEvent.setProgress(-1);
                    RongContext.getInstance().getEventBus().post(onReceiveMessageProgressEvent);
                }

                EventBus.getDefault().post(new Event.ImageLoadEvent(executingImage.getTargetId(), executingImage.getConversationType(), executingImage.getUId(), imageRemotePath, executingImage.getMessageId(), executingImage.getSentTime(), 3, "", 0, "", ex.getMessage()));
            } finally {
                // Closes the object body on every exit, including the early returns inside the
                // loop.
                closeObjectContent(getResult);
            }

            polling();
        }

    }

    //根据OSS的远程地址加载图片
    private class LoadImageByOSSRemoteUrlController implements Runnable {
        /**
         * Three parallel lists: position i in each belongs to one request. urlList is also the
         * lock, and duplicates are detected by URL string.
         */
        List<String> urlList = new ArrayList<>();
        List<Integer> isToTypeList = new ArrayList<>();
        List<String> encryptTypeList = new ArrayList<>();

        /**
         * null means idle; execute() submits a run only in that state.
         */
        String executingUrl;
        /**
         * Decides the branch of run(): 0 loads a thumbnail, and other values download the full
         * object to a folder chosen by value and encryptType.
         */
        Integer executingStatus;
        String encryptType;

        public LoadImageByOSSRemoteUrlController() {
        }

        /**
         * All three values are appended together so the lists stay aligned; a URL already waiting
         * is ignored along with its new arguments.
         */
        public void execute(String remoteUrl, Integer isToWhere, String encryptType) {
            synchronized (urlList) {
                if (urlList.contains(remoteUrl)) {
                    return;
                }
                urlList.add(remoteUrl);
                isToTypeList.add(isToWhere);
                encryptTypeList.add(encryptType);
                if (executingUrl == null) {
                    executingUrl = urlList.remove(0);
                    executingStatus = isToTypeList.remove(0);
                    this.encryptType = encryptTypeList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * cancel() does nothing when no URLs are waiting. executingUrl is never cleared here, so
         * a running job still posts its events and polls when it ends.
         */
        public void cancel() {
            synchronized (urlList) {
                if (urlList.size() > 0) {
                    urlList.clear();
                    isToTypeList.clear();
                    encryptTypeList.clear();
                }
            }
        }

        /**
         * Takes the next entry from all three lists at once, or clears executingUrl so the next
         * execute() submits a new run.
         */
        private void polling() {
            synchronized (urlList) {
                if (urlList.size() > 0) {
                    executingUrl = urlList.remove(0);
                    executingStatus = isToTypeList.remove(0);
                    encryptType = encryptTypeList.remove(0);
                    executorService.submit(this);
                } else {
                    urlList.clear();
                    isToTypeList.clear();
                    encryptTypeList.clear();
                    executingUrl = null;
                }
            }
        }

        @Override
        public void run() {
            // An empty URL has nothing to fetch, so the queue moves on without an event.
            if (StringUtils.isEmpty(executingUrl)) {
                polling();
                return;
            }

            //加载缩略图
            if (executingStatus == 0) {
                // encryptType "1" marks an encrypted file, and no thumbnail is produced for it,
                // not even a failure event.
                if (encryptType != null && encryptType.equals("1")) {//加密文件不加载缩略图
                    polling();
                    return;
                }

                //判断本地是否已经存在该缩略图
                String filePath = Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + StringUtils.getFileNameByPath(executingUrl, true);
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 2, executingStatus, imageFile.getPath(), false, 100, "", "", "", 0));
                    polling();
                    return;
                }

                //判断本地是否有该缩略图，有则不下载
                String filePathOld = Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + StringUtils.getFileNameByPath(executingUrl, true);
                File fileOld = new File(filePathOld);
                if (fileOld.exists()) {
                    EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 2, executingStatus, fileOld.getPath(), true, 100, "", "", "", 0));
                    polling();
                    return;
                }

                // The download is asynchronous and the controller stays busy until the listener
                // calls polling(). On success it stores a MultiMediaSizeInfo with the current user
                // id, object key and byte size, then posts state 2 with the local path.
                UpLoadMedia.downLoadImageThumbnail(executingUrl, StringUtils.getFileNameByPath(executingUrl, true), new OSSApplication.DownLoadImageWithScaleListener() {
                    @Override
                    public void result(String objectKey, String localPath, boolean isSmallImage, long fileSize) {
                        // An empty local path posts no event; only polling() runs.
                        if (!StringUtils.isEmpty(localPath)) {
                            DataCenter.instance().insertOrReplaceMultiMediaSizeInfo(new MultiMediaSizeInfo(null, PrefManager.getUserMessage().getId(), objectKey, fileSize));
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 2, executingStatus, localPath, isSmallImage, 100, "", "", "", fileSize));
                        }
                        polling();
                    }
                });
            } else {
                //下载原图
                OSS oss = OSSApplication.getInstance().getOSS();
                // Same bucket and endpoint rule as the other controllers; URLs on any other host
                // are skipped with no event.
                String bucketName = executingUrl.contains("zx-zgiot-001") ? "zx-zgiot-001" : "zx-zgiot-002";
                String endPoint = "oss-cn-qingdao.aliyuncs.com";
                if (!executingUrl.contains(endPoint)) {
                    polling();
                    return;
                }

                String key = executingUrl.substring(executingUrl.indexOf(endPoint) + endPoint.length() + 1);
                GetObjectRequest get = new GetObjectRequest(bucketName, key);
                GetObjectResult getResult = null;
                try {
                    getResult = oss.getObject(get);//获取图片
                    long contentLength = getResult.getContentLength();
                    int downLoadSize = 0;
                    int percent;
                    int fr = (int) contentLength;
                    byte[] buffer = new byte[fr];
                    // State 1 is posted after every read with the percent and the full content
                    // length, so the UI can show both.
                    while (downLoadSize < contentLength) {
                        boolean isException = false;
                        String message = "";
                        try {
                            downLoadSize += getResult.getObjectContent().read(buffer, downLoadSize, fr - downLoadSize);
                            percent = (int) (downLoadSize * 100.0F / contentLength);
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 1, executingStatus, "", false, percent, "", "", "", contentLength));
                        } catch (Exception ex) {
                            message = ex.getMessage();
                            isException = true;
                        }
                        // A read failure posts state 3 with the exception text and moves on; the
                        // finally below still closes the stream.
                        if (isException) {
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 3, executingStatus, "", false, 0, "", message, "", contentLength));
                            polling();
                            return;
                        }
                    }

                    String fileName = StringUtils.getFileNameByPath(executingUrl, true);
                    File targetSavePath;
                    String localPath;

                    //加密文件先写入加密缓存目录，再解密
                    if (encryptType != null && encryptType.equals("1")) {
                        File targetDir = BaseStorageUtils.getEncryptCacheDirectory();
                        File targetFile = new File(targetDir, fileName);
                        try {
                            if (!isInsideDirectory(targetDir, targetFile)) {
                                throw new IOException("invalid file name: " + fileName);
                            }
                            FileOutputStream outputStream = new FileOutputStream(targetFile);
                            outputStream.write(buffer);
                            outputStream.close();

                            //解密
                            String decryPath = executingStatus == 1 ? BaseStorageUtils.getPreviewCacheDirectory().getPath() : Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/";
                            localPath = FileEnDecryptManager.initDecryptBySection(targetFile.getPath(), decryPath, targetFile.getName());

                            //发送事件到UI层更新
                            String successText = "";
                            // Only status 2 gets the user-facing saved-to text; other statuses
                            // post an empty string.
                            if (executingStatus == 2) {
                                successText = "图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileName;
                            }
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 2, executingStatus, localPath, false, 100, successText, "", "", contentLength));
                        } catch (Exception ex) {
                            String errorText = ex.getMessage();
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 3, executingStatus, "", false, 0, "", errorText, "", contentLength));
                        }
                    } else {
                        File targetDir;
                        // Status 2 saves into the download folder and creates it if needed; other
                        // statuses use the preview cache.
                        if (executingStatus == 2) {//下载到指定目录
                            targetDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                        } else {
                            targetDir = BaseStorageUtils.getPreviewCacheDirectory();
                        }
                        File targetFile = new File(targetDir.getAbsolutePath() + File.separator + fileName);
                        try {
                            // As in saveThumbnailToLocalPath, a name resolving outside targetDir
                            // is refused, here by throwing into the failure path.
                            if (!isInsideDirectory(targetDir, targetFile)) {
                                throw new IOException("invalid file name: " + fileName);
                            }
                            FileOutputStream outputStream = new FileOutputStream(targetFile);
                            outputStream.write(buffer);
                            outputStream.close();

                            //发送事件到UI层更新
                            targetSavePath = targetFile;
                            String successText = "";
                            if (executingStatus == 2) {
                                successText = "图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileName;
                            }
                            // State 2 with the saved path, percent 100 and the total length.
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 2, executingStatus, targetSavePath.getPath(), false, 100, successText, "", "", contentLength));
                        } catch (Exception ex) {
                            String errorText = ex.getMessage();
                            EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 3, executingStatus, "", false, 0, "", errorText, "", contentLength));
                        }
                    }
                } catch (Exception ex) {
                    // Failures of getObject itself post state 3 with size 0, since no length is
                    // known.
                    EventBus.getDefault().post(new Event.OSSImageLoadEvent(executingUrl, 3, executingStatus, "", false, 0, "", ex.getMessage(), "", 0));
                } finally {
                    closeObjectContent(getResult);
                }

                // Runs after both the encrypted and plain branches, whether they succeeded or
                // failed.
                polling();
            }
        }
    }

    //合并消息接收控制
    private class GatherMessageController implements Runnable {
        /**
         * listData is the waiting queue and the lock; a non-null executingImage means a run is
         * pending or in progress.
         */
        List<Message> listData = new ArrayList<>();
        Message executingImage;

        public GatherMessageController() {
        }

        /**
         * Messages are applied in the order they arrive here, one per run.
         */
        public void execute(Message message) {
            synchronized (listData) {
                listData.add(message);
                if (executingImage == null) {
                    executingImage = listData.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void cancel() {
            synchronized (listData) {
                if (listData.size() > 0) {
                    listData.clear();
                }
                executingImage = null;
            }
        }

        /**
         * Either starts the next message or marks the controller idle; the early returns inside
         * run() call it themselves.
         */
        private void polling() {
            synchronized (listData) {
                if (listData.size() > 0) {
                    executingImage = listData.remove(0);
                    executorService.submit(this);
                } else {
                    listData.clear();
                    executingImage = null;
                }
            }
        }

        @Override
        public void run() {
            // Reached when cancel() cleared the state between submit and run.
            if (executingImage == null) {
                polling();
                return;
            }

            // Dispatch is on the message's object name; any other name is skipped straight to
            // polling().
            if (executingImage.getObjectName().equals("ZX:ConversationOperateMsg")) {
                ConversationOperateMessage conversationOperateMessage = (ConversationOperateMessage) executingImage.getContent();

                // Type 1 changes the pinned state and type 2 the do-not-disturb state; other types
                // change nothing.
                if (conversationOperateMessage.getOperateType() == 1) {
                    // The stored attributes for this conversation are read first, so the send time
                    // can be compared with the time of the last applied change.
                    ImAttribute imAttribute = DataCenter.instance().getImAttribute(conversationOperateMessage.getConversationId(), conversationOperateMessage.getConversationType(), "");
                    //消息发送时间晚于本地记录的置顶时间才更新置顶状态
                    if (executingImage.getSentTime() > imAttribute.getTopTime()) {
                        // Worked case: stored topTime 1000 and a message sent at 900 is ignored. A
                        // message sent at 1200 is applied and stores 1200, so a still older
                        // message arriving later cannot undo it.
                        imAttribute.setIsTop(conversationOperateMessage.getTopStatus() == 1);
                        imAttribute.setTopTime(executingImage.getSentTime());

                        DataCenter.instance().setImAttribute(imAttribute);
                        // Conversation type "group" maps to GROUP and any other string to PRIVATE.
                        RongContext.getInstance().getEventBus().post(new Event.ConversationTopEvent(conversationOperateMessage.getConversationType().equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, conversationOperateMessage.getConversationId(), conversationOperateMessage.getTopStatus() == 1));
                    }

                } else if (conversationOperateMessage.getOperateType() == 2) {
                    ImAttribute imAttribute = DataCenter.instance().getImAttribute(conversationOperateMessage.getConversationId(), conversationOperateMessage.getConversationType(), "");
                    //消息发送时间晚于本地记录的免打扰时间才更新免打扰状态
                    if (executingImage.getSentTime() > imAttribute.getDisturbTime()) {
                        // Same rule as pinning, using disturbTime: 1 means do-not-disturb on and
                        // any other value means off.
                        imAttribute.setIsDisturb(conversationOperateMessage.getDoNotDisturb() == 1);
                        imAttribute.setDisturbTime(executingImage.getSentTime());

                        DataCenter.instance().setImAttribute(imAttribute);
                        RongContext.getInstance().getEventBus().post(new Event.GroupIsDisturb(conversationOperateMessage.getDoNotDisturb() == 1, conversationOperateMessage.getConversationType().equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, conversationOperateMessage.getConversationId()));
                        // Also sets the SDK's own notification status so it matches the stored
                        // flag; both callbacks only log.
                        RongIM.getInstance().setConversationNotificationStatus(conversationOperateMessage.getConversationType().equals("group") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, conversationOperateMessage.getConversationId(), conversationOperateMessage.getDoNotDisturb() == 1 ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                LogUtil.i(TAG, "setConversationNotificationStatus success");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                LogUtil.i(TAG, "setConversationNotificationStatus error" + errorCode.getMessage());
                            }
                        });
                    }
                }
            } else if (executingImage.getObjectName().equals("ZX:GatherMsg")) {
                // In every case below except 7, an unknown gather is first inserted from the
                // message fields, so later cases can rely on a record existing.
                GatherMessage gatherMessage = (GatherMessage) executingImage.getContent();

                // Cases 0 to 4 share one pattern: insert when unknown, overwrite when sentTime is
                // at least the stored updateTime, and otherwise stop with no event. Case 5 also
                // handles the target gather, and 7 deletes; other values only reach polling().
                switch (gatherMessage.getOperateType()) {
                    case 0://创建
                        ConversationGather conversationGatherCreate = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherCreate == null) {
                            // A new record takes the current user id, gather id, name, an empty
                            // string, the operate child list, the sent time as both times, false,
                            // subgroup, the pinned flag and 0.
                            conversationGatherCreate = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherCreate.getUpdateTime();
                            // Equal times count as current (>=), so a message delivered twice is
                            // applied again rather than skipped.
                            if (executingImage.getSentTime() >= upTime) {
                                conversationGatherCreate.setGatherName(gatherMessage.getGatherName());
                                conversationGatherCreate.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherCreate.setIsTop(gatherMessage.getTopStatus() == 1);
                                // An update stores getFinalRealChildList(), while a newly inserted
                                // record gets getOperateChildList().
                                conversationGatherCreate.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherCreate.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherCreate);
                            } else {
                                // An older message leaves the stored gather untouched and posts
                                // nothing.
                                polling();
                                return;
                            }
                        }

                        // Code 100 carries the whole record and the operate child list.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(100, conversationGatherCreate, "", gatherMessage.getOperateChildList(), false, "", false, conversationGatherCreate.getBelongSubgroup()));
                        break;
                    case 1://重命名
                        ConversationGather conversationGatherRename = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherRename == null) {
                            conversationGatherRename = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherRename.getUpdateTime();
                            if (executingImage.getSentTime() >= upTime) {
                                conversationGatherRename.setGatherName(gatherMessage.getGatherName());
                                conversationGatherRename.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherRename.setIsTop(gatherMessage.getTopStatus() == 1);
                                conversationGatherRename.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherRename.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherRename);
                            } else {
                                polling();
                                return;
                            }
                        }
                        // Code 1 carries the record but no child list.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(1, conversationGatherRename, "", null, false, "", false, conversationGatherRename.getBelongSubgroup()));
                        break;
                    case 2://置顶
                        ConversationGather conversationGatherTop = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherTop == null) {
                            conversationGatherTop = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherTop.getUpdateTime();
                            if (executingImage.getSentTime() >= upTime) {
                                conversationGatherTop.setGatherName(gatherMessage.getGatherName());
                                conversationGatherTop.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherTop.setIsTop(gatherMessage.getTopStatus() == 1);
                                conversationGatherTop.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherTop.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherTop);
                            } else {
                                polling();
                                return;
                            }
                        }
                        // Code 2 carries only the gather id and the resulting pinned flag, not the
                        // record.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(2, null, gatherMessage.getGatherId(), null, conversationGatherTop.getIsTop(), "", false, conversationGatherTop.getBelongSubgroup()));
                        break;
                    case 3:
                        ConversationGather conversationGatherDown = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherDown == null) {
                            conversationGatherDown = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherDown.getUpdateTime();
                            if (executingImage.getSentTime() >= upTime) {
                                conversationGatherDown.setGatherName(gatherMessage.getGatherName());
                                conversationGatherDown.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherDown.setIsTop(gatherMessage.getTopStatus() == 1);
                                conversationGatherDown.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherDown.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherDown);
                            } else {
                                polling();
                                return;
                            }
                        }
                        // Code 31 carries the gather id and the operate child list.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(31, null, gatherMessage.getGatherId(), gatherMessage.getOperateChildList(), false, "", false, conversationGatherDown.getBelongSubgroup()));
                        break;
                    case 4:
                        ConversationGather conversationGatherMove = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherMove == null) {
                            conversationGatherMove = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherMove.getUpdateTime();
                            if (executingImage.getSentTime() >= upTime) {
                                conversationGatherMove.setGatherName(gatherMessage.getGatherName());
                                conversationGatherMove.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherMove.setIsTop(gatherMessage.getTopStatus() == 1);
                                conversationGatherMove.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherMove.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherMove);
                            } else {
                                polling();
                                return;
                            }
                        }
                        // Code 41 carries the gather id and the operate child list.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(41, null, gatherMessage.getGatherId(), gatherMessage.getOperateChildList(), false, "", false, conversationGatherMove.getBelongSubgroup()));
                        break;
                    // A strict > is used here, so equal times are not reapplied. A stale message
                    // still updates nothing but, unlike the cases above, the event below is posted
                    // anyway.
                    case 5://移动
                        ConversationGather conversationGatherMoveTo = DataCenter.instance().getGatherById(gatherMessage.getGatherId());
                        if (conversationGatherMoveTo == null) {
                            DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), gatherMessage.getGatherName(), "", gatherMessage.getOperateChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getBelongSubgroup(), gatherMessage.getTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherMoveTo.getUpdateTime();
                            if (executingImage.getSentTime() > upTime) {
                                conversationGatherMoveTo.setGatherName(gatherMessage.getGatherName());
                                conversationGatherMoveTo.setBelongSubgroup(gatherMessage.getBelongSubgroup());
                                conversationGatherMoveTo.setIsTop(gatherMessage.getTopStatus() == 1);
                                conversationGatherMoveTo.setConversationList(gatherMessage.getFinalRealChildList());
                                conversationGatherMoveTo.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherMoveTo);
                            }
                        }

                        // The target gather is looked up by moveToGatherId and filled from the
                        // moveTo fields when inserted or updated.
                        ConversationGather conversationGatherMoveTo1 = DataCenter.instance().getGatherById(gatherMessage.getMoveToGatherId());
                        if (conversationGatherMoveTo1 == null) {
                            DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(), gatherMessage.getMoveToGatherId(), gatherMessage.getMoveToGatherName(), "", gatherMessage.getMoveToGatherFinalRealChildList(), executingImage.getSentTime(), executingImage.getSentTime(), false, gatherMessage.getMoveToGatherBelongSubgroup(), gatherMessage.getMoveToGatherTopStatus() == 1, 0);
                        } else {
                            long upTime = conversationGatherMoveTo1.getUpdateTime();
                            if (executingImage.getSentTime() > upTime) {
                                conversationGatherMoveTo1.setGatherName(gatherMessage.getMoveToGatherName());
                                conversationGatherMoveTo1.setBelongSubgroup(gatherMessage.getMoveToGatherBelongSubgroup());
                                conversationGatherMoveTo1.setIsTop(gatherMessage.getMoveToGatherTopStatus() == 1);
                                conversationGatherMoveTo1.setConversationList(gatherMessage.getMoveToGatherFinalRealChildList());
                                conversationGatherMoveTo1.setUpdateTime(executingImage.getSentTime());
                                DataCenter.instance().updateGather(conversationGatherMoveTo1);
                            }
                        }
                        // Code 51 carries both the source gather id and the target id so listeners
                        // can refresh both.
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(51, null, gatherMessage.getGatherId(), gatherMessage.getOperateChildList(), false, gatherMessage.getMoveToGatherId(), false, gatherMessage.getBelongSubgroup()));
                        break;
                    case 7://删除
                        // Deletion is keyed by user id and gather id; the sent time is passed
                        // along to DataCenter.
                        DataCenter.instance().deleteGatherById(PrefManager.getUserMessage().getId(), gatherMessage.getGatherId(), executingImage.getSentTime());
                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(7, null, gatherMessage.getGatherId(), null, false, "", false, gatherMessage.getBelongSubgroup()));
                        break;
                }
            }

            // Reached after any handled or unknown message; the early returns above call polling()
            // themselves.
            polling();
        }
    }
}

/*
 * Queues chat message contents and handles them one at a time on a background pool, saving
 * thumbnails of other users' rich-media messages as JPEG files in a thumbnail folder on external
 * storage. execute appends to the shared list and, when executingImage is null, moves the head
 * into it and submits the controller; run and the callbacks it starts finish with polling, which
 * takes the next item or resets executingImage to null so a later execute restarts the chain.
 * Image thumbnails are fetched with Glide from URLs returned by the media URL service; for videos
 * one frame is grabbed with MediaMetadataRetriever.
 */
package com.im.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.im.message_type.freetoshoot.ZXRichMessage;
import util.BaseUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.bean.UrlWithTokenBean;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean.RichMediaBean;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;

public class ThumbnailImageAutoDownLoadManager {
    private static final String TAG = ThumbnailImageAutoDownLoadManager.class.getSimpleName();
    private static ThumbnailImageAutoDownLoadManager instance;
    /**
     * Captured once at construction and passed to Glide in loadBitmap.
     */
    private Context context = BaseUtil.getContext();
    private ExecutorService executorService;
    private ThumbnailLoadController thumbnailLoadController;

    /**
     * Returns at once; the message is only queued, and the download happens later on the pool or a
     * child thread.
     */
    public void loadThumbnail(MessageContent messageContent) {
        thumbnailLoadController.execute(messageContent);
    }

    /**
     * Drops messages still waiting; the one in executingImage keeps running, and its final polling
     * then finds the list empty.
     */
    public void reset() {
        thumbnailLoadController.reset();
    }


    /**
     * The controller only touches executorService when execute is called, which cannot happen
     * before the constructor returns, so creating the controller first works.
     */
    private ThumbnailImageAutoDownLoadManager() {
        thumbnailLoadController = new ThumbnailLoadController();
        executorService = getExecutorService();
    }

    /**
     * Core size 1 with a SynchronousQueue means nothing waits in a queue: each submit goes to an
     * idle thread or starts a new one, and threads beyond the core one end after 240 idle seconds.
     * When run calls polling directly, the submit happens while its own thread is still busy, so a
     * second thread is started.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null)
            executorService = new ThreadPoolExecutor(1,
                    Integer.MAX_VALUE,
                    240L, TimeUnit.SECONDS,
                    new SynchronousQueue(),
                    threadFactory("ThumbnailImageAutoDownLoadManager", false));
        return executorService;
    }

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
     * Created on the first call and reused afterwards.
     */
    public static ThumbnailImageAutoDownLoadManager getInstance() {
        if (instance == null)
            instance = new ThumbnailImageAutoDownLoadManager();
        return instance;
    }

    /**
     * One instance serves every message: it is resubmitted to the pool for each one and reads the
     * current item from executingImage.
     */
    private class ThumbnailLoadController implements Runnable {
        /**
         * Null means idle; execute starts a new chain only when it sees null.
         */
        MessageContent executingImage;
        /**
         * Pending messages in arrival order; also the lock guarding this list and the hand-offs of
         * executingImage.
         */
        final List<MessageContent> list = new ArrayList<>();

        /**
         * Example: on an idle controller, A is added, removed at once into executingImage and
         * submitted; B arriving while A runs stays in the list until polling picks it up.
         */
        public void execute(MessageContent uriString) {
            synchronized (list) {
                list.add(uriString);

                if (executingImage == null) {
                    executingImage = list.remove(0);

                    executorService.submit(this);
                }
            }
        }

        /**
         * Only the pending list is emptied; executingImage is left as it is.
         */
        public void reset() {
            synchronized (list) {
                Iterator<MessageContent> iterator = list.iterator();
                while (iterator.hasNext()) {
                    iterator.next();
                }
                list.clear();
            }
        }


        /**
         * Takes the head once per original item, emptying the list; with three items, index 0 is
         * removed three times.
         */
        public void cancel() {
            synchronized (list) {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    MessageContent im = list.get(0);
                    list.remove(im);
                }
                // The list is empty here, so executingImage is cleared and the next execute starts
                // a new chain.
                if (list.size() == 0) {
                    executingImage = null;
                }
            }
        }


        /**
         * Doing the check and the hand-off under the same lock as execute means a message added at
         * that moment is either taken here or, once executingImage is null, started by execute.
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
            // Only ZXRichMessage is handled; any other content moves straight to the next item.
            if (executingImage instanceof ZXRichMessage) {
                ZXRichMessage zxRichMessage = (ZXRichMessage) executingImage;
                // Messages whose operator is the current user are skipped.
                if (zxRichMessage.getOperatorUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                    polling();
                } else {
                    // Copy, so that removing already-saved entries leaves the message's own list
                    // untouched.
                    final List<RichMediaBean> urlList = new ArrayList<>();
                    if (zxRichMessage.getUrlList() != null) {
                        urlList.addAll(zxRichMessage.getUrlList());
                    }
                    Iterator<RichMediaBean> iterator = urlList.iterator();
                    while (iterator.hasNext()) {
                        RichMediaBean richMediaBean = iterator.next();
                        String fileName = imageName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName());
                        // A file with this name in the thumbnail folder means the entry was saved
                        // earlier, so it is not fetched again.
                        if (hasThumbnail(fileName)) {
                            iterator.remove();
                        }
                    }
                    // Nothing left to fetch, so move on to the next message.
                    if (urlList.size() == 0)
                        polling();
                    else {
                        // The type comes from the first entry of the message's full list: media
                        // type "1" selects the video path (1), anything else the image path (0),
                        // as does a null or empty list.
                        int mediaType = zxRichMessage.getUrlList() != null && zxRichMessage.getUrlList().size() > 0 && "1".equals(zxRichMessage.getUrlList().get(0).getMediaType()) ? 1 : 0;
                        getRemoteUrlList(urlList, mediaType);
                    }
                }
            } else {
                polling();
            }
        }

        /**
         * Sends the original URLs of the remaining entries, in urlList order, under the "urls" key
         * and handles the returned UrlWithTokenBean list.
         */
        private void getRemoteUrlList(final List<RichMediaBean> urlList, final int mediaType) {
            final Map<String, Object> param = new HashMap<>();
            List<String> originalMediaUrlBeanList = new ArrayList<>();
            for (RichMediaBean richMediaBean : urlList) {
                originalMediaUrlBeanList.add(richMediaBean.getOriginalMediaUrl());
            }
            param.put("urls", originalMediaUrlBeanList);
            RetrofitHandler.getService(OSSInterface.class).getMediaUrlList(param).subscribe(new DefaultSubscriber<JsonObjectResult<List<UrlWithTokenBean>>>() {
                @Override
                public void onSuccess(JsonObjectResult<List<UrlWithTokenBean>> jsonObjectResult) {
                    super.onSuccess(jsonObjectResult);
                    final List<UrlWithTokenBean> tokenBeans = jsonObjectResult.getData();
                    // The Glide get() and the frame grab block, so they run on a child thread
                    // rather than in the subscriber callback.
                    ThreadUtil.executeChildThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tokenBeans != null && tokenBeans.size() > 0) {
                                if (mediaType == 1) {
                                    // Only the first returned entry is used for video: the frame
                                    // is read from its original URL and the file is named after
                                    // its url.
                                    loadVideoBitmap(tokenBeans.get(0).getOriginalMediaUrl(), tokenBeans.get(0).getUrl());
                                } else {
                                    for (int i = 0; i < tokenBeans.size(); i++) {
                                        // Response entries are paired with urlList by index, which
                                        // relies on the response keeping the request order.
                                        urlList.get(i).setThumbnailMediaUrl(tokenBeans.get(i).getThumbnailMediaUrl());
                                    }
                                    loadBitmap(urlList);
                                }
                            } else {
                                // No data returned, so move on without saving.
                                polling();
                            }
                        }
                    });
                }

                @Override
                public void onFail(Throwable e) {
                    // A failed request is not retried; the queue continues.
                    polling();
                }
            });
        }


        /**
         * Grabs one frame from the remote source, with empty request headers, and saves it if a
         * bitmap comes back.
         */
        private void loadVideoBitmap(String messageContent, String path) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(messageContent, new HashMap<String, String>());
                Bitmap bitmap = media.getFrameAtTime();
                if (bitmap != null) {
                    saveThumbnailToLocalPath(bitmap, imageName(path, null));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // release and polling sit in finally so the queue advances whether or not the grab
                // threw.
                try {
                    media.release();
                } catch (java.io.IOException ignored) {
                }
                polling();
            }

        }

        /**
         * Entries are downloaded one after another; an empty thumbnail URL is skipped and a
         * failure is logged without stopping the rest, then polling runs once.
         */
        private void loadBitmap(List<RichMediaBean> urlList) {
            for (RichMediaBean richMediaBean : urlList) {
                if (!StringUtils.isEmpty(richMediaBean.getThumbnailMediaUrl())) {
                    try {
                        // SIZE_ORIGINAL keeps the source dimensions, and get() blocks until the
                        // bitmap is decoded.
                        Bitmap bitmap = Glide.with(context)
                                .load(richMediaBean.getThumbnailMediaUrl())
                                .asBitmap()
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        if (bitmap != null) {
                            saveThumbnailToLocalPath(bitmap, imageName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName()));
                        }
                    } catch (Exception ex) {
                        LogUtil.d(TAG, ex.getMessage());
                    }
                }
            }
            polling();
        }


        /**
         * Prefers the original URL when it is non-empty, else mediaName; both the check and the
         * image save use this rule, so their names match.
         */
        private String imageName(String originalMediaUrl, String mediaName) {
            if (!StringUtils.isEmpty(originalMediaUrl))
                return StringUtils.getFileNameByPath(originalMediaUrl, false);
            else
                return StringUtils.getFileNameByPath(mediaName, false);
        }

        /**
         * Looks under external storage plus THUMBNAIL_PATH, the folder saveThumbnailToLocalPath
         * writes to.
         */
        private boolean hasThumbnail(String thumail) {
            File file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + File.separator + thumail);
            return file.exists();
        }

        private void saveThumbnailToLocalPath(Bitmap bitmap, String fileName) {
            File dir = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);
            // The folder is created on the first save.
            if (!dir.exists())
                dir.mkdirs();
            File thumbnailPath = new File(dir + File.separator + fileName);
            // An existing thumbnail is kept, not overwritten.
            if (thumbnailPath.exists())
                return;
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(thumbnailPath);
                // Saved as JPEG at quality 100, whatever the source format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                LogUtil.d(TAG, e.getMessage());
            } catch (IOException e) {
                LogUtil.d(TAG, e.getMessage());
            } finally {
                // Closes the stream when an earlier step threw before the close in the try block.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }


}

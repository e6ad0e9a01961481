/*
 * Uploads a batch of media items to OSS one at a time on a pool thread and reports each result to
 * a single registered listener. Callers get the lazily created singleton, register a listener with
 * init, then pass a list to sendImagesWithOSS. Each item goes into UploadController's queue, and a
 * run starts only when no item is executing. A run may encrypt the file first, then hands it to
 * the upload helper. Its completion callback fills in the item's URLs, notifies the listener,
 * deletes any encrypted copy and calls polling to start the next item.
 */
package com.cyviro.smart_message.widget.send_media_oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_utils.util_common.FileEnDecryptManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.StringUtils;
import util.toast.ToastUtil;

public class SendMediaManager {

    /**
     * Size of the most recent batch. The item index reported to the listener is allSize minus the
     * number of items still queued.
     */
    private int allSize;
    private static final String TAG = SendMediaManager.class.getSimpleName();

    private static SendMediaManager instance;
    private ExecutorService executorService;
    private UploadController uploadController;
    private MediaUploadListener mediaUploadListener;

    private SendMediaManager() {
        executorService = getExecutorService();
        uploadController = new UploadController();
    }

    /**
     * Replaces any earlier listener. One listener receives the callbacks for every batch.
     */
    public void init(MediaUploadListener mediaUploadListener) {
        instance.mediaUploadListener = mediaUploadListener;
    }

    /**
     * Every call overwrites allSize with this list's size. Items are queued in list order, and the
     * first one starts at once only if nothing is uploading.
     */
    public void sendImagesWithOSS(List<MediaBean> mediaBeans) {
        allSize = mediaBeans.size();
        for (MediaBean bean : mediaBeans) {
            uploadController.execute(bean);
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Clears only the queued items. The item already uploading carries on, and its callback's
        // call to polling then finds the queue empty and marks the controller idle.
        uploadController.reset();
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            // A SynchronousQueue holds no tasks, so each submit runs on an idle pool thread or on
            // a newly created one. The Integer.MAX_VALUE maximum means a submit is never refused
            // for lack of threads. Threads beyond the single core thread are reclaimed after 1200
            // idle seconds.
            executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 1200, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    threadFactory("SendMediaManager", false));
        }
        return executorService;
    }

    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every pool thread gets the same name, so thread dumps cannot tell them apart by
                // name.
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }


    /**
     * Creates the instance on the first call. The constructor also builds the thread pool and the
     * upload queue.
     */
    public static SendMediaManager getInstance() {
        if (instance == null) {
            instance = new SendMediaManager();
        }
        return instance;
    }

    // 依次上传队列中的文件，一次一个
    private class UploadController implements Runnable {
        /**
         * Pending items in upload order. execute, reset, cancel and polling all lock on this list
         * while they change it or executingImage.
         */
        final List<MediaBean> list = new ArrayList<>();
        /**
         * The item being uploaded. While it is non-null, execute only queues new items instead of
         * submitting another run.
         */
        MediaBean executingImage;

        UploadController() {
        }

        public void execute(MediaBean imageItem) {
            synchronized (list) {
                list.add(imageItem);
                // Only an item added while the controller is idle starts a run. Later items wait
                // until polling takes them.
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * 重置
         */
        public void reset() {
            synchronized (list) {
                list.clear();
            }
        }


        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MediaBean item = list.get(i);
                    list.remove(item);
                }
                if (list.size() == 0) {
                    executingImage = null;
                }
            }
        }

        /**
         * Called at the end of every run outcome. It takes the next queued item and resubmits this
         * same Runnable, or marks the controller idle so that the next execute starts a fresh run.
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
            final String sendPath;
            // The helper's return value becomes the path to send. An empty sendPath, including an
            // empty local path on an unencrypted item, takes the error branch below.
            if ("1".equals(executingImage.getEncryptType())) {//加密
                sendPath = FileEnDecryptManager.initEncryptBySection(executingImage.getLocalMediaPath());
            } else {
                sendPath = executingImage.getLocalMediaPath();
            }
            if(StringUtils.isEmpty(sendPath)){
                ToastUtil.showToast("文件加密失败！");
                if (instance.mediaUploadListener != null) {
                    // The error index passed here is always 0, while the success and failure
                    // callbacks compute a position from allSize.
                    instance.mediaUploadListener.error(0, "文件加密失败", executingImage);
                    // An empty queue means this was the last item, so the batch-finished callback
                    // fires before polling marks the controller idle.
                    if (list.size() == 0) {
                        instance.mediaUploadListener.allUpLoadFinish();
                    }
                }
                polling();
                return;
            }

            UpLoadMedia.upLoadMediaWithNameArea(sendPath, "", executingImage.getEncryption(), executingImage.getSaveFolderName(), new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The item's size becomes the byte total of the file actually sent, which for
                    // an encrypted item is the encrypted copy.
                    executingImage.setSize(String.valueOf(totalSize));
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Builds the object URL from the request's bucket name and object key under a
                    // fixed Qingdao region endpoint.
                    String rootUrl = "https://" + request.getBucketName() + "." + "oss-cn-qingdao.aliyuncs.com"
                            + "/" + request.getObjectKey();
                    //上传成功后重设数据-------------------------------------
                    executingImage.setLocalMediaPath(executingImage.getLocalMediaPath());//原始的本地地址
                    executingImage.setOriginalMediaUrl(rootUrl);//oss下载的地址
                    executingImage.setThumbnailMediaUrl("");
                    //回调接口
                    if (instance.mediaUploadListener != null) {
                        // Indexes are 1-based when all items were queued before the first upload
                        // finished. With allSize 3, the first item is removed before its run and 2
                        // remain, so it reports 1. The second reports 2 and the last reports 3.
                        instance.mediaUploadListener.itemUpLoadFinish(allSize - list.size(), executingImage);
                        if (list.size() == 0) {
                            instance.mediaUploadListener.allUpLoadFinish();
                        }
                    }

                    // Only the encrypted copy is deleted, and only after the listener has been
                    // called. When encryptType is not "1", sendPath is the original file, and it
                    // is left in place.
                    if("1".equals(executingImage.getEncryptType())) {
                        if (new File(sendPath).exists()) {
                            new File(sendPath).delete();
                        }
                    }

                    polling();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //上传失败后重设数据-------------------------------------
                    executingImage.setLocalMediaPath(executingImage.getLocalMediaPath());//原始的本地地址
                    // A failure is reported through itemUpLoadFinish, not error. The empty
                    // original URL is what separates it from a success.
                    executingImage.setOriginalMediaUrl("");//oss下载的地址
                    executingImage.setThumbnailMediaUrl("");
                    //回调接口
                    if (instance.mediaUploadListener != null) {
                        instance.mediaUploadListener.itemUpLoadFinish(allSize - list.size(), executingImage);
                        if (list.size() == 0) {
                            instance.mediaUploadListener.allUpLoadFinish();
                        }
                    }
                    if("1".equals(executingImage.getEncryptType())) {
                        if (new File(sendPath).exists()) {
                            new File(sendPath).delete();
                        }
                    }
                    polling();
                }
            });
        }
    }
}

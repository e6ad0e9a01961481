/*
 * Uploads media beans to object storage one at a time through a process-wide singleton.
 * sendImagesWithOSS queues beans in an UploadController, which submits itself to a thread pool for
 * the head item. Beans that already have an original URL are reported at once; the rest are
 * uploaded. After each item it calls itemUpLoadFinish, then allUpLoadFinish when nothing is
 * waiting, and then polls for the next bean. A failed upload drops everything still queued and
 * reports the combined error through ThreadUtil.executeMainThread.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyviro.smart_message.widget.sui_shou_pai.listener.RichImagesSendListener;
import com.zg.android_net.oss.UpLoadMedia;

import greendao.bean.RichMediaBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;

public class SendRichImagesManager {
    private static final String TAG = SendRichImagesManager.class.getSimpleName();

    /**
     * Created lazily by getInstance without locking; the listener is read through this field
     * rather than through the controller's outer instance.
     */
    private static SendRichImagesManager instance;
    /**
     * The initializer calls getExecutorService, which sees the field still null and builds the
     * pool. With core size 1, an unbounded maximum and a SynchronousQueue, a submit while every
     * thread is busy starts a new thread, and extra threads exit after 60 s idle.
     */
    private ExecutorService executorService = getExecutorService();
    private UploadController uploadController = new UploadController();
    private RichImagesSendListener richImagesSendListener;

    private SendRichImagesManager() {

    }

    /**
     * Each call replaces the listener; a null listener silences callbacks while uploads still go
     * on.
     */
    public void init(RichImagesSendListener richImagesSendListener) {
        instance.richImagesSendListener = richImagesSendListener;
    }

    /**
     * Beans start in list order; only the first one starts right away if the controller is idle.
     */
    public void sendImagesWithOSS(List<RichMediaBean> list) {
        for (RichMediaBean bean : list) {
            uploadController.execute(bean);
        }
    }


    /**
     * 重置
     */
    public void reset() {
        // Clears only the waiting beans. A bean already uploading still completes, then polling
        // finds the queue empty and goes idle.
        this.uploadController.reset();
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory("SendRichImagesManager", false));
        }
        return executorService;
    }

    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        // Every pool thread gets the same name and the given daemon flag.
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    public static SendRichImagesManager getInstance() {
        if (instance == null) {
            instance = new SendRichImagesManager();
        }
        return instance;
    }


    /**
     * A non-null executingImage means one bean is submitted or uploading. The list holds the beans
     * still waiting, and its lock guards both the list and the executingImage transitions.
     */
    private class UploadController implements Runnable {
        RichMediaBean executingImage;
        final List<RichMediaBean> list = new ArrayList<>();

        public UploadController() {
        }

        /**
         * Example: execute(A) while idle moves A into executingImage and submits. execute(B) while
         * A is in flight leaves B waiting until polling picks it.
         */
        public void execute(RichMediaBean bean) {
            synchronized (list){
                list.add(bean);
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        public void reset() {
            synchronized (list){
                for (Iterator<RichMediaBean> iter = list.iterator();
                     iter.hasNext(); ) {
                    iter.next();
                }
                list.clear();
            }
        }

        /**
         * Empties the waiting list. Since the list is then always empty, executingImage is
         * cleared, so the next execute starts a fresh task.
         */
        public void cancel(){
            synchronized (list){
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    RichMediaBean item = list.get(0);
                    list.remove(item);
                }

                if(list.size() == 0){
                    executingImage = null;
                }
            }
        }

        /**
         * Called after each finished item. It either starts the next waiting bean or marks the
         * controller idle so execute can submit again.
         */
        private void polling(){
            synchronized (list){
                if (list.size() > 0) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImage = null;
                }
            }
        }

        private boolean isQueueEmpty() {
            synchronized (list) {
                return list.isEmpty();
            }
        }

        @Override
        public void run() {
            // A bean that already has an original URL skips uploading and is reported finished
            // with index 0.
            if (StringUtils.isEmpty(executingImage.getOriginalMediaUrl())) {
                uploadImage();
            }else{
                if (instance.richImagesSendListener != null) {
                    instance.richImagesSendListener.itemUpLoadFinish(0, executingImage);
                    // Only waiting beans are counted; the current one has already been taken off
                    // the list, so the last bean triggers allUpLoadFinish.
                    if (isQueueEmpty()) {
                        instance.richImagesSendListener.allUpLoadFinish();
                    }
                }
                polling();
            }


        }

        public void uploadImage() {
            final String localPath = executingImage.getLocalMediaPath();
            // Success calls the listener directly on whichever thread runs the storage callback,
            // while failure goes through ThreadUtil.executeMainThread.
            UpLoadMedia.upLoadMediaWithName(localPath,executingImage.getMediaName(),new OSSProgressCallback() {
                @Override
                public void onProgress(Object o, long currentSize, long totalSize) {
                    // Each progress callback overwrites the bean's size with the total byte count
                    // as a string.
                    executingImage.setSize(String.valueOf(totalSize));
                }
            },new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The stored URL is a fixed prefix plus the object key; the thumbnail URL
                        // is cleared.
                        String originalUrl = "https://oss-bucket.example/" + request.getObjectKey();
                        executingImage.setLocalMediaPath(localPath);
                        executingImage.setOriginalMediaUrl(originalUrl);
                        executingImage.setThumbnailMediaUrl("");
                        if (instance.richImagesSendListener != null) {
                            instance.richImagesSendListener.itemUpLoadFinish(0, executingImage);
                            if (isQueueEmpty()) {
                                instance.richImagesSendListener.allUpLoadFinish();
                            }
                        }
                        polling();//继续上传下一张
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Calling cancel first abandons the rest of the batch and resets the
                        // controller, so the next send starts clean.
                        cancel();

                        // Both exception messages are joined, and a null exception adds nothing.
                        final String error = (clientExcepion == null ? "" : clientExcepion.getMessage()) + (serviceException == null ? "" : serviceException.getMessage());
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (instance.richImagesSendListener != null) {
                                    instance.richImagesSendListener.error(error);
                                }
                            }
                        });
                    }
                });
        }

        /**
         * Decodes the image at half resolution and writes a JPEG into the thumbnail directory
         * under the given name minus its last extension. It returns the file path, or null if
         * decoding or writing fails.
         */
        private String getThumbnailLocalPath(String originalPath,String name) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(originalPath, options);
            if (bitmap == null) {
                return null;
            }

            File finalSavePath = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);
            if(!finalSavePath.exists()){
                finalSavePath.mkdirs();
            }
            // Only the text after the last dot is removed: "a.b.jpg" becomes "a.b", and no new
            // extension is added.
            if (name.contains(".")) {
                name = name.substring(0, name.lastIndexOf("."));
            }
            File result = new File(finalSavePath + File.separator + name);

            int quality = 60;
            int maxQuality = 10;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);

            // Quality starts at 60 and drops by 10 while the output exceeds 10 KB (integer
            // division, so 10.9 KB passes). Example: 25 KB at 60, 18 at 50, 12 at 40 and 9 at 30
            // stops at 30. The loop stops at quality 0 whatever the size.
            while (os.toByteArray().length / 1024 > maxQuality && quality > 0) {
                os.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }

            //把图片保存到本地路径中
            try {
                FileOutputStream fos = new FileOutputStream(result);
                os.writeTo(fos);
                fos.flush();
                fos.close();
                return result.toString();
            } catch (FileNotFoundException e) {
                LogUtil.d(TAG, e.getMessage());
            } catch (IOException e) {
                LogUtil.d(TAG, e.getMessage());
            }
            return null;
        }
    }
}

/*
 * Writes bitmaps as PNG files into a camera cache directory on a background thread and posts a
 * HandClapSaveBitMapEvent for each file written or already present. A lazily created singleton
 * owns one executor and one Runnable. saveBitMap queues a job. The Runnable takes jobs in arrival
 * order and resubmits itself after each one until none are left. The pendingTribe lock guards both
 * the waiting list and the current job. cancelSave drops waiting jobs, but a job whose run has
 * already read it still completes.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import util.BaseUtil;
import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitMapSaveToSDCardManager {
    private Context context;
    private ExecutorService executorService;
    private SaveBitMapThread saveBitMapThread;

    /**
     * Takes the application context from BaseUtil and builds the executor and the single worker
     * once, since only the holder creates an instance.
     */
    private BitMapSaveToSDCardManager() {
        this.context = BaseUtil.getContext();
        executorService = getExecutorService();
        saveBitMapThread = new SaveBitMapThread();
    }

    public static BitMapSaveToSDCardManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the singleton is built lazily
     * and, by JVM class-loading rules, only once.
     */
    static class SingletonHolder {
        static BitMapSaveToSDCardManager sInstance = new BitMapSaveToSDCardManager();
    }

    /**
     * SynchronousQueue holds no tasks, so each submit goes to an idle thread or starts a new one.
     * Threads above the one core thread end after 120 seconds idle.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService =
                    new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                            120L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            threadFactory("BitMap To SDCard", false));

        }
        return executorService;
    }

    /**
     * Every thread gets the given name and daemon flag; the only caller passes false, so these
     * threads do not end with the app's daemon threads.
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
     * Returns at once; the write happens later on the executor and its result arrives as an event.
     */
    public void saveBitMap(HandClapImageOperateBean bitmap) {
        saveBitMapThread.execute(bitmap);
    }

    public void cancelSave(){
        saveBitMapThread.cancel();
    }

    /**
     * Acts as both the queue and the task. The same instance is submitted again for every job, so
     * run reads its job from shared state rather than from a parameter.
     */
    private class SaveBitMapThread implements Runnable {
        /**
         * pendingTribe holds jobs not yet started and is the lock object. A null executingTribe
         * means no run is scheduled.
         */
        final List<HandClapImageOperateBean> pendingTribe = new ArrayList<>();
        HandClapImageOperateBean executingTribe;

        @Override
        public void run() {
            // cancel() may clear executingTribe while this save runs and a new saveBitMap() may set it
            // again, so this run keeps the job it was started for.
            HandClapImageOperateBean tribe;
            synchronized (pendingTribe) {
                tribe = executingTribe;
            }
            if (tribe == null) {
                return;
            }
            // The file name is the media name, so two jobs with the same name map to one file and
            // the second only reports it.
            File file = BaseStorageUtils.getJCameraCacheDirectory(context);
            File fileUrl = new File(file + File.separator + tribe.getMediaBean().getMediaName());
            if (fileUrl.exists()) {
                // The first event argument is true when no further jobs are waiting.
                EventBus.getDefault().post(new Event.HandClapSaveBitMapEvent(pendingTribe.size() == 0, tribe.getMediaBean().getMediaName(), fileUrl.toString()));
                polling();
                return;
            } else {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileUrl);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    tribe.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
                    EventBus.getDefault().post(new Event.HandClapSaveBitMapEvent(pendingTribe.size() == 0, tribe.getMediaBean().getMediaName(), fileUrl.toString()));
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // polling sits in finally, so a failed write still moves on to the next job.
                    polling();
                }
            }
        }

        /**
         * Example: with an empty list and no current job, adding A makes A current and submits a
         * run. If B arrives while A runs, B waits until polling after A picks it up.
         */
        public void execute(HandClapImageOperateBean tribe) {
            synchronized (pendingTribe) {
                pendingTribe.add(tribe);
                if (executingTribe == null) {
                    executingTribe = pendingTribe.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Empties the waiting list and clears the current job, so the next execute starts a new
         * run.
         */
        public void reset() {
            synchronized (pendingTribe) {
                for (HandClapImageOperateBean bitmap : pendingTribe) {
                }
                pendingTribe.clear();
            }
            if (null != executingTribe) {
                executingTribe = null;
            }
        }

        /**
         * Removes every waiting job from the head. Once the list is empty, executingTribe is
         * cleared so the next saveBitMap submits a fresh run. A run already holding its job
         * finishes anyway.
         */
        public void cancel() {
            synchronized (pendingTribe) {
                int loop = pendingTribe.size();
                for(int i=0; i<loop; i++){
                    HandClapImageOperateBean bitmap = pendingTribe.get(0);
                    pendingTribe.remove(bitmap);
                }
                if(pendingTribe.size() == 0){
                    executingTribe = null;
                }
            }
        }

        /**
         * Called at the end of every run. It either makes the next waiting job current and
         * resubmits, or marks the worker idle.
         */
        private void polling() {
            synchronized (pendingTribe) {
                if (pendingTribe.size() > 0) {
                    executingTribe = pendingTribe.remove(0);
                    executorService.submit(this);
                } else {
                    pendingTribe.clear();
                    executingTribe = null;
                }
            }
        }
    }
}

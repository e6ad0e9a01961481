/*
 * Copies each group's do-not-disturb setting from the locally stored ImAttribute records to
 * RongIM, one group at a time. synGroupDisturb loads the records of the current user and hands
 * them to a lazily created SyncGroupDisturbController. The controller queues them and sends one
 * per task on a pool. The result callback of each request then pulls and submits the next one.
 * When every queued item has been counted, PrefManager.setSynGroupDisturbState records that the
 * sync finished. reset empties the queue and bumps a generation number so callbacks from requests
 * already sent are ignored.
 */
package com.cyviro.smart_message.common.manager;

import cache.PrefManager;

import com.im.base.RongIM;

import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.LogUtil;

/*
  个人数据刷新, 同步群消息免打扰设置
  1. 采用单例模式;
  2. 同步采用串行方式;
 */

public class RefreshPersonDataManager {

    private static RefreshPersonDataManager instance;

    private RefreshPersonDataManager() {
    }

    public static RefreshPersonDataManager getInstance() {
        // Created on the first call and then kept for the life of the process.
        if (instance == null) {
            instance = new RefreshPersonDataManager();
        }

        return instance;
    }

    /**
     * The initializer calls getExecutorService while this field is still null, so the pool is
     * built there.
     */
    private ExecutorService executorService = getExecutorService();

    private ExecutorService getExecutorService() {
        if (executorService == null) {

            // Core size 1 with no upper bound: the SynchronousQueue hands each task straight to a
            // thread and starts a new one if none is idle; extra idle threads end after 1200
            // seconds. The next task is only submitted from a callback, so one request is normally
            // in flight.
            executorService = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                    1200L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory("SendMediaManager", false));
        }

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
     * 功能描述: 数据同步
     * 返回值: void
     */
    public void synGroupDisturb() {  // 群消息免打扰
        List<ImAttribute> allImAttribute = DataCenter.instance().getAllImAttribute(PrefManager.getUserMessage().getId());//获取所有群的免打扰配置
        // An empty list starts nothing, so the finished flag is not set in that case.
        if(allImAttribute.size() > 0) {
            if(syncGroupDisturbController == null) {
                syncGroupDisturbController = new SyncGroupDisturbController();
            }
            syncGroupDisturbController.execute(allImAttribute);
        }
    }

    /**
     * Clears pending items and the current marker. A request already sent still gets its callback,
     * which is then ignored.
     */
    public void reset() {
        if (syncGroupDisturbController != null) {
            syncGroupDisturbController.reset();
        }
    }

    private SyncGroupDisturbController syncGroupDisturbController;
    private class SyncGroupDisturbController implements Runnable {  // 同步上传群免打扰设置
        /**
         * The item being sent now; null means idle, which is how execute decides whether to start
         * a new run.
         */
        ImAttribute executingImAttribute;
        final List<ImAttribute> list = new ArrayList<>();
        /**
         * size counts every item of the current run, including the one in flight; index counts the
         * callbacks received so far.
         */
        int size;
        int index;
        /**
         * Read by callbacks on other threads, hence volatile; a change marks all earlier requests
         * as stale.
         */
        volatile int generation;

        public void execute(List<ImAttribute> list) {
            synchronized (this.list) {
                this.list.addAll(list);
                // Example: execute with 3 items while idle sets size 3 and index 0, takes the
                // first and leaves 2 queued; a later call with 2 items while busy only raises size
                // to 5.
                if (executingImAttribute == null) {
                    index = 0;
                    size = this.list.size();
                    executingImAttribute = this.list.remove(0);
                    executorService.submit(this);
                } else {
                    size += list.size();
                }
            }
        }

        public void reset() {
            synchronized (list) {
                for(ImAttribute attribute : list){
                }
                list.clear();
                // Bumping the generation makes the runGeneration held by any pending callback
                // differ, so that callback returns without counting or polling.
                generation++;
            }
            if (executingImAttribute != null) {
                executingImAttribute = null;
            }
        }

        /**
         * Removes every queued item from the front and then marks the controller idle; a request
         * already sent still finishes and its callback still polls.
         */
        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ImAttribute attribute = list.get(0);
                    list.remove(attribute);
                }
                if (list.size() == 0) {
                    executingImAttribute = null;
                }
            }
        }

        /**
         * Called after each result: takes the next queued item and submits another run, or marks
         * idle when nothing is left.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingImAttribute = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImAttribute = null;
                }
            }
        }

        @Override
        public void run() {
            // Captured before the pause so that a reset during the 250 ms wait also makes this
            // run's callback return without effect.
            final int runGeneration = generation;
            try {
                Thread.sleep(250);
            } catch (Exception e) {
                LogUtil.e("SyncGroupDisturbController", e.getMessage());
            }
            // isDisturb true maps to DO_NOT_DISTURB and false to NOTIFY for the group conversation
            // with id beId.
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, executingImAttribute.beId, executingImAttribute.isDisturb ?// 免打扰/提醒
                    Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                    new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            if (runGeneration != generation) {
                                return;
                            }
                            index++;
                            // Only the callback that brings index up to size sets the flag.
                            // Example: with size 3 the third callback gives index 3; if that last
                            // one arrives through onError, the flag is not set.
                            if(index == size) {
                                PrefManager.setSynGroupDisturbState();
                            }
                            polling();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            if (runGeneration != generation) {
                                return;
                            }
                            // A failed group still counts and moves on, so one error does not stop
                            // the rest of the queue.
                            index++;
                            polling();
                        }
                    });
        }
    }


}

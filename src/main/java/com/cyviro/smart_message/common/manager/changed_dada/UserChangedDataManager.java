/*
 * Writes sync results for contacts, groups and conversation attributes with gathers into the local
 * database, one batch at a time for each kind. Each public save method creates its controller on
 * first use and adds the batch, listener and request time to three parallel lists. If the
 * controller is idle, it takes the head entry and submits itself to a shared thread pool. After
 * each run, polling takes the next entry or clears the executing state, so batches of one kind are
 * written in arrival order while the three kinds can run at once on different threads.
 */
package com.cyviro.smart_message.common.manager.changed_dada;

import cache.PrefManager;

import com.cyviro.smart_message.util.RobotDataUtils;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;

import greendao.bean.UserUpdateBean;
import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.LogUtil;
import util.StringUtils;

/**
 * description: 用户各项数据同步管理类
 * 包括：通讯录，群组，私聊列表等
 */

public class UserChangedDataManager {

    /**
     * Created by getInstance; the manager holds the three controllers, so their queues live as
     * long as this instance.
     */
    private static UserChangedDataManager instance;
    private ContactChangeController contactChangeController;
    private GroupSaveController groupSaveController;
    private GroupParaSaveController groupParaSaveController;
    /**
     * Set during field initialization: executorService is still null at that point, so
     * getExecutorService builds the pool.
     */
    private ExecutorService executorService = getExecutorService();

    /**
     * 获取实例
     */
    public static UserChangedDataManager getInstance() {
        // Creates the instance on the first call and returns the same one afterwards.
        if (instance == null) {
            instance = new UserChangedDataManager();
        }
        return instance;
    }

    private UserChangedDataManager() {
    }

    /**
     * 创建一个线程池
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            // Four core threads, an effectively unbounded maximum and a SynchronousQueue that
            // stores no tasks: each submit goes straight to an idle thread or starts a new one,
            // and threads beyond the four core ones stop after 60 seconds idle.
            executorService = new ThreadPoolExecutor(4, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory("UserChangedDataManager", false));
        }
        return executorService;
    }

    /**
     * Every pool thread gets the same name, and with daemon false here the pool threads keep the
     * JVM running while they are alive.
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
     * 通讯录相关缓存存储
     */
    public void ContactChangeSave(List<UserUpdateBean> contactList, long requestTime, ChangeDataSaveListener listener) {
        // The controller is created once and reused, so later calls join the same queue.
        if (contactChangeController == null) {
            contactChangeController = new ContactChangeController();
        }
        contactChangeController.execute(contactList, requestTime, listener);
    }

    /**
     * 群缓存存储
     */
    public void GroupSave(List<GroupListResponse.GroupAccountInfoBean> groups, ChangeDataSaveListener listener, long requestTime) {
        // Same lazy creation as for contacts; all group batches share this controller's queue.
        if (groupSaveController == null) {
            groupSaveController = new GroupSaveController();
        }
        groupSaveController.execute(groups, listener, requestTime);
    }

    /**
     * 会话属性及会话归集缓存存储
     */
    public void GatherAndConversationOperateSave(GatherAndConversationOperateResult result, ChangeDataSaveListener listener, long requestTime) {
        // Same lazy creation; all attribute and gather results share this controller's queue.
        if (groupParaSaveController == null) {
            groupParaSaveController = new GroupParaSaveController();
        }
        groupParaSaveController.execute(result, listener, requestTime);
    }

    /**
     * 通讯录变更
     */
    private class ContactChangeController implements Runnable {
        /**
         * Pending batches; listenerList and timeList are parallel lists, and the same index in
         * each belongs to one request. Adds and removes on all three happen inside the monitor of
         * list.
         */
        List<List<UserUpdateBean>> list = new ArrayList<>();
        List<ChangeDataSaveListener> listenerList = new ArrayList<>();
        /**
         * The batch handed to the pool; run reads these executing fields instead of taking
         * arguments.
         */
        List<UserUpdateBean> executingContactList;
        ChangeDataSaveListener executingListener;
        List<Long> timeList = new ArrayList<>();
        /**
         * Non-null from the moment a batch is submitted until polling finds the queue empty;
         * execute uses it as the busy flag.
         */
        Long executingTime;

        public ContactChangeController() {
        }

        /**
         * 推进更新通讯录事件
         */
        public void execute(List<UserUpdateBean> contactList, long requestTime, ChangeDataSaveListener listener) {
            synchronized (list) {
                list.add(contactList);
                listenerList.add(listener);
                // polling sets timeList to null once the queue drains, so execute rebuilds it
                // before the next add.
                if (timeList == null) {
                    timeList = new ArrayList<>();
                }
                timeList.add(requestTime);
                // A non-null executing time means a run is already submitted or in progress, so
                // the new request only waits in the lists. Otherwise the oldest entry, which is
                // this one, is started at once.
                if (executingTime == null) {
                    executingContactList = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * 重置队列
         */
        public void reset() {
            synchronized (list) {
                list.clear();
            }
            if (executingContactList != null) {
                executingContactList = null;
            }
            if (executingListener != null) {
                executingListener = null;
            }
            // Clearing executingTime lets the next execute start a run at once.
            executingTime = null;
        }

        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    List<UserUpdateBean> toCancel = list.get(i);
                    list.remove(toCancel);
                }
                // When the queue ends up empty, the parallel lists and executing state are cleared
                // so the next execute starts a new run.
                if (list.size() == 0) {
                    listenerList.clear();
                    timeList.clear();
                    executingContactList = null;
                    executingListener = null;
                    executingTime = null;
                }
            }
        }

        /**
         * Called at the end of each run on the pool thread: it dequeues the next request and
         * resubmits this same Runnable, or, when nothing waits, clears the executing state so the
         * next execute starts the work itself.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingContactList = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    listenerList.clear();
                    timeList.clear();
                    executingContactList = null;
                    executingListener = null;
                    executingTime = null;
                    timeList = null;
                }
            }
        }

        @Override
        public void run() {
            try {
                //更新帐号数据
                if (executingContactList != null && executingContactList.size() > 0) {
                    DataCenter.instance().setUpDataUserMessage(executingContactList);
                }

                if (executingTime != null) {
                    // The time is stored only after the write has returned, so a failing write
                    // leaves the previously saved contact time in preferences.
                    PrefManager.saveUpdataContactUserTime(executingTime);
                }

                if (executingListener != null) {
                    executingListener.onSuccess();
                }

            } catch (Exception e) {
                // Any exception from the write, the time save or the listener's onSuccess lands
                // here and is reported through onFile.
                LogUtil.e("UserChangedDataManager", e.getMessage());
                if (executingListener != null) {
                    executingListener.onFile(e.getMessage());
                }
            }
            // Runs after success and failure alike, so one failed batch does not stall the queue.
            polling();
        }
    }

    /**
     * 会话属性及会话归集变更
     */
    private class GroupParaSaveController implements Runnable {
        /**
         * Same parallel-list queue as the contact controller, with adds and removes inside the
         * monitor of list.
         */
        List<GatherAndConversationOperateResult> list = new ArrayList<>();
        List<ChangeDataSaveListener> listenerList = new ArrayList<>();
        GatherAndConversationOperateResult executingGroupPara;
        ChangeDataSaveListener executingListener;
        List<Long> timeList = new ArrayList<>();
        Long executingTime;

        public GroupParaSaveController() {
        }

        /**
         * 推进更新会话属性及会话归集事件
         */
        public void execute(GatherAndConversationOperateResult result, ChangeDataSaveListener listener, long requestTime) {
            synchronized (list) {
                list.add(result);
                listenerList.add(listener);
                timeList.add(requestTime);
                // Here the executing result, not the time, marks a run in progress; polling clears
                // it when the queue is empty.
                if (executingGroupPara == null) {
                    executingGroupPara = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * 重置队列
         */
        public void reset() {
            synchronized (list) {
                list.clear();
            }
            listenerList.clear();
            timeList.clear();
            if (executingGroupPara != null) {
                executingGroupPara = null;
            }
            if (executingListener != null) {
                executingListener = null;
            }
        }

        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GatherAndConversationOperateResult picToCancel = list.get(i);
                    list.remove(picToCancel);
                }
                listenerList.clear();
                timeList.clear();
                if (list.size() == 0) {
                    executingGroupPara = null;
                    executingListener = null;
                }
            }
        }

        /**
         * Same hand-off as the contact controller. The idle branch leaves executingTime as it was,
         * and the next execute overwrites it.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingGroupPara = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    listenerList.clear();
                    timeList.clear();
                    executingGroupPara = null;
                    executingListener = null;
                }
            }
        }

        @Override
        public void run() {
            // Both lists are read before the try, so run expects executingGroupPara to have been
            // set by execute or polling.
            List<ConversationTopAndDisturbBean> sessionList = executingGroupPara.getSessionList();
            List<GatherCreateResult> storageList = executingGroupPara.getStorageList();

            try {
                //会话置顶及免打扰属性
                if (sessionList != null && sessionList.size() > 0) {
                    List<ImAttribute> imAttributes = new ArrayList<>();
                    for (ConversationTopAndDisturbBean bean : sessionList) {
                        // The key is beId followed by accountId, so "g1" and "a1" give "g1a1".
                        // objectType 1 becomes "group" and any other value becomes "private".
                        // updateAt is a numeric string: it fills both timestamp arguments and
                        // becomes 0 when null. A non-numeric updateAt throws
                        // NumberFormatException, which aborts the whole result.
                        ImAttribute imAttribute = new ImAttribute(null, bean.getAccountId(), "", bean.getBeId(), bean.getIsTop() == 1, bean.getIsDisturb() == 1, bean.getBeId() + bean.getAccountId(), bean.getObjectType() == 1 ? "group" : "private", bean.getUpdateAt() == null ? 0 : Long.parseLong(bean.getUpdateAt()), bean.getUpdateAt() == null ? 0 : Long.parseLong(bean.getUpdateAt()));
                        imAttributes.add(imAttribute);
                    }
                    // All attributes of the result are written in one call after the loop.
                    DataCenter.instance().setImAttribute(imAttributes);
                }

                //会话归集
                if (storageList != null && storageList.size() > 0) {
                    List<ConversationGather> conversationGatherList = new ArrayList<>();
                    for (GatherCreateResult result : storageList) {
                        List<GatherConversationBean> relList = new ArrayList<>();
                        if (result.getRelList() != null && result.getRelList().size() > 0) {
                            List<String> beIds = new ArrayList<>();  //避免相同id
                            for (ServerSessionBean bean : result.getRelList()) {

                                // Duplicates within one gather's relList are dropped by the pair
                                // of beId and objectType. For example, "g1" with type 1 gives the
                                // key "g1and1", so a second "g1"/1 is skipped while "g1"/2 is
                                // kept. The lookup is a linear contains on a list.
                                if (!beIds.contains(bean.getBeId() + "and" + bean.getObjectType())) {
                                    beIds.add(bean.getBeId() + "and" + bean.getObjectType());
                                    GatherConversationBean gatherConversationBean = new GatherConversationBean(bean.getBeId(), bean.getObjectType() == 1 ? "group" : "private");
                                    relList.add(gatherConversationBean);
                                }
                            }
                        }
                        // The gather key joins accountId and id with "and", for example "a1and7".
                        // createAt and updateAt are numeric strings that default to 0 when null,
                        // and updateAt fills two timestamp arguments. isDelete 1 maps to true.
                        ConversationGather conversationGather = new ConversationGather(null, result.getAccountId() + "and" + result.getId(), result.getAccountId(), result.getId(), result.getName(), "", relList, result.getCreateAt() == null ? 0 : Long.parseLong(result.getCreateAt()), result.getIsTop() == 1, result.getUpdateAt() == null ? 0 : Long.parseLong(result.getUpdateAt()), false, 0L, result.getUpdateAt() == null ? 0 : Long.parseLong(result.getUpdateAt()), result.getIsDelete() == 1, result.getBelongSubgroup());
                        conversationGatherList.add(conversationGather);
                    }
                    // All gathers of the result are written in one updateGather call, after the
                    // attribute write.
                    DataCenter.instance().updateGather(conversationGatherList);
                }

                //更新时间
                PrefManager.saveUpdateGatherConOperateTime(executingTime);

            } catch (Exception e) {
                // A failure in either step skips the time save. The attribute write has already
                // run when the gather step is the one that fails.
                LogUtil.e("UserChangedDataManager", e.getMessage());
                if (executingListener != null) {
                    executingListener.onFile(e.getMessage());
                }
                // The early return keeps onSuccess from firing after onFile; polling still runs so
                // queued results continue.
                polling();
                return;
            }

            // Reached only when the writes above succeeded. A non-null listener gets onSuccess
            // here.
            if (executingListener != null) {
                executingListener.onSuccess();
            }
            polling();
        }
    }

    /**
     * 群缓存存储信息
     */
    private class GroupSaveController implements Runnable {
        /**
         * Queue of group batches with parallel listener and time lists; as in the contact
         * controller, executingTime is the busy flag.
         */
        List<List<GroupListResponse.GroupAccountInfoBean>> list = new ArrayList<>();
        List<ChangeDataSaveListener> listenerList = new ArrayList<>();
        List<GroupListResponse.GroupAccountInfoBean> executingGroups;
        ChangeDataSaveListener executingListener;
        List<Long> timeList = new ArrayList<>();
        Long executingTime;

        public GroupSaveController() {
        }

        /**
         * 推进更新群列表事件
         */
        public void execute(List<GroupListResponse.GroupAccountInfoBean> groups, ChangeDataSaveListener listener, long requestTime) {
            synchronized (list) {
                list.add(groups);
                listenerList.add(listener);
                timeList.add(requestTime);
                if (executingTime == null) {
                    executingGroups = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * 重置队列
         */
        public void reset() {
            synchronized (list) {
                list.clear();
            }
            if (executingGroups != null) {
                executingGroups = null;
            }
            if (executingListener != null) {
                executingListener = null;
            }
        }

        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    List<GroupListResponse.GroupAccountInfoBean> picToCancel = list.get(i);
                    list.remove(picToCancel);
                }
                if (list.size() == 0) {
                    executingGroups = null;
                    executingListener = null;
                }
            }
        }

        /**
         * When the queue is empty, executingTime is cleared, which lets execute start the next
         * batch directly.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingGroups = list.remove(0);
                    executingListener = listenerList.remove(0);
                    executingTime = timeList.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingGroups = null;
                    executingListener = null;
                    executingTime = null;
                }
            }
        }

        @Override
        public void run() {
            // A null or empty batch writes nothing; the else branch below still acknowledges it.
            if (executingGroups != null && executingGroups.size() > 0) {
                try {
                    List<GroupInfo> groupInfoList = new ArrayList<>();
                    List<GroupAccount> groupAccountList = new ArrayList<>();
                    List<GroupOtherInfo> otherInfoList = new ArrayList<>();
                    // The current user's id is part of several keys below, so each stored row is
                    // scoped to this user.
                    String myId = PrefManager.getUserMessage().getId();
                    for (GroupListResponse.GroupAccountInfoBean bean : executingGroups) {

                        long joinTime = 0;
                        // joinTime is a numeric string; empty or unparsable values leave 0 and do
                        // not fail the batch.
                        if (!StringUtils.isEmpty(bean.joinTime)) {
                            try {
                                joinTime = Long.parseLong(bean.joinTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The key is the group id followed by the user id, so "g1" and "u1" give
                        // "g1u1".
                        GroupOtherInfo groupOtherInfo = new GroupOtherInfo(null, bean.getId(), myId, joinTime, bean.getId() + myId);
                        otherInfoList.add(groupOtherInfo);

                        long createAt = 0;
                        // A groupNumber of 0 is recomputed as one plus admins plus members, with
                        // null lists counting as 0. For example, 2 admins and 5 members give 1 + 2
                        // + 5 = 8.
                        int groupNumber = bean.getGroupNumber() == 0 ? (1 + (bean.getGroupAdmins() == null ? 0 : bean.getGroupAdmins().size()) + +(bean.getGroupMembers() == null ? 0 : bean.getGroupMembers().size())) : bean.getGroupNumber();
                        if (!StringUtils.isEmpty(bean.createAt)) {
                            // createAt is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in UTC,
                            // using a new formatter for each group. A parse failure leaves 0.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            try {
                                createAt = simpleDateFormat.parse(bean.createAt).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // isDelete 2 maps to the deleted flag. Each row also stores the request
                        // time and the key of group id plus user id.
                        GroupInfo groupInfo = new GroupInfo(null, bean.id, bean.name, bean.corpId, bean.corpName,
                                bean.deptId, bean.type, bean.onlyOwnerManage, bean.onlyOwnerAtAll, bean.onlyOwnerUpdate,
                                bean.freshViewHistory, bean.userLimit, bean.owner, bean.creator, bean.comment, myId, groupNumber,
                                bean.id + myId, bean.isDelete == 2, executingTime, createAt);

                        groupInfoList.add(groupInfo);
                        // The group's existing accounts are loaded before the new rows are built,
                        // so counters stored on them can be carried over.
                        List<GroupAccount> realGroupAccounts = DataCenter.instance().getGroupAccountList(bean.id); //原有的群成员

                        if (bean.groupAdmins != null) {
                            for (String groupAdmin : bean.groupAdmins) {
                                // Admins get role code 2, members get 3 and the owner gets 1. Each
                                // row's key is the group id plus the account id, and the @ time
                                // and @ count start at 0.
                                GroupAccount groupAccount = new GroupAccount(null, bean.id, bean.corpId, 2, groupAdmin, bean.id + groupAdmin, 0, 0L);
                                // When an existing row equals the new one under GroupAccount's
                                // equals, its last @ time and @ count are copied over instead of
                                // staying at 0.
                                if (realGroupAccounts != null && realGroupAccounts.size() > 0 && realGroupAccounts.contains(groupAccount)) { //原数据中的@时间及@多少次延续
                                    groupAccount.setLastAtTime(realGroupAccounts.get(realGroupAccounts.indexOf(groupAccount)).getLastAtTime());
                                    groupAccount.setAtTimes(realGroupAccounts.get(realGroupAccounts.indexOf(groupAccount)).getAtTimes());
                                }
                                groupAccountList.add(groupAccount);
                            }
                        }
                        if (bean.groupMembers != null) {
                            for (String groupMember : bean.groupMembers) {
                                GroupAccount groupAccount = new GroupAccount(null, bean.id, bean.corpId, 3, groupMember, bean.id + groupMember, 0, 0L);
                                if (realGroupAccounts != null && realGroupAccounts.size() > 0 && realGroupAccounts.contains(groupAccount)) {
                                    groupAccount.setLastAtTime(realGroupAccounts.get(realGroupAccounts.indexOf(groupAccount)).getLastAtTime());
                                    groupAccount.setAtTimes(realGroupAccounts.get(realGroupAccounts.indexOf(groupAccount)).getAtTimes());
                                }
                                groupAccountList.add(groupAccount);
                            }
                        }
                        // The owner row is built without the carry-over, so its @ time and count
                        // stay 0.
                        GroupAccount owner = new GroupAccount(null, bean.id, bean.corpId, 1, bean.owner, bean.id + bean.owner, 0, 0L);
                        groupAccountList.add(owner);

                        //添加群关联的机器人
                        RobotDataUtils robotDataUtils = new RobotDataUtils();
                        // Robots are saved group by group inside the loop, before the group rows,
                        // so they are already written if a later step throws.
                        List<GroupRobot> groupRobotList = robotDataUtils.getGroupRobotList(bean.id, bean.getGroupRobots());
                        if (groupRobotList != null) {
                            DataCenter.instance().saveGroupRobotList(groupRobotList);
                        }
                    }

                    //群存储
                    if (groupInfoList != null && groupInfoList.size() > 0)
                        DataCenter.instance().saveGroupInfo(groupInfoList);
                    // The bulk saves run after every group is built; the time is saved and
                    // onSuccess is sent only if all of them return.
                    if (groupAccountList != null && groupAccountList.size() > 0)
                        DataCenter.instance().saveGroupAccount(groupAccountList, false, "");
                    if (otherInfoList != null && otherInfoList.size() > 0)
                        DataCenter.instance().saveGroupOtherInfoList(otherInfoList);
                    PrefManager.saveUpdateIncrementGroupTime(executingTime);
                    if (executingListener != null) {
                        executingListener.onSuccess();
                    }
                } catch (Exception e) {
                    // On failure the increment time is left unchanged and the listener gets
                    // onFile.
                    LogUtil.e("UserChangedDataManager", e.getMessage());
                    if (executingListener != null) {
                        executingListener.onFile(e.getMessage());
                    }
                }
            } else {
                // For an empty batch, the time is saved only when a listener was given, and after
                // its onSuccess.
                if (executingListener != null) {
                    executingListener.onSuccess();
                    PrefManager.saveUpdateIncrementGroupTime(executingTime);
                }
            }
            // Runs on every path, including failure, so the next queued batch is taken.
            polling();
        }
    }
}

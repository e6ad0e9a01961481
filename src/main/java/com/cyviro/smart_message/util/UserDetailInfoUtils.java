/*
 * Fetches user details and group details from the server, one request at a time per kind, stores
 * the results through DataCenter and announces them on the RongContext event bus. Callers go
 * through the singleton's getUserDetailInfo or getGroupInfo, each handing the id to its own
 * Runnable worker. The worker queues ids without duplicates, submits itself to the shared pool
 * when idle, and after each reply calls polling to take the next id or go idle. The id in flight
 * lives in a worker field, so each reply must be handled before polling replaces it.
 */
package com.cyviro.smart_message.util;

import android.support.annotation.Nullable;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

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

import util.StringUtils;

public class UserDetailInfoUtils {

    /**
     * Each worker is created on first use and reused afterwards, so its queue lives as long as the
     * singleton.
     */
    private UserDetailInfoThread userDetailInfoThread = null;
    private GroupInfoThread groupInfoThread = null;

    /**
     * The executorService field has no initializer, so the pool assigned here is kept after
     * construction.
     */
    private UserDetailInfoUtils() {
        executorService = getExecutorService();
    }

    /**
     * 获得单例
     *
     * @return 单例
     */
    public static UserDetailInfoUtils getInstance() {
        return UserDetailInfoUtils.SingletonHolder.sInstance;
    }

    /**
     * 开启一个子线程，去获取用户的详细信息
     */
    private ExecutorService executorService;

    /**
     * Lazily builds a pool with 2 core threads, no practical upper bound and a SynchronousQueue
     * that holds no tasks, so each submit runs on an idle thread or starts a new one; threads
     * above the core two end after 60 seconds idle. run only starts an asynchronous request and
     * returns, so pool threads are held briefly.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory("User Info", false));
        }
        return executorService;
    }

    /**
     * All threads share one name, and the only caller passes false, so they are ordinary
     * non-daemon threads.
     */
    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            public Thread newThread(@Nullable Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * 获取用户详细信息
     */
    public void getUserDetailInfo(String accountId) {
        // Ids that StringUtils.isEmpty rejects are ignored; otherwise the id joins the user queue
        // and a fetch starts if none is in flight.
        if (!StringUtils.isEmpty(accountId)) {
            if (userDetailInfoThread == null) {
                userDetailInfoThread = new UserDetailInfoThread();
            }
            userDetailInfoThread.execute(accountId);
        }
    }

    /**
     * 获取群基本信息
     */
    public void getGroupInfo(String groupId) {
        // Same entry rule as getUserDetailInfo, feeding the group worker instead.
        if (!StringUtils.isEmpty(groupId)) {
            if (groupInfoThread == null) {
                groupInfoThread = new GroupInfoThread();
            }
            groupInfoThread.execute(groupId);
        }
    }

    /**
     * The JVM initializes this holder on the first getInstance call, and class initialization runs
     * once, so concurrent first calls get the same instance.
     */
    static class SingletonHolder {
        static UserDetailInfoUtils sInstance = new UserDetailInfoUtils();
    }

    /**
     * Serial fetcher for user details: executingAccountId is the id in flight, or null when idle,
     * and accountIds holds pending ids in arrival order. execute, polling and cancel change both
     * under the accountIds lock; run and the reply callbacks read executingAccountId without it.
     */
    private class UserDetailInfoThread implements Runnable {

        String executingAccountId;
        final List<String> accountIds = new ArrayList<>();

        @Override
        public void run() {

            // The request is subscribed on the io scheduler, so run returns at once and the reply
            // arrives later on an io thread; the three trailing arguments are passed as null.
            RetrofitHandler.getService(LoginInterface.class)
                    .getIsHideUserOrganizationInfo(executingAccountId, null, null, null)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<UserMessage> result) {
                            super.onSuccess(result);
                            UserMessage userMessage = result.getData();
                            if (userMessage != null) {
                                // externalContacts equal to 1 stores the user as an external
                                // contact and clears company data stored for them; any other value
                                // deletes the external contact entry and writes the user into the
                                // organization directory.
                                if (userMessage.getExternalContacts() == 1) {
                                    DataCenter.instance().saveExternalContactsMessage(userMessage);//存到外部联系人
                                    DataCenter.instance().clearUserCompanyInfo(userMessage.getId());//清除此人以前的组织信息
                                } else {
                                    DataCenter.instance().deleteExternalContacts(userMessage.getId());
                                    DataCenter.instance().setUpDataUserMessage(userMessage);//存到组织通讯录
                                }

                                // Posted before polling because polling overwrites
                                // executingAccountId with the next id.
                                RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(executingAccountId, userMessage.getNickName()));
                            }
                            // A null user still advances the queue but posts no event.
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // Failure still posts the refresh event for this id, with an empty
                            // nickname, and then advances the queue.
                            RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(executingAccountId, ""));
                            polling();
                        }
                    });

        }

        /**
         * Adds the id unless it is already pending, then starts a fetch only when none is in
         * flight. The id being fetched is no longer in the list, so asking for it again queues a
         * second fetch: execute("a") starts a, and another execute("a") while it runs queues a
         * again.
         */
        public void execute(String accountId) {
            synchronized (accountIds) {
                if (!accountIds.contains(accountId)) {
                    accountIds.add(accountId);
                }
                if (executingAccountId == null && accountIds.size() > 0) {
                    executingAccountId = accountIds.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Drops every pending id and marks the worker idle, clearing executingAccountId outside
         * the lock. A reply still in flight will later call polling, and an execute in the
         * meantime submits a new fetch at once.
         */
        public void reset() {
            synchronized (accountIds) {
                for (String msg : accountIds) {
                }
                accountIds.clear();
            }
            if (executingAccountId != null) {
                executingAccountId = null;
            }
        }

        /**
         * Removes the front entry count times, which empties the list because ids are never
         * duplicated, and then clears executingAccountId; unlike reset, both happen under the
         * lock.
         */
        public void cancel() {
            synchronized (accountIds) {
                for (int i = 0, count = accountIds.size(); i < count; i++) {
                    String msg = accountIds.get(0);
                    accountIds.remove(msg);
                }
                if (accountIds.size() == 0) {
                    executingAccountId = null;
                }
            }
        }

        /**
         * Called once per reply: takes the next pending id and resubmits this worker, or goes idle
         * by nulling executingAccountId so the next execute starts a fetch.
         */
        private void polling() {
            synchronized (accountIds) {
                if (accountIds.size() > 0) {
                    executingAccountId = accountIds.remove(0);
                    executorService.submit(this);
                } else {
                    accountIds.clear();
                    executingAccountId = null;
                }
            }
        }
    }

    /**
     * Group counterpart of UserDetailInfoThread with the same queue rules; each reply rebuilds the
     * stored group, writes a placeholder row, or only announces the conversation.
     */
    private class GroupInfoThread implements Runnable {

        String executingGroupId;
        final List<String> groupIds = new ArrayList<>();

        @Override
        public void run() {
            // Unlike GroupUtils, which sends corpId, this request sends the current account id
            // alongside the group id.
            Map<String, String> map = new HashMap<>();
            map.put("id", executingGroupId);
            map.put("accountId", PrefManager.getUserMessage().getId());
            RetrofitHandler.getService(RongIMGroupInterface.class)
                    .getGroupManageMessage(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<GroupListResponse.GroupAccountInfoBean> result) {
                            super.onSuccess(result);
                            // Read once per reply and used for the join time, the old-row lookup
                            // and the placeholder key.
                            String accountId = PrefManager.getUserMessage().getId();
                            if (result.getData() != null) {

                                GroupListResponse.GroupAccountInfoBean data = result.getData();
                                List<GroupAccount> mGroupAccountData = new ArrayList<>();

                                long inGroupTime = 0;
                                if (!StringUtils.isEmpty(data.joinTime)) {
                                    try {
                                        inGroupTime = Long.parseLong(data.joinTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (inGroupTime != 0) {
                                    GroupOtherInfo groupOtherInfo = new GroupOtherInfo(
                                            null,
                                            data.getId(),
                                            accountId,
                                            inGroupTime,
                                            data.getId() + accountId
                                    );
                                    DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                                }

                                // Same count rule as GroupUtils: a non-zero groupNumber, else 1
                                // for the owner plus admins plus members.
                                int count;
                                if (data.getGroupNumber() != 0) {
                                    count = data.getGroupNumber();
                                } else {
                                    int groupAdminNumber = result.getData().getGroupAdmins() == null ? 0 : result.getData().getGroupAdmins().size();
                                    int groupUserNumber = result.getData().getGroupMembers() == null ? 0 : result.getData().getGroupMembers().size();
                                    int owner = 1;
                                    count = owner + groupAdminNumber + groupUserNumber;
                                }

                                GroupInfo group = new GroupInfo(
                                        null,
                                        data.id,
                                        data.name,
                                        data.corpId,
                                        data.corpName,
                                        data.deptId,
                                        data.type,
                                        data.onlyOwnerManage,
                                        data.onlyOwnerAtAll,
                                        data.onlyOwnerUpdate,
                                        data.freshViewHistory,
                                        data.userLimit,
                                        data.owner,
                                        data.creator,
                                        data.comment,
                                        PrefManager.getUserMessage().getId(),
                                        count, data.id + accountId,
                                        false
                                );

                                if (data.groupMembers != null) {
                                    for (String str : data.groupMembers) {
                                        GroupAccount mAccountData = new GroupAccount(
                                                null,
                                                data.id,
                                                data.corpId,
                                                3,
                                                str,
                                                data.id + str,
                                                0,
                                                0
                                        );
                                        mGroupAccountData.add(mAccountData);
                                    }
                                }

                                GroupAccount mAccountData = new GroupAccount(
                                        null,
                                        data.id,
                                        data.corpId,
                                        1,
                                        data.owner,
                                        data.id + data.owner,
                                        0,
                                        0
                                );

                                mGroupAccountData.add(mAccountData);

                                // Old accounts are looked up by executingGroupId, the requested
                                // id, whereas the robot rows below use data.id from the reply.
                                List<GroupAccount> mOldGroupAccount = DataCenter.instance().getGroupAccountList(executingGroupId);
                                if (mOldGroupAccount != null && mOldGroupAccount.size() > 0) {
                                    for (GroupAccount info : mOldGroupAccount) {
                                        if (info.getAtTimes() > 0 && mGroupAccountData.contains(info)) {
                                            mGroupAccountData.get(mGroupAccountData.indexOf(info)).setAtTimes(info.getAtTimes());
                                        }
                                        if (info.getLastAtTime() > 0 && mGroupAccountData.contains(info)) {
                                            mGroupAccountData.get(mGroupAccountData.indexOf(info)).setLastAtTime(info.getLastAtTime());
                                        }
                                    }
                                    DataCenter.instance().removeGroupAccount(mOldGroupAccount);
                                }

                                // Here the old GroupInfo is removed after the account merge, and
                                // the group row is saved before the account rows, the reverse of
                                // the order in GroupUtils.
                                GroupInfo mOldGroupData = DataCenter.instance().getGroupInfo(accountId, executingGroupId);
                                DataCenter.instance().removeGroupInfo(mOldGroupData);

                                DataCenter.instance().saveGroupInfo(group);
                                DataCenter.instance().saveGroupAccount(mGroupAccountData, false, executingGroupId);

                                DataCenter.instance().deleteGroupRobot(data.id);
                                List<GroupRobot> groupRobotList = new RobotDataUtils().getGroupRobotList(data.id, data.getGroupRobots());
                                if (groupRobotList != null) {
                                    DataCenter.instance().saveGroupRobotList(groupRobotList);
                                }

                                RongIM.getInstance().refreshGroupInfoCache(new Group(group.getGroupId(), group.getGroupName(), null));
                                // After storing, the group conversation is announced on the event
                                // bus with the requested id.
                                RongContext.getInstance().getEventBus().post(new Event.AddConversation(Conversation.ConversationType.GROUP, executingGroupId));
                            } else {
                                // Null data saves a placeholder under the same id-plus-account
                                // key: empty strings, zero flags and count, 3000 in the userLimit
                                // slot and true as the last argument, then clears the group's
                                // unread status; no old rows are removed first.
                                GroupInfo group = new GroupInfo(
                                        null,
                                        executingGroupId,
                                        "",
                                        "",
                                        "",
                                        "",
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        3000,
                                        "",
                                        "",
                                        "",
                                        accountId,
                                        0, executingGroupId + accountId,
                                        true
                                );
                                DataCenter.instance().saveGroupInfo(group);
                                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, executingGroupId, null);
                            }

                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // A cause whose message is anything other than M_U_019 leads to the
                            // placeholder row and cleared unread status; no cause at all, or
                            // exactly that message, leads only to the AddConversation event, so an
                            // exception with a null cause takes the else branch.
                            if (e.getCause() != null && !"M_U_019".equals(e.getCause().getMessage())) {
                                GroupInfo group = new GroupInfo(
                                        null,
                                        executingGroupId,
                                        "",
                                        "",
                                        "",
                                        "",
                                        0,
                                        0,
                                        0,
                                        0,
                                        0,
                                        3000,
                                        "",
                                        "",
                                        "",
                                        PrefManager.getUserMessage().getId(),
                                        0, executingGroupId + PrefManager.getUserMessage().getId(),
                                        true
                                );
                                DataCenter.instance().saveGroupInfo(group);
                                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, executingGroupId, null);
                            } else {
                                RongContext.getInstance().getEventBus().post(new Event.AddConversation(Conversation.ConversationType.GROUP, executingGroupId));
                            }

                            // Both outcomes end in polling, so a failed group does not hold back
                            // later ids.
                            polling();
                        }
                    });
        }

        /**
         * Same rule as UserDetailInfoThread.execute: pending duplicates are skipped, but the group
         * in flight can be queued again.
         */
        public void execute(String groupId) {
            synchronized (groupIds) {
                if (!groupIds.contains(groupId)) {
                    groupIds.add(groupId);
                }
                if (executingGroupId == null && groupIds.size() > 0) {
                    executingGroupId = groupIds.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Clears pending groups and marks the worker idle, with executingGroupId cleared outside
         * the lock, so a pending reply's polling and a new execute can overlap.
         */
        public void reset() {
            synchronized (groupIds) {
                for (String msg : groupIds) {
                }
                groupIds.clear();
            }
            if (executingGroupId != null) {
                executingGroupId = null;
            }
        }

        /**
         * Empties the pending list under the lock, then marks the worker idle.
         */
        public void cancel() {
            synchronized (groupIds) {
                for (int i = 0, count = groupIds.size(); i < count; i++) {
                    String msg = groupIds.get(0);
                    groupIds.remove(msg);
                }
                if (groupIds.size() == 0) {
                    executingGroupId = null;
                }
            }
        }

        /**
         * Takes the next pending group and resubmits, or goes idle so the next execute starts a
         * fetch.
         */
        private void polling() {
            synchronized (groupIds) {
                if (groupIds.size() > 0) {
                    executingGroupId = groupIds.remove(0);
                    executorService.submit(this);
                } else {
                    groupIds.clear();
                    executingGroupId = null;
                }
            }
        }
    }
}

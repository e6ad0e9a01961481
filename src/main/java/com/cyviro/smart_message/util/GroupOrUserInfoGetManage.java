/*
 * Runs user-detail and group-info fetches one at a time through a process-wide singleton, so at
 * most one request of each kind is started at a time. The public methods lazily create a worker,
 * which queues the id and, when idle, submits itself to the shared thread pool. A worker's run
 * either answers from local data or makes a Retrofit call, and its callbacks end with polling,
 * which dequeues the next id and resubmits, or marks the worker idle by nulling its executing id.
 * Group results are written into DataCenter tables and announced through event bus posts.
 */
package com.cyviro.smart_message.util;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GroupMessageResultWithLeaveIndex;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;
import greendao.util.GetUserDetailTarget;

import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import util.StringUtils;

/**
 * 用户信息及群组信息单例管理，按顺序逐个从服务器获取
 */

public class GroupOrUserInfoGetManage {
    /**
     * Created on the first request and reused for the life of the singleton, so its queue persists
     * across calls.
     */
    private UserDetailInfoThread userDetailInfoThread = null;
    private GroupInfoThread groupInfoThread = null;
    /**
     * The initializer runs while executorService is still null, so getExecutorService builds the
     * pool and this assignment stores that same pool.
     */
    private ExecutorService executorService = getExecutorService();

    private GroupOrUserInfoGetManage() {

    }

    /**
     * 获得单例对象
     *
     * @return
     */
    public static GroupOrUserInfoGetManage getInstance() {
        return GroupOrUserInfoGetManage.SingletonHolder.sInstance;
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            // With a SynchronousQueue, each submit goes straight to an idle thread or starts a new
            // one. Threads above the two core threads die after 60 seconds idle. Since each worker
            // keeps about one task outstanding, usually only a couple of threads exist.
            executorService = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory("User Info", false));
        }
        return executorService;
    }

    /**
     * Every thread gets the same name and the given daemon flag.
     */
    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * The holder is initialized only when getInstance first touches it, and class initialization
     * creates the instance exactly once.
     */
    static class SingletonHolder {
        static GroupOrUserInfoGetManage sInstance = new GroupOrUserInfoGetManage();
    }

    /**
     * 从服务器拿相关会员详细信息
     *
     * @param target
     */
    public void getTheUserDetailInfoFromServer(String account_id, GetUserDetailTarget target) {
        // An empty id is dropped, and its target is never recorded or notified.
        if (StringUtils.isEmpty(account_id)) {
            return;
        }
        if (userDetailInfoThread == null) {
            userDetailInfoThread = new UserDetailInfoThread();
        }
        userDetailInfoThread.execute(account_id, target);
    }

    /**
     * 从服务器获得群组信息
     *
     * @param groupID
     */
    public void getTheGroupInfoDataFromServer(String groupID) {
        if (StringUtils.isEmpty(groupID)) {
            return;
        }
        if (groupInfoThread == null) {
            groupInfoThread = new GroupInfoThread();
        }
        groupInfoThread.execute(groupID);
    }

    /**
     * Worker for user details. accountIds and refreshTargetList are parallel queues, both guarded
     * by the accountIds lock, and their i-th entries belong together. Unlike group ids, duplicate
     * account ids are queued again.
     */
    private class UserDetailInfoThread implements java.lang.Runnable {
        final List<String> accountIds;
        List<GetUserDetailTarget> refreshTargetList;
        String executingAccountId;
        GetUserDetailTarget executingGetUserDetailTarget;

        public UserDetailInfoThread() {
            accountIds = new ArrayList<>();
            refreshTargetList = new ArrayList<>();
        }

        public void run() {
            // Local data is checked first; a hit posts the refresh event without any network call.
            final EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountIdDefaultNull(executingAccountId);
            if (userInfo != null) {
                // The cached path fills the name slots with fullName and nickName, while the
                // network path below uses nickName and latterTwoName in those positions.
                RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(executingAccountId, userInfo.getFullName(), userInfo.getAvatar(), userInfo.getNickName(), executingGetUserDetailTarget));
                polling();
                return;
            }
            RetrofitHandler.getService(LoginInterface.class)
                    .getUserDetailMessage(executingAccountId)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<UserMessage> result) {
                            // When the data is null, no event is posted. A failure to store the
                            // message is logged and the event is still posted. The queue advances.
                            super.onSuccess(result);
                            try {
                                UserMessage userMessage = result.getData();
                                if (userMessage != null) {
                                    try {
                                        DataCenter.instance().setUpDataUserMessage(userMessage);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(executingAccountId, userMessage.getNickName(), userMessage.getAvatar(), userMessage.getLatterTwoName(), executingGetUserDetailTarget));
                                }

                            } catch (Exception e) {
                            }
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // On failure no event is posted; the queue still advances so later ids
                            // are served.
                            polling();
                        }
                    });

        }


        /**
         * For example, execute("a", t1) while idle makes "a" executing and submits the worker.
         * execute("b", t2) while "a" is running only queues "b", which polling picks up once "a"
         * finishes.
         */
        public void execute(String accountId, GetUserDetailTarget target) {
            synchronized (accountIds) {
                accountIds.add(accountId);
                refreshTargetList.add(target);
                //全程只有一个请求，当前没有在请求时才去请求，按顺序执行
                if (executingAccountId == null && accountIds.size() > 0) {
                    executingAccountId = accountIds.remove(0);
                    if (refreshTargetList.size() > 0) {
                        executingGetUserDetailTarget = refreshTargetList.remove(0);
                    }
                    executorService.submit(this);
                }
            }
        }

        /**
         * Called once the current request is finished. With an empty queue, executingAccountId
         * becomes null so the next execute starts work again. executingGetUserDetailTarget keeps
         * its old value until the next id is dequeued.
         */
        private void polling() {
            synchronized (accountIds) {
                if (accountIds.size() > 0) {
                    executingAccountId = accountIds.remove(0);
                    if (refreshTargetList.size() > 0) {
                        executingGetUserDetailTarget = refreshTargetList.remove(0);
                    }
                    executorService.submit(this);
                } else {
                    accountIds.clear();
                    executingAccountId = null;
                }
            }
        }
    }

    /**
     * Worker for group info. Pending ids are kept unique, but the executing id is no longer in
     * groupIds, so the same group can be queued again while its request is running.
     */
    private class GroupInfoThread implements java.lang.Runnable {
        final List<String> groupIds;
        String executingGroupId;

        public GroupInfoThread() {
            groupIds = new ArrayList<>();
        }

        public void run() {
            // The request parameters are the group id, the logged-in user's id (empty when no user
            // is stored) and the fixed version v2.
            final Map<String, String> map = new HashMap<>();
            try {
                map.put("id", executingGroupId);
                map.put("accountId", PrefManager.getUserMessage() == null ? "" : PrefManager.getUserMessage().getId());
                map.put("version", "v2");
            } catch (Exception e) {
                polling();
            }
            RetrofitHandler.getService(GroupManageInterface.class)
                    .getGroupMessageWithLeaveIndex(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<GroupMessageResultWithLeaveIndex>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<GroupMessageResultWithLeaveIndex> result) {
                            super.onSuccess(result);
                            try {
                                // If no user message is stored, getId throws, the outer catch
                                // swallows it, and only polling runs.
                                final String accountId = PrefManager.getUserMessage().getId();
                                //没有数据时存一个空的群组信息
                                if (result.getData() == null) {
                                    // The placeholder stores empty strings and zeros, 3000 in the
                                    // userLimit position, the quit flag true and the key groupId
                                    // plus accountId.
                                    GroupInfo groupInfo = new GroupInfo(null,
                                            executingGroupId, "", "",
                                            "", "", 0, 0,
                                            0, 0, 0, 3000, "", "", "",
                                            accountId, 0, executingGroupId + accountId, true, result.getCtime(), 0L);
                                    DataCenter.instance().saveGroupInfo(groupInfo);
                                    polling();
                                    return;
                                }
                                boolean isQuit = false;
                                // The response code M_U_019 marks the current user as out of the
                                // group: the record is stored with type 10 and the quit flag true,
                                // and member data is deleted instead of saved.
                                if (!StringUtils.isEmpty(result.getData().getCode()) && result.getData().getCode().equals("M_U_019")) {
                                    isQuit = true;
                                } else {
                                    isQuit = false;
                                }
                                GroupListResponse.GroupAccountInfoBean bean = result.getData().getData();
                                // Without a group id or name nothing is stored, not even a
                                // placeholder.
                                if (bean == null || StringUtils.isEmpty(bean.id) || StringUtils.isEmpty(bean.name)) {
                                    polling();
                                    return;
                                }
                                //如果有joinTime，解析出来
                                long joinTime = 0;
                                // joinTime arrives as a string of milliseconds; a non-numeric
                                // value leaves 0, and then no GroupOtherInfo is saved.
                                if (!StringUtils.isEmpty(bean.joinTime)) {
                                    try {
                                        joinTime = Long.parseLong(bean.joinTime);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                //有joinTime时保存群组其他信息
                                if (joinTime != 0) {
                                    GroupOtherInfo groupOtherInfo = new GroupOtherInfo(null, bean.getId(), accountId, joinTime, bean.getId() + accountId);
                                    DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                                }
                                //处理一下，如果groupNumber为0从下级拿人数,
                                int memberSize = 0;
                                // A groupNumber of 0 is rebuilt as owner plus admins plus members,
                                // so 2 admins and 5 members give 1 + 2 + 5 = 8.
                                if (bean.getGroupNumber() == 0) {
                                    memberSize = 1 + (bean.getGroupAdmins() == null ? 0 : bean.getGroupAdmins().size()) + (bean.getGroupMembers() == null ? 0 : bean.getGroupMembers().size());
                                } else {
                                    memberSize = bean.getGroupNumber();
                                }

                                //得到创建时间，按UTC解析yyyy-MM-dd'T'HH:mm:ss格式取出毫秒
                                long createTime = 0;
                                if (!StringUtils.isEmpty(bean.createAt)) {
                                    // parse reads only the leading text that fits the pattern and
                                    // ignores trailing characters such as fractional seconds or a
                                    // zone suffix. Text that does not fit leaves createTime at 0.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    try {
                                        Date date = simpleDateFormat.parse(bean.createAt);
                                        createTime = date.getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                GroupInfo groupInfo = new GroupInfo(null,
                                        bean.id, bean.name, bean.corpId, bean.corpName, bean.deptId, isQuit ? 10 : bean.type, bean.onlyOwnerManage,
                                        bean.onlyOwnerAtAll, bean.onlyOwnerUpdate, bean.freshViewHistory,
                                        bean.userLimit, bean.owner, bean.creator, bean.comment, PrefManager.getUserMessage().getId(),
                                        memberSize, bean.id + accountId, isQuit, result.getCtime(), createTime);

                                //人员列表：群主在前，再管理员，再普通成员
                                //如果已经退出群组了，就去删除群组相关人员信息
                                if (isQuit) {
                                    // A group the user has left keeps no member or robot rows
                                    // locally.
                                    DataCenter.instance().deleteGroupAccountListByGroupId(bean.id);
                                    DataCenter.instance().deleteGroupRobot(bean.id);
                                } else {
                                    final List<GroupAccount> groupAccountList = new ArrayList<>();
                                    if (bean.groupAdmins != null) {
                                        for (String accountID : bean.groupAdmins) {
                                            // Admins are stored with role 2.
                                            groupAccountList.add(new GroupAccount(null, bean.id, bean.corpId, 2, accountID, bean.id + accountID, 0, 0L));
                                        }
                                    }
                                    if (bean.groupMembers != null) {
                                        for (String accountID : bean.groupMembers) {
                                            // Admins get role 2 and members role 3. The owner is
                                            // inserted at index 0 with role 1, so the owner always
                                            // comes first.
                                            groupAccountList.add(new GroupAccount(null, bean.id, bean.corpId, 3, accountID, bean.id + accountID, 0, 0L));
                                        }
                                    }
                                    // The owner is inserted only after admins and members are
                                    // added, which puts it at index 0.
                                    groupAccountList.add(0, new GroupAccount(null, bean.id, bean.corpId, 1, bean.owner, bean.id + bean.owner, 0, 0L));
                                    // The old rows are read before anything is removed, so their @
                                    // counts can be carried into the new list.
                                    List<GroupAccount> groupAccountListHasExist = DataCenter.instance().getGroupAccountList(executingGroupId);
                                    //已存在的成员保留@次数和最后@时间，然后删掉旧数据
                                    if (groupAccountListHasExist != null && groupAccountListHasExist.size() > 0) {
                                        for (GroupAccount item : groupAccountListHasExist) {
                                            // Matching uses contains and indexOf, so it relies on
                                            // GroupAccount equality. Only positive counts and
                                            // times are copied onto the new entries.
                                            if (item.getAtTimes() > 0 && groupAccountList.contains(item)) {
                                                groupAccountList.get(groupAccountList.indexOf(item)).setAtTimes(item.getAtTimes());
                                            }
                                            if (item.getLastAtTime() > 0 && groupAccountList.contains(item)) {
                                                groupAccountList.get(groupAccountList.indexOf(item)).setLastAtTime(item.getLastAtTime());
                                            }
                                        }
                                        // Old rows are removed before the new list is saved, so
                                        // members no longer in the response drop out.
                                        DataCenter.instance().removeGroupAccount(groupAccountListHasExist);
                                    }
                                    DataCenter.instance().saveGroupAccount(groupAccountList, false, executingGroupId);
                                    // Robots are replaced as a whole: the old ones are deleted
                                    // first, and a null list from RobotDataUtils leaves none.
                                    DataCenter.instance().deleteGroupRobot(bean.id);
                                    List<GroupRobot> groupRobotList = new RobotDataUtils().getGroupRobotList(bean.id, bean.getGroupRobots());
                                    if (groupRobotList != null) {
                                        DataCenter.instance().saveGroupRobotList(groupRobotList);
                                    }
                                }

                                //删除本地已存的群组信息
                                GroupInfo groupInfoExist = DataCenter.instance().getGroupInfo(accountId, executingGroupId);

                                // The lookup is keyed by the current account and executingGroupId,
                                // matching the key used for the new record.
                                DataCenter.instance().removeGroupInfo(groupInfoExist);

                                //存groupInfo先删再存
                                DataCenter.instance().saveGroupInfo(groupInfo);

                                //然后抛一个群名称改变的事件出去
                                EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                                //再post 让greendao更新
                                EventBus.getDefault().post(new Event.GetGroupDataToGreenDaoWhenDefaultEmpty(Conversation.ConversationType.GROUP, groupInfo.getGroupId()));
                                //最后判断一下是否退出群组，没有退出就添加一次会话
                                if (!isQuit) {
                                    EventBus.getDefault().post(new Event.AddConversation(Conversation.ConversationType.GROUP, executingGroupId));
                                }
                            } catch (Exception e) {
                            }
                            polling();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            polling();
                        }
                    });
        }


        /**
         * Duplicates are filtered only among pending ids; a request starts only when no group is
         * executing.
         */
        public void execute(String groupId) {
            synchronized (groupIds) {
                if (!groupIds.contains(groupId)) {
                    groupIds.add(groupId);
                }
                //全程只有一个请求，当前没有在请求时才去请求，按顺序执行
                if (executingGroupId == null && groupIds.size() > 0) {
                    executingGroupId = groupIds.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * 没有数据直接重置
         */
        public void reset() {
            // After reset the next execute starts a request at once, because executingGroupId is
            // null.
            synchronized (groupIds) {
                groupIds.clear();
            }
            if (executingGroupId != null) {
                executingGroupId = null;
            }
        }

        /**
         * 取消所有等待中的群组请求
         */
        public void cancel() {
            synchronized (groupIds) {
                int size = groupIds.size();
                // Each pass removes the current head, so after size passes the list is empty; the
                // check below therefore always nulls executingGroupId.
                for (int i = 0; i < size; ++i) {
                    String groupId = groupIds.get(0);
                    groupIds.remove(groupId);
                }
                if (groupIds.size() == 0) {
                    executingGroupId = null;
                }
            }
        }

        /**
         * Moves to the next pending group or, with none left, marks the worker idle so that a
         * later execute submits it again.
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

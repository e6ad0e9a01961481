/*
 * Keeps the local group tables in step with group tip messages and with the server's group
 * details. operationGroupMessage reads the operation string of a TipMessage and, for each known
 * operation, rewrites GroupInfo, GroupAccount, GroupOtherInfo, GroupRobot or ImAttribute rows
 * through DataCenter, then posts EventBus events so views can refresh. When a member list is
 * rebuilt, the owner row is put first, earlier @ counts and times are copied onto the new rows,
 * and the old rows are removed before the new list is saved. Several branches compare the stored
 * update time with the message's sent time, so an older tip does not overwrite newer local data.
 * getGroupInfo fetches one group over Retrofit on an IO thread and writes the same tables, or a
 * deleted marker when the response carries no data.
 */
package com.cyviro.smart_message.util;

import cache.PrefManager;

import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GroupMessageResultWithLeaveIndex;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.google.gson.Gson;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.bean.TipGroupInfo;
import com.im.event_bus.EventBus;
import com.im.message_type.tip.TipMessage;
import com.im.message_type.tip.UserInfoMessage;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.RobotDataBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.bean_dao.ImAttribute;
import greendao.util.BaseDataInterfaceUtil;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.schedulers.Schedulers;

import util.StringUtils;

/**
 * Every member is static and there are no fields, so each call reads the current user from
 * PrefManager and the group data from DataCenter afresh.
 */
public class GroupMessageUtils {

    /**
     * 处理群聊消息【与群聊相关的 用户操作的消息（加群、退群，重命名等）】
     */
    public static void operationGroupMessage(Message message) {
        // Only TipMessage content is handled; any other content type leaves the method with no
        // writes and no events.
        MessageContent content = message.getContent();
        if (content instanceof TipMessage) {
            // The message's target id is the group id used for every lookup, save and event below.
            String groupId = message.getTargetId();
            TipMessage tipMessage = (TipMessage) content;
            // The operation string picks the branch. An operation that matches none of the names
            // below is ignored, and not even an OnReceiveMessageEvent is posted for it.
            String operation = tipMessage.getOperation();

            if ("Rename".equals(operation)) {
                //群名称修改
                String myAccountId = PrefManager.getUserMessage().getId();
                // Group rows are looked up by the current account id plus the group id, so an
                // unknown group makes the rename a no-op.
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                if (groupInfo == null) {
                    return;
                }
                long updateTime = groupInfo.getUpdateTime();
                // The stored update time works as a version stamp: the rename applies only if the
                // tip was sent later. For example, stored 1000 and sent 1200 applies it, while
                // sent 900 drops it. This is the only branch whose name-change event passes true
                // as the last argument.
                if (updateTime < message.getSentTime()) {//执行过信息更新操作
                    groupInfo.setGroupName(tipMessage.getMsgInfo());
                    DataCenter.instance().saveGroupInfo(groupInfo);
                    //刷新群消息列表
                    //post event
                    EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(tipMessage.getMsgInfo(), groupId, groupInfo.getGroupMemberCount(), true));
                    // The message view is told to refresh only when the rename was applied.
                    EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                }
            } else if ("Quit".equals(operation)) {
                //自己退群的时候,不处理
                if (!tipMessage.getOperatorUserId().equals(PrefManager.getUserMessage().getId())) {
                    //有人退群了：将其从account中删除
                    List<UserInfoMessage> userInfoList = tipMessage.getData();
                    // One lookup is made for each user listed in the tip, so the list has as many
                    // entries as the tip data, whether or not a row was found.
                    List<GroupAccount> groupAccountList = new ArrayList<>();
                    for (int i = 0; i < userInfoList.size(); i++) {
                        GroupAccount groupAccount = DataCenter.instance().getGroupAccount(groupId, userInfoList.get(i).userId);
                        groupAccountList.add(groupAccount);
                    }
                    // The leavers' member rows are removed before the count is adjusted below.
                    DataCenter.instance().removeGroupAccount(groupAccountList);

                    //将聊天页面的详细数据修改：修改人数
                    String myAccountId = PrefManager.getUserMessage().getId();
                    GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                    if (groupInfo != null) {
                        // The count drops by the number of users in the tip. For example, 10
                        // members and 2 leavers give 8. The GroupQuit event that follows names
                        // only the first user in the data.
                        groupInfo.setGroupMemberCount(groupInfo.getGroupMemberCount() - groupAccountList.size());
                        DataCenter.instance().saveGroupInfo(groupInfo);
                    }
                    //post event
                    EventBus.getDefault().post(new Event.GroupQuit(groupId, userInfoList.get(0).userId, userInfoList.get(0).nickname));
                }
            } else if ("Kicked".equals(operation)) {
                //有人被移除群聊了
                String myAccountId = PrefManager.getUserMessage().getId();
                // The group row is read before the loop and may be null. Both outcomes below check
                // it before touching it.
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                List<UserInfoMessage> list = tipMessage.getData();
                List<GroupAccount> groupAccountList = new ArrayList<>();
                boolean isMyExit = false;
                // The loop collects the stored rows of the kicked users, skips users with no local
                // row, and notes whether the current account is among them.
                for (int i = 0; i < list.size(); i++) {
                    GroupAccount groupAccount = DataCenter.instance().getGroupAccount(groupId, list.get(i).userId);
                    if (groupAccount != null) {
                        groupAccountList.add(groupAccount);
                    }
                    if (list.get(i).userId.equals(myAccountId)) {
                        isMyExit = true;
                    }
                }
                // Being kicked yourself is handled like a dismissal: a GroupDismiss event, every
                // member row cleared, and the group flagged deleted.
                if (isMyExit) {//我自己被删除
                    //post event
                    EventBus.getDefault().post(new Event.GroupDismiss(groupId));

                    // The collected list is replaced by every stored member row of the group, so
                    // the whole membership is cleared, not just the kicked users.
                    groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                    DataCenter.instance().removeGroupAccount(groupAccountList);
                    if (groupInfo != null) {
                        groupInfo.setIsDelete(true);
                        // The row is flagged deleted rather than removed, so the name and count
                        // are still there for the event posted next.
                        DataCenter.instance().setGroupInfoAsDelete(groupInfo);
                        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                        EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupId, groupInfo.getGroupMemberCount(), false));
                    }
                } else {
                    //post event
                    EventBus.getDefault().post(new Event.GroupKicked(groupId));

                    // When others are kicked, only the rows found for them are removed.
                    DataCenter.instance().removeGroupAccount(groupAccountList);
                    if (groupInfo != null) {
                        // The count drops by the rows actually found. For example, 3 kicked users
                        // with only 2 stored rows lower the count by 2.
                        groupInfo.setGroupMemberCount(groupInfo.getGroupMemberCount() - groupAccountList.size());
                        DataCenter.instance().saveGroupInfo(groupInfo);
                        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                        EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupId, groupInfo.getGroupMemberCount(), false));
                    }
                }
                // Both outcomes end with a call to
                // BaseDataInterfaceUtil.getTheGroupInfoDataFromServer for this group.
                BaseDataInterfaceUtil.getTheGroupInfoDataFromServer(groupId);
            } else if ("Add".equals(operation)) {

                String myAccountId = PrefManager.getUserMessage().getId();
                // The join time is recorded first. For an Add tip, setInGroupTime stores it only
                // when the current account is among the added users.
                setInGroupTime(tipMessage, groupId, myAccountId);
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                // With no local row, the group is built entirely from the JSON in the tip's extra
                // field.
                if (groupInfo == null) {//初始化
                    List<UserInfoMessage> list = tipMessage.getData();
                    // If Gson yields null, for example from an empty extra, nothing is written
                    // here, but the events and the attribute check after the branch still run.
                    TipGroupInfo tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), TipGroupInfo.class);
                    if (tipGroupInfo != null) {
                        List<GroupAccount> groupAccountList = new ArrayList<>();
                        List<String> previewImageUrlList = new ArrayList<>();
                        //群人数
                        int count = 1;

                        // The first count is 1 for the owner, plus admins, plus listed members,
                        // plus newly added users. For example, 2 admins, 5 members and 3 new users
                        // give 11. The count saved later is the built list's size instead.
                        count = count + (tipGroupInfo.getGroupAdmins() == null ? 0 : tipGroupInfo.getGroupAdmins().size());
                        count = count + (tipGroupInfo.getGroupMembers() == null ? 0 : tipGroupInfo.getGroupMembers().size());
                        count = count + (list == null ? 0 : list.size());
                        long creatTime = 0;
                        if (tipGroupInfo.createAt != null) {
                            creatTime = tipGroupInfo.createAt.getTime();
                        }
                        // The row's key is the group id joined with the account id, and its update
                        // time is the tip's sent time, so later tips sent before this one fail the
                        // time checks.
                        groupInfo = new GroupInfo(null, tipGroupInfo.id, tipGroupInfo.name, tipGroupInfo.corpId, tipGroupInfo.corpName, tipGroupInfo.deptId, tipGroupInfo.type, tipGroupInfo.onlyOwnerManage, tipGroupInfo.onlyOwnerAtAll, tipGroupInfo.onlyOwnerUpdate, tipGroupInfo.freshViewHistory, tipGroupInfo.userLimit, tipGroupInfo.owner, tipGroupInfo.creator, tipGroupInfo.comment, myAccountId, count, tipGroupInfo.id + myAccountId, false, message.getSentTime(), creatTime);
                        //组装头像
                        previewImageUrlList.add(tipGroupInfo.owner);
                        //群成员
                        if (tipGroupInfo.groupMembers != null) {
                            for (String member : tipGroupInfo.groupMembers) {
                                // The avatar preview keeps at most 4 ids, owner first. For
                                // example, an owner and 6 members give the owner plus the first 3
                                // members.
                                if (previewImageUrlList.size() < 4) {
                                    previewImageUrlList.add(member);
                                }
                                // Each member row gets account type 3, a key made of the group id
                                // joined with the user id, and zero @ count and time.
                                groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, member, tipGroupInfo.id + member, 0, 0L));
                            }
                        }
                        //已加群的新成员
                        if (list != null && list.size() > 0) {
                            for (UserInfoMessage info : list) {
                                if (previewImageUrlList.size() < 4) {
                                    previewImageUrlList.add(info.userId);
                                }
                                groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, info.userId, tipGroupInfo.id + info.userId, 0, 0L));
                            }
                        }
                        //群主
                        groupAccountList.add(0, new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 1, tipGroupInfo.owner, tipGroupInfo.id + tipGroupInfo.owner, 0, 0L));

                        //保留已有成员的@记录
                        List<GroupAccount> previousemGroupAccountList = DataCenter.instance().
                                getGroupAccountList(tipGroupInfo.id);
                        // contains and indexOf match by GroupAccount's equals. A positive @ count
                        // or last @ time is carried over only onto a new row that compares equal
                        // to the stored one.
                        if (previousemGroupAccountList != null &&
                                previousemGroupAccountList.size() > 0) {
                            for (GroupAccount account : previousemGroupAccountList) {
                                if (account.getAtTimes() > 0 && groupAccountList.contains(account)) {
                                    groupAccountList.get(groupAccountList.indexOf(account)).setAtTimes(account.getAtTimes());
                                }
                                if (account.getLastAtTime() > 0 && groupAccountList.contains(account)) {
                                    groupAccountList.get(groupAccountList.indexOf(account)).setLastAtTime(account.getLastAtTime());
                                }
                            }
                            // The old rows are removed only after their @ data has been copied,
                            // and before the rebuilt list is saved.
                            DataCenter.instance().removeGroupAccount(previousemGroupAccountList);
                        }
                        // The rebuilt list is saved in full for the group.
                        DataCenter.instance().saveGroupAccount(groupAccountList, false, tipGroupInfo.id);
                        // The saved count is the size of the built list. For example, owner, 5
                        // members and 3 new users give 9.
                        groupInfo.setGroupMemberCount(groupAccountList.size());
                        // After saving, the name-change event is posted and the group avatar is
                        // built from the preview ids.
                        DataCenter.instance().saveGroupInfo(groupInfo);
                        //post event
                        EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                        //生成群头像
                        TribeAvatarUtil.getInstance().tribeAvatarUtil(groupInfo.getGroupId(), previewImageUrlList);
                    }
                } else {
                    // With a local row, the group is rebuilt only when the tip is newer than the
                    // last update. Otherwise only the events below run.
                    long updateTime = groupInfo.getUpdateTime();
                    if (updateTime < message.getSentTime()) {//执行过信息更新操作
                        //已加群的新成员
                        List<UserInfoMessage> list = tipMessage.getData();
                        List<GroupAccount> groupAccountList = new ArrayList<>();
                        // This path rebuilds the same way as the new-group path but keeps no
                        // preview list, so no avatar is generated.
                        TipGroupInfo tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), TipGroupInfo.class);
                        if (tipGroupInfo != null) {
                            //群人数
                            int count = 1;
                            // Same count as above: 1 plus admins, members and added users, then
                            // replaced by the list size before saving.
                            count = count + (tipGroupInfo.getGroupAdmins() == null ? 0 : tipGroupInfo.getGroupAdmins().size());
                            count = count + (tipGroupInfo.getGroupMembers() == null ? 0 : tipGroupInfo.getGroupMembers().size());
                            count = count + (list == null ? 0 : list.size());
                            long creatTime = 0;
                            if (tipGroupInfo.createAt != null) {
                                creatTime = tipGroupInfo.createAt.getTime();
                            }
                            //将各种信息修改保存
                            groupInfo = new GroupInfo(null, tipGroupInfo.id, tipGroupInfo.name, tipGroupInfo.corpId, tipGroupInfo.corpName, tipGroupInfo.deptId, tipGroupInfo.type, tipGroupInfo.onlyOwnerManage, tipGroupInfo.onlyOwnerAtAll, tipGroupInfo.onlyOwnerUpdate, tipGroupInfo.freshViewHistory, tipGroupInfo.userLimit, tipGroupInfo.owner, tipGroupInfo.creator, tipGroupInfo.comment, myAccountId, count, tipGroupInfo.id + myAccountId, false, message.getSentTime(), creatTime);

                            //群成员
                            if (tipGroupInfo.groupMembers != null) {
                                // Listed members become type 3 rows, and the added users follow
                                // them.
                                for (String member : tipGroupInfo.groupMembers) {
                                    groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, member, tipGroupInfo.id + member, 0, 0L));
                                }
                            }
                            if (list != null && list.size() > 0) {
                                for (UserInfoMessage info : list) {

                                    groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, info.userId, tipGroupInfo.id + info.userId, 0, 0L));
                                }
                            }
                            // The owner row is put at index 0 after the members and added users
                            // are in place.
                            groupAccountList.add(0, new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 1, tipGroupInfo.owner, tipGroupInfo.id + tipGroupInfo.owner, 0, 0L));

                            //保留已有成员的@记录
                            List<GroupAccount> previousemGroupAccountList = DataCenter.instance().
                                    getGroupAccountList(tipGroupInfo.id);
                            // The @ data of stored rows is kept in the same way, then the stored
                            // rows are removed.
                            if (previousemGroupAccountList != null && previousemGroupAccountList.size() > 0) {
                                for (GroupAccount account : previousemGroupAccountList) {
                                    if (account.getAtTimes() > 0 && groupAccountList.contains(account)) {
                                        groupAccountList.get(groupAccountList.indexOf(account)).setAtTimes(account.getAtTimes());
                                    }
                                    if (account.getLastAtTime() > 0 && groupAccountList.contains(account)) {
                                        groupAccountList.get(groupAccountList.indexOf(account)).setLastAtTime(account.getLastAtTime());
                                    }
                                }
                                DataCenter.instance().removeGroupAccount(previousemGroupAccountList);
                            }
                            DataCenter.instance().saveGroupAccount(groupAccountList, false, tipGroupInfo.id);
                            // The count becomes the rebuilt list's size, as in the new-group path.
                            groupInfo.setGroupMemberCount(groupAccountList.size());
                            DataCenter.instance().saveGroupInfo(groupInfo);
                            //post event
                            EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                        }
                    }
                }
                // The message refresh and GroupAdd events are posted whether or not any row was
                // written above.
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                //post event
                EventBus.getDefault().post(new Event.GroupAdd(groupId));

                // A "group" attribute row is created only if none exists, so a setting already
                // stored is never overwritten here.
                if (DataCenter.instance().getImAttributeResultAsNull(groupId, "group") == null) {
                    ImAttribute imAttribute = new ImAttribute(null, myAccountId, "", groupId, false, true, groupId + myAccountId, "group", 0L, 0L);
                    DataCenter.instance().setImAttribute(imAttribute);
                    // A newly seen group is also switched to do-not-disturb on the IM side.
                    setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId);
                }
                // Add ends with a server refresh of the group, like Kicked.
                BaseDataInterfaceUtil.getTheGroupInfoDataFromServer(groupId);
            } else if ("New".equals(operation)) {

                String myAccountId = PrefManager.getUserMessage().getId();
                // Here the lookup comes before setInGroupTime. For a New tip, the join time is
                // stored for the current account without checking the tip data.
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                setInGroupTime(tipMessage, groupId, myAccountId);
                if (groupInfo == null) {//初始化
                    TipGroupInfo tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), TipGroupInfo.class);
                    if (tipGroupInfo != null) {
                        List<GroupAccount> groupAccountList = new ArrayList<>();
                        List<String> previewImageUrlList = new ArrayList<>();
                        //群人数
                        int count = 1;
                        // The count is 1 plus admins plus members. The tip's user data is not
                        // counted, and no rows are built from it.
                        count = count + (tipGroupInfo.getGroupAdmins() == null ? 0 : tipGroupInfo.getGroupAdmins().size());
                        count = count + (tipGroupInfo.getGroupMembers() == null ? 0 : tipGroupInfo.getGroupMembers().size());
                        long creatTime = 0;
                        if (tipGroupInfo.createAt != null) {
                            creatTime = tipGroupInfo.createAt.getTime();
                        }
                        // The row is stamped with the tip's sent time, as in Add.
                        groupInfo = new GroupInfo(null, tipGroupInfo.id, tipGroupInfo.name, tipGroupInfo.corpId, tipGroupInfo.corpName, tipGroupInfo.deptId, tipGroupInfo.type, tipGroupInfo.onlyOwnerManage, tipGroupInfo.onlyOwnerAtAll, tipGroupInfo.onlyOwnerUpdate, tipGroupInfo.freshViewHistory, tipGroupInfo.userLimit, tipGroupInfo.owner, tipGroupInfo.creator, tipGroupInfo.comment, myAccountId, count, tipGroupInfo.id + myAccountId, false, message.getSentTime(), creatTime);
                        //组装头像
                        previewImageUrlList.add(tipGroupInfo.owner);
                        //群成员
                        if (tipGroupInfo.groupMembers != null) {
                            for (String member : tipGroupInfo.groupMembers) {
                                if (previewImageUrlList.size() < 4) {
                                    previewImageUrlList.add(member);
                                }
                                groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, member, tipGroupInfo.id + member, 0, 0L));
                            }
                        }
                        // The owner row with type 1 goes in front of the member rows.
                        groupAccountList.add(0, new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 1, tipGroupInfo.owner, tipGroupInfo.id + tipGroupInfo.owner, 0, 0L));
                        //保留已有成员的@记录
                        List<GroupAccount> previousemGroupAccountList = DataCenter.instance().
                                getGroupAccountList(tipGroupInfo.id);
                        // The @ count and time of stored rows that compare equal are copied over,
                        // and then the stored rows are removed.
                        if (previousemGroupAccountList != null && previousemGroupAccountList.size() > 0) {
                            for (GroupAccount account : previousemGroupAccountList) {
                                if (account.getAtTimes() > 0 && groupAccountList.contains(account)) {
                                    groupAccountList.get(groupAccountList.indexOf(account)).setAtTimes(account.getAtTimes());
                                }
                                if (account.getLastAtTime() > 0 && groupAccountList.contains(account)) {
                                    groupAccountList.get(groupAccountList.indexOf(account)).setLastAtTime(account.getLastAtTime());
                                }
                            }
                            DataCenter.instance().removeGroupAccount(previousemGroupAccountList);
                        }
                        DataCenter.instance().saveGroupAccount(groupAccountList, false, tipGroupInfo.id);
                        // Unlike Add, the count is not reset to the list size. For example, 2
                        // admins and 4 members save 7, while the list holds 5 rows.
                        DataCenter.instance().saveGroupInfo(groupInfo);
                        EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                        //生成群头像
                        TribeAvatarUtil.getInstance().tribeAvatarUtil(groupInfo.getGroupId(), previewImageUrlList);
                    }
                } else {
                    long updateTime = groupInfo.getUpdateTime();
                    // An existing group is rebuilt only for a tip sent after the last update.
                    if (updateTime < message.getSentTime()) {//执行过信息更新操作
                        List<GroupAccount> groupAccountList = new ArrayList<>();
                        TipGroupInfo tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), TipGroupInfo.class);
                        if (tipGroupInfo != null) {
                            //群人数
                            int count = 1;
                            // The count again covers the owner, admins and members only.
                            count = count + (tipGroupInfo.getGroupAdmins() == null ? 0 : tipGroupInfo.getGroupAdmins().size());
                            count = count + (tipGroupInfo.getGroupMembers() == null ? 0 : tipGroupInfo.getGroupMembers().size());
                            long creatTime = 0;
                            if (tipGroupInfo.createAt != null) {
                                creatTime = tipGroupInfo.createAt.getTime();
                            }
                            //将各种信息修改保存
                            groupInfo = new GroupInfo(null, tipGroupInfo.id, tipGroupInfo.name, tipGroupInfo.corpId, tipGroupInfo.corpName, tipGroupInfo.deptId, tipGroupInfo.type, tipGroupInfo.onlyOwnerManage, tipGroupInfo.onlyOwnerAtAll, tipGroupInfo.onlyOwnerUpdate, tipGroupInfo.freshViewHistory, tipGroupInfo.userLimit, tipGroupInfo.owner, tipGroupInfo.creator, tipGroupInfo.comment, myAccountId, count, tipGroupInfo.id + myAccountId, false, message.getSentTime(), creatTime);
                            //群成员
                            if (tipGroupInfo.groupMembers != null) {
                                for (String member : tipGroupInfo.groupMembers) {
                                    groupAccountList.add(new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 3, member, tipGroupInfo.id + member, 0, 0L));
                                }
                            }
                            // Owner first, then members, matching the new-group layout.
                            groupAccountList.add(0, new GroupAccount(null, tipGroupInfo.id, tipGroupInfo.corpId, 1, tipGroupInfo.owner, tipGroupInfo.id + tipGroupInfo.owner, 0, 0L));
                            //保留已有成员的@记录
                            List<GroupAccount> previousemGroupAccountList = DataCenter.instance().
                                    getGroupAccountList(tipGroupInfo.id);
                            if (previousemGroupAccountList != null && previousemGroupAccountList.size() > 0) {
                                for (GroupAccount account : previousemGroupAccountList) {
                                    if (account.getAtTimes() > 0 && groupAccountList.contains(account)) {
                                        groupAccountList.get(groupAccountList.indexOf(account)).setAtTimes(account.getAtTimes());
                                    }
                                    if (account.getLastAtTime() > 0 && groupAccountList.contains(account)) {
                                        groupAccountList.get(groupAccountList.indexOf(account)).setLastAtTime(account.getLastAtTime());
                                    }
                                }
                                DataCenter.instance().removeGroupAccount(previousemGroupAccountList);
                            }
                            DataCenter.instance().saveGroupAccount(groupAccountList, false, tipGroupInfo.id);
                            // The info row keeps the computed count, not the list size.
                            DataCenter.instance().saveGroupInfo(groupInfo);
                            EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                        }
                    }
                }

                // As in Add, these events are posted even when nothing was rebuilt.
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                //post event
                EventBus.getDefault().post(new Event.GroupNew(groupId));

                // The attribute row and do-not-disturb are set only the first time. Unlike Add, no
                // server refresh follows.
                if (DataCenter.instance().getImAttributeResultAsNull(groupId, "group") == null) {
                    ImAttribute imAttribute = new ImAttribute(null, myAccountId, "", groupId, false, true, groupId + myAccountId, "group", 0L, 0L);
                    DataCenter.instance().setImAttribute(imAttribute);
                    setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId);
                }
            } else if ("Admin".equals(operation)) {
                //管理员设置修改
                String myAccountId = PrefManager.getUserMessage().getId();
                // Ownership changes are ignored for groups not stored locally.
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                if (groupInfo == null) {
                    return;
                }
                List<UserInfoMessage> list = tipMessage.getData();
                // With no target user in the tip data, there is no new owner to set.
                if (list == null || list.size() == 0) {
                    return;
                }

                long updateTime = groupInfo.getUpdateTime();
                // Only a strictly later stored update rejects the tip, so equal times pass. For
                // example, stored 1200 and sent 1200 applies the change.
                if (updateTime > message.getSentTime()) {//执行过信息更新操作
                    return;
                }
                // The first user in the data becomes the owner. The change is saved with the
                // account rows below.
                groupInfo.setOwner(list.get(0).userId);
                //post event
                EventBus.getDefault().post(new Event.GroupChangeOwner(groupId, tipMessage.getOperatorUserId(), list.get(0).userId, list.get(0).nickname));

                List<GroupAccount> groupAccountList = new ArrayList<>();
                // The new owner's row and the operator's row are both fetched.
                GroupAccount account1 = DataCenter.instance().getGroupAccount(groupId, list.get(0).userId);
                GroupAccount account2 = DataCenter.instance().getGroupAccount(groupId, tipMessage.getOperatorUserId());
                if (account1 != null) {
                    // The new owner gets type 1 and the operator is set to type 3, the member type
                    // used elsewhere.
                    account1.setAccountType(1);
                }
                groupAccountList.add(account1);
                if (account2 != null) {
                    account2.setAccountType(3);
                }
                groupAccountList.add(account2);
                // The group row and both account rows are saved, and the message view is then
                // refreshed.
                DataCenter.instance().saveGroupInfo(groupInfo);
                DataCenter.instance().saveGroupAccount(groupAccountList, false, groupId);
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));

            } else if ("Exit".equals(operation)) {
                //群被解散，成员强制退群
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                // On dismissal, the group row is flagged deleted rather than removed.
                if (groupInfo != null) {
                    groupInfo.setIsDelete(true);
                    DataCenter.instance().setGroupInfoAsDelete(groupInfo);
                }
                // Every stored member row of the group is removed, then the message refresh and
                // GroupDismiss events are posted.
                List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                DataCenter.instance().removeGroupAccount(groupAccountList);
                //更新ui
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
                //post event
                EventBus.getDefault().post(new Event.GroupDismiss(groupId));
            } else if ("Property".equals(operation)) {//群配置改变
                // Property tips change no local data; they only refresh the message view.
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            } else if ("Type".equals(operation)) {//群权限改变
                // Type tips are handled the same way: a view refresh only.
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            } else if ("RobotUpdate".equals(operation)) {

                // Robot tips carry a RobotDataBean in the extra field. RobotDataUtils turns it
                // into a GroupRobot for the target group, which is then saved.
                RobotDataBean tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), RobotDataBean.class);
                if (tipGroupInfo != null) {
                    RobotDataUtils utils = new RobotDataUtils();
                    GroupRobot groupRobot = utils.getGroupRobot(message.getTargetId(), tipGroupInfo);
                    DataCenter.instance().saveGroupRobot(groupRobot);
                }
                // The view refresh is posted even if the extra did not parse.
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            } else if ("RobotDelete".equals(operation)) {

                // RobotDelete uses the same parse-and-save steps as RobotUpdate.
                RobotDataBean tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), RobotDataBean.class);
                if (tipGroupInfo != null) {
                    RobotDataUtils utils = new RobotDataUtils();
                    GroupRobot groupRobot = utils.getGroupRobot(message.getTargetId(), tipGroupInfo);
                    DataCenter.instance().saveGroupRobot(groupRobot);
                }
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            } else if ("RobotAdd".equals(operation)) {

                // RobotAdd uses the same parse-and-save steps too. No branch here deletes a robot
                // row.
                RobotDataBean tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), RobotDataBean.class);
                if (tipGroupInfo != null) {
                    RobotDataUtils utils = new RobotDataUtils();
                    GroupRobot groupRobot = utils.getGroupRobot(message.getTargetId(), tipGroupInfo);
                    DataCenter.instance().saveGroupRobot(groupRobot);
                }
                EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, 0));
            }
        }
    }

    /**
     * Stores the time the current account joined the group as a GroupOtherInfo row keyed by group
     * id plus account id, using the joinTime in the tip's extra JSON.
     */
    private static void setInGroupTime(TipMessage tipMessage, String groupId, String myAccountId) {
        if (tipMessage == null) {
            return;
        }
        // The join time lives in the extra JSON, so a missing or empty extra ends the call.
        TipGroupInfo tipGroupInfo = new Gson().fromJson(tipMessage.getExtra(), TipGroupInfo.class);
        if (tipGroupInfo == null) {
            return;
        }
        long time = 0;
        // joinTime must be a decimal number of type long. A value such as "abc" fails to parse and
        // leaves 0.
        if (!StringUtils.isEmpty(tipGroupInfo.joinTime)) {
            try {
                time = Long.parseLong(tipGroupInfo.getJoinTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Zero means no usable join time, so nothing is recorded.
        if (time == 0) {
            return;
        }
        // For New, the time is always recorded for the current account.
        if (tipMessage.getOperation().equals("New")) {
            GroupOtherInfo groupOtherInfo = new GroupOtherInfo(null, groupId, myAccountId,
                    time, groupId + myAccountId);
            DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
        } else if (tipMessage.getOperation().equals("Add")) {
            // For Add, the time is recorded only if the current account is among the added users.
            // The first match saves it and the loop stops.
            if (tipMessage.getData() != null) {
                for (UserInfoMessage userInfoMessage : tipMessage.getData()) {
                    if (myAccountId.equals(userInfoMessage.userId)) {
                        GroupOtherInfo groupOtherInfo = new GroupOtherInfo(null, groupId,
                                myAccountId, time, groupId + myAccountId);
                        DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets the conversation to do-not-disturb through RongIM. Both callbacks are empty, so neither
     * success nor failure is acted on.
     */
    private static void setConversationNotificationStatus(Conversation.ConversationType type, String id) {
        RongIM.getInstance().setConversationNotificationStatus(type, id, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    /**
     * 从服务器获取群聊详细数据
     */
    public static void getGroupInfo(String groupId, String myAccountId) {
        // The request sends the group id, the account id and the fixed version "v2".
        Map<String, String> params = new HashMap<>();
        params.put("id", groupId);
        params.put("accountId", myAccountId);
        params.put("version", "v2");
        // subscribeOn and observeOn both use the IO scheduler, so the database writes and EventBus
        // posts in onSuccess run off the main thread.
        RetrofitHandler.getService(GroupManageInterface.class)
                .getGroupMessageWithLeaveIndex(params)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupMessageResultWithLeaveIndex>>() {

                    @Override
                    public void onSuccess(JsonObjectResult<GroupMessageResultWithLeaveIndex> responseResult) {
                        // The base subscriber's onSuccess runs first, before any local write.
                        super.onSuccess(responseResult);
                        // Any exception below is printed and swallowed, so writes made before it
                        // stay in place.
                        try {
                            // A response with no data is treated as a deleted group, handled in
                            // the else branch.
                            if (responseResult.getData() != null) {
                                boolean isDestroy = false;
                                // This response code marks the group as destroyed. The row is then
                                // saved with type 10 and the delete flag, and its member and robot
                                // rows are cleared.
                                if (!StringUtils.isEmpty(responseResult.getData().getCode()) && responseResult.getData().getCode().equals("M_U_019")) {
                                    isDestroy = true;
                                }
                                GroupListResponse.GroupAccountInfoBean result = responseResult.getData().getData();
                                // A result without an id or a name ends the call with nothing
                                // written.
                                if (result == null || StringUtils.isEmpty(result.id) || StringUtils.isEmpty(result.name)) {
                                    return;
                                }
                                long time = 0;
                                // An unparsable joinTime leaves 0, and then no join record is
                                // saved.
                                if (!StringUtils.isEmpty(result.joinTime)) {
                                    try {
                                        time = Long.parseLong(result.joinTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (time != 0) {
                                    GroupOtherInfo groupOtherInfo = new GroupOtherInfo(null, result.getId(),
                                            myAccountId, time, result.getId() + myAccountId);
                                    DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                                }
                                //群人数
                                int count = 0;
                                // The server's group number wins when it is non-zero. Otherwise
                                // the count is 1 plus admins plus members; for example, 0, 2
                                // admins and 7 members give 10.
                                if (result.getGroupNumber() != 0) {
                                    count = result.getGroupNumber();
                                } else {
                                    count = 1;
                                    count = count + (result.getGroupAdmins() == null ? 0 : result.getGroupAdmins().size());
                                    count = count + (result.getGroupMembers() == null ? 0 : result.getGroupMembers().size());
                                }
                                long createTime = 0;
                                if (!StringUtils.isEmpty(result.createAt)) {
                                    // createAt is read as UTC in this pattern.
                                    // SimpleDateFormat.parse reads from the start of the string,
                                    // and a parse failure leaves the create time at 0.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    try {
                                        createTime = simpleDateFormat.parse(result.createAt).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // The update time comes from the response's ctime, which the tip
                                // handlers later compare with sent times.
                                GroupInfo groupInfo = new GroupInfo(null, result.id, result.name, result.corpId, result.corpName, result.deptId, isDestroy ? 10 : result.type, result.onlyOwnerManage, result.onlyOwnerAtAll, result.onlyOwnerUpdate, result.freshViewHistory, result.userLimit, result.owner, result.creator, result.comment, PrefManager.getUserMessage().getId(), count, result.id + myAccountId, isDestroy, responseResult.getCtime(), createTime);
                                // A live group gets a full rebuild: admins are type 2, members
                                // type 3, and the owner type 1 at index 0.
                                if (!isDestroy) {
                                    List<GroupAccount> groupAccountList = new ArrayList<>();

                                    //群管理员
                                    if (result.groupAdmins != null) {
                                        for (String admin : result.groupAdmins) {
                                            groupAccountList.add(new GroupAccount(null, result.id, result.corpId, 2, admin, result.id + admin, 0, 0L));
                                        }
                                    }
                                    //群成员
                                    if (result.groupMembers != null) {
                                        for (String member : result.groupMembers) {
                                            groupAccountList.add(new GroupAccount(null, result.id, result.corpId, 3, member, result.id + member, 0, 0L));
                                        }
                                    }
                                    groupAccountList.add(0, new GroupAccount(null, result.id, result.corpId, 1, result.owner, result.id + result.owner, 0, 0L));
                                    //保留已有成员的@记录
                                    List<GroupAccount> previousemGroupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                                    if (previousemGroupAccountList != null && previousemGroupAccountList.size() > 0) {
                                        for (GroupAccount account : previousemGroupAccountList) {
                                            if (account.getAtTimes() > 0 && groupAccountList.contains(account)) {
                                                groupAccountList.get(groupAccountList.indexOf(account)).setAtTimes(account.getAtTimes());
                                            }
                                            if (account.getLastAtTime() > 0 && groupAccountList.contains(account)) {
                                                groupAccountList.get(groupAccountList.indexOf(account)).setLastAtTime(account.getLastAtTime());
                                            }
                                        }
                                        // The stored rows are removed once their @ data has been
                                        // copied, then the rebuilt list is saved.
                                        DataCenter.instance().removeGroupAccount(previousemGroupAccountList);
                                    }
                                    DataCenter.instance().saveGroupAccount(groupAccountList, false, groupId);
                                    //机器人
                                    DataCenter.instance().deleteGroupRobot(result.id);
                                    List<GroupRobot> robotList = new RobotDataUtils().getGroupRobotList(result.id, result.getGroupRobots());
                                    if (robotList != null) {
                                        DataCenter.instance().saveGroupRobotList(robotList);
                                    }
                                } else {
                                    // A destroyed group keeps no member or robot rows.
                                    DataCenter.instance().deleteGroupAccountListByGroupId(result.id);
                                    DataCenter.instance().deleteGroupRobot(result.id);
                                }

                                // The old info row is removed before the new one is saved, so one
                                // row per group and account remains.
                                GroupInfo oldGroupInfo = DataCenter.instance().getGroupInfo(myAccountId, groupId);
                                DataCenter.instance().removeGroupInfo(oldGroupInfo);
                                DataCenter.instance().saveGroupInfo(groupInfo);
                                //post event
                                EventBus.getDefault().post(new Event.GroupNameMemberSizeChangeEvent(groupInfo.getGroupName(), groupInfo.getGroupId(), groupInfo.getGroupMemberCount(), false));
                            } else {
                                //删除
                                GroupInfo groupInfo = new GroupInfo(null, groupId, "", "",
                                        "", "", 0, 0, 0, 0, 0, 3000,
                                        "", "", "",
                                        myAccountId, 0, groupId + myAccountId, true, responseResult.getCtime(), 0L);
                                // The placeholder is flagged deleted, has empty names and a count
                                // of 0, and is stamped with the response's ctime.
                                DataCenter.instance().saveGroupInfo(groupInfo);
                            }
                        } catch (Exception e) {
                            // A failure while writing is only printed. Rows already written are
                            // not rolled back.
                            e.printStackTrace();
                        }
                    }

                    // Network or server failures change no local data and are not retried here.
                    @Override
                    public void onFail(Throwable e) {
                        //不处理
                    }
                });
    }


}

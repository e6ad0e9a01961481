/*
 * Rebuilds the local copy of a group from either a server reply or a JSON tip payload, and records
 * the current account's join time from tip messages. Both rebuild paths follow one sequence:
 * remove the old GroupInfo, build a new GroupInfo and an account list with each listed member as
 * type 3 and the owner as type 1, carry the at counters over from the old account rows, delete
 * those rows, then save the new ones. Only the server path also stores a join time, replaces
 * robots and refreshes the RongIM group cache. Results reach callers through
 * OnGetGroupInfoListener, and every store goes through the DataCenter singleton.
 */
package com.cyviro.smart_message.util;

import cache.PrefManager;

import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.google.gson.Gson;
import com.im.base.RongIM;
import com.im.bean.TipGroupInfo;
import com.im.message_type.tip.TipMessage;
import com.im.message_type.tip.UserInfoMessage;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

/**
 * Holds no fields, so instances are interchangeable; each method reads the current user and
 * company from PrefManager at call time.
 */
public class GroupUtils {
    public GroupUtils() {
    }

    //获取新的群信息并存到本地
    public void getGroupInfoMembersNoUpdateHead(final String groupId, final OnGetGroupInfoListener onGetGroupInfoListener) {
        // Requests the group by id and the current company's corpId, then replaces the stored
        // group with the reply; the listener gets getGroupInfoSuccess only after all local writes,
        // and getGroupInfoError on null data or a request error. The account id captured here keys
        // the join time and the old-group lookup, while the GroupInfo below reads PrefManager
        // again inside the callback.
        final String accountId = PrefManager.getUserMessage().getId();
        Map<String, String> map = new HashMap<>();
        map.put("id", groupId);
        map.put("corpId", PrefManager.getCurrentCompany().getCorpId());
        RetrofitHandler.getService(RongIMGroupInterface.class)
                .getGroupManageMessage(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse.GroupAccountInfoBean> result) {
                        super.onSuccess(result);
                        if (result.getData() != null) {

                            // The previous GroupInfo for this account and group is removed before
                            // anything is built; the replacement is saved further down.
                            GroupInfo mOldGroupData = DataCenter.instance().getGroupInfo(accountId, groupId);
                            DataCenter.instance().removeGroupInfo(mOldGroupData);
                            GroupListResponse.GroupAccountInfoBean data = result.getData();
                            List<GroupAccount> mGroupAccountData = new ArrayList<>();

                            // joinTime arrives as a string holding a long; an empty value or one
                            // that fails to parse leaves 0, and with 0 no GroupOtherInfo is
                            // written, so the stored join time is left untouched.
                            long inGroupTime = 0;
                            if (!StringUtils.isEmpty(data.joinTime)) {
                                try {
                                    inGroupTime = Long.parseLong(data.joinTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inGroupTime != 0) {
                                // The last field is the group id followed by the account id, e.g.
                                // group "g1" and account "u9" give "g1u9".
                                GroupOtherInfo groupOtherInfo = new GroupOtherInfo(
                                        null,
                                        data.getId(),
                                        accountId,
                                        inGroupTime,
                                        data.getId() + accountId
                                );
                                DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                            }

                            // A non-zero groupNumber from the server is used as is; otherwise the
                            // count is one for the owner plus the admin and member list sizes,
                            // e.g. 2 admins and 5 members give 1 + 2 + 5 = 8, and with both lists
                            // null the count is 1.
                            int count;
                            if (data.getGroupNumber() != 0) {
                                count = data.getGroupNumber();
                            } else {
                                int groupAdminNumber = result.getData().getGroupAdmins() == null ? 0 : result.getData().getGroupAdmins().size();
                                int groupUserNumber = result.getData().getGroupMembers() == null ? 0 : result.getData().getGroupMembers().size();
                                int owner = 1;
                                count = owner + groupAdminNumber + groupUserNumber;
                            }

                            // The last argument is false here, whereas the placeholder rows built
                            // in UserDetailInfoUtils pass true.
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
                                    count, data.id + PrefManager.getUserMessage().getId(),
                                    false
                            );

                            // Only groupMembers become account rows, each with type 3; admins are
                            // counted above but get no row in this list.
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

                            // The owner is appended last with type 1, so the list holds members
                            // first and the owner at the end.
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

                            // Carries per-account at counters from the stored rows onto the new
                            // ones; contains and indexOf match rows through GroupAccount's equals,
                            // and only positive values are copied, so a new row with no match
                            // keeps its 0.
                            List<GroupAccount> mOldGroupAccount = DataCenter.instance().getGroupAccountList(data.id);
                            if (mOldGroupAccount != null && mOldGroupAccount.size() > 0) {
                                for (GroupAccount info : mOldGroupAccount) {
                                    if (info.getAtTimes() > 0 && mGroupAccountData.contains(info)) {
                                        mGroupAccountData.get(mGroupAccountData.indexOf(info)).setAtTimes(info.getAtTimes());
                                    }
                                    if (info.getLastAtTime() > 0 && mGroupAccountData.contains(info)) {
                                        mGroupAccountData.get(mGroupAccountData.indexOf(info)).setLastAtTime(info.getLastAtTime());
                                    }
                                }
                                // Old rows are deleted only after their counters were read, and
                                // the new list is saved after the delete.
                                DataCenter.instance().removeGroupAccount(mOldGroupAccount);
                            }

                            DataCenter.instance().saveGroupAccount(mGroupAccountData, false, data.id);
                            DataCenter.instance().saveGroupInfo(group);

                            // Robot rows are replaced wholesale: the group's stored robots are
                            // deleted, then whatever RobotDataUtils builds from the reply is
                            // saved, or nothing if it returns null.
                            DataCenter.instance().deleteGroupRobot(data.id);
                            List<GroupRobot> groupRobotList = new RobotDataUtils().getGroupRobotList(data.id, data.getGroupRobots());
                            if (groupRobotList != null) {
                                DataCenter.instance().saveGroupRobotList(groupRobotList);
                            }

                            // Refreshes the RongIM group cache with the new id and name and a null
                            // portrait.
                            RongIM.getInstance().refreshGroupInfoCache(new Group(group.getGroupId(), group.getGroupName(), null));

                            if (onGetGroupInfoListener != null) {
                                onGetGroupInfoListener.getGroupInfoSuccess(group);
                            }

                            // Returning here leaves the error callback below for the null-data
                            // case only.
                            return;
                        }
                        if (onGetGroupInfoListener != null) {
                            onGetGroupInfoListener.getGroupInfoError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGetGroupInfoListener != null) {
                            onGetGroupInfoListener.getGroupInfoError();
                        }
                    }
                });
    }

    /**
     * Callback pair shared by getGroupInfoMembersNoUpdateHead and getTipGroupInfo; getTipGroupInfo
     * only ever calls the success side.
     */
    public interface OnGetGroupInfoListener {
        void getGroupInfoSuccess(GroupInfo info);

        void getGroupInfoError();

    }

    /**
     * Reports success to the listener with info straight away; groupId and groupMembers are
     * accepted but not read.
     */
    private void upDateGroupAvatar(String groupId, OnGetGroupInfoListener onGetGroupInfoListener, GroupInfo info, List<GroupAccount> groupMembers) {


        if (onGetGroupInfoListener != null) {
            onGetGroupInfoListener.getGroupInfoSuccess(info);
        }
    }

    public interface OnUpdateGroupAvatarStateListener {
        void onSuccess();
    }

    /**
     * Calls onSuccess on the listener at once when one is given; groupId and info are not read.
     */
    public void upDateGroupAvatar(String groupId, GroupInfo info, OnUpdateGroupAvatarStateListener listener) {
        if (listener != null){
            listener.onSuccess();
        }
    }

    /**
     * Returns account ids with the owner (type 1) at index 0 and other accounts appended while the
     * list has fewer than three entries, so the cap depends on when the owner is seen: m1, m2, m3,
     * owner give [owner, m1, m2, m3], while owner, m1, m2, m3 give [owner, m1, m2]. The loop reads
     * the DataCenter list directly and needs it non-null.
     */
    private List<String> getGroupMembers(String groupId) {
        List<GroupAccount> groupAccounts = DataCenter.instance().getGroupAccountList(groupId);
        List<String> members = new ArrayList<>();
        for (GroupAccount account : groupAccounts) {
            if (account.getAccountType() == 1) {
                members.add(0, account.getAccountId());
            }
            if (members.size() < 3 && account.getAccountType() != 1) {
                members.add(account.getAccountId());
            }
        }
        return members;
    }

    //获取拓展中TipGroupInfo对象
    public void getTipGroupInfo(String tipGroupInfoString, String groupId, OnGetGroupInfoListener onGetGroupInfoListener) {
        // Same rebuild as the server path but fed from a TipGroupInfo JSON string: the count
        // always comes from 1 plus admin and member sizes, and no join time, robots or cache
        // refresh are handled. When parsing gives null nothing is stored and the listener is not
        // called; otherwise success is reported through the private upDateGroupAvatar after both
        // saves.
        TipGroupInfo data = new Gson().fromJson(tipGroupInfoString, TipGroupInfo.class);

        if (data != null) {
            // The old row is looked up by the groupId argument, while the new rows use data.id
            // from the payload.
            GroupInfo mOldGroupData = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
            DataCenter.instance().removeGroupInfo(mOldGroupData);
            List<GroupAccount> mGroupAccountData = new ArrayList<>();

            int groupAdminNumber = data.getGroupAdmins() == null ? 0 : data.getGroupAdmins().size();
            int groupUserNumber = data.getGroupMembers() == null ? 0 : data.getGroupMembers().size();
            int count = 1 + groupAdminNumber + groupUserNumber;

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
                    count, data.id + PrefManager.getUserMessage().getId(),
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

            // Same counter carry-over as in the server path, keyed on data.id.
            List<GroupAccount> mOldGroupAccount = DataCenter.instance().getGroupAccountList(data.id);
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

            DataCenter.instance().saveGroupAccount(mGroupAccountData, false, data.id);
            DataCenter.instance().saveGroupInfo(group);

            upDateGroupAvatar(group.getGroupId(), onGetGroupInfoListener, group, mGroupAccountData);
        }
    }

    //设置加入群的时间
    public void setInGroupInfo(TipMessage msg, String groupId) {
        // Stores the current account's join time for groupId from the tip's extra JSON. Operation
        // "New" saves it outright; "Add" saves it only when the current account is among
        // msg.getData()'s users, stopping at the first match; any other operation, a null message,
        // null parsed data or a zero time stores nothing.
        if (msg != null) {
            String accountId = PrefManager.getUserMessage().getId();
            TipGroupInfo data = new Gson().fromJson(msg.getExtra(), TipGroupInfo.class);
            if (data != null) {
                long inGroupTime = 0;
                if (!StringUtils.isEmpty(data.joinTime)) {
                    try {
                        inGroupTime = Long.parseLong(data.getJoinTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //如果是时间转化错误，就暂且不处理，避免影响有用数据。
                if (inGroupTime != 0) {
                    if (msg.getOperation().equals("New")) {
                        GroupOtherInfo groupOtherInfo = new GroupOtherInfo(
                                null,
                                groupId,
                                accountId,
                                inGroupTime,
                                groupId + accountId
                        );
                        DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                    } else if (msg.getOperation().equals("Add")) {
                        if (msg.getData() != null) {
                            List<UserInfoMessage> userInfoList = msg.getData();
                            for (UserInfoMessage user : userInfoList) {
                                if (accountId.equals(user.userId)) {
                                    GroupOtherInfo groupOtherInfo = new GroupOtherInfo(
                                            null,
                                            groupId,
                                            accountId,
                                            inGroupTime,
                                            groupId + accountId
                                    );
                                    DataCenter.instance().saveGroupOtherInfo(groupOtherInfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

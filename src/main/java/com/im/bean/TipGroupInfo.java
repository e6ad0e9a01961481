/*
 * Holds a group's data from a group tip message's extra: identity and organisation fields,
 * owner-only permission flags, member, admin and robot lists, and counts and times. Fields are
 * public, and only some have getters, so other code may read or set the rest directly.
 */
package com.im.bean;

import com.zg.android_net.interface_base_package.bean.RobotDataBean;

import java.util.Date;
import java.util.List;

/**
 * The group carried (as JSON) in the extra of a group tip message: its settings, members, admins and robots.
 */
public class TipGroupInfo {
    public String id;
    public String name;
    public String corpId;
    public String corpName;
    public String deptId;
    public int type;
    public String owner;
    public String creator;
    public String comment;
    public int userLimit;
    public int onlyOwnerManage;
    public int onlyOwnerAtAll;
    public int onlyOwnerUpdate;
    public int freshViewHistory;
    public List<String> groupMembers;
    public List<String> groupAdmins;
    public List<RobotDataBean> groupRobots;
    public int groupNumber;
    public String joinTime;
    /**
     * createAt is held as a Date while joinTime is kept as the raw string.
     */
    public Date createAt;

    public String getId() {
        return id;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    public List<String> getGroupAdmins() {
        return groupAdmins;
    }

    public List<RobotDataBean> getGroupRobots() {
        return groupRobots;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getJoinTime() {
        return joinTime;
    }
}

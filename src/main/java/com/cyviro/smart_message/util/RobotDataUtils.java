/*
 * Maps server robot records to GroupRobot entities bound to one group, copying each field and
 * deriving a composite index and a delete flag; the list method and the single-record method do
 * the same mapping.
 */
package com.cyviro.smart_message.util;

import util.StringUtils;
import com.zg.android_net.interface_base_package.bean.RobotDataBean;

import greendao.bean_dao.GroupRobot;

import java.util.ArrayList;
import java.util.List;

public class RobotDataUtils {
    /**
     * Returns null rather than an empty list when the group id is empty or the input list is null;
     * an empty input list yields an empty list, and input order is kept.
     */
    public List<GroupRobot> getGroupRobotList(String groupId, List<RobotDataBean> robotList) {
        if (StringUtils.isEmptyString(groupId) || robotList == null) return null;
        List<GroupRobot> listRobot = new ArrayList<>();
        for (RobotDataBean serverRobot : robotList) {
            GroupRobot robot = new GroupRobot();
            robot.setChatRobotGroupId(groupId);
            robot.setChatAccountId(serverRobot.getChatAccountId());
            robot.setChatRobotCorpId(serverRobot.getChatRobotCorpId());
            robot.setChatRobotCreator(serverRobot.getChatRobotCreator());
            robot.setChatRobotDetail(serverRobot.getChatRobotDetail());
            robot.setChatRobotImage(serverRobot.getChatRobotImage());
            robot.setChatRobotIp(serverRobot.getChatRobotIp());
            robot.setChatRobotKeyWord(serverRobot.getChatRobotKeyWord());
            robot.setChatRobotName(serverRobot.getChatRobotName());
            robot.setChatRobotState(serverRobot.getChatRobotState());
            robot.setChatRobotType(serverRobot.getChatRobotType());
            robot.setChatRobotSecret(serverRobot.getChatRobotSecret());
            robot.setServiceAddress(serverRobot.getServiceAddress());
            robot.setWebHookUrl(serverRobot.getWebHookUrl());  //机器人主动推送

            // The index joins account id and group id with an ampersand, so account a1 in group g7
            // gives a1&g7, and the same robot in another group gets a different index.
            robot.setUnitIndex(serverRobot.getChatAccountId() + "&" + groupId);
            // Only a state equal to the string -1 sets the delete flag; any other value, including
            // null, leaves it false.
            boolean isRemove = "-1".equals(serverRobot.getChatRobotState());  // 是否移除
            robot.setIsDelete(isRemove);
            listRobot.add(robot);
        }
        return listRobot;
    }

    /**
     * Single-record form of the list mapping: returns null for an empty group id or a null record,
     * otherwise sets the same fields, index and flag.
     */
    public GroupRobot getGroupRobot(String groupId, RobotDataBean serverRobot) {
        if (StringUtils.isEmptyString(groupId) || serverRobot == null) return null;
        GroupRobot robot = new GroupRobot();
        robot.setChatRobotGroupId(groupId);
        robot.setChatAccountId(serverRobot.getChatAccountId());
        robot.setChatRobotCorpId(serverRobot.getChatRobotCorpId());
        robot.setChatRobotCreator(serverRobot.getChatRobotCreator());
        robot.setChatRobotDetail(serverRobot.getChatRobotDetail());
        robot.setChatRobotImage(serverRobot.getChatRobotImage());
        robot.setChatRobotIp(serverRobot.getChatRobotIp());
        robot.setChatRobotKeyWord(serverRobot.getChatRobotKeyWord());
        robot.setChatRobotName(serverRobot.getChatRobotName());
        robot.setChatRobotState(serverRobot.getChatRobotState());
        robot.setChatRobotType(serverRobot.getChatRobotType());
        robot.setChatRobotSecret(serverRobot.getChatRobotSecret());
        robot.setServiceAddress(serverRobot.getServiceAddress());
        robot.setWebHookUrl(serverRobot.getWebHookUrl());  //机器人主动推送

        robot.setUnitIndex(serverRobot.getChatAccountId() + "&" + groupId);
        boolean isRemove = "-1".equals(serverRobot.getChatRobotState());  // 是否移除
        robot.setIsDelete(isRemove);
        return robot;
    }
}

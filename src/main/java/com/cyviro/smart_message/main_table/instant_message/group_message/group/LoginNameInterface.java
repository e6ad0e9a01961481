/*
 * Callback pair that hands over lists of account ids when group members are added or removed.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

import java.util.List;

/**
 * 登录账号相关接口 添加删除群成员调用
 *
 */
public interface LoginNameInterface {

    void loginNameAdd(List<String> loginName);

    void loginNameDelete(List<String> loginName);
}

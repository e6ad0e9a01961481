/*
 * One list row: group fields are read when isGroup is true, member fields otherwise.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.bean;

public class ChooseMemberEntity {
    public String accountId;
    public String fullName;
    public String groupId;
    public String groupName;
    public boolean isGroup;
}

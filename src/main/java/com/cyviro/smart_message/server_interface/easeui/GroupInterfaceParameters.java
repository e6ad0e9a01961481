/*
 * Request-body types for the group endpoints. Its one nested class, AddUserInfo, is the body that
 * GroupManageInterface posts both to add members and to remove members or quit a group. It is a
 * plain mutable bean: fields start as null or 0 and change only through the setters. A caller must
 * therefore set every field the server needs before handing it to Retrofit as the @Body.
 */
package com.cyviro.smart_message.server_interface.easeui;

import java.util.List;

/**
 * 群组接口的请求参数
 */
public class GroupInterfaceParameters {

    /**
     * 加人、删人的请求体
     */
    public static class AddUserInfo {
        private String groupId;
        private String corpId;
        /**
         * The setter stores the caller's list by reference, so changing that list after
         * setAccountIds also changes the body that gets sent.
         */
        private List<String> accountIds;
        private String name;
        private String operationId;
        private int type;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public List<String> getAccountIds() {
            return accountIds;
        }

        public void setAccountIds(List<String> accountIds) {
            this.accountIds = accountIds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

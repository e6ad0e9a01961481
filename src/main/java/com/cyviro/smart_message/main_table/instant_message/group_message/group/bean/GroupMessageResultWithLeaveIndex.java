/*
 * Pairs a string result code with one group's GroupAccountInfoBean as data. Both stay null until
 * set, and nothing here links the code to whether data is present.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.bean;

import com.zg.android_net.interface_base_package.bean.GroupListResponse;

public class GroupMessageResultWithLeaveIndex {
    private String code;
    private GroupListResponse.GroupAccountInfoBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GroupListResponse.GroupAccountInfoBean getData() {
        return data;
    }

    public void setData(GroupListResponse.GroupAccountInfoBean data) {
        this.data = data;
    }
}

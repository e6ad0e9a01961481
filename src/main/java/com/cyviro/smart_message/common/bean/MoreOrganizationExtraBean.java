/*
 * Carries one int type code for an extra item, and it reads 0 until setExtraType is called.
 */
package com.cyviro.smart_message.common.bean;

/**
 * 描述： 更多公司底部的一个扩展类
 */

public class MoreOrganizationExtraBean {

    //需要展示的类型
    private int extraType;

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }
}

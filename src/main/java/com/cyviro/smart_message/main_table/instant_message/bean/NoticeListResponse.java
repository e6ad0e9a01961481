/*
 * Wraps a list of NoticeResponse items, which stays null until setList assigns it.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import java.util.List;

public class NoticeListResponse{
    private List<NoticeResponse> list;

    public List<NoticeResponse> getList() {
        return list;
    }

    public void setList(List<NoticeResponse> list) {
        this.list = list;
    }
}

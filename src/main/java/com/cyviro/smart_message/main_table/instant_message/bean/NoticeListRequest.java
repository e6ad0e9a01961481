package com.cyviro.smart_message.main_table.instant_message.bean;

/**
 * 通知列表查询条件
 */
public class NoticeListRequest {

}

package com.cyviro.smart_message.widget.sui_shou_pai.bean;

/**
 * 随手拍发送失败的群
 */
public class ErrorGroupResult {

}

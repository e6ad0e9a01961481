package com.cyviro.smart_message.auto_clock;

/**
 * 打卡结果（调用方只看接口的结果码和服务器时间）
 */
public class SignStatistics {

}

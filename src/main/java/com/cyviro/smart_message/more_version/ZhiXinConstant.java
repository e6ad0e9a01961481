package com.cyviro.smart_message.more_version;

/**
 * 版本等级：不大于 VERSION_CODE_100 为免费版，不大于 VERSION_CODE_200 为专业版，更高为商用版
 */
public class ZhiXinConstant {
    public static final int VERSION_CODE_100 = 100;
    public static final int VERSION_CODE_200 = 200;
}

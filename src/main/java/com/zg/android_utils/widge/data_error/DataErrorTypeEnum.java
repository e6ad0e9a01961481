package com.zg.android_utils.widge.data_error;

/**
 * 错误的类型
 */
public enum DataErrorTypeEnum {

    //没有网
    NO_NET,
    //没有网，可点击刷新
    NO_NET_CAN_REFRESH,
    //服务端错误
    SERVER_ERROR,
    //服务端错误，可点击刷新
    SERVER_ERROR_CAN_REFRESH,
    //没有数据
    NO_DATA;

}

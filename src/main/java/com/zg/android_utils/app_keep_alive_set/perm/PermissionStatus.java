package com.zg.android_utils.app_keep_alive_set.perm;

/**
 * If code uses ordinal(), reordering changes the values: OPENED 0, CLOSED 1, NO_SUPPORT 2.
 */
public enum PermissionStatus {
    //打开状态
    OPENED,
    //关闭状态
    CLOSED,
    //不支持，没有设置
    NO_SUPPORT
}

package com.zg.android_utils.app_keep_alive_set.perm;

/**
 * Settings the keep-alive guide can open.
 */
public enum PermissionType {
    //通知权限
    PERM_NOTIFICATION,
    //后台不被清理
    PERM_NO_CLEAN,
    //自启动
    PERM_AUTO_START
}

package com.zg.android_utils.app_keep_alive_set.perm;

import android.content.Context;

/**
 * Implementations return one of the three states below as an int.
 */
interface IModelCheckPermmission {

 /**
  * 检测自启动权限是否存在
  * @return NO_SUPPORT(不支持，没有设置), OPENED(打开状态), CLOSED(关闭状态)
  */
 public int checkAutoStartPermission(Context context);
}

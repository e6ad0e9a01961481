/*
 * Answers whether the device has a network connection by delegating to NetConnectUtils of the
 * network library.
 */
package greendao.util;

import android.content.Context;

import com.zg.android_net.util.NetConnectUtils;

/**
 * 通用工具
 */
public class EaseCommonUtils {

    public static boolean isNetWorkConnected(Context context) {
        return NetConnectUtils.isNetWorkConnected(context);
    }
}

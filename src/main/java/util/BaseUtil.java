package util;

import android.content.Context;

/**
 * Application context for the base module.
 */
public class BaseUtil {

    public static Context getContext() {
        return ContextUtil.getContext();
    }
}

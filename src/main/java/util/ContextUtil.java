package util;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Application context and the null-safe string checks of the web api module.
 */
public class ContextUtil {

    private static Method currentApplication;

    /**
     * The running application's context, taken from the process's ActivityThread so this module
     * needs no reference to the application class.
     */
    public static Context getContext() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            Application application = (Application) currentApplication.invoke(null);
            return application == null ? null : application.getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    /**
     * True for null or "".
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }
}

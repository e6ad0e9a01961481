/*
 * Every result is rounded by adding 0.5 before the int cast. The overloads without a context read
 * the display metrics again on each call instead of caching them.
 */
package util;

import android.content.Context;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size and unit conversions against the application's display metrics. The int overloads
 * serve Kotlin callers, which do not widen Int to Float.
 */
public class WindowUtils {

    private static DisplayMetrics metrics() {
        return ContextUtil.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * Uses the given context's metrics, which may differ from the application's when that context
     * carries its own configuration.
     */
    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int px2dp(float px) {
        // 100px at density 3 gives 33.33 + 0.5 = 33.83, which casts to 33.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp results grow with it while dp
        // results do not.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Hides the soft keyboard shown for the window that token belongs to.
     */
    public static void hideKeyboard(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a token nothing happens. HIDE_NOT_ALWAYS leaves open a keyboard that was shown
        // with SHOW_FORCED.
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

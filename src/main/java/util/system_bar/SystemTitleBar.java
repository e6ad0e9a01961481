package util.system_bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Status bar and navigation bar handling for full-screen pages.
 */
public class SystemTitleBar {

    /**
     * Reports through listener, once the decor view is laid out, whether a navigation bar is
     * shown and how high it is.
     */
    public static void isNavigationBarExist(final Activity activity, final OnNavigationStateListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                int height;
                if (Build.VERSION.SDK_INT >= 23) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    height = insets == null ? 0 : insets.getStableInsetBottom();
                } else {
                    DisplayMetrics real = new DisplayMetrics();
                    DisplayMetrics shown = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
                    activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
                    height = Math.max(0, real.heightPixels - shown.heightPixels);
                }
                listener.onNavigationState(height > 0, height);
            }
        });
    }

    /**
     * Leaves immersive mode: the status bar and navigation bar show again.
     */
    public static void showStatusBarAndNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Draws the page under a transparent status bar.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark true gives dark status bar icons and text (for a light page), false light ones.
     */
    public static void setStatusViewColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The status bar height in pixels from the system dimension, 0 when unknown.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

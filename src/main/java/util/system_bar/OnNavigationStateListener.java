package util.system_bar;

/**
 * Told whether the window shows a navigation bar, and its height in pixels (0 without one).
 */
public interface OnNavigationStateListener {
    void onNavigationState(boolean isShowing, int navigationBarHeight);
}

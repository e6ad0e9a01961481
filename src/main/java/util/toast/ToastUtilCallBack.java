package util.toast;

/**
 * Told when a toast shown by ToastUtil.showToastWithCallBack has left the window.
 */
public interface ToastUtilCallBack {
    void toastDetachedFromWindow();
}

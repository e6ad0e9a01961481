/*
 * Subscriber that shows a loading dialog while a request runs and turns errors into the same
 * toasts as DefaultSubscriber. The dialog is built and shown in the constructor when a context is
 * given and showZheZhao is true; its dismiss listener unsubscribes, so closing it by completion,
 * error, the timeout or the user stops the request. onStart, onCompleted, onNext and onError are
 * final and forward to the start, onFinish, onSuccess and onFail hooks, so subclasses change
 * behaviour only through those hooks.
 */
package com.zg.android_net.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zg.android_net.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import rx.Subscriber;

import util.toast.ToastUtil;

/**
 * 异常处理封装，请求时显示等待框
 *
 */
public class ProgressSubscriber<T> extends Subscriber<T> {
    /**
     * Null when no context was given or showZheZhao was false; the methods that touch it check for
     * null first.
     */
    private CustomProgressDialog pd;
    /**
     * Milliseconds the dialog may stay on screen before it is closed with a timeout toast.
     */
    private static final int TIME_OUT = 20000;

    /**
     * 显示等待框，点击外部可取消
     */
    public ProgressSubscriber(Context context) {
        this(context, true, null, true);
    }

    /**
     * @param cancelable 点击外部能否取消等待框
     */
    public ProgressSubscriber(Context context, boolean cancelable) {
        this(context, cancelable, null, true);
    }

    /**
     * @param cancelable  点击外部能否取消等待框
     * @param showZheZhao 是否显示 progressDialog
     */
    public ProgressSubscriber(Context context, boolean cancelable, boolean showZheZhao) {
        this(context, cancelable, null, showZheZhao);
    }

    /**
     * 进行网络请求的时候 显示一个progressDialog
     *
     * @param cancelable  显示的进入条能否被点击取消
     * @param str         对话框上的显示文字
     * @param showZheZhao 是否显示 progressDialog
     */
    public ProgressSubscriber(final Context context, boolean cancelable, final String str, boolean showZheZhao) {
        // With no context, or with showZheZhao false, no dialog exists and the subscriber only
        // dispatches callbacks.
        if (context == null)
            return;

        if (!showZheZhao) {
            return;
        }
        // Built with the one-argument constructor, so this dialog always keeps the dimmed
        // background.
        pd = new CustomProgressDialog(context);

        if (!TextUtils.isEmpty(str)) {
            pd.setMessage(str);
        }
        // cancelable only governs touches outside the dialog; a cancel toasts a cancelled message,
        // and the dismiss that follows unsubscribes.
        pd.setCanceledOnTouchOutside(cancelable);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtil.showToast("请求已取消");
            }
        });
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal from any source stops the request; the guard skips the call when the
                // subscriber is already unsubscribed.
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }
        });

        // 开启网络请求 显示进度条
        showProgressDialog();
    }

    /**
     * 显示等待框，超时后提示并自动关闭
     */
    private void showProgressDialog() {
        if (pd != null && !pd.isShowing()) {
            pd.show();
            // The timer is posted on the dialog's decor view and fires after TIME_OUT ms; if the
            // dialog is no longer showing by then it does nothing.
            pd.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pd.isShowing()) {
                        ToastUtil.showToast("请求超时");

                        dismissProgressDialog();
                    }
                }
            }, TIME_OUT);
        }
    }

    public void dismissProgressDialog() {
        // 1、请求异常或者成功都需要判断dialog是否为空，如果不为空则屏幕上存在该窗口，那么我们需要把窗口主动销毁；
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            unsubscribe();
        }
    }

    @Override
    public final void onStart() {

        // Called before any item is delivered; forwards to the start hook.
        this.start();
    }

    @Override
    public final void onCompleted() {
        dismissProgressDialog();

        // The dialog is closed and the subscriber unsubscribed before onFinish runs.
        this.onFinish();
    }

    @Override
    public final void onNext(T t) {
        // The dialog stays until onCompleted or onError, because dismissing unsubscribes and would
        // drop the items and the completion that follow.
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        // Closing first means onFail runs with the dialog already gone.
        dismissProgressDialog();

        this.onFail(e);
    }

    protected void start() {

    }

    protected void onFinish() {

    }

    public void onSuccess(T t) {

    }

    /**
     * Same type-to-toast mapping as DefaultSubscriber.onFail; an override replaces these toasts
     * unless it calls super.
     */
    protected void onFail(Throwable e) {

        if (e instanceof SSLException) {
        } else if (e instanceof ConnectException) {
            ToastUtil.showToast(R.string.net_unconnect_error);
        } else if (e instanceof SocketTimeoutException) {
            // 连接超时
            ToastUtil.showToast(R.string.net_connect_time_out);
        } else if (e instanceof UnknownHostException) {
            // 断网
            ToastUtil.showToast(R.string.net_unconnect_error);
        } else {
            String msg = e.getMessage();
            // 服务器异常
            if (msg != null) {
                if (msg.contains("500") || msg.contains("505")) {
                    ToastUtil.showToast(R.string.net_connect_server_error);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        }
    }

    /**
     * Loading dialog whose layout is set in onCreate; a message set before then is kept and shown
     * once the text view exists.
     */
    public static class CustomProgressDialog extends Dialog {

        private TextView msgView;
        private String message;
        /**
         * When false, onCreate makes the window background transparent and removes the dimming
         * behind it.
         */
        private boolean showZheZhoView = true;

        public CustomProgressDialog(Context context) {
            super(context, R.style.loading_dialog_style);
        }

        public CustomProgressDialog(Context context, boolean showZheZhoView) {
            super(context, R.style.loading_dialog_style);
            this.showZheZhoView = showZheZhoView;
        }

        public CustomProgressDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (!showZheZhoView) {
                Window dialogWindow = getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(R.color.transparent);
                    dialogWindow.setDimAmount(0f);
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            setContentView(R.layout.net_progress_dialog);
            msgView = (TextView) findViewById(R.id.net_message);
            displayMessage();
        }

        public void setMessage(String message) {
            this.message = message;
            displayMessage();

        }

        /**
         * Does nothing until both the view and a message exist, which is why setMessage and
         * onCreate both call it, covering either order.
         */
        private void displayMessage() {
            if (msgView != null && message != null) {
                msgView.setText(message);
                msgView.setVisibility(View.VISIBLE);
            }
        }
    }
}

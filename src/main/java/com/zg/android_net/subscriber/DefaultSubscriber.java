/*
 * Subscriber base that sends each item to onSuccess and each error to onFail, whose default shows
 * a toast chosen by exception type: connection and unknown-host errors share one text, timeouts
 * get another, a message containing 500 or 505 gets a server-error text, and any other non-null
 * message is shown as it is. SSL errors and errors with a null message show nothing.
 */
package com.zg.android_net.subscriber;

import com.zg.android_net.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import rx.Subscriber;

import util.toast.ToastUtil;

/**
 * T 自定义的泛型
 *
 */
public class DefaultSubscriber<T> extends Subscriber<T> {


    @Override
    public void onCompleted() {
        // onCompleted, unSubscriber and cancelSubscriber each unsubscribe only while still
        // subscribed, so repeated calls do nothing.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 取消回调监听
     */
    public void unSubscriber() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public void cancelSubscriber() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    /**
     * 自定义成功回调
     *
     * @param t
     */
    public void onSuccess(T t) {
    }

    /**
     * 自定义失败回调
     *
     * @param e
     */
    public void onFail(Throwable e) {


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


}

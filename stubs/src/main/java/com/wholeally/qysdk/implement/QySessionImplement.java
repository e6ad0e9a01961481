// Stand-in for the Wholeally QySDK session: the camera platform cannot be reached, so login and calls fail through their callbacks.
package com.wholeally.qysdk.implement;

import android.content.Context;

import com.wholeally.qysdk.QySession;
import com.wholeally.qysdk.event.QySessionEvent;

public class QySessionImplement implements QySession {
    private QySessionEvent mEvent;
    private boolean mClosed;

    public QySessionImplement(Context context) {
    }

    @Override
    public void SessionLogin(String ip, int port, String account, String password, int type, int flag,
            final OnCommonCallBack callBack) {
        if (callBack == null) {
            return;
        }
        QySdkUnavailable.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.on(QySdkUnavailable.ERROR_UNREACHABLE);
            }
        });
    }

    @Override
    public void SessionSyncLogin(String ip, int port, String account, String password, int type, int flag,
            OnCommonCallBack callBack) {
        if (callBack != null) {
            callBack.on(QySdkUnavailable.ERROR_UNREACHABLE);
        }
    }

    @Override
    public void Call(String path, String request, final OnSessionCallBack callBack) {
        if (callBack == null) {
            return;
        }
        QySdkUnavailable.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.on(QySdkUnavailable.ERROR_UNREACHABLE, null);
            }
        });
    }

    @Override
    public void SetSessionEvent(QySessionEvent event) {
        mEvent = event;
    }

    @Override
    public void Close() {
        mClosed = true;
        mEvent = null;
    }
}

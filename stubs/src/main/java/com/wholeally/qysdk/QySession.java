// Stand-in for the Wholeally QySDK: a session with the camera platform (login, then JSON calls).
package com.wholeally.qysdk;

import com.wholeally.qysdk.event.QySessionEvent;

public interface QySession {
    interface OnCommonCallBack {
        void on(int ret);
    }

    interface OnSessionCallBack {
        void on(int ret, String response);
    }

    void SessionLogin(String ip, int port, String account, String password, int type, int flag, OnCommonCallBack callBack);

    /** Logs in on the calling thread; the callback has run when this returns. */
    void SessionSyncLogin(String ip, int port, String account, String password, int type, int flag, OnCommonCallBack callBack);

    void Call(String path, String request, OnSessionCallBack callBack);

    void SetSessionEvent(QySessionEvent event);

    void Close();
}

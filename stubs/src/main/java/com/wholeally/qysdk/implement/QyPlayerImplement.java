// Stand-in for the Wholeally QySDK player: no camera stream can be reached, so connecting fails through the callback and nothing is drawn.
package com.wholeally.qysdk.implement;

import android.content.Context;

import com.wholeally.qysdk.QyPlayer;
import com.wholeally.qysdk.event.QyPlayerEvent;
import com.wholeally.yuv.GLFrameRenderer;

public class QyPlayerImplement implements QyPlayer {
    private GLFrameRenderer mRenderer;
    private QyPlayerEvent mEvent;

    public QyPlayerImplement(Context context) {
    }

    @Override
    public void SetCanvas(GLFrameRenderer renderer) {
        mRenderer = renderer;
    }

    @Override
    public void SetPlayerEvent(QyPlayerEvent event) {
        mEvent = event;
    }

    @Override
    public void Connect(String context, final OnCommonCallBack callBack) {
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
    public void CtrlAudio(boolean open) {
    }

    @Override
    public void Close() {
        mEvent = null;
        mRenderer = null;
    }
}

// Stand-in for the Wholeally QySDK: plays one camera stream onto a GLFrameRenderer.
package com.wholeally.qysdk;

import com.wholeally.qysdk.event.QyPlayerEvent;
import com.wholeally.yuv.GLFrameRenderer;

public interface QyPlayer {
    interface OnCommonCallBack {
        void on(int ret);
    }

    void SetCanvas(GLFrameRenderer renderer);

    void SetPlayerEvent(QyPlayerEvent event);

    void Connect(String context, OnCommonCallBack callBack);

    void CtrlAudio(boolean open);

    void Close();
}

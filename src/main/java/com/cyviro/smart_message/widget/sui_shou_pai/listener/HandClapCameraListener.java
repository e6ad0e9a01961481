/*
 * Callback contract for a camera screen: one method receives a captured still image's data, the
 * other a recorded video's location and first frame.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.listener;

import android.graphics.Bitmap;

import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;

public interface HandClapCameraListener {

    /**
     * 拍照成功
     *
     * @param imageOperateBean 图片信息
     */
    void captureSuccess(HandClapImageOperateBean imageOperateBean);

    /**
     * 录像成功
     *
     * @param url 视频的链接
     */
    void recordSuccess(String url, Bitmap firstFrame);
}

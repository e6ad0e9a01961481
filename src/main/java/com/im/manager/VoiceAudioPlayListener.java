package com.im.manager;

import android.net.Uri;

/**
 * 语音播放回调
 */
public interface VoiceAudioPlayListener {

    /**
     * 播放开始状态
     */
    void onVoiceStart(int messageId, Uri playUri);

    /**
     * 播放停止状态
     */
    void onVoiceStop(int messageId, Uri playUri);

    /**
     * 播放暂停状态
     */
    void onVoicePause(int messageId, Uri playUri);

    /**
     * 播放暂停后的恢复状态
     */
    void onVoiceResume(int messageId, Uri playUri);
    /**
     * 波形进度
     */
    void onVoiceProgress(int messageId, Uri playUri, int percents);
    /**
     * 播放完成状态
     */
    void onVoiceComplete(int messageId, Uri playUri);
}

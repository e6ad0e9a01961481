package com.im.manager;

import android.net.Uri;

/**
 * Playback state of the recorded-voice preview (SoundPlayManager).
 */
public interface SoundAudioPlayListener {
    void onVoiceStart(Uri uri);

    void onVoiceStop(Uri uri);

    void onVoicePause(Uri uri);

    void onVoiceResume(Uri uri);

    void onVoiceComplete(Uri uri);

    /** @param progress the play position in milliseconds */
    void onVoiceProgress(Uri uri, int progress);
}

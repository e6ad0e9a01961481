/*
 * Owns one MediaPlayer for previewing a recording, keeping its URI and paused flag beside it;
 * release resets all three together. startPlay always stops any earlier preview first, which
 * reports onVoiceStop for it. It then prepares, seeks and starts, reporting onVoiceStart, or
 * onVoiceStop on failure. A ticker on the main looper reports the position every 200 ms while
 * playing, and seekToPlay resumes the same URI on the live player.
 */
package com.im.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the preview of a just recorded voice message and reports start, pause, progress and end to one listener.
 */
public class SoundPlayManager {
    private static final SoundPlayManager INSTANCE = new SoundPlayManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Uri playingUri;
    private boolean paused;
    private SoundAudioPlayListener listener;

    /**
     * Reschedules only while playing; onPause does not remove it, so the loop ends on its next run
     * once the player is paused.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onVoiceProgress(playingUri, player.getCurrentPosition());
                }
                main.postDelayed(this, 200);
            }
        }
    };

    public static SoundPlayManager getInstance() {
        return INSTANCE;
    }

    public void setSoundAudioPlayListener(SoundAudioPlayListener listener) {
        this.listener = listener;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * True only between onPause and the next resume, stop, completion or failed start.
     */
    public boolean getPlayIsPause() {
        return paused;
    }

    public boolean isInNormalMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null || am.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean isInVOIPMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** Plays uri from positionMs. */
    public void startPlay(Context context, int positionMs, final Uri uri) {
        // Any earlier preview is stopped first; its listener gets onVoiceStop only if a player
        // existed.
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.prepare();
            player.seekTo(positionMs);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Released before the listener runs, so inside onVoiceComplete isPlaying is
                    // false and getPlayingUri is null.
                    release();
                    if (listener != null) {
                        listener.onVoiceComplete(uri);
                    }
                }
            });
            player.start();
            // URI and flag are set only once start succeeded.
            playingUri = uri;
            paused = false;
            if (listener != null) {
                listener.onVoiceStart(uri);
            }
            main.post(ticker);
        } catch (Exception e) {
            // On failure the listener gets onVoiceStop with the requested URI even though playback
            // never began.
            release();
            if (listener != null) {
                listener.onVoiceStop(uri);
            }
        }
    }

    /** Resumes the paused preview at positionMs, or starts it there. */
    public void seekToPlay(Context context, int positionMs, Uri uri) {
        // Same URI with a live player resumes on it after seeking; otherwise the preview is
        // rebuilt through startPlay.
        if (player != null && uri != null && uri.equals(playingUri)) {
            player.seekTo(positionMs);
            player.start();
            paused = false;
            if (listener != null) {
                listener.onVoiceResume(uri);
            }
            main.post(ticker);
        } else {
            startPlay(context, positionMs, uri);
        }
    }

    public void onPause(Uri uri) {
        // Only the URI that is actually playing can be paused; a second pause call does nothing.
        if (player != null && uri != null && uri.equals(playingUri) && player.isPlaying()) {
            player.pause();
            paused = true;
            if (listener != null) {
                listener.onVoicePause(uri);
            }
        }
    }

    public void stopPlay() {
        Uri uri = playingUri;
        // Taken before release, which nulls the player and URI; stopping when nothing plays
        // reports nothing.
        boolean wasActive = player != null;
        release();
        if (wasActive && listener != null) {
            listener.onVoiceStop(uri);
        }
    }

    private void release() {
        main.removeCallbacks(ticker);
        if (player != null) {
            try {
                // A failing release is swallowed so the fields below are always reset.
                player.release();
            } catch (RuntimeException ignored) {
            }
        }
        player = null;
        playingUri = null;
        paused = false;
    }
}

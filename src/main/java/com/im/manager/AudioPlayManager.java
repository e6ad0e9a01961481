/*
 * Plays one voice message at a time through a single MediaPlayer and mirrors its state onto the
 * row's UIMessage. startPlay always begins with stopPlay, so the earlier row is reset and redrawn
 * before the new one starts. seekToPlay reuses the live player when the same URI is asked for
 * again. While audio plays, a ticker on the main looper copies the position into the message every
 * 300 ms. Every state change is pushed through refresh to the event bus, and release clears the
 * player, URI and message together.
 */
package com.im.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.im.bean.UIMessage;
import com.im.event_bus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Plays voice messages in the message list. The playing row's UIMessage carries the state (listening, paused,
 * position in ms); after each change the message is posted on the event bus so that the open conversation redraws
 * the row. A played incoming voice message is marked as listened.
 */
public class AudioPlayManager {
    /**
     * Eagerly created singleton, so every screen shares the one player and its playing row.
     */
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private Uri playingUri;
    private UIMessage playingMessage;

    /**
     * Reschedules itself only while the player exists, is playing and has a message, so a pause,
     * stop or completion ends the loop on its next run even without removeCallbacks.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && playingMessage != null) {
                playingMessage.setProgress(player.getCurrentPosition());
                refresh(playingMessage);
                main.postDelayed(this, 300);
            }
        }
    };

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Counts as normal when no AudioManager is available, whereas isInVOIPMode answers false in
     * that case.
     */
    public boolean isInNormalMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null || am.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean isInVOIPMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * Posts the underlying IM Message, not the UIMessage, so listeners find the row by that
     * message.
     */
    private static void refresh(UIMessage message) {
        EventBus.getDefault().post(message.getMessage());
    }

    /** Plays the voice of this row from positionMs, stopping whatever played before. */
    public void startPlay(Context context, int positionMs, final UIMessage message, final Uri uri) {
        // Stopping first resets and redraws the previously playing row and frees its player before
        // a new one is built.
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            // prepare is synchronous, so a bad URI or unreadable file fails here and lands in the
            // catch along with setDataSource and start errors.
            player.prepare();
            player.seekTo(positionMs);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            player.start();
        } catch (Exception e) {
            // Only the half-built player is dropped; the message is not marked listening and no
            // refresh is posted, so the row stays as it was.
            release();
            return;
        }
        // State is recorded only after start succeeded, so getPlayingUri never names a file that
        // failed to open.
        playingUri = uri;
        playingMessage = message;
        message.setListening(true);
        message.setPause(false);
        message.continuePlayAudio = false;
        Message m = message.getMessage();
        // Only an incoming message not yet listened to is marked, locally and then through
        // RongIMClient with no callback, so replays do not write the status again.
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isListened()) {
            m.getReceivedStatus().setListened();
            RongIMClient.getInstance().setMessageReceivedStatus(m.getMessageId(), m.getReceivedStatus(), null);
        }
        refresh(message);
        // Starts the progress loop; release removes it again on stop.
        main.post(ticker);
    }

    /** Resumes the paused voice at positionMs, or starts it there. */
    public void seekToPlay(Context context, int positionMs, UIMessage message, Uri uri) {
        // Same URI with a live player takes the quick path: seek and start on it, keeping its
        // progress; anything else is a full restart through startPlay.
        if (player != null && uri != null && uri.equals(playingUri)) {
            player.seekTo(positionMs);
            player.start();
            message.setListening(true);
            message.setPause(false);
            refresh(message);
            main.post(ticker);
        } else {
            startPlay(context, positionMs, message, uri);
        }
    }

    /** Pauses the voice of uri; isListening tells whether its row showed it playing. */
    public void onPause(Uri uri, boolean isListening) {
        // Acts only when this URI is the one actually playing; the stored progress lets a later
        // seekToPlay resume from that spot on the same player.
        if (player != null && uri != null && uri.equals(playingUri) && player.isPlaying()) {
            player.pause();
            main.removeCallbacks(ticker);
            if (playingMessage != null) {
                playingMessage.setProgress(player.getCurrentPosition());
                playingMessage.setListening(false);
                playingMessage.setPause(true);
                refresh(playingMessage);
            }
        }
    }

    public void stopPlay() {
        // Captured before release, which nulls playingMessage.
        UIMessage message = playingMessage;
        release();
        if (message != null) {
            message.setListening(false);
            message.setPause(false);
            message.setProgress(0);
            refresh(message);
        }
    }

    private void release() {
        main.removeCallbacks(ticker);
        if (player != null) {
            // A failing release is swallowed so the fields below are always cleared.
            try {
                player.release();
            } catch (RuntimeException ignored) {
            }
        }
        player = null;
        playingUri = null;
        playingMessage = null;
    }
}

/*
 * Drives a single MediaRecorder that writes AMR-NB audio into a new timestamped file in the app
 * cache directory. startRecord configures and starts it, then posts the level runnable. That
 * runnable reports the maximum amplitude every 100 ms and calls stopRecord itself once 60 seconds
 * have passed. stopRecord settles the outcome in order: a failed stop or the cancel flag deletes
 * the file, then a recording under one second deletes it, otherwise a VoiceMessage is built.
 * willCancelRecord and continueRecord only toggle the flag that stopRecord reads.
 */
package com.im.manager;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.im.base.RongIM;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.io.File;

/**
 * Records a voice message. Hold-to-talk (clickMode false) sends it when the finger lifts, unless the finger moved up
 * to cancel; tap-to-talk (clickMode true) stops on the next tap and hands the recording to the preview. Recordings
 * under one second are dropped. The level is reported while recording.
 */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    /**
     * Bounds in milliseconds of elapsedRealtime: below MIN_MS the recording is discarded, and at
     * MAX_MS the level loop stops the recording itself.
     */
    private static final long MIN_MS = 1000;
    private static final long MAX_MS = 60_000;

    public interface OnInsufficientTimeListener {
        void onInsufficientTimeListener();
    }

    public interface OnRecordingListener {
        void onRecordingListener(int db);
    }

    public interface OnRecordEndListener {
        /** @param voiceMessage the recording for the preview, or null when it was sent, cancelled or failed */
        void onRecordEndListener(VoiceMessage voiceMessage);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;
    private boolean clickMode;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private OnInsufficientTimeListener insufficientTimeListener;
    private OnRecordingListener recordingListener;
    private OnRecordEndListener recordEndListener;

    /**
     * Ends itself once the recorder is gone; the 60-second check runs before each report, so the
     * last level may arrive up to 100 ms before the automatic stop.
     */
    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (SystemClock.elapsedRealtime() - startTime >= MAX_MS) {
                stopRecord();
                return;
            }
            if (recordingListener != null) {
                recordingListener.onRecordingListener(recorder.getMaxAmplitude());
            }
            main.postDelayed(this, 100);
        }
    };

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void setOnInsufficientTimeListener(OnInsufficientTimeListener listener) {
        this.insufficientTimeListener = listener;
    }

    public void setOnRecordingListener(OnRecordingListener listener) {
        this.recordingListener = listener;
    }

    public void setOnRecordEndListener(OnRecordEndListener listener) {
        this.recordEndListener = listener;
    }

    /** Starts recording (a second call in tap mode stops it). */
    public void startRecord(View rootView, Conversation.ConversationType type, String targetId, boolean clickMode) {
        // While recording, a second call stops it in tap mode and is ignored in hold mode, where
        // lifting the finger calls stopRecord instead.
        if (recorder != null) {
            if (this.clickMode) {
                stopRecord();
            }
            return;
        }
        this.conversationType = type;
        this.targetId = targetId;
        this.clickMode = clickMode;
        this.cancel = false;
        // The timestamp gives each recording its own file name in the cache directory.
        file = new File(rootView.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any setup failure the recorder is freed, the empty file removed and the end
            // listener told null so the UI can leave the recording state.
            releaseRecorder();
            file.delete();
            if (recordEndListener != null) {
                recordEndListener.onRecordEndListener(null);
            }
            return;
        }
        // Timed only after start succeeds, so setup time does not count toward the one-second
        // minimum.
        startTime = SystemClock.elapsedRealtime();
        main.post(level);
    }

    /** The finger moved up: lifting it now cancels the recording. */
    public void willCancelRecord() {
        cancel = true;
    }

    public void continueRecord() {
        cancel = false;
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Measured before stop so the time spent stopping is not counted.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        releaseRecorder();
        // Cancel is checked before length, so a cancelled short recording reports null to the end
        // listener rather than insufficient time.
        if (!recorded || cancel) {
            file.delete();
            if (recordEndListener != null) {
                recordEndListener.onRecordEndListener(null);
            }
            return;
        }
        // For example 800 ms deletes the file and calls only the insufficient-time listener; the
        // end listener is not called on this path.
        if (duration < MIN_MS) {
            file.delete();
            if (insufficientTimeListener != null) {
                insufficientTimeListener.onInsufficientTimeListener();
            }
            return;
        }
        // Whole seconds, rounded down: 2700 ms gives 2 and 59999 gives 59; Math.max keeps the
        // value at least 1.
        VoiceMessage voice = VoiceMessage.obtain(Uri.fromFile(file), (int) Math.max(1, duration / 1000));
        // Tap mode hands the recording to the preview without sending it; hold mode sends it at
        // once through RongIM with no callbacks and then reports null.
        if (clickMode) {
            if (recordEndListener != null) {
                recordEndListener.onRecordEndListener(voice);
            }
        } else {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, voice), null, null, null);
            if (recordEndListener != null) {
                recordEndListener.onRecordEndListener(null);
            }
        }
    }

    /**
     * Stops the level reports and frees the recorder; the file is left alone, and each caller
     * deletes it when it is not kept.
     */
    private void releaseRecorder() {
        main.removeCallbacks(level);
        if (recorder != null) {
            try {
                recorder.release();
            } catch (RuntimeException ignored) {
            }
        }
        recorder = null;
    }
}

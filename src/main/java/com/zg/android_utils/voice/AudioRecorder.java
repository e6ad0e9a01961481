package com.zg.android_utils.voice;

import android.media.MediaRecorder;

import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the microphone through MediaRecorder as AMR. Each start-to-pause stretch is a separate
 * segment file; stopping joins the segments into one file (AMR frames can be appended once the
 * later files' header is dropped) and reports its path.
 */
public class AudioRecorder {

    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }

    public interface SavePathListener {
        void path(String path);
    }

    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();

    private MediaRecorder mediaRecorder;
    private Status status = Status.STATUS_NO_READY;
    private String fileName;
    private final List<File> segments = new ArrayList<>();

    /**
     * Prepares a recording named fileName (characters a file name cannot hold become "_").
     */
    public void createDefaultAudio(String fileName) {
        this.fileName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        deleteSegments();
        status = Status.STATUS_READY;
    }

    /**
     * Starts recording, or resumes after a pause with a new segment.
     */
    public void startRecord() {
        if (status != Status.STATUS_READY && status != Status.STATUS_PAUSE) {
            return;
        }
        File segment = new File(BaseStorageUtils.getMergeCacheDirectory(), fileName + "_" + segments.size() + ".amr");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(segment.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            return;
        }
        mediaRecorder = recorder;
        segments.add(segment);
        status = Status.STATUS_START;
    }

    public void pauseRecord() {
        if (status != Status.STATUS_START) {
            return;
        }
        stopRecorder();
        status = Status.STATUS_PAUSE;
    }

    /**
     * Ends the recording and reports the joined file's path (null when nothing was recorded).
     */
    public void stopRecord(SavePathListener listener) {
        if (status == Status.STATUS_START) {
            stopRecorder();
        }
        String path = null;
        if (status == Status.STATUS_START || status == Status.STATUS_PAUSE) {
            path = mergeSegments();
        }
        status = Status.STATUS_STOP;
        if (listener != null) {
            listener.path(path);
        }
    }

    /**
     * Stops and throws away the recording. finish tells that it already ended by time-out, when
     * the joined file exists too.
     */
    public void canel(boolean finish) {
        if (status == Status.STATUS_START) {
            stopRecorder();
        }
        deleteSegments();
        if (finish && fileName != null) {
            new File(BaseStorageUtils.getMergeCacheDirectory(), fileName + ".amr").delete();
        }
        status = Status.STATUS_NO_READY;
    }

    private void stopRecorder() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: the segment holds no audio.
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private String mergeSegments() {
        File target = new File(BaseStorageUtils.getMergeCacheDirectory(), fileName + ".amr");
        boolean headerWritten = false;
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            for (File segment : segments) {
                if (!segment.exists() || segment.length() <= AMR_HEADER.length) {
                    continue;
                }
                try (InputStream in = new FileInputStream(segment)) {
                    long skipped = 0;
                    while (skipped < AMR_HEADER.length) {
                        long n = in.skip(AMR_HEADER.length - skipped);
                        if (n <= 0) {
                            break;
                        }
                        skipped += n;
                    }
                    if (!headerWritten) {
                        out.write(AMR_HEADER);
                        headerWritten = true;
                    }
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            deleteSegments();
        }
        if (!headerWritten) {
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }

    private void deleteSegments() {
        for (File segment : segments) {
            segment.delete();
        }
        segments.clear();
    }
}

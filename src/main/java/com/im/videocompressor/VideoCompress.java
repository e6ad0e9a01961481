/*
 * Takes the first frame of a video, saves it as a JPEG and reports back through CompressListener.
 * onStart runs on the caller's thread before any work. The frame is read and written on a new
 * thread. The result, one onProgress call followed by onSuccess or onFail, is posted to the main
 * thread.
 */
package com.im.videocompressor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Prepares a video for sending: takes its first frame as the thumbnail image (a JPEG beside the video, or at
 * destPath when one is given) and reports the image path.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess(String imgPath);

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideo(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Called synchronously, before the worker thread starts.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no destPath the image goes beside the video: "/sdcard/a.mp4" gives
                // "/sdcard/a.mp4_thumb.jpg".
                String out = destPath == null || destPath.isEmpty() ? srcPath + "_thumb.jpg" : destPath;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                boolean ok = false;
                try {
                    retriever.setDataSource(srcPath);
                    // A null frame, as when the source has no decodable video, leaves ok false and
                    // ends in onFail.
                    Bitmap frame = retriever.getFrameAtTime(0);
                    if (frame != null) {
                        try (OutputStream os = new FileOutputStream(new File(out))) {
                            ok = frame.compress(Bitmap.CompressFormat.JPEG, 80, os);
                        }
                    }
                } catch (Exception e) {
                    ok = false;
                } finally {
                    try {
                        // Released whether the frame was written or setDataSource failed, so the
                        // retriever's resources are freed on each path.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported only once, at 100, just before the outcome.
                        listener.onProgress(100f);
                        if (success) {
                            listener.onSuccess(out);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "video-thumbnail").start();
    }
}

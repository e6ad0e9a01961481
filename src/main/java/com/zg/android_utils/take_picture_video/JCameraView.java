/*
 * Builds its whole UI in code: a full-size SurfaceView for the preview, an info label, a tip label
 * and two square text buttons, stacked in the FrameLayout. onResume opens the camera and onPause
 * releases it, while the surface callbacks start or stop the preview, so the preview runs once
 * both a camera and a surface exist. The shutter's click, long-click and touch listeners share the
 * recording flag to choose between photo, start and stop. Photos come back turned by 90 degrees;
 * videos go to a timestamped MP4 and are reported with their first frame.
 */
package com.zg.android_utils.take_picture_video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zg.android_utils.take_picture_video.listener.ClickListener;
import com.zg.android_utils.take_picture_video.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

/**
 * Camera view with the back camera's preview and a shutter button: a tap takes a photo, a long
 * press records a video until released (which of the two are allowed is set by setFeatures).
 * Results go to the JCameraListener; the left button goes to its ClickListener.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Values for setFeatures, compared by equality. Only BUTTON_STATE_BOTH makes lifting the
     * finger end a recording.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final SurfaceView surfaceView;
    private final TextView shutterButton;
    private final TextView leftButton;
    private final TextView infoView;
    private final TextView tipView;
    /**
     * Null while released or after opening failed; each camera step checks it first.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set only after a recorder has started; finishRecorder stops and clears it.
     */
    private MediaRecorder mediaRecorder;
    /**
     * The latest recording's file. It is kept after a good stop so the listener gets its path, and
     * deleted when the recording fails or is cancelled.
     */
    private File videoFile;
    private boolean recording;
    /**
     * Blocks a second takePicture until the first callback has run; releaseCamera also resets it.
     */
    private boolean capturing;
    private int features = BUTTON_STATE_BOTH;
    private boolean showInfo;
    /**
     * Null means the app's cache directory is used.
     */
    private String saveVideoPath;
    private String timeStr;
    private String locationStr;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // The holder can be used for the preview only between surfaceCreated and surfaceDestroyed.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        infoView = label(context, 13);
        infoView.setVisibility(View.GONE);
        LayoutParams infoParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoParams.gravity = Gravity.TOP | Gravity.END;
        infoParams.setMargins(dp(12), dp(12), dp(12), dp(12));
        addView(infoView, infoParams);

        tipView = label(context, 14);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        tipParams.bottomMargin = dp(130);
        addView(tipView, tipParams);

        shutterButton = label(context, 16);
        shutterButton.setText("拍摄");
        shutterButton.setGravity(Gravity.CENTER);
        shutterButton.setBackgroundColor(Color.WHITE);
        shutterButton.setTextColor(Color.BLACK);
        LayoutParams shutterParams = new LayoutParams(dp(72), dp(72));
        shutterParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        shutterParams.bottomMargin = dp(40);
        addView(shutterButton, shutterParams);

        leftButton = label(context, 16);
        leftButton.setText("返回");
        leftButton.setGravity(Gravity.CENTER);
        LayoutParams leftParams = new LayoutParams(dp(72), dp(72));
        leftParams.gravity = Gravity.BOTTOM | Gravity.START;
        leftParams.setMargins(dp(40), 0, 0, dp(40));
        addView(leftButton, leftParams);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        shutterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while recording stops. With video only, a tap starts recording; otherwise
                // it takes a photo.
                if (recording) {
                    stopRecord();
                } else if (features == BUTTON_STATE_ONLY_RECORDER) {
                    startRecord();
                } else {
                    takePicture();
                }
            }
        });
        shutterButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press starts recording unless photos only. Returning true keeps the same
                // press from also firing the click.
                if (features != BUTTON_STATE_ONLY_CAPTURE && !recording) {
                    startRecord();
                    return true;
                }
                return false;
            }
        });
        shutterButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Releasing a long press ends the recording it started.
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP && recording && features == BUTTON_STATE_BOTH) {
                    // Consuming the up event keeps the click listener from running for it. In
                    // video-only mode a recording is ended by the next tap instead.
                    stopRecord();
                    return true;
                }
                return false;
            }
        });
        // The initial tip matches the default BUTTON_STATE_BOTH.
        updateTip();
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    /**
     * Directory the videos are written to.
     */
    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /**
     * 257 photos only, 258 videos only, 259 both; showInfo shows the time and place over the
     * preview.
     */
    public void setFeatures(int state, boolean showInfo) {
        this.features = state;
        this.showInfo = showInfo;
        updateTip();
        updateInfo();
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        updateInfo();
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
        updateInfo();
    }

    public void onResume() {
        // The preview starts now if the surface already exists, or later from surfaceCreated.
        openCamera();
    }

    public void onPause() {
        // An unfinished recording is discarded, not delivered, before the camera is released.
        if (recording) {
            cancelRecord();
        }
        releaseCamera();
    }

    public void destroyCamera() {
        onPause();
        // Removing the callback keeps later surface events from restarting a preview.
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        // Restarts the preview on the same holder; startPreview does nothing without a camera.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is dropped so startPreview will not use a dead surface; the camera stays open
        // until onPause.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open with no id opens the first back-facing camera, returns null when there
            // is none and throws when the camera is busy; both cases end in the tip below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            tipView.setText("相机不可用");
            return;
        }
        // Turns only the on-screen preview to portrait; the picture data stay unrotated, hence the
        // rotation after capture.
        camera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            tipView.setText("相机不可用");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // A pending picture callback is lost with the camera, so the guard must be cleared here.
        capturing = false;
    }

    private void takePicture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // Cleared first so that a failed decode still allows the next shot.
                    capturing = false;
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        // The sensor is landscape; the preview is shown turned by 90 degrees.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    // The camera stops its preview after taking a picture, so it is restarted here
                    // before the photo is handed over.
                    startPreview();
                    if (bitmap != null && jCameraListener != null) {
                        jCameraListener.captureSuccess(bitmap);
                    }
                }
            });
        } catch (RuntimeException e) {
            capturing = false;
        }
    }

    private void startRecord() {
        if (camera == null || recording) {
            return;
        }
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each recording gets a new name from the current time, in the chosen directory or the
        // cache.
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can use it. The setters follow the
            // order MediaRecorder requires: sources, format, encoders and output, then prepare and
            // start.
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 2 × 1024 × 1024 = 2,097,152 bits per second.
            recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            // Marks the file to play turned 90 degrees, matching the preview orientation.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            if (surfaceHolder != null) {
                recorder.setPreviewDisplay(surfaceHolder.getSurface());
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On any failure the recorder is freed and the camera taken back with lock, so preview
            // and photos keep working.
            recorder.release();
            camera.lock();
            tipView.setText("无法录像");
            return;
        }
        // State changes only once start has succeeded.
        mediaRecorder = recorder;
        recording = true;
        shutterButton.setText("停止");
        tipView.setText("录制中");
    }

    private void stopRecord() {
        // A good recording is reported with its path and first frame, which may be null. A
        // rejected one is deleted and a tip is shown; with no listener a good one is just kept.
        boolean ok = finishRecorder();
        if (ok && jCameraListener != null) {
            Bitmap firstFrame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile.getAbsolutePath());
                // Takes the frame at or near time zero, in microseconds.
                firstFrame = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                firstFrame = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // Nothing is left to free.
                }
            }
            jCameraListener.recordSuccess(videoFile.getAbsolutePath(), firstFrame);
        } else if (!ok) {
            if (videoFile != null) {
                videoFile.delete();
            }
            tipView.setText("录制时间太短");
        }
    }

    private void cancelRecord() {
        finishRecorder();
        if (videoFile != null) {
            videoFile.delete();
        }
    }

    /**
     * Stops the recorder; false when the recording holds no video.
     */
    private boolean finishRecorder() {
        // Stays true when no recorder ran, so stopping with nothing recorded counts as success.
        boolean ok = true;
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws when no valid data was recorded; that is how a failed
                // recording is told apart here.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                ok = false;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            // Relocking gives the camera back to this view after the recorder, even when stop
            // failed.
            camera.lock();
        }
        recording = false;
        shutterButton.setText("拍摄");
        updateTip();
        return ok;
    }

    private void updateTip() {
        if (features == BUTTON_STATE_ONLY_CAPTURE) {
            tipView.setText("轻触拍照");
        } else if (features == BUTTON_STATE_ONLY_RECORDER) {
            tipView.setText("轻触录像");
        } else {
            tipView.setText("轻触拍照，长按摄像");
        }
    }

    private void updateInfo() {
        // The time goes on the first line and the place on the second. The setters may be called
        // in any order, since each one rebuilds the text.
        StringBuilder text = new StringBuilder();
        if (timeStr != null) {
            text.append(timeStr);
        }
        if (locationStr != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(locationStr);
        }
        infoView.setText(text);
        // Shown only when setFeatures asked for it and at least one of the two texts is set.
        infoView.setVisibility(showInfo && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private TextView label(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Gives the white text a dark shadow so it stays readable over a bright preview.
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        return view;
    }

    private int dp(float value) {
        // Converts dp to whole pixels for the current screen density, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

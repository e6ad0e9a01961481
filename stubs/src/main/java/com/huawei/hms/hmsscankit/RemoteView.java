// Stand-in for Huawei ScanKit's RemoteView (the camera scanner view): no camera scanner runs here, so it shows a plain dark panel, reports an error when started, and never returns a result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RemoteView extends FrameLayout {
    /** Reported through OnErrorCallback: the camera scanner is not available. */
    public static final int ERROR_CAMERA_UNAVAILABLE = -1;

    private final Rect mBoundingBox;
    private final boolean mContinuouslyScan;
    private OnResultCallback mResultCallback;
    private OnErrorCallback mErrorCallback;
    private OnLightVisibleCallBack mLightCallback;

    private RemoteView(Builder builder) {
        super(builder.context);
        mBoundingBox = builder.boundingBox;
        mContinuouslyScan = builder.continuouslyScan;
        setBackgroundColor(Color.BLACK);
        TextView notice = new TextView(builder.context);
        notice.setText("相机扫码不可用");
        notice.setTextColor(Color.WHITE);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mResultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        mErrorCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        mLightCallback = callback;
    }

    /** The torch is never on: there is no camera. */
    public boolean getLightStatus() {
        return false;
    }

    /**
     * Does nothing here, since there is no camera; the library toggles the torch.
     */
    public void switchLight() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Reports ERROR_CAMERA_UNAVAILABLE on every start when a callback is set, and no scan result
     * or light callback ever follows, unlike the library, which starts the camera scanner.
     */
    public void onStart() {
        if (mErrorCallback != null) {
            mErrorCallback.onError(ERROR_CAMERA_UNAVAILABLE);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mResultCallback = null;
        mErrorCallback = null;
        mLightCallback = null;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /**
         * Ignored here: results never carry a bitmap.
         */
        public Builder enableReturnBitmap() {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}

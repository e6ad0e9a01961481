// Stand-in for the Baidu map SDK's map controller: keeps the map's target, zoom, markers and own-position data; no tiles are drawn (see MapView).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<MarkerOptions> mOverlays = new ArrayList<>();
    private LatLng mTarget;
    private float mZoom = 12f;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view, MapStatus initial) {
        mView = view;
        if (initial != null) {
            mTarget = initial.target;
            mZoom = initial.zoom;
        }
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** The map's status; targetScreen is the centre of the map view. */
    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, mZoom, new Point(mView.getWidth() / 2, mView.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (update.zoom != null) {
            mZoom = update.zoom;
        }
        mView.invalidate();
    }

    /**
     * Applies the change at once with no animation, unlike the Baidu SDK, which moves the camera
     * over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        mOverlays.add(options);
        mView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * Stored only and never drawn, whether or not setMyLocationEnabled was called; the Baidu SDK
     * draws the own-position marker from this data.
     */
    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Hands over a picture of what the map view shows inside rect. */
    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        int width = Math.max(1, rect == null ? mView.getWidth() : rect.width());
        int height = Math.max(1, rect == null ? mView.getHeight() : rect.height());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (rect != null) {
            canvas.translate(-rect.left, -rect.top);
        }
        mView.draw(canvas);
        callback.onSnapshotReady(bitmap);
    }
}

// Stand-in for the Baidu map SDK's MapView: the map engine is not available here, so it is a plain panel saying so; touches still reach the map's touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this, null);
        init(context);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        mMap = new BaiduMap(this, options == null ? null : options.mapStatus);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(0xFFE8E4DC);
        TextView notice = new TextView(context);
        notice.setText("地图不可用");
        notice.setTextColor(Color.DKGRAY);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * This and the lifecycle methods below have empty bodies here, so no zoom buttons appear;
     * onDestroy only drops the touch listener.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.touchListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mMap.touchListener != null) {
            mMap.touchListener.onTouch(event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}

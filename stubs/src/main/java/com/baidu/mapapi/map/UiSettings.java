// Stand-in for the Baidu map SDK: which gestures the map answers (the stand-in map has none to offer).
package com.baidu.mapapi.map;

public class UiSettings {
    boolean allGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
        overlookingGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}

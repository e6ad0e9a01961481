// Stand-in for the Baidu location SDK's LocationClient: reports the position Android's LocationManager holds (the newest
// last-known fix of an enabled provider), converted from WGS-84 to GCJ-02 (util.location.CoordMath) and on to bd09ll when the
// option asks for it, with the address and places near it from the place stand-in (Places). With no location permission or no
// last-known fix it reports "no fix". Results reach the listeners on the main thread, once per start, or every scanSpan ms.
package com.baidu.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

import util.location.CoordMath;
import util.popmenu.MyLatLngPoint;

public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation result = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(result);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                MAIN.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            MAIN.post(mReport);
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        mStarted = false;
        MAIN.removeCallbacks(mReport);
    }

    /**
     * Empty here, unlike the Baidu SDK, which runs location as a foreground service showing this
     * notification; none is shown, and disableLocInForeground likewise does nothing.
     */
    public void enableLocInForeground(int id, Notification notification) {
    }

    public void disableLocInForeground(boolean removeNotification) {
    }

    /**
     * Only coorType, addrType, needAddress and needLocationPoiList are read; locationMode, openGps
     * and needLocationDescribe change nothing, and no new fix is requested from any provider.
     */
    private BDLocation locate() {
        if (mContext == null
                || (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return BDLocation.noFix();
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return BDLocation.noFix();
        }
        MyLatLngPoint gcj = CoordMath.wgs2gcj(new MyLatLngPoint(fix.getLatitude(), fix.getLongitude()));
        LatLng bd = gcjToBd(gcj.getLat(), gcj.getLng());
        LatLng reported = "bd09ll".equals(mOption.coorType) ? bd : new LatLng(gcj.getLat(), gcj.getLng());
        int type = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;

        List<PoiInfo> near = Places.near(bd, Places.NEARBY_METRES, null);
        Address address = new Address("", "", "", "", "", "", "");
        if ((mOption.needAddress || "all".equals(mOption.addrType)) && !near.isEmpty()) {
            PoiInfo p = near.get(0);
            // Unlike the Baidu SDK, which fills in a city code, cityCode is always empty, and
            // country is the fixed text "中国".
            address = new Address(p.province + (p.province.equals(p.city) ? "" : p.city) + p.area + p.address,
                    "中国", p.province, p.city, "", p.area, Places.street(p));
        }
        List<Poi> pois = new ArrayList<>();
        if (mOption.needLocationPoiList) {
            for (PoiInfo p : near) {
                pois.add(new Poi(p.uid, p.name, 1 - Places.distance(bd, p.location) / Places.NEARBY_METRES));
            }
        }
        return new BDLocation(type, reported.latitude, reported.longitude, fix.hasAccuracy() ? fix.getAccuracy() : 0f, address, pois);
    }

    /** GCJ-02 to Baidu's bd09ll. */
    private static LatLng gcjToBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}

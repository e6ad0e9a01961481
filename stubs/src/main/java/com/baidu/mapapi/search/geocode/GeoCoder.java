// Stand-in for the Baidu search SDK's GeoCoder: answers a position with the address of the nearest place of the place stand-in
// (Places) and the places around it, nearest first; RESULT_NOT_FOUND (with the asked position) when no place is near. Results arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener listener = mListener;
                if (listener == null) {
                    return;
                }
                List<PoiInfo> near = Places.near(option.location, Places.NEARBY_METRES, null);
                if (near.isEmpty()) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                            SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.location, null));
                    return;
                }
                PoiInfo p = near.get(0);
                String address = p.province + (p.province.equals(p.city) ? "" : p.city) + p.area + p.address;
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                        SearchResult.ERRORNO.NO_ERROR, address, option.location, near));
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}

// Stand-in for the Baidu search SDK's GeoCoder: the search service is not available here, so every request reports RESULT_NOT_FOUND (with the asked position) on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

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
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                            SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.location, null));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}

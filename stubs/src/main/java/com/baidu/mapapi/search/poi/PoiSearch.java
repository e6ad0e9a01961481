// Stand-in for the Baidu search SDK's PoiSearch: the search service is not available here, so every search reports RESULT_NOT_FOUND with no places, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return reportNotFound(option != null);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return reportNotFound(option != null && option.mLocation != null);
    }

    private boolean reportNotFound(boolean valid) {
        if (!valid) {
            return false;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener listener = mListener;
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}

// Stand-in for the Baidu search SDK's PoiSearch: searches the places of the place stand-in (Places) by keyword, in a city or
// within a radius of a position (nearest first), a page at a time; an empty page reports RESULT_NOT_FOUND. Results arrive on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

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
        if (option == null) {
            return false;
        }
        List<PoiInfo> found = Places.inCity(option.mIsCityLimit ? option.mCity : null, option.mKeyword);
        return report(Places.page(found, option.mPageNum, option.mPageCapacity));
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null) {
            return false;
        }
        List<PoiInfo> found = Places.near(option.mLocation, option.mRadius, option.mKeyword);
        return report(Places.page(found, option.mPageNum, option.mPageCapacity));
    }

    private boolean report(final List<PoiInfo> page) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener listener = mListener;
                if (listener != null) {
                    listener.onGetPoiResult(page.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                            : new PoiResult(SearchResult.ERRORNO.NO_ERROR, page));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}

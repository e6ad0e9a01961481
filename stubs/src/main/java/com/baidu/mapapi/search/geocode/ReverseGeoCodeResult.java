// Stand-in for the Baidu search SDK: result of position-to-address geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Carries only address, position and places; the Baidu SDK result also offers getAddressDetail.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;
    private final List<PoiInfo> poiList;

    public ReverseGeoCodeResult(ERRORNO error, String address, LatLng location, List<PoiInfo> poiList) {
        super(error);
        this.address = address;
        this.location = location;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}

// Stand-in for the Baidu search SDK: result of address-to-position geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}

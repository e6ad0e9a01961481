// Stand-in for the Baidu search service's place data: the places of stubs/src/main/resources/com/baidu/mapapi/places.json
// (positions in bd09ll), found near a position and by keyword for the location, geocoding and place-search stand-ins.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Places {
    /** How far around a position the location and geocoding answers look for places, in metres. */
    public static final int NEARBY_METRES = 1000;

    private static List<PoiInfo> sAll;
    private static final Map<PoiInfo, String> STREETS = new HashMap<>();

    private Places() {
    }

    /** Every place of the file, in its order. */
    public static synchronized List<PoiInfo> all() {
        if (sAll == null) {
            List<PoiInfo> places = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/places.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo p = new PoiInfo();
                    p.uid = o.getString("uid");
                    p.name = o.getString("name");
                    p.address = o.getString("address");
                    p.province = o.getString("province");
                    p.city = o.getString("city");
                    p.area = o.getString("area");
                    STREETS.put(p, o.getString("street"));
                    p.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    places.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("places file unreadable", e);
            }
            sAll = places;
        }
        return sAll;
    }

    /** The street a place of the file lies on. */
    public static String street(PoiInfo place) {
        all();
        return STREETS.get(place);
    }

    /** The places within radius metres of the position (any distance when radius <= 0) that match the keyword, nearest first. */
    public static List<PoiInfo> near(final LatLng position, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : all()) {
            if ((radius <= 0 || distance(position, p.location) <= radius) && matches(p, keyword)) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(position, a.location), distance(position, b.location));
            }
        });
        return found;
    }

    /** The places that match the keyword, in the given city only when city is not null. */
    public static List<PoiInfo> inCity(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : all()) {
            if ((city == null || city.equals(p.city)) && matches(p, keyword)) {
                found.add(p);
            }
        }
        return found;
    }

    /** A page (pageNum from 0) of the list; empty past its end. */
    public static List<PoiInfo> page(List<PoiInfo> list, int pageNum, int pageCapacity) {
        int from = Math.max(0, pageNum) * pageCapacity;
        return from >= list.size() ? new ArrayList<PoiInfo>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageCapacity)));
    }

    /**
     * A place matches an empty keyword, a keyword found in its region, name or address, or a keyword that names it
     * (such as city, area and name together).
     */
    static boolean matches(PoiInfo p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim();
        return (p.province + p.city + p.area + p.name + p.address).contains(k) || k.contains(p.name);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

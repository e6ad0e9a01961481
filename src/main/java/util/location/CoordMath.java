/*
 * Shifts a GPS latitude/longitude by two offsets, each a polynomial plus sine terms around the
 * centre (105, 35), then scales them into degrees with A, EE and the latitude. Points outside a
 * fixed latitude/longitude box come back as a new, unshifted copy.
 */
package util.location;

import util.popmenu.MyLatLngPoint;

/**
 * Coordinate system conversion for positions from the device's GPS.
 */
public class CoordMath {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * WGS-84 (GPS) to GCJ-02, the offset system used by Chinese map services. Points outside
     * mainland China are returned unchanged.
     */
    public static MyLatLngPoint wgs2gcj(MyLatLngPoint point) {
        double lat = point.getLat();
        double lng = point.getLng();
        if (outOfChina(lat, lng)) {
            return new MyLatLngPoint(lat, lng);
        }
        // At exactly lat 35, lng 105 every sine term is zero, so dLat starts at -100 and dLng at
        // 300 before scaling.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic becomes 1 − EE·sin²(lat); the next lines divide dLat by A(1−EE)/magic^1.5 and dLng
        // by A·cos(lat)/√magic, each times π/180.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new MyLatLngPoint(lat + dLat, lng + dLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        // The comparisons are strict, so a point exactly on an edge counts as inside and is
        // shifted.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}

package com.im.util;

/**
 * Converts Baidu (BD-09) coordinates to the GCJ-02 coordinates other map apps use.
 */
public class LongitudeLatitudeConversion {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class Gps {
        public double lat;
        public double lon;

        public Gps(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** BD-09 longitude/latitude to GCJ-02. */
    public static Gps bd09_To_Gcj02(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Gps(z * Math.sin(theta), z * Math.cos(theta));
    }
}

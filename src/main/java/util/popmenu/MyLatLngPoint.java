/*
 * Both degrees are set only by the constructor and read through the getters; the class has no
 * setters.
 */
package util.popmenu;

/**
 * A latitude/longitude pair in degrees.
 */
public class MyLatLngPoint {

    private double lat;
    private double lng;

    public MyLatLngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

/*
 * Plain holder for a location entry of a merged-forward file, set and read field by field.
 */
package com.im.message_type.combine;

/**
 * A location message inside a merged-forward file.
 */
public class LocationTransformation {
    /**
     * Both coordinates are doubles that stay 0.0 until set.
     */
    private double latitude;
    private double longitude;
    private String poi;
    private String extra;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

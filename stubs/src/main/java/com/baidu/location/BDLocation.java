// Stand-in for the Baidu location SDK: a location result, a fix from LocationClient or "no fix" (coordinates Double.MIN_VALUE, type TypeCriteriaException, empty address).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final Address address;
    private final List<Poi> poiList;

    /**
     * The stub's fields are fixed in this constructor and it has no setters, unlike the SDK's
     * BDLocation, which is filled through setters such as setLatitude and setLocType.
     */
    public BDLocation(int locType, double latitude, double longitude, float radius, Address address, List<Poi> poiList) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.poiList = poiList == null ? new ArrayList<Poi>() : poiList;
    }

    /** A result that says no position could be determined. */
    static BDLocation noFix() {
        return new BDLocation(TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, 0f,
                new Address("", "", "", "", "", "", ""), null);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public Address getAddress() {
        return address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getCityCode() {
        return address.cityCode;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}

// Stand-in for the Baidu location SDK: the address part of a location result (all empty when there is no fix or no known place near it).
package com.baidu.location;

public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;

    public Address(String address, String country, String province, String city, String cityCode,
            String district, String street) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
    }
}

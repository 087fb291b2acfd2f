/*
 * An immutable latitude/longitude pair, set once in the constructor and then only read through the
 * getters.
 */
package com.pridatec.pomegranateproperty.event;

/**
 * 定位结果
 */
public class LocationEvent {

    private double lat;
    private double lng;

    public LocationEvent(double lat, double lng) {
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

/*
 * Mutable latitude and longitude pair returned by GPSConverterUtils; toString writes the latitude
 * first, so new GPS(30.5, 114.3) prints 30.5,114.3.
 */
package com.galmedex.news.appservice.bean;

/**
 * 一个经纬度坐标（度）。
 */
public class GPS {

    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return lat + "," + lon;
    }
}

package com.amap.api.services.core;

/*
 * Stand-in for AMap's search coordinate (GCJ-02 degrees).
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** AMap's web services write a point as "longitude,latitude". */
    public static LatLonPoint parse(String lonLat) {
        if (lonLat == null) {
            return null;
        }
        String[] parts = lonLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return longitude + "," + latitude;
    }
}

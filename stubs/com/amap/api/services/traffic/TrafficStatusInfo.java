package com.amap.api.services.traffic;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/*
 * Stand-in for AMap's traffic of one road section: the road's name, the direction, the status
 * ("0" unknown, "1" clear, "2" slow, "3" congested, "4" badly congested) and the section's
 * coordinates.
 */
public class TrafficStatusInfo {

    private final String name;
    private final String status;
    private final String direction;
    private final List<LatLonPoint> coordinates;

    public TrafficStatusInfo(String name, String status, String direction, List<LatLonPoint> coordinates) {
        this.name = name;
        this.status = status;
        this.direction = direction;
        this.coordinates = coordinates;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDirection() {
        return direction;
    }

    public List<LatLonPoint> getCoordinates() {
        return coordinates;
    }
}

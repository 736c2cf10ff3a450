package com.amap.api.services.traffic;

import java.util.List;

/*
 * Stand-in for AMap's traffic search result: the road sections found.
 */
public class TrafficStatusResult {

    private final List<TrafficStatusInfo> roads;

    TrafficStatusResult(List<TrafficStatusInfo> roads) {
        this.roads = roads;
    }

    public List<TrafficStatusInfo> getRoads() {
        return roads;
    }
}

package com.amap.api.services.traffic;

/*
 * Stand-in for AMap's road traffic query: a road's name, the area code it lies in (empty for any)
 * and the lowest road level to report (TrafficSearch.ROAD_LEVEL_*).
 */
public class RoadTrafficQuery {

    private final String name;
    private final String adCode;
    private final int level;

    public RoadTrafficQuery(String name, String adCode, int level) {
        this.name = name == null ? "" : name;
        this.adCode = adCode == null ? "" : adCode;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getLevel() {
        return level;
    }
}

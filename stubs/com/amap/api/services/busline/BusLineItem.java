package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/*
 * Stand-in for AMap's bus line (one direction): id, name, city code, its first and last
 * stations, the coordinates of its route and its stations in order.
 */
public class BusLineItem {

    private final String busLineId;
    private final String busLineName;
    private final String cityCode;
    private final String originatingStation;
    private final String terminalStation;
    private final List<LatLonPoint> directionsCoordinates;
    private final List<BusStationItem> busStations;

    public BusLineItem(String busLineId, String busLineName, String cityCode,
                       String originatingStation, String terminalStation,
                       List<LatLonPoint> directionsCoordinates, List<BusStationItem> busStations) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.cityCode = cityCode;
        this.originatingStation = originatingStation;
        this.terminalStation = terminalStation;
        this.directionsCoordinates = directionsCoordinates;
        this.busStations = busStations;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getOriginatingStation() {
        return originatingStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    @Override
    public String toString() {
        return busLineName;
    }
}

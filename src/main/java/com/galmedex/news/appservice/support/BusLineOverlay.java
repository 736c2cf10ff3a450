/*
 * Draws one bus or subway line from an AMap search result onto an AMap map, and later takes it off
 * again. addToMap builds a polyline from the line's direction coordinates and adds a marker for
 * each located station. It keeps references to both in polyline and stationMarkers. removeFromMap
 * uses those references to remove exactly what was added. zoomToSpan fits the camera to the same
 * coordinates without touching that state.
 */
package com.galmedex.news.appservice.support;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交/地铁线路图层：线路走向画成一条折线，每个站点一个标记（标题为站名，说明为线路名，
 * 首末站注明起点、终点），可整体移除，可缩放地图使整条线路可见。
 */
public class BusLineOverlay {

    /**
     * The line width is in dp and is turned into pixels with the screen density in addToMap;
     * SPAN_PADDING goes straight to newLatLngBounds as a pixel margin.
     */
    private static final int LINE_COLOR = Color.parseColor("#537EDC");
    private static final float LINE_WIDTH_DP = 6f;
    private static final int SPAN_PADDING = 60;

    private final Context context;
    private final AMap aMap;
    private final BusLineItem busLine;
    /**
     * Stays null when the line has no direction coordinates; removeFromMap checks for that.
     */
    private Polyline polyline;
    private final List<Marker> stationMarkers = new ArrayList<>();

    public BusLineOverlay(Context context, AMap aMap, BusLineItem busLine) {
        this.context = context;
        this.aMap = aMap;
        this.busLine = busLine;
    }

    /**
     * 添加线路和站点到地图
     */
    public void addToMap() {
        List<LatLng> route = toLatLngs(busLine.getDirectionsCoordinates());
        if (!route.isEmpty()) {
            // Example: at density 3.0 the line is 6 × 3 = 18 pixels wide.
            float width = LINE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
            polyline = aMap.addPolyline(new PolylineOptions().addAll(route).color(LINE_COLOR).width(width));
        }
        List<BusStationItem> stations = busLine.getBusStations();
        // A null station list counts as empty, so only the line is drawn.
        int size = stations == null ? 0 : stations.size();
        for (int i = 0; i < size; i++) {
            BusStationItem station = stations.get(i);
            // Stations without a position are skipped but still count toward i. If the first or
            // last station has no position, no marker gets the start or end label.
            if (station.getLatLonPoint() == null) {
                continue;
            }
            String snippet = busLine.getBusLineName();
            // The start check comes first, so a single-station line labels that station as the
            // start. For three stations, indexes 0, 1 and 2 get the start, plain and end snippets.
            if (i == 0) {
                snippet = "起点 " + snippet;
            } else if (i == size - 1) {
                snippet = "终点 " + snippet;
            }
            stationMarkers.add(aMap.addMarker(new MarkerOptions()
                    .position(toLatLng(station.getLatLonPoint()))
                    .title(station.getBusStationName())
                    .snippet(snippet)));
        }
    }

    /**
     * 移除本图层添加的线路和站点
     */
    public void removeFromMap() {
        // Both parts are reset after removal, so a second call removes nothing.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
    }

    /**
     * 移动镜头使整条线路（没有走向时用站点）可见
     */
    public void zoomToSpan() {
        // Falls back to station positions only when there are no direction coordinates at all;
        // with neither, the method returns and the camera stays where it is.
        List<LatLng> points = toLatLngs(busLine.getDirectionsCoordinates());
        if (points.isEmpty() && busLine.getBusStations() != null) {
            for (BusStationItem station : busLine.getBusStations()) {
                if (station.getLatLonPoint() != null) {
                    points.add(toLatLng(station.getLatLonPoint()));
                }
            }
        }
        if (points.isEmpty()) {
            return;
        }
        // The bounds include every collected point, so the camera shows the whole line, or all the
        // stations, with SPAN_PADDING pixels of margin.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    /**
     * Returns a new mutable list even for null input, which lets zoomToSpan append station points
     * to it.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(toLatLng(point));
            }
        }
        return latLngs;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}

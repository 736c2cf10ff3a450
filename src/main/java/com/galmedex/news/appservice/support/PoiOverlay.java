/*
 * Shows a list of AMap search results as markers and removes them later. addToMap adds a marker
 * for each located item and remembers it in markers; removeFromMap removes exactly those and
 * empties the list. zoomToSpan reads positions straight from pois, so it works whether or not
 * addToMap has run.
 */
package com.galmedex.news.appservice.support;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * POI 图层：每个检索到的地点一个标记（标题为名称，说明为地址），可整体移除，可缩放地图使全部标记可见。
 */
public class PoiOverlay {

    /**
     * 缩放到全部标记时四周留出的像素
     */
    private static final int SPAN_PADDING = 100;

    private final AMap aMap;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap aMap, List<PoiItem> pois) {
        this.aMap = aMap;
        // A null list becomes an empty one, so the loops below need no null check.
        this.pois = pois == null ? new ArrayList<>() : pois;
    }

    /**
     * 添加标记到地图，没有坐标的地点跳过
     */
    public void addToMap() {
        for (PoiItem poi : pois) {
            if (poi.getLatLonPoint() == null) {
                continue;
            }
            markers.add(aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())));
        }
    }

    /**
     * 移除本图层添加的标记
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Emptying the list means a later call does not try to remove the same markers again.
        markers.clear();
    }

    /**
     * 移动镜头使全部地点可见
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // any guards the build: when no item has a position, the camera is not moved at all.
        boolean any = false;
        for (PoiItem poi : pois) {
            if (poi.getLatLonPoint() != null) {
                builder.include(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
                any = true;
            }
        }
        if (any) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }
}

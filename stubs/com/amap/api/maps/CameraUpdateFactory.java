package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/*
 * Stand-in for AMap's camera changes: a zoom level, a centre, or the bounds to fit into the map
 * (Web Mercator, 256 px tiles, zoom 3 to 20).
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(from.target, clamp(zoom)));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, width, height) -> {
            double north = MapView.mercatorY(bounds.northeast.latitude);
            double south = MapView.mercatorY(bounds.southwest.latitude);
            LatLng centre = new LatLng(MapView.latitudeOf((north + south) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            int spanX = width - 2 * padding;
            int spanY = height - 2 * padding;
            if (spanX <= 0 || spanY <= 0) {
                return new CameraPosition(centre, from.zoom);
            }
            double lonSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double ySpan = north - south;
            double zoomX = lonSpan <= 0 ? MAX_ZOOM : log2(spanX * 360.0 / (MapView.TILE * lonSpan));
            double zoomY = ySpan <= 0 ? MAX_ZOOM : log2(spanY * 2 * Math.PI / (MapView.TILE * ySpan));
            return new CameraPosition(centre, clamp((float) Math.min(zoomX, zoomY)));
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}

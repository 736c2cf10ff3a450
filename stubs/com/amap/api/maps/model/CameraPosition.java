package com.amap.api.maps.model;

/*
 * Stand-in for AMap's camera position: the centre and the zoom level (3 to 20).
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

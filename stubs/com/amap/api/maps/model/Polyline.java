package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for AMap's polyline on the map: its points, colour and width.
 */
public class Polyline {

    private final Runnable remover;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, Runnable remover) {
        this.remover = remover;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        remover.run();
    }
}

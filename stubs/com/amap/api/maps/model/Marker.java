package com.amap.api.maps.model;

/*
 * Stand-in for AMap's marker: what its options gave, and its info window, which the map asks its
 * InfoWindowAdapter for (see AMap).
 */
public class Marker {

    /** The map side of a marker: shows and hides its info window, removes it. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}

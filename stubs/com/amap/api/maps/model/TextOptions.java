package com.amap.api.maps.model;

/*
 * Stand-in for AMap's text options: a label at a position.
 */
public class TextOptions {

    private LatLng position;
    private String text;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }
}

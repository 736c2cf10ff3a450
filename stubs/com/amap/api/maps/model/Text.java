package com.amap.api.maps.model;

/*
 * Stand-in for AMap's text label on the map.
 */
public class Text {

    private final Runnable remover;
    private final LatLng position;
    private final String text;

    public Text(TextOptions options, Runnable remover) {
        this.remover = remover;
        position = options.getPosition();
        text = options.getText();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public void remove() {
        remover.run();
    }
}

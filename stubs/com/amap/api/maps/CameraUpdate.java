package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/*
 * Stand-in for AMap's camera change: a step from the camera position (and the map's size in
 * pixels) to the new one.
 */
public final class CameraUpdate {

    interface Step {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    private final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }

    CameraPosition apply(CameraPosition from, int width, int height) {
        return step.apply(from, width, height);
    }
}

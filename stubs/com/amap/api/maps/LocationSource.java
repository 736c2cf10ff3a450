package com.amap.api.maps;

import android.location.Location;

/*
 * Stand-in for AMap's location source: the map activates it when its my-location layer is turned
 * on, handing it the listener that moves the my-location dot, and deactivates it when the layer is
 * turned off or the map is destroyed.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

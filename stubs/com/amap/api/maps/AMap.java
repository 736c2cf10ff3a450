package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for AMap's map object (AMap's map engine is not served). It keeps what the app adds
 * (markers, polylines, texts), the camera, and the my-location layer fed by the app's
 * LocationSource, and hands them to its MapView to draw. A marker's info window is the view the
 * app's InfoWindowAdapter gives (getInfoWindow, else getInfoContents, else the title and snippet),
 * shown by the MapView above the marker. Beside AMap's own getters, getPolylines and getTexts read
 * back what is on the map.
 */
public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean centredOnce;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) {
                return;
            }
            infoWindowMarker = marker;
            view.showInfoWindow(infoWindowView(marker));
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                AMap.this.hideInfoWindow();
            }
        }

        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            view.invalidate();
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener = this::onMyLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, () -> {
            polylines.remove(added[0]);
            view.invalidate();
        });
        polylines.add(added[0]);
        view.invalidate();
        return added[0];
    }

    public Text addText(TextOptions options) {
        Text[] added = new Text[1];
        added[0] = new Text(options, () -> {
            texts.remove(added[0]);
            view.invalidate();
        });
        texts.add(added[0]);
        view.invalidate();
        return added[0];
    }

    /** Removes every marker, polyline and text (the my-location layer stays). */
    public void clear() {
        hideInfoWindow();
        markers.clear();
        polylines.clear();
        texts.clear();
        view.invalidate();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Text> getTexts() {
        return new ArrayList<>(texts);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.requestLayout();
        view.invalidate();
    }

    /** No animation here: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(myLocationListener);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Turning the layer on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(myLocationListener);
        } else {
            locationSource.deactivate();
            myLocation = null;
            view.invalidate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last fix the location source reported while the layer was on, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** The my-location layer takes a fix from the location source. */
    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        boolean centre = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !centredOnce);
        if (centre) {
            centredOnce = true;
            camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
        }
        view.requestLayout();
        view.invalidate();
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    List<Text> texts() {
        return texts;
    }

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    void hideInfoWindow() {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            view.showInfoWindow(null);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
    }

    private View infoWindowView(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            TextView plain = new TextView(view.getContext());
            plain.setBackgroundColor(0xFFFFFFFF);
            plain.setPadding(16, 8, 16, 8);
            String snippet = marker.getSnippet();
            plain.setText(marker.getTitle() + (snippet == null || snippet.isEmpty() ? "" : "\n" + snippet));
            window = plain;
        }
        return window;
    }
}

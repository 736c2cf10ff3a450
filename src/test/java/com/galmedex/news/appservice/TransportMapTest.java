/*
 * Checks the transport map screen in Robolectric, opened from a TransMainItem with an optional
 * last location fix. Markers, polylines and texts are read from the AMap of the screen's MapView.
 * AppHost.await polls each of them until they appear. The screen is checked for nearby filling
 * stations around a simulated fix, for the metro lines and their tab, and for highway sections
 * coloured by traffic. A separate test pins the GPSConverterUtils conversions between WGS-84,
 * GCJ-02 and BD-09 with worked coordinates.
 */
package com.galmedex.news.appservice;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.galmedex.news.AppHost;
import com.galmedex.news.appservice.activity.TransportMapActivity;
import com.galmedex.news.appservice.bean.GPS;
import com.galmedex.news.appservice.bean.TransMainItem;
import com.galmedex.news.appservice.support.GPSConverterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransportMapTest {

    /** The reader stands in the middle of Wenshui. */
    private static final double LAT = 37.4385;
    private static final double LON = 112.0286;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.server();
    }

    private void standInWenshui() {
        // Grants both location permissions before simulating the fix, so the screen's location
        // request is not refused, then pushes a GPS fix at LAT/LON into the shadow
        // LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The map screen for the entry, as the service tab opens it (with its last fix, if any). */
    private ActivityController<TransportMapActivity> open(int id, String name, AMapLocation fix) {
        Bundle extras = new Bundle();
        extras.putSerializable("transMainItem", new TransMainItem(id, name));
        // fix is null in the first two tests, so those screens must find their position without
        // it; the highway test passes a fix instead of simulating one.
        extras.putParcelable("currentLocation", fix);
        Intent intent = new Intent(app, TransportMapActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so the map and the delayed search are already
        // scheduled when the looper is idled.
        ActivityController<TransportMapActivity> controller = Robolectric.buildActivity(TransportMapActivity.class, intent).setup();
        // the nearby search starts half a second after the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller;
    }

    private static AMap map(TransportMapActivity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        // Keeps the markers' order, so the list comparisons below also check the order in which
        // stations are added.
        for (Marker marker : map.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void theMapShowsWhereTheReaderIsAndTheFillingStationsNearbyWithTheWayThere() {
        standInWenshui();
        ActivityController<TransportMapActivity> controller = open(0, "加油站", null);
        TransportMapActivity activity = controller.get();
        AMap map = map(activity);
        // The my-location layer must carry the simulated fix exactly, within 1e-9 degrees.
        assertEquals(LAT, map.getMyLocation().getLatitude(), 1e-9);
        assertEquals(LON, map.getMyLocation().getLongitude(), 1e-9);

        AppHost.await(() -> !map.getMapScreenMarkers().isEmpty(), 5000);
        // the other station is 9 km away, outside the 2 km round the reader
        assertEquals(List.of("中国石化凤城加油站"), titles(map));
        Marker station = map.getMapScreenMarkers().get(0);
        // The single marker sits exactly on the station, and the camera is centred on it.
        assertEquals(new LatLng(37.4401, 112.0318), station.getPosition());
        assertEquals(station.getPosition(), map.getCameraPosition().target);

        station.showInfoWindow();
        View window = activity.findViewById(R.id.tv_info);
        assertEquals("中国石化凤城加油站", ((TextView) window).getText().toString());
        activity.findViewById(R.id.tv_go).performClick();
        Intent navigate = shadowOf(app).getNextStartedActivity();
        // Tapping go must hand the route to the navigation app's package, with the station's
        // coordinates and name as the destination.
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // startsWith lets further query parameters follow the destination; the full URI is the
        // failure message.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("amapuri://route/plan/?dlat=37.4401&dlon=112.0318&dname=中国石化凤城加油站"));

        controller.pause().stop().destroy();
        // Destroying the screen must switch the my-location layer off.
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void theMetroEntryFindsLineThreeByNameAndDrawsItThenLineTwoOnItsTab() {
        // Entry id 4 with no fix and no simulated location still loads line three by name.
        TransportMapActivity activity = open(4, "地铁", null).get();
        AMap map = map(activity);
        AppHost.await(() -> !map.getPolylines().isEmpty(), 5000);
        Polyline line = map.getPolylines().get(0);
        // The drawn line has six points, one for each of the six station markers.
        assertEquals(6, line.getPoints().size());
        assertEquals(List.of("青岛北站", "地铁大厦", "双山", "五四广场", "中山公园", "青岛站"), titles(map));

        // After the second tab, exactly one polyline remains, so line two replaces line three
        // rather than adding to it. Its five stations also replace the six markers, with 五四广场
        // appearing on both lines.
        activity.findViewById(R.id.tv_guide_1).performClick();
        AppHost.await(() -> titles(map).contains("李村公园"), 5000);
        assertEquals(1, map.getPolylines().size());
        assertEquals(List.of("李村公园", "辽阳东路", "五四广场", "芝泉路", "泰山路"), titles(map));
    }

    @Test
    public void theHighwayEntryColoursEachSectionOfTheNamedRoadByItsTraffic() {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        TransportMapActivity activity = open(1, "高速路况", fix).get();
        AMap map = map(activity);
        // Waits for exactly three sections. Their colours are opaque ARGB green, yellow and red,
        // in the order they are drawn.
        AppHost.await(() -> map.getPolylines().size() == 3, 5000);
        assertEquals(0xFF00FF00, map.getPolylines().get(0).getColor());
        assertEquals(0xFFFFFF00, map.getPolylines().get(1).getColor());
        assertEquals(0xFFFF0000, map.getPolylines().get(2).getColor());
        // The second text label on the map names the road and the section between its two ends.
        assertEquals("青银高速 从城阳到流亭立交", map.getTexts().get(1).getText());
    }

    @Test
    public void coordinatesConvertBetweenWgs84Gcj02AndBd09() {
        // WGS-84 (39.915, 116.404) moves to GCJ-02 (39.91640428, 116.41024450), about +0.0014 in
        // latitude and +0.0062 in longitude, and gcj_To_Gps84 brings it back within 1e-7.
        GPS gcj = GPSConverterUtils.gps84_To_Gcj02(39.915, 116.404);
        assertEquals(39.91640428, gcj.getLat(), 1e-7);
        assertEquals(116.41024450, gcj.getLon(), 1e-7);
        GPS wgs = GPSConverterUtils.gcj_To_Gps84(gcj.getLat(), gcj.getLon());
        assertEquals(39.915, wgs.getLat(), 1e-7);
        assertEquals(116.404, wgs.getLon(), 1e-7);

        // The same raw point, read as GCJ-02, goes to BD-09 (39.92133699, 116.41036949). The way
        // back is only checked to 1e-5 degrees, roughly a metre.
        GPS bd = GPSConverterUtils.gcj02_To_Bd09(39.915, 116.404);
        assertEquals(39.92133699, bd.getLat(), 1e-7);
        assertEquals(116.41036949, bd.getLon(), 1e-7);
        GPS back = GPSConverterUtils.bd09_To_Gcj02(bd.getLat(), bd.getLon());
        assertEquals(39.915, back.getLat(), 1e-5);
        assertEquals(116.404, back.getLon(), 1e-5);

        // outside China there is no offset to apply, and navigation falls back to the web
        assertNull(GPSConverterUtils.gcj02_To_Bd09(48.8566, 2.3522));
    }
}

package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's location client (AMap's service cannot be reached here). startLocation
 * reports the device's last known location from the platform's LocationManager, with its address
 * from the platform's Geocoder where one is known; with no fix it reports error code 12 (no
 * location permission or provider), as AMap does.
 */
public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored in this stub, unlike AMap, where it sets the mode, interval and
     * one-shot locating.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Reports one fix synchronously here; AMap locates asynchronously and, unless set to locate
     * once, keeps reporting at the interval.
     */
    public void startLocation() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (last == null || candidate.getTime() > last.getTime())) {
                    last = candidate;
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(12);
            failed.setErrorInfo("no location");
            return failed;
        }
        AMapLocation location = new AMapLocation(last);
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                location.setProvince(address.getAdminArea());
                location.setCity(address.getLocality());
                location.setDistrict(address.getSubLocality());
                location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
            }
        } catch (Exception e) {
            location.setErrorInfo(String.valueOf(e.getMessage()));
        }
        return location;
    }
}

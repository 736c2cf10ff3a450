/*
 * Wraps one AMap location client and on-demand weather searches, and passes each callback on to
 * the listeners registered with it. Callers chain the add-listener methods after init, then call
 * getLocation to start the client. Location fixes reach listeners only when their error code is 0.
 * Weather results, whether they succeed or fail, go to every weather listener together with their
 * code. Removing the last location listener stops the client.
 */
package com.galmedex.news.maplibrary;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德定位与天气查询：定位成功（错误码 0）时通知定位监听者，天气结果原样转给天气监听者。
 */
public class MapHelper implements AMapLocationListener, WeatherSearch.OnWeatherSearchListener {

    private final Context context;
    private final AMapLocationClient locationClient;
    private final List<MapController.OnLocationListener> locationListeners = new ArrayList<>();
    private final List<MapController.OnWeatherListener> weatherListeners = new ArrayList<>();

    /**
     * @param interval 定位间隔，0 表示只定位一次
     */
    public static MapHelper init(Context context, int interval) {
        return new MapHelper(context, interval);
    }

    private MapHelper(Context context, int interval) {
        // Keeps the application context, so a helper that outlives a screen does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        locationClient = new AMapLocationClient(this.context);
        // With interval 0 the client locates once; any other value gives repeated fixes every
        // interval milliseconds.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(interval == 0).setInterval(interval));
        locationClient.setLocationListener(this);
    }

    public MapHelper addLocationListener(MapController.OnLocationListener listener) {
        // Duplicates are ignored, so a listener added twice is called once, and a single remove
        // detaches it fully.
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
        return this;
    }

    /**
     * 最后一个定位监听者移除时停止定位（连续定位不再继续）
     */
    public void removeLocationListener(MapController.OnLocationListener listener) {
        locationListeners.remove(listener);
        // The client is also stopped when the list was already empty or the listener had never
        // been added.
        if (locationListeners.isEmpty()) {
            locationClient.stopLocation();
        }
    }

    public MapHelper addWeatherListener(MapController.OnWeatherListener listener) {
        if (!weatherListeners.contains(listener)) {
            weatherListeners.add(listener);
        }
        return this;
    }

    public void removeWeatherListener(MapController.OnWeatherListener listener) {
        weatherListeners.remove(listener);
    }

    public void getLocation() {
        // Starts the client; when no location listeners are registered, fixes still arrive but
        // reach no one.
        locationClient.startLocation();
    }

    /**
     * @param forecast true 查询预报，false 查询实况
     */
    public void getWeather(String city, boolean forecast) {
        // Each call creates a new WeatherSearch, so queries run independently, and their results
        // come back through the callbacks below without saying which city they were for.
        WeatherSearch search = new WeatherSearch(context);
        search.setQuery(new WeatherSearchQuery(city, forecast
                ? WeatherSearchQuery.WEATHER_TYPE_FORECAST : WeatherSearchQuery.WEATHER_TYPE_LIVE));
        search.setOnWeatherSearchListener(this);
        search.searchWeatherAsyn();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix or any non-zero error code is dropped silently, so location listeners never
        // see failures.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Iterating over a copy lets a listener remove itself or others during the callback
        // without a ConcurrentModificationException; the two weather loops do the same.
        for (MapController.OnLocationListener listener : new ArrayList<>(locationListeners)) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
        for (MapController.OnWeatherListener listener : new ArrayList<>(weatherListeners)) {
            listener.onWeatherLiveSearched(result, code);
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
        for (MapController.OnWeatherListener listener : new ArrayList<>(weatherListeners)) {
            listener.onWeatherForecastSearched(result, code);
        }
    }
}

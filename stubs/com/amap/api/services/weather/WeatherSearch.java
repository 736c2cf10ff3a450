package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's weather search. AMap's weather service cannot be reached here, so every
 * search answers on the main thread with no result and AMap's network error code, 1802.
 */
public class WeatherSearch {

    public static final int NETWORK_ERROR = 1802;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery asked = query;
        final OnWeatherSearchListener target = listener;
        if (asked == null || target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (asked.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                target.onWeatherForecastSearched(null, NETWORK_ERROR);
            } else {
                target.onWeatherLiveSearched(null, NETWORK_ERROR);
            }
        });
    }
}

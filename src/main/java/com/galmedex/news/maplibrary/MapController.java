/*
 * Only a holder for two callback interfaces, which MapHelper uses to pass on its AMap location and
 * weather results; it has no state or behaviour of its own.
 */
package com.galmedex.news.maplibrary;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;

/**
 * 定位与天气查询的回调。
 */
public class MapController {

    public interface OnLocationListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }

    public interface OnWeatherListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int code);
    }
}

package com.amap.api.services.weather;

/**
 * Stand-in for AMap's live-weather search result.
 */
public class LocalWeatherLiveResult {

    private LocalWeatherLive liveResult;

    public LocalWeatherLive getLiveResult() {
        return liveResult;
    }
}

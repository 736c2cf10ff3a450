package com.amap.api.services.weather;

/**
 * Stand-in for AMap's weather-forecast search result.
 */
public class LocalWeatherForecastResult {
}

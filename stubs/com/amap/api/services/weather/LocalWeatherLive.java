/*
 * Every getter returns null here, since nothing sets the fields, unlike AMap's filled results.
 */
package com.amap.api.services.weather;

/**
 * Stand-in for AMap's live weather of a city.
 */
public class LocalWeatherLive {

    private String city;
    private String weather;
    private String temperature;
    private String windPower;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindPower() {
        return windPower;
    }
}

package com.amap.api.services.core;

/*
 * Stand-in for AMap's suggested city: a city where a search that found nothing in the city asked
 * for would find places.
 */
public class SuggestionCity {

    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}

/*
 * Wraps the weather payload as one Weather object in weatherDTO, null until set.
 */
package com.lk.robin.commonlibrary.support.common;

public class WeatherData {
    private Weather weatherDTO;

    public Weather getWeatherDTO() {
        return weatherDTO;
    }

    public void setWeatherDTO(Weather weatherDTO) {
        this.weatherDTO = weatherDTO;
    }
}

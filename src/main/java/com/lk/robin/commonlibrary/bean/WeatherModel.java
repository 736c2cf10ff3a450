/*
 * Weather reading for an area that holds every value, including temperatures, pressure and
 * humidity, as a String inside the inner WeatherDTO class.
 */
package com.lk.robin.commonlibrary.bean;

public class WeatherModel {
    public WeatherDTO weatherDTO;
    public class WeatherDTO {
        public String areaName;
        public String windpower;
        public String weather;
        public String winddirect;
        public String temp;
        public String pressure;
        public String temphigh;
        public String humidity;
        public String imgUrl;
        public String templow;
    }
}

/*
 * Read-only weather snapshot. Temperature, wind direction and wind power are plain strings, so
 * this class does no numeric conversion or unit handling.
 */
package com.lk.robin.commonlibrary.support.common;

/**
 * 当前天气：地区、气温、风向、风力与天气图标。
 */
public class Weather {

    private String areaName;
    private String temp;
    private String winddirect;
    private String windpower;
    private String imgUrl;

    public String getAreaName() {
        return areaName;
    }

    public String getTemp() {
        return temp;
    }

    public String getWinddirect() {
        return winddirect;
    }

    public String getWindpower() {
        return windpower;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

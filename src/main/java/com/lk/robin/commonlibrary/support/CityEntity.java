/*
 * One node of a nested region tree read from JSON, with children in districts; toString returns
 * only the name, so list pickers show the name.
 */
package com.lk.robin.commonlibrary.support;

import java.util.List;

/**
 * 省、市、区县：名称、城市编码、行政区划编码与下级（省的下级为市，市的下级为区县）。
 * 选择器按 toString（名称）显示。
 */
public class CityEntity {

    private String name;
    private String citycode;
    private String adcode;
    /**
     * Not initialized here, so it stays null when the JSON has no children; ParseHelper swaps null
     * for an empty list.
     */
    private List<CityEntity> districts;

    public String getName() {
        return name;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getAdcode() {
        return adcode;
    }

    public List<CityEntity> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return name;
    }
}

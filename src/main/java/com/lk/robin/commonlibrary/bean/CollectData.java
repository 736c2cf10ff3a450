/*
 * Wrapper for a NewsModel list, null until setMapList stores one.
 */
package com.lk.robin.commonlibrary.bean;

import java.util.List;

public class CollectData {

    private List<NewsModel> mapList;
    public List<NewsModel> getMapList() {
        return mapList;
    }

    public void setMapList(List<NewsModel> mapList) {
        this.mapList = mapList;
    }
}

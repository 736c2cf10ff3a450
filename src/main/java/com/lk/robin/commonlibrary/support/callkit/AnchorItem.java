package com.lk.robin.commonlibrary.support.callkit;

/**
 * 一位主播。
 */
public class AnchorItem {

    private String id;

    public String getId() {
        return id;
    }
}

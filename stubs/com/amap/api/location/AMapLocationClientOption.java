package com.amap.api.location;

/**
 * Stand-in for AMap's location options: whether to locate once (the stand-in client always
 * reports once per startLocation).
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}

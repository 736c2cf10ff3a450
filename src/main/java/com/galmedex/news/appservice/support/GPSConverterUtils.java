/*
 * Static conversions between three coordinate systems. WGS-84 to GCJ-02 adds an offset computed by
 * delta, from two polynomial-plus-sine terms centred on longitude 105 and latitude 35, scaled by
 * the ellipsoid's radii at that latitude. GCJ-02 back to WGS-84 has no closed form, so it inverts
 * delta by iteration. The GCJ-02 and BD-09 pair perturbs the point's radius and angle and adds
 * fixed offsets, each method running the other's steps in reverse. Every method first checks its
 * input against the same box and returns null outside it, so callers must handle null.
 */
package com.galmedex.news.appservice.support;

import com.galmedex.news.appservice.bean.GPS;

/**
 * 坐标系转换：WGS-84（GPS 原始坐标）、GCJ-02（国测局坐标，高德地图所用）、BD-09（百度坐标）。
 * GCJ-02 的偏移只在中国境内定义，境外坐标一律返回 null。
 */
public class GPSConverterUtils {

    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 克拉索夫斯基椭球第一偏心率平方 */
    private static final double EE = 0.00669342162296594323;
    /**
     * Used only by the two BD-09 conversions, inside their sine and cosine perturbation terms.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private GPSConverterUtils() {
    }

    /**
     * WGS-84 转 GCJ-02
     */
    public static GPS gps84_To_Gcj02(double lat, double lon) {
        // Input outside the box returns null rather than the input unchanged.
        if (outOfChina(lat, lon)) {
            return null;
        }
        double[] delta = delta(lat, lon);
        return new GPS(lat + delta[0], lon + delta[1]);
    }

    /**
     * GCJ-02 转 WGS-84：反复用正向偏移逼近，误差小于 1e-9 度
     */
    public static GPS gcj_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return null;
        }
        // Starts from the GCJ-02 point as the first WGS-84 guess. Each round applies the forward
        // offset to the guess and moves the guess by the gap left over. The loop ends when both
        // corrections fall below 1e-9 degrees or after 30 rounds, whichever comes first.
        double wgsLat = lat;
        double wgsLon = lon;
        for (int i = 0; i < 30; i++) {
            double[] delta = delta(wgsLat, wgsLon);
            double dLat = lat - (wgsLat + delta[0]);
            double dLon = lon - (wgsLon + delta[1]);
            wgsLat += dLat;
            wgsLon += dLon;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLon) < 1e-9) {
                break;
            }
        }
        return new GPS(wgsLat, wgsLon);
    }

    /**
     * GCJ-02 转 BD-09
     */
    public static GPS gcj02_To_Bd09(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return null;
        }
        // Treats lon as x and lat as y, takes the radius and angle, nudges each by a term in the
        // other coordinate, converts back, then shifts latitude by 0.006 and longitude by 0.0065.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new GPS(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * BD-09 转 GCJ-02
     */
    public static GPS bd09_To_Gcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return null;
        }
        // Removes the forward shift first, then subtracts the same kinds of nudge from the radius
        // and angle.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GPS(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * 粗略的中国境内范围（经度 72.004~137.8347，纬度 0.8293~55.8271）
     */
    private static boolean outOfChina(double lat, double lon) {
        // Example: latitude 22.3 with longitude 114.2 is inside, while any longitude above
        // 137.8347, such as 139.7, returns true.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** WGS-84 坐标在 GCJ-02 下的偏移（纬度，经度） */
    private static double[] delta(double lat, double lon) {
        // Both transforms take x as the longitude offset from 105 and y as the latitude offset
        // from 35; their raw results become degrees in the steps below.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude term is divided by the meridian radius of curvature A(1 − EE) / (1 −
        // EE·sin²φ)^1.5 and the longitude term by the parallel radius A·cosφ / √(1 − EE·sin²φ).
        // Each is also multiplied by 180/π, which turns the raw values into degree offsets.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    /**
     * Fixed polynomial and sine expressions in x and y; delta uses only their results.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}

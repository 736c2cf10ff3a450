/*
 * Converts objects to JSON and back through one shared Gson instance, which Gson allows to be
 * reused across threads.
 */
package com.lk.robin.commonlibrary.tools;

import com.google.gson.Gson;

/**
 * 对象与 JSON 互转。
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

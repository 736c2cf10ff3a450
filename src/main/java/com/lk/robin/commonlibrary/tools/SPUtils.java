/*
 * Reads and writes three app settings in one private SharedPreferences file, and each getter
 * supplies a default when its key has never been written. Writes use apply, so they reach disk
 * asynchronously but are visible to later reads at once.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：首次启动、隐私协议、正文字号。
 */
public class SPUtils {

    private static final String SP_NAME = "app_settings";
    private static final String KEY_IS_FIRST = "isFirst";
    private static final String KEY_IS_AGREEMENT = "isAgreement";
    private static final String KEY_TEXT_SIZE = "textSize";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirst(Context context) {
        // Defaults to true until putIsFirst stores a value.
        return sp(context).getBoolean(KEY_IS_FIRST, true);
    }

    public static void putIsFirst(Context context, boolean isFirst) {
        sp(context).edit().putBoolean(KEY_IS_FIRST, isFirst).apply();
    }

    public static boolean isAgreement(Context context) {
        // Defaults to false, so agreement has to be stored explicitly.
        return sp(context).getBoolean(KEY_IS_AGREEMENT, false);
    }

    public static void putIsAgreement(Context context, boolean agreed) {
        sp(context).edit().putBoolean(KEY_IS_AGREEMENT, agreed).apply();
    }

    public static int getTextSize(Context context) {
        // Defaults to 1 when no size has been saved; what the number means is up to callers.
        return sp(context).getInt(KEY_TEXT_SIZE, 1);
    }

    public static void putTextSize(Context context, int size) {
        sp(context).edit().putInt(KEY_TEXT_SIZE, size).apply();
    }
}

/*
 * Reads app and device identity values: the app's versionName, the Android release string, the
 * device brand, and a random per-install ID kept in SharedPreferences and cached in a static
 * field.
 */
package com.lk.robin.commonlibrary.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取手机系统版本
 */

public class VersionUtils {

    /**
     * 获取版本名	versionName
     *
     * @param context 上下文
     * @return String
     */
    public static String getPackageName(Context context) {
        // Returns the installed app's versionName, or null when the package lookup throws
        // NameNotFoundException.
        String verName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return verName;
    }

    /**
     * 获取系统版本
     */
    public static String getSeystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String uuid;

    public static String getPhoneUniqueCode(Context context) {
        if (context == null) {
            return "";
        } else {
            // Prefixes the stored ID with "aid"; a null context gives an empty string without the
            // prefix.
            return "aid" + getUUID(context);
        }
    }

    public static String getUUID(Context context) {
        if (context == null) {
            return "";
        }

        // Reads the "uuid" key from the "uuid" preferences file. On first use it makes a random
        // UUID with its dashes removed (32 hex characters) and saves it with apply, so later calls
        // return the same value.
        SharedPreferences prefs = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);

        if (prefs == null) {
            // Falls back to the value last cached in the static field, which is null if nothing
            // has been read yet.
            return uuid;
        }

        uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getPhoneName() {
        return Build.BRAND;
    }

}

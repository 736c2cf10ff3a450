/*
 * On devices whose manufacturer matches one vendor string, checks whether the app may start
 * activities from the background by querying a vendor AppOps code; on all other devices it reports
 * the permission as granted.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 小米系统的“后台弹出界面”权限检查。
 */
public class PermissionCheckTool {

    /**
     * MIUI 的后台弹出界面权限对应的 AppOps 编号。
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static boolean isMIUI() {
        // Compares Build.MANUFACTURER with the vendor string, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 非小米系统或无法查询时视为允许。
     */
    public static boolean xiomiBackgroundStart(Context context) {
        if (!isMIUI()) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Reaches the int-code overload of checkOpNoThrow by reflection, passing the op code,
            // the app's uid and its package name.
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (int) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY,
                    context.getApplicationInfo().uid, context.getPackageName());
            // Only MODE_ALLOWED counts as granted; ignored, errored or default modes give false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}

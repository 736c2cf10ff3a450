package com.lk.robin.commonlibrary.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * 与其他 App 互通：扶贫平台 App 通过其 URL scheme 拉起，并带上在本 App 查到的账号。
 */
public class TalkTool {

    /**
     * 扶贫平台 App 注册的 scheme
     */
    public static final String FB_APP_SCHEME = "fupin";

    /**
     * 是否安装了能打开该 scheme 的 App
     */
    public static boolean hasFB(Context context, String scheme) {
        // Probes only the login path of the given scheme; MATCH_DEFAULT_ONLY ignores activities
        // without the default category, which startActivity would not pick.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://login"));
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return apps != null && !apps.isEmpty();
    }

    /**
     * 拉起扶贫平台，带上它的账号和登录凭证
     */
    public static void openFB(Context context, String userId, String token) {
        // The URI builder encodes the parameter values.
        Uri uri = Uri.parse(FB_APP_SCHEME + "://login").buildUpon()
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("token", token)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a context that is not an Activity start the activity; if nothing handles
        // the URI, startActivity throws, so hasFB can be checked first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

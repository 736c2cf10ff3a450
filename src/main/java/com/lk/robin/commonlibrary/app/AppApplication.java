/*
 * Application entry point: it stores itself as the global instance, sets up Factory, writes
 * ARouter's route-table cache and then initializes ARouter. It also keeps two static values shared
 * across screens: a pending login callback and the last known location.
 */
package com.lk.robin.commonlibrary.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.lk.robin.commonlibrary.support.OnLoginInterface;
import com.lk.robin.commonlibrary.tools.Factory;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用基类：登记应用上下文，初始化路由。
 */
public class AppApplication extends Application {

    /**
     * 等待登录结果的界面在打开登录页前设置，登录成功后调用一次。
     */
    public static OnLoginInterface loginInterface;

    /**
     * 最近一次定位结果，首页定位成功时更新。
     */
    public static AMapLocation location;

    /**
     * arouter-compiler 为本应用（模块名 app）生成的路由表，以及 arouter-api 自带的服务路由表。
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    /**
     * Null until onCreate runs.
     */
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is non-null during the setup calls that follow.
        instance = this;
        Factory.setup(this);
        // Written before ARouter.init, so the cached table names are already in place when it
        // loads routes.
        registerRouteTables(this);
        ARouter.init(this);
    }

    /**
     * ARouter 在安装包的 dex 中查找路由表，找不到时读取它缓存的表名；这里按当前版本写入该缓存。
     */
    private static void registerRouteTables(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences sp = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            // commit writes synchronously, unlike apply, so the cache is stored before
            // ARouter.init runs just after this.
            sp.edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, nothing is written and startup continues.
            e.printStackTrace();
        }
    }
}

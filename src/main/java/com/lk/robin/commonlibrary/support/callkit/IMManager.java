package com.lk.robin.commonlibrary.support.callkit;

import android.content.Context;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;

/**
 * 即时通讯与视频通话的入口。本工程不带通话 SDK 与通话服务器（README 有说明）：
 * init 记下应用上下文，connectIM 只在已登录时登记连接，startVideo 提示通话不可用。
 */
public class IMManager {

    private static final IMManager INSTANCE = new IMManager();
    private Context context;
    private boolean connected;

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void connectIM() {
        connected = context != null && Account.isLogin();
        Factory.LogE("IMManager", connected ? "connected as " + Account.getId() : "not logged in");
    }

    public void startVideo(Context context, String targetId) {
        Factory.toast(connected ? "视频通话暂不可用" : "请先登录");
    }
}

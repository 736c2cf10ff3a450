/*
 * Single shared entry point for the call service. It connects with the saved token at startup when
 * the user is logged in. It starts video calls toward a target id and turns the reported call
 * state into a toast.
 */
package com.lk.robin.commonlibrary.support.callkit;

import android.content.Context;

import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;

import callsdk.CallClient;

/**
 * 即时通讯与视频通话的入口：用 Account 保存的 rongToken 连接通话服务，向主播发起视频通话，
 * 并把通话服务报告的状态提示给用户。通话 SDK 与服务器由 stubs/callsdk 的替身代替（README 有说明）。
 */
public class IMManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final IMManager INSTANCE = new IMManager();

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /**
     * 应用启动时调用：已登录的用户随即连接。
     */
    public void init(Context context) {
        if (Account.isLogin()) {
            connectIM();
        }
    }

    public void connectIM() {
        // The connect callback only logs the state together with the account id; connection
        // problems are not shown to the user.
        CallClient.getInstance().connect(Account.getRongToken(),
                (state, detail) -> Factory.LogE("IMManager", state + " " + Account.getId()));
    }

    public void startVideo(Context context, String targetId) {
        CallClient.getInstance().startCall(targetId, (state, detail) -> {
            // Only DIALING counts as success, with detail appended to the calling text; every
            // other state shows the not-connected message.
            if (state == CallClient.State.DIALING) {
                Factory.toast("正在呼叫 " + detail);
            } else {
                Factory.toast("视频通话服务未连接");
            }
        });
    }
}

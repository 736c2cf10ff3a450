/*
 * Callback that a login screen invokes to report whether the user ended up logged in.
 */
package com.lk.robin.commonlibrary.support;

/**
 * 登录结果回调：登录页登录成功后调用一次。
 */
public interface OnLoginInterface {
    void onLogin(boolean isLogged);
}

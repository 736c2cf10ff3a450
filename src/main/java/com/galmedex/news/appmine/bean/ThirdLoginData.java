/*
 * Wraps a single UserInfo under the appUserInfo field, with a plain getter and setter.
 */
package com.galmedex.news.appmine.bean;

public class ThirdLoginData {
    private UserInfo appUserInfo;

    public UserInfo getAppUserInfo() {
        return appUserInfo;
    }

    public void setAppUserInfo(UserInfo appUserInfo) {
        this.appUserInfo = appUserInfo;
    }
}

package com.galmedex.news.appmine.bean;

public class ThirdLoginData {
    /**
     * The user info sits under appUserInfo and stays null until the setter is called.
     */
    private ThirdLoginInfo appUserInfo;

    public ThirdLoginInfo getAppUserInfo() {
        return appUserInfo;
    }

    public void setAppUserInfo(ThirdLoginInfo appUserInfo) {
        this.appUserInfo = appUserInfo;
    }
}

/*
 * Carries the app version record returned inside Update: names, descriptions, version strings,
 * download and share addresses, logo and a force-update flag. Every field is a String with a plain
 * getter and setter and no checks. appDownloadAdress, appUpdateDescribe, appVersion,
 * forceDownloadAdress and forceFlag start as empty strings, so their getters give non-null values
 * until a setter stores null. The other fields start as null.
 */
package com.lk.robin.commonlibrary.support.common;

public class UpdateInfo {
    /**
     * 应用中文名称
     */
    private String appChineseName;

    /**
     * 应用描述
     */
    private String appDescribe;

    /**
     * 下载地址
     */
    private String appDownloadAdress = "";

    /**
     * 更新的描述信息
     */
    private String appUpdateDescribe = "";

    /**
     * app版本号
     */
    private String appVersion = "";
    /**
     * 强制更新下载地址
     */
    private String forceDownloadAdress = "";

    /**
     * 是否强制更新
     */
    private String forceFlag = "";
    /**
     * 强制更新版本
     */
    private String forceAppVersion;

    /**
     * APP 标识名称
     */
    private String appName;

    /**
     * APP type
     */
    private String appType;

    /**
     * app share address
     */
    private String appShareAddress;

    /**
     * app logo
     */
    private String appLogo;


    /**
     * forceAppVersion has no initializer, so this returns null until set, unlike forceFlag and
     * appVersion.
     */
    public String getForceAppVersion() {
        return forceAppVersion;
    }

    public void setForceAppVersion(String forceAppVersion) {
        this.forceAppVersion = forceAppVersion;
    }

    public String getAppChineseName() {
        return appChineseName;
    }

    public void setAppChineseName(String appChineseName) {
        this.appChineseName = appChineseName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDescribe() {
        return appDescribe;
    }

    public void setAppDescribe(String appDescribe) {
        this.appDescribe = appDescribe;
    }

    public String getAppUpdateDescribe() {
        return appUpdateDescribe;
    }

    public void setAppUpdateDescribe(String appUpdateDescribe) {
        this.appUpdateDescribe = appUpdateDescribe;
    }

    public String getAppDownloadAdress() {
        return appDownloadAdress;
    }

    public void setAppDownloadAdress(String appDownloadAdress) {
        this.appDownloadAdress = appDownloadAdress;
    }

    public String getForceDownloadAdress() {
        return forceDownloadAdress;
    }

    public void setForceDownloadAdress(String forceDownloadAdress) {
        this.forceDownloadAdress = forceDownloadAdress;
    }

    /**
     * The flag is kept as an unparsed string, so callers interpret its value. It is empty rather
     * than null until set.
     */
    public String getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    /**
     * The version is a plain string, and nothing here parses or compares it.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppShareAddress() {
        return appShareAddress;
    }

    public void setAppShareAddress(String appShareAddress) {
        this.appShareAddress = appShareAddress;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }
}

/*
 * Read-only splash ad record; besides the picture, the title and the target address, it carries an
 * integer type that this class does not interpret.
 */
package com.lk.robin.commonlibrary.support.common;

/**
 * 开屏广告：图片、标题与点击后打开的地址。
 */
public class SplashInfo {

    private String adImg;
    private String title;
    private String address;
    private int type;

    public String getAdImg() {
        return adImg;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }
}

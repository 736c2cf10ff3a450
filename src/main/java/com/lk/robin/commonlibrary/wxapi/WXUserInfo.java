/*
 * User-profile response with openid, nickname, avatar address and sex as an integer code.
 */
package com.lk.robin.commonlibrary.wxapi;

/**
 * 微信用户资料应答；sex 1 为男。
 */
public class WXUserInfo {

    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * Stays 0 when the response has no sex value.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }
}

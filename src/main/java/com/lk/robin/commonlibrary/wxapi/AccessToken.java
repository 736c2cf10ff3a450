/*
 * Access-token response, holding the token and openid; the fields are named after the response
 * keys.
 */
package com.lk.robin.commonlibrary.wxapi;

/**
 * 微信授权码换取的 access_token 应答。
 */
public class AccessToken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}

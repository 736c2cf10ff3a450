package com.lk.robin.commonlibrary.wxapi;

/**
 * 微信授权返回的 code，由 WXEntryActivity 经 EventBus 发给登录页。
 */
public class WXCode {

    private final String code;

    public WXCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

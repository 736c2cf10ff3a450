/*
 * Mutable holder for a failure's int code and message, filled through its setters; they stay 0 and
 * null until set.
 */
package com.lk.robin.commonlibrary.net;

/**
 * 请求失败的错误码与说明。
 */
public class ErrorModel {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

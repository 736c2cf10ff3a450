package com.lk.robin.commonlibrary.net;

/**
 * 接口应答：code 为 200 时 data 有效，msg 为说明。
 */
public class Rsp<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Read-only holder for one server reply: a status code, a message, a success flag and a payload of
 * whatever type T the caller picks.
 */
package com.lk.robin.commonlibrary.net;

/**
 * 接口应答：code 为 200 时 data 有效，status 表示操作是否成功，msg 为说明。
 */
public class Rsp<T> {

    private int code;
    private String msg;
    private boolean status;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
